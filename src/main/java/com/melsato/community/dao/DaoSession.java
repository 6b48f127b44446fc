package com.melsato.community.dao;

import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;

import java.util.Map;

/**
 * Holds one DAO per entity, each built on a clone of the master's config and registered against
 * its entity class.
 */
public class DaoSession extends j.a.a.c_2 {

    private final j.a.a.d.a_2 billMessageEntityDaoConfig;
    private final j.a.a.d.a_2 chatMessageDaoConfig;
    private final j.a.a.d.a_2 conversationDaoConfig;

    private final BillMessageEntityDao billMessageEntityDao;
    private final ChatMessageDao chatMessageDao;
    private final ConversationDao conversationDao;

    public DaoSession(j.a.a.b.a_2 db, j.a.a.c.d_2 type,
            Map<Class<? extends j.a.a.a_2<?, ?>>, j.a.a.d.a_2> daoConfigMap) {
        super(db);

        // get returns null for a DAO class missing from the map, and clone() then throws; the type
        // is applied before the DAO is built on the config.
        billMessageEntityDaoConfig = daoConfigMap.get(BillMessageEntityDao.class).clone();
        billMessageEntityDaoConfig.a(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.a(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.a(type);

        billMessageEntityDao = new BillMessageEntityDao(billMessageEntityDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);

        a(BillMessageEntity.class, billMessageEntityDao);
        a(ChatMessage.class, chatMessageDao);
        a(Conversation.class, conversationDao);
    }
    
    public void clear() {
        billMessageEntityDaoConfig.a();
        chatMessageDaoConfig.a();
        conversationDaoConfig.a();
    }

    public BillMessageEntityDao getBillMessageEntityDao() {
        return billMessageEntityDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

}

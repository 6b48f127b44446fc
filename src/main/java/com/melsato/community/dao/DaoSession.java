/*
 * Holds one DAO per entity for a single session. Its constructor copies each DAO config from
 * DaoMaster's map, gives each copy an identity scope of the requested type, builds the DAO from
 * it, and registers that DAO under its entity class. clear() empties those scopes, and the getters
 * hand out the DAOs built here.
 */
package com.melsato.community.dao;

import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;

import java.util.Map;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig billMessageEntityDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig chatMessageDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig conversationDaoConfig;

    private final BillMessageEntityDao billMessageEntityDao;
    private final ChatMessageDao chatMessageDao;
    private final ConversationDao conversationDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays separate from the master's
        // map and from other sessions.
        billMessageEntityDaoConfig = daoConfigMap.get(BillMessageEntityDao.class).clone();
        billMessageEntityDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because each DAO takes its
        // config at construction.
        billMessageEntityDao = new BillMessageEntityDao(billMessageEntityDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);

        registerDao(BillMessageEntity.class, billMessageEntityDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(Conversation.class, conversationDao);
    }
    
    /**
     * Emptying the scopes makes later loads build new instances instead of returning ones cached
     * earlier in this session.
     */
    public void clear() {
        billMessageEntityDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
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

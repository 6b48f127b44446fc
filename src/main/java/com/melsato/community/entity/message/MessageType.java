/*
 * Collects int codes for message kinds and Chinese text templates for group system notices as
 * interface constants, used as compile-time values. Several names share one code: 20, 21, 23, 24,
 * 25, 26, 40, 41, 42 and 43 each appear under two names. So a switch over these values cannot list
 * both names of a pair as separate case labels. The templates hold "{}" markers, and
 * CREATE_INVITE_ROOM_TEMPLATE also holds "()"; nothing here fills them.
 */
package com.melsato.community.entity.message;

public interface MessageType {
    //Message Type
    int TYPE_TEXT = 0;
    int TYPE_PIC = 1;
    int TYPE_AUDIO = 2;
    int TYPE_VIDEO = 3;
    int TYPE_LOCATION = 4;
    int TYPE_AUDIO_CALL = 5;
    int TYPE_VIDEO_CALL = 6;
    int TYPE_GIFT = 7;
    int TYPE_TIP = 10;
    int TYPE_GROUP_CREATE = 20;
    int TYPE_GROUP_VERIFY = 23;
    int INVITE_MEMBER_VERIFY = 24;

    String APPLY_JOIN_ROOM_TEMPLATE = "{}想申请加入群聊 去确认";
    int INVITE_MEMBER = 24;
    String APPLY_JOIN_ROOM_RECEIPT_TEMPLATE = "加入群聊申请已发送给群主和管理员，请等待确认";

    int INVITE_RECEIPT = 25;

    int INVITE_MEMBER_RECEIPT = 25;
    String INVITE_MEMBER_TEMPLATE = "{}想邀请1位朋友加入群聊 去确认";
    String INVITE_MEMBER_RECEIPT_TEMPLATE = "群聊邀请已发送给群主和管理员，请等待确认";

    int INVITE_MEMBER_AGREE = 26;
    int AGREED_INVITE_JOIN_ROOM_RECEIPT = 26;
    String AGREED_INVITE_JOIN_ROOM_RECEIPT_TEMPLATE = "{}加入群聊";


    int CREATE_ROOM = 20;
    String CREATE_ROOM_TEMPLATE = "{}创建了群组";

    int NEW_MEMBER = 21;
    int CREATE_INVITE_ROOM = 21;
    int CREATE_INVITE_ROOM_ERROR = 22;
    String CREATE_INVITE_ROOM_TEMPLATE = "{}邀请了()加入群组";


    int INVITE_MEMBER_PERMISSIONS = 23;

    String INVITE_MEMBER_PERMISSIONS_OPEN_TEMPLATE = "{}开启了进群验证";

    String INVITE_MEMBER_PERMISSIONS_CLOSE_TEMPLATE = "{}关闭了进群验证";

    int MODIFY_ROOM_NAME = 41;

    /**
     * Ends in a colon with nothing after it, so the new name must be appended by whoever uses it;
     * ANNOUNCEMENT_TEMPLATE works the same way.
     */
    String MODIFY_ROOM_NAME_TEMPLATE = "{}修改群名为:";

    int ANNOUNCEMENT = 40;

    String ANNOUNCEMENT_TEMPLATE = "{}发布了新公告:";

    int MODIFY_ROOM_SILENCE = 42;

    String MODIFY_ROOM_SILENCE_OPEN_TEMPLATE = "{}开启了全体禁言";

    String MODIFY_ROOM_SILENCE_CLOSE_TEMPLATE = "{}关闭了全体禁言";

    int MODIFY_ROOM_MEMBER_SILENCE = 43;


    int TYPE_CHANGE_ROOM_NAME = 41;
    int TYPE_RED_PACKET = 30;

    int TYPE_83 = 31;

    int TYPE_DELETE_MEMBER = 53;

    int TYPE_DELETE_ROOM = 54;


    int TYPE_GROUP_NOTICE_ALL = 71;
    int TYPE_GROUP_NOTICE_USER = 70;
    int TYPE_NEW_NOTICE = 40;

    int TYPE_GROUP_TRANSFER = 52;

    int TYPE_GROUP_ALL_SHAT_UP = 42;

    int TYPE_SEND_MANAGER = 50;

    int TYPE_GAG = 43;

    int TYPE_CARD = 100;

    int SCREENSHOTS_NOTICE = 110;

    int TYPE_EDITING = 81;
    int TYPE_REVOCATION_NOTICE = 80;
    int TYPE_USER_REPLY = 90;

    // 在线消息
    int  FANS_NOTICE         = 1001; // 粉丝通知
    int  INTERPLAY_NOTICE    = 1002; // 动态通知
    int  WALLET_NOTICE       = 1004; // 钱包通知
    int  SYSTEM_NOTICE       = 1000; // 系统通知
    int  SYSTEM_ASSISTANT_NOTICE       = 1005; // 系统助手
    int  CUSTOMER_SERVICE       = 1006; // 平台客服
}

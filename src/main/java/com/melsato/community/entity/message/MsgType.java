package com.melsato.community.entity.message;

public interface MsgType {
    int NEW_MEMBER = 21;
    String CREATE_INVITE_ROOM_TEMPLATE = "{}邀请了()加入群组";

    //创建群聊&邀请入群receipt
    int CREATE_INVITE_ROOM = NEW_MEMBER;
    int CREATE_INVITE_ROOM_ERROR = 22;

    //邀请入群 需要验证
    String INVITE_MEMBER_TEMPLATE = "{}想邀请1位朋友加入群聊 去确认";
    int INVITE_MEMBER_VERIFY = 24;
    String INVITE_MEMBER_RECEIPT_TEMPLATE =
            "群聊邀请已发送给群主和管理员，请等待确认";

    //入群申请通过
    int INVITE_MEMBER_AGREE = 26;


    //群主关闭/开启进群验证
    String INVITE_MEMBER_PERMISSIONS_CLOSE_TEMPLATE = "{}关闭了进群验证";
    String INVITE_MEMBER_PERMISSIONS_OPEN_TEMPLATE = "{}开启了进群验证";
    int INVITE_MEMBER_PERMISSIONS = 23;

    //type=24 群主邀请别人入群    需一次申请通过  && 开启了进群验证
    int INVITE_MEMBER = 24;
    //type=25 群主邀请别人入群收据
    int INVITE_RECEIPT = 25;

    String APPLY_JOIN_ROOM_RECEIPT_TEMPLATE = "加入群聊申请已发送给群主和管理员，请等待确认";
    String APPLY_JOIN_ROOM_TEMPLATE = "{}想申请加入群聊 去确认";
    String AGREED_INVITE_JOIN_ROOM_RECEIPT_TEMPLATE = "{}加入群聊";
    int CREATE_ROOM = 20;
    String CREATE_ROOM_TEMPLATE = "{}创建了群组";


    int TYPE_TEXT = 0;
    int TYPE_PIC = 1;
    int TYPE_AUDIO = 2;
    int TYPE_VIDEO = 3;
    int TYPE_LOCATION = 4;
    int TYPE_AUDIO_CALL = 5;
    int TYPE_VIDEO_CALL = 6;
    int TYPE_GIFT = 7;
    int TYPE_TIP = 10;
    int TYPE_GROUP_CREATE = 20;     //type=20 创建群
    int TYPE_GROUP_VERIFY = 23;    //type=23 一次拉人入群    需一次申请通过
    int TYPE_GROUP_TRANSFER = 52;    //转让群
    int TYPE_GROUP_ALL_SHAT_UP = 42;    //全员禁言
    int TYPE_GAG = 43;   //单个禁言
    int TYPE_SEND_MANAGER = 50;    //设置管理员
    int TYPE_DELETE_MEMBER = 53;    //删除成员
    int TYPE_RED_PACKET = 30;//红包消息
    int TYPE_83 = 31;


    int TYPE_NEW_NOTICE = 40;     //群通知
    String ANNOUNCEMENT_TEMPLATE = "{}发布了新公告:";
    int ANNOUNCEMENT = TYPE_NEW_NOTICE;     //群通知

    int TYPE_DELETE_ROOM = 54;    //删除群聊

    int SCREENSHOTS_NOTICE = 110;


    int TYPE_CHANGE_ROOM_NAME = 41;    //修改群名称
    int MODIFY_ROOM_SILENCE = 42;    //修改群禁言
    int MODIFY_ROOM_MEMBER_SILENCE = 43;    //修改指定群成员禁言状态
//群禁言模板 {}开启了全体禁言  {}关闭了全体禁言
    String MODIFY_ROOM_SILENCE_OPEN_TEMPLATE = "{}开启了全体禁言";
    String MODIFY_ROOM_SILENCE_CLOSE_TEMPLATE = "{}关闭了全体禁言";

    //修改群名称
    int MODIFY_ROOM_NAME = 41;
    String MODIFY_ROOM_NAME_TEMPLATE = "{}修改群名为:";
    int TYPE_GROUP_NOTICE_USER = 70;
    int TYPE_GROUP_NOTICE_ALL = 71;
    int TYPE_REVOCATION_NOTICE = 80;     //撤回通知
    int TYPE_USER_REPLY = 90;     //用户回复消息
    int TYPE_EDITING = 81;     //正在输入消息
    int TYPE_CARD = 100;     //卡片消息

    int AGREED_INVITE_JOIN_ROOM_RECEIPT = 26;
    int INVITE_MEMBER_RECEIPT = 25;

    int SYSTEM_NOTICE = 1000; //系统消息通知
    int FANS_NOTICE = 1001; //互动消息 粉丝
    int INTERPLAY_NOTICE = 1002; //互动消息 @我
    int WALLET_NOTICE = 1004; //我的钱包
    int SYSTEM_ASSISTANT_NOTICE = 1005; //系统消息小助手数据
    int CUSTOMER_SERVICE = 1006; //平台在线客服


}

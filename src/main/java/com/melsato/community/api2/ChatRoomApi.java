package com.melsato.community.api2;

import com.melsato.community.entity.RedPacketRecord;
import com.melsato.community.entity.RedPacketRecordSend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.entity.message.GaMultiEntity;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.GroupReportSuccess;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.http.response.PageList;
import com.melsato.community.http.response.Response2;
import com.melsato.community.http.response.Response3;
import com.melsato.community.ui.message.bean.ChatSetBean;
import com.melsato.community.ui.message.bean.GroupPermissionBean;
import com.melsato.community.ui.message.redpacket.model.RedPacketModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Chat, room and red-packet endpoints. Each call sends the session token as the "token" header and
 * returns an Observable, so nothing is sent until it is subscribed. Every method but
 * joinRoom wraps its payload in Response2. getReceivedRedPacketRecords and
 * getSentRedPacketRecords post to the same path and differ only in how the reply is parsed, so the
 * map fields must suit the type the caller picked.
 */
public interface ChatRoomApi {

    @POST("api/user/getFriends")
    Observable<Response2<List<Friend>>> getFriends(@Header("token") String token);

    /**
     * deviceToken travels as a form field, apart from the session token in the header.
     */
    @FormUrlEncoded
    @POST("api/user/updateDeviceToken")
    Observable<Response2<String>> bindDeviceToken(@Header("token") String token, @Field("deviceToken") String deviceToken);

    /**
     * Map entries become form fields under their keys. A null key or value makes the call fail
     * before anything is sent, so leave absent entries out rather than mapping them to null.
     */
    @FormUrlEncoded
    @POST("api/chatRecord/getFriend")
    Observable<Response2<ChatSetBean>> getChatSetting(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * Only a String comes back and the saved settings are not echoed. Call getChatSetting again
     * to read the new state.
     */
    @FormUrlEncoded
    @POST("api/chatRecord/friendSetting")
    Observable<Response2<String>> updateChatSetting(@Header("token") String token, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/chatRecord/clearOtherMsg")
    Observable<Response2<String>> clearOtherMsg(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * Map keys are free strings, so the compiler checks neither their names nor their value types.
     * Each value is sent in its string form.
     */
    @FormUrlEncoded
    @POST("api/chatRecord/revocation")
    Observable<Response2<String>> recallMessage(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * The reply is a plain List, not a PageList, so no paging information comes back with it.
     */
    @FormUrlEncoded
    @POST("api/emoji/list")
    Observable<Response2<List<EmojiBean>>> getEmojiList(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * add, delete and top return only a String. To see the new contents or order, fetch the list
     * again with getEmojiList.
     */
    @FormUrlEncoded
    @POST("api/emoji/add")
    Observable<Response2<String>> addEmoji(@Header("token") String token, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/emoji/delete")
    Observable<Response2<String>> deleteEmoji(@Header("token") String token, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/emoji/top")
    Observable<Response2<String>> topEmoji(@Header("token") String token, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/chatRecord/sendCard")
    Observable<Response2<String>> sendCard(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 一键登录获取手机号
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/oneClickLogin/getMobileNumber")
    Observable<Response2<Token>> loginByToken(@FieldMap Map<String, String> map);


    //------------------------------------------------------------
    // 聊天
    //-----------------------------------------------------------

    /**
     * 获取群聊列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/getUserRooms")
    Observable<Response2<PageList<GroupChat>>> getGroupChats(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 用户群聊设置
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/userRoomSet")
    Observable<Response2<String>> updateGroupSetting(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 获取群成员
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/getMembers")
    Observable<Response2<PageList<GroupInfoBean.MemberBean>>> getGroupMembers(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 获取群信息
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/get")
    Observable<Response2<GroupInfoBean>> getGroupInfo(@Header("token") String token, @FieldMap Map<String, Object> map);


    //------------------------------------------------------------
    // 红包
    //-----------------------------------------------------------

    /**
     * 红包明细
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/redPacket/redPackets")
    Observable<Response2<RedPacketRecord>> getReceivedRedPacketRecords(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 发送的红包明细
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/redPacket/redPackets")
    Observable<Response2<RedPacketRecordSend>> getSentRedPacketRecords(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 发红包
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/redPacket/send")
    Observable<Response2<RedPacketModel>> sendRedPacket(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 抢红包
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/redPacket/open")
    Observable<Response2<RedpacketDetail>> openRedpacket(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 红包详情
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/redPacket/details")
    Observable<Response2<RedpacketDetail>> getRedPacketDetail(@Header("token") String token, @FieldMap Map<String, Object> map);


    //------------------------------------------------------------
    // 群设置
    //------------------------------------------------------------

    /**
     * 举报群
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/roomReport")
    Observable<Response2<GroupReportSuccess>> reportGroup(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 创建群聊
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/create")
    Observable<Response2<GroupInfoBean>> createGroup(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 修改群名称
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/modifyRoomName")
    Observable<Response2<String>> updateGroupName(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 群转让
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/transferRoomOwner")
    Observable<Response2<String>> transferRoomOwner(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * Both of these return only a String. Read the changed room back with getGroupInfo.
     */
    @FormUrlEncoded
    @POST("api/room/addNotice")
    Observable<Response2<String>> updateGroupNotice(@Header("token") String token, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/room/updateRoom")
    Observable<Response2<String>> updateGroupAvatar(@Header("token") String token, @FieldMap Map<String, Object> map);

     /**
     * 群管理操作
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/operationManage")
    Observable<Response2<String>> updateGroupManage(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 获取群管理员列表
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/showManagers")
    Observable<Response2<PageList<GaMultiEntity>>> getGaList(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 获取群成员列表
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/showMembers")
    Observable<Response2<String>> showRoomMembers(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 邀请
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/invitationJoinRoom")
    Observable<Response3<String>> joinRoom(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 添加群成员
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/addMember")
    Observable<Response2<String>> submitFriends(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 设置/取消 红包收取人
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/operateRedPacketReceive")
    Observable<Response2<String>> operateRedPacketReceive(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 获取红包接收人列表
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/listRedPacketReceive")
    Observable<Response2<List<GroupPermissionBean>>> listRedPacketReceive(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 设置红包接收方式
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/setRedPacketReceive")
    Observable<Response2<String>> setRedPacketReceive(@Header("token") String token, @FieldMap Map<String, Object> map);

    /**
     * 退出群聊
     *
     * @param token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/room/exitRoom")
    Observable<Response2<String>> removeGroupMembers(@Header("token") String token, @FieldMap Map<String, Object> map);

}

package com.melsato.community.api2;

import com.melsato.community.entity.BankCardData;
import com.melsato.community.entity.BannerEntity;
import com.melsato.community.entity.Bill;
import com.melsato.community.entity.BillDetails;
import com.melsato.community.entity.BindBankConfirm;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.CirclePosts;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.Comments;
import com.melsato.community.entity.Detail;
import com.melsato.community.entity.Discuss;
import com.melsato.community.entity.Fans;
import com.melsato.community.entity.Follow;
import com.melsato.community.entity.Launcher;
import com.melsato.community.entity.Like;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.MyCardEntity;
import com.melsato.community.entity.OrderBean;
import com.melsato.community.entity.PagerType;
import com.melsato.community.entity.Post;
import com.melsato.community.entity.ProvinceEntity;
import com.melsato.community.entity.SelPosts;
import com.melsato.community.entity.Setting;
import com.melsato.community.entity.SharaInfo;
import com.melsato.community.entity.SystemMessage;
import com.melsato.community.entity.TaskIncome;
import com.melsato.community.entity.TaskListBean;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.UnBindCard;
import com.melsato.community.entity.User;
import com.melsato.community.entity.UserLogOff;
import com.melsato.community.http.response.mResponse;

import f.a.Observable;

import h.MultipartBody;
import h.RequestBody;
import h.ResponseBody;

import java.util.List;
import java.util.Map;

import k.c.Field;
import k.c.FormUrlEncoded;
import k.c.GET;
import k.c.Multipart;
import k.c.POST;
import k.c.Part;
import k.c.PartMap;
import k.c.Query;

/**
 * Every call here goes to one of two paths, AppApi or PayEase, and carries a single "datas" value.
 * Many methods share both the path and the parameter, so for the same datas they send identical
 * requests. The operation is chosen only by what datas holds. The method picked only decides how
 * the reply is parsed into mResponse.
 */
public interface UserApi {

    /**
     * loginWithToken, requestToken and refreshToken build the same request for the same datas.
     * Only the content of datas tells them apart.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> loginWithToken(@Field("datas") String datas);

    /**
     * GET methods put datas in the URL query, while the form methods send it in the body. Moving a
     * call between the two changes where the server must read it.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<Launcher>> getLauncherConfig(@Query("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Setting>> getSettings(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<CheckBean>> checkPayment(@Field("datas") String datas);

    /**
     * This is a GET on the PayEase path, unlike most PayEase calls, which post a form.
     */
    @GET("api/PayEase/index/php/")
    Observable<mResponse<List<BannerEntity>>> listBanners(@Query("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<TaskListBean>> listTasks(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<UnBindCard>> unbindCard(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BankCardData>> getBankCards(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<PagerType.BindCode>> getBindCode(@Field("datas") String datas);

    /**
     * listProvinces and listCities share the path and the reply type. Only datas separates them.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<ProvinceEntity>>> listProvinces(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<ProvinceEntity>>> listCities(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> requestToken(@Field("datas") String datas);

    /**
     * The pay token comes from the PayEase path, so this request differs from requestToken even
     * when datas is the same.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<Token>> requestPayToken(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> refreshToken(@Field("datas") String datas);

    /**
     * The reply data is left as a String, so callers parse any structure in it themselves.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> get(@Query("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Mine>> getMineInfo(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<MyCardEntity>> getMyCard(@Field("datas") String datas);

    @Multipart
    @POST("api/AppApi/index/php/")
    Observable<ResponseBody> uploadFiles(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    /**
     * This upload has the same shape as uploadFiles but goes to the PayEase path.
     */
    @Multipart
    @POST("api/PayEase/index/php/")
    Observable<ResponseBody> uploadPayFiles(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> updateProfile(@Field("datas") String datas);


    /**
     * 找人
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<User>>> listUsers(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<User>> getUserInfo(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<SystemMessage>>> listSystemMessages(@Query("datas") String datas);

    /**
     * 获取提醒评论消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Comments>>> listComments(@Query("datas") String datas);


    /**
     * 获取提醒讨论消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Discuss>>> listDiscuss(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> listPosts(@Query("datas") String datas);

    /**
     * 获取点赞消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Like>>> listLikes(@Query("datas") String datas);

    /**
     * 获取提醒关注消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Follow>>> listFollows(@Query("datas") String datas);

    /**
     * 获取提醒粉丝消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Fans>>> listFans(@Query("datas") String datas);

    /**
     * 获取分享信息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<SharaInfo>> getShareInfo(@Query("datas") String datas);

    /**
     * 获取分享文字信息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> getShareText(@Query("datas") String datas);

    /**
     * Elements are typed Object, so no bean type is applied to them and callers must inspect each
     * one.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<List<Object>>> listRecords(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<Bill>>> listBills(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BillDetails>> getBillDetails(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BindBankConfirm>> confirmBindBank(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> setPassword(@Field("datas") String datas);

    /**
     * submitPayment, confirmPayment and postPayData have identical signatures and the same path.
     * Swapping one for another still compiles and sends the same request, so the difference lives
     * only in datas.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> submitPayment(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<OrderBean>> createOrder(@Field("datas") String datas);

    /**
     * This has the same request shape and reply type as checkPayment.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<CheckBean>> checkPayStatus(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<TaskIncome>> getTaskIncome(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> confirmPayment(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> resetPayPassword(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> withdrawMoney(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> postPayData(@Field("datas") String datas);

    /**
     * 获取关注消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> listFollowingPosts(@Query("datas") String datas);

    /**
     * 获取推荐消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> listRecommendPosts(@Query("datas") String datas);

    /**
     * 获取热门消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> listHotPosts(@Query("datas") String datas);

    /**
     * 获取我的文章消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> listMyPosts(@Query("datas") String datas);

    /**
     * 获取圈子列表消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<CircleType>>> listCircleTypes(@Query("datas") String datas);

    /**
     * 获取帖子
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<Detail>> getPostDetail(@Query("datas") String datas);

    /**
     * 获取某个圈子文章列表
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<CirclePosts>> getCirclePosts(@Query("datas") String datas);


    /**
     * This listing is posted as a form, while the other post listings use GET. Here datas goes in
     * the body, not the query.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<SelPosts>> getSelectedPosts(@Field("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<UserLogOff>> getLogOffStatus(@Query("datas") String datas);

}

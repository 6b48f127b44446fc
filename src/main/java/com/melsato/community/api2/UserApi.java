/*
 * Declares the Retrofit endpoints behind two server entry points, api/AppApi/index/php/ and
 * api/PayEase/index/php/. Apart from the three upload methods, each call takes one string named
 * datas, sent as a form field on POST or as a query parameter on GET, and the reply is parsed into
 * mResponse of the declared type. Many methods share path, verb and reply type, so what the server
 * does is chosen only by the content the caller puts in datas. The uploads send multipart bodies
 * and return the raw ResponseBody. Each method returns an Observable, so nothing is sent until it
 * is subscribed.
 */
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

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * No method takes a header or a path parameter, so the request carries only the path, the verb and
 * datas or the multipart parts; whatever identifies the user or the operation must be inside
 * those.
 */
public interface UserApi {

    /**
     * login, getToken and checkSms build the same request for the same datas.
     * Only the content of datas tells them apart.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> login(@Field("datas") String datas);

    /**
     * On GET, Retrofit URL-encodes datas into the query string, while the POST methods send it
     * form-encoded in the body; moving a method between GET and POST changes where the same text
     * arrives.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<Launcher>> getLauncher(@Query("datas") String datas);

    /**
     * The reply is parsed as Setting; if the datas given here asks for another operation, the
     * parse follows the declared type, not the server's intent.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Setting>> getSettings(@Field("datas") String datas);

    /**
     * Shares the PayEase path with every payment call below, so the datas content alone separates
     * a check from a payment or withdrawal.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<CheckBean>> checking(@Field("datas") String datas);

    /**
     * Uses GET on the PayEase path while most of its neighbours POST there; the list of banners
     * arrives as a JSON array inside mResponse.
     */
    @GET("api/PayEase/index/php/")
    Observable<mResponse<List<BannerEntity>>> getBanner(@Query("datas") String datas);

    /**
     * The whole task list comes back in one TaskListBean object rather than a List, so any paging
     * must be expressed inside datas.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<TaskListBean>> taskList(@Field("datas") String datas);

    /**
     * Returns an UnBindCard result object instead of a plain String, unlike the other
     * state-changing PayEase calls such as setPayCode.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<UnBindCard>> unbindBank(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BankCardData>> getBankList(@Field("datas") String datas);


    /**
     * The reply type is the nested BindCode of PagerType, so that class must stay accessible to
     * the converter for parsing to succeed.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<PagerType.BindCode>> bindBankCard(@Field("datas") String datas);

    /**
     * getProvinceList and getCityList share the path and the reply type. Only datas separates them.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<ProvinceEntity>>> getProvinceList(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<ProvinceEntity>>> getCityList(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> getToken(@Field("datas") String datas);

    /**
     * The pay token comes from the PayEase path, so this request differs from getToken even
     * when datas is the same.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<Token>> requestPayToken(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> checkSms(@Field("datas") String datas);

    /**
     * The reply is typed as a plain String, so any structured data the server returns for this
     * datas has to be parsed again by the caller.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> get(@Query("datas") String datas);

    /**
     * Posts to the same AppApi path as login and getToken; only datas and the Mine reply type mark
     * it as a profile read.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Mine>> getUserInfo(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<MyCardEntity>> getMyCard(@Field("datas") String datas);

    /**
     * Text fields go in the PartMap as RequestBody values keyed by field name, and files go in the
     * Part list; since the reply is the raw ResponseBody, no mResponse unwrapping happens and the
     * caller parses the body itself.
     */
    @Multipart
    @POST("api/AppApi/index/php/")
    Observable<ResponseBody> uploadFiles(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    /**
     * Identical in shape to uploadFiles but aimed at the PayEase path, so uploads for payment
     * flows reach the other entry point.
     */
    @Multipart
    @POST("api/PayEase/index/php/")
    Observable<ResponseBody> uploadPayFiles(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    /**
     * Unlike the GET lookups around it, this change is sent as a POST form field, so datas travels
     * in the request body.
     */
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
    Observable<mResponse<List<User>>> searchUser(@Query("datas") String datas);

    /**
     * Same path and verb as searchUser; the reply is a single User rather than a List, so datas
     * must ask for one user.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<User>> getUserDetail(@Query("datas") String datas);

    /**
     * Returns a List, so an empty array reply yields an empty list rather than an error.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<SystemMessage>>> getSystemNotice(@Query("datas") String datas);

    /**
     * 获取提醒评论消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Comments>>> getCommentList(@Query("datas") String datas);


    /**
     * 获取提醒讨论消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Discuss>>> getCommentNotice(@Query("datas") String datas);

    /**
     * Several other methods return List of Post from this same GET path, including
     * listFollowingPosts, listHotPosts and searchPosts; only datas decides which posts come back.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> getPostList(@Query("datas") String datas);

    /**
     * 获取点赞消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Like>>> getLikeList(@Query("datas") String datas);

    /**
     * 获取提醒关注消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Follow>>> getFollowList(@Query("datas") String datas);

    /**
     * 获取提醒粉丝消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Fans>>> getFansList(@Query("datas") String datas);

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
     * Elements are typed as Object, so the converter gives no record class and callers must
     * inspect or cast each entry.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<List<Object>>> listRecords(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<List<Bill>>> getBills(@Field("datas") String datas);


    /**
     * Posts to the same PayEase path as getBills; the reply is one BillDetails, so datas has to
     * name a single bill.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BillDetails>> getBillDetails(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<BindBankConfirm>> bindBankConfirm(@Field("datas") String datas);

    /**
     * This password call goes to AppApi, whereas setPayCode goes to PayEase; swapping the paths
     * would send the request to the wrong entry point.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> setPassword(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> submitPayment(@Field("datas") String datas);

    /**
     * Of the PayEase calls after it, only this one returns a structured OrderBean; submitPayment,
     * confirmPayment, withdraw and postPayData return only a String.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<OrderBean>> requestCreateOrder(@Field("datas") String datas);

    /**
     * This has the same request shape and reply type as checking.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<CheckBean>> checkConfirm(@Field("datas") String datas);


    /**
     * Parsed as one TaskIncome object although it sits among the bill calls that return lists.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<TaskIncome>> taskBills(@Field("datas") String datas);


    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> confirmPayment(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> setPayCode(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> withdraw(@Field("datas") String datas);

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
    Observable<mResponse<List<Post>>> getUserPosts(@Query("datas") String datas);

    /**
     * 获取圈子列表消息
     *
     * @param datas
     * @return
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<CircleType>>> getCircleTypes(@Query("datas") String datas);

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
     * Uses POST, unlike the GET post lists above, and wraps the result in SelPosts rather than a
     * List of Post.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<SelPosts>> getLikedPosts(@Field("datas") String datas);

    /**
     * getUserLogOff reads the account-closing state as UserLogOff, while applyUserLogOff further
     * down uses the same GET path and returns only a String.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<UserLogOff>> getUserLogOff(@Query("datas") String datas);

    /**
     * Same path and parts as uploadFiles; the part names (file1, file2 …, or cover/video) are
     * chosen by the caller.
     */
    @Multipart
    @POST("api/AppApi/index/php/")
    Observable<ResponseBody> uploadNamedFiles(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> partList);

    /**
     * Returns a Token like login and getToken on the same path, so the caller receives new token
     * data from this call as well.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<Token>> loginUserChange(@Field("datas") String datas);

    /**
     * Sent as GET, so datas appears in the request URL.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> sendSms(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> applyUserLogOff(@Query("datas") String datas);

    /**
     * Shares reply type and path with getCircleTypes; the two calls differ only in datas.
     */
    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<CircleType>>> circleList(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<String>> circleJoin(@Query("datas") String datas);

    @GET("api/AppApi/index/php/")
    Observable<mResponse<List<Post>>> searchPosts(@Query("datas") String datas);

    /**
     * submit, postAction and operatePost are the same POST with a String reply; a caller that
     * sends the wrong datas through any of them gets no type error.
     */
    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> submit(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> postAction(@Field("datas") String datas);

    @FormUrlEncoded
    @POST("api/AppApi/index/php/")
    Observable<mResponse<String>> operatePost(@Field("datas") String datas);

    /**
     * Posts to PayEase and returns a String, the same shape as confirmPayment and withdraw.
     */
    @FormUrlEncoded
    @POST("api/PayEase/index/php/")
    Observable<mResponse<String>> receive(@Field("datas") String datas);

}

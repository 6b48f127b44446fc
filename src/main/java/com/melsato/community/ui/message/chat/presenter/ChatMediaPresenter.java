/*
 * Sends the chat screen's media uploads and its message, emoji and red-packet requests, and routes
 * each reply to ChatMessageView. The three upload methods build a signed "datas" text part and
 * hand the files to UploadManager, each with an observer that holds this presenter. Every other
 * method subscribes to an ApiManager call through schedulerProvider and adds the Disposable to
 * disposables. Calls without ResponseTransformer2 check getCode() == 1 themselves, while calls
 * with it receive the result directly. Callbacks touch view only after isViewAttached, because a
 * reply can arrive after the view is detached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.error.ErrorMapper;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.Video;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.ChatMessagePresenter;
import com.melsato.community.ui.message.chat.contract.ChatMessageView;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMediaPresenter extends BasePresenter<ChatMessageView> implements ChatMessagePresenter {

    /**
     * Sends a video and its cover image as one multipart upload. The signed field string goes in
     * the "datas" part, and the two files go through uploadVideoParts with a
     * ChatFileUploadObserver that reports back to this presenter. width and height are sent as
     * handle_width and handle_height, and duration is sent as given.
     */
    @Override
    public void uploadVideo(File file, File cover, int duration, int upload, String token, int width, int height) {
        checkViewAttached();
        Map<String, RequestBody> partMap = new HashMap<>();
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("uploadChatFile");
        mRequestBuilder.put("token", token);
        // This request uses file_type 3. uploadVoice sends 2 and uploadImage sends 1, all under the
        // same func "uploadChatFile".
        mRequestBuilder.put("file_type", 3);
        mRequestBuilder.put("duration", duration);
        mRequestBuilder.put("handle_width", width);
        mRequestBuilder.put("handle_height", height);
        // sign() runs only after the last put, so every field set above is in place when str_data
        // is produced.
        String str_data = mRequestBuilder.sign();
        // The cover is added before the video, so uploadVideoParts receives the list in that
        // order, with each file tagged by its value label.
        List<Video> filePaths = new ArrayList<>();
        Video coverFile = new Video();
        coverFile.value = "cover";
        coverFile.file = cover;
        filePaths.add(coverFile);
        Video videoFile = new Video();
        videoFile.file = file;
        videoFile.value = "video";
        filePaths.add(videoFile);
        // The signed string travels as a text/plain part under the key "datas". The files are not
        // in partMap; they travel separately in filePaths.
        partMap.put("datas", RequestBody.create(MediaType.parse("text/plain"), str_data));
        UploadManager.getInstance().uploadVideoParts(partMap, filePaths, new ChatFileUploadObserver(this));
    }

    @Override
    public void deleteEmoji(String token, Map<String, Object> params) {
        // Response code 1 calls onEmojiDeleted, and any other code shows that code and its message
        // through showError. A failure shows the ApiException's code and message. Neither path
        // calls hideLoading.
        Disposable subscribe = ApiManager.getInstance().getService()
                .deleteEmoji(token, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    // Attachment is tested before the code, so a reply that reaches a detached
                    // view is dropped whatever its code.
                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onEmojiDeleted();
                        } else {
                            view.showError(response.getCode(), response.getMsg());
                        }
                    }

                }, (throwable) -> {
                    // The error must be an ApiException for this cast to hold, because this call
                    // has no ResponseTransformer2 or ErrorMapper step of its own.
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage());
                    }
                });
        // The subscription is stored in the presenter's shared disposables together with the other
        // requests made here.
        disposables.add(subscribe);
    }

    /**
     * Code 1 calls onRequestFinished, and any other code shows getMsg() through showTip. Unlike
     * the emoji requests, this call ends loading on every outcome while the view is attached.
     */
    @Override
    public void clearOtherMsg(String token, Map<String, Object> params) {
        checkViewAttached();
        Disposable subscribe = ApiManager.getInstance().getService()
                .clearOtherMsg(token, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onRequestFinished();
                        } else {
                            view.showTip(response.getMsg());
                        }
                        // hideLoading runs after both the success code and a failure code, and the
                        // error handler below calls it too.
                        view.hideLoading();
                    }

                }, (throwable) -> {
                    // No transformer maps this request's errors, so ErrorMapper does it here.
                    ApiException apiException = ErrorMapper.toApiException(throwable);
                    if (isViewAttached()) {
                        // Failures here go to showTipText with the message only, and the error code
                        // is dropped.
                        view.showTipText(apiException.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Code 1 calls onMessageRemoved. Any other code, and any failure, goes to showError with the
     * code and message. hideLoading is called on neither path.
     */
    @Override
    public void recallMessage(String token, Map<String, Object> params) {
        checkViewAttached();
        Disposable subscribe = ApiManager.getInstance().getService()
                .recallMessage(token, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onMessageRemoved();
                        } else {
                            view.showError(response.getCode(), response.getMsg());
                        }
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage());
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * ResponseTransformer2.handleResult runs before the schedulers, so showEmojiList receives the
     * unwrapped result with no code check here. A failure shows the error and ends loading, while
     * success does not call hideLoading. The parameter map passed is empty, so only the token goes
     * with the request.
     */
    @Override
    public void loadEmojiList(String token) {
        Disposable subscribe = ApiManager.getInstance().getService()
                .getEmojiList(token, new HashMap<>())
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        view.showEmojiList(response);
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Passes the unwrapped result to onRedPacketOpened. A failure shows only the message through
     * showTipText, and hideLoading is called on neither path.
     */
    @Override
    public void loadRedPacketDetail(String token, long messageId, String reply) {
        checkViewAttached();
        // messageId and reply are sent as given: messageId 42 with reply "a" sends id 42 and reply
        // "a".
        Map<String, Object> params = new HashMap<>();
        params.put("id", messageId);
        params.put("reply", reply);
        Disposable subscribe = ApiManager.getInstance().getService()
                .getRedPacketDetail(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        view.onRedPacketOpened(response);
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showTipText(apiException.getErrorMessage());
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * This call has the same shape as addEmoji and deleteEmoji. Code 1 calls onEmojiUpdated, any
     * other code or a failure goes to showError, and loading is left unchanged.
     */
    @Override
    public void topEmoji(String token, Map<String, Object> params) {
        Disposable subscribe = ApiManager.getInstance().getService()
                .topEmoji(token, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onEmojiUpdated();
                        } else {
                            view.showError(response.getCode(), response.getMsg());
                        }
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage());
                    }
                });
        disposables.add(subscribe);

    }

    /**
     * Uploads one audio file with file_type 2, the given duration and original_size fixed at 0.
     * Results go to an AudioUploadObserver that holds this presenter.
     */
    @Override
    public void uploadVoice(File file, int duration, int upload, String token) {
        checkViewAttached();
        Map<String, RequestBody> partMap = new HashMap<>();
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("uploadChatFile");
        mRequestBuilder.put("token", token);
        mRequestBuilder.put("file_type", 2);
        mRequestBuilder.put("duration", duration);
        mRequestBuilder.put("original_size", 0);
        String str_data = mRequestBuilder.sign();
        // The single file is wrapped in a one-element array, and Arrays.asList turns that array
        // into the List that uploadFiles takes.
        File[] filePaths = {file};
        partMap.put("datas", RequestBody.create(MediaType.parse("text/plain"), str_data));
        UploadManager.getInstance().uploadFiles(partMap, Arrays.asList(filePaths), new AudioUploadObserver(this));
    }

    /**
     * Uploads one image with file_type 1. It carries userId, plus width and height as handle_width
     * and handle_height. Results go to a FileUploadObserver that holds this presenter.
     */
    @Override
    public void uploadImage(String userId, String token, File file, int width, int height) {
        checkViewAttached();
        Map<String, RequestBody> partMap = new HashMap<>();
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("uploadChatFile");
        mRequestBuilder.put("token", token);
        mRequestBuilder.put("file_type", 1);
        mRequestBuilder.put("user_id", userId);
        mRequestBuilder.put("handle_width", width);
        mRequestBuilder.put("handle_height", height);
        String str_data = mRequestBuilder.sign();
        File[] filePaths = {file};
        partMap.put("datas", RequestBody.create(MediaType.parse("text/plain"), str_data));
        UploadManager.getInstance().uploadFiles(partMap, Arrays.asList(filePaths), new FileUploadObserver(this));
    }

    /**
     * Passes isLike back to onRedPacketDetail together with the unwrapped result, and passes it to
     * onRedPacketError on error code 10001.
     */
    @Override
    public void openRedPacket(String token, long messageId, boolean isLike) {
        checkViewAttached();
        // isLike sets the type string: true sends "0" and false sends "1". For example,
        // openRedPacket(token, 7, false) sends id 7 and type "1".
        String type = isLike ? "0" : "1";
        Map<String, Object> params = new HashMap<>();
        params.put("id", messageId);
        params.put("type", type);
        Disposable subscribe = ApiManager.getInstance().getService()
                .openRedpacket(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        view.onRedPacketDetail(isLike, response);
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        // Error code 10001 goes to onRedPacketError along with isLike and
                        // messageId. Every other code goes to showError. hideLoading runs in both
                        // cases.
                        if (apiException.getCode() == 10001) {
                            view.onRedPacketError(apiException.getCode(), isLike, apiException.getErrorMessage(), messageId);
                        } else {
                            view.showError(apiException.getCode(), apiException.getErrorMessage());
                        }
                        view.hideLoading();
                    }
                });
        disposables.add(subscribe);

    }

    /**
     * Code 1 calls onEmojiAdded, and any other code or a failed request shows the error through
     * showError. This method calls neither showLoading nor hideLoading.
     */
    @Override
    public void addEmoji(String token, Map<String, Object> params) {
        Disposable subscribe = ApiManager.getInstance().getService()
                .addEmoji(token, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onEmojiAdded();
                        } else {
                            view.showError(response.getCode(), response.getMsg());
                        }
                    }

                }, (throwable) -> {
                    ApiException apiException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage());
                    }
                });
        disposables.add(subscribe);
    }
}

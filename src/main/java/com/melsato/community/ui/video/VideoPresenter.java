/*
 * Sends the feed's signed requests for follow, view count, like and post list. Each method checks
 * that the view is attached and unwraps the response with ResponseTransformer. It then applies the
 * scheduler provider, subscribes a success consumer and an error consumer built with this
 * presenter, and keeps the Disposable in disposables.
 */
package com.melsato.community.ui.video;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class VideoPresenter extends BasePresenter<VideoListView> implements ShortVideoView {

   @Override
   public void sendFollowRequest(String param) {
      checkViewAttached();
      Disposable followDisposable = UploadManager.getInstance().getService().get(param)
           .compose(ResponseTransformer.handleResult())
           .compose(schedulerProvider.applySchedulers())
           .subscribe(new FollowSuccessConsumer(this), new FollowErrorConsumer(this));
      disposables.add(followDisposable);
   }

   @Override
   public void sendViewCountRequest(String param) {
      checkViewAttached();
      // View counts go through submit rather than get, and share LikeSuccessConsumer and the
      // generic ErrorConsumer, which passes the error to the view.
      Disposable followDisposable = UploadManager.getInstance().getService().submit(param)
           .compose(ResponseTransformer.handleResult())
           .compose(schedulerProvider.applySchedulers())
           .subscribe(new LikeSuccessConsumer(this), new ErrorConsumer(this));
      disposables.add(followDisposable);
   }

   @Override
   public void sendLikeRequest(String param) {
      checkViewAttached();
      Disposable followDisposable = UploadManager.getInstance().getService().get(param)
           .compose(ResponseTransformer.handleResult())
           .compose(schedulerProvider.applySchedulers())
           .subscribe(new DetailSuccessConsumer(this), new DetailErrorConsumer(this));
      disposables.add(followDisposable);
   }

   @Override
   public void sendPostListRequest(String param) {
      checkViewAttached();
      // The post list comes from listRecommendPosts and is handled by VideoListConsumer and
      // VideoListErrorConsumer.
      Disposable disposable = UploadManager.getInstance().getService().listRecommendPosts(param)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(new VideoListConsumer(this), new VideoListErrorConsumer(this));
      disposables.add(disposable);
   }
}

package com.melsato.community.ui.video;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

/**
 * Every request checks the view first, passes through ResponseTransformer and the scheduler, then
 * keeps its handle in disposables. Follow and like both call get(param) and differ only in the
 * signed parameter and in their consumers.
 */
public class VideoPresenter extends BasePresenter<VideoListView> implements ShortVideoView {

   @Override
   public void sendFollowRequest(String param) {
      checkViewAttached();
      Disposable followDisposable = UploadManager.getInstance().getService().get(param)
           .a(ResponseTransformer.handleResult())
           .a(schedulerProvider.applySchedulers())
           .a(new FollowSuccessConsumer(this), new FollowErrorConsumer(this));
      disposables.b(followDisposable);
   }

   @Override
   public void sendViewCountRequest(String param) {
      checkViewAttached();
      Disposable followDisposable = UploadManager.getInstance().getService().submit(param)
           .a(ResponseTransformer.handleResult())
           .a(schedulerProvider.applySchedulers())
           .a(new LikeSuccessConsumer(this), new ErrorConsumer(this));
      disposables.b(followDisposable);
   }

   @Override
   public void sendLikeRequest(String param) {
      checkViewAttached();
      Disposable followDisposable = UploadManager.getInstance().getService().get(param)
           .a(ResponseTransformer.handleResult())
           .a(schedulerProvider.applySchedulers())
           .a(new DetailSuccessConsumer(this), new DetailErrorConsumer(this));
      disposables.b(followDisposable);
   }

   @Override
   public void sendPostListRequest(String param) {
      checkViewAttached();
      Disposable disposable = UploadManager.getInstance().getService().listRecommendPosts(param)
            .a(ResponseTransformer.handleResult())
            .a(schedulerProvider.applySchedulers())
            .a(new VideoListConsumer(this), new VideoListErrorConsumer(this));
      disposables.b(disposable);
   }
}

package com.melsato.community.ui.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.video.feed.VideoPagerAdapter;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.VideoCacheManager;
import com.melsato.community.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The older short-video feed on a vertical ViewPager (layout fragment_video): one page per post
 * from VideoPagerAdapter, each with its own DKPlayer VideoView. Only the page at playingPosition
 * plays; VideoPageChangeListener reports page changes.
 */
public class VideoFragment extends BaseMvpFragment<ShortVideoView> implements VideoListView,
        VideoPagerAdapter.PostActionListener {

    VerticalViewPager mViewPager;

    /**
     * The selected page, the page whose video plays (-1 before the first), and whether the last
     * scroll went back towards earlier pages.
     */
    int currentPosition = 0;
    int playingPosition = -1;
    boolean scrollBack = false;
    final PageHandler pageHandler = new PageHandler(this);

    private final List<Post> posts = new ArrayList<>();
    private VideoPagerAdapter adapter;
    private VideoPagerAdapter.VideoPostViewHolder playingHolder;
    private String token;

    /**
     * Reacts to scrolling while the selected page is not the playing one: moving pauses the
     * playing video, settling plays the selected page.
     */
    static class PageHandler {
        final VideoFragment fragment;

        PageHandler(VideoFragment fragment) {
            this.fragment = fragment;
        }

        void onPageMoving(int position, boolean scrollBack) {
            if (fragment.playingHolder != null) {
                fragment.playingHolder.videoView.pause();
            }
        }

        void onPageIdle(int position, boolean scrollBack) {
            fragment.playVideo(position);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    protected ShortVideoView createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected void initView() {
        token = UserPrefs.getToken(getActivity());
        // initView runs on every onCreateView with the cached views; the pager is set up once.
        if (adapter == null) {
            adapter = new VideoPagerAdapter(posts, this);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new VideoPageChangeListener(this));
            requestPostList();
        }
    }

    private void requestPostList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("trillPostList");
        builder.put("token", token);
        builder.put("type", 0);
        builder.put("page", 1);
        presenter.sendPostListRequest(builder.sign());
    }

    /**
     * Stops the playing page and plays the video of the page at position, if that page is laid
     * out and its post has a video.
     */
    void playVideo(int position) {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            Object tag = mViewPager.getChildAt(i).getTag();
            if (!(tag instanceof VideoPagerAdapter.VideoPostViewHolder)) continue;
            VideoPagerAdapter.VideoPostViewHolder holder = (VideoPagerAdapter.VideoPostViewHolder) tag;
            if (holder.position != position) continue;
            Post post = posts.get(position);
            if (post.videoList == null) return;
            if (playingHolder != null) {
                playingHolder.videoView.release();
            }
            holder.videoView.setUrl(VideoCacheManager.getInstance(getActivity()).getProxyUrl(post.videoList.file));
            holder.videoView.start();
            playingHolder = holder;
            playingPosition = position;
            return;
        }
    }

    @Override
    public void showPostList(List<Post> list) {
        posts.clear();
        posts.addAll(list);
        adapter.notifyDataSetChanged();
        playingPosition = -1;
        // The pages are laid out on the next pass, so the first one starts after it.
        mViewPager.post(() -> playVideo(currentPosition));
    }

    /**
     * Taps on a page: follow, like, avatar and share. actionId is the post id, uid its author.
     */
    @Override
    public void onPostAction(View view, String actionId, long uid) {
        if (UserPrefs.getLoginStatus(getContext()) == 0) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (DateTimeUtils.isRapidRepeat()) return;
        switch (view.getId()) {
            case R.id.ivFollow: {
                RequestBuilder builder = new RequestBuilder();
                builder.setFunc("set_user_follow");
                builder.put("token", token);
                builder.put("followid", uid);
                presenter.sendFollowRequest(builder.sign());
                break;
            }
            case R.id.ivLike: {
                Post post = findPost(actionId);
                if (post == null) break;
                // The page shows the new state already; the post keeps it for the next tap.
                boolean liked = TextUtils.equals(post.likes_status, "1");
                post.likes_status = liked ? "0" : "1";
                RequestBuilder builder = new RequestBuilder();
                builder.setFunc("post_likes");
                builder.put("token", token);
                builder.put("postsid", actionId);
                builder.put("type", liked ? "cancel" : "check");
                presenter.sendLikeRequest(builder.sign());
                break;
            }
            case R.id.ivAvatar:
                UserHomeActivity.start(getActivity(), 2, uid);
                break;
            case R.id.ivShare:
                ShareActivity.start(getActivity());
                break;
        }
    }

    private Post findPost(String id) {
        for (Post post : posts) {
            if (TextUtils.equals(post.id, id)) return post;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playingHolder != null) {
            playingHolder.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playingHolder != null) {
            playingHolder.videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playingHolder != null) {
            playingHolder.videoView.release();
        }
    }

    @Override
    public void onVideoError(String message) {
    }

    @Override
    public void onVideoChanged(String id) {
    }

    @Override
    public void onVideoShared(String id) {
    }
}

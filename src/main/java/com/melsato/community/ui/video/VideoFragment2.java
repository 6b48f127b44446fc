/*
 * Shows a vertically paged feed of short video posts for one post type, loaded page by page
 * through the presenter. A single MXVideoStd player is moved into whichever item is shown and fed
 * that post's video. Playing another user's post reports one view per post, remembered in
 * preferences as a JSON list of ids. Pull to refresh reloads page 1, load more requests the next
 * page, and showPostList replaces or appends the list to match. Likes are updated on screen first
 * and then sent.
 */
package com.melsato.community.ui.video;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.video.feed.VideoPostAdapter;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.LoadingView;
import com.melsato.community.widget.controller.ViewPagerLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.oblenex.MXVideoStd;
import com.mx.oblenex.beans.ScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFragment2 extends BaseMvpFragment<ShortVideoView> implements VideoListView {

    /**
     * One player serves the whole feed; attachPlayer moves it between item containers instead of
     * creating one per item.
     */
    MXVideoStd player;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout)
    SmartRefreshLayout layout;

    private VideoPostAdapter adapter;

    int userRole;
    /**
     * Kept in step with the adapter's data, so a page position indexes the same post in both.
     */
    List<Post> posts = new ArrayList<>();

    /**
     * visible is set by setUserVisible and gates the playback restart in onResume.
     */
    boolean visible = false;
    boolean paused = false;

    /**
     * Page to request next; refresh resets it to 1 and load more adds one before requesting.
     */
    private int pageNum = 1;
    String token;
    int playPosition;

    @Override
    protected void initView() {
        // Arguments are expected from newInstance; without them, getArguments() returns null here.
        postType = getArguments().getInt("type");

        StatusBarUtils.setStatusBarColor(getActivity(), null);
        StatusBarUtils.setLightStatusBar(getActivity(), false);

        // Token, user id and role are read once here; onResume reads token and user id again.
        token = UserPrefs.getToken(getActivity());
        userId = UserPrefs.getUserId(getActivity());
        userRole = UserPrefs.getLimit(getActivity());

        player = new MXVideoStd(getActivity());

        player.setScaleType(ScaleType.CENTER_CROP);
        player.getConfig().setCanShowBatteryImg(false);
        player.getConfig().setCanShowSystemTime(false);
        player.getConfig().setCanFullScreen(false);

        player.addListener(new VideoPlayerEventListener(this));

        adapter = new VideoPostAdapter(posts);
        //创建布局管理
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        layoutManager.setOnViewPagerListener(new VideoControllerListener(this));

        adapter.setOnItemChildClickListener(new VideoItemClickListener(this));

        layout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestPostList();
        });

        layout.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            requestPostList();
        });

        requestPostList();

        // The pager makes the first two pages together, so isRapidRepeat drops the second request;
        // the 推荐 page refreshes once its 800 ms have passed.
        if (postType == 1) {
            layout.postDelayed(() -> layout.autoRefresh(), 1000);
        }
    }

    final void attachPlayer(int position) {
        if (mRecyclerView == null) return;
        // Only the first attached child is used, so position must index posts for that same page.
        View itemView = mRecyclerView.getChildAt(0);//当前正在播放的视频的位置
        if (itemView == null) {
            return;
        }
        // The player's poster shows the post's cover, black until the cover loads.
        FrameLayout container = itemView.findViewById(R.id.player_container);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity())
                .load(posts.get(position).videoList.cover)
                .placeholder(android.R.color.black))
                .into(player.getPosterImageView());

        // A view can have only one parent, so the player is detached from its previous container
        // before addView, which would otherwise throw.
        ViewParent tp = player.getParent();
        if (tp instanceof FrameLayout) {
            ((FrameLayout) tp).removeView(player);
        }
        container.addView(player);
        playVideo(position);
    }

    public void pausePlayer() {
        if (player != null) {
            player.pausePlay();
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stopPlay();
        }
    }

    /**
     * Stores the post type in the arguments that initView reads back.
     */
    public static VideoFragment2 newInstance(int postType) {
        VideoFragment2 fragment = new VideoFragment2();
        Bundle args = new Bundle();
        args.putInt("type", postType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the single player created in initView.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reading token and user id means later requests use the values currently stored in
        // preferences.
        token = UserPrefs.getToken(getActivity());
        userId = UserPrefs.getUserId(getActivity());

        paused = false;
        // Playback resumes only while the fragment is marked visible.
        if (player != null && visible) {
            player.startPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.stopPlay();
        }
    }

    private void playVideo(int position) {
        int userLv = UserPrefs.getUserLevel(getActivity());

        if (posts.isEmpty()) return;

        String url = posts.get(position).videoList.file;
        Logger.d((Object) ("正在播放：" + url));
        // View reporting is skipped entirely when the user level is 1.
        if (userLv != 1) {
            String postStr = UserPrefs.getPostId(getActivity());
            List<String> list = new ArrayList<>();
            // If the stored string cannot be read into a list, the exception is printed and the
            // list stays empty, so the post counts as unseen.
            try {
                list.addAll(GsonHolder.getInstance().getGson().fromJson(postStr, new StringListTypeToken(this).getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 他人的帖子且本地尚未记录过，才上报浏览次数
            if (userId != posts.get(position).userid && !list.contains(posts.get(position).id)) {
                // For example, a stored ["12"] and post "15" by another user become ["12","15"],
                // with a count of 2, and one view request goes out.
                list.add(posts.get(position).id);

                String result = GsonHolder.getInstance().getGson().toJson(list);

                UserPrefs.setPostId(getActivity(), result);
                UserPrefs.setNum(getActivity(), list.size());

                sendViewCount(token, posts.get(position).id);
            }
        }

        // The source is replaced on each call, so the player always shows the post at position.
        player.setSource(new com.mx.oblenex.beans.PlaySource(Uri.parse(url), "", new HashMap<>(), true, true, false, false), null, 0);
        player.startPlay();
    }

    private int postType;

    /**
     * Each call signs the current token, type and page; DateTimeUtils.isRapidRepeat can stop it
     * from being sent.
     */
    private void requestPostList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("trillPostList");
        builder.put("token", token);
        builder.put("type", postType);
        builder.put("page", pageNum);
        String sign = builder.sign();
        if (!DateTimeUtils.isRapidRepeat()) {
            presenter.sendPostListRequest(sign);
        }
    }

    long userId;

    /**
     * Pausing first stops whatever played before; becoming visible always attaches the player to
     * the first post.
     */
    public void setUserVisible(boolean isVisibleToUser) {
        this.visible = isVisibleToUser;
        pausePlayer();
        if (visible) {
            attachPlayer(0);
        }
    }


    @Override
    public void onVideoChanged(String url) {
    }

    @Override
    public void onVideoShared(String url) {
    }

    @Override
    public void onVideoError(String message) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_video;
    }

    @Override
    protected ShortVideoView createPresenter() {
        return new VideoPresenter();
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int code, String errorMessage) {
        showToast(errorMessage);
    }

    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;

    @Override
    public void showPostList(List<Post> list) {
        // Page 1 replaces both lists and resets playPosition; later pages append to both. Each
        // branch finishes the matching refresh or load-more indicator.
        if (pageNum == 1) {
            playPosition = 0;
            posts.clear();
            posts.addAll(list);
            adapter.setNewInstance(list);
            layout.finishRefresh();
        } else {
            posts.addAll(list);
            adapter.addData(list);
            layout.finishLoadMore();
        }
    }

    /**
     * Signs a set_user_follow request for userid with the current token.
     */
    void sendFollow(long userid) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", userid);
        String sign = builder.sign();
        presenter.sendFollowRequest(sign);
    }

    /**
     * Signs a view_counter request for one post; playVideo sends it at most once per post id
     * stored in preferences.
     */
    private void sendViewCount(String token, String postId) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid", postId);
        String sign = builder.sign();
        presenter.sendViewCountRequest(sign);
    }

    /**
     * status is "check" or "cancel", as chosen by toggleLike.
     */
    private void sendLike(String postId, String status) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid", postId);
        builder.put("type", status);
        String sign = builder.sign();
        presenter.sendLikeRequest(sign);
    }

    /**
     * Flips the like state before the request is sent; for example, status "1" with 10 likes
     * becomes "0" with 9 likes and sends "cancel".
     */
    final void toggleLike(Post post, BaseQuickAdapter quickAdapter, View view, int position) {
        AppCompatTextView praiseBtn = (AppCompatTextView) view;

        if (TextUtils.equals(post.likes_status, "1")) {
            post.likes_status = "0";
            post.likes -= 1;

            Drawable img_notice = getActivity().getResources().getDrawable(R.drawable.ic_notice_5);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            img_notice.setBounds(0, 0, img_notice.getMinimumWidth(), img_notice.getMinimumHeight());

            praiseBtn.setCompoundDrawables(null, img_notice, null, null);
            praiseBtn.setText("" + post.likes);

            Logger.d("取消");
            sendLike(post.id, "cancel");
        } else {
            post.likes_status = "1";
            post.likes += 1;

            Drawable img_notice = getActivity().getResources().getDrawable(R.drawable.ic_notice_10);
            img_notice.setBounds(0, 0, img_notice.getMinimumWidth(), img_notice.getMinimumHeight());

            praiseBtn.setCompoundDrawables(null, img_notice, null, null);
            praiseBtn.setText("" + post.likes);

            Logger.d("喜欢");
            sendLike(post.id, "check");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }
}

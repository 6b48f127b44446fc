/*
 * Lists one user's posts with pull-to-refresh and paging, and handles the actions taken on them.
 * initView decides whether the listed user is the one stored in UserPrefs, sets up the adapter and
 * its click listeners, and wires refresh and load-more to requestPosts. Each request method builds
 * a signed request string and hands it to the presenter, whose results come back through the
 * UserPostView callbacks. The page field is shared between the request side and showPosts. The
 * shared video player is released on pause and on page change.
 */
package com.melsato.community.ui.user.post;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.utils.UserPrefs;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class UserPostFragment extends BaseMvpFragment<UserPostPresenter> implements UserPostView, ViewPager.OnPageChangeListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    @BindColor(R.color._dddddd)
    int grey;

    PostAdapter postAdapter;

    /**
     * Next page to request, starting at 1. showPosts reads it when a response arrives to choose
     * between replacing and appending.
     */
    private int page = 1;

    long userId;
    String token;
    /**
     * True when the listed user id equals the id stored in UserPrefs. It chooses the request type,
     * the row menu entry and that entry's follow-up dialog.
     */
    boolean isSelf;

    /**
     * Created with the field, so it exists before initView registers it on the adapter.
     */
    PostAdapter.PostViewedListener adapterListener = new PostSelectListener(this);

    private VideoViewManager videoManager;

    public static UserPostFragment newInstance(long userid) {
        Bundle args = new Bundle();
        UserPostFragment fragment = new UserPostFragment();
        args.putLong("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_post_fragment;
    }

    @Override
    protected void initView() {
        // newInstance stores the id under "userid"; a missing argument reads as 0.
        userId = getArguments().getLong("userid", 0);
        long selfId = UserPrefs.getUserId(getActivity());

        isSelf = (userId == selfId);

        videoManager = VideoViewManager.instance();
        postAdapter = new PostAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).color(grey).sizeResId(R.dimen.margin_1).build());
        rv.setAdapter(postAdapter);
        postAdapter.setViewedListener(adapterListener);

        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);

        postAdapter.setEmptyView(emptyView);
        postAdapter.setOnItemChildClickListener(new PostChildClickListener(this));
        postAdapter.setOnItemClickListener(new PostItemClickListener(this));

        rv.addOnChildAttachStateChangeListener(new PostVideoReleaser(this));

        // Refresh resets page to 1 before requesting, so showPosts replaces the list.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestPosts(token, userId, page);
        });
        // Load-more increments page before requesting, for example from 1 to 2, so showPosts
        // appends.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page = page + 1;
            requestPosts(token, userId, page);
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A ViewPager page change releases the shared video player.
        videoManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is read again from UserPrefs on every resume, before this resume's request
        // uses it.
        token = UserPrefs.getToken(getActivity());
        page = 1;
        // Each resume reloads from the first page, so returning to the screen replaces the list.
        requestPosts(token, userId, 1);
    }

    @Override
    protected UserPostPresenter createPresenter() {
        return new UserPostPresenter2();
    }

    @Override
    public void showPosts(List<Post> posts) {
        // A page of fewer than 20 posts is treated as the last and disables load-more in both the
        // adapter and the refresh layout; 12 posts, for example, ends paging. A full page of 20
        // keeps load-more enabled, and a following empty page then ends it.
        if (posts.size() < 20) {
            postAdapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            postAdapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // Page 1 finishes the refresh header and replaces the data; a later page closes the footer
        // and appends.
        if (page == 1) {
            layout.finishRefresh();
            postAdapter.setNewInstance(posts);
        } else {
            layout.closeHeaderOrFooter();
            postAdapter.addData(posts);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onLikeSuccess(String message) {

    }

    @Override
    public void onReportSuccess(String message) {

    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void delete(String message) {
        showToast(message);
        // autoRefresh runs the refresh listener set in initView, so the list reloads from page 1
        // after a deletion.
        layout.autoRefresh();
    }

    @Override
    public void onFollowSuccess(String message) {

    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void requestPosts(String token, long userId, int page) {
        RequestBuilder builder = new RequestBuilder();
        // The own-posts request sends only the token, while another user's request also sends
        // their userid; both carry the page number.
        if (isSelf) {
            builder.setFunc("profile_posts");
            builder.put("token", token);
        } else {
            builder.setFunc("user_posts");
            builder.put("userid", userId);
            builder.put("token", token);
        }

        builder.put("page", page);
        String request = builder.sign();

        presenter.loadPosts(request);
    }

    /**
     * Uses the token it is given, not the token field.
     */
    final void requestViewCount(String token, String postid) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid", postid);
        String request = builder.sign();

        presenter.countView(request);
    }

    void requestFollow(long followid) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", followid);
        String request = builder.sign();

        presenter.followUser(request);
    }

    /**
     * Updates the post and the like button first, then sends the request. likes_status "1" becomes
     * "0", the count is lowered and a "cancel" request is sent. Any other value becomes "1", the
     * count is raised and a "check" request is sent. For example, status "1" with 5 likes shows 4.
     */
    final void toggleLike(Post post, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        AppCompatTextView like = (AppCompatTextView) view;
        if (TextUtils.equals(post.likes_status, "1")) {
            post.likes_status = "0";
            post.likes--;
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_20);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            like.setCompoundDrawables(drawable, null, null, null);
            like.setText("" + post.likes);
            com.orhanobut.logger.Logger.d("取消");
            requestLike(post.id, "cancel");
        } else {
            post.likes_status = "1";
            post.likes++;
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_23);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            like.setCompoundDrawables(drawable, null, null, null);
            like.setText("" + post.likes);
            com.orhanobut.logger.Logger.d("喜欢");
            requestLike(post.id, "check");
        }
    }

    /**
     * The post id and author id come from the Post; the token comes from the field set in
     * onResume.
     */
    void requestReport(String postid, long userid, String reason) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("report");
        builder.put("token", token);
        builder.put("posts_id", postid);
        builder.put("reported_user_id", userid);
        builder.put("reason", reason);
        String request = builder.sign();

        presenter.reportPost(request);
    }

    private void requestLike(String postid, String type) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid", postid);
        builder.put("type", type);
        String request = builder.sign();

        presenter.likePost(request);
    }

    /**
     * Takes the token from its caller; DeletePostConfirmListener passes the fragment's own token
     * field.
     */
    void requestDeletePost(String token, String postid) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("userDeletePosts");
        builder.put("token", token);
        builder.put("posts_id", postid);
        String request = builder.sign();

        presenter.delete(request);
    }
}

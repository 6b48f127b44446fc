/*
 * Shows one tab of a circle's posts as a list with pull-to-refresh and load-more, fed by the list
 * presenter. Like, follow, view-count and report requests are started from the list's listeners.
 * The "id" and "type_id" arguments set by newInstance select the circle and the sort: "new" for
 * type 0, otherwise "hot". The page field drives paging: refresh and onResume reset it to 1,
 * load-more increments it, and showPosts replaces or appends data depending on it. onPageSelected
 * and onPause release the shared video player.
 */
package com.melsato.community.ui.circle.fragment;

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
import com.melsato.community.entity.CirclePosts;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


public class CircleListFragment extends BaseMvpFragment<CircleListPresenter> implements CircleListView, ViewPager.OnPageChangeListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    /**
     * Last requested page, starting at 1. showPosts reads it to choose between replacing and
     * appending, so it must be set before each loadPosts call.
     */
    private int page = 1;
    /**
     * Divider color, filled in by the view binding.
     */
    @BindColor(R.color.hex_ff969696)
    int grey;
    PostAdapter postAdapter;
    String token;
    int circleId;
    int typeId;
    /**
     * Obtained in initView; released when a page is selected and when the fragment pauses.
     */
    private VideoViewManager videoManager;
    PostAdapter.PostViewedListener adapterListener = new CircleKeywordSelectListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_circle_list;
    }

    /**
     * Stores the circle id under "id" and the sort type under "type_id", which initView reads
     * back.
     */
    public static CircleListFragment newInstance(int id, int type_id) {
        Bundle args = new Bundle();
        CircleListFragment fragment = new CircleListFragment();
        args.putInt("id", id);
        args.putInt("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Releases the shared player whenever a page is selected.
        videoManager.release();
    }

    @Override
    protected void initView() {
        // Both default to 0 if missing, and type 0 means the "new" sort.
        circleId = getArguments().getInt("id", 0);
        typeId = getArguments().getInt("type_id", 0);

        videoManager = VideoViewManager.instance();

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).color(grey).sizeResId(R.dimen.drawer_divider_height).build());
        postAdapter = new PostAdapter();
        rv.setAdapter(postAdapter);
        postAdapter.setViewedListener(adapterListener);
        // The click listeners receive the fragment so they can call back into it.
        postAdapter.setOnItemChildClickListener(new CircleChildClickListener(this));
        postAdapter.setOnItemClickListener(new CirclePostClickListener(this));

        rv.addOnChildAttachStateChangeListener(new VideoReleaseListener(this));

        // Pull-to-refresh restarts at page 1, so showPosts replaces the list.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPosts(circleId, typeId, page);
        });
        // page is raised before the request: after pages 1 and 2 the next request asks for page 3,
        // and showPosts appends it.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadPosts(circleId, typeId, page);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        videoManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        token = UserPrefs.getToken(getActivity());
        // Reloads from page 1, using the token that was just re-read.
        page = 1;
        loadPosts(circleId, typeId, page);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected CircleListPresenter createPresenter() {
        return new CircleListPresenterImpl();
    }

    @Override
    public void showPosts(CirclePosts resp) {

        // A page of fewer than 20 items is taken as the last one. With 12 posts, load-more is
        // ended and switched off on both the adapter and the refresh layout; 20 or more keeps it
        // on. postsList must not be null.
        if (resp.postsList.size() < 20) {
            postAdapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            postAdapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // Page 1 ends the refresh and replaces the data; later pages end the load-more and append.
        if (page == 1) {
            layout.finishRefresh();
            postAdapter.setNewInstance(resp.postsList);
        } else {
            layout.finishLoadMore();
            postAdapter.addData(resp.postsList);
        }

    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    /**
     * Builds a circlePostsList request: typeId 0 asks for "new" and any other value asks for
     * "hot".
     */
    private void loadPosts(int id, int typeId, int page) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("circlePostsList");
        builder.put("token", token);
        builder.put("circleid", id);
        builder.put("page", page);
        builder.put("type", typeId == 0 ? "new" : "hot");

        String json = builder.sign();
        presenter.loadPosts(json);
    }

    /**
     * type is "check" to like or "cancel" to unlike.
     */
    private void sendLikeRequest(String postId, String type) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid", postId);
        builder.put("type", type);
        String json = builder.sign();
        presenter.likePost(json);
    }

    @Override
    public void followUser(String resp) {
        showToast(resp);
    }

    /**
     * Called by the list listeners; sends a set_user_follow request for user_id.
     */
    void followUser(long user_id) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", user_id);
        String json = builder.sign();
        presenter.followUser(json);
    }

    /**
     * Sends a view_counter request for the post, using the token argument rather than the field.
     */
    void recordView(String token, String postID) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid", postID);
        String json = builder.sign();
        presenter.reportPost(json);
    }

    /**
     * Reports the post and its author with the chosen reason text; ReportReasonSelectListener
     * calls it.
     */
    void reportPost(String token, String postid, long userid, String reason) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("report");
        builder.put("token", token);
        builder.put("posts_id", postid);
        builder.put("reported_user_id", userid);
        builder.put("reason", reason);
        String json = builder.sign();
        presenter.reportPost(json);
    }

    /**
     * Updates the Post and the tapped view first, then sends the request. A liked post ("1")
     * becomes "0" with one fewer like and the plain icon. Otherwise it becomes "1" with one more
     * like and the liked icon, so 5 likes become 6. view must be the AppCompatTextView that shows
     * the count.
     */
    void onLikeClicked(Post data, BaseQuickAdapter adapter, View view, int position) {
        AppCompatTextView tv = ((AppCompatTextView) view);
        if (TextUtils.equals(data.likes_status, "1")) {
            data.likes_status = "0";
            data.likes -= 1;
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_like_number);
            // setCompoundDrawables draws only with explicit bounds, so they are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            // Concatenation turns the numeric count into a string for setText.
            tv.setText(data.likes + "");
            com.orhanobut.logger.Logger.d("取消");

            sendLikeRequest(data.id, "cancel");
        } else {
            data.likes_status = "1";
            data.likes += 1;
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_has_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setText(data.likes + "");
            com.orhanobut.logger.Logger.d("喜欢");
            sendLikeRequest(data.id, "check");
        }
    }

    @Override
    public void likePost(String resp) {

    }

    @Override
    public void reportPost(String resp) {

    }

}

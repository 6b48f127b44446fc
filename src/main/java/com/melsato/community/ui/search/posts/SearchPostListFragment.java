/*
 * Shows post search results in a pull-to-refresh list and relays actions on posts to the server.
 * search stores the keyword and loads page 1. Refresh reloads page 1 and load-more increments the
 * page, and showPosts reads that same page field to choose between replacing and appending. Each
 * request is built by a RequestBuilder from a function name and fields, signed, and handed to one
 * of four presenter methods, whose consumers call back into the view methods here.
 */
package com.melsato.community.ui.search.posts;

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

public class SearchPostListFragment extends BaseMvpFragment<SearchPostPresenter> implements SearchPostView,
        ViewPager.OnPageChangeListener {

    @BindView(R.id.rv_search_posts)
    RecyclerView rv;

    @BindView(R.id.layout_search_posts)
    SmartRefreshLayout layout;

    int type;
    /**
     * Session token, reread in onResume and sent with every request. The listeners in this package
     * read it directly.
     */
    String token;
    @BindColor(R.color.line_grey)
    int grey;

    private PostAdapter postAdapter;
    private String keyword;

    /*视频管理*/
    private VideoViewManager videoViewManager;
    /**
     * Current results page, starting at 1. showPosts compares it with 1 to decide between
     * replacing and appending.
     */
    private int page = 1;

    public static SearchPostListFragment newInstance(int type) {
        Bundle args = new Bundle();
        SearchPostListFragment fragment = new SearchPostListFragment();
        args.putInt("", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_posts;
    }

    @Override
    protected void initView() {
        // getArguments is expected to be non-null, which holds when the fragment is created
        // through newInstance.
        type = getArguments().getInt("");
        videoViewManager = VideoViewManager.instance();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(grey)
                .sizeResId(R.dimen.dp_1)
                .build());
        // Adapter wiring: viewed posts trigger view counts, child taps go to
        // PostItemChildClickListener, and row taps open the post. Rows leaving the window release
        // their video player.
        postAdapter = new PostAdapter();
        rv.setAdapter(postAdapter);
        postAdapter.setViewedListener(followListener);
        postAdapter.setOnItemChildClickListener(new PostItemChildClickListener(this));
        postAdapter.setOnItemClickListener(new PostItemClickListener(this));
        rv.addOnChildAttachStateChangeListener(new VideoDetachListener(this));
        // Refresh resets page to 1 before requesting, so showPosts replaces the list. It reuses
        // the keyword stored by search.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestSearchPosts(token, page, "posts", keyword);
        });
        // Load-more increments page before requesting, so showPosts appends. For example, after
        // pages 1 and 2 have loaded, the next pull asks for page 3.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            requestSearchPosts(token, page, "posts", keyword);
        });
    }

    /**
     * The field initializer runs during construction, before initView, so followListener already
     * exists when the adapter is wired.
     */
    PostAdapter.PostViewedListener followListener = new FollowUserListener(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            videoViewManager.pause();
        } else {
            videoViewManager.resume();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Any page change releases the shared player, so a video stops once its page is left.
     */
    @Override
    public void onPageSelected(int position) {
        videoViewManager.release();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        videoViewManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that requests use the token most recently saved in UserPrefs.
        token = UserPrefs.getToken(getActivity());
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected SearchPostPresenter createPresenter() {
        return new SearchPostPresenterImpl();
    }

    /**
     * Likes go through loadRecommended. type is "check" or "cancel", as chosen by onLikeClick.
     */
    private void requestLike(String puid, String type) {
        RequestBuilder rb = new RequestBuilder();
        rb.setFunc("post_likes");
        rb.put("token", token);
        rb.put("postsid", puid);
        rb.put("type", type);
        String params = rb.sign();
        presenter.loadRecommended(params);
    }

    /**
     * Follow toggles go through loadPostDetail, so a success shows the server's message as a
     * toast.
     */
    void requestFollow(long followId) {
        RequestBuilder rb = new RequestBuilder();
        rb.setFunc("set_user_follow");
        rb.put("token", token);
        rb.put("followid", followId);
        String params = rb.sign();
        presenter.loadPostDetail(params);
    }

    /**
     * Uses the token passed in, which FollowUserListener takes from the token field.
     */
    void requestViewCount(String token, String postId) {
        RequestBuilder rb = new RequestBuilder();
        rb.setFunc("view_counter");
        rb.put("token", token);
        rb.put("postsid", postId);
        String params = rb.sign();
        presenter.loadUserPosts(params);
    }

    /**
     * Shares loadUserPosts with view counts. reason is the text of the chosen list entry.
     */
    void requestReport(String token, String puid, long ruId, String reason) {
        RequestBuilder rb = new RequestBuilder();
        rb.setFunc("report");
        rb.put("token", token);
        rb.put("posts_id", puid);
        rb.put("reported_user_id", ruId);
        rb.put("reason", reason);
        String params = rb.sign();
        presenter.loadUserPosts(params);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    @Override
    public void showPosts(List<Post> posts) {
        // A page with fewer than 20 posts is treated as the last one, so load-more is turned off
        // in both the adapter and the layout. For example, 7 results end paging, while 20 keep it
        // enabled.
        if (posts.size() < 20) {
            postAdapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            postAdapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        if (page == 1) {
            //下滑刷新
            layout.finishRefresh();
            postAdapter.setNewInstance(posts);
        } else {
            //上翻加载
            layout.finishLoadMore();
            postAdapter.addData(posts);
        }
    }

    @Override
    public void onSearchFailed(String msg) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    /**
     * Stops both spinners because the failure may come from either a refresh or a load-more.
     */
    @Override
    public void showError(int code, String msg) {
        layout.finishRefresh();
        layout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    private void requestSearchPosts(String token, int page, String type, String keyword) {
        RequestBuilder rb = new RequestBuilder();
        rb.setFunc("search_posts");
        rb.put("token", token);
        rb.put("page", page);
        rb.put("type", type);
        rb.put("keyword", keyword);
        String params = rb.sign();
        presenter.searchPosts(params);
    }

    /**
     * An empty or null keyword is stored but sends no request. Any other keyword restarts paging
     * at 1.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            page = 1;
            requestSearchPosts(token, 1, "posts", keyword);
        }
    }

    /**
     * Flips the like locally before the request, changing the flag, count, icon and text together.
     * For example, status "1" with 5 likes becomes status "0" with 4 likes and the unlike icon,
     * and then a "cancel" request goes out.
     */
    void onLikeClick(Post post, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        AppCompatTextView tvLike = (AppCompatTextView) view;
        if (TextUtils.equals(post.likes_status, "1")) {
            post.likes_status = "0";
            post.likes--;
            Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.ic_unlike);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum dimensions first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(rightDrawable, null, null, null);
            tvLike.setText(post.likes + "");
            com.orhanobut.logger.Logger.d("");
            requestLike(post.id, "cancel");
        } else {
            post.likes_status = "1";
            post.likes++;
            Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.ic_like);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(rightDrawable, null, null, null);
            tvLike.setText(post.likes + "");
            com.orhanobut.logger.Logger.d("");
            requestLike(post.id, "check");
        }
    }
}

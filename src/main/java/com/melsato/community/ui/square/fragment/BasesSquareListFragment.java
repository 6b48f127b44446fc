/*
 * Shows one tab of the post square as a paged, pull-to-refresh list of posts, with up to four
 * sub-tab buttons that change the query. The int given to newInstance picks the base flag and
 * which sub-tab value applies: subType for type 3, countType for type 2. initView, onClick, the
 * refresh and load-more listeners and onResume all go through loadPostList, which signs the
 * parameters and passes them to the presenter. The presenter's consumers call back showPosts,
 * showMessage or showError, and showPosts uses the shared page field to decide whether to replace
 * or append. The shared VideoViewManager is paused, resumed or released as visibility and the
 * pager change.
 */
package com.melsato.community.ui.square.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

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

public class BasesSquareListFragment extends BaseMvpFragment<SquareListPresenter> implements SquareListView, ViewPager.OnPageChangeListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    /**
     * Set by the generated binding and used only as the divider colour in initView.
     */
    @BindColor(R.color.dark_white)
    int grey;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.btn_1)
    AppCompatTextView btn_1;
    @BindView(R.id.btn_2)
    AppCompatTextView btn_2;
    @BindView(R.id.btn_3)
    AppCompatTextView btn_3;
    @BindView(R.id.btn_4)
    AppCompatTextView btn_4;
    //页码
    private int page = 1;
    //根据type传不同的值 ，来查询详情
    private String flag = "";
    /**
     * Sent as mytype. Only type 3 ever sets it (focus, likes, comment); every other type sends it
     * empty.
     */
    private String subType = "";
    /**
     * Sent as counttype. Only type 2 ever sets it (day, week, month, all).
     */
    private String countType = "";
    //标记
    int type;
    /**
     * Re-read from UserPrefs on each onResume and used by the list, like, follow and report
     * requests; countView instead gets a fresh copy through itemListener.
     */
    String token;
    private PostAdapter adapter;
    /**
     * The type is stored under the key "id", which initView reads back, so the fragment must be
     * created here. Values other than 0 to 3 leave flag empty.
     */
    public static BasesSquareListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        BasesSquareListFragment fragment = new BasesSquareListFragment();
        bundle.putInt("id", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Switches sub-tab and reloads from page 1. Each button carries a value only for the tab type
     * it fits: with type 3, btn_2 sends mytype likes; with type 2, it sends counttype week; any
     * other type sends both empty. The loading dialog opened here is dismissed by the post-list
     * consumers.
     */
    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4})
    void onClick(View view) {
        showLoading();

        switch (view.getId()) {
            case R.id.btn_1:
                updateTabSelection(0);
                subType = (type == 3) ? "focus" : "";  // 如果不是个人社区，subType为空
                countType = (type == 2) ? "day" : "";  // 如果不是排行社区，countType为空
                break;
            case R.id.btn_2:
                updateTabSelection(1);
                subType = (type == 3) ? "likes" : "";
                countType = (type == 2) ? "week" : "";
                break;
            case R.id.btn_3:
                updateTabSelection(2);
                subType = (type == 3) ? "comment" : "";
                countType = (type == 2) ? "month" : "";
                break;
            case R.id.btn_4:
                updateTabSelection(3);
                subType = ""; // 个人社区不适用
                countType = (type == 2) ? "all" : "";
                break;
        }
        // Reset before the request so showPosts replaces the list instead of appending the new
        // sub-tab's posts to the old ones.
        page = 1;
        loadPostList(token, 1, flag, subType, countType);
    }

    /**
     * 更新按钮的选中状态
     */
    private void updateTabSelection(int index) {
        // A resource id of 0 clears the background, so only the selected button stays green.
        btn_1.setBackgroundResource(index == 0 ? R.drawable.shape_btn_sqaure_green : 0);
        btn_2.setBackgroundResource(index == 1 ? R.drawable.shape_btn_sqaure_green : 0);
        btn_3.setBackgroundResource(index == 2 ? R.drawable.shape_btn_sqaure_green : 0);
        btn_4.setBackgroundResource(index == 3 ? R.drawable.shape_btn_sqaure_green : 0);

        btn_1.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.font_333333));
        btn_2.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.font_333333));
        btn_3.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.font_333333));
        btn_4.setTextColor(getResources().getColor(index == 3 ? R.color.white : R.color.font_333333));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            videoManager.pause();
        } else {  //如果不隐藏，继续播放视频
            videoManager.resume();
        }
    }

    private VideoViewManager videoManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.app_list_refresh;
    }

    /**
     * 布局界面
     */
    @Override
    protected void initView() {
        // Maps the type to the server flag and seeds the sub-tab values that match btn_1, which is
        // selected at the end of this method.
        type = getArguments().getInt("id");
        switch (type) {
            case 0:
                flag = "new";
                break;
            case 1:
                flag = "recommend";
                break;
            case 2:
                flag = "hot";
                countType = "day";
                break;
            case 3:
                flag = "my";
                subType = "focus";
        }
        videoManager = VideoViewManager.instance();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).color(grey).sizeResId(R.dimen.dp_1).build());
        adapter = new PostAdapter();
        rv.setAdapter(adapter);
        // itemListener reports each viewed post through countView.
        adapter.setViewedListener(itemListener);  // 设置监听
        adapter.setEmptyView(R.layout.post_empty_layout);  // 空页面

        //子项点击
        adapter.setOnItemChildClickListener(new PostChildClickListener(this));
        //详情点击
        adapter.setOnItemClickListener(new PostItemClickListener(this));

        rv.addOnChildAttachStateChangeListener(new SquareVideoDetachListener(this));
        // Pull-to-refresh restarts from page 1 with the current sub-tab values.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // 列表刷新
            loadPostList(token, page, flag, subType, countType);
        });
        // page advances before the request, so showPosts sees a value above 1 and appends.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadPostList(token, page, flag, subType, countType);
        });
        updateTabTexts(type);

        updateTabSelection(0);

    }
    /**
     * For type 3 the fourth button has no matching sub-tab and is hidden; every other type shows
     * the four ranking labels.
     */
    private void updateTabTexts(int type) {
        btn_1.setText(type == 3 ? "关注过的" : "日榜");
        btn_2.setText(type == 3 ? "点赞过的" : "周榜");
        btn_3.setText(type == 3 ? "评论过的" : "月榜");
        btn_4.setText(type == 3 ? "" : "总榜");
        btn_4.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
    }
    /**
     * 暂停播放
     */
    public void pauseVideo() {
        videoManager.pause();
    }

    /**
     * autoRefresh fires the refresh listener set in initView, which reloads page 1.
     */
    public void scrollToTop() {
        rv.scrollToPosition(0);
        layout.autoRefresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Releases the shared player whenever another pager page is selected.
     */
    @Override
    public void onPageSelected(int position) {
        //切换页面时释放播放器
        videoManager.release();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        videoManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        token = UserPrefs.getToken(getActivity());
        page = 1;
        loadPostList(token,1, flag, subType, countType);
    }

    @Override
    public void showPosts(List<Post> posts) {
        // A page of fewer than 20 posts is treated as the last. For example, if page 1 returns 20,
        // load-more stays on; if page 2 then returns 7, they are appended and load-more is
        // switched off. An empty page also counts as the last.
        if (posts.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // This is the fragment's current page, not one carried by the response, so replace versus
        // append follows the page last requested.
        if (page == 1) {
            layout.finishRefresh();
            adapter.setList(posts);
        } else {
            layout.closeHeaderOrFooter();
            adapter.addData(posts);
        }
    }

    @Override
    protected SquareListPresenter createPresenter() {
        return new SquareListPresenterImpl();
    }

    /**
     * 保存视频浏览记录
     */
    final void countView(String token, String postsid) {
        // Uses the token passed in, not the field.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid",postsid);
        String param = builder.sign();
        presenter.requestViewCount(param);
    }

    /**
     * 保存视频点赞记录
     */
    private void likePost(String postsid, String type) {
        // Uses the token field set in onResume.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid",postsid);
        builder.put("type",type);
        String param = builder.sign();
        presenter.requestLike(param);
    }

    /**
     * Uses the current page and flag but does not store mytype or countType, so the next refresh
     * or tab click reverts to the subType and countType fields.
     */
    public void loadPostsByType(String mytype, String countType) {
        loadPostList(token,page, flag, mytype, countType);
    }
    private void loadPostList(String token, int page, String flag, String mytype, String countType) {
        // Every key is added, including empty mytype and counttype, before sign() turns the
        // builder into the single parameter string the presenter sends.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("postsList");
        builder.put("token", token);
        builder.put("user_id", UserPrefs.getUserId(getActivity()));
        builder.put("page", page);
        builder.put("flag", flag);
        builder.put("mytype", mytype);
        builder.put("counttype", countType);
        String param = builder.sign();
        presenter.requestPostList(param);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    public void showToast(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关注用户
     */
    void followUser(long userid) {
        // Called the same way for both follow and unfollow; only the user id is sent.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", userid);
        String param = builder.sign();
        presenter.requestFollow(param);
    }

    @Override
    public void showMessage(String str) {
        showToast(str);
    }

    //保存视频浏览记录
    PostAdapter.PostViewedListener itemListener = new PostAdapter.PostViewedListener() {
        @Override
        public void onPostViewed(String postId) {
            // Reads the token fresh on each view rather than using the field.
            String token = UserPrefs.getToken(getActivity());
            countView(token, postId);
        }
    };
    /**
     * 举报视频
     */
    final void reportPost(String postsid, long reported_user_id, String reason) {
        // Called after a reason is picked in ReportReasonListener; the reason is sent as the menu
        // text.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("report");
        builder.put("token",token);
        builder.put("posts_id", postsid);
        builder.put("reported_user_id", reported_user_id);
        builder.put("reason", reason);
        String param = builder.sign();
        presenter.requestReport(param);
    }
    /**
     * 点赞或取消
     */
    final void toggleLike(Post data, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Drawable d_star;
        // Updates the post, icon and count locally before the server request, so the row changes
        // at once. A liked post with 5 likes becomes status "0", shows 4 and sends type cancel.
        // Any status other than "1" counts as not liked and sends check.
        AppCompatTextView tvstar = (AppCompatTextView) view;
        if (TextUtils.equals(data.likes_status, "1")) {
            // 更新点赞数量
            data.likes_status = "0";
            data.likes -= 1;
            d_star = ContextCompat.getDrawable(getActivity(), R.drawable.ic_collection_no);
            //取消点赞
            d_star.setBounds(0, 0, d_star.getMinimumWidth(), d_star.getMinimumHeight());//必须设置图片大小，否则不显示
            tvstar.setCompoundDrawables(d_star, null, null, null);
            tvstar.setText("" + data.likes);
            //更新服务器，取消点赞状态
            likePost(data.id, "cancel");
        } else {
            // 更新点赞数量
            data.likes_status = "1";
            data.likes += 1;
            d_star = ContextCompat.getDrawable(getActivity(), R.drawable.ic_collection_yes);
            //点赞
            d_star.setBounds(0, 0, d_star.getMinimumWidth(), d_star.getMinimumHeight());//必须设置图片大小，否则不显示
            tvstar.setCompoundDrawables(d_star, null, null, null);
            tvstar.setText("" + data.likes);
            //更新服务器，点赞状态
            likePost(data.id, "check");
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void showViewRecorded(String result) {
    }

    @Override
    public void showLikeResult(String result) {
    }

    @Override
    public void showReportResult(String result) {
    }

}

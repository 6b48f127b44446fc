/*
 * Shows the user's liked posts as a paged list with pull-to-refresh and load-more, and handles
 * taps on each row. Each request is a RequestBuilder with a function name and parameters, signed
 * and handed to the presenter, whose consumers call back into showPosts, showError or the loading
 * methods. The page field and the token read in onResume are shared by the refresh, load-more and
 * click paths, and showPosts relies on page still holding the number that was requested. Row taps
 * open other screens, flip like and follow state locally before sending a request, or open a
 * two-step report menu.
 */
package com.melsato.community.ui.mine.like;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我点赞的
 */
public class MyLikeActivity extends BaseMvpViewActivity<LikePresenter> implements LikeView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;

    /**
     * Divider color for the list, resolved from the color resource when the views are bound.
     */
    @BindColor(R.color.grey)
    int grey;

    /**
     * Page number sent with each request. Refresh and onResume reset it to 1, and load-more
     * increments it before the request.
     */
    private int page = 1;

    /**
     * Shared video player manager; paused in onPause and resumed in onResume so playback follows
     * the screen's visibility.
     */
    private VideoViewManager videoManager;
    private PostAdapter postAdapter;
    /**
     * Login token used by every request; it is reread on each onResume and is not set before the
     * first one.
     */
    String token;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_like;
    }


    @Override
    public void onPause() {
        super.onPause();
        videoManager.pause();
    }

    @Override
    protected LikePresenter createPresenter() {
        return new MyLikePresenter();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("我点赞的", true);
    }

    @Override
    protected void initView() {
        videoManager = VideoViewManager.instance();
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                .color(grey)
                .sizeResId(R.dimen.item_decoration_size)
                .build());

        postAdapter = new PostAdapter();
        rv.setAdapter(postAdapter);

        // Shown by the adapter in place of rows when the list it holds is empty, for example after
        // a first page with no likes.
        View noDataView = View.inflate(context, R.layout.layout_no_data, null);
        postAdapter.setEmptyView(noDataView);
        // Each post the adapter reports as viewed triggers a view_counter request through
        // recordView.
        postAdapter.setViewedListener(viewCountListener);
        postAdapter.setOnItemChildClickListener(new ChildClickListener(this));
        postAdapter.setOnItemClickListener(new ItemClickListener(this));
        // Releases players in rows that scroll off screen; see AttachStateListener.
        rv.addOnChildAttachStateChangeListener(new AttachStateListener(this));

        // Refresh goes back to page 1 so showPosts replaces the adapter's list instead of
        // appending.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadLikes(token, page);
        });
        // Load-more increments page before the request, so with page at 2 the next call asks for
        // page 3 and showPosts appends the result.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadLikes(token, page);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Token and page are reset on every resume, so coming back from a detail or profile screen
        // reloads from the first page and drops any extra pages loaded before.
        token = UserPrefs.getToken(context);
        page = 1;
        loadLikes(token, page);
        videoManager.resume();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPosts(List<Post> posts) {
        // A page with fewer than 20 posts is taken as the last one: 20 posts keep load-more on in
        // both the adapter and the refresh layout, while 7 posts end the adapter's load-more and
        // disable it on the layout.
        if (posts.size() < 20) {
            postAdapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            postAdapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // Page 1 replaces the adapter's data and ends the refresh animation; any later page is
        // appended and ends the load-more animation instead.
        if (page == 1) {
            layout.finishRefresh();
            postAdapter.setNewInstance(posts);
        } else {
            layout.finishLoadMore();
            postAdapter.addData(posts);
        }
    }


    /**
     * Also receives the success string of fetchPost through LikePostConsumer, so a follow result
     * appears as a toast.
     */
    @Override
    public void showError(String error) {
        showToast(error);
    }


    /**
     * Left empty, so results of submitAction requests (reports and view counts) show nothing.
     */
    @Override
    public void showSuccess(String message) {
    }

    /**
     * Left empty, so like and unlike results from fetchInfo show nothing beyond the local change
     * toggleLike already made.
     */
    @Override
    public void showInfo(String info) {
    }

    /**
     * Error path of every request; only the message is shown and the code is ignored.
     */
    @Override
    public void showError(int errorCode, String error) {
        showToast(error);
    }

    /**
     * Only the presenter's loadLikes calls this, so only list loads open the dialog; the list,
     * info and post consumers close it.
     */
    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求
    ///////////////////////////////////////////////////////////////////////////
    private void loadLikes(String token, int page) {
        // Builds a profile_likes request for one page; the string returned by sign() is what the
        // presenter sends.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("profile_likes");
        builder.put("token", token);
        builder.put("page", page);
        String sign = builder.sign();
        presenter.loadLikes(sign);
    }

    /**
     * 举报帖子
     */
    private void reportPost(String token, String postsId, long reportUserID, String reason) {
        // Report request carrying the post id, its author's user id and the chosen reason text;
        // its result goes to the submitAction consumers, whose success callback does nothing here.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("report");
        builder.put("token", token);
        builder.put("posts_id", postsId);
        builder.put("reported_user_id", reportUserID);
        builder.put("reason", reason);
        String sign = builder.sign();
        presenter.submitAction(sign);
    }

    private void likePost(String postsId, String likeOrCancel) {
        // likeOrCancel is "check" to like and "cancel" to unlike; the token comes from the field
        // rather than a parameter.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid", postsId);
        builder.put("type", likeOrCancel);
        String sign = builder.sign();
        presenter.fetchInfo(sign);
    }

    private void recordView(String token, String postsId) {
        // Sent on each onPostViewed callback and routed through submitAction, the same path as a
        // report.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid", postsId);
        String sign = builder.sign();
        presenter.submitAction(sign);
    }

    private void followUser(long followid) {
        // The request carries only the target user id, not the follow state the click handler just
        // chose.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", followid);
        String sign = builder.sign();
        presenter.fetchPost(sign);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    PostAdapter.PostViewedListener viewCountListener = new PostAdapter.PostViewedListener() {
        // Forwards each post id the adapter reports as viewed to recordView with the current
        // token.
        @Override
        public void onPostViewed(String postsId) {
            recordView(token, postsId);
        }
    };

    /**
     * Dispatches taps on a row's child views by view id; it holds the activity explicitly so the
     * nested report listeners can reach it through parent.activity.
     */
    private class ChildClickListener implements OnItemChildClickListener {
        final MyLikeActivity activity;

        ChildClickListener(MyLikeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Post post = (Post) adapter.getItem(position);
            // Returns without acting when DateTimeUtils.isRapidRepeat() is true; the post has
            // already been read but is not used then.
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            Context context = activity.context;
            switch (view.getId()) {
                //圈子
                case R.id.circletype:
                    CircleActivity.start(context, post.circleid);
                    break;

                //昵称
                case R.id.thumb:
                    UserHomeActivity.start(context,
                            2, post.userid);
                    break;

                //点赞
                case R.id.likes:
                    // Like state and count change locally before the request is sent; see
                    // toggleLike.
                    activity.toggleLike(post, adapter, view, position);
                    break;

                //举报
                case R.id.report:
                    // Opens a one-item menu anchored at the tapped view; choosing it leads to the
                    // reason list in ReportMenuListener.
                    XPopup.Builder menu = new XPopup.Builder(activity.context);
                    menu.atView(view);
                    menu.asAttachList(new String[]{"举报"},
                            new int[]{R.mipmap.report_ed},
                            new ReportMenuListener(this, post))
                            .show();
                    break;

                //分享
                case R.id.btn_share:
                    ShareActivity.start(context);
                    break;

                //关注
                case R.id.follow:
                    // Follow state flips locally first: "1" becomes "0" with the blue follow
                    // label, any other value becomes "1" with the grey followed label, and
                    // followUser is called in both cases.
                    TextView tvFollow = (AppCompatTextView) view;
                    if (TextUtils.equals(post.follow_status, "1")) {
                        post.follow_status = "0";
                        tvFollow.setTextColor(ContextCompat.getColor(activity.context, R.color.main_blue));
                        tvFollow.setText("关注TA");
                    } else {
                        post.follow_status = "1";
                        tvFollow.setTextColor(ContextCompat.getColor(activity.context, R.color.main_grey));
                        tvFollow.setText("已关注");
                    }
                    activity.followUser(post.userid);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Flips like state in the post and on the tapped count view. Example: likes_status "1" with 5
     * likes becomes "0" with 4, shows the dislike icon and sends cancel; any other status becomes
     * "1", goes from 5 to 6 and sends check.
     */
    private void toggleLike(Post post, BaseQuickAdapter adapter, View view, int position) {
        AppCompatTextView tvLikeCount = (AppCompatTextView) view;
        if (TextUtils.equals(post.likes_status, "1")) {
            post.likes_status = "0";
            post.likes--;
            // Bounds are set from the drawable's minimum size because setCompoundDrawables draws
            // with the bounds already on the drawable and shows nothing when they are empty.
            Drawable dislikeDrawable = context.getResources()
                    .getDrawable(R.drawable.dislike_icon);
            dislikeDrawable.setBounds(0, 0,
                    dislikeDrawable.getMinimumWidth(),
                    dislikeDrawable.getMinimumHeight());
            tvLikeCount.setCompoundDrawables(dislikeDrawable, null, null, null);
            tvLikeCount.setText("" + post.likes);
            com.orhanobut.logger.Logger.d("取消");
            likePost(post.id, "cancel");
        } else {
            post.likes_status = "1";
            post.likes++;
            Drawable likeDrawable = context.getResources()
                    .getDrawable(R.drawable.like_icon);
            likeDrawable.setBounds(0, 0,
                    likeDrawable.getMinimumWidth(),
                    likeDrawable.getMinimumHeight());
            tvLikeCount.setCompoundDrawables(likeDrawable, null, null, null);
            tvLikeCount.setText("" + post.likes);
            com.orhanobut.logger.Logger.d("喜欢");
            likePost(post.id, "check");
        }
    }

    /**
     * Opens the detail screen for the tapped post, or shows an error toast when the adapter
     * returns no item at that position.
     */
    private class ItemClickListener implements OnItemClickListener {
        final MyLikeActivity activity;

        ItemClickListener(MyLikeActivity activity) {
            this.activity = activity;
        }

        /**
         * 跳转到详情界面
         */
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Post post = (Post) adapter.getItem(position);
            if (post != null) {
                PostContentActivity.start(activity.context, post.id);
            } else {
                activity.showToast("数据错误，请联系管理员！ ");
            }
        }
    }

    /**
     * First step of reporting: choosing the single menu entry opens the list of reasons, and the
     * post is kept for the next step.
     */
    private class ReportMenuListener implements OnSelectListener {
        final ChildClickListener parent;
        final Post post;

        ReportMenuListener(ChildClickListener parent, Post post) {
            this.parent = parent;
            this.post = post;
        }

        @Override
        public void onSelect(int position, String text) {
            new XPopup.Builder(parent.activity.context)
                    .asCenterList("请选择举报原因",
                            new String[]{
                                    "广告",
                                    "盗用内容",
                                    "骗子",
                                    "威胁"}, new ReportReasonListener(this))
                    .show();
        }
    }

    /**
     * Second step of reporting: the chosen reason text is sent as the report reason together with
     * the kept post.
     */
    private class ReportReasonListener implements OnSelectListener {
        final ReportMenuListener outer;

        ReportReasonListener(ReportMenuListener outer) {
            this.outer = outer;
        }

        @Override
        public void onSelect(int position, String text) {
            // The success toast is shown before the request is sent, without waiting for its
            // result.
            outer.parent.activity.showToast("举报成功");
            MyLikeActivity activity = outer.parent.activity;
            activity.reportPost(activity.token, outer.post.id, outer.post.userid, text);
        }
    }

    /**
     * Releases a row's player once the row leaves the window so off-screen rows stop playback; a
     * player in full screen is left alone because it is still showing even after its row scrolls
     * away.
     */
    private class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
        final MyLikeActivity activity;

        AttachStateListener(MyLikeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Rows without a player view give null here and are skipped.
            VideoView videoView = view.findViewById(R.id.player);
            if (videoView != null && !videoView.isFullScreen()) {
                videoView.release();
            }
        }
    }

    /**
     * Entry point for other screens; the list is loaded in onResume, not here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLikeActivity.class));
    }
}

/*
 * Shows one post, chosen by the "id" extra that start puts in the intent, with its author, text,
 * pictures or video, like count and comments, and sends follow, like, comment and report requests.
 * Each onResume re-reads the token and asks the presenter for the detail and for page 1 of the
 * comments. Results come back through the PostContentView callbacks, chiefly showDetail and
 * showComments. Every request is built the same way: a RequestBuilder gets a function name and
 * fields, sign() turns it into the parameter string, and one presenter method sends it. Like works
 * like follow: it changes postInfo, the counter and the icon at once and sends the request
 * afterwards.
 */
package com.melsato.community.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.InputDialog;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Comments;
import com.melsato.community.entity.Detail;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.detail.adapter.CommentAdapter;
import com.melsato.community.ui.detail.adapter.PictureAdapter;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.VideoCacheManager;
import com.melsato.community.widget.controller.RotateInFullscreenController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields bound by PostContentActivity_ViewBinding are package-visible because the binding
 * assigns them directly. The other fields hold per-screen state filled in by initView, onResume
 * and showDetail.
 */
public class PostContentActivity extends BaseMvpViewActivity<PostContentPresenter> implements PostContentView {
    @BindView(R.id.iv_head_view)
    AppCompatImageView ivHeadView;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_sex)
    AppCompatImageView tvSex;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.btn_home_user)
    RelativeLayout btnHomeUser;
    @BindView(R.id.tv_follow)
    AppCompatTextView tvFollow;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.video_player)
    VideoView videoPlayer;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_circle_name)
    AppCompatTextView tvCircleName;
    @BindView(R.id.btn_circle)
    LinearLayout btnCircle;
    @BindView(R.id.tv_views)
    AppCompatTextView tvViews;
    @BindView(R.id.btn_like)
    AppCompatTextView btnLike;
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;

    @BindView(R.id.tv_comments_num)
    AppCompatTextView tvCommentsNum;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;

    /**
     * Comes from VideoViewManager.instance(). It is paused in onPause and released in onDestroy.
     */
    private VideoViewManager videoManager;


    PictureAdapter pictureAdapter;

    CommentAdapter commentAdapter;

    /**
     * Re-read from UserPrefs on every onResume, before that pass's requests use it.
     */
    String token;
    /**
     * Read from the intent's "id" extra in initView and sent with every post request.
     */
    String postId;
    /**
     * The signed-in user's id. It is compared with postInfo.userid to hide the follow button and
     * to leave the video limit off on the user's own post.
     */
    long userId;
    /**
     * Null until the first showDetail. The follow and like toggles and ReportReasonHandler read
     * it.
     */
    Detail.PostsInfo postInfo;
    /**
     * Holds UserPrefs.getLimit. In showDetail it is the threshold that blockedPostIds.size() is
     * compared against.
     */
    int userAge;
    /**
     * A local copy of postInfo.likes that each like toggle moves by one, so the label changes
     * without waiting for the server.
     */
    int likeCount;
    /**
     * JSON text from UserPrefs.getPostId, parsed once in initView into blockedPostIds.
     */
    String blockedListJson;


    /**
     * Ids parsed from blockedListJson. Its size and whether it holds this post's id decide the
     * video controller's limit flag in showDetail.
     */
    List<String> blockedPostIds = new ArrayList<>();

    @OnClick({
            R.id.tv_follow,
            R.id.btn_comment,
            R.id.btn_like,
            R.id.btn_share,
            R.id.btn_more,
    })

    void onClick(View v) {
        // Taps that DateTimeUtils.isRapidRepeat reports as repeats are dropped here, for all five
        // buttons alike.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_follow:
                if (postInfo == null) {
                    break;
                }
                // Does nothing until showDetail has set postInfo. Local state, label and toast
                // change first; the request follows, and the toast does not wait for its result.
                if (TextUtils.equals(postInfo.follow_status, "1")) {
                    postInfo.follow_status = "0";
                    tvFollow.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131100012));
                    tvFollow.setText("关注TA");
                    showToast("取关成功！");
                } else {
                    postInfo.follow_status = "1";
                    tvFollow.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131100024));
                    tvFollow.setText("已关注");
                    showToast("关注成功！");
                }

                // postInfo.userid is the post's author, so the follow request targets whoever
                // wrote the post.
                followUser(postInfo.userid);
                break;
            case R.id.btn_like:
                toggleLike();

                break;
            case R.id.btn_share:
                ShareActivity.start(this);
                break;
            case R.id.btn_comment:
                // The comment button opens an input dialog. Its onSend goes to
                // ReportSubmitHandler, which posts the text through postComment.
                InputDialog inputDialog = new InputDialog(context);
                inputDialog.setCallback(new ReportSubmitHandler(this));
                inputDialog.show();
                break;
            case R.id.btn_more:
                // The overflow button opens an attached menu with one item. Picking it leads
                // through ReportMenuHandler to the list of reasons and then the report request.
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
                builder.atView(v);
                String[] items = {"举报"};
                int[] icons = {2131624153};
                builder.asAttachList(items, icons, new ReportMenuHandler(this)).show();
                break;
            default:
                break;
        }
    }

    /**
     * Flips likes_status between "1" and "0", moves likeCount by one, swaps the icon and sends
     * "check" or "cancel". Example: with likes 5 and status "0", a tap gives status "1", label 6
     * and a "check" request; the next tap goes back to 5 and sends "cancel".
     */
    private void toggleLike() {
        if (postInfo == null) {
            return;
        }
        if (TextUtils.equals(postInfo.likes_status, "1")) {
            postInfo.likes_status = "0";
            likeCount--;
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231071);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // they are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLike.setCompoundDrawables(drawable, null, null, null);
            btnLike.setText(likeCount + "");
            com.orhanobut.logger.Logger.d("取消");
            likePost(postId, "cancel");
        } else {
            postInfo.likes_status = "1";
            likeCount++;
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231073);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLike.setCompoundDrawables(drawable, null, null, null);
            btnLike.setText(likeCount + "");
            com.orhanobut.logger.Logger.d("喜欢");
            likePost(postId, "check");
        }
    }


    List<Comments> comments = new ArrayList<>();


    @Override
    protected void initView() {
        videoManager = VideoViewManager.instance();

        Bundle bundle = this.getIntent().getExtras();

        // Precondition: the intent carries extras with an "id" string, as start supplies.
        // getExtras() returns null when there are no extras, and this line would then throw.
        postId = bundle.getString("id");

        userId = UserPrefs.getUserId(context);
        userAge = UserPrefs.getLimit(context);

        blockedListJson = UserPrefs.getPostId(context);

        try {

            // StringListTypeToken gives Gson the List<String> type. If parsing throws, or returns
            // null so that addAll throws, the exception is caught and the list stays empty.
            blockedPostIds.addAll(GsonHolder.getInstance().getGson().fromJson(blockedListJson, new StringListTypeToken(this).getType()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        rv2.setLayoutManager(new LinearLayoutManager(context));
        // CommentAdapter starts on the comments list. Later, showComments hands it each new result
        // through setList.
        commentAdapter = new CommentAdapter(comments);
        rv2.setAdapter(commentAdapter);

        // Pictures are laid out in a grid three columns wide.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        pictureAdapter = new PictureAdapter();
        rv1.setAdapter(pictureAdapter);

    }

    @Override
    protected void setupToolbar(final Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("帖子详情", true);

        // The click given to setBackButton opens the same one-item attached menu as the overflow
        // button, anchored to the toolbar and handled by ReportDialogListener.
        setBackButton(2131100028, v -> {
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
            builder.atView(toolbar);
            String[] items = {"举报"};
            int[] icons = {2131624153};
            builder.asAttachList(items, icons, new ReportDialogListener(this)).show();
        });
    }


    @Override
    protected int getContentViewResId() {
        return 2131492979;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoManager.pause();
    }

    /**
     * This also runs after returning from ShareActivity or from the background. Detail and
     * comments then reload, and the comment request shows the loading dialog again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取token
        token = UserPrefs.getToken(context);

        //加载帖子的详情内容
        loadPostDetail(postId);

        //加载评论内容
        loadComments(postId);

    }


    //帖子评论
    public void loadComments(String id) {


        // Always asks for page 1 of the post's comments.
        RequestBuilder builder = new RequestBuilder();

        builder.setFunc("moreComments");
        builder.put("postsid", id);
        builder.put("page", 1);

        String params = builder.sign();

        // The presenter shows the loading dialog and requests the comment list.
        presenter.loadComments(params);

    }

    //帖子详情
    public void loadPostDetail(String id) {
        // The detail request goes through presenter.praisePost, which calls the service's
        // getPostDetail and hands success to ShowDetailConsumer.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("details");
        builder.put("token", token);
        builder.put("postsid", id);
        String params = builder.sign();

        presenter.praisePost(params);
    }

    public void showToast(String message) {

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    private void likePost(String id, String type) {

        // type is "check" or "cancel", set by toggleLike. presenter.collectPost sends it, and
        // PostSuccessConsumer or PostErrorConsumer handles the reply.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("post_likes");
        builder.put("token", token);
        builder.put("postsid", id);
        builder.put("type", type);

        String params = builder.sign();

        presenter.collectPost(params);
    }

    /**
     * A static entry point that lets ReportReasonHandler reach the private sendReport.
     */
    static void submitReport(PostContentActivity activity, String postId, int userId, String reason) {
        activity.sendReport(postId, userId, reason);
    }

    private void sendReport(String postId, int userId, String reason) {
        // Sent through presenter.deletePost, whose submit call hands success to MessageConsumer.
        // userId here is the post's author, not the signed-in user.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("report");
        builder.put("token", token);
        builder.put("posts_id", postId);
        builder.put("reported_user_id", userId);
        builder.put("reason", reason);

        String param = builder.sign();

        presenter.deletePost(param);
    }

    /**
     * A static wrapper around the private sendViewCount. The caller passes the token in instead of
     * it being read from the field.
     */
    static void submitViewCount(PostContentActivity activity, String token, String postId) {
        activity.sendViewCount(token, postId);
    }

    private void sendViewCount(String token, String postId) {
        // Takes the same presenter.deletePost path as reports.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("view_counter");
        builder.put("token", token);
        builder.put("postsid", postId);
        String params = builder.sign();

        presenter.deletePost(params);

    }

    private void followUser(int userId) {
        // Goes through presenter.reportPost, whose get call is answered by ShowTextConsumer. Only
        // followid is sent, with no follow or unfollow flag.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        builder.put("followid", userId);

        String params = builder.sign();

        presenter.reportPost(params);
    }

    @Override
    protected PostContentPresenter createPresenter() {
        return new PostContentPresenterImpl();
    }

    @Override
    public void showLoading() {
        // Of the presenter methods here, only loadComments calls this.
        LoadingDialog.showLoading(this);

    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // The presenter's error consumers, such as PostErrorConsumer, call this. It toasts the
        // server message and does not use errorCode.
        showToast(errorMessage);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * MessageConsumer forwards the replies to report and view-count requests here, and the body
     * leaves the screen unchanged.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showComments(List<Comments> list) {
        commentAdapter.setList(list);
    }

    @Override
    public void showDetail(Detail detail) {

        // Each call replaces postInfo with the server copy, so follow and like states changed
        // locally are replaced by whatever this detail reports.
        postInfo = detail.postsInfo;
        tvName.setText(postInfo.username);
        tvLocation.setText(postInfo.city);
        // gender 1 gets one icon, and any other value gets the other.
        tvSex.setBackgroundResource(postInfo.gender == 1 ? 2131624164 : 2131624163);
        tvTime.setText(DateTimeUtils.formatTimeAgo(postInfo.create_time));
        tvContent.setText(postInfo.text);
        tvCircleName.setText(postInfo.circlename);
        tvViews.setText("浏览量：" + postInfo.views);
        // likeCount restarts from the server's count here, so local ±1 changes last only until the
        // next reload.
        likeCount = postInfo.likes;
        btnLike.setText(likeCount + "");

        tvCommentNum.setText(detail.postsInfo.comment);

        // INVISIBLE keeps the button's space in the layout when the viewer wrote the post. userId
        // is a long, so the int author id is widened for the comparison.
        tvFollow.setVisibility(userId==postInfo.userid?View.INVISIBLE:View.VISIBLE);
        if (TextUtils.equals(postInfo.follow_status, "1")) {
            tvFollow.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131100024));
            tvFollow.setText("已关注");
        } else {
            tvFollow.setTextColor(androidx.core.content.ContextCompat.getColor(context, 2131100012));
            tvFollow.setText("关注TA");
        }

        if (TextUtils.equals(postInfo.likes_status, "1")) {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231073);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131231071);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLike.setCompoundDrawables(drawable, null, null, null);
        }

        ImageLoader.loadWithPlaceholder(context, postInfo.avatar, 2131624180,
                2131624179, ivHeadView, 3);

        // poststype 1 takes the video branch, which shows the player and hides the picture grid.
        // Any other value shows the grid and hides the player.
        if (postInfo.poststype ==1) {
            videoPlayer.setVisibility(View.VISIBLE);
            rv1.setVisibility(View.GONE);

            videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

            RotateInFullscreenController controller = new RotateInFullscreenController(context);
            ImageView imageView = controller.getThumb();
            ImageLoader.load(context, postInfo.videoList.cover, imageView, 1);
            int level = UserPrefs.getUserLevel(context);

            boolean limit = false;
            // For level 1, setLimit is skipped. For other levels the limit is on only when the
            // viewer is not the author, blockedPostIds holds at least userAge ids and this post's
            // id is not among them. Example: userAge 3 with three other ids listed gives true; if
            // this post's id is one of them, it gives false.
            if(level!=1){
                limit = userId != postInfo.userid && blockedPostIds.size() >= userAge && !blockedPostIds.contains(postInfo.id);
                controller.setLimit(limit);
            }
            controller.setEnableOrientation(true);//打开自动旋转
            controller.setTitle("");
            // The player gets the URL returned by VideoCacheManager.getProxyUrl instead of the raw
            // file address.
            String videoUrl = VideoCacheManager.getInstance(context).getProxyUrl(postInfo.videoList.file);
            //设置视频地址
            videoPlayer.setUrl(videoUrl);
            //设置视频控制器
            videoPlayer.setVideoController(controller);

            // PlayStateListener receives the same level and controller that were set up above.
            videoPlayer.setOnVideoViewStateChangeListener(new PlayStateListener(this, level, controller));
        }
        else {
            videoPlayer.setVisibility(View.GONE);
            rv1.setVisibility(View.VISIBLE);

            //图片内容展示
            pictureAdapter.setList(postInfo.picList);
            //图片点击放大
            pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Collects each picture's file in adapter order, so the tapped position lines up
                // with the viewer's list. The viewer pages through all of them, and
                // GlideImageLoader loads the images.
                List<Detail.Picture> total = pictureAdapter.getData();
                List<Object> list = new ArrayList<>();
                for (Detail.Picture picture : total) {
                    list.add(picture.file);
                }

                new com.lxj.xpopup.XPopup.Builder(context)
                        .asImageViewer((ImageView) view, position, list, -1, -1, -1, false
                                , new ImageSrcViewListener(this), new GlideImageLoader())
                        .show();
            });

        }
    }


    @Override
    public void createComment(String message) {
        // Called with the server's reply to a new comment. It toasts the reply and reloads page 1
        // of the comments.
        showToast(message);
        loadComments(postId);
    }

    /**
     * The image loader given to the XPopup image viewer: loadImage fills each page, and
     * getImageFile fetches an image as a file.
     */
    class GlideImageLoader implements com.lxj.xpopup.interfaces.XPopupImageLoader {

        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so images load at full resolution
            // instead of being resized to the view.
            com.bumptech.glide.Glide.with(imageView).load(uri)
                    .apply(new com.bumptech.glide.request.RequestOptions().override(Integer.MIN_VALUE))
                    .into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            File cacheFile = null;
            try {
                com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(context).asFile();
                requestBuilder.load(uri);
                // submit().get() blocks the calling thread until Glide has the file. Any failure
                // is caught, and null is returned.
                cacheFile = requestBuilder.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cacheFile;
        }
    }

    public void postComment(final String token, final String posts, final String message) {
        // ReportSubmitHandler passes in this activity's token. presenter.createComment sends the
        // request through the service's submit call.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("createComment");
        builder.put("token", token);
        builder.put("postsid", posts);
        builder.put("message", message);
        String params = builder.sign();

        presenter.createComment(params);
    }

    public static void start(Context context, String id) {
        // Stores the post id under "id", the extra that initView reads.
        Intent intent = new Intent(context, PostContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}

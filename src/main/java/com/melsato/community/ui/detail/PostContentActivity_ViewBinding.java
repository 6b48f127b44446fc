/*
 * Binds PostContentActivity's views and click handlers to the inflated layout, and undoes that
 * later. The constructor first lets BaseViewActivity_ViewBinding bind its part, then looks up each
 * view by id, casts it and stores it straight into the activity's package-visible fields. The five
 * clickable views also get a listener object and are kept in fields here. unbind works in order:
 * it clears the activity's fields, detaches and drops the five listeners, then calls super.unbind.
 * Because target4 is nulled on the first unbind, the binding can be undone only once.
 */
package com.melsato.community.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.dueeeke.videoplayer.player.VideoView;

public class PostContentActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    private PostContentActivity target4;
    
    /**
     * These five references are kept so that unbind can remove the listeners.
     */
    private View followView;
    private View likeView;
    private View shareView;
    private View commentView;
    private View moreView;

    public PostContentActivity_ViewBinding(PostContentActivity target, View source) {
        super(target, source);
        this.target4 = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // description string names the field in that error.
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", AppCompatImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.btnHomeUser = Utils.findRequiredViewAsType(source, R.id.btn_home_user, "field 'btnHomeUser'", RelativeLayout.class);

        View view;
        // Follow, like and share need both a field and a listener. Each view is found once, cast,
        // then given ClickListenerOne, Two or Three in turn.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
        followView = view;
        view.setOnClickListener(new ClickListenerOne(this, target));

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", AppCompatTextView.class);
        target.btnCircle = Utils.findRequiredViewAsType(source, R.id.btn_circle, "field 'btnCircle'", LinearLayout.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onClick'");
        target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", AppCompatTextView.class);
        likeView = view;
        view.setOnClickListener(new ClickListenerTwo(this, target));

        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
        target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", AppCompatTextView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new ClickListenerThree(this, target));

        // btn_comment and btn_more have no field in the activity, so only their listeners are
        // attached.
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
        commentView = view;
        view.setOnClickListener(new ClickListenerFour(this, target));

        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new ClickListenerFive(this, target));
    }

    @Override
    public void unbind() {
        PostContentActivity target = this.target4;
        // A second unbind fails here instead of reaching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target4 = null;


        target.ivHeadView = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvLocation = null;
        target.tvTime = null;
        target.btnHomeUser = null;
        target.tvFollow = null;
        target.tvContent = null;
        target.videoPlayer = null;
        target.rv1 = null;
        target.tvCircleName = null;
        target.btnCircle = null;
        target.tvViews = null;
        target.btnLike = null;
        target.tvCommentNum = null;
        target.tvCommentsNum = null;
        target.rv2 = null;
        target.btnShare = null;


        // The listeners were built with this binding and the activity, so they are detached before
        // the view references are dropped.
        followView.setOnClickListener(null);
        followView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        // The base class is unbound last, after this class's own bindings.
        super.unbind();
    }
}

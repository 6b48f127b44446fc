/*
 * A bottom popup that lists a post's comments and lets the user send a new one. onCreate reads the
 * saved token, binds the title, list, input and send views, and shows the post's comment count. It
 * wires the close, input-watcher and send handlers, attaches a CommentAdapter over the shared
 * comments list, and requests page 1. loadComments and createComment each build a signed
 * RequestBuilder string and run the call on the RxJava io scheduler. They deliver the result on
 * the main thread to CommentCountCallback or CreateCommentCallback, each of which gets this popup.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Comments;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.adapter.CommentAdapter;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentPopup extends BottomPopupView {

    RecyclerView recyclerView;

    Post post;
    AppCompatTextView commentCountView;
    AppCompatTextView anchorView;
    CommentAdapter commentAdapter;

    /**
     * This same list instance is handed to CommentAdapter in onCreate, so the list and the adapter
     * share one backing collection.
     */
    List<Comments> comments = new ArrayList<>();

    private String token;
    OnCommentCountListener listener;

    EditText inputEdit;
    TextView sendView;

    Context context;

    /**
     * Built at field initialisation with a reference to this popup, before the constructor body
     * runs.
     */
    Handler handler = new CommentHandler(this);

    public CommentPopup(@NonNull Context context, Post post, AppCompatTextView anchorView) {
        super(context);
        this.post = post;
        this.anchorView = anchorView;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_popup;
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getWindowHeight(context); e.g. 2000 gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Read here rather than in the constructor; the send handler uses this value, so it only
        // has a token once onCreate has run.
        token = UserPrefs.getToken(getContext());

        recyclerView = findViewById(R.id.id_comment_recycler_view);
        commentCountView = findViewById(R.id.id_comment_title_view);
        inputEdit = findViewById(R.id.id_comment_input_edit);
        sendView = findViewById(R.id.id_comment_input_send);

        // The post's numeric comment count is joined to a fixed suffix label to form the title
        // text.
        commentCountView.setText(post.comment + "条评论");

        findViewById(R.id.id_comment_popup_close_view).setOnClickListener(new CloseClickListener(this));
        inputEdit.addTextChangedListener(new CommentInputWatcher(this));
        sendView.setOnClickListener(view -> {
            // Leading and trailing whitespace is trimmed, then the text is sent with the stored
            // token and this post's id.
            String message = inputEdit.getText().toString().trim();
            createComment(token, post.id, message);
        });

        commentAdapter = new CommentAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(commentAdapter);
        // Called last, once the adapter is attached, always for page 1 of this post.
        loadComments(post.id);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface OnCommentCountListener {
        void onCommentCount(int commentCount);
    }

    public void setListener(OnCommentCountListener listener) {
        this.listener = listener;
    }


    /**
     * Builds a "moreComments" request with postsid and a fixed page of 1, and sign() turns it into
     * the request string. The network work runs on io, and CommentCountCallback receives the
     * response on the main thread.
     */
    final void loadComments(String postsId) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("moreComments");
        requestBuilder.put("postsid", postsId);
        requestBuilder.put("page", 1);
        String request = requestBuilder.sign();
        UploadManager.getInstance().getService().getCommentList(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentCountCallback(this));
    }


    /**
     * Like loadComments, but uses the "createComment" function and sends the token, post id and
     * message through submit(). The result goes to CreateCommentCallback on the main thread.
     */
    public void createComment(String token, String postsId, String text) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("createComment");
        builder.put("token", token);
        builder.put("postsid", postsId);
        builder.put("message", text);
        String request = builder.sign();
        UploadManager.getInstance().getService().submit(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateCommentCallback(this));
    }

}

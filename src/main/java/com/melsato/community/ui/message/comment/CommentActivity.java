/*
 * Shows the comment notices for the stored token as a paged list, and opens the post or the
 * commenter's page on tap. onResume reads the token and loads page 1. The refresh and load-more
 * listener classes reset or advance the package-visible page field and call loadComments, which
 * signs a request and hands it to the presenter. The presenter's subscribers answer through
 * showComments or showError, then hideLoading. showComments reads page again to choose between
 * replacing and appending, so page must already hold the requested page when results arrive.
 */
package com.melsato.community.ui.message.comment;

import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Discuss;
import com.melsato.community.ui.message.adapter.DiscussAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommentActivity extends BaseMvpViewActivity<CommentPresenter> implements CommentView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    DiscussAdapter adapter;
    /**
     * One-based page index shared with the listener classes: onResume and CommentRefreshListener
     * set it to 1, and CommentLoadMoreListener adds 1.
     */
    int page = 1;
    @BindColor(R.color.list_bg)
    int grey;
    /**
     * Refreshed from UserPrefs on every resume; the listener classes read this field rather than
     * UserPrefs.
     */
    String token;

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.comment_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("评论", true);
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).color(grey).sizeResId(R.dimen.divider_small).build());
        adapter = new DiscussAdapter();
        rv.setAdapter(adapter);
        //UI点击事件
        adapter.setOnItemClickListener(new CommentUserClickListener(this));
        // Child-view taps go to the post, and whole-row taps go to the commenter's home page.
        adapter.setOnItemChildClickListener(new CommentPostClickListener(this));
        layout.setOnRefreshListener(new CommentRefreshListener(this));
        layout.setOnLoadMoreListener(new CommentLoadMoreListener(this));
    }

    @Override
    public void showComments(List<Discuss> comments) {
        // Twenty items count as a full page. A page of 20 keeps load-more on for the next page,
        // while 7 items, or 0 from a page past the end, mark the list finished and switch the
        // footer off.
        if (comments.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // The page value decides between replacing and appending. Page 1 replaces the list; later
        // pages append to it.
        if (page == 1) {
            layout.finishRefresh();
            adapter.setNewInstance(comments);
        } else {
            // Ends the load-more footer opened by CommentLoadMoreListener.
            layout.closeHeaderOrFooter();
            adapter.addData(comments);
        }
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = UserPrefs.getToken(context);
        // Resets to the first page so a resume replaces the list instead of appending to it.
        page = 1;
        loadComments(token, page);
    }

    /**
     * Package-visible so the listener classes can call it. It takes page as an argument, so
     * callers must update the page field first for showComments to see the same value.
     */
    void loadComments(String token, int page) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("comment_notice");
        builder.put("token", token);
        builder.put("page", page);
        String sign = builder.sign();
        presenter.loadComments(sign);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Screen listing like notices in pages: it reloads page 1 on each resume, asks LikePresenterImpl
 * for a signed request per page, and renders results in showLikes, replacing the list for page 1
 * and appending otherwise. Helper listener classes share its page and token fields, so refresh
 * resets page to 1 and load-more raises it before calling loadPage.
 */
package com.melsato.community.ui.message.like;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Like;
import com.melsato.community.ui.message.adapter.LikeNoticeAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class LikeActivity extends BaseMvpActivity<LikePresenter> implements LikeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    LikeNoticeAdapter adapter;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    @BindColor(R.color.colorDivider)
    int grey;
    /**
     * Set to 1 on each resume and on refresh; LikeLoadMoreListener raises it before each further
     * request.
     */
    int page = 1;
    String token;

    @Override
    protected LikePresenter createPresenter() {
        return new LikePresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(mContext).color(grey).sizeResId(R.dimen.divider_height).build());
        adapter = new LikeNoticeAdapter();
        rv.setAdapter(adapter);
        // Tapping a row opens the liker's home page; tapping a child view in a row opens the liked
        // post.
        adapter.setOnItemClickListener(new LikeUserClickListener(this));
        adapter.setOnItemChildClickListener(new LikePostClickListener(this));
        layout.setOnRefreshListener(new LikeRefreshListener(this));
        //上拉加载更多
        layout.setOnLoadMoreListener(new LikeLoadMoreListener(this));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on every resume, and then the list is reloaded from page 1.
        token = UserPrefs.getToken(mContext);
        page = 1;
        loadPage(token, page);
    }

    @Override
    public void showError(int code, String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Short toast, used by showError for every error code.
     */
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLikes(List<Like> likes) {
        // A page holding fewer than 20 items is taken as the last one: with 7 items load-more is
        // ended and disabled, with 20 it stays enabled so the next pull asks for page + 1.
        if (likes.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // page holds the number last requested, so page 1 (resume or refresh) replaces the
        // adapter's data and ends the refresh animation, while page 3 appends and closes the
        // footer.
        if (page == 1) {
            layout.finishRefresh();
            adapter.setNewInstance(likes);
        } else {
            adapter.addData(likes);
            layout.closeHeaderOrFooter();
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LikeActivity.class));
    }

    /**
     * Builds the request for the like_notice function with token and page, signs it into one
     * parameter string, and passes it to the presenter, which shows loading and subscribes.
     */
    void loadPage(String token, int page) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("like_notice");
        builder.put("token", token);
        builder.put("page", page);
        String params = builder.sign();
        presenter.loadLikes(params);
    }

}

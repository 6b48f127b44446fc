/*
 * Lists the posts the user received likes on, in a paged, refreshable list. A refresh resets page
 * to 1 and a load-more increments it. Either one sends a signed self_posts_likes request through
 * the presenter. showPosts then replaces or appends the list depending on page, finishes the
 * matching refresh state and turns load-more on or off. Every resume triggers a refresh.
 */
package com.melsato.community.ui.mine.fabulous;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.entity.Fans;
import com.melsato.community.entity.SelPosts;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * 获赞
 */
public class FabulousActivity extends BaseMvpViewActivity<FabulousPresenter> implements FabulousView {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.layout)
    SmartRefreshLayout layout;

    private String token;
    /**
     * The page number is 1-based. showPosts reads it to tell a first page from an appended one.
     */
    private int page = 1;

    private void requestLikedPosts() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("self_posts_likes");
        builder.put("token", token);
        builder.put("page", page);

        String sentParams = builder.sign();

        presenter.loadLikedPosts(sentParams);
    }

    FabulousAdapter adapter;

    @Override
    protected void initView() {
        // The token is read once here and reused for every page request.
        token = UserPrefs.getToken(context);

        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FabulousAdapter();

        rv.setAdapter(adapter);

        ViewUtils.addDividerDecoration(context, rv, DensityUtils.dpToPx(context, 1.0F), ContextCompat.getColor(context, R.color.line_half_height));

        //空数据占位
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        // The adapter shows this view in place of rows when its list is empty.
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When isRapidRepeat returns true the click is ignored.
            if (DateTimeUtils.isRapidRepeat()) return;

            Fans fans = (Fans) adapter.getItem(position);
        });

        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;

            requestLikedPosts();
        });

        layout.setOnLoadMoreListener(refreshLayout -> {
            // page is incremented before the request, so after page 1 a load-more asks for page 2.
            page++;

            requestLikedPosts();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reloads page 1, and that page replaces what was shown.
        layout.autoRefresh();
    }

    @Override
    protected FabulousPresenter createPresenter() {
        return new FabulousPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_fabulous;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setTitle2("获赞", true);
    }

    @Override
    public void showPosts(SelPosts posts) {
        // A page with fewer than 20 items counts as the last one. For example, 7 items end
        // load-more, while 20 keep it on until a later, shorter page arrives.
        if (posts.getList().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();

            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);

            layout.setEnableLoadMore(true);
        }

        // A refresh, where page is 1, replaces the list; any other page is appended.
        if (page == 1) {
            layout.finishRefresh();
            adapter.setList(posts.getList());
        } else {
            layout.finishLoadMore();
            adapter.addData(posts.getList());
        }
    }

    @Override
    public void showError(int code, String msg) {

    }
}

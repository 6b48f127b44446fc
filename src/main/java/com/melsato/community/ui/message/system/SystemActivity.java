/*
 * Shows the system notice list with pull-to-refresh and load-more paging. The page field tracks
 * the page last requested: resume and refresh reset it to 1, and load-more increments it. loadPage
 * builds the request string that the presenter fetches. The presenter answers through showMessages
 * or showError, and both read page, so each reply is applied against whatever page was last
 * requested.
 */
package com.melsato.community.ui.message.system;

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
import com.melsato.community.entity.SystemMessage;
import com.melsato.community.ui.message.adapter.SystemMessageAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SystemActivity extends BaseMvpViewActivity<SystemPresenter> implements SystemView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.m_layout)
    SmartRefreshLayout layout;
    @BindColor(R.color.grey_600)
    int grey;
    /**
     * Starts at 1. showMessages replaces the list when page is 1 and appends for any later page.
     */
    int page = 1;

    /**
     * Set from UserPrefs in onResume. The refresh and load-more listeners read this field at call
     * time.
     */
    String token;
    SystemMessageAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_system;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("系统通知", true);
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(grey)
                .sizeResId(R.dimen.divider_left_margin)
                .build());
        adapter = new SystemMessageAdapter();
        rv.setAdapter(adapter);
        layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the reply replaces the list instead of appending
                // to it.
                page = 1;
                loadPage(token, page);
            }
        });
        layout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; showError steps it back if the load fails.
                page++;
                loadPage(token, page);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is reread on every resume, and the list is reloaded from page 1.
        token = UserPrefs.getToken(context);
        page = 1;
        loadPage(token, page);
    }

    /**
     * Puts the system_notice function, token and page into a RequestBuilder. It turns them into
     * one parameter string with sign() and hands that string to the presenter, which shows the
     * loading dialog.
     */
    private void loadPage(String token, int page) {
        RequestBuilder b = new RequestBuilder();
        b.setFunc("system_notice");
        b.put("token", token);
        b.put("page", page);
        String param = b.sign();
        presenter.fetchMessages(param);
    }

    @Override
    protected SystemPresenter createPresenter() {
        return new SystemPresenterImpl();
    }

    @Override
    public void showMessages(List<SystemMessage> list) {
        // a page shorter than 20 items is the last one
        if (list.size() < 20) {
            // Both the adapter's load-more module and the refresh layout's footer are switched, so
            // neither offers another page. For example, 20 items keeps loading on, and 7 turns it
            // off.
            adapter.getLoadMoreModule().loadMoreEnd();
            this.layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            this.layout.setEnableLoadMore(true);
        }
        if (page == 1) {
            this.layout.finishRefresh();
            adapter.setNewInstance(list);
        } else {
            // Later pages append to the list that page 1 set.
            adapter.addData(list);
            this.layout.closeHeaderOrFooter();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int code, String error) {
        // Only pages above 1 are stepped back. A failed refresh keeps page at 1, and a failed load
        // of page 3 returns to 2, so the next load-more retries page 3.
        if (page > 1) {
            page--;
        }
        this.layout.closeHeaderOrFooter();
        showToast(error);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }
}

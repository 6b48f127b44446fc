/*
 * Shows a paged follow list and lets the user toggle following from each row. followType comes
 * from the launch extras and picks the request function. onResume reads the token and loads page
 * 1; the refresh and load-more lambdas reset or advance page, and loadFollows signs the request
 * for FollowPresenter2. Results return through showFollows, which replaces or appends by page, or
 * through showFollowsError, which steps page back. FollowItemClickListener flips a row locally and
 * then calls setFollowStatus with the shared token.
 */
package com.melsato.community.ui.message.follow;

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
import com.melsato.community.entity.Follow;
import com.melsato.community.ui.message.adapter.FollowAdapter;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FollowActivity extends BaseMvpViewActivity<FollowPresenter> implements FollowView, LoadMoreModule {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    FollowAdapter adapter;
    @BindColor(R.color.list_bg)
    int grey;
    /**
     * One-based page index; being private, only this class's lambdas, onResume and
     * showFollowsError change it.
     */
    private int page = 1;
    /**
     * Read once in initView. The value 1002 selects the focus_notice function; any other value
     * selects list_user_follow.
     */
    int followType;
    String token;
    /**
     * One flag for the whole screen: the state the last status tap set. Each row decides from its
     * own Follow item's follow_status.
     */
    boolean followed = true;

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter2();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.follow_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("关注", true);
    }

    @Override
    protected void initView() {
        // The launching intent needs an extras bundle. A bundle without the key gives 0, which
        // loads list_user_follow.
        followType = getIntent().getExtras().getInt("followType", 0);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).color(grey).sizeResId(R.dimen.divider_small).build());
        adapter = new FollowAdapter();
        rv.setAdapter(adapter);
        layout.setOnRefreshListener(refreshLayout -> {
            // Closes the header 500 ms later whatever the request does, since showFollows has no
            // finish call of its own.
            refreshLayout.finishRefresh(500);
            page = 1;
            loadFollows(token, followType, page);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            // Same timed close for the footer. page is advanced here and stepped back by
            // showFollowsError if the load fails.
            refreshLayout.finishLoadMore(500);
            page++;
            loadFollows(token, followType, page);
        });
        adapter.setOnItemChildClickListener(new FollowItemClickListener(this));
    }

    @Override
    public void showFollows(List<Follow> follows) {
        // A page under 20 items ends paging: 20 items keep load-more on, while 5 or 0 turn the
        // footer off.
        if (follows.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }

        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            adapter.setNewInstance(follows);
        } else {
            adapter.addData(follows);
        }
    }

    @Override
    public void showFollowsError() {
        // Example: a failed page 3 sets page to 2, so the next load-more asks for 3 again; page 1
        // stays 1.
        if (page > 1) {
            page--;
        }
        layout.closeHeaderOrFooter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = UserPrefs.getToken(context);
        // The token is reread on each resume for the listeners and setFollowStatus. The list is
        // reloaded from page 1 so it is replaced, not appended.
        page = 1;
        loadFollows(token, followType, page);
    }

    /**
     * 加载列表
     */
    private void loadFollows(String token, int followType, int pageNo) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc(followType == 1002 ? "focus_notice" : "list_user_follow");
        builder.put("token", token);
        builder.put("page", pageNo);
        String sign = builder.sign();
        presenter.requestFollowList(sign);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * 关注
     */
    final void setFollowStatus(int followid, String token) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", token);
        // The request carries only the token and the other user's id, with no target state, so the
        // same call serves both follow and unfollow taps.
        builder.put("followid", followid);
        String sign = builder.sign();
        presenter.requestFollowing(sign);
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
}

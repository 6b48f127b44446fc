/*
 * Shows a paged follow list, opened through start with a followType, where each row can be
 * followed or unfollowed. onResume reads the token and loads page 1. The refresh and load-more
 * lambdas reset or advance page and call loadFollows, which signs the request for
 * FollowPresenter2. showFollows replaces or appends by page and closes the matching header or
 * footer, while showFollowsError steps page back. FollowMsgItemClickListener flips a row before
 * calling setFollowStatus with the shared token, and an empty-state view stands in when the list
 * has no rows.
 */
package com.melsato.community.ui.message.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FollowMsgActivity extends BaseMvpViewActivity<FollowPresenter> implements FollowView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    FollowAdapter adapter;
    @BindColor(R.color.list_bg)
    int grey;
    /**
     * One-based page index, changed only by the lambdas, onResume and showFollowsError.
     */
    private int page = 1;
    int followType;
    String token;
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
        // start always puts followType. An intent from elsewhere without the key gives 0, which
        // requests list_user_follow.
        followType = getIntent().getExtras().getInt("followType", 0);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).color(grey).sizeResId(R.dimen.divider_small).build());
        adapter = new FollowAdapter();
        rv.setAdapter(adapter);
        //空列表占位视图
        View notDataView = LayoutInflater.from(context).inflate(R.layout.empty_textview, null);
        // The adapter shows this view while its data is empty, for example after page 1 returns no
        // items.
        adapter.setEmptyView(notDataView);
        layout.setOnRefreshListener(refreshLayout -> {
            // There is no timed finish here: showFollows closes the header, or showFollowsError
            // does on failure.
            page = 1;
            loadFollows(token, followType, page);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadFollows(token, followType, page);
        });
        //UI点击事件
        adapter.setOnItemChildClickListener(new FollowMsgItemClickListener(this));
    }

    @Override
    public void showFollows(List<Follow> follows) {
        // Twenty items keep load-more on; 12 or 0 mark the end and disable the footer.
        if (follows.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        //非1002类型的列表统一标记为已关注
        if (followType != 1002) {
            // Forcing "1" makes the first tap on such a row take the unfollow branch in
            // FollowMsgItemClickListener.
            for (Follow follow : follows) {
                follow.follow_status = "1";
            }
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            // Closes the refresh header for page 1; the else branch closes the load-more footer
            // instead.
            layout.finishRefresh();
            adapter.setNewInstance(follows);
        } else {
            adapter.addData(follows);
            layout.finishLoadMore();
        }
    }

    @Override
    public void showFollowsError() {
        // Example: a failed page 4 puts page back to 3, so the next load-more requests 4 again.
        if (page > 1) {
            page--;
        }
        layout.closeHeaderOrFooter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = UserPrefs.getToken(context);
        // The token is reread on each resume, and the list is reloaded from page 1.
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
        // Only token and followid are sent; the row's new state lives in the Follow item the click
        // listener changed.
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

    /**
     * Stores type under the followType key that initView reads back.
     */
    public static void start(Context context, int type) {
        Bundle b = new Bundle();
        Intent i = new Intent(context, FollowMsgActivity.class);
        b.putInt("followType", type);
        i.putExtras(b);
        context.startActivity(i);
    }
}

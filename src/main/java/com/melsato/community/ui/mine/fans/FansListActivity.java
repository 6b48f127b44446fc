/*
 * Lists the user's fans, with pull-to-refresh and paging. loadFans and followUser turn the token
 * and arguments into a signed RequestBuilder string and hand it to the presenter. The presenter's
 * consumers call back into showFans, showError and hideLoading. The page field is shared by the
 * refresh listeners, onResume and showFans. showFans reads it to choose between replacing and
 * appending, so it must still hold the requested page when the response arrives.
 */
package com.melsato.community.ui.mine.fans;

import android.content.Context;
import android.content.Intent;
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
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Fans;
import com.melsato.community.ui.mine.adapter.FansAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FansListActivity extends BaseMvpActivity<FansListPresenter> implements FansListView  {

    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Page last requested. A value of 1 makes the next showFans replace the list, and higher
     * values make it append.
     */
    private int page = 1;
    FansAdapter adapter;
    /**
     * Set in onResume before the first load and reused by refresh, load-more and follow requests.
     */
    String token;
    @BindColor(R.color.grey)int grey;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener((v)->finish());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FansAdapter();
        rv.setAdapter(adapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_divider_view,null);
        adapter.addHeaderView(view);

        adapter.setOnItemChildClickListener(new FansFocusClickListener(this));
        layout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the response replace the list rather than append to it.
            page = 1;
            loadFans(token,page);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so showFans sees 2, 3 and so on, and appends.
            page++;
            loadFans(token,page);
        });
    }



    @Override
    public void showFans(List<Fans> fans) {
        // A page shorter than 20 is taken as the last one. For example, 12 items end load-more,
        // while exactly 20 keep it on. A total that is a multiple of 20 therefore ends only after
        // one more request returns 0 items.
        if(fans.size()<20){
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        }else{
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // Page 1 covers both pull-to-refresh and the reload in onResume. Each one stops the
        // refresh indicator and replaces the data.
        if( page == 1 ){
            layout.finishRefresh();
            adapter.setNewData(fans);
        }else{
            layout.finishLoadMore();
            adapter.addData(fans);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on resume, which replaces the list.
        token = UserPrefs.getToken(mContext);
        page = 1;
        loadFans(token,page);
    }

    public void showToast(String s) {
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FansListActivity.class));
    }

    @Override
    protected FansListPresenter createPresenter() {
        return new FansListPresenterImpl();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }
    @Override
    public void showError(int errorMsg, String errorContent) {
        showToast(errorContent);
    }

    /**
     * Builds and signs a set_user_follow request from the token and the target user's id.
     * FansFocusClickListener calls it after toggling a row.
     */
    final void followUser(int followid,String token){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token",token);
        builder.put("followid",followid);
        String sign = builder.sign();
        presenter.followUser(sign);
    }
    /**
     * Signs a list_user_fans request for one page. The result arrives later in showFans, or as an
     * error toast.
     */
    private void loadFans(String token , int page){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("list_user_fans");
        builder.put("token",token);
        builder.put("page",page);
        String sign = builder.sign();
        presenter.loadFans(sign);
    }
}

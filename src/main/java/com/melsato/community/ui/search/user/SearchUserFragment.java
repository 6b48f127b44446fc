/*
 * Shows paged user search results for a keyword and lets the user open a profile or toggle
 * following. search() and the pull-to-refresh and load-more listeners all go through requestUsers,
 * which signs a search_user request and hands it to the presenter; the presenter's consumers call
 * back showUsers, showError and hideLoading. The page field is shared between sending and
 * receiving: showUsers reads it to decide whether a response replaces the list or is appended to
 * it.
 */
package com.melsato.community.ui.search.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.User;
import com.melsato.community.ui.search.users.SearchUserAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SearchUserFragment extends BaseMvpFragment<SearchUserPresenter> implements SearchUserView {

    private String keyword;

    /**
     * Current page, starting at 1; reset by refresh and search, incremented by load-more.
     */
    private int page = 1;

    @BindView(R.id.rv_users)
    RecyclerView rv;

    @BindColor(R.color.grey)
    int grey;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout layout;

    SearchUserAdapter adapter;

    private String token;
    /**
     * Id passed in through newInstance's "id" argument and read in initView.
     */
    int userId;

    public static SearchUserFragment newInstance(int id){
        Bundle bundle = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 关注/取消关注
     */
    final void followUser(int userId){
        // Builds a signed set_user_follow request with the session token and target id; the
        // presenter shows the loading dialog and sends it.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token",token);
        builder.put("followid",userId);
        String sign = builder.sign();
        presenter.showFollowSuccess(sign);
    }

    @Override
    public void showFollowSuccess(String str) {

    }

    @Override
    protected void initView() {
        // The token is read once here, so every later request from this fragment reuses it.
        token = UserPrefs.getToken(getActivity());
        userId = getArguments().getInt("id");

        // 初始化数据列表
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(grey)
                .sizeResId(R.dimen.height_line_divider)
                .build());
        adapter = new SearchUserAdapter();
        rv.setAdapter(adapter);

        // 设置数据列表子项内容点击事件
        adapter.setOnItemClickListener(new SearchUserItemClickListener(this));
        adapter.setOnItemChildClickListener(new SearchUserChildClickListener(this));

        // Refresh restarts at page 1 with the last searched keyword; load-more asks for the next
        // page, for example page 2 after a first search.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestUsers(token, page, "user", keyword);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            requestUsers(token, page, "user", keyword);
        });
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 搜索
     */
    public void search(String keyword) {
        this.keyword = keyword;
        // The keyword is stored even when empty, so later refresh or load-more calls send that
        // empty keyword; only the immediate request is skipped.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        // 新的关键字从第一页开始
        page = 1;
        requestUsers(token, page, "user", keyword);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    protected SearchUserPresenter createPresenter() {
        return new SearchUserPresenterImpl();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    /**
     * 搜索用户
     * @param token 授权令牌
     * @param page  页码
     */
    private void requestUsers(String token, int page, String type, String keyword){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("search_user");
        builder.put("token", token);
        builder.put("page", page);
        builder.put("type", type);
        builder.put("keyword", keyword);
        String sign = builder.sign();
        presenter.searchUsers(sign);
    }

    @Override
    public void showUsers(List<User> user) {
        // Page 1 replaces the list and ends the refresh animation; any later page, for example 3
        // after two load-mores, is appended and ends load-more.
        if(page == 1) {
            adapter.setNewInstance(user);
            layout.finishRefresh();
        } else {
            layout.finishLoadMore();
            adapter.addData(user);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }
}

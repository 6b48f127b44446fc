/*
 * Shows the circles of one type in a two-column staggered grid with pull-to-refresh. The type id
 * comes from the arguments, and the list reloads on every resume, with a freshly read token, and
 * on each pull. Requests are built and signed here and passed to the presenter, whose consumers
 * call back showCircleTypes and hideLoading. Row and join taps go to the two listener classes,
 * which call back showToast and joinCircle.
 */
package com.melsato.community.ui.circle_type.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle_type.adapter.CircleTypeAdapter;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TypeChildFragment extends BaseMvpFragment<TypeChildPresenter> implements TypeChildView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout layout;
    @BindColor(R.color.dark_grey)
    int grey;

    CircleTypeAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter is built on this list; later loads replace its data through setList rather than
     * editing this list.
     */
    List<CircleType>circleTypes= new ArrayList<>();
    int typeId;
    /**
     * Set in onResume before each load, so pull-to-refresh and join requests use the token read on
     * the latest resume.
     */
    String token;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_type;
    }

    /**
     * The type id is stored under "type_id"; initView reads it back and falls back to 0 if it is
     * missing.
     */
    public static TypeChildFragment newInstance(int typeId){
        Bundle bundle= new Bundle();
        TypeChildFragment fragment = new TypeChildFragment();
        bundle.putInt("type_id",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {

        typeId= getArguments().getInt("type_id",0);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(grey)
                .sizeResId(R.dimen.divider_width)
                .build());
        adapter= new CircleTypeAdapter(circleTypes);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new CircleTypeClickListener(this));
        adapter.setOnItemChildClickListener(new JoinClickListener(this));
        // The lambda reads typeId and token when the pull fires, not when the listener is set, so
        // it picks up the token stored by the latest onResume.
        layout.setOnRefreshListener(refreshLayout -> loadCircleList(typeId,token));
        // loadMoreEnd marks the list as complete and setEnableLoadMore(false) turns off pull-up
        // loading, so pull-down refresh is the only way to reload; all circles come in one request
        // with a limit of "99".
        adapter.getLoadMoreModule().loadMoreEnd();
        layout.setEnableLoadMore(false);

    }



    @Override
    public void showCircleTypes(List<CircleType> listList) {

        adapter.setList(listList);
        layout.finishRefresh();
    }

    @Override
    public void onJoinCircleSuccess(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        token= UserPrefs.getToken(getActivity());
        loadCircleList(typeId,token);
    }

    @Override
    public void showError(int n, String err) {

    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected TypeChildPresenter createPresenter() {
        return new TypeChildPresenterImpl();
    }
    private void loadCircleList(int typeId,String token){
        final RequestBuilder builder = new RequestBuilder();
        builder.setFunc("circleList");
        builder.put("token", token);
        // Example: typeId 0 sends type "recommend", and any other id, such as 3, sends "focus".
        builder.put("type",typeId == 0 ? "recommend" : "focus");
        builder.put("limit", "99");
        builder.put("order", "");
        // sign() turns the collected func and fields into the one parameter string the presenter
        // sends; nothing else from the builder is passed on.
        String params = builder.sign();
        presenter.getCircleTypes(params);
    }

    /**
     * Sends the circle id, the current token and the caller's type ("cancel" or "check" from
     * JoinClickListener) as a signed circle_join request.
     */
    final void joinCircle(int circleId, String type) {
        final RequestBuilder builder = new RequestBuilder();
        builder.setFunc("circle_join");
        builder.put("circleid", circleId);
        builder.put("token", token);
        builder.put("type", type);
        String params = builder.sign();
        presenter.joinCircle(params);
    }


    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }
}

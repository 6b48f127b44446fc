/*
 * Shows the user's bills as a paged list that can be pulled down to refresh or scrolled to load
 * more, filtered by order type and by month. The refresh and load-more listeners set page and call
 * loadBills. loadBills builds a signed request from page, endTime and orderType and hands it to
 * the presenter. The presenter answers through showBills or showError, which update the adapter
 * and close whichever refresh or load-more is running. The type dialog and the month picker change
 * the shared filter fields, and onResume triggers a refresh each time the screen returns.
 */
package com.melsato.community.ui.wallet.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.entity.Bill;
import com.melsato.community.ui.wallet.adapter.BillAdapter;
import com.melsato.community.utils.DateTimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged bill list filtered by order type and by month. Filter changes write the new field value
 * before calling layout.autoRefresh(), so any request that follows reads it.
 */
public class BillActivity extends BaseMvpViewActivity<BillPresenter> implements BillView{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindColor(R.color.text_grey)
    int grey;
    /**
     * Holds Bill.Data rows, which is the type the item click casts to. showBills replaces its list
     * on page 1 and appends to it on later pages.
     */
    BillAdapter adapter;
    private com.bigkoo.pickerview.view.TimePickerView pvTime;
    /**
     * Sent as order_type with every request. It starts at 0, the type the dialog lists first, and
     * changes only through the dialog callback.
     */
    private int orderType = 0;
    List<Bill> bills = new ArrayList<>();
    /**
     * Page index starting at 1. Page 1 means the response replaces the list, and any higher page
     * is appended. Load-more raises it before the request, and showError lowers it again when a
     * load-more fails, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Year-month string sent as end_time. It starts as whatever formatYearMonth(null) returns and
     * is changed only by the picker callback.
     */
    private String endTime;
    private BillDialogFragment billTypeDialog;


    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                        .color(grey)
                        .sizeResId(R.dimen.divider).build());
        adapter = new BillAdapter();
        rv.setAdapter(adapter);
        // The adapter shows this view whenever its list is empty, for example after page 1 comes
        // back with no bills.
        View adapterEmpty = View.inflate(context, R.layout.hint_no_list_view, null);
        TextView tv_hint = adapterEmpty.findViewById(R.id.tv_hint);
        tv_hint.setText("暂时还没有账单哦~");
        adapter.setEmptyView(adapterEmpty);
        for (int i = 0; i < 10; i++) {
            bills.add(new Bill());
        }
        // Resetting to page 1 makes showBills replace the list instead of appending to it.
        layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadBills();
        });
        // loadBills reads page while it builds the request, so the increment has to come before
        // the call.
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadBills();
        });
        // The detail screen takes both ids as strings, so each value is concatenated onto an empty
        // string.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bill.Data data = ((BillAdapter)adapter).getItem(position);
            BillDetailsActivity.start(context,""+data.getRelation_order_id(),""+data.getOrder_type());
        });
        // The label and the query month are built from the same null argument, so both describe
        // the same month on the first load.
        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        endTime = DateTimeUtils.formatYearMonth(null);
        // Builds pvTime here. onClick calls pvTime.show() directly, so the picker must exist
        // before the time label can be tapped.
        initTimePicker();
        // The dialog is created once and reused. The listener sets orderType before
        // layout.autoRefresh(), so the next request carries the new type.
        billTypeDialog = new BillDialogFragment((type) -> {
            orderType = type.getType();
            tv_type.setText(type.getTitle()+"交易类型");
            layout.autoRefresh();
        });
    }

    @OnClick({R.id.tv_type, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // getDialog() returns null until the fragment has created its dialog. In that case
                // the fragment is shown through the fragment manager; otherwise its existing
                // dialog is shown again.
                if (billTypeDialog.getDialog() == null) {
                    billTypeDialog.show(getSupportFragmentManager(), "billType");
                } else {
                    billTypeDialog.getDialog().show();
                }
                billTypeDialog.setSelectedType(orderType);
                break;
            case R.id.tv_time:
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView. The first page therefore
        // loads here, and the list reloads when the user returns from the detail screen.
        layout.autoRefresh();
    }

    /**
     * Requests page size 20, the same number showBills uses to decide whether more pages exist.
     * The base-class field channel is sent as the token.
     */
    private void loadBills() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("getNews");
        builder.put("token", channel);
        builder.put("page", page);
        builder.put("num", "20");
        builder.put("end_time", endTime);
        builder.put("order_type", orderType);
        // sign() turns the collected parameters into the single string that the presenter passes
        // to the service.
        String params = builder.sign();
        presenter.requestBills(params);
    }

    @Override
    public void showBills(List<Bill> bills) {
        // An empty response empties the adapter on page 1, and returns before the
        // replace/append branch below.
        if (bills.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
            if (layout.isLoading()) {
                layout.finishLoadMore();
            }
            if (layout.isRefreshing()) {
                layout.finishRefresh();
            }
            if (page == 1) {
                adapter.setList(new ArrayList<>());
            }
            return;
        } else if (bills.get(0).getList().size() < 20 || bills.get(0).getList().isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
        // The page number decides whether to replace or append, and which indicator to stop:
        // refresh for page 1, load-more for the rest.
        if (page == 1) {
            adapter.setList(bills.get(0).getList());
            layout.finishRefresh();
        } else {
            adapter.addData(bills.get(0).getList());
            layout.finishLoadMore();
        }
    }

    public void showToast(String meg) {
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenterImpl();
    }

    /**
     * Lowers page only when a load-more was running, which undoes its increment. A failed refresh
     * leaves page at 1.
     */
    @Override
    public void showError(int code, String message) {
        showToast(message);
        if (layout.isLoading()) {
            page--;
            layout.finishLoadMore();
        }
        if (layout.isRefreshing()) {
            layout.finishRefresh();
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("我的账单",true);
    }

    private void initTimePicker() {
        // 时间选择器，只显示年和月
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            // The chosen date sets both the query month and the label before layout.autoRefresh().
            endTime = DateTimeUtils.formatYearMonth(date.getTime());
            tv_time.setText(DateTimeUtils.formatYearMonthCn(date.getTime()));
            layout.autoRefresh();
        }).setTimeSelectChangeListener(new PickerTimeSelectListener(this))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isDialog(true)
                .setOnCancelClickListener(new PickerCancelListener(this))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
                .build();
        // The picker's dialog is restyled only when it exists. Its container is stretched across
        // the bottom, and its window gets a dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, anchored at the bottom. The side margins are zeroed below so the picker
            // runs edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}

/*
 * Shows the user's task income for one month as a paged record list plus a total amount that can
 * be passed on to the cash screen. initView wires the list, the refresh layout and the month
 * picker. onResume and each month choice call layout.autoRefresh, whose refresh listener sets page
 * to 1 and calls requestIncomeList. Load-more increments page and requests again. Responses reach
 * showIncome through IncomeLoadConsumer, which replaces or appends records and switches load-more
 * off after a short page. page and endTime are the shared state every request reads.
 */
package com.melsato.community.ui.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.entity.Fans;
import com.melsato.community.entity.TaskIncome;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;

public class TasKIncomeActivity extends BaseViewActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;

    private DayTaskRecordAdapter adapter;

    /**
     * Page sent with each request. It starts at 0 until the first refresh sets it to 1; showIncome
     * uses it to choose between replacing and appending.
     */
    private int page = 0;

    /**
     * Month sent as end_time. It is set in initView and replaced by each picker selection.
     */
    private String endTime;
    /**
     * Last total_bonus from a successful response, handed to CashActivity; it stays 0 until one
     * arrives.
     */
    private double mTotal_bonus = 0;
    /**
     * Always two decimals, e.g. 12.5 is shown as "12.50".
     */
    private DecimalFormat dfMoney = new DecimalFormat("0.00");
    private TimePickerView pvTime;

    @SuppressLint("CheckResult")
    private void requestIncomeList() {
        // Builds a signed taskBills request from the token, the selected month and the current
        // page.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("taskBills");
        builder.put("token", UserPrefs.getToken(context));
        builder.put("end_time", endTime);
        builder.put("page", page);
        // doOnTerminate runs on success and on error alike, so neither the refresh nor the
        // load-more spinner is left running.
        UploadManager.getInstance().getService().taskBills(builder.sign())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnTerminate(() -> {
                    layout.finishRefresh();
                    layout.finishLoadMore();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // A failed later page steps back so the next load-more asks for it again, e.g.
                    // page 3 fails and becomes 2, then load-more requests 3 again. Page 1 is never
                    // lowered.
                    if (page > 1) {
                        page--;
                    }
                })
                .subscribe(new IncomeLoadConsumer(this),new IncomeErrorConsumer(this) );
    }

    private void initTimePicker() {
        // This is the only place endTime changes. A chosen date updates both the request month and
        // the label, then calls layout.autoRefresh(), the same call onResume makes.
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            endTime = DateTimeUtils.formatYearMonth(date.getTime());
            tv_time.setText(DateTimeUtils.formatYearMonthCn(date.getTime()));
            layout.autoRefresh();
        });

        builder.setTimeSelectChangeListener(new TimeChangeListener(this));
        // Only the year and month wheels are shown, matching the year-month value stored in
        // endTime.
        builder.setType(new boolean[]{true, true, false, false, false, false});
        // Labels the two visible wheels; the four hidden wheels get empty labels.
        builder.setLabel("年", "月", "", "", "", "");
        builder.isDialog(true);
        builder.setOnCancelClickListener(new CancelTimeClickListener(this));
        builder.setItemVisibleCount(5);
        builder.setLineSpacingMultiplier(2.0f);
        builder.setOutSideCancelable(true);
        pvTime = builder.build();

        // In dialog mode the picker container is stretched to full width and pinned to the bottom,
        // and the window gets the picker animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.PickerAnim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private void initTitle() {
        setTitle2("任务收入",true);
    }

    @Override
    protected void initView() {
        // Label and endTime come from the same null argument, so they describe one month before
        // any pick.
        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        endTime = DateTimeUtils.formatYearMonth(null);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DayTaskRecordAdapter();
        rv.setAdapter(adapter);
        // The adapter shows this layout when the list is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.include_load_to_nor, null);
        adapter.setEmptyView(view);

        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }
            Fans model = (Fans) adapter1.getItem(position);

        });

        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every refresh restarts at page 1, so showIncome replaces the list rather than
                // appending to it.
                page = 1;
                requestIncomeList();
            }
        });
        layout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before the request. A failed request moves page back to
                // the previous value.
                page++;
                requestIncomeList();
            }
        });

        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        initTitle();
        initTimePicker();
        // The same pvTime built in initTimePicker is reused for every tap, so initTimePicker must
        // run before this listener can fire.
        tv_time.setOnClickListener(v -> pvTime.show());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_task_income;
    }

    @OnClick({R.id.tv_money_draw})
    public void onClick(View v) {
        // Repeated taps inside DateTimeUtils' rapid-repeat window are dropped, on top of the
        // debounce in IncomeViewClickListener.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        // The amount is sent as text; before any successful load it is "0.0".
        CashActivity.start(context,String.valueOf(mTotal_bonus),2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen reloads on every resume, and the refresh listener resets page to 1 first.
        layout.autoRefresh();
    }

    /**
     * Called by IncomeLoadConsumer on the main thread, only for a code-1 response.
     */
    void showIncome(TaskIncome income) {
        mTotal_bonus = income.getTotal_bonus();
        tv_money.setText(dfMoney.format(income.getTotal_bonus()));
        // Page 1 replaces the records; later pages append, e.g. the second load-more adds page 3
        // beneath pages 1 and 2.
        if (page == 1) {
            adapter.setList(income.getDayTaskRecord());
        } else {
            adapter.addData(income.getDayTaskRecord());
        }

        // Fewer than 20 records marks the last page and ends load-more on both the adapter and the
        // layout; a page of 20 or more turns it back on.
        if (income.getDayTaskRecord().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
            layout.setEnableLoadMore(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            layout.setEnableLoadMore(true);
        }
    }

}

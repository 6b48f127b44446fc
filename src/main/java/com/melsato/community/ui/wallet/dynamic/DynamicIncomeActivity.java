/*
 * Shows income records for a chosen month. initView puts the current month into both the on-screen
 * label and selectedTime, sets up the list, pull-to-refresh and the month picker. onResume then
 * sends a "taskBills" request with selectedTime as end_time, on every resume. Confirming a month
 * in the picker rewrites selectedTime and the label but sends nothing, so the new month is used by
 * the next request.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.melsato.community.http.response.mResponse;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class DynamicIncomeActivity extends BaseViewActivity {

    /**
     * Built once in initTimePicker; its dialog container and window are re-laid out so the picker
     * sits at the bottom of the screen.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Year-month value sent as end_time, made by formatYearMonth, while tv_time shows the
     * formatYearMonthCn form of the same date.
     */
    private String selectedTime;

    private DynamicIncomeAdapter adapter;
    /**
     * Starts at 0, is set to 1 on refresh and goes up by one on each load-more.
     */
    private int pageIndex = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(2131297340)
    SmartRefreshLayout layout;

    @Override
    protected int getContentViewResId() {
        return 2131493002;
    }

    /**
     * Builds the request parameters, signs them, runs the call on the io scheduler and delivers
     * the response on the main thread.
     */
    @SuppressLint("CheckResult")
    private void loadIncomeBills() {
        RequestBuilder params = new RequestBuilder();
        params.setFunc("taskBills");
        params.put("token", UserPrefs.getToken(context));
        // Carries whichever month selectedTime holds at call time: the initView month until the
        // picker's confirm callback replaces it.
        params.put("end_time", selectedTime);
        // sign() is called only after every parameter has been put, so the signed body includes
        // the token and end_time.
        UploadManager.getInstance().getService().taskBills(params.sign())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<mResponse<TaskIncome>>) response -> {
                }, throwable -> {
                });
    }

    @SuppressLint("RestrictedApi")
    private void initToolbar() {
        setTitle2("动态收入", true);
    }

    private void initTimePicker() {
        //时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvCustomTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            selectedTime = DateTimeUtils.formatYearMonth(date.getTime());
            tv_time.setText(DateTimeUtils.formatYearMonthCn(date.getTime()));
        });
        pvCustomTime.setTimeSelectChangeListener(new DynamicTimeSelectListener(this));
        // Shows only the year and month wheels and hides day, hour, minute and second, matching
        // the year-month value stored in selectedTime.
        pvCustomTime.setType(new boolean[]{true, true, false, false, false, false});
        // Labels the two visible wheels; the four empty strings belong to the hidden ones.
        pvCustomTime.setLabel("年", "月", "", "", "", "");
        // Dialog mode is what lets getDialog below return a dialog to restyle.
        pvCustomTime.isDialog(true);
        pvCustomTime.setOnCancelClickListener(new DynamicCancelClickListener(this));
        pvCustomTime.setItemVisibleCount(5);
        pvCustomTime.setLineSpacingMultiplier(2f);
        pvCustomTime.setOutSideCancelable(true);

        timePicker = pvCustomTime.build();
        Dialog mDialog = timePicker.getDialog();
        // The dialog is only adjusted when one exists.
        if (mDialog != null) {

            // Full width, height of its content, anchored to the bottom, with zero side margins so
            // it runs edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(2131886813);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the activity behind the dialog to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    protected void initView() {

        // Label and selectedTime are both derived from a null date, so they start on the same
        // month.
        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        selectedTime = DateTimeUtils.formatYearMonth(null);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DynamicIncomeAdapter();
        rv.setAdapter(adapter);
        View headerLayout = LayoutInflater.from(context).inflate(2131493362, null);
        // The inflated layout becomes the adapter's empty view, shown while the list holds no
        // items.
        adapter.setEmptyView(headerLayout);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // isRapidRepeat filters out repeated taps before the item is read.
            if (!DateTimeUtils.isRapidRepeat()) {
                Fans mUser = (Fans) baseAdapter.getItem(position);

            }
        });

        // Neither refresh nor load-more sends a request here. Each only moves pageIndex and calls
        // its own finish method 500 ms later.
        layout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            layout.postDelayed(() -> layout.finishRefresh(), 500);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            layout.postDelayed(() -> layout.finishLoadMore(), 500);
        });
        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        initToolbar();
        // The picker is built after the views are bound, because its confirm callback writes
        // tv_time.
        initTimePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after the screen is created.
        loadIncomeBills();
    }

    /**
     * Receives the debounced clicks that DynamicIncomeClickListener forwards from the view bound
     * in DynamicIncomeActivity_ViewBinding.
     */
    @OnClick({2131297785})
    public void onClick(View mView) {
    }


}

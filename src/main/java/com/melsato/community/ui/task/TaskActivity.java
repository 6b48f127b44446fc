/*
 * Shows the new-task and day-task lists with a five-step progress display, and lets the user
 * accept tasks or collect a bonus. initView reads the token and asks TaskPresenter for the task
 * list. showTaskList then fills both adapters, sets the new-task button's icon, text, color and
 * click handling from newtask_status, and marks progress. A row tap or a button tap sends
 * taskReceive or bonusReceive through presenter.requestDayTaskRecords. On success the presenter
 * calls reloadTaskList, which fetches the list again. token and newTaskStatus are the state those
 * handlers read.
 */
package com.melsato.community.ui.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.dialog.TaskRedDialog;
import com.melsato.community.entity.TaskBean;
import com.melsato.community.entity.TaskListBean;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * 任务Activity
 */
public class TaskActivity extends BaseMvpActivity<TaskPresenter> implements TaskView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_new)
    RecyclerView rv_new;
    @BindView(R.id.tv_c_one)
    TextView tv_c_one;
    @BindView(R.id.tv_c_tow)
    TextView tv_c_tow;
    @BindView(R.id.tv_c_three)
    TextView tv_c_three;
    @BindView(R.id.tv_c_four)
    TextView tv_c_four;
    @BindView(R.id.tv_c_five)
    TextView tv_c_five;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_new_bt)
    TextView tv_new_bt;

    TaskAdapter newTaskAdapter,dayTaskAdapter;

    /**
     * Read once in initView and sent with every request.
     */
    String token;

    private int page = 1;
    /**
     * Last newtask_status received. It is 4 until the first list arrives; onClick reads it to
     * choose between taskReceive and bonusReceive.
     */
    private int newTaskStatus = 4;
    private TaskRedDialog redDialog;

    private void requestTaskList() {
        // The presenter shows loading, fetches the list and passes it to showTaskList.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("taskList");
        builder.put("token", token);
        presenter.requestTaskList(builder.sign());
    }

    private void initRecyclerViews(){
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv_new.setLayoutManager(new LinearLayoutManager(mContext));
        newTaskAdapter = new TaskAdapter();
        dayTaskAdapter = new TaskAdapter();
        rv.setAdapter(dayTaskAdapter);
        rv_new.setAdapter(newTaskAdapter);

        // Day-task rows choose by daytask_status: 4 sends taskReceive with the task id, 2 sends
        // bonusReceive with user_task_id, and any other status does nothing.
        dayTaskAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (DateTimeUtils.isRapidRepeat()) return;
            TaskBean item = (TaskBean) quickAdapter.getItem(position);
            if (item.getDaytask_status() == 4){
                requestTaskReceive(""+item.getId());
            }else if (item.getDaytask_status() == 2){
                requestBonusReceive(""+item.getUser_task_id());
            }
        });

        // New-task rows always send taskReceive with the task id, whatever their status.
        newTaskAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (DateTimeUtils.isRapidRepeat()) return;
            TaskBean item = (TaskBean) quickAdapter.getItem(position);
            requestTaskReceive(""+item.getId());
        });
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setTop(StatusBarUtils.getStatusBarHeight(this));
    }


    /**
     * Both receive requests go through requestDayTaskRecords; they differ only in func and in
     * which id fills ids.
     */
    private void requestBonusReceive(String pt_ids){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bonusReceive");
        builder.put("token", token);
        builder.put("ids", pt_ids);
        presenter.requestDayTaskRecords(builder.sign());
    }

    private void requestTaskReceive(String task_ids){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("taskReceive");
        builder.put("token", token);
        builder.put("ids", task_ids);
        presenter.requestDayTaskRecords(builder.sign());
    }

    /**
     * The presenter calls this after a successful receive.
     */
    @Override
    public void reloadTaskList() {
        requestTaskList();
    }

    @Override
    protected void initView() {
        // token must be set before requestTaskList, which reads it.
        token = UserPrefs.getToken(mContext);
        redDialog = new TaskRedDialog();
        initToolbar();
        initRecyclerViews();
        requestTaskList();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_task;
    }

    @OnClick({R.id.tv_new_bt})
    public void onClick(View v) {
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        // Status 4 accepts every new task at once with ids joined by commas, e.g. ids 3 and 7 give
        // "3,7". Any other status joins user_task_id values for bonusReceive. An empty list yields
        // "".
        if (newTaskStatus == 4){
            String task_ids = newTaskAdapter.getData().stream().map(taskBean -> "" + taskBean.getId()).collect(Collectors.joining(","));
            requestTaskReceive(task_ids);
        }else {
            String pt_ids = newTaskAdapter.getData().stream().map(taskBean -> "" + taskBean.getUser_task_id()).collect(Collectors.joining(","));
            requestBonusReceive(pt_ids);
        }
    }



    public void showToast(String text) {
        ToastUtils.showToast(mContext,text);
    }

    @Override
    protected void setStatuBar() {
        StatusBarUtils.setStatusBar(mContext, toolbar);
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenterImpl();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    private void highlightSteps(View... views) {
        // Each view is cast to TextView, so only TextViews may be passed. Views are recolored,
        // never reset.
        for (View view : views) {
            view.setBackgroundResource(R.drawable.bg_red_circle);
            ((TextView) view).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @BindColor(R.color.grey)
    int grey;

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showTaskList(TaskListBean data) {
        // Stored before the views change, so a later onClick uses the status the button shows.
        newTaskStatus = data.getNewtask_status();
        // Each adapter gets its own ArrayList copy, so adapter edits leave data's lists untouched.
        newTaskAdapter.setList(new ArrayList<>(data.getNewTask()));
        dayTaskAdapter.setList(new ArrayList<>(data.getDayTask()));

        //当前新手任务的完成状态
        int newIconId = R.drawable.ic_task_pending;
        if (data.getNewtask_status() == 4){
            newIconId = R.drawable.ic_task_receive;
        }else if (data.getNewtask_status() == 1){
            newIconId = R.drawable.ic_task_bonus;
        }
        tv_new_bt.setBackgroundResource(newIconId);
        // Only statuses 4 and 1 keep a click handler. Any other status removes it, so the button
        // ignores taps.
        if (data.getNewtask_status() == 4 || data.getNewtask_status() == 1){
            tv_new_bt.setOnClickListener(this::onClick);
        }else {
            tv_new_bt.setOnClickListener(null);
        }

        String newBtnText = "进行中";
        // Text follows the same status: 2, 4 and 1 have their own labels, and any other value
        // keeps the default.
        if (data.getNewtask_status() == 2){
            newBtnText = "已完成";
        }else if (data.getNewtask_status() == 4){
            newBtnText = "领取任务";
        }else if (data.getNewtask_status() == 1){
            newBtnText = "领取奖励";
        }
        //当前状态是进行中或者已完成、都用灰色字体，否则用白色火星icon字体
        int newTextColor;
        if (data.getNewtask_status() == 4 || data.getNewtask_status() == 1){
            newTextColor = R.color.colorMars;
        }else {
            newTextColor = R.color.grey_text;
        }
        tv_new_bt.setTextColor(ContextCompat.getColor(mContext,newTextColor));
        tv_new_bt.setText(newBtnText);
        // Shown as a count over five, e.g. 3 gives "3/5".
        tv_end.setText(data.getProgress_bar() + "/5");
        // Steps map to bar percentages and highlight that many circles: 5→100, 4→85, 3→60, 2→40,
        // 1→15. Any other value leaves the bar and circles unchanged.
        if (data.getProgress_bar() == 5) {
            highlightSteps(tv_c_one, tv_c_tow, tv_c_three, tv_c_four, tv_c_five);
            progressBar.setProgress(100);
        }else if (data.getProgress_bar() == 4) {
            progressBar.setProgress(85);
            highlightSteps(tv_c_one, tv_c_tow, tv_c_three, tv_c_four);
        } else if (data.getProgress_bar() == 3) {
            progressBar.setProgress(60);
            highlightSteps(tv_c_one, tv_c_tow, tv_c_three);
        } else if (data.getProgress_bar() == 2) {
            progressBar.setProgress(40);
            highlightSteps(tv_c_one, tv_c_tow);
        } else if (data.getProgress_bar() == 1) {
            progressBar.setProgress(15);
            highlightSteps(tv_c_one);
        }
    }
}

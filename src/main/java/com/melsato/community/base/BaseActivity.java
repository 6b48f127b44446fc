/*
 * Base for activities that fixes the setup order in onCreate. It records the activity as mContext,
 * inflates the subclass layout, registers with AppManager, binds ButterKnife views, creates the
 * loading dialog, paints the status bar white, and then calls the initP and initView hooks.
 * onResume forces portrait. onDestroy removes the activity from AppManager and unregisters it from
 * EventBus only if it was registered, so subclasses may opt in to events through initEventBus.
 */
package com.melsato.community.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.utils.AppManager;
import com.melsato.community.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    //上下文
    public Activity mContext;


    /**
     * Created in onCreate; show and hide return early while it is null, so calling them before
     * onCreate does nothing.
     */
    private MessageDialog2 cLoadingDialog;

    /**
     * 封装了dialog
     */
    private void setDialog() {
        cLoadingDialog = new MessageDialog2(mContext, "加载中");
        cLoadingDialog.setCancelable(false);
        cLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 封装了StatusBarUtils2 且集中在BaseActivity
     */
    protected void setStatuBar() {
        StatusBarUtils.applyStatusBarColor(mContext, Color.WHITE, true);
    }

    /**
     * 初始化Presenter方法
     */

    protected void initP() {

    }

    /**
     * eventbus注册
     */
    protected void initEventBus() {
        // EventBus rejects registering the same subscriber twice, so repeated calls are guarded
        // here.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    /**
     * 配置页面内容
     *
     * @return R.layout.xxxx
     */
    protected abstract int getContentViewResId();

    /**
     * 初始化控件方法
     */
    protected abstract void initView();

    /**
     * 显示dialog
     */
    protected void showLoadingDialog() {
        if (cLoadingDialog == null) {
            return;
        }
        cLoadingDialog.show();
    }

    /**
     * 隐藏dialog
     */
    protected void hideLoadingDialog() {
        if (cLoadingDialog == null) {
            return;
        }
        cLoadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind and initView, which look up views inside
        // it.
        setContentView(getContentViewResId());
        AppManager.getInstance().addActivity(mContext);
        ButterKnife.bind(mContext);
        setDialog();
        setStatuBar();
        initP();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        // Portrait is requested only when another orientation is set, so an activity that is
        // already portrait is not asked again on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(mContext);
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }
}

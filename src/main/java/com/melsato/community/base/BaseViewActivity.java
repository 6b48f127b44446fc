/*
 * Base for activities with a toolbar. onCreate sets the layout, records context, registers with
 * AppManager, binds ButterKnife (the toolbar and three colors), reads the saved token into
 * channel, styles the status bar, installs the toolbar as the action bar, and builds the loading
 * dialog before calling initP and initView. Every layout must contain the toolbar id, because the
 * generated binding requires it. Helpers cover snackbars, a tinted back button, a themed title
 * header, keyboard hiding on home, and portrait locking on resume.
 */
package com.melsato.community.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.utils.AppManager;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.zhaoss.weixinrecorded.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseViewActivity extends AppCompatActivity {
    public Activity context;


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * These color ints are filled by ButterKnife.bind in onCreate and stay 0 before then.
     */
    @BindColor(2131099970)
     protected int red;
    @BindColor(2131100069)
    protected int white;
    @BindColor(R.color.black)
    protected int black;

    /**
     * Read once from UserPrefs.getToken in onCreate, so later token changes are not reflected
     * here.
     */
    public String channel;

    private MessageDialog2 loadingDialog;

    /**
     * Anchored on the toolbar, so this works only after onCreate has bound it.
     */
    public void showSnackbar(final String s) {
        Snackbar.make(toolbar, s, Snackbar.LENGTH_SHORT).show();
    }


    private void setDialog() {
        loadingDialog = new MessageDialog2(context, "加载中");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Pads the toolbar, switches to light status bar mode, then sets the status bar color; it uses
     * the bound toolbar, so it must run after bind.
     */
    protected void setStatuBar() {
        StatusBarUtils.setToolbarPadding(context, toolbar);
        StatusBarUtils.setLightStatusBar(context, true);
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, 2131100069), 0);//修改颜色

    }


    /**
     * 初始化Presenter方法
     */
    protected void initP() {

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
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 隐藏dialog
     */
    protected void hideLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bind, because binding throws when the required toolbar view is
        // missing.
        setContentView(getContentViewResId());
        context = this;
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        channel = UserPrefs.getToken(this);
        setStatuBar();
        setupToolbar(toolbar);
        setDialog();
        initP();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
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
        AppManager.getInstance().removeActivity(this);
        // context is this activity, so this undoes any registration a subclass made with either
        // reference.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // On the home item, the keyboard is hidden first, and the superclass then handles the
        // selection as usual.
        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtils.hideKeyboard(context, toolbar);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats the toolbar's up arrow as a back press, returning to the previous screen rather than
     * a declared parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * color is a color resource id, which is resolved here before tinting the drawable and setting
     * the click handler.
     */
    protected void setBackButton(int color, View.OnClickListener onClickListener) {
        ImageView backButton = findViewById(2131297451);
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, color));
        Drawable drawable = ContextCompat.getDrawable(context, 2131624081);
        backButton.setImageDrawable(ViewUtils.tintDrawable(drawable, colorStateList));
        backButton.setOnClickListener(onClickListener);
    }

    /**
     * isDark selects a matched icon and text color pair, and tapping the icon finishes the
     * activity. Any exception, such as a missing header view, is printed instead of crashing the
     * activity.
     */
    protected void setTitle2(String title2, boolean isDark) {
        try {
            TextView titleTextView = findViewById(2131297454);
            ImageView centerTextView = findViewById(2131297450);
            int darkWhite = isDark ? 2131624079 : 2131624080;
            int tintColor =  isDark ? 2131100028 :  2131100069;
            titleTextView.setTextColor(ContextCompat.getColor(context, tintColor));
            centerTextView.setImageDrawable(ContextCompat.getDrawable(context, darkWhite));
            centerTextView.setOnClickListener((n -> finish()));
            titleTextView.setText(title2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

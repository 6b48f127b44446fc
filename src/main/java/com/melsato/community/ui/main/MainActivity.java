/*
 * Main screen: it puts four content fragments into a pager that cannot be swiped, under a five-tab
 * bottom bar, keeps the message tab's unread badge in step with MainMsgEvent, and sends QR scan
 * results to user pages or group joining. Each onResume asks for user info, and onMineLoaded
 * stores it and, for a logged-in user without a socket connection, has SocketHandler connect after
 * a short delay. The floating button checks login status and real-name state before opening video
 * posting.
 */
package com.melsato.community.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Consts;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.MainMsgEvent;
import com.melsato.community.receiver.NetWorkStateReceiver;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.MessageFragment;
import com.melsato.community.ui.message.chat.JoinGroupActivity;
import com.melsato.community.ui.mine.MineFragment;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.square.SquareFragment;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.video.PostShortVideoActivity;
import com.melsato.community.ui.video.ShortVideoFragment;
import com.melsato.community.ui.view.BottomBar;
import com.melsato.community.ui.view.BottomBarTab;
import com.melsato.community.ui.view.NoScrollViewPager;
import com.melsato.community.utils.AppManager;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {

    /**
     * The same array serves both the check and the request, so posting opens only once every entry
     * is granted.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    SquareFragment squareFragment;

    @BindView(R.id.fab)
    ImageView fab;

    ShortVideoFragment shortVideoFragment;

    private BottomBar bottomBar;
    @BindView(R.id.no_scroll_viewpager)
    NoScrollViewPager noScrollViewpager;
    private MineFragment mineFragment;
    private MessageFragment messageFragment;
    private MainPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Page order is set in initView as short video, square, message, mine; the adapter gets this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the very first Back press always shows the exit hint.
     */
    private long lastBackPressTime;
    private NetWorkStateReceiver netWorkReceiver;
    /**
     * The tab labelled 消息; onMsgEvent writes unread counts to it.
     */
    private BottomBarTab messageTab;
    /**
     * Set only in onMineLoaded, where 1 means logged in; at 0 the floating button only asks the
     * user to log in.
     */
    int loginStatus;
    @BindView(R.id.mView)
    View mView;

    private String userToken;

    private SocketHandler handler = new SocketHandler(this);

    /**
     * Holding the activity through a WeakReference keeps queued messages from holding a destroyed
     * activity in memory.
     */
    private static class SocketHandler extends Handler {

        private final WeakReference<MainActivity> activityRef;

        private SocketHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = activityRef.get();
            if (msg.what == 1) {
                // After 200 ms the status is checked again, so a connection completed meanwhile is
                // not opened a second time.
                postDelayed(() -> {
                    if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                        Log.e("SocketEvent", "soket连接");
                        Log.e("SocketEvent", "soket连接token:" + UserPrefs.getToken(activity));
                        SocketManager.getInstance().connect(UserPrefs.getToken(activity), "");
                    }
                }, 200L);
            }
        }
    }

    private boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this, REQUIRED_PERMISSIONS);
    }

    private void setupViewPager() {
        // A limit of 5 is more than the four pages, so no fragment is destroyed when the page
        // changes.
        noScrollViewpager.setOffscreenPageLimit(5);
        pagerAdapter = new MainPagerAdapter(
                fragmentManager, 1, fragments, mContext);
        noScrollViewpager.setAdapter(pagerAdapter);
        // With swiping off, the page changes only through setCurrentItem calls.
        noScrollViewpager.setNoScroll(true);
        noScrollViewpager.setScrollAnim(false);
    }

    private void setupBottomBar() {
        // Five tabs against four pages, with an empty middle tab, so tab indexes cannot equal page
        // indexes one to one.
        bottomBar.addItem(new BottomBarTab(this, 2131624210, "抖贴"))
                .addItem(new BottomBarTab(this, 2131624212, "广场"))
                .addItem(new BottomBarTab(this, 0, ""))
                .addItem(new BottomBarTab(this, 2131624214, "消息"))
                .addItem(new BottomBarTab(this, 2131624216, "我的"));
        noScrollViewpager.setCurrentItem(0);
        bottomBar.setCurrentItem(0);
        messageTab = bottomBar.getItem(3);
        bottomBar.setOnTabSelectedListener(new MainTabListener(this));
    }

    /**
     * Confirming asks the presenter to check login with the stored token and user id; declining
     * only closes the dialog.
     */
    private void showRealNameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("您尚未实名验证，是否前往验证。")
                .setPositiveButton("前往验证", (dialogInterface, i) -> presenter.checkLogin(UserPrefs.getToken(mContext), String.valueOf(UserPrefs.getUserId(mContext))))
                .setNegativeButton("返回", (dialogInterface, i) -> {

                });
        builder.show();
    }

    /**
     * EasyPermissions calls this again once every permission for request 292 is granted; the check
     * then passes and posting opens.
     */
    @AfterPermissionGranted(292)
    private void audioRecordTask() {
        if (checkPermissions()) {
            // onActivityResult has no case for 5735, so this result reaches the default branch.
            startActivityForResult(new Intent(this, PostShortVideoActivity.class), 5735);
        } else {
            EasyPermissions.requestPermissions(this, this.getString(2131820935), 292, REQUIRED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted method
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The presenter receives the signed string of a user_info request built for the given token.
     */
    private void requestUserInfo(String token) {
        // 网络请求
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", token);
        String sign = builder.sign();
        presenter.fetchMineInfo(sign);
    }

    /**
     * Uses ScanActivity as the capture screen; the result comes back through onActivityResult.
     */
    public void openScanner() {

        IntentIntegrator launcher = new IntentIntegrator(this);
        launcher.setCaptureActivity(ScanActivity.class);
        launcher.initiateScan();
    }

    @Override
    protected void initP() {
        super.initP();
        // Runs after super.initP and binds the stored token with the stored device token.
        presenter.bindAccount(UserPrefs.getToken(mContext), UserPrefs.getDeviceToken(mContext));
    }

    @Override
    protected void initView() {

        // Pairs with the unregister in onDestroy; onMsgEvent receives no events before this point.
        EventBus.getDefault().register(this);
        userToken = UserPrefs.getToken(getApplicationContext());

        bottomBar = (BottomBar) findViewById(R.id.bottomBar);

        // fragmentManager and the fragment list must be filled before setupViewPager passes both
        // to the adapter.
        fragmentManager = getSupportFragmentManager();
        squareFragment = SquareFragment.newInstance();
        shortVideoFragment = ShortVideoFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        fragments.add(shortVideoFragment);
        fragments.add(squareFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
        setupBottomBar();
        setupViewPager();

        // The receiver is created once, then registered for connectivity changes.
        if (netWorkReceiver == null) netWorkReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkReceiver, filter);

        // Not logged in shows a toast; logged in with authentication "0" offers real-name
        // verification; otherwise permissions are checked and posting opens.
        fab.setOnClickListener(v -> {
            if (loginStatus == 1) {
                if (UserPrefs.getAuthentication(mContext).equals("0")) {
                    showRealNameDialog();
                } else {
                    audioRecordTask();
                }
            } else {
                ToastUtils.showToast(mContext, "请先登录");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 49374 is IntentIntegrator's own request code, the one initiateScan uses.
            case 49374:
                // A null Intent goes straight to the scan-failed toast.
                if (data != null) {
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        String content = scanResult.getContents();
                        if (content != null) {
                            // The content is split on id=, so text ending in id=42 opens user 42;
                            // content without id=, or with a part after it that is not a number,
                            // shows the invalid-code toast.
                            if (content.contains("http://")) {
                                String[] str = content.split("id=");
                                try {
                                    UserHomeActivity.start(mContext, 2, Long.parseLong(str[1]));
                                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                                    // A link without a numeric id is no user code.
                                    ToastUtils.showToast(mContext, "二维码无效");
                                }
                            } else {
                                Log.e("---content", content);
                                try {
                                    // Any other content must be JSON; optString does not throw on
                                    // missing keys, so only malformed JSON reaches the catch.
                                    JSONObject object = new JSONObject(content);
                                    String communityName = object.optString("name");
                                    String communityLink = object.optString("link");
                                    String communityRoomId = object.optString("roomId");
                                    //社群
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", communityName);
                                    bundle.putString("roomId", communityRoomId);
                                    bundle.putString("link", communityLink);
                                    Intent intent = new Intent(this, JoinGroupActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(mContext, "二维码无效");
                                }
                            }
                            // Returning here keeps the scanResult extra fallback below from also
                            // running.
                            return;
                        }
                    }
                    // Fallback when the integrator gives no contents: the extra named scanResult
                    // is read instead.
                    String value = data.getStringExtra("scanResult");
                    if (value != null) {
                        // Values containing FILE_BASE_URL use the same id= split; anything else
                        // must be JSON with a numeric id, and getLong throws JSONException if it
                        // is missing.
                        if (value.contains(Consts.FILE_BASE_URL)) {
                            String[] str = value.split("id=");
                            UserHomeActivity.start(mContext, 2, Long.parseLong(str[1]));
                        } else {
                            try {
                                JSONObject object = new JSONObject(value);
                                long userId = object.getLong("id");
                                UserHomeActivity.start(mContext, 2, userId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast(mContext, "二维码无效");
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(mContext, "扫码失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 ms shows the hint, a press at 11500 ms
        // exits, and one at 12500 ms would show the hint again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("------", "关闭soket连接");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MainMsgEvent event) {
        // Zero and negative counts both clear the badge; for example, -2 sets 0.
        if (event.getNum() > 0) {
            messageTab.setUnreadCount(event.getNum());
        } else {
            messageTab.setUnreadCount(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for user info again every time the activity resumes.
        requestUserInfo(UserPrefs.getToken(this));
    }

    @Override
    protected void setStatuBar() {
        super.setStatuBar();
        StatusBarUtils.applyStatusBarColor(mContext, getResources().getColor(2131100069), true);
    }

    @Override
    protected int getContentViewResId() {
        return 2131493115;
    }

    /*
     *开启主页面
     * */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void onCheckResult(CheckBean data) {
        RealPersonActivity.start(mContext, data);
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Each profile field goes into UserPrefs, so later reads, such as the floating button's
     * authentication check, see the latest values.
     */
    @Override
    public void onMineLoaded(Mine mine) {
        loginStatus = mine.login_status;
        UserPrefs.setLoginStatus(mContext, loginStatus);
        UserPrefs.setAvatar(mContext, mine.avatar);
        UserPrefs.setUserName(mContext, mine.username);
        UserPrefs.setGender(mContext, mine.gender);
        UserPrefs.setAuthentication(mContext, mine.authentication);
        // Only a logged-in user with no live socket sends message 1, and the handler checks the
        // status again before connecting.
        if (loginStatus == 1) {
            if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}

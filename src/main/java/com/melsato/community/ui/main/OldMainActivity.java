/*
 * Main screen with a radio-group tab bar that swaps four fragments in a single container and
 * restyles the bar for each tab. MainPresenterImpl feeds errors and loading state back through the
 * MainView methods. A network receiver and an EventBus subscription for unread-count badges are
 * registered in initView and released in onDestroy. The home button and the release area reach
 * onClick through OldMainActivity_ViewBinding; release requires login and otherwise offers a popup
 * that leads to LoginActivity. The back key returns to the discovery tab or runs a double-press
 * exit, timed by ExitDelayThread through the shared exitReady flag.
 */
package com.melsato.community.ui.main;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.event.MainMsgEvent;
import com.melsato.community.receiver.NetWorkStateReceiver;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.MessageFragment;
import com.melsato.community.ui.mine.MineFragment;
import com.melsato.community.ui.release.ReleaseActivity;
import com.melsato.community.ui.square.SquareFragment;
import com.melsato.community.ui.video.VideoFragment2;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.widget.BadgeHelper;
import com.melsato.community.widget.CustomPopup;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldMainActivity extends BaseMvpActivity<MainPresenter> implements MainView {
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRadioButtonHome)
    RadioButton mRadioButtonHome;
    @BindView(R.id.mRadioButtonDiscovery)
    RadioButton mRadioButtonDiscovery;
    @BindView(R.id.mRadioButtonAttention)
    RadioButton mRadioButtonAttention;
    @BindView(R.id.mRadioButtonProfile)
    RadioButton mRadioButtonProfile;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.sp)
    Space sp;

    /**
     * Tab fragments are created lazily on first selection, except videoFragment, which
     * showDefaultFragment creates; a null field means that tab's fragment has not been added yet.
     */
    private VideoFragment2 videoFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private SquareFragment squareFragment;
    /**
     * Badge drawn over the Space view sp; its number follows the latest MainMsgEvent count.
     */
    private BadgeHelper badgeHelper;
    /**
     * Registered for connectivity changes in initView and unregistered in onDestroy.
     */
    private NetWorkStateReceiver networkReceiver;

    @Override
    protected int getContentViewResId() {
        return 2131492971;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }


    @Override
    public void onMineLoaded(Mine mine) {

    }

    @Override
    public void showError(int code, String msg) {
        // Only the message is shown; the error code is ignored.
        showToast(msg);
    }

    @Override
    public void onCheckResult(CheckBean bean) {
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    protected void initView() {
        // Registering first lets onMsgEvent receive events for the activity's whole life;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The default fragment goes in with replace, which clears whatever the container held
        // before the tabs start adding fragments on top.
        showDefaultFragment();
        // Each checked change runs one transaction: hide every existing fragment, restyle the bar,
        // then add the chosen fragment the first time or show it after that, so only the chosen
        // fragment is left visible.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            updateTabStyle(checkedId);
            switch (checkedId) {
                case R.id.mRadioButtonHome:
                    if (squareFragment == null) {
                        squareFragment = SquareFragment.newInstance();
                        transaction.add(R.id.container, squareFragment);
                    } else {
                        transaction.show(squareFragment);
                    }
                    break;
                case R.id.mRadioButtonAttention:
                    if (messageFragment == null) {
                        messageFragment = MessageFragment.newInstance();
                        transaction.add(R.id.container, messageFragment);
                    } else {
                        transaction.show(messageFragment);
                    }
                    break;
                case R.id.mRadioButtonDiscovery:
                    if (videoFragment == null) {
                        transaction.add(R.id.container, videoFragment);
                    } else {
                        transaction.show(videoFragment);
                    }
                    break;
                case R.id.mRadioButtonProfile:
                    if (mineFragment == null) {
                        mineFragment = MineFragment.newInstance();
                        transaction.add(R.id.container, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                    break;
                default:
                    break;
            }
            // All the hide, add and show steps go into this single commit, so the switch is
            // applied as one unit.
            transaction.commit();
        });
        // Checking discovery after the listener is attached makes the listener run once, which
        // applies the dark tab style and shows the default video fragment.
        mRadioButtonDiscovery.setChecked(true);
        // The receiver is created only if absent; the same instance is later passed to
        // unregisterReceiver.
        if (this.networkReceiver == null) {
            this.networkReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        // The badge overlaps the Space placeholder and starts at zero until the first MainMsgEvent
        // arrives.
        badgeHelper = new BadgeHelper(this).setBadgeType(1).setBadgeOverlap(true, false);
        badgeHelper.bindToTargetView(sp);
        badgeHelper.setBadgeNumber(0);
    }

    /**
     * 设置默认显示的fragment
     */
    private void showDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // videoFragment is assigned here, and the discovery branch of the tab listener relies on
        // that to show it rather than add it.
        videoFragment = VideoFragment2.newInstance(0);
        transaction.replace(R.id.container, videoFragment);
        transaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened.
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (squareFragment != null) {
            transaction.hide(squareFragment);
        }
    }

    private void updateTabStyle(int checkedId) {
        // Discovery gets a dark bar: the group background and the divider share one color, the
        // other three tabs get their dark icons and a common text color, and the discovery label
        // gets the highlight color.
        if (checkedId == R.id.mRadioButtonDiscovery) {
            mRadioGroup.setBackgroundColor(ContextCompat.getColor(mContext, 2131099820));
            mRadioButtonHome.setTextColor(ContextCompat.getColor(mContext, 2131100069));
            mRadioButtonHome.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231115),
                    null,
                    null);
            mRadioButtonDiscovery.setTextColor(ContextCompat.getColor(mContext, 2131100012));
            mRadioButtonAttention.setTextColor(ContextCompat.getColor(mContext, 2131100069));
            mRadioButtonAttention.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231118),
                    null,
                    null);
            mRadioButtonProfile.setTextColor(ContextCompat.getColor(mContext, 2131100069));
            mRadioButtonProfile.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231121),
                    null,
                    null);
            // 分割线
            line.setBackgroundColor(ContextCompat.getColor(mContext, 2131099820));
        } else {
            // All other tabs get the light bar: every tab switches to its light icon, the divider
            // takes its own color, and the switch below highlights only the checked label.
            mRadioGroup.setBackgroundColor(ContextCompat.getColor(mContext, 2131100069));
            mRadioButtonHome.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231485),
                    null,
                    null);
            mRadioButtonDiscovery.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231484),
                    null,
                    null);
            mRadioButtonAttention.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231483),
                    null,
                    null);
            mRadioButtonProfile.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(mContext, 2131231486),
                    null,
                    null);
            // 分割线
            line.setBackgroundColor(ContextCompat.getColor(mContext, 2131099682));
            // The checked tab gets the same highlight color used for the discovery label in the
            // dark branch, and the other three, including discovery, get the plain color. For
            // example, checking profile highlights profile and gives home, discovery and attention
            // the plain color.
            switch (checkedId) {
                case R.id.mRadioButtonHome:
                    mRadioButtonHome.setTextColor(ContextCompat.getColor(mContext, 2131100012));
                    mRadioButtonDiscovery.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonAttention.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonProfile.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    break;
                case R.id.mRadioButtonAttention:
                    mRadioButtonHome.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonDiscovery.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonAttention.setTextColor(ContextCompat.getColor(mContext, 2131100012));
                    mRadioButtonProfile.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    break;
                case R.id.mRadioButtonProfile:
                    mRadioButtonHome.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonDiscovery.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonAttention.setTextColor(ContextCompat.getColor(mContext, 2131100028));
                    mRadioButtonProfile.setTextColor(ContextCompat.getColor(mContext, 2131100012));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles taps that OldMainActivity_ViewBinding routes from the home radio button and the
     * release area; a tap on home also checks that radio button, which separately triggers the tab
     * switch.
     */
    @OnClick({R.id.mRadioButtonHome, R.id.release_fl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRadioButtonHome:
                //判断是否连续点击
                if (!DateTimeUtils.isRapidRepeat()) {
                    if (!squareFragment.isHidden()) {
                        squareFragment.scrollToTop();
                    }
                }
                break;
            case R.id.release_fl:
                // Logged-in users go straight to ReleaseActivity; others see a popup whose confirm
                // button opens LoginActivity through LoginPopupListener.
                if (AppContext.isLogin()) {
                    ReleaseActivity.start(mContext);
                } else {
                    CustomPopup customPopup =
                            new CustomPopup(mContext, getString(2131820983), getString(2131820982), 2131624174, getString(2131820981));
                    // The XPopup builder applies dismiss-on-outside-touch to this popup before it
                    // is shown.
                    new XPopup.Builder(mContext).dismissOnTouchOutside(true)
                            .asCustom(customPopup);
                    customPopup.show();
                    // The listener is attached after show, which still comes before any
                    // confirmation by the user.
                    customPopup.setListener(new LoginPopupListener(OldMainActivity.this));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver and EventBus registrations made in initView.
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the video fragment is hidden, back returns to the discovery tab; otherwise it goes
        // through the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoFragment.isHidden()) {
                mRadioGroup.check(R.id.mRadioButtonDiscovery);
            } else {
                handleExit();
            }
            // Since super is skipped for the back key, the default back handling never starts, and
            // the activity finishes only through handleExit.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Double-press exit: with exitReady true, a press only shows the prompt, clears the flag and
     * starts ExitDelayThread. A second press before the thread restores the flag 3000 ms later
     * disconnects the socket and finishes. Example: presses at 0 s and 1 s exit, while presses at
     * 0 s and 4 s both only prompt.
     */
    private void handleExit() {
        if (exitReady) {
            Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
            exitReady = false;
            new ExitDelayThread(this).start();
        } else {
            SocketManager.getInstance().disconnect();
            finish();
        }
    }

    /**
     * Events are delivered on the main thread, so the badge view can be updated directly; counts
     * of zero or below show as 0, so -3 becomes 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MainMsgEvent event) {
        if (event.getNum() > 0) {
            badgeHelper.setBadgeNumber(event.getNum());
        } else {
            badgeHelper.setBadgeNumber(0);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Package-private so that ExitDelayThread can set it; it starts true, so the first back press
     * on discovery only prompts.
     */
    boolean exitReady = true;
}

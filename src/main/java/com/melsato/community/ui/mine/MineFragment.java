/*
 * Shows the user's profile page and routes its entries to other screens. On every resume it
 * rereads the token and signs a user_info request. The presenter sends that request and returns
 * the profile to showUserInfo, which caches it in mine, copies several fields into UserPrefs and
 * fills the views for the logged-in or logged-out state. onClick ignores clicks until mine is set,
 * then checks login status and, for wallet and cash, real-name status before starting the target
 * activity. Login is started for result 99, and onActivityResult may emit sessionList on the
 * socket. The real-name dialog ends in presenter.checkAuth and then showRealPersonCheck.
 */
package com.melsato.community.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.login.LoginActivity;
import com.melsato.community.ui.message.follow.FollowMsgActivity;
import com.melsato.community.ui.mine.card.MyCardActivity;
import com.melsato.community.ui.mine.fabulous.FabulousActivity;
import com.melsato.community.ui.mine.fans.FansListActivity;
import com.melsato.community.ui.mine.gift.GiftActivity;
import com.melsato.community.ui.mine.like.MyLikeActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.set.SettingActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.task.TaskActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.wallet.WalletActivity;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.ui.wallet.recharge.MallActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseMvpFragment<MinePresenterContract> implements MineViewContract {
    /**
     * Bound views are assigned in the MineFragment_ViewBinding constructor and set to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_vip)
    AppCompatImageView tvVip;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.tv_login_text)
    AppCompatTextView tvLoginText;
    @BindView(R.id.iv_head_view)
    AppCompatImageView ivHeadView;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.tv_like_number)
    AppCompatTextView tvLikeNumber;
    @BindView(R.id.tv_follow_number)
    AppCompatTextView tvFollowNumber;
    @BindView(R.id.tv_fans_number)
    AppCompatTextView tvFansNumber;
    /**
     * Also a click target; onClick treats it the same as btn_vip.
     */
    @BindView(R.id.btn_join_vip)
    RelativeLayout btnJoinVip;
    @BindView(R.id.iv_sex)
    AppCompatImageView ivSex;
    /**
     * Shows mine.gold exactly as received, with no formatting.
     */
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;
    @BindView(R.id.tv_vip_title)
    AppCompatTextView tvVipTitle;
    /**
     * Holds the formatted expiry date for VIP users, or a promotional line for everyone else.
     */
    @BindView(R.id.tv_vip_time)
    AppCompatTextView tvVipTime;

    /**
     * Copied from Mine.login_code_status in showUserInfo and used only to pass on to
     * SettingActivity.
     */
    private int loginCodeStatus;
    /**
     * Last profile delivered to showUserInfo. It is null until the first response arrives, and
     * onClick ignores every click while it is null.
     */
    private Mine mine;
    /**
     * Reread from UserPrefs on each onResume, and reused by the real-name dialog when it calls
     * checkAuth.
     */
    String token;

    /**
     * The positive button sends the token and the stored user id, converted to a string, to
     * presenter.checkAuth. On success that ends in showRealPersonCheck. The negative button only
     * closes the dialog.
     */
    private void showRealNameDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("您尚未实名验证，是否前往验证。")
                .setPositiveButton("前往验证", (dialog1, which) ->
                        presenter.checkAuth(token, UserPrefs.getUserId(getContext()) + ""))
                .setNegativeButton("返回", (dialog1, which) -> {
                })
                .show();
    }

    /**
     * The arguments bundle is left empty.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * The presenter receives only the resulting sign string, so every value the server needs must
     * be put into the builder before sign() is called.
     */
    private void requestUserInfo(String usertoken) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", usertoken);
        String sign = builder.sign();

        presenter.loadUserInfo(sign);
    }

    @Override
    protected void initView() {
        // Passes false for light status bar text; onHiddenChanged applies it again each time this
        // fragment is shown.
        StatusBarUtils.setStatusBarTextDark(getActivity(), false);
    }

    @Override
    public void showRealPersonCheck(CheckBean bean) {
        // Called by MinePresenter.checkAuth on success to open the real-person screen with the
        // returned check result.
        RealPersonActivity.start(getActivity(), bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 is the login that onClick starts for the head and help entries. Only result
        // code 200 with a connected socket emits sessionList with type 1 and msgSize -1; any other
        // code, or a socket in any other state, does nothing.
        if (requestCode == 99) {
            if (resultCode == 200) {
                if (SocketManager.getInstance().connectStatus == SocketConnectStatus.SocketConnected) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", 1);
                        jsonObject.put("msgSize", -1);
                        SocketManager.socket.emit("sessionList", jsonObject);
                    } catch (JSONException je) {
                        // A JSONException is only logged, and nothing is emitted.
                        je.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Single handler for every clickable entry. The order of checks matters: debounce first, then
     * return while mine is null so no branch reads a missing profile, then switch on the view id.
     * Most entries return with a login toast when login_status is 0. Wallet and cash also show the
     * real-name dialog instead when authentication is "0".
     */
    @OnClick({R.id.iv_head_view, R.id.btn_help, R.id.follow_layout, R.id.fans_layout,
            R.id.btn_vip, R.id.btn_join_vip, R.id.btn_like, R.id.btn_wallet, R.id.btn_cash,
            R.id.btn_share, R.id.btn_card, R.id.btn_setting, R.id.shop_tv,
            R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four,
            R.id.btn_task, R.id.fabulous, R.id.btn_gift})
    void onClick(View view) {
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }

        if (mine == null) {
            return;
        }

        switch (view.getId()) {
            // Head and help: login_status 1 opens the user's own home page with the stored id. Any
            // other status starts LoginActivity for result 99, which onActivityResult handles.
            case R.id.iv_head_view:
            case R.id.btn_help:
                if (mine.login_status == 1) {
                    long userId = UserPrefs.getUserId(getActivity());
                    UserHomeActivity.start(getActivity(), 1, userId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginFlag", "my");
                    startActivityForResult(intent, 99);
                }
                break;
            case R.id.follow_layout:
                // This gate blocks only status 0, while the head branch above needs exactly 1. The
                // same `== 0` test repeats in each gated case below.
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                FollowMsgActivity.start(getActivity(), 1001);
                break;
            case R.id.fans_layout:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                FansListActivity.start(getActivity());
                break;
            // Both VIP entries open the recharge MallActivity from wallet.recharge, not the
            // mine.mall one used by the shop tabs.
            case R.id.btn_join_vip:
            case R.id.btn_vip:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                MallActivity.start(getActivity());
                break;
            case R.id.btn_like:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                MyLikeActivity.start(getActivity());
                break;
            case R.id.btn_wallet:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                // authentication "0" shows the real-name dialog instead of the wallet. Any other
                // string, including null, lets the user through.
                if ("0".equals(mine.authentication)) {
                    showRealNameDialog();
                    return;
                }
                WalletActivity.start(getActivity());
                break;
            case R.id.btn_cash:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                if ("0".equals(mine.authentication)) {
                    showRealNameDialog();
                    return;
                }
                // Passes the balance string as received, plus a fixed 1.
                CashActivity.start(getActivity(), mine.gold, 1);
                break;
            case R.id.btn_share:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                ShareActivity.start(getActivity());
                break;
            case R.id.btn_card:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                MyCardActivity.start(getActivity());
                break;
            // Settings has no login check and receives mobile, loginCodeStatus, login_status and
            // authentication.
            case R.id.btn_setting:
                SettingActivity.start(getActivity(), mine.mobile, loginCodeStatus, mine.login_status, mine.authentication);
                break;
            // The shop entry and its four tabs have no login check. They open the mine.mall
            // MallActivity with index 0 for shop_tv and 1 to 4 for tab_one to tab_four, and pass
            // userid as a string.
            case R.id.shop_tv:
                com.melsato.community.ui.mine.mall.MallActivity.start(getActivity(), 0, mine.mobile, mine.userid + "");
                break;
            case R.id.tab_one:
                com.melsato.community.ui.mine.mall.MallActivity.start(getActivity(), 1, mine.mobile, mine.userid + "");
                break;
            case R.id.tab_two:
                com.melsato.community.ui.mine.mall.MallActivity.start(getActivity(), 2, mine.mobile, mine.userid + "");
                break;
            case R.id.tab_three:
                com.melsato.community.ui.mine.mall.MallActivity.start(getActivity(), 3, mine.mobile, mine.userid + "");
                break;
            case R.id.tab_four:
                com.melsato.community.ui.mine.mall.MallActivity.start(getActivity(), 4, mine.mobile, mine.userid + "");
                break;
            case R.id.btn_task:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                // Task, fabulous and gift start their activities with a plain Intent after the
                // same login check.
                startActivity(new Intent(getContext(), TaskActivity.class));
                break;
            case R.id.fabulous:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                startActivity(new Intent(getContext(), FabulousActivity.class));
                break;
            case R.id.btn_gift:
                if (mine.login_status == 0) {
                    ToastUtils.showToast(getActivity(), "请先登录");
                    return;
                }
                startActivity(new Intent(getContext(), GiftActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBarTextDark(getActivity(), false);
        }
    }

    @Override
    public void onResume() {
        // Refetches the profile whenever the fragment resumes, including after returning from
        // login or settings. The token is reread first because it may have changed while the user
        // was away.
        super.onResume();
        token = UserPrefs.getToken(getActivity());
        requestUserInfo(token);
    }

    public void showToast(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected MinePresenterContract createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void showUserInfo(Mine data) {
        // Prefs are written before the views, so they are updated even if a view update below
        // fails.
        UserPrefs.setUserAppCode(getContext(), data.dx_id);

        // From here on, onClick stops ignoring clicks.
        this.mine = data;
        AppContext.setForeground(true);
        loginCodeStatus = data.login_code_status;

        UserPrefs.setLoginStatus(getContext(), data.login_status);
        UserPrefs.setGender(getContext(), data.gender);
        UserPrefs.setUserId(getContext(), data.userid);
        tvName.setText(data.username);
        // The like count always shows 0. Follow and fans are shown as the strings the response
        // carries.
        tvLikeNumber.setText("0");
        tvFollowNumber.setText(data.follow);
        tvFansNumber.setText(data.fans);
        tvBalance.setText(data.gold);
        if (data.vip == 1) {
            // vip_expiration is a string in seconds; empty or null becomes 0. It is multiplied by
            // 1000 for formatDateMillis, so "86400" becomes 86400000 ms.
            long vipExpirationLong = TextUtils.isEmpty(data.vip_expiration) ? 0 : Long.valueOf(data.vip_expiration);
            String expirationStr = DateTimeUtils.formatDateMillis(vipExpirationLong * 1000);
            tvVipTime.setText(expirationStr + " 到期");
            tvVipTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.red63));
            tvVipTitle.setText("至尊会员");
            tvVipTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));
        } else {
            tvVipTime.setText("开通立即享7大权益");
            tvVipTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));
            tvVipTitle.setText("普通会员");
            tvVipTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.red63));
        }

        tvVip.setBackgroundResource(data.vip == 1 ? R.mipmap.vip_shape : R.mipmap.ordinary_shape);
        // gender 1 gets the female icon; every other value gets the male icon.
        ivSex.setBackgroundResource(data.gender == 1 ? R.mipmap.sexfemale : R.mipmap.sexmale);
        ivHeadView.setBackgroundResource(data.vip == 1 ? R.drawable.boardvip : R.drawable.boardcity);
        ImageLoader.loadWithPlaceholder(getActivity(), data.avatar, R.mipmap.head, R.mipmap.default_head, ivHeadView, 3);
        UserPrefs.setAvatar(getActivity(), data.avatar);
        UserPrefs.setUserName(getActivity(), data.username);
        tvEdit.setText("抖讯号:" + data.dx_id);


        // The logged-out branch hides the identity views and resets the counters to 0, overriding
        // the follow and fans values set above. ivSex uses INVISIBLE, so it keeps its space in the
        // layout.
        if (data.login_status == 1) {
            ivHeadView.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tvLoginText.setVisibility(View.GONE);
            ivSex.setVisibility(View.VISIBLE);
        } else {
            ivHeadView.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvLoginText.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.INVISIBLE);
            tvLikeNumber.setText("0");
            tvFollowNumber.setText("0");
            tvFansNumber.setText("0");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    /**
     * The error code is ignored; only the message is shown as a toast.
     */
    @Override
    public void showError(int code, String error) {
        showToast(error);
    }
}

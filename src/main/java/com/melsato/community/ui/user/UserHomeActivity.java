/*
 * Shows a user's home page: a header with avatar, name, signature and counts, and a two-tab pager
 * of profile information and posts. start passes comeFor and userId as extras, and initView reads
 * them. On every onResume the token is reread, and comeFor picks the request: 1 loads the
 * signed-in user's detail, 2 loads the profile of userId, and anything else ends the screen. The
 * presenter answers through showUser or showUpdatedUser, which store the user, fill the header and
 * rebuild the shared fragment and tab lists behind the pager. Follow taps flip follow_status
 * locally, restyle the buttons and then send a set_user_follow request.
 */
package com.melsato.community.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.PagerType;
import com.melsato.community.entity.User;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.chat.ChatActivity;
import com.melsato.community.ui.profile.ProfileActivity;
import com.melsato.community.ui.user.information.UserInformationFragment;
import com.melsato.community.ui.user.post.UserPostFragment;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * User Home
 */
public class UserHomeActivity extends BaseMvpViewActivity<UserPresenterContract> implements UserHomeView {


    @BindView(R.id.tvLikeNumber) AppCompatTextView tvLikeNumber;
    @BindView(R.id.tvLikeTxt) AppCompatTextView tvLikeTxt;
    @BindView(R.id.tvFansNumber) AppCompatTextView tvFansNumber;
    @BindView(R.id.tvFansTxt) AppCompatTextView tvFansTxt;
    @BindView(R.id.tvFollowNumber) AppCompatTextView tvFollowNumber;
    @BindView(R.id.tvFollowTxt) AppCompatTextView tvFollowTxt;
    @BindView(R.id.tvTitle) AppCompatTextView tvTitle;
    @BindView(R.id.tvName) AppCompatTextView tvName;
    @BindView(R.id.tvExplain) AppCompatTextView tvExplain;
    @BindView(R.id.btnEdit) AppCompatTextView btnEdit;
    @BindView(R.id.btnFollow) AppCompatTextView btnFollow;
    @BindView(R.id.btnSend) AppCompatTextView btnSend;
    @BindView(R.id.iv) AppCompatImageView iv;
    @BindView(R.id.tvVip) AppCompatImageView tvVip;
    @BindView(R.id.ivSex) AppCompatImageView ivSex;
    @BindView(R.id.appBarLayout) AppBarLayout AppBarLayout;
    @BindView(R.id.rl) RelativeLayout rl;

    @BindView(R.id.tabLayout) SlidingTabLayout tabLayout;
    @BindView(R.id.pager) ViewPager pager;

    /**
     * Resolved from R.color.white when ButterKnife binds the activity.
     */
    @BindColor(R.color.white) protected int white;

    /**
     * Reads mFragments and pagerTypes directly, so it sees whatever the show methods last placed
     * in them.
     */
    PagerAdapter pagerAdapter;
    private List<PagerType> pagerTypes = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Reloaded from UserPrefs on each onResume, and used by every request and by the information
     * fragment.
     */
    String token;
    /**
     * The profile's owner, taken from the launching extras, or 0 when the extra is absent.
     */
    long userId;
    /**
     * Set only by showUser and showUpdatedUser; the click handlers read follow_status, userid,
     * avatar and username from it.
     */
    User user;
    /**
     * The follow button's current background resource and resolved text colour, rewritten whenever
     * the follow state is redrawn.
     */
    int followBackground, followTextColor;


    /*
     *  1:表示从我的主页进入，可以编辑个人信息
     *  2.表示从外面进入
     */
    int comeFor;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected UserPresenterContract createPresenter() {
        return new UserHomePresenter();
    }

    @Override
    protected void initView() {
        // Missing keys default to 0, and onResume treats a comeFor of 0 as a data error.
        Bundle bundle = getIntent().getExtras();
        comeFor = bundle.getInt("comeFor", 0);
        userId = bundle.getLong("userId", 0);

        // A translucent status bar lets the header draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        AppBarLayout.addOnOffsetChangedListener(new AppBarScrollListener(this));//设置监听

        // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT. The pager
        // stays empty until a show method fills the fragment list.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 0);
        pager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.btnEdit, R.id.btnFollow, R.id.btnSend})
    void onClick(View view) {
        // Repeated taps that DateTimeUtils reports as too rapid are dropped before any state
        // changes.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_edit:
                //如果是编辑资料
                if (comeFor == 1) {
                    // Opens the profile editor with the user object that the last show call
                    // stored.
                    ProfileActivity.start(context, user);
                } //如果是关注
                else if (comeFor == 2) {
                    // A follow_status of "1" means followed. For example, "1" becomes "0", and
                    // both buttons switch to 关注TA with white text on bg_user_follow; otherwise the
                    // status becomes "1" with orange text on bg_user_followed.
                    if (TextUtils.equals(user.follow_status, "1")) {
                        user.follow_status = "0";
                        followBackground = R.drawable.bg_user_follow;
                        followTextColor = ContextCompat.getColor(context, R.color.white);
                        btnFollow.setBackgroundResource(followBackground);
                        btnFollow.setTextColor(followTextColor);
                        btnFollow.setText("关注TA");
                        btnEdit.setText("关注TA");
                    } else {
                        user.follow_status = "1";
                        followBackground = R.drawable.bg_user_followed;
                        followTextColor = ContextCompat.getColor(context, R.color.orange);
                        btnFollow.setBackgroundResource(followBackground);
                        btnFollow.setTextColor(followTextColor);
                        btnFollow.setText("已关注");
                        btnEdit.setText("已关注");
                    }
                    // The request goes out after the local flip, so the buttons show the new state
                    // before the server replies.
                    setUserFollow(userId);
                } else {
                    // Any comeFor other than 1 or 2 is treated as bad input and closes the screen.
                    showToast("数据错误，请联系管理员！ ");
                    finish();
                }
                break;
            case R.id.btn_follow:
                // The same toggle as in the btn_edit case, except that the followed state here
                // uses gray text rather than orange.
                if (TextUtils.equals(user.follow_status, "1")) {
                    user.follow_status = "0";
                    followBackground = R.drawable.bg_user_follow;
                    followTextColor = ContextCompat.getColor(context, R.color.white);
                    btnFollow.setBackgroundResource(followBackground);
                    btnFollow.setTextColor(followTextColor);
                    btnFollow.setText("关注TA");
                    btnEdit.setText("关注TA");
                } else {
                    user.follow_status = "1";
                    followBackground = R.drawable.bg_user_followed;
                    // Gray matches the followed colour that showUpdatedUser applies.
                    followTextColor = ContextCompat.getColor(context, R.color.gray);
                    btnFollow.setBackgroundResource(followBackground);
                    btnFollow.setTextColor(followTextColor);
                    btnFollow.setText("已关注");
                    btnEdit.setText("已关注");
                }
                setUserFollow(userId);
                break;
            case R.id.btn_send:
                // The leading "" makes the ids concatenate as text rather than add: a userid of 12
                // and a stored id of 34 give the chat id "1234".
                ChatActivity.start(context, "" + user.userid + UserPrefs.getUserId(context), user.userid, user.avatar, user.username);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading the token on every resume keeps requests and new fragments on the currently
        // stored token.
        token = UserPrefs.getToken(context);

        //进入个人主页
        if (comeFor == 1) {
            //用户信息
            loadUserDetail(token);
            // Own-page mode: the edit button reads 编辑, and the follow and message buttons are
            // hidden.
            btnEdit.setText("编辑");
            btnFollow.setVisibility(View.GONE);
            btnSend.setVisibility(View.GONE);
        } //如果是关注
        else if (comeFor == 2) {
            //用户信息
            loadProfile(userId, token);
            // Visiting mode: the edit button doubles as a follow label, and the follow and message
            // buttons are shown.
            btnEdit.setText("关注TA");
            btnFollow.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            showToast("数据错误，请联系管理员！ ");
            finish();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fits the inherited toolbar to the status bar and switches the status bar to light mode.
     */
    @Override
    protected void setStatuBar() {
        StatusBarUtils.fitToolbar(context, toolbar);
        StatusBarUtils.setLightMode(context, true);
        StatusBarUtils.setColor(context, 0, 0);
    }

    /**
     * The extra keys must match those initView reads; a comeFor of 1 or 2 is the only value
     * onResume accepts.
     */
    public static void start(Context context, int comeFor, long userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("comeFor", comeFor);
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds a user_detail request carrying the token, and hands the signed string to the
     * presenter.
     */
    private void loadUserDetail(String token) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("user_detail");
        requestBuilder.put("token", token);
        String data = requestBuilder.sign();
        presenter.loadUserDetail(data);
    }

    /**
     * Builds a profile request for the given userid and token; the presenter's reply arrives
     * through showUpdatedUser.
     */
    private void loadProfile(long userId, String token) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("profile");
        requestBuilder.put("token", token);
        requestBuilder.put("userid", userId);
        String data = requestBuilder.sign();
        presenter.updateUser(data);

    }

    /**
     * Uses the token field, so it depends on onResume having already read it; followid is the
     * viewed user's id.
     */
    private void setUserFollow(long followId) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("set_user_follow");
        requestBuilder.put("token", token);
        requestBuilder.put("followid", followId);
        String data = requestBuilder.sign();
        presenter.loadUser(data);
    }

    /**
     * Own-page result: a vip value of 1 picks the vip3 badge and any other value vip2, and a
     * gender of 1 picks male and any other value female. The like count is always shown as "0".
     */
    @Override
    public void showUser(User user) {
        this.user = user;
        ImageLoader.loadWithPlaceholder(context, user.avatar, R.mipmap.ic_profile_head_default, R.mipmap.ic_profile_head_error, iv, 3);
        tvName.setText(user.username);
        tvTitle.setText(user.username);
        tvExplain.setText(user.sign);
        tvVip.setBackgroundResource(user.vip == 1 ? R.mipmap.vip3 : R.mipmap.vip2);
        ivSex.setBackgroundResource(user.gender == 1 ? R.mipmap.male : R.mipmap.female);
        tvLikeNumber.setText("0");
        tvFansNumber.setText(user.fans);
        tvFollowNumber.setText(user.follow);

        // Both lists are cleared before refilling, so repeated results on each resume do not pile
        // up tabs, and the two lists stay the same length for the adapter's indexing.
        mFragments.clear();
        pagerTypes.clear();
        // Own page: the information tab comes first and the posts tab second.
        mFragments.add(UserInformationFragment.newInstance(token, userId));
        mFragments.add(UserPostFragment.newInstance(userId));
        PagerType pagerType3 = new PagerType(0, 0, "资料");
        PagerType pagerType2 = new PagerType(1, 0, "动态");
        pagerTypes.add(pagerType3);
        pagerTypes.add(pagerType2);
        pagerAdapter.notifyDataSetChanged();
        String[] array = getResources().getStringArray(R.array.user_home_tab_title);
        // Tab labels come from the user_home_tab_title array rather than from pagerTypes.
        tabLayout.setViewPager(pager, array);

    }

    /**
     * Visited-profile result. The follow, message and edit buttons are shown only when the profile
     * is not the signed-in user's own, compared by id.
     */
    @Override
    public void showUpdatedUser(User user) {
        this.user = user;
        long good_id = UserPrefs.getUserId(context);
        btnFollow.setVisibility(good_id != user.userid ? View.VISIBLE : View.GONE);
        btnSend.setVisibility(good_id != user.userid ? View.VISIBLE : View.GONE);
        btnEdit.setVisibility(good_id != user.userid ? View.VISIBLE : View.GONE);
        ImageLoader.loadWithPlaceholder(context, user.avatar, R.mipmap.ic_profile_head_default, R.mipmap.ic_profile_head_error, iv, 3);
        tvName.setText(user.username);
        tvTitle.setText(user.username);
        tvExplain.setText(user.sign);
        tvLikeNumber.setText("0");
        tvFansNumber.setText(user.fans);
        tvFollowNumber.setText(user.follow);

        mFragments.clear();
        pagerTypes.clear();
        PagerType pagerType3 = new PagerType(0, 0, "资料");
        PagerType pagerType2 = new PagerType(1, 0, "动态");
        // Order is reversed from showUser: posts first, then information, with pagerTypes
        // reordered to match.
        mFragments.add(UserPostFragment.newInstance(userId));
        mFragments.add(UserInformationFragment.newInstance(token, userId));
        pagerTypes.add(pagerType2);
        pagerTypes.add(pagerType3);
        // The follow button's initial look follows the server's follow_status, "1" meaning
        // followed.
        if (TextUtils.equals(user.follow_status, "1")) {
            followBackground = R.drawable.bg_user_followed;
            followTextColor = ContextCompat.getColor(context, R.color.gray);
            btnFollow.setBackgroundResource(followBackground);
            btnFollow.setTextColor(followTextColor);
            btnFollow.setText("已关注");
        } else {
            followBackground = R.drawable.bg_user_follow;
            followTextColor = ContextCompat.getColor(context, R.color.white);
            btnFollow.setBackgroundResource(R.drawable.bg_user_follow);
            btnFollow.setTextColor(followTextColor);
            btnFollow.setText("关注TA");
        }
        pagerAdapter.notifyDataSetChanged();
        // This screen's tab labels come from user_info_tab_title.
        String[] array = getResources().getStringArray(R.array.user_info_tab_title);
        tabLayout.setViewPager(pager, array);

    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast(msg);
    }

    /**
     * Position i maps to mFragments[i] and pagerTypes[i], so the two lists must stay equal in
     * length and order.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTypes.get(position).type_name;
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The background is set before the base setup runs, and the title is then cleared.
        toolbar.setBackground(ContextCompat.getDrawable(context, R.color.main_background));
        super.setupToolbar(toolbar);
        setTitle2("", true);
    }

    /**
     * Keeps the red, green and blue channels and scales only the alpha, truncating toward zero:
     * alpha 255 with factor 0.5 gives 127. With a factor between 0 and 1 the alpha stays within 0
     * to 255.
     */
    public int scaleAlpha(int color, float factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = (int) ((float) Color.alpha(color) * factor);
        return Color.argb(a, r, g, b);
    }
}

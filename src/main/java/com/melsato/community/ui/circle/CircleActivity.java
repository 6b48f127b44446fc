/*
 * Shows one circle: a header with its name, picture and description, a join or leave menu item,
 * and two swipeable tabs of post lists. start() passes the circle id as the "id" extra, initView
 * reads it and builds one CircleListFragment per tab, and each onResume re-reads the token and
 * asks the presenter for the circle's data. The presenter answers through showCirclePosts, which
 * fills the header and keeps the response in circlePosts so the menu handler can read join_status.
 * A join or leave request answers through showJoinResult, which simply requests the header again.
 */
package com.melsato.community.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CirclePosts;
import com.melsato.community.entity.PagerType;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.circle.fragment.CircleListFragment;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleActivity extends BaseMvpViewActivity<CirclePresenter> implements CircleView {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ivBackgroundImage)
    AppCompatImageView ivBackgroundImage;
    @BindView(R.id.tvDescribe)
    AppCompatTextView tvDescribe;
    /**
     * Backs the pager; its fragments are rebuilt from pagerTypes by setPagerTypes.
     */
    CirclePagerAdapter pagerAdapter;
    /**
     * Tab descriptions; the adapter's getPageTitle indexes this list directly, so it must keep the
     * same order and length as the adapter's fragments.
     */
    private List<PagerType> pagerTypes = new ArrayList<>();
    /**
     * Re-read from UserPrefs on every onResume and sent with each request.
     */
    String token;
    /**
     * Circle id from the launching intent, or 0 if the extra is absent.
     */
    int circleId;
    /**
     * Kept from onCreateOptionsMenu; it stays null until the options menu has been created.
     */
    Menu menu;
    /**
     * Last header response; null until the first showCirclePosts call.
     */
    CirclePosts circlePosts;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_circle;
    }

    /**
     * Launches the screen; circle_id is stored under the "id" extra that initView reads back.
     */
    public static void start(Context context, int circle_id) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("id", circle_id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        // getExtras() must not be null, so the activity expects to be started through start(); a
        // missing "id" falls back to 0.
        circleId = b.getInt("id", 0);
        // The tab bar takes its titles from the pager adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Behavior 0 is FragmentStatePagerAdapter's setUserVisibleHint mode.
        pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), 0);
        pager.setAdapter(pagerAdapter);

        // Builds exactly two tabs: index 0 titled "最新" (newest) and index 1 titled "热门" (popular),
        // each paired with the circle id.
        for (int i = 0; i < 2; i++) {
            String tName = (i == 0 ? "最新" : "热门");
            PagerType t = new PagerType(i, circleId, tName);
            pagerTypes.add(t);
        }
        // Creates the fragments and notifies the pager; pagerTypes must be filled first because
        // getPageTitle reads it.
        pagerAdapter.setPagerTypes(pagerTypes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_circle, menu);
        // The menu is kept so that showCirclePosts can retitle the join item later.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action follows the cached join_status: "1" (joined) sends "cancel", "0" sends
        // "check", and any other value sends nothing.
        if (id == R.id.menu_join) {
            if(circlePosts != null && circlePosts.circleInfo!=null){
                // The title and the cached join_status are left as they are until the server
                // answers; showJoinResult then reloads the header, which sets both.
                if (TextUtils.equals(circlePosts.circleInfo.join_status, "1")) {
                    sendJoinRequest(circleId, "cancel");
                } else if (TextUtils.equals(circlePosts.circleInfo.join_status, "0")) {
                    sendJoinRequest(circleId, "check");
                }
            }else{
                // Reached when no header response has arrived yet or the response lacked
                // circleInfo.
                showToast("数据错误，请联系管理员！ ");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is refreshed before each reload, so a token changed on another screen is used
        // here.
        token = UserPrefs.getToken(context);

        // The header is reloaded every time the screen returns to the foreground, which also
        // refreshes the join state.
        sendPostsRequest(circleId);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setStatuBar() {
        // Passes ll, the top layout, to StatusBarUtils for status bar handling.
        StatusBarUtils.adaptStatusBar(context, ll);
    }

    @Override
    protected CirclePresenterImpl createPresenter() {
        return new CirclePresenterImpl();
    }

    /**
     * The response is stored so the join toggle can read circleInfo.join_status.
     */
    @Override
    public void showCirclePosts(CirclePosts resp) {
        circlePosts = resp;
        // A response without circleInfo is still stored in circlePosts, but it leaves the header
        // unchanged and only shows the error toast.
        if (resp.circleInfo != null) {
            toolbar.setTitle(resp.circleInfo.circlename);
            ImageLoader.loadWithPlaceholder(context, resp.circleInfo.pic, R.drawable.shape_circle_placeholder_bg, R.drawable.shape_circle_placeholder_bg, ivBackgroundImage, 1);
            tvDescribe.setText(resp.circleInfo.describe);
            // menu.getItem(0) relies on onCreateOptionsMenu having already run. The item reads
            // "已加入" (joined) or "加入" (join), and any other join_status leaves the title unchanged.
            if (TextUtils.equals(resp.circleInfo.join_status, "1")) {
                menu.getItem(0).setTitle("已加入");
            } else if (TextUtils.equals(resp.circleInfo.join_status, "0")) {
                menu.getItem(0).setTitle("加入");
            }
        } else {
            showToast("数据错误，请联系管理员！ ");
        }
    }

    @Override
    public void showJoinResult(String resp) {
        // The reply text is ignored and the header is fetched again, so the menu title and cached
        // join_status come from the server's new state.
        sendPostsRequest(circleId);
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Asks for page 1 with type "hot" and the user id. Only circleInfo from this answer is used
     * here, while each tab's fragment loads the posts themselves.
     */
    private void sendPostsRequest(int circleId) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("circlePostsList");
        builder.put("token", token);
        builder.put("circleid", circleId);
        builder.put("page", 1);
        builder.put("type", "hot");
        builder.put("user_id", UserPrefs.getUserId(context));
        // The signed string is what the presenter sends.
        String json = builder.sign();
        presenter.loadCirclePosts(json);
    }

    private void sendJoinRequest(int circle_id, String type) {
        RequestBuilder builder = new RequestBuilder();
        // type is "check" to join or "cancel" to leave, as chosen in onOptionsItemSelected.
        builder.setFunc("circle_join");
        builder.put("circleid", circle_id);
        builder.put("token", token);
        builder.put("type", type);
        String json = builder.sign();
        presenter.joinCircle(json);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The title is cleared before the base setup, so none shows until showCirclePosts sets the
        // circle name.
        toolbar.setTitle("");
        super.setupToolbar(toolbar);
        toolbar.setTitleTextColor(white);
        toolbar.setSubtitleTextColor(white);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_left));

        // The back arrow closes the activity.
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    /**
     * Holds one CircleListFragment per PagerType. All fragments are created up front in
     * setPagerTypes and returned by position.
     */
    class CirclePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public CirclePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's pagerTypes list, not from the fragments.
            return pagerTypes.get(position).type_name;
        }

        public void setPagerTypes(List<PagerType> pagerTypes) {
            // Clearing first makes a repeat call replace the pages rather than append to them.
            fragments.clear();
            for (int i = 0; i < pagerTypes.size(); i++) {
                fragments.add(CircleListFragment.newInstance(pagerTypes.get(i).id, pagerTypes.get(i).type_id));
            }
            notifyDataSetChanged();
        }
    }
}

/*
 * Square screen made of a banner carousel, a horizontal list of circle types, and a ViewPager of
 * four post-list tabs with a sliding tab bar. initView wires the pager and the list and builds one
 * BasesSquareListFragment per PagerType. It then sends signed circle-list and banner requests to
 * the presenter; the view methods showBanners and showCircleTypes fill the banner and the list.
 * currentTab decides which bottom sheet the filter button opens and which tab fragment a sheet
 * choice reloads. The fragments list is shared by the pager adapter, both sheets, scrollToTop and
 * refreshFragments, so its indexes must match the tab positions.
 */
package com.melsato.community.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.BannerEntity;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.PagerType;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.location.LocationHelper;
import com.melsato.community.ui.circle_type.CircleTypeActivity;
import com.melsato.community.ui.search.SearchActivity;
import com.melsato.community.ui.square.adapter.CircleTypeAdapter;
import com.melsato.community.ui.square.fragment.BasesSquareListFragment;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stx.xhb.androidx.XBanner;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseMvpFragment<SquarePresenter>
        implements SquareView {


    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.btn_screen)
    ImageView btnScreen;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Tab descriptors in pager order: entry i gives the title of tab i and the type_id that
     * fragments[i] is created with.
     */
    private List<PagerType> pagerTypes = new ArrayList<>();
    /**
     * One list fragment per tab, filled only by SquarePagerAdapter.setPagerTypes; every cast to
     * BasesSquareListFragment in this class relies on that.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    SquarePagerAdapter pagerAdapter;
    private BottomSheetDialog rankSheet;//排行榜筛选菜单
    private BottomSheetDialog filterSheet;//过滤菜单
    /**
     * Index of the tab the sheets act on; 2 is the hot tab and 3 the mine tab, matching the order
     * in initPagerTypes.
     */
    int currentTab;

    //圈子分类
    CircleTypeAdapter circleAdapter;

    /**
     * Set in onAttach and used for the token lookup and banner image loading, so it is null until
     * the fragment is attached.
     */
    private Context context;

    /**
     * 从服务器拉取图片
     */
    private void requestBanners() {
        // Builds a signed getImageList request carrying the stored user token and hands the signed
        // string to the presenter.
        RequestBuilder request = new RequestBuilder();
        request.setFunc("getImageList");
        request.put("token", UserPrefs.getToken(context));
        String param = request.sign();
        presenter.loadBanners(param);
    }

    /**
     * 圈子分类列表
     */
    private void requestCircleList() {
        // Requests circle types in ascending order with a limit of 99 and no token, all signed
        // into one parameter string for the presenter's getType.
        RequestBuilder request = new RequestBuilder();
        request.setFunc("squareCircleList");
        request.put("order", "asc");
        request.put("limit", "99");
        String param = request.sign();
        presenter.getType(param);
    }


    /**
     * 初始化排行榜筛选弹出菜单
     */
    private void initRankSheet() {
        // Builds the hot-tab ranking sheet from the shared four-button layout with day, week,
        // month and all rankings. Each choice dismisses the sheet and reloads the current tab with
        // an empty first argument and the period as the second.
        rankSheet = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dig_layout_4_select1, null);
        Button day = (AppCompatButton) view.findViewById(R.id.btn_bottom_1);
        day.setText("日榜");
        Button week = (AppCompatButton) view.findViewById(R.id.btn_bottom_2);
        week.setText("周榜");
        Button month = (AppCompatButton) view.findViewById(R.id.btn_bottom_3);
        month.setText("月榜");
        Button all = (AppCompatButton) view.findViewById(R.id.btn_bottom_4);
        all.setText("总榜");
        Button btnCancel = (AppCompatButton) view.findViewById(R.id.btn_bottom_cancel);
        day.setOnClickListener(v -> {
            rankSheet.dismiss();
            // currentTab is read at click time, not when the sheet is built, so the choice applies
            // to whichever tab is selected then.
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("", "day");
        });
        week.setOnClickListener(v -> {
            rankSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("", "week");
        });
        month.setOnClickListener(v -> {
            rankSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("", "month");
        });
        all.setOnClickListener(v -> {
            rankSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("", "all");
        });
        btnCancel.setOnClickListener(v -> rankSheet.dismiss());
        // Back press and a tap outside close the sheet as well as the cancel button does.
        rankSheet.setCancelable(true);
        rankSheet.setCanceledOnTouchOutside(true);
        rankSheet.setContentView(view);
    }

    /**
     * 初始化过滤菜单
     */
    private void initFilterSheet() {
        // Uses the same layout as the ranking sheet with the fourth button hidden, leaving focus,
        // likes and comment filters. Each reloads the current tab with the filter as the first
        // argument and an empty period.
        filterSheet = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dig_layout_4_select1, null);
        Button focus = (AppCompatButton) view.findViewById(R.id.btn_bottom_1);
        focus.setText("关注过的");
        Button likes = (AppCompatButton) view.findViewById(R.id.btn_bottom_2);
        likes.setText("点赞过的");
        Button comment = (AppCompatButton) view.findViewById(R.id.btn_bottom_3);
        comment.setText("评论过的");
        Button all = (AppCompatButton) view.findViewById(R.id.btn_bottom_4);
        all.setVisibility(View.GONE);
        Button btnCancel = (AppCompatButton) view.findViewById(R.id.btn_bottom_cancel);
        focus.setOnClickListener(v -> {
            filterSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("focus", "");
        });
        likes.setOnClickListener(v -> {
            filterSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("likes", "");
        });
        comment.setOnClickListener(v -> {
            filterSheet.dismiss();
            BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentTab);
            fragment.loadPostsByType("comment", "");
        });
        btnCancel.setOnClickListener(v -> filterSheet.dismiss());
        filterSheet.setCancelable(true);
        filterSheet.setCanceledOnTouchOutside(true);
        filterSheet.setContentView(view);
    }

    @OnClick({R.id.btn_search, R.id.btn_screen, R.id.btn_all_circle, R.id.btn_action})
    void onClick(View view) {
        // Shared by all four bound buttons, so a rapid second tap on any of them is ignored.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_search://搜索
                SearchActivity.start(getActivity());
                break;
            case R.id.btn_screen://筛选
                // Only the hot and mine tabs have a sheet; on tabs 0 and 1 the button does
                // nothing.
                if (currentTab == 2) {//热门
                    rankSheet.show();
                } else if (currentTab == 3) {//我的
                    filterSheet.show();
                }
                break;
            case R.id.btn_action:
                // Logs helper.reverseGeocode of helper.getLastKnownLocation; nothing on screen
                // changes.
                LocationHelper helper = new LocationHelper(getActivity());
                Logger.d(helper.reverseGeocode(helper.getLastKnownLocation()));
                break;
            case R.id.btn_all_circle://全部圈子
                CircleTypeActivity.start(getActivity());
                break;
        }
    }


    @Override
    protected void initView() {
        StatusBarUtils.fitToolbar(getActivity(), toolbar);
        StatusBarUtils.setStatusBarMode(getActivity(), false);

        String[] types = getResources().getStringArray(R.array.square_tab_title);
        // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT, so off-screen
        // pages are still resumed and told their visibility through setUserVisibleHint.
        pagerAdapter = new SquarePagerAdapter(getChildFragmentManager(), 0);
        pager.setAdapter(pagerAdapter);
        // The limit equals the number of titles, so when titles and tabs match no tab page is torn
        // down while switching.
        pager.setOffscreenPageLimit(types.length);

        //圈子分类列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(mLayoutManager);
        circleAdapter = new CircleTypeAdapter();
        rv.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener(new CircleItemClickListener(this));

        // Must come after pagerAdapter is created, because it fills fragments through the adapter.
        initPagerTypes();

        requestCircleList();
        requestBanners();
        // The bar's titles come from the string array, not from pagerTypes, so the array order
        // must match initPagerTypes.
        tabLayout.setViewPager(pager, types);
        initRankSheet();
        initFilterSheet();
        pager.addOnPageChangeListener(new SquarePageChangeListener(this));
    }

    /**
     * Adds the four tabs in display order. The first argument is the type_id each list fragment is
     * created with, and the order fixes the currentTab values 2 and 3 used by onClick.
     */
    private void initPagerTypes() {
        //最新
        PagerType pagerType = new PagerType(0, 0, "最新");
        pagerTypes.add(pagerType);
        //推荐
        PagerType pagerType2 = new PagerType(1, 0, "推荐");
        pagerTypes.add(pagerType2);
        //热门
        PagerType pagerType3 = new PagerType(2, 0, "热门");
        pagerTypes.add(pagerType3);
        //我的
        PagerType pagerType4 = new PagerType(3, 0, "我的");
        pagerTypes.add(pagerType4);

        // The adapter rebuilds fragments from this list and notifies the pager.
        pagerAdapter.setPagerTypes(pagerTypes);
    }

    /**
     * 暂停各列表页的视频
     */
    public void refreshFragments() {
        // The raw-type cast views fragments as a list of BasesSquareListFragment; each entry is
        // one, since setPagerTypes adds only that type.
        ArrayList<BasesSquareListFragment> listFragments = (ArrayList<BasesSquareListFragment>) (ArrayList) fragments;
        for (BasesSquareListFragment fragment : listFragments) {
            fragment.pauseVideo();
        }
    }

    /**
     * 停止广场视频播放
     */
    public void stopPlayback() {
        // Releases the players held by the shared VideoViewManager instance.
        VideoViewManager.instance().release();
    }

    /**
     * 当前列表滚动到顶部
     */
    public void scrollToTop() {
        // pager is null after the view binding is cleared, so a call then does nothing.
        if (pager == null) {
            return;
        }
        // Picks the list from the pager's current item rather than from currentTab.
        int currentItem = pager.getCurrentItem();
        BasesSquareListFragment fragment = (BasesSquareListFragment) fragments.get(currentItem);
        fragment.scrollToTop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding releases video playback; showing again reapplies the toolbar fit and status bar
        // mode that initView sets.
        if (hidden) {
            VideoViewManager.instance().release();
        } else {
            StatusBarUtils.fitToolbar(getActivity(), toolbar);
            StatusBarUtils.setStatusBarMode(getActivity(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pager adapter backed by the outer fragments and pagerTypes lists: count and items come from
     * fragments and titles from pagerTypes, so both lists must stay the same length.
     */
    class SquarePagerAdapter extends FragmentStatePagerAdapter {

        public SquarePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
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
            return pagerTypes.get(position).type_name;
        }

        public void setPagerTypes(List<PagerType> data) {
            // Clearing first makes a repeated call replace the tab fragments instead of appending
            // to them.
            fragments.clear();
            for (int i = 0; i < data.size(); i++) {
                fragments.add(BasesSquareListFragment.newInstance(data.get(i).type_id));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 显示轮播图
     */
    @Override
    public void showBanners(List<BannerEntity> listdata) {
        // The image loader reads listdata by position, so the list given to setBannerData also
        // supplies each page's image URL.
        banner.setBannerData(listdata);
        banner.loadImage((banner1, model, view, position) -> {
            BannerEntity bannerEntity = listdata.get(position);
            ImageLoader.load(context, bannerEntity.url, (ImageView) view, 3);
        });
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_square;
    }

    @Override
    protected SquarePresenter createPresenter() {
        return new SquarePresenter2();
    }

    public static SquareFragment newInstance() {
        Bundle bundle = new Bundle();
        SquareFragment exampleFragment = new SquareFragment();
        exampleFragment.setArguments(bundle);
        return exampleFragment;
    }

    @Override
    public void showCircleTypes(List<CircleType> list) {
        // Taps on these items go through CircleItemClickListener, which reads the adapter's data
        // at the tapped position.
        circleAdapter.setList(list);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    @Override
    public void showError(int code, String message) {
        showToast(message);
    }
}

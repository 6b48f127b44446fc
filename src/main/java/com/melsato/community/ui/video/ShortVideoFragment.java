package com.melsato.community.ui.video;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseFragment;
import com.melsato.community.scheduler.DefaultSchedulerTransformer;
import com.melsato.community.ui.main.MainPagerAdapter;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The "抖贴" tab: three short-video feeds in a pager, one VideoFragment2 per trillPostList type
 * (0 最新, 1 推荐, 2 热门). Only the selected feed is marked visible, so only it plays. The
 * real-name button asks the server ("checking") whether verification is due and opens it.
 */
public class ShortVideoFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_one)
    TextView tabOne;
    @BindView(R.id.tab_two)
    TextView tabTwo;
    @BindView(R.id.tab_three)
    TextView tabThree;
    @BindView(R.id.tv_set_real)
    TextView realNameButton;

    VideoFragment2 firstPage;
    VideoFragment2 secondPage;
    VideoFragment2 thirdPage;

    private final List<Fragment> pages = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void initView() {
        // initView runs on every onCreateView with the cached views; the pages are built once.
        if (firstPage == null) {
            firstPage = VideoFragment2.newInstance(0);
            secondPage = VideoFragment2.newInstance(1);
            thirdPage = VideoFragment2.newInstance(2);
            pages.add(firstPage);
            pages.add(secondPage);
            pages.add(thirdPage);
            pager.setAdapter(new MainPagerAdapter(getChildFragmentManager(),
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages, getContext()));
            pager.addOnPageChangeListener(new ShortVideoPageListener(this));
            // Page 0 is shown first without an onPageSelected call.
            firstPage.setUserVisible(true);
        }
        tabOne.setOnClickListener(v -> pager.setCurrentItem(0));
        tabTwo.setOnClickListener(v -> pager.setCurrentItem(1));
        tabThree.setOnClickListener(v -> pager.setCurrentItem(2));
        realNameButton.setOnClickListener(v -> checkRealName());
    }

    /**
     * Called when another bottom tab is chosen. Pausing all three is safe: only the selected feed
     * plays, and a feed without a player yet does nothing.
     */
    public void pausePlayback() {
        if (firstPage == null) {
            return;
        }
        firstPage.pausePlayer();
        secondPage.pausePlayer();
        thirdPage.pausePlayer();
    }

    /**
     * Logged-out users only get a toast. Otherwise the raw reply goes to RealPersonCheckConsumer
     * (code 1 opens verification) and failures to ErrorToastConsumer.
     */
    private void checkRealName() {
        if (UserPrefs.getLoginStatus(getContext()) == 0) {
            ToastUtils.showToast(getContext(), "请先登录");
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checking");
        builder.put("token", UserPrefs.getToken(getContext()));
        builder.put("user_id", String.valueOf(UserPrefs.getUserId(getContext())));
        disposables.add(UploadManager.getInstance().getService().checking(builder.sign())
                .compose(DefaultSchedulerTransformer.getInstance().applySchedulers())
                .subscribe(new RealPersonCheckConsumer(this), new ErrorToastConsumer(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}

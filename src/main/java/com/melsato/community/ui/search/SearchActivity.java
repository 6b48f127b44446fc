/*
 * Hosts a two-tab search screen, with posts and users tabs, over a ViewPager. The search button
 * and the keyboard's search action both push the same trimmed keyword into both tab fragments at
 * once, after showing a loading dialog; empty input only shows a toast. Both fragments are created
 * once in initView and reused by the pager adapter.
 */
package com.melsato.community.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.PagerType;
import com.melsato.community.ui.search.posts.SearchPostListFragment;
import com.melsato.community.ui.search.user.SearchUserFragment;
import com.melsato.community.utils.DateTimeUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpViewActivity<SearchPresenter> implements SearchView{
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.pager)
  ViewPager pager;
  @BindView(R.id.et_text)
  AppCompatEditText etText;
  @BindView(R.id.search)
  AppCompatTextView search;

  /**
   * Holds tab titles indexed by pager position. It must have an entry for every fragment, or
   * getPageTitle throws.
   */
  private List<PagerType> pagerTypes = new ArrayList<>();
  SearchPostListFragment postListFragment;
  SearchUserFragment userFragment;
  SearchPagerAdapter pagerAdapter;
  String keyword = "";

  @Override protected void initView() {
    // The fragments must exist before updateFragments runs, because it adds these exact instances
    // to the pager.
    postListFragment = SearchPostListFragment.newInstance(0);
    userFragment = SearchUserFragment.newInstance(1);
    tabLayout.setupWithViewPager(pager);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so fragments that are off screen are still
    // resumed and are told their visibility through setUserVisibleHint.
    pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), 0);
    pager.setAdapter(pagerAdapter);

    // Index 0 becomes the posts tab and index 1 the users tab, matching the fragment order in
    // updateFragments.
    for (int i = 0; i < 2; i++) {
      PagerType type = new PagerType(i, 0, i == 0 ? "帖子" : "用户");
      pagerTypes.add(type);
    }
    // Titles are filled before this call because notifyDataSetChanged makes the linked tab bar
    // read getPageTitle.
    pagerAdapter.updateFragments(pagerTypes);

    etText.setOnEditorActionListener(new SearchEditorActionListener(this));
  }

  @OnClick(R.id.search)
  void onClick() {
    // Drops taps that repeat too quickly, on top of the click listener's own debouncing.
    if (DateTimeUtils.isRapidRepeat()) {
      return;
    }

    String keyword = etText.getText().toString().trim();
    if (TextUtils.isEmpty(keyword)) {
      showToast("搜索内容不能为空！");
      return;
    }

    // A single loading dialog covers both fragment searches.
    showLoading();
    postListFragment.search(keyword);
    userFragment.search(keyword);
  }

  public void showToast(String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, SearchActivity.class));
  }

  @Override protected int getContentViewResId() {
    return R.layout.activity_search;
  }

  @Override
  protected SearchPresenter createPresenter() {
    return new SearchPresenterImpl();
  }

  @Override
  protected void setupToolbar(Toolbar toolbar) {
    // The title is cleared before the base setup so the toolbar shows no title.
    setTitle("");
    super.setupToolbar(toolbar);
  }

  @Override
  public void showLoading() {
    LoadingDialog.showLoading(this);
  }

  /**
   * Pager adapter over the fixed posts and users fragments; its titles come from the activity's
   * pagerTypes list.
   */
  class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    public SearchPagerAdapter(FragmentManager fm, int behavior) {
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
      return pagerTypes.get(position).type_name;
    }

    /**
     * Rebuilds the list as the posts fragment followed by the users fragment, then tells the pager
     * and tab bar to refresh.
     */
    public void updateFragments(List<PagerType> pagerTypes) {
      fragments.clear();
      fragments.add(postListFragment);
      fragments.add(userFragment);
      notifyDataSetChanged();
    }
  }
}

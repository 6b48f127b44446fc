/*
 * Runs the search when the keyboard's search action fires, with the same checks as the search
 * button except the rapid-repeat guard.
 */
package com.melsato.community.ui.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchActivity activity;

  SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String keyword = activity.etText.getText().toString().trim();
      if (TextUtils.isEmpty(keyword)) {
        activity.showToast("搜索内容不能为空！");
      } else {
        activity.showLoading();
        activity.postListFragment.search(keyword);
        activity.userFragment.search(keyword);
      }
    }
    // Returning false leaves the action unconsumed, so the keyboard's default handling still runs.
    return false;
  }
}

/*
 * Runs the chat record search again after each edit in the search box. An empty keyword shows the
 * quick-search panel and hides the result list; any other text does the reverse. The search runs
 * in both cases.
 */
package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

/**
 * 搜索框关键字
 */
class SearchTextWatcher implements TextWatcher {

    final GroupChatRecordActivity activity;

    SearchTextWatcher(GroupChatRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final text is used, so the two earlier callbacks are left empty.
        String keyword = s.toString();
        if ("".equals(keyword)) {
            activity.fastSearchView.setVisibility(View.VISIBLE);
            activity.resultRv.setVisibility(View.GONE);
        } else {
            activity.fastSearchView.setVisibility(View.GONE);
            activity.resultRv.setVisibility(View.VISIBLE);
        }
        // The search also runs for an empty keyword, and its result fills the hidden list.
        List data = activity.searchMessages(keyword);
        // The keyword is set before setList so the rebind that setList starts uses the new
        // keyword.
        activity.resultAdapter.setKeyword(keyword);
        activity.resultAdapter.setList(data);
    }
}

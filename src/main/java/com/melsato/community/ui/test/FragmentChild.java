/*
 * Fills a vertical list with twenty identical entries through TestAdapter when the view is set up.
 * Its layout comes from fragment_child, and the rv field is bound from that layout before initView
 * uses it.
 */
package com.melsato.community.ui.test;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentChild extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    TestAdapter adapter;

    @Override
    protected void initView() {
        // Without a layout manager the RecyclerView lays out no rows, so it is set before the
        // adapter.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TestAdapter();
        rv.setAdapter(adapter);

        List<String> list = new ArrayList<>();
        // Twenty copies of the same string. TestAdapter's convert binds nothing, so each row is
        // just the inflated item layout.
        for (int i = 0; i < 20; i++) {
            list.add("测试");
        }
        adapter.setList(list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_child;
    }
}

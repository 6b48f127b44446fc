/*
 * Shows the circle types passed in the intent's typeList extra as a vertical list, and the
 * toolbar's navigation button finishes the screen. The extra is read as a Serializable and cast
 * without a check, so it must hold a List of CircleType.
 */
package com.melsato.community.ui.release;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.release.adapter.CircleTypeAdapter;

import java.util.List;

public class ReleaseTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar_normal)
    Toolbar toolbar_normal;
    @BindView(R.id.rv_type_list)
    RecyclerView rv_type_list;
    private List<CircleType> circleTypes;
    private CircleTypeAdapter adapter;

    @Override
    protected void initView() {
        toolbar_normal.setNavigationOnClickListener(v -> finish());
        circleTypes = (List<CircleType>) getIntent().getSerializableExtra("typeList");
        // Uses the adapter package's CircleTypeAdapter, created empty and filled afterwards
        // through setList.
        adapter = new CircleTypeAdapter();
        rv_type_list.setLayoutManager(new LinearLayoutManager(this));
        rv_type_list.setAdapter(adapter);
        adapter.setList(circleTypes);
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_circle_type_list;
    }

}

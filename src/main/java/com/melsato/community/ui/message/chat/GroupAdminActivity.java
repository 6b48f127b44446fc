/*
 * Shows a group's administrators in a six-column avatar grid. For role 1 it appends entries that
 * open GroupAdminChangeActivity in add or delete mode. The presenter fetches the admin list on
 * every onResume and reports back through showGaList, so returning from the change screen
 * refreshes the grid. roomId and role come from the launching intent in initView.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GaMultiEntity;
import com.melsato.community.ui.message.adapter.AvatarMultiAdapter;
import com.melsato.community.ui.message.chat.contract.GaListPresenter;
import com.melsato.community.ui.message.chat.contract.GaListView;
import com.melsato.community.ui.message.chat.presenter.GroupAdminPresenter;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminActivity extends BaseMvpActivity<GaListPresenter> implements GaListView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.admin_rv)
    RecyclerView adminRv;
    private AvatarMultiAdapter adapter;
    private List<GaMultiEntity> admins = new ArrayList<>();
    private String token;
    /**
     * The caller's role in the room; only the value 1 adds the add and delete entries to the grid.
     */
    private int role;
    private String roomId;


    @Override
    protected int getContentViewResId() {
        return 2131492941;
    }

    @Override
    protected void initView() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomId");
        role = bundle.getInt("role");
        // The decoration gets the same span count, 6, with 12 dp converted to pixels as its
        // spacing.
        adminRv.setLayoutManager(new GridLayoutManager(this, 6));
        adminRv.addItemDecoration(new GridSpacingDecoration(6, ScreenUtils.dp2px(this, 12.0F)));
        adapter = new AvatarMultiAdapter();
        adminRv.setAdapter(adapter);
        //点击添加/删除管理员
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Here adapter is the lambda parameter, the adapter that raised the click, which
            // shadows the field.
            Object object = adapter.getData().get(position);
            if (object instanceof GaMultiEntity) {
                int type = ((GaMultiEntity) object).getItemType();
                // Item type 1 is the add entry and -1 the delete entry appended in showGaList; the
                // boolean passed is true only for delete. Every other type is ignored.
                switch (type) {
                    case 1:
                        GroupAdminChangeActivity.start(this, false, roomId);
                        break;
                    case -1:
                        GroupAdminChangeActivity.start(this, true, roomId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected GaListPresenter createPresenter() {
        token = UserPrefs.getToken(mContext);
        return new GroupAdminPresenter(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here instead of in initView reloads the list each time the screen comes back to
        // the foreground, including after GroupAdminChangeActivity finishes.
        presenter.queryGaList(roomId);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showGaList(List<GaMultiEntity> gaList) {
        // The list is rebuilt each time. With role 1, two admins give four items: admin, admin,
        // add, delete. No admins with role 1 give just the add entry. Any other role shows only
        // the admins. A null gaList counts as empty.
        admins.clear();
        if (gaList != null && gaList.size() > 0) {
            admins.addAll(gaList);
        }
        if (role == 1) {
            admins.add(new GaMultiEntity(1));
            //有管理员时才显示删除入口
            if (gaList != null && gaList.size() > 0) {
                admins.add(new GaMultiEntity(-1));
            }
        }
        adapter.setList(admins);
    }

}

/*
 * Shows the current user's bill messages from the local greenDAO store, newest first, in a
 * RecyclerView. initView creates the DAO, wires the toolbar and the all-bills link, loads the list
 * once and opens a bill's details when an item child is clicked.
 */
package com.melsato.community.ui.message.chat;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.BillMessageEntityDao;
import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.ui.message.adapter.BillMessageAdapter;
import com.melsato.community.ui.wallet.bill.BillActivity;
import com.melsato.community.ui.wallet.bill.BillDetailsActivity;
import com.melsato.community.utils.UserPrefs;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 订单消息列表
 */
public class BillMessageActivity extends BaseActivity {
    /**
     * Assigned in initView; it stays null until then, so queryBills must not run earlier.
     */
    BillMessageEntityDao billMessageDao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_bill_list)
    RecyclerView rv_bill_list;
    @BindView(R.id.tv_all_bill)
    TextView tv_all_bill;

    private BillMessageAdapter billAdapter;

    @Override
    protected int getContentViewResId() {
        // Returns the content layout resource id that the base activity inflates.
        return 2131493011;
    }

    /**
     * Loads every row whose UserId equals the logged-in user's id, sorted by CreateTime
     * descending, and returns the whole result as an in-memory list with no paging.
     */
    private List<BillMessageEntity> queryBills() {
        QueryBuilder<BillMessageEntity> queryBuilder = billMessageDao.queryBuilder();
        queryBuilder.where(BillMessageEntityDao.Properties.UserId.eq(UserPrefs.getUserId(mContext)));
        queryBuilder.orderDesc(BillMessageEntityDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    @Override
    protected void initView() {
        // The DAO has to be obtained first because queryBills below depends on it.
        billMessageDao = AppContext.getInstance().getDao().getBillMessageEntityDao();
        toolbar.setNavigationOnClickListener(view -> finish());
        rv_bill_list.setLayoutManager(new LinearLayoutManager(mContext));
        tv_all_bill.setOnClickListener(view -> BillActivity.start(mContext));
        billAdapter = new BillMessageAdapter();
        rv_bill_list.setAdapter(billAdapter);
        // The list is filled once when the view is set up; nothing here reloads it afterwards.
        billAdapter.setList(queryBills());
        // Only clicks on child views registered with the adapter reach this listener; the position
        // indexes the adapter's current data.
        billAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            BillMessageEntity billMessage = (BillMessageEntity) baseQuickAdapter.getData().get(i);
            // Both ids are turned into strings by concatenating them with an empty string, since
            // the details screen takes string arguments.
            BillDetailsActivity.start(mContext, billMessage.getRelationId() + "", billMessage.getOrderType() + "");
        });
    }
}

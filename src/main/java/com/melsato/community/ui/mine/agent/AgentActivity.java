/*
 * Screen that inflates activity_agent, binds its summary text views and list through ButterKnife,
 * and creates an AgentPresenterImpl as its presenter. The overridden hooks supply
 * BaseMvpViewActivity with the layout id, the presenter and the toolbar setup. The options menu is
 * inflated from menu_agent, and choosing its extension item shows a short toast.
 */
package com.melsato.community.ui.mine.agent;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;

/**
 * 代理商信息
 */
public class AgentActivity extends BaseMvpViewActivity<AgentPresenter> implements AgentView {


    /**
     * These fields are assigned by AgentActivity_ViewBinding from the inflated layout; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.tv_all_achievement)
    AppCompatTextView tvAllAchievement;
    @BindView(R.id.tv_all_profit)
    AppCompatTextView tvAllProfit;
    @BindView(R.id.tv_month_profit)
    AppCompatTextView tvMonthProfit;
    @BindView(R.id.tv_month_achievement)
    AppCompatTextView tvMonthAchievement;
    @BindView(R.id.tv_month_number)
    AppCompatTextView tvMonthNumber;
    @BindView(R.id.tv_extension_1)
    AppCompatTextView tvExtension1;
    @BindView(R.id.tv_extension_2)
    AppCompatTextView tvExtension2;
    @BindView(R.id.tv_extension_3)
    AppCompatTextView tvExtension3;
    @BindView(R.id.tv_extension_4)
    AppCompatTextView tvExtension4;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initView() {

    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Calling the superclass first means the base toolbar setup is already in place when the
        // title is applied.
        super.setupToolbar(toolbar);
        setTitle2("", true);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agent;
    }

    @Override
    protected AgentPresenter createPresenter() {
        return new AgentPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agent, menu);
        // Activity's default returns true, which lets the inflated menu be shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, including this one, still goes on to the superclass, whose result is
        // returned.
        if (id == R.id.menu_agent_extension) {
            showToast("");
        }
        return super.onOptionsItemSelected(item);
    }
    public void showToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Declares its layout through getContentViewResId and three ButterKnife-bound views, which the
 * generated _ViewBinding class assigns by id.
 */
package com.melsato.community.entity.message;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;

public class MessageWAlletNoticeActivity extends BaseActivity {
    /**
     * Bound fields must not be private, because the binding class writes them directly.
     */
    @BindView(R.id.rv_wallet_notice_list)
    RecyclerView rv_wallet_notice_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_all_bill)
    TextView tv_all_bill;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_message_dynamic;
    }

    @Override
    protected void initView() {

    }
}

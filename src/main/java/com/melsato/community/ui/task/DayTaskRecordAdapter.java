/*
 * Binds each day-task record to one row of the item_day_task_record layout, filling three text
 * views from the record's remark, creation time and bonus, while LoadMoreModule lets the list page
 * in further records.
 */
package com.melsato.community.ui.task;

import com.melsato.community.R;
import com.melsato.community.entity.TaskIncome;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DayTaskRecordAdapter extends BaseQuickAdapter<TaskIncome.DayTaskRecordBean, BaseViewHolder> implements LoadMoreModule {

    public DayTaskRecordAdapter() {
        super(R.layout.item_day_task_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskIncome.DayTaskRecordBean item) {
        baseViewHolder.setText(R.id.tvInfo, item.getRemark());
        baseViewHolder.setText(R.id.tvDate, item.getCreate_time());
        // The bonus goes through String.valueOf so its plain numeric text is what the row shows.
        baseViewHolder.setText(R.id.tvPrice, String.valueOf(item.getBonus()));
    }

}

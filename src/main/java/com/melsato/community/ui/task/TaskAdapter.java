/*
 * Binds each task to one item_task row: icon, title, description, progress as completed over
 * total, and reward in yuan. The tvStatus button is registered for child clicks and is hidden,
 * restyled or left as is depending on the task's type and daily status.
 */
package com.melsato.community.ui.task;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.TaskBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_task);
        // Registering tvStatus means taps on it reach the listener the host sets for child clicks,
        // separate from whole-row clicks.
        addChildClickViewIds(new int[]{R.id.tvStatus});
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskBean item) {
        // The task picture is loaded into ivHead through the project's ImageLoader, passing 3 as
        // its last argument.
        ImageLoader.load(getContext(), item.getPic(), (ImageView) baseViewHolder.getView(R.id.ivHead), 3);
        baseViewHolder.setText(R.id.tvName, item.getTitle());
        baseViewHolder.setText(R.id.tvDescribe, item.getExplicate());
        // Progress uses full-width parentheses: a count of 2 and a total of 5 show as （2/5）.
        baseViewHolder.setText(R.id.tvTaskStatus, "（" + item.getCount_num() + "/" + item.getTotal_num() + "）");
        baseViewHolder.setText(R.id.tvTaskReward, item.getBonus() + "元");

        TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
        // Type 0 hides the status button. Type 1 is restyled below, and any other type leaves it
        // visible without restyling.
        baseViewHolder.setGone(R.id.tvStatus, item.getType() == 0);
        if (item.getType() == 1) {
            int btnBgRes = R.drawable.bg_apply;
            int textColor = R.color.white;
            // Statuses 0, 1 and 2 all take the outlined bg_to_be_completed style with orange text.
            // Any other status keeps the bg_apply background with white text.
            if (item.getDaytask_status() == 0 || item.getDaytask_status() == 2 || item.getDaytask_status() == 1) {
                btnBgRes = R.drawable.bg_to_be_completed;
                textColor = R.color.orange;
            }

            // Status 0 shows 进行中, 2 shows 已完成, 1 shows 完成, and any other value falls through to
            // the 领取任务 label.
            String text = item.getDaytask_status() == 0 ? "进行中" : item.getDaytask_status() == 2 ? "已完成" : item.getDaytask_status() == 1 ? "完成" : "领取任务";
            tvStatus.setBackgroundResource(btnBgRes);
            tvStatus.setText(text);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
    }
}

/*
 * Shows chat media in a grid split into time sections, where header rows use item_time and normal
 * rows use item_chat_image, and each MySection wraps a ChatMessage. Cells are sized as squares
 * from the screen width and spanCount. In edit mode each cell shows a checkbox bound to the
 * section's check flag, and leaving edit mode clears every flag. A partial refresh whose first
 * payload is "1" re-applies only the checkbox state.
 */
package com.melsato.community.ui.message.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MySection;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.TimeUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChatImageAdapter extends BaseSectionQuickAdapter {
    /**
     * Divides the screen width to give the cell size, so it must be greater than zero.
     */
    private int spanCount;
    private boolean editMode;

    public ChatImageAdapter(int spanCount) {
        super(R.layout.item_time);//时间布局
        setNormalLayout(R.layout.item_chat_image);

        this.spanCount = spanCount;
    }

    @Override//时间
    protected void convertHeader(BaseViewHolder helper, SectionEntity item) {
        bindTime(helper, (MySection) item);
    }


    @Override//图片
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (MySection) item);
    }

    protected void bindTime(BaseViewHolder helper, MySection item) {
        ChatMessage message = (ChatMessage) item.getObject();
        // createTime is turned into a string before TimeUtils formats it.
        helper.setText(R.id.time, TimeUtils.formatDateString(message.getCreateTime() + ""));
    }

    protected void bindImage(BaseViewHolder helper, MySection item) {
        ChatMessage message = (ChatMessage) item.getObject();
        ImageView img = helper.getView(R.id.iv);
        AppCompatCheckBox checkBox = ((AppCompatCheckBox) helper.getView(R.id.check));
        // Type 3 shows the play overlay and loads from the local file path; every other type hides
        // the overlay and loads from the remote path.
        if (message.getType() == 3) {
            helper.setVisible(R.id.iv_play, true);
            ImageLoader.load(getContext(), message.getBodies().getLocalFilePath(),
                    img, 3);
        } else {
            helper.setVisible(R.id.iv_play, false);
            ImageLoader.load(getContext(), message.getBodies().getFileRemotePath(),
                    img, 3);
        }

        ViewGroup.LayoutParams params;
        params = img.getLayoutParams();
        // Example: with a screen width of 1080 and spanCount 4, each image becomes 270 by 270.
        params.width = params.height= ScreenUtils.getScreenWidth(getContext()) / spanCount;
        img.setLayoutParams(params);
        // The checkbox is set from the section on every bind, so a recycled view never keeps
        // another row's check.
        if (editMode) {
            helper.setVisible(R.id.check, true);
            checkBox.setChecked(item.isCheck());
        } else {
            helper.setGone(R.id.check, true);
        }
    }


    /**
     * The flag and the cleared checks are both set before notifyDataSetChanged() is called.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {//不是编辑模式时，清空之前的选中状态
            // Header sections are in the same list, so every element, headers included, must be a
            // MySection.
            for (Object m : getData()) {
                ((MySection) m).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, List payloads) {
        // Forwards the untyped framework call to the typed overload below.
        convert(holder, (MySection) item, payloads);
    }

    protected void convert(BaseViewHolder holder, MySection item, List<?> payloads) {
        // Callers must pass a non-empty payload list whose first element is a String; a payload of
        // "1" only re-sets the checkbox, and only while edit mode is on.
        super.convert(holder, item, payloads);
        if (((String) payloads.get(0)).equals("1")) {
            if (editMode) {
                ((AppCompatCheckBox) holder.getView(R.id.check)).setChecked(item.isCheck());
            }
        }
    }
}

/*
 * Lists group members, each row with an index header, a nickname, an avatar and a checkbox checked
 * from the member's selected flag.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupInfoBean.MemberBean, BaseViewHolder> {
    public GroupMemberAdapter(List<GroupInfoBean.MemberBean> list) {
        super(2131493295, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupInfoBean.MemberBean item) {
        // The header shows only for the first member of each run of equal indexes, so for A, A, B
        // the rows show A, nothing, B. Headers are subtracted so the previous item is read from
        // getData() at the right index, and a null index on that item would throw.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position != 0 && getData().get(position - 1).getIndex().equals(item.getIndex())) {
            holder.setGone(2131297631,true);
        } else {
            holder.setVisible(2131297631,true);
            holder.setText(2131297631, item.getIndex());
        }
        holder.setText(2131297674, item.getNickname());
        ImageLoader.load(getContext(), item.getAvatar(), (ImageView) holder.getView(2131296820),3);//好友框
        AppCompatCheckBox appCompatCheckBox = holder.getView(2131296538);
        appCompatCheckBox.setChecked(item.isSelected());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupInfoBean.MemberBean listBean, List<?> list) {
        super.convert(baseViewHolder, listBean, list);
        list.get(0);
    }
}

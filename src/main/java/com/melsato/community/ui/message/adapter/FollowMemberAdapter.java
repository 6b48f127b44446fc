/*
 * Lists group members, each with a follow button whose background, text colour and label come from
 * the member's follow flag. The first data row hides llMyInfo and every other row shows it. A
 * partial refresh with payload "1" re-styles only the button, so a follow change need not reload
 * the avatar.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FollowMemberAdapter extends BaseQuickAdapter<GroupInfoBean.MemberBean, BaseViewHolder> {


    public FollowMemberAdapter() {
        super(R.layout.index_item_follow_member);
        addChildClickViewIds(R.id.btnFollow);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.MemberBean item) {
        // The header count is subtracted so that pos indexes into the data list.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if(pos == 0) {
            helper.setGone(R.id.llMyInfo, true);
        } else {
            helper.setVisible(R.id.llMyInfo, true);
        }

        helper.setText(R.id.tvName, item.getNickname());
        ImageLoader.load(getContext(),item.getAvatar(), (ImageView) helper.getView(R.id.ivPortrait), 3);
        // A follow value of 1 shows the followed state labelled "已关注" (followed); any other value
        // shows "关注" (follow).
        if (item.getFollow() == 1) {
            helper.setBackgroundResource(R.id.btnFollow, R.drawable.btn_follow);
            helper.setTextColorRes(R.id.btnFollow, R.color.colorFF616E7D);
            helper.setText(R.id.btnFollow, "已关注");
        } else {
            helper.setBackgroundResource(R.id.btnFollow, R.drawable.btn_followed);
            helper.setTextColorRes(R.id.btnFollow, R.color.colorFFFA7575);
            helper.setText(R.id.btnFollow, "关注");
        }
    }

    /**
     * Repeats the button styling from convert, so the two blocks have to be changed together.
     */
    @Override
    protected void convert(BaseViewHolder holder, GroupInfoBean.MemberBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Null or empty payloads, and any first payload other than "1", leave the row unchanged.
        if (payloads != null && payloads.size() > 0 && "1".equals((String) payloads.get(0))) {
            if (item.getFollow() == 1) {
                holder.setBackgroundResource(R.id.btnFollow, R.drawable.btn_follow);
                holder.setTextColorRes(R.id.btnFollow, R.color.colorFF616E7D);
                holder.setText(R.id.btnFollow, "已关注");
            } else {
                holder.setBackgroundResource(R.id.btnFollow, R.drawable.btn_followed);
                holder.setTextColorRes(R.id.btnFollow, R.color.colorFFFA7575);
                holder.setText(R.id.btnFollow, "关注");
            }
        }
    }
}

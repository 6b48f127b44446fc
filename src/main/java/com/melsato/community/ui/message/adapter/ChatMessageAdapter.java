/*
 * Binds chat messages for a search result list: each row shows the sender's avatar, nickname and
 * formatted create time, then either an image or the text content. The text path colours the first
 * match of the keyword given to setKeyword, so that call has to come before the rows bind or
 * refresh.
 */
package com.melsato.community.ui.message.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChatMessageAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Starts empty. indexOf("") returns 0, so the text gets a zero-length span and shows
     * uncoloured. The search screen sets the typed keyword before each result list.
     */
    private String keyword = "";

    public ChatMessageAdapter() {
        super(2131493294);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {
        ImageLoader.load(getContext(), item.from_user.getAvatar(), (ImageView) holder.getView(2131296867),3);
        holder.setText(2131297680, item.from_user.getNickname());
        holder.setText(2131297550, TimeUtils.formatDateString(String.valueOf(item.getCreateTime())));
        TextView message = holder.getView(2131297668);
        // Type 1 treats the content as an image address, type 30 shows a fixed drawable, and any
        // other type shows the content as text; each branch sets both visibilities, so a recycled
        // row never keeps the other view showing.
        if (item.getType() == 1) {
            holder.setGone(2131296874,false);
            holder.setGone(2131297668,true);
            ImageLoader.load(getContext(), item.getContent(), (ImageView) holder.getView(2131296874),3);
        } else if (item.getType() == 30) {
            holder.setGone(2131296874,false);
            holder.setGone(2131297668,true);
            holder.setImageDrawable(2131296874, getContext().getResources().getDrawable(2131624231));
        } else {
            holder.setGone(2131296874,true);
            holder.setGone(2131297668,false);
            highlightKeyword(item.getContent(), keyword, androidx.core.content.ContextCompat.getColor(getContext(), 2131100012), message);
        }

    }

    /**
     * Only the first occurrence is coloured: for "hello world" and keyword "wor", indexOf gives 6
     * and the span covers 6 to 9. A null keyword would throw in indexOf, so setKeyword needs a
     * non-null value.
     */
    private void highlightKeyword(String str, String keyword, int color, TextView target) {
        // 找到搜索关键字的位置
        int index = str.indexOf(keyword);

        if (index >= 0) {
            // 创建一个SpannableStringBuilder对象
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

            // 创建ForegroundColorSpan对象并设置颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

            // 设置关键字部分的颜色
            spannableStringBuilder.setSpan(foregroundColorSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 将SpannableStringBuilder设置到TextView上
            target.setText(spannableStringBuilder);
        } else {
            // 如果未找到关键字，直接设置原始文本到TextView
            target.setText(str);
        }
    }


}

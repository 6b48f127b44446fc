package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.message.ChatMessage;

import org.junit.Test;

public class GroupChatRecordActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 14;
    }

    private GroupChatRecordActivity open() {
        return Groups.open(GroupChatRecordActivity.class, Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
    }

    @Test
    public void aKeywordFindsTheMessagesHoldingIt() throws Exception {
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "明天几点开始"),
                Groups.message(room, peer, 0, "带上球拍"), Groups.message(room, peer, 0, "明天下雨就取消"));
        GroupChatRecordActivity activity = open();
        activity.searchEt.setText("明天");
        Groups.idle();
        assertEquals(View.GONE, activity.fastSearchView.getVisibility());
        assertEquals(2, activity.resultAdapter.getData().size());
        assertEquals("明天下雨就取消", ((ChatMessage) activity.resultAdapter.getData().get(0)).getContent());
        // the keyword is coloured in each row (row 0 is the header)
        activity.resultRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.resultRv.layout(0, 0, 1080, 4000);
        Spanned shown = (Spanned) ((TextView) activity.resultRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message)).getText();
        ForegroundColorSpan[] coloured = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, coloured.length);
        assertEquals("明天", shown.subSequence(shown.getSpanStart(coloured[0]), shown.getSpanEnd(coloured[0])).toString());

        // 返回 brings the shortcuts back
        Groups.click(activity.btnCancel);
        assertEquals(View.VISIBLE, activity.fastSearchView.getVisibility());
        assertEquals(0, activity.resultAdapter.getData().size());
    }

    @Test
    public void theShortcutsOpenTheirSearches() {
        GroupChatRecordActivity activity = open();
        int[] shortcuts = {R.id.chatContent, R.id.chatTime, R.id.fileContent, R.id.mediaFileContent};
        Class<?>[] screens = {GcSearchByMemberActivity.class, GcSearchByDateActivity.class, GcSearchByPicVidActivity.class, GcSearchByTransActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            Groups.click(activity.findViewById(shortcuts[i]));
            assertEquals(screens[i].getName(), next(activity));
        }
    }
}

/*
 * Shows a vertical calendar for one chat session and marks the days that have stored messages.
 * initView reads roomId and sessionId from the extras and hands day clicks to DateSelectListener.
 * It then loads all messages whose session id matches from the greenDAO store and adds one mark
 * per message.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.TimeUtils;
import com.housaiying.varticalcalendarview.VerticalCalendarView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

import java.util.List;

public class GcSearchByDateActivity extends BaseActivity {
    @BindView(R.id.verticalCalendarView)
    VerticalCalendarView calendarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    String sessionId;
    private String roomId;
    private DaoSession daoSession;

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        Bundle extras = getIntent().getExtras();
        roomId = extras.getString("roomId");
        sessionId = extras.getString("sessionId");
        calendarView.setOnDayClickListener(new DateSelectListener(this));
        // Must be set before queryMessages runs below, since the query uses it.
        daoSession = AppContext.getInstance().getDao();
        // 将有消息的日期标记出来
        List<ChatMessage> messages = queryMessages();
        for (int i = 0; i < messages.size(); i++) {
            // The formatted time is split on "-" and read as year, month and day from indexes 0, 1
            // and 2, and addMark takes them day first. Integer.valueOf turns a part like "07" into
            // 7. A day with several messages gets one addMark call per message.
            String formatDateString = TimeUtils.formatDateString(String.valueOf(messages.get(i).getCreateTime()));
            String[] strings = formatDateString.split("-");
            calendarView.addMark(Integer.valueOf(strings[2]), Integer.valueOf(strings[1]), Integer.valueOf(strings[0]), Integer.valueOf(1));
        }
    }

    private List<ChatMessage> queryMessages() {
        QueryBuilder<ChatMessage> queryBuilder = daoSession.queryBuilder(ChatMessage.class);
        queryBuilder.where(ChatMessageDao.Properties.SessionId.eq((Object) sessionId), new WhereCondition[0]);
        // Newest first; the order has no effect on which days get marked.
        queryBuilder.orderDesc(new Property[]{ChatMessageDao.Properties.CreateTime});
        return queryBuilder.list();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_gc_search_by_date;
    }
}

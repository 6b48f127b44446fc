// Stand-in for VerticalCalendarView (com.housaiying.varticalcalendarview), which no registry serves: only the members this app calls.
package com.housaiying.varticalcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Months from the earliest marked one to the current one, top to bottom; marked days are highlighted; a tap reports the day. */
public class VerticalCalendarView extends ScrollView {
    public interface OnDayClickListener {
        void onDayClick(int day, int month, int year, boolean isMarked);
    }

    private final LinearLayout months;
    private final Set<String> marks = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebuild = this::rebuild;
    private OnDayClickListener listener;
    private int firstYear, firstMonth;

    public VerticalCalendarView(Context context) {
        this(context, null);
    }

    public VerticalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months);
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        firstMonth = now.get(Calendar.MONTH) + 1;
        rebuild();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void addMark(Integer day, Integer month, Integer year, Integer mark) {
        if (mark != 0) marks.add(year + "-" + month + "-" + day); else marks.remove(year + "-" + month + "-" + day);
        if (year * 12 + month < firstYear * 12 + firstMonth) {
            firstYear = year;
            firstMonth = month;
        }
        handler.removeCallbacks(rebuild);
        handler.post(rebuild);
    }

    private void rebuild() {
        months.removeAllViews();
        Calendar now = Calendar.getInstance();
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(firstYear, firstMonth - 1, 1);
        while (!month.after(now)) {
            final int y = month.get(Calendar.YEAR), m = month.get(Calendar.MONTH) + 1;
            TextView title = new TextView(getContext());
            title.setText(y + "年" + m + "月");
            title.setPadding(20, 30, 20, 10);
            months.addView(title);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(7);
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) grid.addView(cell(""));
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                final int day = d;
                final boolean marked = marks.contains(y + "-" + m + "-" + d);
                TextView cell = cell(String.valueOf(d));
                if (marked) cell.setTextColor(Color.parseColor("#3A85FF"));
                cell.setOnClickListener(v -> {
                    if (listener != null) listener.onDayClick(day, m, y, marked);
                });
                grid.addView(cell);
            }
            months.addView(grid);
            month.add(Calendar.MONTH, 1);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int size = getResources().getDisplayMetrics().widthPixels / 7;
        cell.setLayoutParams(new GridLayout.LayoutParams(new LinearLayout.LayoutParams(size, size)));
        return cell;
    }
}

package com.melsato.community.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

/**
 * Bottom Tab Button.
 */
public class BottomBarTab extends FrameLayout {

    /**
     * Stays -1 until setTabPosition is called. updateIcon changes nothing for -1 or 2.
     */
    private int tabPosition = -1;
    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private TextView unreadBadge;
    private TextView dotBadge;
    private int styleRes;
    private int iconResId;

    public BottomBarTab(Context context, int iconResId, CharSequence title) {
        this(context, null, iconResId, title);
    }

    public BottomBarTab(Context context, AttributeSet attr, int iconResId, CharSequence title) {
        this(context, attr, 0, iconResId, title);
    }

    public BottomBarTab(Context context, AttributeSet attr, int defStyleAttr, int iconResId, CharSequence title) {
        super(context, attr, defStyleAttr);
        initViews(context, iconResId, styleRes, title);
    }

    private void initViews(Context context, int iconResId, int styleRes, CharSequence title) {
        this.context = context;
        this.styleRes = styleRes;
        this.iconResId = iconResId;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);

        iconView = new ImageView(context);
        // The icon is 22dp square. For example, at density 2.0 this is 44px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                22, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        iconView.setImageResource(iconResId);
        iconView.setLayoutParams(lp);
        container.addView(iconView);

        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics());
        titleView.setTextSize(spToPx(context, 4));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTabMain));
        titleView.setLayoutParams(titleViewParams);
        container.addView(titleView);
        this.addView(container);

        // The number badge is 16dp high and at least 16dp wide. The 5dp side padding lets longer
        // text such as "99+" widen it.
        int size = dpToPx(context, 16);
        int padding = dpToPx(context, 5);
        unreadBadge = new TextView(context);
        unreadBadge.setBackgroundResource(R.drawable.ic_cannel_normal);
        unreadBadge.setMinWidth(size);
        unreadBadge.setTextColor(Color.WHITE);
        unreadBadge.setTextSize(spToPx(context, 3.6f));
        unreadBadge.setPadding(padding, 0, padding, 0);
        unreadBadge.setGravity(Gravity.CENTER);
        LayoutParams unreadBadgeParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, size);
        // Center gravity plus these margins places the badge 17dp right of and 14dp above the
        // tab's center.
        unreadBadgeParams.gravity = Gravity.CENTER;
        unreadBadgeParams.leftMargin = dpToPx(context, 17);
        unreadBadgeParams.bottomMargin = dpToPx(context, 14);
        unreadBadge.setLayoutParams(unreadBadgeParams);
        unreadBadge.setVisibility(View.GONE);
        this.addView(unreadBadge);

        dotBadge = new TextView(context);
        dotBadge.setBackgroundResource(R.drawable.ic_red_dot);
        dotBadge.setMinWidth(size);
        dotBadge.setTextColor(Color.WHITE);
        dotBadge.setPadding(padding, 0, padding, 0);
        dotBadge.setGravity(Gravity.CENTER);
        LayoutParams dotBadgeParams = new LayoutParams(dpToPx(context, 8), dpToPx(context, 8));
        dotBadgeParams.gravity = Gravity.CENTER;
        dotBadgeParams.leftMargin = dpToPx(context, 15);
        dotBadgeParams.bottomMargin = dpToPx(context, 16);
        dotBadge.setLayoutParams(dotBadgeParams);
        dotBadge.setVisibility(View.GONE);
        this.addView(dotBadge);
    }

    private int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, context.getResources().getDisplayMetrics());
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Reads back what setUnreadCount wrote. Empty text gives 0, and the capped "99+" gives 99, so
     * any count above 99 returns 99. Unparsable text gives 0.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(unreadBadge.getText())) {
            return 0;
        }
        if (unreadBadge.getText().toString().equals("99+")) {
            return 99;
        }

        int count = 0;
        try {
            count = Integer.valueOf(unreadBadge.getText().toString());
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * Swaps the icon and title color. The icon chosen depends on tabPosition, so set the position
     * before selecting.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            updateIcon(true);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorMain));
        } else {
            updateIcon(false);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTabMain));
        }
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;

        // Position 0 starts selected, so the first tab is highlighted as soon as its position is
        // set.
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int count) {
        // Zero or a negative count hides the badge and stores "0", which getUnreadCount reads as
        // 0.
        if (count <= 0) {
            unreadBadge.setText(String.valueOf(0));
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
            // Counts over 99 are capped. For example, 150 shows "99+".
            if (count > 99) {
                unreadBadge.setText("99+");
            } else {
                unreadBadge.setText(String.valueOf(count));
            }
        }
    }

    public void updateIcon(boolean active) {
        // active picks the selected icon. Position 2 has no icon swap.
        switch (tabPosition) {
            case 0:
                iconView.setImageResource(active ? R.mipmap.ic_home : R.mipmap.ic_home_s);
                break;
            case 1:
                iconView.setImageResource(active ? R.mipmap.ic_notice : R.mipmap.ic_notice_s);
                break;
            case 2:
                break;
            case 3:
                iconView.setImageResource(active ? R.mipmap.ic_recharge : R.mipmap.ic_recharge_s);
                break;
            case 4:
                iconView.setImageResource(active ? R.mipmap.ic_personal : R.mipmap.ic_recharge_s);
                break;
        }
    }

    /**
     * The cast truncates toward zero. For example, 5dp at density 1.5 gives 7px.
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Small helpers for list screens: they inflate a clickable empty-state view showing a message,
 * tint a drawable with a color list, and add a RecyclerViewDivider to a RecyclerView.
 */
package com.melsato.community.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.melsato.community.ui.view.RecyclerViewDivider;

public final class ViewUtils {
    // 创建用于显示空视图的默认视图
    public static View createEmptyView(Context context, RecyclerView recyclerView, String text, View.OnClickListener onClickListener) {
        // The RecyclerView's parent must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // The parent supplies layout params only; with attachToRoot false, the caller must add the
        // returned view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, parent, false);
        AppCompatTextView tvMessage = emptyView.findViewById(R.id.tv_message);
        tvMessage.setText(text);
        // The listener is set on the whole inflated view, not just the message text.
        emptyView.setOnClickListener(onClickListener);
        return emptyView;
    }
    // 对Drawable设置一个着色
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }
    // 给RecyclerView添加Item分隔符
    public static void addDividerDecoration(Context context, RecyclerView recyclerView, int height, int color) {
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, 0, height, color));
    }
}

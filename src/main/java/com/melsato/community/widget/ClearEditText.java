/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it holds text, and
 * empties itself when a touch lands in that right-hand band. The constructors funnel into
 * initAttrs, which loads the icon and shows or hides it. initAttrs then attaches a
 * ClearTextWatcher bound to this view. updateIcon swaps only the right drawable and, on empty
 * text, calls the OnTextClearListener.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.melsato.community.R;

public class ClearEditText extends AppCompatEditText {

    private Drawable iconDrawable;
    private OnTextClearListener clearListener;

    public ClearEditText(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // Index 0 is the first attribute of the ClearEditText styleable; if it is not set, the
        // default iconfont_14 drawable is used.
        int drawableId = typedArray.getResourceId(0, R.drawable.iconfont_14);
        iconDrawable = getResources().getDrawable(drawableId);
        // Runs inside the constructor, so clearListener is still null and no clear callback fires
        // here.
        updateIcon();
        typedArray.recycle();
        addTextChangedListener(new ClearTextWatcher(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                // getX is relative to the view, and the band is as wide as
                // getCompoundPaddingRight, which covers the right drawable plus padding. For
                // example, width 600 with compound padding 60 clears on x from 540 up to 599. The
                // event still reaches super, so normal cursor and focus handling continue.
                if (x >= (getWidth() - getCompoundPaddingRight()) && x < getWidth()) {
                    setText("");
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void updateIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // The array order is left, top, right, bottom; only index 2 is replaced, so the other
        // three drawables are kept.
        if (length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], iconDrawable, drawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
            // Fires on every updateIcon call with empty text, not only when the text changes to
            // empty; setIconClear on an empty field also triggers it.
            if (clearListener != null) {
                clearListener.onTextClear();
            }
        }
    }
    public void setIconClear(@DrawableRes int resId){
        iconDrawable = getResources().getDrawable(resId);
        updateIcon();
    }
    public void setOnTextClearListener(OnTextClearListener listener) {
        this.clearListener = listener;
    }

    public interface OnTextClearListener {
        void onTextClear();
    }
}

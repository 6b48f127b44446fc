/*
 * Supplies the standard controls layout, which the MXVideo constructor inflates before it adds the
 * texture view and builds the controls.
 */
package com.mx.oblenex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player with the standard controls layout (mx_layout_std).
 */
public class MXVideoStd extends MXVideo {

    public MXVideoStd(Context context) {
        super(context);
    }

    public MXVideoStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The MXVideo constructor calls this before this subclass's fields are set, so it can only
     * return a constant.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.mx_layout_std;
    }
}

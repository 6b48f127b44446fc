package com.melsato.community.ui.mine.gift;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.base.BaseBackgroundDialogFragment;

/**
 * Menu of the gift records screen: cancel, received gifts or sent gifts. Its views are bound by
 * GiftMoreDialogFragment_ViewBinding, whose click listeners call onClick.
 */
public class GiftMoreDialogFragment extends BaseBackgroundDialogFragment {

    /**
     * Gets the clicked receive or send view; GiftActivity tells the two apart by view id.
     */
    private View.OnClickListener listener;

    public GiftMoreDialogFragment(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_more;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_white_radius_fffe);
    }

    /**
     * Cancel only closes the menu; receive and send are passed to the listener before it closes.
     */
    public void onClick(View view) {
        if (view.getId() != R.id.tv_cancel) {
            listener.onClick(view);
        }
        dismiss();
    }
}

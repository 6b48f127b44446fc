/*
 * Binds the toolbar and the VerticalRecyclerView into the activity when constructed, throwing if
 * either is missing; unbind nulls both.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class MailListActivity_ViewBinding implements Unbinder {
    private MailListActivity activity;

    public MailListActivity_ViewBinding(MailListActivity mailListActivity, View view) {
        this.activity = mailListActivity;
        mailListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mailListActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
    }

    /**
     * A second call throws, because the first clears the activity reference before nulling the
     * views.
     */
    public void unbind() {
        MailListActivity mailListActivity = this.activity;
        if (mailListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        mailListActivity.toolbar = null;
        mailListActivity.rv = null;
    }
}

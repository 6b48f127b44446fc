/*
 * Binds the four required views from the source view into the activity's fields;
 * findRequiredViewAsType throws when a view is missing or has another type. unbind clears them
 * again.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class LittleAssistantActivity_ViewBinding implements Unbinder {
    private LittleAssistantActivity activity;

    public LittleAssistantActivity_ViewBinding(LittleAssistantActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.rv_chat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
        activity.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", EditText.class);
        activity.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    /**
     * The first call nulls the activity reference, so a second call throws IllegalStateException.
     * Nulling the fields keeps the activity from holding views after unbinding.
     */
    public void unbind() {
        LittleAssistantActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.toolbar = null;
        activity.rv_chat = null;
        activity.et_chat = null;
        activity.tv_send = null;
    }
}

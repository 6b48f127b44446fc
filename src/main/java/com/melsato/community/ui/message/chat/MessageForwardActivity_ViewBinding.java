/*
 * Butter Knife view binding for MessageForwardActivity. The constructor looks up the send button,
 * toolbar and list by id in the source view and assigns them to the activity's fields; unbind
 * clears them again.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class MessageForwardActivity_ViewBinding implements Unbinder {
  private MessageForwardActivity target;

  public MessageForwardActivity_ViewBinding(MessageForwardActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the error
    // names the field.
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageForwardActivity target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.toolbar = null;
    target.rv = null;
  }
}

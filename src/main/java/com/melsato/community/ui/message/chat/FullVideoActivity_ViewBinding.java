/*
 * Fills FullVideoActivity's player and toolbar fields from the inflated layout and nulls them in
 * unbind, which throws on a second call; a missing id or a view of the wrong class throws
 * IllegalStateException.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.dueeeke.videoplayer.player.VideoView;

public class FullVideoActivity_ViewBinding implements Unbinder {
  private FullVideoActivity target;

  public FullVideoActivity_ViewBinding(FullVideoActivity target, View source) {
    this.target = target;

    // The id is video_player while the field is mVideoView; the quoted field name appears only in
    // the error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", VideoView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FullVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.toolbar = null;
  }
}

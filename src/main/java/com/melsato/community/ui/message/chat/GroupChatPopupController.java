/*
 * Drives a full-screen recording popup from RecordCallback events in the group chat and uploads
 * the finished recording. cancel() inflates the popup and fills the three view fields; start,
 * setState, pause and release restyle those views only while the popup exists, and resume()
 * dismisses it and clears all four fields. setVolume picks one of eight images from the level, and
 * setSource checks the file and then the network before handing it to the presenter.
 */
package com.melsato.community.ui.message.chat;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsato.community.audio2.RecordCallback;
import com.melsato.community.utils.UserPrefs;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;

class GroupChatPopupController implements RecordCallback {

  private TextView tvProgress;

  private TextView tvHint;

  private ImageView ivVolume;

  /**
   * Non-null only between cancel() and resume(); it guards every view update except setVolume.
   */
  private PopupWindow popupWindow;

  final GroupChatActivity activity;

  GroupChatPopupController(GroupChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void setState(int count) {
    if (this.popupWindow != null) {
      this.ivVolume.setVisibility(View.GONE);
      this.tvHint.setVisibility(View.VISIBLE);
      this.tvHint.setText(2131821138);
      this.tvHint.setBackgroundResource(2131231481);
      this.tvProgress.setText(String.format("%s", Integer.valueOf(count)));
      this.tvProgress.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setVolume(int volume) {
    // Integer division makes buckets of five: 0 to 4 gives case 0, 12 gives case 2, and 35 or more
    // falls to default; -4 to -1 also give 0, while -5 and below reach default.
    switch (volume / 5) {
      case 0:
        this.ivVolume.setImageResource(2131624065);
        break;
      case 1:
        this.ivVolume.setImageResource(2131624066);
        break;
      case 2:
        this.ivVolume.setImageResource(2131624067);
        break;
      case 3:
        this.ivVolume.setImageResource(2131624068);
        break;
      case 4:
        this.ivVolume.setImageResource(2131624069);
        break;
      case 5:
        this.ivVolume.setImageResource(2131624070);
        break;
      case 6:
        this.ivVolume.setImageResource(2131624071);
        break;
      default:
        this.ivVolume.setImageResource(2131624072);
        break;
    }
  }

  @Override
  public void pause() {
    if (this.popupWindow != null) {
      this.tvProgress.setVisibility(View.GONE);
      this.ivVolume.setVisibility(View.VISIBLE);
      this.ivVolume.setImageResource(2131624073);
      this.tvHint.setVisibility(View.VISIBLE);
      this.tvHint.setText(2131821136);
      this.tvHint.setBackgroundResource(2131231480);
    }
  }

  @Override
  public void resume() {
    if (this.popupWindow != null) {
      // Clearing the views with the window makes the guarded callbacks do nothing until a later
      // cancel() inflates fresh views.
      this.popupWindow.dismiss();
      this.popupWindow = null;
      this.ivVolume = null;
      this.tvHint = null;
      this.tvProgress = null;
    }
  }

  @Override
  public void cancel() {
    // The views are looked up before the window is built, so the fields are set by the time the
    // first guarded callback arrives.
    View view = View.inflate(this.activity, 2131493285, null);
    this.ivVolume = ((ImageView) view.findViewById(2131297191));
    this.tvHint = ((TextView) view.findViewById(2131297192));
    this.tvProgress = ((TextView) view.findViewById(2131297193));
    this.popupWindow = new PopupWindow(view, -1, -1);
    this.popupWindow.showAtLocation(this.activity.mRoot, 17, 0, 0);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setOutsideTouchable(false);
    this.popupWindow.setTouchable(false);
  }

  @Override
  public void release() {
    if (this.popupWindow != null) {
      this.ivVolume.setImageResource(2131624074);
      this.tvHint.setText(2131821139);
    }
  }

  @Override
  public void start() {
    // Resets to the first volume image and hides any count left over from setState.
    if (this.popupWindow != null) {
      this.ivVolume.setVisibility(View.VISIBLE);
      this.ivVolume.setImageResource(2131624065);
      this.tvHint.setVisibility(View.VISIBLE);
      this.tvHint.setText(2131821138);
      this.tvHint.setBackgroundResource(2131231481);
      this.tvProgress.setVisibility(View.GONE);
    }
  }

  @Override
  public void stop() {
  }

  @Override
  public void setSource(Uri uri, int duration) {
    // Uploads nothing when the file at the URI's path is missing. Otherwise the boolean given to
    // the callback decides: false shows a toast, and true uploads with the stored token and user
    // id and the recording's duration.
    File file = new File(uri.getPath());
    if (file.exists()) {
      NetworkUtils.isAvailableAsync(granted -> {
        if (!granted)
          GroupChatPopupController.this.activity.showToast2(activity.getResources().getString(2131820851));
        else
          GroupChatPopupController.this.activity.presenter.uploadVoice(UserPrefs.getToken(GroupChatPopupController.this.activity.mContext), file, "" + UserPrefs.getUserId(GroupChatPopupController.this.activity.mContext), duration);
      });
    }
  }
}

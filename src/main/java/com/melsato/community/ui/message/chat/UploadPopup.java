/*
 * Acts as the RecordCallback for ChatActivity's voice recording and uploads the finished clip.
 * cancel inflates a full-screen PopupWindow and keeps its icon, hint and countdown views. start,
 * pause, setState and release then restyle those views. resume dismisses the popup and drops all
 * four references. setSource sends an existing recording to the activity's presenter.
 */
package com.melsato.community.ui.message.chat;

import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.audio2.RecordCallback;
import com.melsato.community.utils.UserPrefs;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;

class UploadPopup implements RecordCallback {
    final ChatActivity chatActivity;

    private PopupWindow popupWindow;
    private ImageView volumeIcon;
    private TextView hintText;
    private TextView countdownText;

    UploadPopup(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    /**
     * Countdown mode: the volume icon is hidden and the countdown is shown as decimal text, so 5
     * becomes "5". Nothing happens when no popup exists.
     */
    @Override
    public void setState(int countdown) {
        if (null != popupWindow) {
            volumeIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(2131821138);
            hintText.setBackgroundResource(R.drawable.recording_hint_bg2);
            countdownText.setText(String.format("%s", countdown));
            countdownText.setVisibility(View.VISIBLE);
        }
    }

    // Each step of 5 in the volume level selects the next icon
    @Override
    public void setVolume(int volume) {
        Log.e("----", "分贝===" + volume);
        // Integer division picks the case: 0–4 give case 0, 12 gives case 2, 34 gives case 6, and
        // 35 or more falls to default. Java truncates toward zero, so -4 also gives case 0, while
        // -5 or lower reaches default.
        switch (volume / 5) {
            case 0:
                volumeIcon.setImageResource(2131624065);
                break;
            case 1:
                volumeIcon.setImageResource(2131624066);
                break;
            case 2:
                volumeIcon.setImageResource(2131624067);
                break;
            case 3:
                volumeIcon.setImageResource(2131624068);
                break;
            case 4:
                volumeIcon.setImageResource(2131624069);
                break;
            case 5:
                volumeIcon.setImageResource(2131624070);
                break;
            case 6:
                volumeIcon.setImageResource(2131624071);
                break;
            default:
                volumeIcon.setImageResource(2131624072);
                break;
        }
    }

    @Override
    public void pause() {
        if (null != popupWindow) {
            countdownText.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.VISIBLE);
            volumeIcon.setImageResource(2131624073);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(2131821136);
            hintText.setBackgroundResource(R.drawable.recording_hint_bg);
        }
    }

    /**
     * After this runs, the other state methods skip their work until cancel creates a new popup.
     */
    @Override
    public void resume() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
            volumeIcon = null;
            hintText = null;
            countdownText = null;
        }
    }

    @Override
    public void start() {
        if (null != popupWindow) {
            volumeIcon.setVisibility(View.VISIBLE);
            volumeIcon.setImageResource(2131624065);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(2131821138);
            hintText.setBackgroundResource(R.drawable.recording_hint_bg2);
            countdownText.setVisibility(View.GONE);
        }
    }

    @Override
    public void stop() {
    }

    /**
     * Each call inflates a new layout and replaces the stored popup and view references.
     */
    @Override
    public void cancel() {
        View view = View.inflate(chatActivity, R.layout.layout_audio_popup, null);
        volumeIcon = (ImageView) view.findViewById(2131297191);
        hintText = (TextView) view.findViewById(2131297192);
        countdownText = (TextView) view.findViewById(2131297193);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(chatActivity.mRoot, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(false);
    }

    @Override
    public void release() {
        if (null != popupWindow) {
            volumeIcon.setImageResource(2131624074);
            hintText.setText(2131821139);
        }
    }

    /**
     * Uploads only when the recorded file exists and NetworkUtils.isAvailableAsync reports true.
     * On false, the activity shows the open_storage_permission string. On true, the presenter
     * receives the file, its duration, the constant 2 and the saved token.
     */
    @Override
    public void setSource(Uri uri, int duration) {
        File file = new File(uri.getPath());
        if (file.exists()) {
            NetworkUtils.isAvailableAsync((granted) -> {
                if (!granted) {
                    chatActivity.showToast(chatActivity.getResources().getString(R.string.open_storage_permission));
                } else {
                    chatActivity.presenter.uploadVoice(file, duration, 2, UserPrefs.getToken(chatActivity.mContext));
                }
            });
        }
    }
}

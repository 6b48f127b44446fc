/*
 * The limit flag is the state that setLimit and setPlayState share: setLimit toggles the notice
 * and mStartPlay, and setPlayState re-hides mStartPlay after the parent's handling of each play
 * state while the flag is set. setPlayerState maps the full-screen and normal player states to
 * landscape and portrait on the activity found by unwrapping the context, and does nothing when
 * orientation is off or no activity is found.
 */
package com.melsato.community.widget.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Standard controller that turns the screen to landscape while the player is full screen (when
 * orientation is enabled) and back to portrait after. setLimit(true) marks a video the user may not
 * watch (free-view quota used up): the play button stays hidden and a notice is shown instead.
 */
public class RotateInFullscreenController extends StandardVideoController<VideoView> {

    private boolean limit;
    private TextView limitNotice;

    public RotateInFullscreenController(Context context) {
        this(context, null);
    }

    public RotateInFullscreenController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notice is built in code, starts hidden and sits centered over the player.
        limitNotice = new TextView(context);
        limitNotice.setText("免费观看次数已用完");
        limitNotice.setTextColor(Color.WHITE);
        limitNotice.setGravity(Gravity.CENTER);
        limitNotice.setVisibility(View.GONE);
        addView(limitNotice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        limitNotice.setVisibility(limit ? View.VISIBLE : View.GONE);
        if (limit) {
            mStartPlay.setVisibility(View.GONE);
        } else if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
            mStartPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Runs after super so that the parent's handling of this state cannot bring mStartPlay
        // back while limited.
        if (limit) {
            mStartPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        if (!mEnableOrientation) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Any other player state leaves the orientation as it is.
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case VideoView.PLAYER_NORMAL:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity turns up; returns null when the chain
        // ends in a context that is not an activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}

/*
 * Hosts an optional VideoView of type T and ties it to the activity lifecycle: it pauses in
 * onPause, resumes in onResume, is released in onDestroy, and gets the first chance at a back
 * press. Subclasses supply content through getLayoutResId or createContentView, and a title and
 * up-button choice through the other hooks. They do their setup in initView, which onCreate calls
 * last, after the content and action bar are set.
 */
package com.melsato.community.ui.dkplayer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.umeng.R;

@SuppressLint("Registered")
public class BaseActivity<T extends VideoView> extends AppCompatActivity {

    /**
     * Assigned by subclasses; every lifecycle method here checks it for null, so an activity
     * without a player works unchanged.
     */
    protected T mVideoView;

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        } else if (createContentView() != null) {
            setContentView(createContentView());
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleResId());
            if (isHomeAsUpEnabled())
                actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Runs after setContentView, so subclasses can rely on their views and on an mVideoView
        // created in createContentView.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected View createContentView() {
        return null;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getTitleResId() {
        return R.string.app_name;
    }

    protected void initView() {

    }
}

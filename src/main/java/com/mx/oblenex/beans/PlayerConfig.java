package com.mx.oblenex.beans;

import com.mx.oblenex.control.PlayerListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one player view, shared by MXVideo and its PlayerControls: the current source, the
 * listeners, what the user may do and which parts of the controls show. Everything is allowed and
 * shown until a setter turns it off.
 */
public class PlayerConfig {
    private PlaySource source;
    private final List<PlayerListenerAdapter> listeners = new ArrayList<>();
    private boolean preload = false;
    /**
     * Seconds to seek to when playback starts; a negative value means none is pending.
     */
    private int seekWhenPlay = -1;
    private boolean canPauseByUser = true;
    private boolean canSeekByUser = true;
    private boolean canFullScreen = true;
    private boolean canShowSystemTime = true;
    private boolean canShowBatteryImg = true;

    public PlaySource getSource() {
        return source;
    }

    public void setSource(PlaySource source) {
        this.source = source;
    }

    public List<PlayerListenerAdapter> getListeners() {
        return listeners;
    }

    /**
     * With preload on, a prepared source waits for a click on the play button instead of starting.
     */
    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public int getSeekWhenPlay() {
        return seekWhenPlay;
    }

    public void setSeekWhenPlay(int seekWhenPlay) {
        this.seekWhenPlay = seekWhenPlay;
    }

    public boolean canPauseByUser() {
        return canPauseByUser;
    }

    public void setCanPauseByUser(boolean canPauseByUser) {
        this.canPauseByUser = canPauseByUser;
    }

    public boolean canSeekByUser() {
        return canSeekByUser;
    }

    public void setCanSeekByUser(boolean canSeekByUser) {
        this.canSeekByUser = canSeekByUser;
    }

    public boolean canFullScreen() {
        return canFullScreen;
    }

    public void setCanFullScreen(boolean canFullScreen) {
        this.canFullScreen = canFullScreen;
    }

    public boolean canShowSystemTime() {
        return canShowSystemTime;
    }

    public void setCanShowSystemTime(boolean canShowSystemTime) {
        this.canShowSystemTime = canShowSystemTime;
    }

    public boolean canShowBatteryImg() {
        return canShowBatteryImg;
    }

    public void setCanShowBatteryImg(boolean canShowBatteryImg) {
        this.canShowBatteryImg = canShowBatteryImg;
    }
}

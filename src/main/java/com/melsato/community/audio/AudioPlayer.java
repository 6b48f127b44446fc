/*
 * Plays audio from a URL through one shared MediaPlayer, preferring a locally cached copy. play()
 * reuses or creates the player, asks AudioCache for a local path, and then either prepares
 * synchronously from that file or starts a background DownloadTask while streaming the URL
 * asynchronously. In the streaming case, PlayerPreparedListener starts playback once the player is
 * ready. PlayerErrorListener resets the player on errors. pause() and release() act only when a
 * player exists, and release() nulls the field so the next play() builds a fresh player.
 */
package com.melsato.community.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.melsato.community.media.audio.cache.AudioCache;
import com.melsato.community.audio.download.DownloadTask;

import java.io.IOException;

public class AudioPlayer {
    //缓存文件存放路径
    public String audioCacheDir = "/audio_cache";
    /**
     * Written under the class lock in getInstance; volatile makes the fully built instance visible
     * to threads that skip the lock on the first null check.
     */
    private static volatile AudioPlayer instance = null;
    MediaPlayer player;
    public Context context;
    private boolean paused;

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }


    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * 播放网络音乐
     *
     * @param audioUrl 网络音乐地址
     */
    public void play(String audioUrl, MediaPlayer.OnCompletionListener completeListener) {


        // reset() returns an existing player to the idle state, which setDataSource requires
        // before it accepts a new source.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new PlayerErrorListener(this));
        } else {

            player.reset();
        }

        AudioCache audioCache = new AudioCache();
        try {

            String localFilePth = audioCache.getCachePath(audioUrl);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completeListener);
            // A null path means no cached copy exists, so the URL is streamed and downloaded into
            // the cache at the same time.
            if (localFilePth != null) {
                player.setDataSource(localFilePth);
                player.prepare();
                player.start();
            } else {
                DownloadTask task = new DownloadTask(audioCache);
                task.execute(audioUrl);
                player.setDataSource(audioUrl);
                player.prepareAsync();
                player.setOnPreparedListener(new PlayerPreparedListener(this));
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


}

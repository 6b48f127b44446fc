package com.melsato.community.audio2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Hold-to-talk voice recorder shared by the chat screens, driven by a small state machine. Events
 * (codes of RecordMessage.what): 1 start, 2 volume sample, 3 finger moved out (will cancel),
 * 4 finger back in, 5 finger lifted, 6 abort (audio focus lost or a call rings), 7 time almost up
 * (obj = seconds left), 8 countdown tick, 9 send the file (obj = whether it is long enough).
 * The RecordCallback draws the popup and receives the finished file.
 */
public class AudioRecorder implements Handler.Callback {
    private static final String TAG = "LQR_AudioRecordManager";

    private static AudioRecorder instance;

    /**
     * Longest recording in seconds; the countdown starts 10 seconds before it ends.
     */
    private int maxDuration = 60;
    private String outputDir;
    private final Context context;
    private final Handler handler;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private MediaRecorder mediaRecorder;
    private Uri audioPath;
    private long startTime;
    private RecordCallback callback;

    private final RecordStateHandler idleState = new Idle(this);
    private final RecordStateHandler recordState = new Cleaner(this);
    private final RecordStateHandler sendingState = new Sending(this);
    private final RecordStateHandler cancelState = new Releaser(this);
    private final RecordStateHandler timerState = new Stopper(this);
    private RecordStateHandler currentState;

    public static synchronized AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder(context.getApplicationContext());
        }
        return instance;
    }

    private AudioRecorder(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this);
        currentState = idleState;
        idleState.reset();
        // A ringing phone aborts the recording. Without the phone-state permission nothing is
        // watched.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delayed events posted to the handler are fed into the state machine.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.i(TAG, "handleMessage " + msg.what);
        switch (msg.what) {
            case 2:
                setState(2);
                break;
            case 7: {
                RecordMessage message = RecordMessage.obtain();
                message.what = 7;
                message.obj = msg.obj;
                handleState(message);
                break;
            }
            case 8: {
                // A tick is handled as a new "time almost up" event with one second less.
                RecordMessage message = RecordMessage.obtain();
                message.what = 7;
                message.obj = msg.obj;
                handleState(message);
                break;
            }
            default:
                break;
        }
        return false;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        setCallback(callback);
    }

    public void setMaxDuration(int seconds) {
        this.maxDuration = seconds;
    }

    /**
     * Directory for the recordings; empty means the app's cache directory.
     */
    public void setOutputPath(String dir) {
        if (TextUtils.isEmpty(dir)) {
            outputDir = context.getCacheDir().getAbsolutePath();
        } else {
            outputDir = dir;
        }
    }

    public void setOutputDir(String dir) {
        setOutputPath(dir);
    }

    /**
     * Finger down: takes audio focus (a permanent loss aborts) and starts recording.
     */
    public void startRecord() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusListener = null;
        }
        audioFocusListener = new AudioFocusListener(this);
        setState(1);
        if (callback != null) {
            callback.stop();
        }
    }

    public void startRecording() {
        startRecord();
    }

    /**
     * Finger moved out of the button: lifting it now cancels.
     */
    public void cancelRecord() {
        setState(3);
    }

    public void cancelRecording() {
        cancelRecord();
    }

    /**
     * Finger back on the button: recording goes on.
     */
    public void resumeRecord() {
        setState(4);
    }

    public void resumeRecording() {
        resumeRecord();
    }

    /**
     * Finger lifted: sends the recording, or drops it when cancelled or too short.
     */
    public void stopRecord() {
        setState(5);
    }

    public void finishRecording() {
        stopRecord();
    }

    /**
     * Ends a recording that is still running, e.g. when the screen goes away; it is kept only if
     * it is long enough. After a finger lift it changes nothing.
     */
    public void releaseRecord() {
        RecordMessage message = RecordMessage.obtain();
        message.what = 5;
        message.obj = true;
        handleState(message);
    }

    public void release() {
        releaseRecord();
    }

    /**
     * Feeds one event without data into the current state.
     */
    void setState(int event) {
        RecordMessage message = RecordMessage.obtain();
        message.what = event;
        currentState.handleState(message);
    }

    void handleState(RecordMessage message) {
        currentState.handleState(message);
    }

    private void startRecorder() {
        Log.d(TAG, "startRec");
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setAudioEncodingBitRate(7950);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            if (outputDir == null) {
                outputDir = context.getCacheDir().getAbsolutePath();
            }
            audioPath = Uri.fromFile(new File(outputDir, System.currentTimeMillis() + "temp.voice"));
            mediaRecorder.setOutputFile(audioPath.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The countdown starts 10 seconds before the limit.
            Message message = Message.obtain();
            message.what = 7;
            message.obj = 10;
            handler.sendMessageDelayed(message, maxDuration * 1000L - 10000L);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Recordings shorter than one second are too short to send.
     */
    private boolean isTooShort() {
        return SystemClock.elapsedRealtime() - startTime < 1000L;
    }

    /**
     * Stops the recorder and gives the audio focus back.
     */
    void stopRecording() {
        Log.d(TAG, "stopRec");
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioFocusListener = null;
            }
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            mediaRecorder = null;
        }
    }

    /**
     * Hands the finished file and its length in whole seconds to the callback.
     */
    void releaseRecorder() {
        Log.d(TAG, "finishRecord path = " + audioPath);
        if (callback != null) {
            int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            callback.setSource(audioPath, duration);
        }
    }

    /**
     * Closes the recording popup.
     */
    void clearListeners() {
        if (callback != null) {
            callback.resume();
        }
    }

    private void deleteAudioFile() {
        Log.d(TAG, "deleteAudioFile");
        if (audioPath != null) {
            File file = new File(audioPath.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void showRecording() {
        if (callback != null) {
            callback.start();
        }
    }

    private void showCancel() {
        if (callback != null) {
            callback.pause();
        }
    }

    private void showCountdown(int seconds) {
        if (callback != null) {
            callback.setState(seconds);
        }
    }

    private void sampleVolume() {
        if (mediaRecorder != null && callback != null) {
            callback.setVolume(mediaRecorder.getMaxAmplitude() / 600);
        }
    }

    /**
     * Drops a running recording: recorder stopped, popup closed, file deleted.
     */
    private void abort() {
        stopRecording();
        clearListeners();
        deleteAudioFile();
        currentState = idleState;
        idleState.reset();
    }

    /**
     * Queues the next countdown tick with one second less.
     */
    private void tick(int seconds) {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = seconds - 1;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Nothing is recording. A start event opens the popup and starts the recorder.
     */
    static class Idle extends RecordStateHandler {
        final AudioRecorder recorder;

        Idle(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        /**
         * Drops the pending timer, tick and volume events of the last recording.
         */
        @Override
        void reset() {
            recorder.handler.removeMessages(7);
            recorder.handler.removeMessages(8);
            recorder.handler.removeMessages(2);
        }

        @Override
        void handleState(RecordMessage msg) {
            Log.d(TAG, "IdleState handleMessage : " + msg.what);
            if (msg.what == 1) {
                if (recorder.callback != null) {
                    recorder.callback.cancel();
                }
                recorder.showRecording();
                recorder.startRecorder();
                if (recorder.mediaRecorder == null) {
                    recorder.abort();
                    return;
                }
                recorder.startTime = SystemClock.elapsedRealtime();
                recorder.currentState = recorder.recordState;
                recorder.setState(2);
            }
        }
    }

    /**
     * Recording, finger on the button.
     */
    static class Cleaner extends RecordStateHandler {
        final AudioRecorder recorder;

        Cleaner(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        void handleState(RecordMessage msg) {
            Log.d(TAG, "RecordState handleMessage : " + msg.what);
            switch (msg.what) {
                case 2:
                    // The volume is sampled every 150 ms while recording.
                    recorder.sampleVolume();
                    recorder.handler.sendEmptyMessageDelayed(2, 150L);
                    break;
                case 3:
                    recorder.showCancel();
                    recorder.currentState = recorder.cancelState;
                    break;
                case 5: {
                    boolean tooShort = recorder.isTooShort();
                    // obj true means the screen is going away, not a finger lift.
                    boolean finishing = msg.obj != null && (Boolean) msg.obj;
                    if (tooShort && !finishing) {
                        if (recorder.callback != null) {
                            recorder.callback.release();
                        }
                        recorder.handler.removeMessages(2);
                    }
                    if (!finishing) {
                        // The "too short" hint stays up for half a second before the file is
                        // sent or dropped.
                        recorder.handler.postDelayed(new StateChangeTask(this, tooShort), 500L);
                        recorder.currentState = recorder.sendingState;
                    } else {
                        recorder.stopRecording();
                        if (!tooShort) {
                            recorder.releaseRecorder();
                        }
                        recorder.clearListeners();
                        recorder.currentState = recorder.idleState;
                        recorder.idleState.reset();
                    }
                    break;
                }
                case 7: {
                    int seconds = (Integer) msg.obj;
                    recorder.showCountdown(seconds);
                    recorder.currentState = recorder.timerState;
                    if (seconds > 0) {
                        recorder.tick(seconds);
                    } else {
                        recorder.handler.postDelayed(new CleanupTask(this), 500L);
                        recorder.currentState = recorder.idleState;
                    }
                    break;
                }
                case 6:
                    recorder.abort();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finger lifted: waits for the send event, then stops and sends the file if it is long
     * enough.
     */
    static class Sending extends RecordStateHandler {
        final AudioRecorder recorder;

        Sending(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        void handleState(RecordMessage msg) {
            Log.d(TAG, "SendingState handleMessage " + msg.what);
            if (msg.what == 9) {
                recorder.stopRecording();
                if ((Boolean) msg.obj) {
                    recorder.releaseRecorder();
                }
                recorder.clearListeners();
                recorder.currentState = recorder.idleState;
                recorder.idleState.reset();
            }
        }
    }

    /**
     * Recording with the finger moved out of the button: lifting it drops the recording.
     */
    static class Releaser extends RecordStateHandler {
        final AudioRecorder recorder;

        Releaser(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        void handleState(RecordMessage msg) {
            Log.d(TAG, "CancelState handleMessage " + msg.what);
            switch (msg.what) {
                case 4:
                    recorder.showRecording();
                    recorder.currentState = recorder.recordState;
                    recorder.setState(2);
                    break;
                case 5:
                case 6:
                    recorder.abort();
                    break;
                case 7: {
                    int seconds = (Integer) msg.obj;
                    if (seconds > 0) {
                        recorder.tick(seconds);
                    } else {
                        recorder.handler.postDelayed(new ReleaseTask(this), 500L);
                        recorder.currentState = recorder.idleState;
                        recorder.idleState.reset();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Recording in its last seconds, with the countdown shown.
     */
    static class Stopper extends RecordStateHandler {
        final AudioRecorder recorder;

        Stopper(AudioRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        void handleState(RecordMessage msg) {
            Log.d(TAG, "TimerState handleMessage " + msg.what);
            switch (msg.what) {
                case 3:
                    recorder.showCancel();
                    recorder.currentState = recorder.cancelState;
                    break;
                case 5:
                    recorder.handler.postDelayed(new StopTask(this), 500L);
                    recorder.currentState = recorder.idleState;
                    recorder.idleState.reset();
                    break;
                case 6:
                    recorder.abort();
                    break;
                case 7: {
                    int seconds = (Integer) msg.obj;
                    if (seconds == 0) {
                        recorder.handler.postDelayed(new ShutdownTask(this), 500L);
                        recorder.currentState = recorder.idleState;
                    } else {
                        recorder.tick(seconds);
                        recorder.showCountdown(seconds);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}

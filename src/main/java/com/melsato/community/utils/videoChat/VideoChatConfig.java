package com.melsato.community.utils.videoChat;

/**
 * Media settings of one call, in the order the call screens pass them: video on or off, loopback,
 * frame size (the display size), frame rate, video start bitrate, video codec, hardware video
 * coding, audio start bitrate, audio codec and CPU overuse detection.
 */
public class VideoChatConfig {
    public final boolean videoEnabled;
    public final boolean loopback;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int videoStartBitrate;
    public final String videoCodec;
    public final boolean videoCodecHwAcceleration;
    public final int audioStartBitrate;
    public final String audioCodec;
    public final boolean cpuOveruseDetection;

    public VideoChatConfig(boolean videoEnabled, boolean loopback,
                           int width, int height, int frameRate, int videoStartBitrate,
                           String videoCodec, boolean videoCodecHwAcceleration,
                           int audioStartBitrate, String audioCodec,
                           boolean cpuOveruseDetection) {
        this.videoEnabled = videoEnabled;
        this.loopback = loopback;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoStartBitrate = videoStartBitrate;
        this.videoCodec = videoCodec;
        this.videoCodecHwAcceleration = videoCodecHwAcceleration;
        this.audioStartBitrate = audioStartBitrate;
        this.audioCodec = audioCodec;
        this.cpuOveruseDetection = cpuOveruseDetection;
    }
}

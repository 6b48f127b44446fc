/*
 * Maps the twelve raw resource names to IDs with type byte 0x10, indices 0x0000 to 0x000b in name
 * order. Resources.openRawResource takes one of these IDs and returns a stream over that file.
 */
package com.melsato.community;

public final class R$raw {
  public static final int keep = 0x7f100000;

  public static final int love_loader = 0x7f100001;

  public static final int picture_music = 0x7f100002;

  public static final int pixel_3d_loader = 0x7f100003;

  public static final int receive_message = 0x7f100004;

  public static final int red_voice = 0x7f100005;

  public static final int rp_face_blink = 0x7f100006;

  public static final int rp_face_ding = 0x7f100007;

  public static final int rp_face_open_mouth = 0x7f100008;

  public static final int rp_face_pitch_up = 0x7f100009;

  public static final int rp_face_yaw_left_right = 0x7f10000a;

  public static final int zxing_beep = 0x7f10000b;
}

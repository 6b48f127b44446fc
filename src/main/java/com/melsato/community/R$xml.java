/*
 * Lists ten XML resource IDs under type byte 0x14, indices 0x0000 to 0x0009 in name order.
 * Resources.getXml takes one of these IDs and returns a parser over that file.
 */
package com.melsato.community;

public final class R$xml {
  public static final int file_paths = 0x7f140000;

  public static final int mayi_file_paths = 0x7f140001;

  public static final int network_security_config = 0x7f140002;

  public static final int provider_paths = 0x7f140003;

  public static final int standalone_badge = 0x7f140004;

  /**
   * The three gravity variants follow standalone_badge directly (0x0005 to 0x0007) because it is a
   * prefix of each of their names.
   */
  public static final int standalone_badge_gravity_bottom_end = 0x7f140005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140006;

  public static final int standalone_badge_gravity_top_start = 0x7f140007;

  public static final int util_code_provider_paths = 0x7f140008;

  public static final int web_files_public = 0x7f140009;
}

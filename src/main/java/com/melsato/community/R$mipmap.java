/*
 * Gives each mipmap image an int resource ID, which code passes to Android calls such as
 * ImageView.setImageResource or Resources.getDrawable instead of a file name. Every value has the
 * layout 0xPPTTEEEE: the package byte 0x7f, the type byte 0x0e for mipmap, and a 16-bit entry
 * index. The 351 constants run from 0x0000 to 0x015e with no gaps. The indices follow the
 * byte-wise order of the names, so adding or renaming an image can move the index of every name
 * that sorts after it.
 */
package com.melsato.community;

/**
 * Every field is a static final int set from a constant expression, so each is a compile-time
 * constant. Java copies the number itself into every class that reads the field, and such fields
 * can serve as switch case labels. A class built against an older copy of this table keeps the old
 * numbers. Classes that use these IDs must therefore be rebuilt together with this one.
 */
public final class R$mipmap {
  /**
   * ask_income_ye_icon sorts first, so its index is 0x0000 and its ID equals the bare
   * package-and-type prefix 0x7f0e0000.
   */
  public static final int ask_income_ye_icon = 0x7f0e0000;

  /**
   * The left images take indices 1 to 3 and the right images 4 to 6, because after the shared
   * prefix 'l' sorts before 'r'. Each run is contiguous, so while this order holds,
   * audio_animation_list_left_1 + 2 equals audio_animation_list_left_3, which is 0x7f0e0003.
   */
  public static final int audio_animation_list_left_1 = 0x7f0e0001;

  public static final int audio_animation_list_left_2 = 0x7f0e0002;

  public static final int audio_animation_list_left_3 = 0x7f0e0003;

  public static final int audio_animation_list_right_1 = 0x7f0e0004;

  public static final int audio_animation_list_right_2 = 0x7f0e0005;

  public static final int audio_animation_list_right_3 = 0x7f0e0006;

  public static final int back = 0x7f0e0007;

  public static final int bg_dialog = 0x7f0e0008;

  public static final int bg_group_invate_confirm = 0x7f0e0009;

  public static final int bg_img_group_qrode_top = 0x7f0e000a;

  public static final int bg_mine = 0x7f0e000b;

  public static final int bg_square_toolbar = 0x7f0e000c;

  public static final int bg_task_red = 0x7f0e000d;

  public static final int bg_test_advertisement = 0x7f0e000e;

  public static final int bg_test_circle = 0x7f0e000f;

  public static final int bg_wallet = 0x7f0e0010;

  public static final int btn_add = 0x7f0e0011;

  public static final int btn_close = 0x7f0e0012;

  public static final int btn_follow = 0x7f0e0013;

  public static final int btn_follow_on = 0x7f0e0014;

  public static final int camera_rotate_icon = 0x7f0e0015;

  public static final int chat_add_icon = 0x7f0e0016;

  public static final int chat_create_group_icon = 0x7f0e0017;

  public static final int chat_delete_icon = 0x7f0e0018;

  public static final int chat_emoji_icon = 0x7f0e0019;

  public static final int chat_icon_ejectmore = 0x7f0e001a;

  public static final int chat_icon_ejectmore_white = 0x7f0e001b;

  public static final int chat_redpacket_close_icon = 0x7f0e001c;

  public static final int chat_redpacket_open_icon = 0x7f0e001d;

  public static final int chat_top_icon = 0x7f0e001e;

  public static final int chat_voice_ico = 0x7f0e001f;

  public static final int closed = 0x7f0e0020;

  public static final int color_click = 0x7f0e0021;

  public static final int community_logo = 0x7f0e0022;

  public static final int cut_size = 0x7f0e0023;

  public static final int cut_time = 0x7f0e0024;

  public static final int default_we = 0x7f0e0025;

  public static final int edit_delete = 0x7f0e0026;

  public static final int empty_iv = 0x7f0e0027;

  /**
   * Names are ordered as strings, not by the number they end in. expression1 is 0x28, expression10
   * through expression19 take 0x29 to 0x32, and expression2 only comes at 0x33. So the ID of
   * expression n cannot be computed as expression1 + n - 1: for n = 2 that gives 0x29, which is
   * expression10. Look each one up by its name.
   */
  public static final int expression1 = 0x7f0e0028;

  public static final int expression10 = 0x7f0e0029;

  public static final int expression11 = 0x7f0e002a;

  public static final int expression12 = 0x7f0e002b;

  public static final int expression13 = 0x7f0e002c;

  public static final int expression14 = 0x7f0e002d;

  public static final int expression15 = 0x7f0e002e;

  public static final int expression16 = 0x7f0e002f;

  public static final int expression17 = 0x7f0e0030;

  public static final int expression18 = 0x7f0e0031;

  public static final int expression19 = 0x7f0e0032;

  /**
   * A name that is a prefix of another sorts first. So expression2 (0x33) comes before
   * expression20 (0x34), which comes before expression3 (0x35).
   */
  public static final int expression2 = 0x7f0e0033;

  public static final int expression20 = 0x7f0e0034;

  public static final int expression3 = 0x7f0e0035;

  public static final int expression4 = 0x7f0e0036;

  public static final int expression5 = 0x7f0e0037;

  public static final int expression6 = 0x7f0e0038;

  public static final int expression7 = 0x7f0e0039;

  public static final int expression8 = 0x7f0e003a;

  public static final int expression9 = 0x7f0e003b;

  public static final int flash_lamp_close_icon = 0x7f0e003c;

  public static final int flash_lamp_open_icon = 0x7f0e003d;

  public static final int flip = 0x7f0e003e;

  /**
   * The gourp_ names take 0x3f to 0x41 and come before the group_ names starting at 0x42, because
   * their second letter 'o' sorts before 'r'. The spelling is part of the name, and changing it
   * would move these IDs.
   */
  public static final int gourp_add_member = 0x7f0e003f;

  public static final int gourp_red_packet_icon = 0x7f0e0040;

  public static final int gourp_remove_member = 0x7f0e0041;

  public static final int group_icon_gg = 0x7f0e0042;

  public static final int group_redpacket_down = 0x7f0e0043;

  public static final int group_redpacket_right_icon = 0x7f0e0044;

  public static final int group_set_avatar_gly = 0x7f0e0045;

  public static final int group_set_avatar_qz = 0x7f0e0046;

  public static final int holder_headimg = 0x7f0e0047;

  /**
   * Digits sort before letters, so the numbered arrows 1 to 6 (0x48 to 0x4d) come before
   * ic_arrow_right_white (0x4e) and ic_arrow_right_yellow (0x4f).
   */
  public static final int ic_arrow_right_1 = 0x7f0e0048;

  public static final int ic_arrow_right_2 = 0x7f0e0049;

  public static final int ic_arrow_right_3 = 0x7f0e004a;

  public static final int ic_arrow_right_4 = 0x7f0e004b;

  public static final int ic_arrow_right_5 = 0x7f0e004c;

  public static final int ic_arrow_right_6 = 0x7f0e004d;

  public static final int ic_arrow_right_white = 0x7f0e004e;

  public static final int ic_arrow_right_yellow = 0x7f0e004f;

  public static final int ic_bank_card = 0x7f0e0050;

  public static final int ic_bill = 0x7f0e0051;

  public static final int ic_button_back = 0x7f0e0052;

  public static final int ic_cash_ali = 0x7f0e0053;

  public static final int ic_cash_buy_balance = 0x7f0e0054;

  public static final int ic_cash_buy_bannianka = 0x7f0e0055;

  public static final int ic_cash_buy_nianka = 0x7f0e0056;

  public static final int ic_cash_buy_wechat = 0x7f0e0057;

  public static final int ic_cash_buy_yueka = 0x7f0e0058;

  public static final int ic_cash_out = 0x7f0e0059;

  public static final int ic_cash_union = 0x7f0e005a;

  public static final int ic_cash_wx = 0x7f0e005b;

  public static final int ic_chatmore_card = 0x7f0e005c;

  public static final int ic_chatmore_img = 0x7f0e005d;

  public static final int ic_chatmore_local = 0x7f0e005e;

  public static final int ic_chatmore_red_packet = 0x7f0e005f;

  public static final int ic_chatmore_shotimg = 0x7f0e0060;

  public static final int ic_chatmore_shotv = 0x7f0e0061;

  public static final int ic_chatmore_video = 0x7f0e0062;

  public static final int ic_chatmore_voice = 0x7f0e0063;

  public static final int ic_expression_icon_c = 0x7f0e0064;

  public static final int ic_expression_icon_c_s = 0x7f0e0065;

  public static final int ic_expression_icon_del = 0x7f0e0066;

  public static final int ic_expression_icon_em = 0x7f0e0067;

  public static final int ic_expression_icon_em_s = 0x7f0e0068;

  public static final int ic_hands_free = 0x7f0e0069;

  public static final int ic_home_logo = 0x7f0e006a;

  public static final int ic_my_room = 0x7f0e006b;

  public static final int ic_no_hands_free = 0x7f0e006c;

  public static final int ic_pay_close = 0x7f0e006d;

  /**
   * With a single digit each, numeric and string order agree here, so ic_pay_del0 (0x6e) plus one
   * gives ic_pay_del1 (0x6f).
   */
  public static final int ic_pay_del0 = 0x7f0e006e;

  public static final int ic_pay_del1 = 0x7f0e006f;

  public static final int ic_put_away = 0x7f0e0070;

  public static final int ic_recharge = 0x7f0e0071;

  public static final int ic_scan = 0x7f0e0072;

  public static final int ic_scan_back = 0x7f0e0073;

  public static final int ic_scan_to_all_qr = 0x7f0e0074;

  public static final int ic_scan_to_my_qr = 0x7f0e0075;

  public static final int ic_sound_no = 0x7f0e0076;

  public static final int ic_sound_off = 0x7f0e0077;

  public static final int ic_switch_camera = 0x7f0e0078;

  public static final int ic_test_logo = 0x7f0e0079;

  public static final int ic_unian_pay = 0x7f0e007a;

  public static final int ic_user_age = 0x7f0e007b;

  public static final int ic_user_city = 0x7f0e007c;

  public static final int ic_user_constellation = 0x7f0e007d;

  public static final int ic_user_sex = 0x7f0e007e;

  public static final int ic_video_chat_fenestrule = 0x7f0e007f;

  public static final int ic_video_chat_gift = 0x7f0e0080;

  /**
   * ic_volume_1 to ic_volume_8 hold the contiguous IDs 0x7f0e0081 to 0x7f0e0088. For a level n
   * from 1 to 8, ic_volume_1 + n - 1 gives the matching image; for example, n = 5 gives
   * 0x7f0e0085, which is ic_volume_5. Outside that range the sum lands on a different image: n = 0
   * reaches ic_video_chat_gift and n = 9 reaches ic_volume_cancel. This holds only while no new
   * name sorts into the run.
   */
  public static final int ic_volume_1 = 0x7f0e0081;

  public static final int ic_volume_2 = 0x7f0e0082;

  public static final int ic_volume_3 = 0x7f0e0083;

  public static final int ic_volume_4 = 0x7f0e0084;

  public static final int ic_volume_5 = 0x7f0e0085;

  public static final int ic_volume_6 = 0x7f0e0086;

  public static final int ic_volume_7 = 0x7f0e0087;

  public static final int ic_volume_8 = 0x7f0e0088;

  public static final int ic_volume_cancel = 0x7f0e0089;

  public static final int ic_volume_wraning = 0x7f0e008a;

  /**
   * icon (0x8b) comes before every icon_ name because a name that is a prefix of another sorts
   * first.
   */
  public static final int icon = 0x7f0e008b;

  public static final int icon_add_album = 0x7f0e008c;

  public static final int icon_add_video = 0x7f0e008d;

  public static final int icon_arr_dow_s = 0x7f0e008e;

  public static final int icon_arr_left_black = 0x7f0e008f;

  public static final int icon_arr_left_white = 0x7f0e0090;

  public static final int icon_arr_more_black = 0x7f0e0091;

  public static final int icon_arrow_down = 0x7f0e0092;

  public static final int icon_bill_balance = 0x7f0e0093;

  public static final int icon_bill_details_recharge = 0x7f0e0094;

  public static final int icon_bill_details_redpacket = 0x7f0e0095;

  public static final int icon_bill_recharge = 0x7f0e0096;

  public static final int icon_bill_red = 0x7f0e0097;

  public static final int icon_call_img = 0x7f0e0098;

  public static final int icon_cash_success = 0x7f0e0099;

  public static final int icon_circle_type = 0x7f0e009a;

  public static final int icon_click = 0x7f0e009b;

  public static final int icon_del_ac_no = 0x7f0e009c;

  public static final int icon_del_ac_top = 0x7f0e009d;

  public static final int icon_del_ac_top_cen = 0x7f0e009e;

  public static final int icon_del_ac_yes = 0x7f0e009f;

  public static final int icon_delete = 0x7f0e00a0;

  public static final int icon_dialog_close = 0x7f0e00a1;

  public static final int icon_home_comment = 0x7f0e00a2;

  public static final int icon_home_gift = 0x7f0e00a3;

  public static final int icon_home_share = 0x7f0e00a4;

  public static final int icon_home_zan = 0x7f0e00a5;

  public static final int icon_home_zan_fill = 0x7f0e00a6;

  public static final int icon_image_menu_active = 0x7f0e00a7;

  /**
   * Each icon_image_menu_ base name is followed directly by its _fill form: home at 0xab and 0xac,
   * message at 0xad and 0xae, mine at 0xaf and 0xb0. Within a pair, the base ID plus one gives the
   * filled ID.
   */
  public static final int icon_image_menu_active_fill = 0x7f0e00a8;

  public static final int icon_image_menu_douyin = 0x7f0e00a9;

  public static final int icon_image_menu_douyin_fill = 0x7f0e00aa;

  public static final int icon_image_menu_home = 0x7f0e00ab;

  public static final int icon_image_menu_home_fill = 0x7f0e00ac;

  public static final int icon_image_menu_message = 0x7f0e00ad;

  public static final int icon_image_menu_message_fill = 0x7f0e00ae;

  public static final int icon_image_menu_mine = 0x7f0e00af;

  public static final int icon_image_menu_mine_fill = 0x7f0e00b0;

  public static final int icon_item_more = 0x7f0e00b1;

  public static final int icon_launch_bg = 0x7f0e00b2;

  public static final int icon_location = 0x7f0e00b3;

  public static final int icon_login_86_down = 0x7f0e00b4;

  public static final int icon_login_phone = 0x7f0e00b5;

  public static final int icon_mine_agent = 0x7f0e00b6;

  public static final int icon_mine_cash = 0x7f0e00b7;

  public static final int icon_mine_cash_out = 0x7f0e00b8;

  public static final int icon_mine_fabulous = 0x7f0e00b9;

  public static final int icon_mine_gif = 0x7f0e00ba;

  public static final int icon_mine_gif_dow = 0x7f0e00bb;

  public static final int icon_mine_id_card = 0x7f0e00bc;

  public static final int icon_mine_like = 0x7f0e00bd;

  public static final int icon_mine_mall = 0x7f0e00be;

  public static final int icon_mine_profile_edit_img = 0x7f0e00bf;

  public static final int icon_mine_setting = 0x7f0e00c0;

  public static final int icon_mine_share = 0x7f0e00c1;

  public static final int icon_mine_task = 0x7f0e00c2;

  public static final int icon_msg_gift = 0x7f0e00c3;

  public static final int icon_msg_guanzhu = 0x7f0e00c4;

  public static final int icon_msg_msg = 0x7f0e00c5;

  public static final int icon_msg_online = 0x7f0e00c6;

  public static final int icon_msg_systempush = 0x7f0e00c7;

  public static final int icon_msg_zan = 0x7f0e00c8;

  /**
   * The same string ordering as the expression run applies here. icon_open_red_packet1 is 0xc9,
   * icon_open_red_packet10 and icon_open_red_packet11 take 0xca and 0xcb, and 2 to 9 take 0xcc to
   * 0xd3. Stepping one ID on from icon_open_red_packet1 reaches icon_open_red_packet10, not
   * icon_open_red_packet2, so these must be looked up by name.
   */
  public static final int icon_open_red_packet1 = 0x7f0e00c9;

  public static final int icon_open_red_packet10 = 0x7f0e00ca;

  public static final int icon_open_red_packet11 = 0x7f0e00cb;

  public static final int icon_open_red_packet2 = 0x7f0e00cc;

  public static final int icon_open_red_packet3 = 0x7f0e00cd;

  public static final int icon_open_red_packet4 = 0x7f0e00ce;

  public static final int icon_open_red_packet5 = 0x7f0e00cf;

  public static final int icon_open_red_packet6 = 0x7f0e00d0;

  public static final int icon_open_red_packet7 = 0x7f0e00d1;

  public static final int icon_open_red_packet8 = 0x7f0e00d2;

  public static final int icon_open_red_packet9 = 0x7f0e00d3;

  public static final int icon_rb_report_select = 0x7f0e00d4;

  public static final int icon_rb_report_unselect = 0x7f0e00d5;

  public static final int icon_real_bt = 0x7f0e00d6;

  public static final int icon_real_img = 0x7f0e00d7;

  public static final int icon_red_task = 0x7f0e00d8;

  public static final int icon_report = 0x7f0e00d9;

  public static final int icon_rmb_blue = 0x7f0e00da;

  public static final int icon_screen = 0x7f0e00db;

  public static final int icon_search = 0x7f0e00dc;

  public static final int icon_search_chat_record_by_date = 0x7f0e00dd;

  public static final int icon_search_chat_record_by_member = 0x7f0e00de;

  public static final int icon_search_chat_record_by_transaction = 0x7f0e00df;

  public static final int icon_search_chat_record_of_pic_vid = 0x7f0e00e0;

  public static final int icon_select = 0x7f0e00e1;

  public static final int icon_select_blue = 0x7f0e00e2;

  public static final int icon_sex_female = 0x7f0e00e3;

  public static final int icon_sex_male = 0x7f0e00e4;

  public static final int icon_share_channels = 0x7f0e00e5;

  public static final int icon_share_title1 = 0x7f0e00e6;

  public static final int icon_share_title2 = 0x7f0e00e7;

  public static final int icon_task_red = 0x7f0e00e8;

  public static final int icon_task_top_bg = 0x7f0e00e9;

  public static final int icon_task_tv_left = 0x7f0e00ea;

  public static final int icon_verification_success = 0x7f0e00eb;

  public static final int icon_vip_off = 0x7f0e00ec;

  public static final int icon_vip_on = 0x7f0e00ed;

  public static final int image_dialog_message_success = 0x7f0e00ee;

  public static final int image_dialog_recharge_success = 0x7f0e00ef;

  public static final int image_dialog_share_success = 0x7f0e00f0;

  public static final int image_dialog_vip_success = 0x7f0e00f1;

  public static final int image_load_circle = 0x7f0e00f2;

  public static final int image_load_err = 0x7f0e00f3;

  public static final int image_loading = 0x7f0e00f4;

  public static final int image_mine_become_vip = 0x7f0e00f5;

  public static final int image_mine_join = 0x7f0e00f6;

  public static final int image_mine_tequan = 0x7f0e00f7;

  public static final int image_public_shared = 0x7f0e00f8;

  public static final int image_public_shared_invated = 0x7f0e00f9;

  public static final int image_public_shared_step1 = 0x7f0e00fa;

  public static final int image_public_shared_step2 = 0x7f0e00fb;

  public static final int image_public_shared_step3 = 0x7f0e00fc;

  public static final int image_show_piceker_add = 0x7f0e00fd;

  public static final int image_show_piceker_del = 0x7f0e00fe;

  public static final int img_bg_red_packet = 0x7f0e00ff;

  /**
   * img_error, img_finish and img_warning are each followed by their _dark form: 0x100 and 0x101,
   * 0x102 and 0x103, 0x109 and 0x10a. While this ordering holds, a light ID plus one gives the
   * dark ID.
   */
  public static final int img_error = 0x7f0e0100;

  public static final int img_error_dark = 0x7f0e0101;

  public static final int img_finish = 0x7f0e0102;

  public static final int img_finish_dark = 0x7f0e0103;

  public static final int img_holder_rect = 0x7f0e0104;

  public static final int img_holder_square = 0x7f0e0105;

  public static final int img_invited_into_the_group = 0x7f0e0106;

  public static final int img_notification_shadow = 0x7f0e0107;

  public static final int img_notification_shadow_ios = 0x7f0e0108;

  public static final int img_warning = 0x7f0e0109;

  public static final int img_warning_dark = 0x7f0e010a;

  public static final int iv_redpacket_dialog_cancel = 0x7f0e010b;

  public static final int location_icon = 0x7f0e010c;

  public static final int login_ag_no = 0x7f0e010d;

  public static final int login_ag_yes = 0x7f0e010e;

  public static final int login_qq = 0x7f0e010f;

  public static final int login_wx = 0x7f0e0110;

  /**
   * Each main_ pair lists its _no_ form just before its _yes_ form, since 'n' sorts before 'y'.
   * For example, main_gc_no_icon is 0x114 and main_gc_yes_icon is 0x115. login_ag_no and
   * login_ag_yes (0x10d, 0x10e) and the select_circle_ pair (0x13d, 0x13e) follow the same
   * pattern.
   */
  public static final int main_center_icon = 0x7f0e0111;

  public static final int main_doutie_no_icon = 0x7f0e0112;

  public static final int main_doutie_yes_icon = 0x7f0e0113;

  public static final int main_gc_no_icon = 0x7f0e0114;

  public static final int main_gc_yes_icon = 0x7f0e0115;

  public static final int main_message_no_icon = 0x7f0e0116;

  public static final int main_message_yes_icon = 0x7f0e0117;

  public static final int main_my_no_icon = 0x7f0e0118;

  public static final int main_my_yes_icon = 0x7f0e0119;

  public static final int message_fans_icon = 0x7f0e011a;

  public static final int message_hudong_icon = 0x7f0e011b;

  public static final int message_system_icon = 0x7f0e011c;

  public static final int message_wallet_icon = 0x7f0e011d;

  public static final int message_xzs_icon = 0x7f0e011e;

  public static final int my_ad_logo = 0x7f0e011f;

  public static final int my_mall_icon = 0x7f0e0120;

  public static final int my_wait_evaluated_iocn = 0x7f0e0121;

  public static final int my_wait_pay_icon = 0x7f0e0122;

  public static final int my_wait_recive_goods_icon = 0x7f0e0123;

  public static final int my_wait_send_goods_icon = 0x7f0e0124;

  public static final int nav_icon_return_black = 0x7f0e0125;

  public static final int nav_icon_return_white = 0x7f0e0126;

  public static final int not_received = 0x7f0e0127;

  public static final int official_icon = 0x7f0e0128;

  public static final int pass_cancel_dialog_icon = 0x7f0e0129;

  public static final int pass_delete_dialog_icon = 0x7f0e012a;

  public static final int pass_monet_dialog_icon = 0x7f0e012b;

  /**
   * pen, speed and text are each followed directly by their _click form: 0x12c and 0x12d, 0x14e
   * and 0x14f, 0x153 and 0x154. This is because the shorter name is a prefix of the longer one and
   * sorts right before it.
   */
  public static final int pen = 0x7f0e012c;

  public static final int pen_click = 0x7f0e012d;

  public static final int publish_icon_add = 0x7f0e012e;

  public static final int received = 0x7f0e012f;

  public static final int red_packet_details_back_icon = 0x7f0e0130;

  public static final int red_packet_details_down = 0x7f0e0131;

  public static final int red_packet_details_left_back_icon = 0x7f0e0132;

  public static final int red_packet_details_more = 0x7f0e0133;

  public static final int red_packet_details_top_bg = 0x7f0e0134;

  public static final int red_packet_empty_icon = 0x7f0e0135;

  public static final int red_packet_luck_king = 0x7f0e0136;

  public static final int red_packet_ping_icon = 0x7f0e0137;

  public static final int red_packet_recond_icon = 0x7f0e0138;

  public static final int redpacket_zhuan = 0x7f0e0139;

  public static final int scan_user_icon = 0x7f0e013a;

  public static final int scanning_line = 0x7f0e013b;

  public static final int search_icon_del = 0x7f0e013c;

  public static final int select_circle_no_icon = 0x7f0e013d;

  public static final int select_circle_yes_icon = 0x7f0e013e;

  public static final int send_dynamic_delete = 0x7f0e013f;

  public static final int send_dynamic_right_icon = 0x7f0e0140;

  public static final int send_release_icon = 0x7f0e0141;

  public static final int share_top_bg = 0x7f0e0142;

  public static final int short_fb_icon = 0x7f0e0143;

  public static final int short_gz_icon = 0x7f0e0144;

  public static final int short_like_icon = 0x7f0e0145;

  public static final int short_pinglun_cancel_icon = 0x7f0e0146;

  public static final int short_pinglun_icon = 0x7f0e0147;

  public static final int short_search_icon = 0x7f0e0148;

  public static final int short_select_img_icon = 0x7f0e0149;

  public static final int short_share_icon = 0x7f0e014a;

  public static final int short_type_icon = 0x7f0e014b;

  public static final int short_unlike_icon = 0x7f0e014c;

  public static final int single_red_packet_top_bg = 0x7f0e014d;

  public static final int speed = 0x7f0e014e;

  public static final int speed_click = 0x7f0e014f;

  public static final int takepic_back = 0x7f0e0150;

  public static final int takepic_submit = 0x7f0e0151;

  public static final int task_income_tj_icon = 0x7f0e0152;

  public static final int text = 0x7f0e0153;

  public static final int text_click = 0x7f0e0154;

  public static final int video_camera = 0x7f0e0155;

  public static final int video_chat_bg = 0x7f0e0156;

  public static final int video_chat_left_top = 0x7f0e0157;

  public static final int video_delete = 0x7f0e0158;

  public static final int video_flash_close = 0x7f0e0159;

  public static final int video_flash_open = 0x7f0e015a;

  public static final int video_next = 0x7f0e015b;

  public static final int video_thumbnail = 0x7f0e015c;

  public static final int wallet_dt_bg = 0x7f0e015d;

  /**
   * wallet_task_bg is the last name in sort order and holds the highest index, 0x015e (350), one
   * less than the count of 351 fields. A new image whose name sorts after it would take 0x015f and
   * leave every other ID unchanged.
   */
  public static final int wallet_task_bg = 0x7f0e015e;
}

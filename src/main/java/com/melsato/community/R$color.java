/*
 * Maps 435 color names to fixed int identifiers, one public static final int per name, with no
 * methods of its own, no changing state and no required call order. Callers read a field by name
 * and pass the int on. Because every field is a compile-time constant, javac copies the number
 * into each class that uses it instead of reading this class at run time. Names are laid out in
 * character-code order, and their values climb by exactly one in that same order, from 0x7f060000
 * to 0x7f0601b2, so every value is unique and the run has no gaps.
 */
package com.melsato.community;

/**
 * Being final stops subclassing, but with no constructor written Java still supplies a public
 * no-argument one, so an instance could be created; it would carry no instance state, since every
 * member is static.
 */
public final class R$color {
    /**
     * Names starting with an underscore come first because '_' (0x5F) sorts below every lowercase
     * letter. This one takes offset zero, and each later field's offset is its value minus
     * 0x7f060000, which is also its zero-based position in the list.
     */
    public static final int _xpopup_content_color = 0x7f060000;
    public static final int _xpopup_list_divider = 0x7f060001;
    public static final int _xpopup_title_color = 0x7f060002;
    /**
     * The abc_ names form one unbroken run up to abc_tint_switch_track at 0x7f06001b. They sit
     * together only because no other name falls between them in character order; the code itself
     * does no grouping.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060003;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060004;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060005;
    public static final int abc_btn_colored_text_material = 0x7f060006;
    public static final int abc_color_highlight_material = 0x7f060007;
    public static final int abc_decor_view_status_guard = 0x7f060008;
    public static final int abc_decor_view_status_guard_light = 0x7f060009;
    public static final int abc_hint_foreground_material_dark = 0x7f06000a;
    public static final int abc_hint_foreground_material_light = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000c;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000d;
    public static final int abc_primary_text_material_dark = 0x7f06000e;
    public static final int abc_primary_text_material_light = 0x7f06000f;
    public static final int abc_search_url_text = 0x7f060010;
    public static final int abc_search_url_text_normal = 0x7f060011;
    public static final int abc_search_url_text_pressed = 0x7f060012;
    public static final int abc_search_url_text_selected = 0x7f060013;
    public static final int abc_secondary_text_material_dark = 0x7f060014;
    public static final int abc_secondary_text_material_light = 0x7f060015;
    public static final int abc_tint_btn_checkable = 0x7f060016;
    public static final int abc_tint_default = 0x7f060017;
    public static final int abc_tint_edittext = 0x7f060018;
    public static final int abc_tint_seek_thumb = 0x7f060019;
    public static final int abc_tint_spinner = 0x7f06001a;
    public static final int abc_tint_switch_track = 0x7f06001b;
    public static final int accent_material_dark = 0x7f06001c;
    public static final int accent_material_light = 0x7f06001d;
    public static final int alipay = 0x7f06001e;
    public static final int alpha_gray = 0x7f06001f;
    public static final int androidx_core_ripple_material_light = 0x7f060020;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060021;
    public static final int background = 0x7f060022;
    public static final int background_floating_material_dark = 0x7f060023;
    public static final int background_floating_material_light = 0x7f060024;
    public static final int background_material_dark = 0x7f060025;
    public static final int background_material_light = 0x7f060026;
    public static final int bantouming = 0x7f060027;
    public static final int bg_color = 0x7f060028;
    public static final int bg_scan = 0x7f060029;
    public static final int bg_select = 0x7f06002a;
    /**
     * black, black2, black222 and blackAlpha10 show the tie rules: a name that is a prefix of a
     * longer one sorts first, and digits (0x30 to 0x39) come before uppercase letters (0x41
     * onward). So blackAlpha10 follows black222 and takes 0x7f06002e.
     */
    public static final int black = 0x7f06002b;
    public static final int black2 = 0x7f06002c;
    public static final int black222 = 0x7f06002d;
    public static final int blackAlpha10 = 0x7f06002e;
    public static final int blackAlpha30 = 0x7f06002f;
    public static final int blue = 0x7f060030;
    public static final int blue_btn_bg_color = 0x7f060031;
    public static final int blue_btn_bg_pressed_color = 0x7f060032;
    public static final int bright_foreground_disabled_material_dark = 0x7f060033;
    public static final int bright_foreground_disabled_material_light = 0x7f060034;
    public static final int bright_foreground_inverse_material_dark = 0x7f060035;
    public static final int bright_foreground_inverse_material_light = 0x7f060036;
    public static final int bright_foreground_material_dark = 0x7f060037;
    public static final int bright_foreground_material_light = 0x7f060038;
    public static final int button_material_dark = 0x7f060039;
    public static final int button_material_light = 0x7f06003a;
    public static final int cardview_dark_background = 0x7f06003b;
    public static final int cardview_light_background = 0x7f06003c;
    public static final int cardview_shadow_end_color = 0x7f06003d;
    public static final int cardview_shadow_start_color = 0x7f06003e;
    public static final int chat_bg = 0x7f06003f;
    public static final int checkbox_themeable_attribute_color = 0x7f060040;
    public static final int col_black_alpha50 = 0x7f060041;
    public static final int col_red_unread_msg = 0x7f060042;
    public static final int col_white_alpha50 = 0x7f060043;
    public static final int col_white_alpha80 = 0x7f060044;
    public static final int color1 = 0x7f060045;
    public static final int color2 = 0x7f060046;
    public static final int color3 = 0x7f060047;
    public static final int color4 = 0x7f060048;
    public static final int color5 = 0x7f060049;
    /**
     * colorAccent follows color5 because 'A' is above '5'. color_radiobutton (0x7f06004d) lands
     * after colorPrimaryDark because '_' at 0x5F is above 'P' at 0x50. A case-blind, letters-only
     * sort would give a different order and therefore different values.
     */
    public static final int colorAccent = 0x7f06004a;
    public static final int colorPrimary = 0x7f06004b;
    public static final int colorPrimaryDark = 0x7f06004c;
    public static final int color_radiobutton = 0x7f06004d;
    public static final int common_bg = 0x7f06004e;
    public static final int content_bg = 0x7f06004f;
    public static final int dark = 0x7f060050;
    public static final int default_eventCircleColor = 0x7f060051;
    public static final int default_todayCircleColor = 0x7f060052;
    public static final int design_bottom_navigation_shadow_color = 0x7f060053;
    public static final int design_box_stroke_color = 0x7f060054;
    /**
     * design_dark_default_* precedes design_default_* because comparing "design_da" with
     * "design_de" is decided by 'a' being below 'e'. Each of the two runs holds 13 names, at
     * offsets 0x55 to 0x61 and 0x62 to 0x6e.
     */
    public static final int design_dark_default_color_background = 0x7f060055;
    public static final int design_dark_default_color_error = 0x7f060056;
    public static final int design_dark_default_color_on_background = 0x7f060057;
    public static final int design_dark_default_color_on_error = 0x7f060058;
    public static final int design_dark_default_color_on_primary = 0x7f060059;
    public static final int design_dark_default_color_on_secondary = 0x7f06005a;
    public static final int design_dark_default_color_on_surface = 0x7f06005b;
    public static final int design_dark_default_color_primary = 0x7f06005c;
    public static final int design_dark_default_color_primary_dark = 0x7f06005d;
    public static final int design_dark_default_color_primary_variant = 0x7f06005e;
    public static final int design_dark_default_color_secondary = 0x7f06005f;
    public static final int design_dark_default_color_secondary_variant = 0x7f060060;
    public static final int design_dark_default_color_surface = 0x7f060061;
    public static final int design_default_color_background = 0x7f060062;
    public static final int design_default_color_error = 0x7f060063;
    public static final int design_default_color_on_background = 0x7f060064;
    public static final int design_default_color_on_error = 0x7f060065;
    public static final int design_default_color_on_primary = 0x7f060066;
    public static final int design_default_color_on_secondary = 0x7f060067;
    public static final int design_default_color_on_surface = 0x7f060068;
    public static final int design_default_color_primary = 0x7f060069;
    public static final int design_default_color_primary_dark = 0x7f06006a;
    public static final int design_default_color_primary_variant = 0x7f06006b;
    public static final int design_default_color_secondary = 0x7f06006c;
    public static final int design_default_color_secondary_variant = 0x7f06006d;
    public static final int design_default_color_surface = 0x7f06006e;
    public static final int design_error = 0x7f06006f;
    public static final int design_fab_shadow_end_color = 0x7f060070;
    public static final int design_fab_shadow_mid_color = 0x7f060071;
    public static final int design_fab_shadow_start_color = 0x7f060072;
    public static final int design_fab_stroke_end_inner_color = 0x7f060073;
    public static final int design_fab_stroke_end_outer_color = 0x7f060074;
    public static final int design_fab_stroke_top_inner_color = 0x7f060075;
    public static final int design_fab_stroke_top_outer_color = 0x7f060076;
    public static final int design_icon_tint = 0x7f060077;
    public static final int design_snackbar_background_color = 0x7f060078;
    /**
     * dialogBkgDark sits after design_snackbar_background_color because "di" is above "de". Its
     * value 0x7f060079 gives offset 0x79, that is 121, making it the 122nd constant counting from
     * _xpopup_content_color.
     */
    public static final int dialogBkgDark = 0x7f060079;
    public static final int dialogBkgIOSLight = 0x7f06007a;
    public static final int dialogButtonBlueDark = 0x7f06007b;
    public static final int dialogButtonBlueDarkPress = 0x7f06007c;
    public static final int dialogButtonBlueLight = 0x7f06007d;
    public static final int dialogButtonBlueLightPress = 0x7f06007e;
    public static final int dialogButtonGrayDark = 0x7f06007f;
    public static final int dialogButtonGrayDarkPress = 0x7f060080;
    public static final int dialogButtonGrayLight = 0x7f060081;
    public static final int dialogButtonGrayLightPress = 0x7f060082;
    public static final int dialogButtonIOSLightPress = 0x7f060083;
    public static final int dialogButtonIOSNormal = 0x7f060084;
    public static final int dialogButtonMIUITextGray = 0x7f060085;
    public static final int dialogSplitIOSDark = 0x7f060086;
    public static final int dialogSplitIOSLight = 0x7f060087;
    public static final int dim_foreground_disabled_material_dark = 0x7f060088;
    public static final int dim_foreground_disabled_material_light = 0x7f060089;
    public static final int dim_foreground_material_dark = 0x7f06008a;
    public static final int dim_foreground_material_light = 0x7f06008b;
    public static final int divider = 0x7f06008c;
    public static final int dkplayer_background_color = 0x7f06008d;
    public static final int dkplayer_theme_color = 0x7f06008e;
    public static final int dkplayer_theme_color_translucent = 0x7f06008f;
    public static final int empty = 0x7f060090;
    public static final int error_color_material_dark = 0x7f060091;
    public static final int error_color_material_light = 0x7f060092;
    public static final int error_stroke_color = 0x7f060093;
    public static final int fabbg = 0x7f060094;
    public static final int foreground_material_dark = 0x7f060095;
    public static final int foreground_material_light = 0x7f060096;
    public static final int gainsboro = 0x7f060097;
    public static final int gold = 0x7f060098;
    public static final int gray = 0x7f060099;
    public static final int gray_666 = 0x7f06009a;
    public static final int gray_btn_bg_color = 0x7f06009b;
    public static final int gray_btn_bg_pressed_color = 0x7f06009c;
    public static final int gray_c4c4 = 0x7f06009d;
    public static final int gray_deep = 0x7f06009e;
    public static final int gray_e5 = 0x7f06009f;
    public static final int gray_gb = 0x7f0600a0;
    public static final int grayc4 = 0x7f0600a1;
    public static final int graye3 = 0x7f0600a2;
    public static final int grayf9 = 0x7f0600a3;
    public static final int green = 0x7f0600a4;
    public static final int grey = 0x7f0600a5;
    public static final int group_f8f8f8_color = 0x7f0600a6;
    public static final int group_followed_color = 0x7f0600a7;
    public static final int highlighted_text_material_dark = 0x7f0600a8;
    public static final int highlighted_text_material_light = 0x7f0600a9;
    public static final int item_select = 0x7f0600aa;
    public static final int kongzueDarkBkgColor = 0x7f0600ab;
    public static final int light_black = 0x7f0600ac;
    public static final int line_color = 0x7f0600ad;
    public static final int materialDarkBackgroundColor = 0x7f0600ae;
    public static final int materialDarkTextColor = 0x7f0600af;
    public static final int materialDarkTitleColor = 0x7f0600b0;
    public static final int material_blue_grey_800 = 0x7f0600b1;
    public static final int material_blue_grey_900 = 0x7f0600b2;
    public static final int material_blue_grey_950 = 0x7f0600b3;
    public static final int material_deep_teal_200 = 0x7f0600b4;
    public static final int material_deep_teal_500 = 0x7f0600b5;
    public static final int material_grey_100 = 0x7f0600b6;
    public static final int material_grey_300 = 0x7f0600b7;
    /**
     * material_grey_50 comes after material_grey_300 and before material_grey_600 because the
     * digits are compared as characters ('5' against '3' and '6'), not as the numbers 50, 300 and
     * 600. The values here therefore do not follow the numbers in the names.
     */
    public static final int material_grey_50 = 0x7f0600b8;
    public static final int material_grey_600 = 0x7f0600b9;
    public static final int material_grey_800 = 0x7f0600ba;
    public static final int material_grey_850 = 0x7f0600bb;
    public static final int material_grey_900 = 0x7f0600bc;
    public static final int material_on_background_disabled = 0x7f0600bd;
    public static final int material_on_background_emphasis_high_type = 0x7f0600be;
    public static final int material_on_background_emphasis_medium = 0x7f0600bf;
    public static final int material_on_primary_disabled = 0x7f0600c0;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600c1;
    public static final int material_on_primary_emphasis_medium = 0x7f0600c2;
    public static final int material_on_surface_disabled = 0x7f0600c3;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600c4;
    public static final int material_on_surface_emphasis_medium = 0x7f0600c5;
    public static final int menuSplitSpaceKongzue = 0x7f0600c6;
    /**
     * The mtrl_ names run unbroken for 52 constants, from 0x7f0600c7 to 0x7f0600fa, again only
     * because of character order.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600c7;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600c8;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0600c9;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f0600ca;
    public static final int mtrl_btn_bg_color_selector = 0x7f0600cb;
    public static final int mtrl_btn_ripple_color = 0x7f0600cc;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0600cd;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600ce;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600cf;
    public static final int mtrl_btn_text_color_disabled = 0x7f0600d0;
    public static final int mtrl_btn_text_color_selector = 0x7f0600d1;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0600d2;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0600d3;
    public static final int mtrl_calendar_selected_range = 0x7f0600d4;
    public static final int mtrl_card_view_foreground = 0x7f0600d5;
    public static final int mtrl_card_view_ripple = 0x7f0600d6;
    public static final int mtrl_chip_background_color = 0x7f0600d7;
    public static final int mtrl_chip_close_icon_tint = 0x7f0600d8;
    public static final int mtrl_chip_ripple_color = 0x7f0600d9;
    public static final int mtrl_chip_surface_color = 0x7f0600da;
    public static final int mtrl_chip_text_color = 0x7f0600db;
    public static final int mtrl_choice_chip_background_color = 0x7f0600dc;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0600dd;
    public static final int mtrl_choice_chip_text_color = 0x7f0600de;
    public static final int mtrl_error = 0x7f0600df;
    public static final int mtrl_extended_fab_bg_color_selector = 0x7f0600e0;
    public static final int mtrl_extended_fab_ripple_color = 0x7f0600e1;
    public static final int mtrl_extended_fab_text_color_selector = 0x7f0600e2;
    public static final int mtrl_fab_ripple_color = 0x7f0600e3;
    public static final int mtrl_filled_background_color = 0x7f0600e4;
    public static final int mtrl_filled_icon_tint = 0x7f0600e5;
    public static final int mtrl_filled_stroke_color = 0x7f0600e6;
    public static final int mtrl_indicator_text_color = 0x7f0600e7;
    public static final int mtrl_navigation_item_background_color = 0x7f0600e8;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0600e9;
    public static final int mtrl_navigation_item_text_color = 0x7f0600ea;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600eb;
    public static final int mtrl_outlined_icon_tint = 0x7f0600ec;
    public static final int mtrl_outlined_stroke_color = 0x7f0600ed;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0600ee;
    public static final int mtrl_scrim_color = 0x7f0600ef;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0600f0;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0600f1;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600f2;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600f3;
    public static final int mtrl_tabs_ripple_color = 0x7f0600f4;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0600f5;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0600f6;
    public static final int mtrl_textinput_disabled_color = 0x7f0600f7;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0600f8;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0600f9;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0600fa;
    public static final int mx_player_color_background = 0x7f0600fb;
    public static final int mx_player_color_background_tint = 0x7f0600fc;
    public static final int mx_player_color_main = 0x7f0600fd;
    public static final int mx_player_color_main_tint = 0x7f0600fe;
    /**
     * mx_player_color_progress takes offset 0xff (255), and the next field takes 0x7f060100 (256).
     * The count carries into the third hex digit, so the low part of the value is not limited to
     * one byte.
     */
    public static final int mx_player_color_progress = 0x7f0600ff;
    /**
     * The notificationX names come before notification_action_color_filter because uppercase
     * letters sort below '_', just as colorPrimaryDark precedes color_radiobutton.
     */
    public static final int notificationError = 0x7f060100;
    public static final int notificationFinish = 0x7f060101;
    public static final int notificationNormal = 0x7f060102;
    public static final int notificationTipTextColorMaterial = 0x7f060103;
    public static final int notificationWarning = 0x7f060104;
    public static final int notification_action_color_filter = 0x7f060105;
    public static final int notification_icon_bg_color = 0x7f060106;
    public static final int notification_material_background_media_default_color = 0x7f060107;
    public static final int orange = 0x7f060108;
    public static final int orange_fbb1 = 0x7f060109;
    public static final int pickerview_bgColor_default = 0x7f06010a;
    public static final int pickerview_bgColor_overlay = 0x7f06010b;
    public static final int pickerview_bg_topbar = 0x7f06010c;
    public static final int pickerview_timebtn_nor = 0x7f06010d;
    public static final int pickerview_timebtn_pre = 0x7f06010e;
    public static final int pickerview_topbar_title = 0x7f06010f;
    public static final int pickerview_wheelview_textcolor_center = 0x7f060110;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f060111;
    public static final int pickerview_wheelview_textcolor_out = 0x7f060112;
    /**
     * The picture_ names, including picture_list_text_color and picture_preview_text_color, form a
     * run of 38 constants from 0x7f060113 to 0x7f060138.
     */
    public static final int picture_color_20 = 0x7f060113;
    public static final int picture_color_20c064 = 0x7f060114;
    public static final int picture_color_394a3e = 0x7f060115;
    public static final int picture_color_4d = 0x7f060116;
    public static final int picture_color_4e4d4e = 0x7f060117;
    public static final int picture_color_529BeA = 0x7f060118;
    public static final int picture_color_53575e = 0x7f060119;
    public static final int picture_color_70 = 0x7f06011a;
    public static final int picture_color_80 = 0x7f06011b;
    public static final int picture_color_9b = 0x7f06011c;
    public static final int picture_color_a83 = 0x7f06011d;
    public static final int picture_color_aab2bd = 0x7f06011e;
    public static final int picture_color_ba3 = 0x7f06011f;
    public static final int picture_color_bfe85d = 0x7f060120;
    public static final int picture_color_black = 0x7f060121;
    public static final int picture_color_blue = 0x7f060122;
    public static final int picture_color_e = 0x7f060123;
    /**
     * picture_color_e, picture_color_e0ff6100 and picture_color_eb show prefix order again: the
     * bare e is shortest, and '0' sorts below 'b'. A hex-looking suffix is only part of the name
     * and says nothing about the field's int; this one holds 0x7f060124.
     */
    public static final int picture_color_e0ff6100 = 0x7f060124;
    public static final int picture_color_eb = 0x7f060125;
    public static final int picture_color_ec = 0x7f060126;
    public static final int picture_color_f0 = 0x7f060127;
    public static final int picture_color_f2 = 0x7f060128;
    public static final int picture_color_fa = 0x7f060129;
    public static final int picture_color_fa632d = 0x7f06012a;
    public static final int picture_color_ff572e = 0x7f06012b;
    public static final int picture_color_ffd042 = 0x7f06012c;
    public static final int picture_color_ffe85d = 0x7f06012d;
    public static final int picture_color_grey = 0x7f06012e;
    public static final int picture_color_grey_3e = 0x7f06012f;
    public static final int picture_color_half_grey = 0x7f060130;
    public static final int picture_color_half_white = 0x7f060131;
    public static final int picture_color_light_grey = 0x7f060132;
    public static final int picture_color_transparent = 0x7f060133;
    public static final int picture_color_transparent_e0db = 0x7f060134;
    public static final int picture_color_transparent_white = 0x7f060135;
    public static final int picture_color_white = 0x7f060136;
    public static final int picture_list_text_color = 0x7f060137;
    public static final int picture_preview_text_color = 0x7f060138;
    public static final int pink = 0x7f060139;
    public static final int primary_dark_material_dark = 0x7f06013a;
    public static final int primary_dark_material_light = 0x7f06013b;
    public static final int primary_material_dark = 0x7f06013c;
    public static final int primary_material_light = 0x7f06013d;
    public static final int primary_text_default_material_dark = 0x7f06013e;
    public static final int primary_text_default_material_light = 0x7f06013f;
    public static final int primary_text_disabled_material_dark = 0x7f060140;
    public static final int primary_text_disabled_material_light = 0x7f060141;
    public static final int red = 0x7f060142;
    /**
     * The red_ names follow plain red in character order, '3' then '7' then 'b' then 'e', which
     * places red_ea2c0d last at 0x7f060147.
     */
    public static final int red_3334 = 0x7f060143;
    public static final int red_711304 = 0x7f060144;
    public static final int red_btn_bg_color = 0x7f060145;
    public static final int red_btn_bg_pressed_color = 0x7f060146;
    public static final int red_ea2c0d = 0x7f060147;
    public static final int ripple_material_dark = 0x7f060148;
    public static final int ripple_material_light = 0x7f060149;
    /**
     * The rpsdk_ names span 19 constants, 0x7f06014a to 0x7f06015c. Inserting any name among them
     * would move every value from that point to the end of the class.
     */
    public static final int rpsdk_ab_face_color_alpha40white = 0x7f06014a;
    public static final int rpsdk_ab_face_dialog_negative = 0x7f06014b;
    public static final int rpsdk_ab_face_dialog_positive = 0x7f06014c;
    public static final int rpsdk_color_333333 = 0x7f06014d;
    public static final int rpsdk_common_text = 0x7f06014e;
    public static final int rpsdk_common_text_light_dark_color = 0x7f06014f;
    public static final int rpsdk_detile_parent_normalbg = 0x7f060150;
    public static final int rpsdk_gap_line = 0x7f060151;
    public static final int rpsdk_gray_light = 0x7f060152;
    public static final int rpsdk_guide_desc = 0x7f060153;
    public static final int rpsdk_guide_info = 0x7f060154;
    public static final int rpsdk_guide_title = 0x7f060155;
    public static final int rpsdk_identity_primary = 0x7f060156;
    public static final int rpsdk_orange = 0x7f060157;
    public static final int rpsdk_privacy_statement = 0x7f060158;
    public static final int rpsdk_privacy_title = 0x7f060159;
    public static final int rpsdk_top_bar_title_color = 0x7f06015a;
    public static final int rpsdk_transparency_65 = 0x7f06015b;
    public static final int rpsdk_white = 0x7f06015c;
    public static final int secondary_text_default_material_dark = 0x7f06015d;
    public static final int secondary_text_default_material_light = 0x7f06015e;
    public static final int secondary_text_disabled_material_dark = 0x7f06015f;
    public static final int secondary_text_disabled_material_light = 0x7f060160;
    public static final int select_color = 0x7f060161;
    public static final int shadow = 0x7f060162;
    public static final int share_bg = 0x7f060163;
    public static final int share_btn_1 = 0x7f060164;
    public static final int share_btn_2 = 0x7f060165;
    public static final int single_status_color = 0x7f060166;
    public static final int subject2_color = 0x7f060167;
    public static final int subject3_color = 0x7f060168;
    public static final int subject4_color = 0x7f060169;
    public static final int subject5_color = 0x7f06016a;
    public static final int subject6_color = 0x7f06016b;
    public static final int subject_color = 0x7f06016c;
    public static final int success_stroke_color = 0x7f06016d;
    public static final int switch_thumb_disabled_material_dark = 0x7f06016e;
    public static final int switch_thumb_disabled_material_light = 0x7f06016f;
    public static final int switch_thumb_material_dark = 0x7f060170;
    public static final int switch_thumb_material_light = 0x7f060171;
    public static final int switch_thumb_normal_material_dark = 0x7f060172;
    public static final int switch_thumb_normal_material_light = 0x7f060173;
    /**
     * t9b precedes tagging because '9' is below 'a'. If letters were ordered before digits, every
     * value from here to the last field would shift by one.
     */
    public static final int t9b = 0x7f060174;
    public static final int tagging = 0x7f060175;
    public static final int test_mtrl_calendar_day = 0x7f060176;
    public static final int test_mtrl_calendar_day_selected = 0x7f060177;
    public static final int text = 0x7f060178;
    public static final int text_red_d = 0x7f060179;
    public static final int theme_gray = 0x7f06017a;
    public static final int tipTextColor = 0x7f06017b;
    public static final int title = 0x7f06017c;
    public static final int tooltip_background_dark = 0x7f06017d;
    public static final int tooltip_background_light = 0x7f06017e;
    public static final int trans_success_stroke_color = 0x7f06017f;
    public static final int transparent = 0x7f060180;
    public static final int txt_col_gray = 0x7f060181;
    public static final int txt_col_red_packet = 0x7f060182;
    public static final int txt_gray_fff9f9 = 0x7f060183;
    /**
     * The ucrop_ names span 27 constants, 0x7f060184 to 0x7f06019e. ucrop_color_ba3 falls after
     * ucrop_color_active_controls_color because "b" outranks "a" at the first differing character.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7f060184;
    public static final int ucrop_color_active_controls_color = 0x7f060185;
    public static final int ucrop_color_ba3 = 0x7f060186;
    public static final int ucrop_color_black = 0x7f060187;
    public static final int ucrop_color_blaze_orange = 0x7f060188;
    public static final int ucrop_color_crop_background = 0x7f060189;
    public static final int ucrop_color_default_crop_frame = 0x7f06018a;
    public static final int ucrop_color_default_crop_grid = 0x7f06018b;
    public static final int ucrop_color_default_dimmed = 0x7f06018c;
    public static final int ucrop_color_default_logo = 0x7f06018d;
    public static final int ucrop_color_ebony_clay = 0x7f06018e;
    public static final int ucrop_color_ec = 0x7f06018f;
    public static final int ucrop_color_heather = 0x7f060190;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7f060191;
    public static final int ucrop_color_inactive_controls_color = 0x7f060192;
    public static final int ucrop_color_progress_wheel_line = 0x7f060193;
    public static final int ucrop_color_statusbar = 0x7f060194;
    public static final int ucrop_color_toolbar = 0x7f060195;
    public static final int ucrop_color_toolbar_widget = 0x7f060196;
    public static final int ucrop_color_white = 0x7f060197;
    public static final int ucrop_color_widget = 0x7f060198;
    public static final int ucrop_color_widget_active = 0x7f060199;
    public static final int ucrop_color_widget_background = 0x7f06019a;
    public static final int ucrop_color_widget_rotate_angle = 0x7f06019b;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7f06019c;
    public static final int ucrop_color_widget_text = 0x7f06019d;
    public static final int ucrop_scale_text_view_selector = 0x7f06019e;
    public static final int video_gray = 0x7f06019f;
    public static final int video_hint_color = 0x7f0601a0;
    public static final int vip = 0x7f0601a1;
    public static final int waitDialogBackgroundDark = 0x7f0601a2;
    public static final int waitDialogBackgroundLight = 0x7f0601a3;
    public static final int warning_stroke_color = 0x7f0601a4;
    /**
     * white comes before whiteAlpha10, whiteAlpha30 and whiteAlpha50 by the prefix rule. Those
     * three then order on the characters '1', '3' and '5', which here happens to match numeric
     * order.
     */
    public static final int white = 0x7f0601a5;
    public static final int whiteAlpha10 = 0x7f0601a6;
    public static final int whiteAlpha30 = 0x7f0601a7;
    public static final int whiteAlpha50 = 0x7f0601a8;
    /**
     * zxing_custom_* names precede zxing_possible_result_points because 'c' is below 'p', so the
     * run of ten zxing_ names is split by suffix rather than kept in matching pairs.
     */
    public static final int zxing_custom_possible_result_points = 0x7f0601a9;
    public static final int zxing_custom_result_view = 0x7f0601aa;
    public static final int zxing_custom_viewfinder_laser = 0x7f0601ab;
    public static final int zxing_custom_viewfinder_mask = 0x7f0601ac;
    public static final int zxing_possible_result_points = 0x7f0601ad;
    public static final int zxing_result_view = 0x7f0601ae;
    public static final int zxing_status_text = 0x7f0601af;
    public static final int zxing_transparent = 0x7f0601b0;
    public static final int zxing_viewfinder_laser = 0x7f0601b1;
    /**
     * Last constant: offset 0x1b2 is 434, so the class holds 435 values from 0x7f060000 through
     * 0x7f0601b2. A new name added in sorted position would need every later value raised by one
     * to keep the run gapless. Because these are compile-time constants, any class that uses them
     * must be recompiled before it sees changed numbers.
     */
    public static final int zxing_viewfinder_mask = 0x7f0601b2;
}

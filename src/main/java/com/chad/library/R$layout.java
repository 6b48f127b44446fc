/*
 * Holds integer identifiers for layout resources as static fields of a class that cannot be
 * instantiated, so other code refers to a layout by field name rather than by number. Most fields
 * are constant variables whose values the compiler copies into each class that reads them. One
 * field is instead assigned during class initialization, so readers fetch it at run time. No
 * method here does any work, and the fields share no mutable state.
 */
package com.chad.library;

public final class R$layout {
    /**
     * Declared without an initializer, so Java requires the static block below to assign it
     * exactly once; because it is not a constant expression, it cannot serve as a switch case
     * label.
     */
    public static final int brvah_quick_view_load_more;
    /**
     * Each class that reads one of these initialized constants keeps its own copy of the value, so
     * changing a number here reaches other classes only after they are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131492876;
    public static final int abc_action_bar_up_container = 2131492877;
    public static final int abc_action_menu_item_layout = 2131492878;
    public static final int abc_action_menu_layout = 2131492879;
    public static final int abc_action_mode_bar = 2131492880;
    public static final int abc_action_mode_close_item_material = 2131492881;
    public static final int abc_activity_chooser_view = 2131492882;
    public static final int abc_activity_chooser_view_list_item = 2131492883;
    public static final int abc_alert_dialog_button_bar_material = 2131492884;
    public static final int abc_alert_dialog_material = 2131492885;
    public static final int abc_alert_dialog_title_material = 2131492886;
    public static final int abc_cascading_menu_item_layout = 2131492887;
    public static final int abc_dialog_title_material = 2131492888;
    public static final int abc_expanded_menu_layout = 2131492889;
    public static final int abc_list_menu_item_checkbox = 2131492890;
    public static final int abc_list_menu_item_icon = 2131492891;
    public static final int abc_list_menu_item_layout = 2131492892;
    public static final int abc_list_menu_item_radio = 2131492893;
    public static final int abc_popup_menu_header_item_layout = 2131492894;
    public static final int abc_popup_menu_item_layout = 2131492895;
    public static final int abc_screen_content_include = 2131492896;
    public static final int abc_screen_simple = 2131492897;
    public static final int abc_screen_simple_overlay_action_mode = 2131492898;
    public static final int abc_screen_toolbar = 2131492899;
    public static final int abc_search_dropdown_item_icons_2line = 2131492900;
    public static final int abc_search_view = 2131492901;
    public static final int abc_select_dialog_material = 2131492902;
    public static final int abc_tooltip = 2131492903;
    /**
     * The values from here on are not consecutive with the block above; nothing in this class
     * depends on their order, and each lookup goes by field name alone.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493333;
    public static final int notification_action = 2131493240;
    public static final int notification_template_custom_big = 2131493251;
    public static final int notification_action_tombstone = 2131493241;
    public static final int notification_template_icon_group = 2131493252;
    public static final int notification_template_part_chronometer = 2131493256;
    public static final int notification_template_part_time = 2131493257;
    public static final int select_dialog_item_material = 2131493325;
    public static final int select_dialog_multichoice_material = 2131493326;
    public static final int select_dialog_singlechoice_material = 2131493327;
    public static final int custom_dialog = 2131493027;

    // Assigned in a static block so the value is not inlined as a compile-time constant
    static {
        brvah_quick_view_load_more = 2131493018;
    }

    /**
     * Private and empty so that no instance can ever be created; every member is static.
     */
    private R$layout() {
    }
}

/*
 * Maps each drawable resource name to the int ID that Android resource APIs take, as one public
 * static final field per drawable, with no methods. The IDs follow the 0xPPTTEEEE layout: every
 * value here begins 0x7f08, package byte 0x7f and type byte 0x08, and only the 16-bit entry index
 * changes. The 190 fields run from entry 0x0006 to 0x00c3 without a gap, rising by one per field
 * while the names go in sorted order. Being compile-time constants, the values are copied by javac
 * into every class that reads them, so a changed value reaches only recompiled callers.
 */
package com.mirelia.yijiantong;

/**
 * Each value must match the resource table packaged with the app, since the platform resolves an
 * ID through that table; a hand-changed number would load another drawable or throw
 * Resources.NotFoundException when no entry has that ID.
 */
public final class R$drawable {
  /**
   * Worked example: 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006, so this is
   * entry 6; names prefixed abc_ hold entries 6 through 0x59 (89), 84 fields in all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * Animation frames 000 and 015 are separate drawables, 0x7f08000a and 0x7f08000b, next to each
   * other in sort order because the names differ only in those digits.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  /**
   * Switch frames 00001 and 00012 are 0x7f080011 and 0x7f080012; with zero padding, name order and
   * frame order agree.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  /**
   * Dark and light variants get distinct IDs one apart, 0x7f080032 for dark and 0x7f080033 for
   * light, so choosing a variant means choosing which constant to pass.
   */
  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  /**
   * Scrubber frames 000 and 005 sit at 0x40 and 0x41; with zero padding, name order and frame
   * order agree.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * abc_vector_test, at 0x7f080059, is the last abc_ entry; album_abc_spinner_white follows at
   * 0x5a.
   */
  public static final int abc_vector_test = 0x7f080059;

  /**
   * The eight album_ fields occupy entries 0x5a through 0x61.
   */
  public static final int album_abc_spinner_white = 0x7f08005a;

  public static final int album_ic_add_photo_white = 0x7f08005b;

  public static final int album_ic_back_white = 0x7f08005c;

  public static final int album_ic_done_white = 0x7f08005d;

  public static final int album_ic_eye_white = 0x7f08005e;

  public static final int album_ic_image_camera_white = 0x7f08005f;

  public static final int album_ic_video_camera_white = 0x7f080060;

  public static final int album_tag_video_white = 0x7f080061;

  /**
   * Hide and show password animations are paired at 0x62 and 0x63, hide first since h sorts before
   * s.
   */
  public static final int avd_hide_password = 0x7f080062;

  public static final int avd_show_password = 0x7f080063;

  public static final int background_color_5dp = 0x7f080064;

  /**
   * The seven bg_ names take 0x65 through 0x6b, from bg_blue_radius_down to
   * bg_update_version_shape.
   */
  public static final int bg_blue_radius_down = 0x7f080065;

  public static final int bg_choose_company = 0x7f080066;

  public static final int bg_dash_rectangle = 0x7f080067;

  public static final int bg_get_code_disable = 0x7f080068;

  public static final int bg_get_code_normal = 0x7f080069;

  public static final int bg_login = 0x7f08006a;

  public static final int bg_update_version_shape = 0x7f08006b;

  /**
   * bga_adapter_divider_shape (0x6c) comes after the seven bg_ names because the underscore
   * character (0x5F) sorts before the letter a (0x61).
   */
  public static final int bga_adapter_divider_shape = 0x7f08006c;

  /**
   * Four blue_ fields, 0x6d to 0x70; blue_stroke_3dp precedes blue_stroke_5dp since 3 sorts before
   * 5.
   */
  public static final int blue_dash_line = 0x7f08006d;

  public static final int blue_stroke_3dp = 0x7f08006e;

  public static final int blue_stroke_5dp = 0x7f08006f;

  public static final int blue_stroke_white_solid_5dp = 0x7f080070;

  public static final int bottom_border = 0x7f080071;

  public static final int click_5dp = 0x7f080072;

  public static final int color_cursor = 0x7f080073;

  public static final int commit_btn_disable_shape = 0x7f080074;

  public static final int commit_btn_shape = 0x7f080075;

  public static final int custom_checkbox = 0x7f080076;

  public static final int default_image = 0x7f080077;

  /**
   * The six design_ fields take entries 0x78 through 0x7d; design_ic_visibility precedes
   * design_ic_visibility_off because a name that is a prefix of another sorts first.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080078;

  public static final int design_fab_background = 0x7f080079;

  public static final int design_ic_visibility = 0x7f08007a;

  public static final int design_ic_visibility_off = 0x7f08007b;

  public static final int design_password_eye = 0x7f08007c;

  public static final int design_snackbar_background = 0x7f08007d;

  public static final int disable_5_radius_shape = 0x7f08007e;

  /**
   * The seven durban_ fields run from 0x7f to 0x85, ending with durban_vector_ic_crop_logo at
   * 0x85.
   */
  public static final int durban_ic_back_white = 0x7f08007f;

  public static final int durban_ic_done_white = 0x7f080080;

  public static final int durban_ic_rotation_90_left_white = 0x7f080081;

  public static final int durban_ic_rotation_90_right_white = 0x7f080082;

  public static final int durban_ic_scale_in_white = 0x7f080083;

  public static final int durban_ic_scale_out_white = 0x7f080084;

  public static final int durban_vector_ic_crop_logo = 0x7f080085;

  public static final int gradient_tool_bar = 0x7f080086;

  public static final int gradient_update_white = 0x7f080087;

  public static final int gridview_divider = 0x7f080088;

  public static final int horizontal_progress_bar = 0x7f080089;

  public static final int ic_mtrl_chip_checked_black = 0x7f08008a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08008b;

  public static final int ic_mtrl_chip_close_circle = 0x7f08008c;

  public static final int ic_sync_black_24dp = 0x7f08008d;

  /**
   * icon_back_white (0x8e) follows ic_sync_black_24dp (0x8d): after the shared ic, an underscore
   * sorts before o.
   */
  public static final int icon_back_white = 0x7f08008e;

  public static final int input_search_bg = 0x7f08008f;

  public static final int left_top_right_bottom_shape = 0x7f080090;

  public static final int line_dash_gray = 0x7f080091;

  public static final int loading_dialog_bg = 0x7f080092;

  /**
   * Three mn_browser_ fields take 0x93 to 0x95, followed by msg_time_pick_bg at 0x96 and the two
   * mtrl_ fields at 0x97 and 0x98.
   */
  public static final int mn_browser_default_placeholder = 0x7f080093;

  public static final int mn_browser_num_bg = 0x7f080094;

  public static final int mn_browser_white_radius = 0x7f080095;

  public static final int msg_time_pick_bg = 0x7f080096;

  public static final int mtrl_snackbar_background = 0x7f080097;

  public static final int mtrl_tabs_default_indicator = 0x7f080098;

  public static final int navigation_empty_icon = 0x7f080099;

  /**
   * notification_ names fill eleven entries, 0x9a through 0xa4, and
   * notify_panel_notification_icon_bg follows at 0xa5 because i sorts before y at the sixth
   * letter.
   */
  public static final int notification_action_background = 0x7f08009a;

  public static final int notification_bg = 0x7f08009b;

  public static final int notification_bg_low = 0x7f08009c;

  public static final int notification_bg_low_normal = 0x7f08009d;

  public static final int notification_bg_low_pressed = 0x7f08009e;

  public static final int notification_bg_normal = 0x7f08009f;

  public static final int notification_bg_normal_pressed = 0x7f0800a0;

  public static final int notification_icon_background = 0x7f0800a1;

  public static final int notification_template_icon_bg = 0x7f0800a2;

  public static final int notification_template_icon_low_bg = 0x7f0800a3;

  public static final int notification_tile_bg = 0x7f0800a4;

  public static final int notify_panel_notification_icon_bg = 0x7f0800a5;

  /**
   * push (0xa6) and push_small (0xa7) are one apart; the shorter name, a prefix of the longer,
   * comes first.
   */
  public static final int push = 0x7f0800a6;

  public static final int push_small = 0x7f0800a7;

  public static final int re_open_shape = 0x7f0800a8;

  public static final int record_bg = 0x7f0800a9;

  public static final int rectangle_ffffff_r30dp = 0x7f0800aa;

  public static final int red_point = 0x7f0800ab;

  public static final int right_top_left_bottom_shape = 0x7f0800ac;

  /**
   * Three selector_ fields hold 0xad through 0xaf.
   */
  public static final int selector_btn_white_blue = 0x7f0800ad;

  public static final int selector_font_blue_white = 0x7f0800ae;

  public static final int selector_pickerview_btn = 0x7f0800af;

  public static final int shadow = 0x7f0800b0;

  public static final int shape_progressbar_bg = 0x7f0800b1;

  public static final int shape_progressbar_progress = 0x7f0800b2;

  public static final int switch_selector = 0x7f0800b3;

  public static final int tab_bg_selector = 0x7f0800b4;

  public static final int theme_blue_3dp_radius_shape = 0x7f0800b5;

  public static final int theme_blue_5dp_radius_shape = 0x7f0800b6;

  /**
   * Tooltip frames come as a dark and light pair, 0xb7 and 0xb8.
   */
  public static final int tooltip_frame_dark = 0x7f0800b7;

  public static final int tooltip_frame_light = 0x7f0800b8;

  /**
   * top_border (0xb9) precedes top_bottom_border (0xba) since the names first differ at r versus
   * t.
   */
  public static final int top_border = 0x7f0800b9;

  public static final int top_bottom_border = 0x7f0800ba;

  /**
   * The nine white_ fields fill 0xbb to 0xc3; comparison goes character by character and digits
   * sort before letters, so white_20dp sits before white_3dp, and the five digit-led names precede
   * white_bottom_5dp_shape at 0xc0.
   */
  public static final int white_20dp_radius_shape = 0x7f0800bb;

  public static final int white_3dp_radius_shape = 0x7f0800bc;

  public static final int white_3dp_stroke = 0x7f0800bd;

  public static final int white_5dp_radius_shape = 0x7f0800be;

  public static final int white_8dp_radius_shape = 0x7f0800bf;

  public static final int white_bottom_5dp_shape = 0x7f0800c0;

  public static final int white_circle_shape = 0x7f0800c1;

  public static final int white_stroke_shape = 0x7f0800c2;

  /**
   * Last drawable: entry 0xc3 is 195, and 195 − 6 + 1 = 190 equals the field count, which confirms
   * the ascending run from 0x0006 has no gap or repeat.
   */
  public static final int white_top_30dp_radius_shape = 0x7f0800c3;
}

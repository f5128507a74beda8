/*
 * Maps each drawable resource name to the int ID under which the platform's resource table stores
 * it. Code passes a field such as ttdp_play to a drawable lookup like Resources.getDrawable or
 * ContextCompat.getDrawable instead of a literal number. The class holds only public static final
 * int constants, with no methods or mutable state, so there is no call order to respect. Each
 * value follows the 0xPPTTEEEE layout of Android resource IDs: a package byte, a type byte, then a
 * 16-bit entry index. Throughout this class the type byte is 0x08, and the IDs rise in the same
 * order as the field names sort as strings.
 */
package com.bytedance.pangrowth.reward.sdk;

/** aapt-generated */
public final class R$drawable {
    /**
     * Worked split of 0x7f080009: package 0x7f is the application's own ID space (framework
     * resources use 0x01), type 0x08 is the drawable type shared by every field here, and entry
     * 0x0009 is this drawable's index within that type. Because the field is a static final int
     * with a constant initializer, Java copies the value into each class that reads it at compile
     * time. Editing this number therefore changes only code recompiled against it, not classes
     * already built.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
    public static final int abc_action_bar_item_background_material = 0x7f08000a;
    public static final int abc_btn_borderless_material = 0x7f08000b;
    public static final int abc_btn_check_material = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * These two switch entries sit next to each other at 0x7f080014 and 0x7f080015 only because
     * their names sort next to each other. Reference each one by its field rather than adding 1 to
     * the first, since the sequence jumps elsewhere, for example from 0x7f08005c to 0x7f080071.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    /**
     * The ID names the drawable, not a particular file or size. The platform picks the density- or
     * configuration-specific version when it resolves the ID, so the one constant 0x7f08001c
     * serves every screen density.
     */
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    /**
     * The dark and light variants get separate IDs, 0x7f080037 here and 0x7f080038 on the next
     * line. Choosing between them is left to the code or layout that reads the field, since
     * nothing in this class depends on the theme.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * Entry 0x0071 follows 0x005c with no field in between, so an entry index is a position in the
     * resource table, not a count of the fields declared above it. It cannot serve as an array
     * index over this class.
     */
    public static final int avd_hide_password = 0x7f080071;
    public static final int avd_show_password = 0x7f080072;
    public static final int design_bottom_navigation_item_background = 0x7f080101;
    public static final int design_fab_background = 0x7f080102;
    /**
     * design_ic_visibility (0x7f080103) sorts before design_ic_visibility_off (0x7f080104) because
     * a name that is a prefix of another sorts first. The same rule places ttdp_back before
     * ttdp_back1 and ttdp_search before ttdp_search2 further down.
     */
    public static final int design_ic_visibility = 0x7f080103;
    public static final int design_ic_visibility_off = 0x7f080104;
    public static final int design_password_eye = 0x7f080105;
    public static final int design_snackbar_background = 0x7f080106;
    /**
     * The three chip drawables take entries 0x017b to 0x017d. checked_black comes before
     * checked_circle because 'b' sorts before 'c', and close_circle comes last because 'checked'
     * sorts before 'close'.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f08017b;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08017c;
    public static final int ic_mtrl_chip_close_circle = 0x7f08017d;
    public static final int mtrl_snackbar_background = 0x7f080403;
    public static final int mtrl_tabs_default_indicator = 0x7f080404;
    public static final int navigation_empty_icon = 0x7f08040b;
    public static final int notification_action_background = 0x7f080413;
    /**
     * notification_bg (0x7f080414) comes before its suffixed forms, and bg_low sorts before
     * bg_normal. That is why the low variants take 0x0415 to 0x0417 and the normal ones take
     * 0x0418 and 0x0419.
     */
    public static final int notification_bg = 0x7f080414;
    public static final int notification_bg_low = 0x7f080415;
    public static final int notification_bg_low_normal = 0x7f080416;
    public static final int notification_bg_low_pressed = 0x7f080417;
    public static final int notification_bg_normal = 0x7f080418;
    public static final int notification_bg_normal_pressed = 0x7f080419;
    public static final int notification_icon_background = 0x7f08041a;
    public static final int notification_template_icon_bg = 0x7f08041b;
    public static final int notification_template_icon_low_bg = 0x7f08041c;
    /**
     * notification_template_icon_bg sorts ahead of notification_tile_bg because after the shared
     * 't', 'e' comes before 'i'. This gives 0x7f08041b for the template entry against 0x7f08041d
     * for this one.
     */
    public static final int notification_tile_bg = 0x7f08041d;
    /**
     * notify_panel_notification_icon_bg sorts after every notification_ name because its sixth
     * character is 'y' where theirs is 'i'.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f08041e;
    public static final int tooltip_frame_dark = 0x7f080501;
    public static final int tooltip_frame_light = 0x7f080502;
    /**
     * The ttdp_ block starts at entry 0x0515 and, unlike the ranges above, runs without gaps, one
     * step per field. Its 196 fields end with ttdp_write_icon at 0x05d8.
     */
    public static final int ttdp_ad_close = 0x7f080515;
    public static final int ttdp_ad_logo = 0x7f080516;
    public static final int ttdp_ad_play = 0x7f080517;
    public static final int ttdp_author_draw_mix_enter_icon = 0x7f080518;
    public static final int ttdp_author_header_bg = 0x7f080519;
    public static final int ttdp_author_like = 0x7f08051a;
    public static final int ttdp_avatar_live_pendant = 0x7f08051b;
    public static final int ttdp_back = 0x7f08051c;
    /**
     * ttdp_back1 sorts between ttdp_back and ttdp_back_author because the digit '1' has a lower
     * character code than '_'. Hence 0x7f08051d falls between 0x7f08051c and 0x7f08051e.
     */
    public static final int ttdp_back1 = 0x7f08051d;
    public static final int ttdp_back_author = 0x7f08051e;
    /**
     * ttdp_back_author_pack (0x7f08051f) comes before every ttdp_background_ entry because '_'
     * sorts before 'g' in the fifth letter after the prefix.
     */
    public static final int ttdp_back_author_pack = 0x7f08051f;
    public static final int ttdp_background_author_draw_mix_item = 0x7f080520;
    public static final int ttdp_background_banner_title = 0x7f080521;
    public static final int ttdp_background_bubble = 0x7f080522;
    public static final int ttdp_background_comment_count = 0x7f080523;
    public static final int ttdp_background_comment_view = 0x7f080524;
    public static final int ttdp_background_cps_grid_card = 0x7f080525;
    public static final int ttdp_background_empty_card = 0x7f080526;
    public static final int ttdp_background_enter_live_btn = 0x7f080527;
    public static final int ttdp_background_enter_live_btn_inner = 0x7f080528;
    public static final int ttdp_background_expand_text = 0x7f080529;
    public static final int ttdp_background_grid_card = 0x7f08052a;
    public static final int ttdp_background_linear_gradient_white = 0x7f08052b;
    public static final int ttdp_background_news_item_close = 0x7f08052c;
    public static final int ttdp_background_privacy_dialog = 0x7f08052d;
    public static final int ttdp_background_push = 0x7f08052e;
    public static final int ttdp_background_search = 0x7f08052f;
    public static final int ttdp_background_search_word = 0x7f080530;
    public static final int ttdp_background_tab = 0x7f080531;
    public static final int ttdp_banner_default_indicator = 0x7f080532;
    public static final int ttdp_banner_select_indicator = 0x7f080533;
    public static final int ttdp_block_author = 0x7f080534;
    public static final int ttdp_block_icon_white = 0x7f080535;
    public static final int ttdp_browser_progress_style = 0x7f080536;
    public static final int ttdp_close = 0x7f080537;
    public static final int ttdp_close1 = 0x7f080538;
    public static final int ttdp_comment = 0x7f080539;
    public static final int ttdp_comment_icon = 0x7f08053a;
    public static final int ttdp_comment_input_icon = 0x7f08053b;
    public static final int ttdp_default_follow_item_avatar = 0x7f08053c;
    public static final int ttdp_delete_comment_layout_bg = 0x7f08053d;
    public static final int ttdp_detail_video_ad_text_bg = 0x7f08053e;
    public static final int ttdp_dialog_close = 0x7f08053f;
    public static final int ttdp_dislike_arrow_down_popup = 0x7f080540;
    public static final int ttdp_dislike_arrow_up_popup = 0x7f080541;
    public static final int ttdp_dislike_dialog_bg = 0x7f080542;
    public static final int ttdp_dislike_item_icon = 0x7f080543;
    public static final int ttdp_dislike_label_bg = 0x7f080544;
    public static final int ttdp_down = 0x7f080545;
    public static final int ttdp_draw_ad_coupon_bg = 0x7f080546;
    public static final int ttdp_draw_ad_coupon_divider = 0x7f080547;
    public static final int ttdp_draw_ad_coupon_rmb = 0x7f080548;
    public static final int ttdp_draw_follow_succ = 0x7f080549;
    public static final int ttdp_draw_follow_succ_arrow = 0x7f08054a;
    public static final int ttdp_draw_item_ringtone_title_bg = 0x7f08054b;
    public static final int ttdp_draw_item_video_ad_big_card_bg = 0x7f08054c;
    public static final int ttdp_draw_item_video_ad_btn_bg = 0x7f08054d;
    public static final int ttdp_draw_item_video_ad_btn_bg_blue = 0x7f08054e;
    public static final int ttdp_draw_item_video_ad_small_card_bg = 0x7f08054f;
    public static final int ttdp_draw_mix_dialog_bg = 0x7f080550;
    public static final int ttdp_draw_mix_enter_icon = 0x7f080551;
    public static final int ttdp_draw_mix_expand_icon = 0x7f080552;
    public static final int ttdp_draw_mix_icon = 0x7f080553;
    public static final int ttdp_draw_mix_inner_layout_bg = 0x7f080554;
    /**
     * ttdp_draw_progress, its _blue form and the two _drag forms are four separate IDs, 0x0555 to
     * 0x0558. Each _blue variant follows its base name directly because a name sorts before its
     * own extensions.
     */
    public static final int ttdp_draw_progress = 0x7f080555;
    public static final int ttdp_draw_progress_blue = 0x7f080556;
    public static final int ttdp_draw_progress_drag = 0x7f080557;
    public static final int ttdp_draw_progress_drag_blue = 0x7f080558;
    public static final int ttdp_draw_share_layout_bg = 0x7f080559;
    public static final int ttdp_draw_thumb_dragged = 0x7f08055a;
    public static final int ttdp_draw_thumb_normal = 0x7f08055b;
    public static final int ttdp_edit_cursor = 0x7f08055c;
    /**
     * The emoji entries are ordered by their names as text, not by the numbers in them.
     * ttdp_emoji_106 gets 0x7f08055d, ahead of ttdp_emoji_28 at 0x7f08055e, because '1' sorts
     * before '2'. Finding one by its numeric suffix therefore cannot be done with arithmetic on
     * the ID.
     */
    public static final int ttdp_emoji_106 = 0x7f08055d;
    public static final int ttdp_emoji_28 = 0x7f08055e;
    public static final int ttdp_emoji_52 = 0x7f08055f;
    public static final int ttdp_emoji_65 = 0x7f080560;
    public static final int ttdp_emoji_96 = 0x7f080561;
    public static final int ttdp_enter_live = 0x7f080562;
    public static final int ttdp_fav_invalid_layout_bg = 0x7f080563;
    public static final int ttdp_feed_bg_follow_sky_live_tag = 0x7f080564;
    public static final int ttdp_follow_no = 0x7f080565;
    public static final int ttdp_follow_nodata_arrow1 = 0x7f080566;
    public static final int ttdp_follow_nodata_arrow2 = 0x7f080567;
    public static final int ttdp_follow_yes = 0x7f080568;
    public static final int ttdp_gird_divider = 0x7f080569;
    /**
     * ttdp_go_to_watch_video_background comes before ttdp_goto_watch_arrow_left because '_' sorts
     * before 't'. So the two spellings land at 0x7f08056a and 0x7f08056b.
     */
    public static final int ttdp_go_to_watch_video_background = 0x7f08056a;
    public static final int ttdp_goto_watch_arrow_left = 0x7f08056b;
    public static final int ttdp_goto_watch_arrow_right = 0x7f08056c;
    public static final int ttdp_grid_dislike = 0x7f08056d;
    public static final int ttdp_grid_item_bg = 0x7f08056e;
    public static final int ttdp_guide_arrow = 0x7f08056f;
    public static final int ttdp_guide_function_demo = 0x7f080570;
    public static final int ttdp_guide_hand = 0x7f080571;
    public static final int ttdp_head = 0x7f080572;
    public static final int ttdp_icon_empty_favourite_video = 0x7f080573;
    public static final int ttdp_icon_empty_follow_list = 0x7f080574;
    public static final int ttdp_icon_enter_live_room_arrow_right = 0x7f080575;
    public static final int ttdp_icon_enter_live_room_btn = 0x7f080576;
    public static final int ttdp_icon_like = 0x7f080577;
    public static final int ttdp_layer_bottom_progress = 0x7f080578;
    /**
     * ttdp_like and its suffixed forms (like_big, like_finger, like_gesture, like_yes) fill 0x0579
     * to 0x057d. They come before ttdp_link_anchor_1 because 'k' sorts before 'n'.
     */
    public static final int ttdp_like = 0x7f080579;
    public static final int ttdp_like_big = 0x7f08057a;
    public static final int ttdp_like_finger = 0x7f08057b;
    public static final int ttdp_like_gesture = 0x7f08057c;
    public static final int ttdp_like_yes = 0x7f08057d;
    public static final int ttdp_link_anchor_1 = 0x7f08057e;
    public static final int ttdp_link_anchor_2 = 0x7f08057f;
    public static final int ttdp_link_anchor_3 = 0x7f080580;
    public static final int ttdp_live_sale_tag = 0x7f080581;
    public static final int ttdp_loading_light = 0x7f080582;
    public static final int ttdp_logo_pangle = 0x7f080583;
    public static final int ttdp_menu_author = 0x7f080584;
    public static final int ttdp_menu_author_pack = 0x7f080585;
    public static final int ttdp_mix_like = 0x7f080586;
    public static final int ttdp_more_left = 0x7f080587;
    public static final int ttdp_music_avatar_default = 0x7f080588;
    public static final int ttdp_music_bk = 0x7f080589;
    public static final int ttdp_music_note1 = 0x7f08058a;
    public static final int ttdp_music_note2 = 0x7f08058b;
    public static final int ttdp_music_note3 = 0x7f08058c;
    public static final int ttdp_news_detail_ic_more = 0x7f08058d;
    public static final int ttdp_news_detail_video_ic_more = 0x7f08058e;
    public static final int ttdp_news_dislike = 0x7f08058f;
    public static final int ttdp_news_dislike_close_icon = 0x7f080590;
    public static final int ttdp_news_error_image = 0x7f080591;
    public static final int ttdp_news_favor = 0x7f080592;
    public static final int ttdp_news_item_bg = 0x7f080593;
    public static final int ttdp_news_item_close = 0x7f080594;
    public static final int ttdp_news_item_close_pressed = 0x7f080595;
    public static final int ttdp_news_like = 0x7f080596;
    public static final int ttdp_news_list_video_play = 0x7f080597;
    public static final int ttdp_news_related_video_duration_bg = 0x7f080598;
    public static final int ttdp_news_share = 0x7f080599;
    public static final int ttdp_news_toast_bg = 0x7f08059a;
    public static final int ttdp_news_unfavor = 0x7f08059b;
    public static final int ttdp_news_unlike = 0x7f08059c;
    public static final int ttdp_news_video_duration_bg = 0x7f08059d;
    /**
     * Pause and play are separate IDs, 0x7f08059e and 0x7f08059f. Toggling a control between them
     * means setting the other constant, since the ID itself carries no state.
     */
    public static final int ttdp_news_video_pause = 0x7f08059e;
    public static final int ttdp_news_video_play = 0x7f08059f;
    public static final int ttdp_note = 0x7f0805a0;
    public static final int ttdp_play = 0x7f0805a1;
    public static final int ttdp_progress = 0x7f0805a2;
    public static final int ttdp_red_back = 0x7f0805a3;
    public static final int ttdp_report_btn_background_selector = 0x7f0805a4;
    public static final int ttdp_report_item_radio_btn = 0x7f0805a5;
    public static final int ttdp_report_link_guide_bg = 0x7f0805a6;
    public static final int ttdp_report_link_guide_icons = 0x7f0805a7;
    public static final int ttdp_report_radio = 0x7f0805a8;
    public static final int ttdp_report_radio_select = 0x7f0805a9;
    public static final int ttdp_ringtone = 0x7f0805aa;
    public static final int ttdp_ringtone_shop = 0x7f0805ab;
    public static final int ttdp_search = 0x7f0805ac;
    public static final int ttdp_search2 = 0x7f0805ad;
    public static final int ttdp_shape_author2_follow = 0x7f0805ae;
    public static final int ttdp_shape_author2_follow_yes = 0x7f0805af;
    public static final int ttdp_shape_author2_item_bottom_bg = 0x7f0805b0;
    public static final int ttdp_shape_author2_item_video_bg = 0x7f0805b1;
    public static final int ttdp_shape_draw_bottom_bg = 0x7f0805b2;
    public static final int ttdp_shape_draw_box_tab_bg = 0x7f0805b3;
    public static final int ttdp_shape_draw_comment_bg = 0x7f0805b4;
    public static final int ttdp_shape_draw_error_btn = 0x7f0805b5;
    public static final int ttdp_shape_draw_error_btn_white_bg = 0x7f0805b6;
    public static final int ttdp_shape_enter_live_room_btn = 0x7f0805b7;
    public static final int ttdp_shape_follow_nodata_btn1 = 0x7f0805b8;
    public static final int ttdp_shape_follow_nodata_btn2 = 0x7f0805b9;
    public static final int ttdp_shape_guide_step = 0x7f0805ba;
    public static final int ttdp_shape_item_follow_no = 0x7f0805bb;
    public static final int ttdp_shape_item_follow_yes = 0x7f0805bc;
    public static final int ttdp_shape_layer_bottom_bg = 0x7f0805bd;
    public static final int ttdp_shape_layer_error_bg = 0x7f0805be;
    public static final int ttdp_shape_meiyou_bg = 0x7f0805bf;
    public static final int ttdp_shape_radius_4_solid_80000000 = 0x7f0805c0;
    public static final int ttdp_shape_ringtone_shop = 0x7f0805c1;
    public static final int ttdp_shape_toast = 0x7f0805c2;
    public static final int ttdp_shape_toast_draw = 0x7f0805c3;
    public static final int ttdp_shape_video_card_bottom_bg = 0x7f0805c4;
    /**
     * ttdp_share comes after the whole ttdp_shape_ run because 'p' sorts before 'r' in the fourth
     * letter after the prefix. That places it at 0x7f0805c5, right after
     * ttdp_shape_video_card_bottom_bg at 0x7f0805c4.
     */
    public static final int ttdp_share = 0x7f0805c5;
    public static final int ttdp_share_copylink = 0x7f0805c6;
    public static final int ttdp_share_dislike = 0x7f0805c7;
    public static final int ttdp_share_mine = 0x7f0805c8;
    public static final int ttdp_share_privacy_setting = 0x7f0805c9;
    public static final int ttdp_share_report = 0x7f0805ca;
    public static final int ttdp_share_to_others = 0x7f0805cb;
    public static final int ttdp_swipe_shadow_bottom = 0x7f0805cc;
    public static final int ttdp_swipe_shadow_left = 0x7f0805cd;
    public static final int ttdp_swipe_shadow_right = 0x7f0805ce;
    public static final int ttdp_text_chain_hot = 0x7f0805cf;
    public static final int ttdp_user_avatar = 0x7f0805d0;
    public static final int ttdp_video_card_empty = 0x7f0805d1;
    public static final int ttdp_video_card_item_ad_bg = 0x7f0805d2;
    public static final int ttdp_video_fullscreen = 0x7f0805d3;
    public static final int ttdp_video_fullscreen_no = 0x7f0805d4;
    public static final int ttdp_video_progress = 0x7f0805d5;
    public static final int ttdp_video_replay = 0x7f0805d6;
    public static final int ttdp_watch_video_icon = 0x7f0805d7;
    /**
     * ttdp_write_icon holds the highest drawable ID in this class, 0x7f0805d8. If the packaged
     * resource table lacks an ID, Resources.getDrawable throws Resources.NotFoundException, so the
     * values here must stay in step with the packaged resources.
     */
    public static final int ttdp_write_icon = 0x7f0805d8;
}

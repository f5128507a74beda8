/*
 * Maps string resource names to the int identifiers that Android resource lookups expect. Code
 * elsewhere passes one of these ints to a call such as Context.getString or TextView.setText(int),
 * and the platform returns the matching text for the current configuration. The class holds no
 * state and no methods, so there is no call order to respect. Values rise from 2131689474 at the
 * top to 2131690134 at the end, and no two names share a value.
 */
package com.bytedance.sdk.dp.dpsdk_live;

/**
 * The class is final and every member is static, so callers read the constants through the class
 * name and never need an instance. Each field is a static final int with a literal initializer,
 * which makes it a compile-time constant that javac copies into every class that reads it. If
 * these numbers are regenerated, any caller compiled against the old values keeps the old literal
 * until it is recompiled too, and would then look up a different entry or none.
 */
public final class R$string {

    /**
     * The int identifies an entry in the resource table and is not the text itself. Resolving it
     * with Resources.getString throws Resources.NotFoundException when the running package has no
     * entry with this identifier, so the number must match the resources that are actually
     * packaged.
     */
    public static final int abc_action_bar_home_description = 2131689474;

    public static final int abc_action_bar_up_description = 2131689475;

    public static final int abc_action_menu_overflow_description = 2131689476;

    public static final int abc_action_mode_done = 2131689477;

    public static final int abc_activity_chooser_view_see_all = 2131689478;

    public static final int abc_activitychooserview_choose_application = 2131689479;

    public static final int abc_capital_off = 2131689480;

    public static final int abc_capital_on = 2131689481;

    public static final int abc_font_family_body_1_material = 2131689482;

    public static final int abc_font_family_body_2_material = 2131689483;

    public static final int abc_font_family_button_material = 2131689484;

    public static final int abc_font_family_caption_material = 2131689485;

    public static final int abc_font_family_display_1_material = 2131689486;

    public static final int abc_font_family_display_2_material = 2131689487;

    public static final int abc_font_family_display_3_material = 2131689488;

    public static final int abc_font_family_display_4_material = 2131689489;

    public static final int abc_font_family_headline_material = 2131689490;

    public static final int abc_font_family_menu_material = 2131689491;

    public static final int abc_font_family_subhead_material = 2131689492;

    public static final int abc_font_family_title_material = 2131689493;

    /**
     * The identifiers are ordered but not contiguous. For example,
     * abc_toolbar_collapse_description is 2131689512 while app_name is 2131689568, a step of 56.
     * Code must never derive one identifier from another by adding an offset, and must never loop
     * over a numeric range expecting every value to be declared here.
     */
    public static final int abc_menu_alt_shortcut_label = 2131689494;

    public static final int abc_menu_ctrl_shortcut_label = 2131689495;

    public static final int abc_menu_delete_shortcut_label = 2131689496;

    public static final int abc_menu_enter_shortcut_label = 2131689497;

    public static final int abc_menu_function_shortcut_label = 2131689498;

    public static final int abc_menu_meta_shortcut_label = 2131689499;

    public static final int abc_menu_shift_shortcut_label = 2131689500;

    public static final int abc_menu_space_shortcut_label = 2131689501;

    public static final int abc_menu_sym_shortcut_label = 2131689502;

    public static final int abc_prepend_shortcut_label = 2131689503;

    public static final int abc_search_hint = 2131689504;

    public static final int abc_searchview_description_clear = 2131689505;

    public static final int abc_searchview_description_query = 2131689506;

    public static final int abc_searchview_description_search = 2131689507;

    public static final int abc_searchview_description_submit = 2131689508;

    public static final int abc_searchview_description_voice = 2131689509;

    public static final int abc_shareactionprovider_share_with = 2131689510;

    public static final int abc_shareactionprovider_share_with_application = 2131689511;

    public static final int abc_toolbar_collapse_description = 2131689512;

    /**
     * Resource identifiers can shift between builds when entries are added or removed. Persisting
     * the raw number, for example in preferences or a database, can therefore resolve to the wrong
     * text later. Persist the name instead and resolve it at run time with Resources.getIdentifier
     * if a stored reference is needed.
     */
    public static final int app_name = 2131689568;

    public static final int appbar_scrolling_view_behavior = 2131689569;

    public static final int bottom_sheet_behavior = 2131689582;

    public static final int character_counter_content_description = 2131689593;

    public static final int character_counter_pattern = 2131689594;

    public static final int fab_transformation_scrim_behavior = 2131689643;

    public static final int fab_transformation_sheet_behavior = 2131689644;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689661;

    /**
     * The identifier does not record whether its text expects format arguments. Check the resource
     * itself before choosing between getString(int) and getString(int, Object...). Passing
     * arguments to plain text is harmless, but omitting needed ones shows the raw placeholder.
     */
    public static final int hours_ago = 2131689687;

    public static final int just_now = 2131689708;

    public static final int minutes_ago = 2131689814;

    public static final int mtrl_chip_close_icon_content_description = 2131689815;

    public static final int password_toggle_content_description = 2131689826;

    /**
     * These path_ entries are ordinary string identifiers like the rest. Whatever their text
     * contains, they are looked up the same way and follow the same rule: the value is an index
     * into the resource table, never data to parse.
     */
    public static final int path_password_eye = 2131689827;

    public static final int path_password_eye_mask_strike_through = 2131689828;

    public static final int path_password_eye_mask_visible = 2131689829;

    public static final int path_password_strike_through = 2131689830;

    public static final int search_menu_title = 2131689860;

    public static final int status_bar_notification_info_overflow = 2131689872;

    /**
     * From here to the end, every name carries the ttdp_ prefix. The values run from 2131689979 up
     * to 2131690134, so together they form a single rising block after
     * status_bar_notification_info_overflow at 2131689872.
     */
    public static final int ttdp_author_desc_more = 2131689979;

    public static final int ttdp_author_loadmore_no = 2131689980;

    public static final int ttdp_author_loadmore_yes = 2131689981;

    /**
     * Because these fields are compile-time constants, they may be used as case labels in a switch
     * that maps an identifier to behaviour. Two labels with the same value would not compile, and
     * the distinct values in this class prevent that.
     */
    public static final int ttdp_author_works_count = 2131689982;

    public static final int ttdp_back_tip = 2131689983;

    public static final int ttdp_block_author = 2131689984;

    public static final int ttdp_block_author_dialog_hint = 2131689985;

    public static final int ttdp_block_author_dialog_hint1 = 2131689986;

    public static final int ttdp_block_author_dialog_hint2 = 2131689987;

    public static final int ttdp_block_author_dialog_hint3 = 2131689988;

    public static final int ttdp_block_author_failed = 2131689989;

    public static final int ttdp_block_author_hint1 = 2131689990;

    public static final int ttdp_block_author_hint2 = 2131689991;

    public static final int ttdp_block_author_success = 2131689992;

    public static final int ttdp_comment_add_fail = 2131689993;

    /**
     * Names that differ only by a numeric suffix, such as ttdp_comment_base_msg and
     * ttdp_comment_base_msg2, are separate entries with separate identifiers, 2131689994 and
     * 2131689995. Choosing one never falls back to the other.
     */
    public static final int ttdp_comment_base_msg = 2131689994;

    public static final int ttdp_comment_base_msg2 = 2131689995;

    public static final int ttdp_comment_cancel = 2131689996;

    public static final int ttdp_comment_delete = 2131689997;

    public static final int ttdp_comment_delete_fail = 2131689998;

    public static final int ttdp_comment_delete_success = 2131689999;

    public static final int ttdp_comment_delete_v2 = 2131690000;

    public static final int ttdp_complete = 2131690001;

    public static final int ttdp_contract_text = 2131690002;

    public static final int ttdp_dislike_index_dislike_hint = 2131690003;

    public static final int ttdp_dislike_index_dislike_text = 2131690004;

    public static final int ttdp_dislike_toast = 2131690005;

    public static final int ttdp_dislike_video = 2131690006;

    public static final int ttdp_double_lick_to_like = 2131690007;

    public static final int ttdp_draw_ad_coupon_click_txt = 2131690008;

    public static final int ttdp_draw_ad_coupon_tips = 2131690009;

    public static final int ttdp_draw_ad_coupon_title = 2131690010;

    public static final int ttdp_draw_follow_no_body = 2131690011;

    public static final int ttdp_draw_follow_no_body_btn = 2131690012;

    public static final int ttdp_draw_follow_succ = 2131690013;

    /**
     * Each identifier is resolved against the current configuration. The same int can yield
     * different text for different locales, with no change to the number here.
     */
    public static final int ttdp_draw_item_native_ad_avatar_pendent = 2131690014;

    public static final int ttdp_draw_item_native_ad_click_retry_text = 2131690015;

    public static final int ttdp_draw_item_native_ad_enter_live_room = 2131690016;

    public static final int ttdp_draw_item_native_ad_enter_live_tv = 2131690017;

    public static final int ttdp_dynamic_skip = 2131690018;

    public static final int ttdp_empty_favorite_video_hint1 = 2131690019;

    public static final int ttdp_empty_favorite_video_hint2 = 2131690020;

    public static final int ttdp_empty_focus_hint1 = 2131690021;

    public static final int ttdp_empty_focus_hint2 = 2131690022;

    public static final int ttdp_expand_text = 2131690023;

    public static final int ttdp_follow_blocked_author_hint = 2131690024;

    public static final int ttdp_follow_failed_tips = 2131690025;

    public static final int ttdp_follow_hint = 2131690026;

    public static final int ttdp_follow_hint_title = 2131690027;

    public static final int ttdp_follow_part = 2131690028;

    public static final int ttdp_follow_part_hint = 2131690029;

    public static final int ttdp_follow_when_author_blocked = 2131690030;

    public static final int ttdp_go_to_watch_video = 2131690031;

    public static final int ttdp_got_it = 2131690032;

    public static final int ttdp_guest = 2131690033;

    public static final int ttdp_guide_for_follow_step1_content_1 = 2131690034;

    public static final int ttdp_guide_for_follow_step1_content_2 = 2131690035;

    public static final int ttdp_guide_for_follow_step1_title = 2131690036;

    public static final int ttdp_home_page_focus_text = 2131690037;

    public static final int ttdp_home_page_focused_text = 2131690038;

    /**
     * A count-like name does not make this a plural resource. This field is declared in the string
     * class and should be resolved with getString, not getQuantityString.
     */
    public static final int ttdp_home_page_my_favorite_video_count = 2131690039;

    public static final int ttdp_home_page_my_focus_count = 2131690040;

    public static final int ttdp_invalid_video_hint = 2131690041;

    public static final int ttdp_network_error_hint = 2131690042;

    public static final int ttdp_news_draw_video_text = 2131690043;

    public static final int ttdp_news_error_toast_text = 2131690044;

    public static final int ttdp_news_favor_cancel_text = 2131690045;

    public static final int ttdp_news_favor_success_text = 2131690046;

    public static final int ttdp_news_favor_text = 2131690047;

    public static final int ttdp_news_has_favor_text = 2131690048;

    public static final int ttdp_news_has_like_text = 2131690049;

    public static final int ttdp_news_like_text = 2131690050;

    public static final int ttdp_news_loading_text = 2131690051;

    public static final int ttdp_news_no_data = 2131690052;

    public static final int ttdp_news_no_network_tip = 2131690053;

    public static final int ttdp_news_no_update_toast_text = 2131690054;

    public static final int ttdp_news_share_text = 2131690055;

    public static final int ttdp_news_stick_text = 2131690056;

    public static final int ttdp_news_update_toast_text = 2131690057;

    /**
     * This long name and ttdp_news_update_toast_text just above it are distinct entries,
     * 2131690058 and 2131690057. A caller must pick the one it means, since neither is derived
     * from the other.
     */
    public static final int ttdp_news_update_toast_text_for_recommendation = 2131690058;

    public static final int ttdp_next_step = 2131690059;

    public static final int ttdp_no_more_data_tip = 2131690060;

    public static final int ttdp_no_more_follow_hint1 = 2131690061;

    public static final int ttdp_no_more_follow_hint2 = 2131690062;

    public static final int ttdp_no_more_mix_data_tip = 2131690063;

    public static final int ttdp_no_more_video_hint1 = 2131690064;

    public static final int ttdp_no_more_video_hint2 = 2131690065;

    public static final int ttdp_open_live_from_micro_video_failed_hint = 2131690066;

    public static final int ttdp_privacy_desc = 2131690067;

    public static final int ttdp_product_sales = 2131690068;

    public static final int ttdp_red_first_tip = 2131690069;

    public static final int ttdp_report_commit = 2131690070;

    public static final int ttdp_report_fail_tip = 2131690071;

    public static final int ttdp_report_item_select_tip = 2131690072;

    public static final int ttdp_report_link_guide_known = 2131690073;

    public static final int ttdp_report_link_guide_tip = 2131690074;

    public static final int ttdp_report_link_guide_title = 2131690075;

    /**
     * Report-form labels in this group, such as the mail, phone and real-name entries, are only
     * identifiers for display text. Nothing in this class validates or stores what a user types
     * next to them.
     */
    public static final int ttdp_report_mail = 2131690076;

    public static final int ttdp_report_no_network_tip = 2131690077;

    public static final int ttdp_report_original_correct_link_tip = 2131690078;

    public static final int ttdp_report_original_link_tip = 2131690079;

    public static final int ttdp_report_phone = 2131690080;

    public static final int ttdp_report_please_input = 2131690081;

    public static final int ttdp_report_real_name = 2131690082;

    public static final int ttdp_report_reporter_profile = 2131690083;

    public static final int ttdp_report_success_tip = 2131690084;

    public static final int ttdp_request_fail_tip = 2131690085;

    public static final int ttdp_search_related = 2131690086;

    public static final int ttdp_skip = 2131690087;

    public static final int ttdp_small_video = 2131690088;

    public static final int ttdp_str_author_page_error = 2131690089;

    public static final int ttdp_str_back = 2131690090;

    public static final int ttdp_str_cancel = 2131690091;

    public static final int ttdp_str_choose = 2131690092;

    public static final int ttdp_str_clear = 2131690093;

    /**
     * The ttdp_str_ group sits in the middle of the ttdp_ block, ordered by name alongside its
     * neighbours. Adding a new name here would move the identifiers of every later entry on
     * regeneration, which is why callers must recompile and must not hard-code the numbers.
     */
    public static final int ttdp_str_comment_count = 2131690094;

    public static final int ttdp_str_comment_count2 = 2131690095;

    public static final int ttdp_str_comment_tag1 = 2131690096;

    public static final int ttdp_str_comment_tag2 = 2131690097;

    public static final int ttdp_str_copy_success = 2131690098;

    public static final int ttdp_str_copylink = 2131690099;

    public static final int ttdp_str_draw_comment_error = 2131690100;

    public static final int ttdp_str_draw_guide = 2131690101;

    public static final int ttdp_str_draw_more = 2131690102;

    public static final int ttdp_str_draw_ringtone = 2131690103;

    public static final int ttdp_str_error_tip1 = 2131690104;

    /**
     * Related title and message entries, such as this pair, carry adjacent identifiers, 2131690105
     * and 2131690106. They must still be looked up separately by name, because adjacency can
     * change when entries are added.
     */
    public static final int ttdp_str_fav_invalid_clear_msg = 2131690105;

    public static final int ttdp_str_fav_invalid_clear_title = 2131690106;

    public static final int ttdp_str_follow = 2131690107;

    public static final int ttdp_str_follow_no = 2131690108;

    public static final int ttdp_str_live_error = 2131690109;

    public static final int ttdp_str_look_more = 2131690110;

    public static final int ttdp_str_mine = 2131690111;

    public static final int ttdp_str_network_error = 2131690112;

    public static final int ttdp_str_network_error_retry = 2131690113;

    public static final int ttdp_str_no_comment_tip = 2131690114;

    public static final int ttdp_str_no_network_tip = 2131690115;

    public static final int ttdp_str_no_wifi_tip = 2131690116;

    public static final int ttdp_str_privacy_setting = 2131690117;

    public static final int ttdp_str_product_error = 2131690118;

    public static final int ttdp_str_refresh_error_retry = 2131690119;

    public static final int ttdp_str_report = 2131690120;

    public static final int ttdp_str_retry = 2131690121;

    public static final int ttdp_str_seek_net_tip = 2131690122;

    public static final int ttdp_str_settle = 2131690123;

    public static final int ttdp_str_share_tag1 = 2131690124;

    public static final int ttdp_str_video_error = 2131690125;

    public static final int ttdp_str_video_replay = 2131690126;

    /**
     * The ordering of values follows the order of the names, not the order in which features use
     * them. Sorting or grouping by value in UI code therefore carries no meaning beyond that.
     */
    public static final int ttdp_title_personalized_recommendation = 2131690127;

    public static final int ttdp_today_hot = 2131690128;

    public static final int ttdp_unblock_author = 2131690129;

    public static final int ttdp_unblock_author_failed = 2131690130;

    public static final int ttdp_unblock_author_success = 2131690131;

    public static final int ttdp_video_card_load_text = 2131690132;

    public static final int ttdp_video_card_refresh_text = 2131690133;

    /**
     * This is the highest identifier in the class, at 2131690134. Any bounds check that treats it
     * as an upper limit would break as soon as a later entry is added on regeneration.
     */
    public static final int ttdp_video_card_text = 2131690134;
}

/*
 * Holds one int constant per string resource name, each being the numeric ID under which that
 * string is stored in the packaged resource table, so code can name a string while the lookup
 * itself uses the number. The class has no methods and no mutable state; every member is a public
 * static final int, so there is no call order to respect and nothing to initialize. Values follow
 * the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x0f for every entry
 * here, and a 16-bit entry index. Fields are listed alphabetically, and their IDs rise in the same
 * order.
 */
package com.bytedance.pangrowth.reward.sdk;

/**
 * The dollar sign is an ordinary character in a Java identifier, so this is a top-level class
 * literally named R$string, and callers must write that exact name rather than a nested R.string.
 * Because it is final and declares only static constants, it cannot be subclassed, and an instance
 * made through the implicit constructor would carry no data.
 */
public final class R$string {
    /**
     * Every initializer is a constant expression, so javac copies the literal value into each
     * class that reads the field; after an ID changes here, every class that references it must be
     * recompiled or it keeps the old number. The entries from this one through
     * abc_toolbar_collapse_description run without gaps from 0x0002 to 0x0028, that is 39 names
     * for entry indexes 2 to 40.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0002;
    public static final int abc_action_bar_up_description = 0x7f0f0003;
    public static final int abc_action_menu_overflow_description = 0x7f0f0004;
    public static final int abc_action_mode_done = 0x7f0f0005;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0006;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0007;
    public static final int abc_capital_off = 0x7f0f0008;
    public static final int abc_capital_on = 0x7f0f0009;
    public static final int abc_font_family_body_1_material = 0x7f0f000a;
    public static final int abc_font_family_body_2_material = 0x7f0f000b;
    public static final int abc_font_family_button_material = 0x7f0f000c;
    public static final int abc_font_family_caption_material = 0x7f0f000d;
    public static final int abc_font_family_display_1_material = 0x7f0f000e;
    public static final int abc_font_family_display_2_material = 0x7f0f000f;
    public static final int abc_font_family_display_3_material = 0x7f0f0010;
    public static final int abc_font_family_display_4_material = 0x7f0f0011;
    public static final int abc_font_family_headline_material = 0x7f0f0012;
    public static final int abc_font_family_menu_material = 0x7f0f0013;
    public static final int abc_font_family_subhead_material = 0x7f0f0014;
    public static final int abc_font_family_title_material = 0x7f0f0015;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0018;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0019;
    public static final int abc_menu_function_shortcut_label = 0x7f0f001a;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f001b;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f001c;
    public static final int abc_menu_space_shortcut_label = 0x7f0f001d;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f001e;
    public static final int abc_prepend_shortcut_label = 0x7f0f001f;
    public static final int abc_search_hint = 0x7f0f0020;
    public static final int abc_searchview_description_clear = 0x7f0f0021;
    public static final int abc_searchview_description_query = 0x7f0f0022;
    public static final int abc_searchview_description_search = 0x7f0f0023;
    public static final int abc_searchview_description_submit = 0x7f0f0024;
    public static final int abc_searchview_description_voice = 0x7f0f0025;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0026;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0027;
    public static final int abc_toolbar_collapse_description = 0x7f0f0028;
    /**
     * The entry index jumps here from 0x0028 to 0x0060, so IDs in this class are not contiguous
     * overall; an ID cannot be worked out from a field's position or from a neighbour's value,
     * only read from its own constant. For example app_name has index 0x60, which is 96, while the
     * field just above it has 40.
     */
    public static final int app_name = 0x7f0f0060;
    public static final int appbar_scrolling_view_behavior = 0x7f0f0061;
    /**
     * Each value must equal the ID that the packaged resource table gives the same name; if the
     * two disagree, a lookup with this number returns a different string or, when no entry has
     * that ID, fails at run time rather than at compile time.
     */
    public static final int bottom_sheet_behavior = 0x7f0f006e;
    public static final int character_counter_content_description = 0x7f0f0079;
    public static final int character_counter_pattern = 0x7f0f007a;
    public static final int fab_transformation_scrim_behavior = 0x7f0f00ab;
    public static final int fab_transformation_sheet_behavior = 0x7f0f00ac;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00bd;
    /**
     * hours_ago, just_now and minutes_ago sit apart in the list because ordering is by name, not
     * by meaning, so related strings are found by name search rather than by scanning nearby IDs.
     * Their indexes, 0xd7, 0xec and 0x156 (215, 236 and 342), show how uneven the spacing between
     * them is.
     */
    public static final int hours_ago = 0x7f0f00d7;
    public static final int ijkplayer_dummy = 0x7f0f00d9;
    public static final int just_now = 0x7f0f00ec;
    public static final int minutes_ago = 0x7f0f0156;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f0157;
    public static final int password_toggle_content_description = 0x7f0f0162;
    public static final int path_password_eye = 0x7f0f0163;
    public static final int path_password_eye_mask_strike_through = 0x7f0f0164;
    public static final int path_password_eye_mask_visible = 0x7f0f0165;
    public static final int path_password_strike_through = 0x7f0f0166;
    /**
     * Every constant here is a plain int, so the compiler cannot tell a string ID from any other
     * kind of resource ID; passing one of these where a different resource type is expected still
     * compiles and only goes wrong at run time. These three reward_luckycat names take consecutive
     * indexes 0x179 to 0x17b, that is 377 to 379.
     */
    public static final int reward_luckycat_award_coin = 0x7f0f0179;
    public static final int reward_luckycat_award_toast_content = 0x7f0f017a;
    public static final int reward_luckycat_award_toast_string = 0x7f0f017b;
    public static final int search_menu_title = 0x7f0f0184;
    public static final int status_bar_notification_info_overflow = 0x7f0f0190;
    /**
     * From here to the last field, the ttdp_ names fill an unbroken run from 0x01fb to 0x0296,
     * i.e. 507 to 662, which is 156 consecutive indexes for 156 fields. The numbers must stay in
     * step with the resource table; changing one by hand while the table stays the same makes that
     * name resolve to whatever string sits at the new index.
     */
    public static final int ttdp_author_desc_more = 0x7f0f01fb;
    public static final int ttdp_author_loadmore_no = 0x7f0f01fc;
    public static final int ttdp_author_loadmore_yes = 0x7f0f01fd;
    public static final int ttdp_author_works_count = 0x7f0f01fe;
    public static final int ttdp_back_tip = 0x7f0f01ff;
    public static final int ttdp_block_author = 0x7f0f0200;
    /**
     * ttdp_block_author_dialog_hint through ttdp_block_author_dialog_hint3 take four consecutive
     * indexes, 0x201 to 0x204; the digit suffix is part of the name only and does not match the
     * low digits of the ID, for example hint1 is 0x202 and hint3 is 0x204.
     */
    public static final int ttdp_block_author_dialog_hint = 0x7f0f0201;
    public static final int ttdp_block_author_dialog_hint1 = 0x7f0f0202;
    public static final int ttdp_block_author_dialog_hint2 = 0x7f0f0203;
    public static final int ttdp_block_author_dialog_hint3 = 0x7f0f0204;
    public static final int ttdp_block_author_failed = 0x7f0f0205;
    public static final int ttdp_block_author_hint1 = 0x7f0f0206;
    public static final int ttdp_block_author_hint2 = 0x7f0f0207;
    public static final int ttdp_block_author_success = 0x7f0f0208;
    public static final int ttdp_comment_add_fail = 0x7f0f0209;
    public static final int ttdp_comment_base_msg = 0x7f0f020a;
    /**
     * Names that differ only by a numeric suffix, such as ttdp_comment_base_msg and
     * ttdp_comment_base_msg2, are separate resources with their own IDs, 0x20a and 0x20b; nothing
     * in this class links them, so which one is shown is decided entirely by the calling code.
     */
    public static final int ttdp_comment_base_msg2 = 0x7f0f020b;
    public static final int ttdp_comment_cancel = 0x7f0f020c;
    public static final int ttdp_comment_delete = 0x7f0f020d;
    public static final int ttdp_comment_delete_fail = 0x7f0f020e;
    public static final int ttdp_comment_delete_success = 0x7f0f020f;
    public static final int ttdp_comment_delete_v2 = 0x7f0f0210;
    public static final int ttdp_complete = 0x7f0f0211;
    public static final int ttdp_contract_text = 0x7f0f0212;
    public static final int ttdp_dislike_index_dislike_hint = 0x7f0f0213;
    public static final int ttdp_dislike_index_dislike_text = 0x7f0f0214;
    public static final int ttdp_dislike_toast = 0x7f0f0215;
    public static final int ttdp_dislike_video = 0x7f0f0216;
    public static final int ttdp_double_lick_to_like = 0x7f0f0217;
    public static final int ttdp_draw_ad_coupon_click_txt = 0x7f0f0218;
    public static final int ttdp_draw_ad_coupon_tips = 0x7f0f0219;
    public static final int ttdp_draw_ad_coupon_title = 0x7f0f021a;
    public static final int ttdp_draw_follow_no_body = 0x7f0f021b;
    public static final int ttdp_draw_follow_no_body_btn = 0x7f0f021c;
    public static final int ttdp_draw_follow_succ = 0x7f0f021d;
    public static final int ttdp_draw_item_native_ad_avatar_pendent = 0x7f0f021e;
    public static final int ttdp_draw_item_native_ad_click_retry_text = 0x7f0f021f;
    public static final int ttdp_draw_item_native_ad_enter_live_room = 0x7f0f0220;
    public static final int ttdp_draw_item_native_ad_enter_live_tv = 0x7f0f0221;
    public static final int ttdp_dynamic_skip = 0x7f0f0222;
    public static final int ttdp_empty_favorite_video_hint1 = 0x7f0f0223;
    public static final int ttdp_empty_favorite_video_hint2 = 0x7f0f0224;
    public static final int ttdp_empty_focus_hint1 = 0x7f0f0225;
    public static final int ttdp_empty_focus_hint2 = 0x7f0f0226;
    public static final int ttdp_expand_text = 0x7f0f0227;
    public static final int ttdp_follow_blocked_author_hint = 0x7f0f0228;
    public static final int ttdp_follow_failed_tips = 0x7f0f0229;
    public static final int ttdp_follow_hint = 0x7f0f022a;
    public static final int ttdp_follow_hint_title = 0x7f0f022b;
    public static final int ttdp_follow_part = 0x7f0f022c;
    public static final int ttdp_follow_part_hint = 0x7f0f022d;
    public static final int ttdp_follow_when_author_blocked = 0x7f0f022e;
    public static final int ttdp_go_to_watch_video = 0x7f0f022f;
    public static final int ttdp_got_it = 0x7f0f0230;
    public static final int ttdp_guest = 0x7f0f0231;
    public static final int ttdp_guide_for_follow_step1_content_1 = 0x7f0f0232;
    public static final int ttdp_guide_for_follow_step1_content_2 = 0x7f0f0233;
    public static final int ttdp_guide_for_follow_step1_title = 0x7f0f0234;
    public static final int ttdp_home_page_focus_text = 0x7f0f0235;
    public static final int ttdp_home_page_focused_text = 0x7f0f0236;
    public static final int ttdp_home_page_my_favorite_video_count = 0x7f0f0237;
    public static final int ttdp_home_page_my_focus_count = 0x7f0f0238;
    public static final int ttdp_invalid_video_hint = 0x7f0f0239;
    public static final int ttdp_network_error_hint = 0x7f0f023a;
    public static final int ttdp_news_draw_video_text = 0x7f0f023b;
    public static final int ttdp_news_error_toast_text = 0x7f0f023c;
    public static final int ttdp_news_favor_cancel_text = 0x7f0f023d;
    public static final int ttdp_news_favor_success_text = 0x7f0f023e;
    public static final int ttdp_news_favor_text = 0x7f0f023f;
    public static final int ttdp_news_has_favor_text = 0x7f0f0240;
    public static final int ttdp_news_has_like_text = 0x7f0f0241;
    public static final int ttdp_news_like_text = 0x7f0f0242;
    public static final int ttdp_news_loading_text = 0x7f0f0243;
    public static final int ttdp_news_no_data = 0x7f0f0244;
    public static final int ttdp_news_no_network_tip = 0x7f0f0245;
    public static final int ttdp_news_no_update_toast_text = 0x7f0f0246;
    public static final int ttdp_news_share_text = 0x7f0f0247;
    public static final int ttdp_news_stick_text = 0x7f0f0248;
    public static final int ttdp_news_update_toast_text = 0x7f0f0249;
    public static final int ttdp_news_update_toast_text_for_recommendation = 0x7f0f024a;
    public static final int ttdp_next_step = 0x7f0f024b;
    public static final int ttdp_no_more_data_tip = 0x7f0f024c;
    public static final int ttdp_no_more_follow_hint1 = 0x7f0f024d;
    public static final int ttdp_no_more_follow_hint2 = 0x7f0f024e;
    public static final int ttdp_no_more_mix_data_tip = 0x7f0f024f;
    public static final int ttdp_no_more_video_hint1 = 0x7f0f0250;
    public static final int ttdp_no_more_video_hint2 = 0x7f0f0251;
    public static final int ttdp_open_live_from_micro_video_failed_hint = 0x7f0f0252;
    public static final int ttdp_privacy_desc = 0x7f0f0253;
    public static final int ttdp_product_sales = 0x7f0f0254;
    public static final int ttdp_red_first_tip = 0x7f0f0255;
    public static final int ttdp_report_commit = 0x7f0f0256;
    public static final int ttdp_report_fail_tip = 0x7f0f0257;
    public static final int ttdp_report_item_select_tip = 0x7f0f0258;
    public static final int ttdp_report_link_guide_known = 0x7f0f0259;
    public static final int ttdp_report_link_guide_tip = 0x7f0f025a;
    public static final int ttdp_report_link_guide_title = 0x7f0f025b;
    public static final int ttdp_report_mail = 0x7f0f025c;
    public static final int ttdp_report_no_network_tip = 0x7f0f025d;
    public static final int ttdp_report_original_correct_link_tip = 0x7f0f025e;
    public static final int ttdp_report_original_link_tip = 0x7f0f025f;
    public static final int ttdp_report_phone = 0x7f0f0260;
    public static final int ttdp_report_please_input = 0x7f0f0261;
    public static final int ttdp_report_real_name = 0x7f0f0262;
    public static final int ttdp_report_reporter_profile = 0x7f0f0263;
    public static final int ttdp_report_success_tip = 0x7f0f0264;
    public static final int ttdp_request_fail_tip = 0x7f0f0265;
    public static final int ttdp_search_related = 0x7f0f0266;
    public static final int ttdp_skip = 0x7f0f0267;
    public static final int ttdp_small_video = 0x7f0f0268;
    public static final int ttdp_str_author_page_error = 0x7f0f0269;
    public static final int ttdp_str_back = 0x7f0f026a;
    public static final int ttdp_str_cancel = 0x7f0f026b;
    public static final int ttdp_str_choose = 0x7f0f026c;
    public static final int ttdp_str_clear = 0x7f0f026d;
    /**
     * As with the other suffixed pairs, ttdp_str_comment_count and ttdp_str_comment_count2 are
     * adjacent only because their names sort together; their IDs, 0x26e and 0x26f, differ by one
     * for that reason alone, not because one is derived from the other.
     */
    public static final int ttdp_str_comment_count = 0x7f0f026e;
    public static final int ttdp_str_comment_count2 = 0x7f0f026f;
    public static final int ttdp_str_comment_tag1 = 0x7f0f0270;
    public static final int ttdp_str_comment_tag2 = 0x7f0f0271;
    public static final int ttdp_str_copy_success = 0x7f0f0272;
    public static final int ttdp_str_copylink = 0x7f0f0273;
    public static final int ttdp_str_draw_comment_error = 0x7f0f0274;
    public static final int ttdp_str_draw_guide = 0x7f0f0275;
    public static final int ttdp_str_draw_more = 0x7f0f0276;
    public static final int ttdp_str_draw_ringtone = 0x7f0f0277;
    public static final int ttdp_str_error_tip1 = 0x7f0f0278;
    public static final int ttdp_str_fav_invalid_clear_msg = 0x7f0f0279;
    public static final int ttdp_str_fav_invalid_clear_title = 0x7f0f027a;
    public static final int ttdp_str_follow = 0x7f0f027b;
    public static final int ttdp_str_follow_no = 0x7f0f027c;
    public static final int ttdp_str_live_error = 0x7f0f027d;
    public static final int ttdp_str_look_more = 0x7f0f027e;
    public static final int ttdp_str_mine = 0x7f0f027f;
    public static final int ttdp_str_network_error = 0x7f0f0280;
    public static final int ttdp_str_network_error_retry = 0x7f0f0281;
    public static final int ttdp_str_no_comment_tip = 0x7f0f0282;
    public static final int ttdp_str_no_network_tip = 0x7f0f0283;
    public static final int ttdp_str_no_wifi_tip = 0x7f0f0284;
    public static final int ttdp_str_privacy_setting = 0x7f0f0285;
    public static final int ttdp_str_product_error = 0x7f0f0286;
    public static final int ttdp_str_refresh_error_retry = 0x7f0f0287;
    public static final int ttdp_str_report = 0x7f0f0288;
    public static final int ttdp_str_retry = 0x7f0f0289;
    public static final int ttdp_str_seek_net_tip = 0x7f0f028a;
    public static final int ttdp_str_settle = 0x7f0f028b;
    public static final int ttdp_str_share_tag1 = 0x7f0f028c;
    public static final int ttdp_str_video_error = 0x7f0f028d;
    public static final int ttdp_str_video_replay = 0x7f0f028e;
    public static final int ttdp_title_personalized_recommendation = 0x7f0f028f;
    public static final int ttdp_today_hot = 0x7f0f0290;
    public static final int ttdp_unblock_author = 0x7f0f0291;
    public static final int ttdp_unblock_author_failed = 0x7f0f0292;
    public static final int ttdp_unblock_author_success = 0x7f0f0293;
    public static final int ttdp_video_card_load_text = 0x7f0f0294;
    public static final int ttdp_video_card_refresh_text = 0x7f0f0295;
    /**
     * This last field, index 0x296, holds the highest ID in the class; since every value shares
     * the 0x7f0f prefix, a number outside the range 0x7f0f0002 to 0x7f0f0296 cannot be one of
     * these constants.
     */
    public static final int ttdp_video_card_text = 0x7f0f0296;
}

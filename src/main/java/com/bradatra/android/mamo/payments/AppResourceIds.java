/*
 * Maps resource names of the payments module to fixed int ids, grouped into three nested holders
 * for strings, layouts and views, with no methods and no state that changes after class
 * initialization. Most fields get their value in the declaration, which makes them constant
 * variables that javac resolves at compile time and copies into every class that reads them. A few
 * are blank finals assigned in a static block at the end of their holder; those are read from the
 * field at run time, and the block runs once, when that holder class is first initialized. The
 * three holders use disjoint value ranges: view ids lowest, then layouts, then strings.
 */
package com.bradatra.android.mamo.payments;

/**
 * Resource ids of the payments module.
 */
public final class AppResourceIds {

    /**
     * Holds string ids whose values climb from 2131755008 to 2131755607 in the listed order,
     * mostly by one per entry. Where the step is larger, no field here holds the values in
     * between, so an id must never be derived by adding to a neighbour's value. Four fields are
     * blank finals whose values come from the static block at the end of the class, and each of
     * those still fits the ascending run.
     */
    public final static class StringIds {
        /**
         * Being initialized with a literal, this field is a compile-time constant: a caller
         * compiled against it keeps 2131755008 written into its own bytecode, so a changed value
         * here only reaches callers that are recompiled as well. The same holds for every field in
         * these holders that is initialized in its declaration, but not for the blank finals set
         * in the static blocks.
         */
        public final static int abc_action_bar_home_description = 2131755008;
        public final static int abc_action_bar_up_description = 2131755009;
        public final static int abc_action_menu_overflow_description = 2131755010;
        public final static int abc_action_mode_done = 2131755011;
        public final static int abc_activity_chooser_view_see_all = 2131755012;
        public final static int abc_activitychooserview_choose_application = 2131755013;
        public final static int abc_capital_off = 2131755014;
        public final static int abc_capital_on = 2131755015;
        public final static int abc_font_family_body_1_material = 2131755016;
        public final static int abc_font_family_body_2_material = 2131755017;
        public final static int abc_font_family_button_material = 2131755018;
        public final static int abc_font_family_caption_material = 2131755019;
        public final static int abc_font_family_display_1_material = 2131755020;
        public final static int abc_font_family_display_2_material = 2131755021;
        public final static int abc_font_family_display_3_material = 2131755022;
        public final static int abc_font_family_display_4_material = 2131755023;
        public final static int abc_font_family_headline_material = 2131755024;
        public final static int abc_font_family_menu_material = 2131755025;
        public final static int abc_font_family_subhead_material = 2131755026;
        public final static int abc_font_family_title_material = 2131755027;
        public final static int abc_search_hint = 2131755028;
        public final static int abc_searchview_description_clear = 2131755029;
        public final static int abc_searchview_description_query = 2131755030;
        public final static int abc_searchview_description_search = 2131755031;
        public final static int abc_searchview_description_submit = 2131755032;
        public final static int abc_searchview_description_voice = 2131755033;
        public final static int abc_shareactionprovider_share_with = 2131755034;
        public final static int abc_shareactionprovider_share_with_application = 2131755035;
        public final static int abc_toolbar_collapse_description = 2131755036;
        /**
         * Its value 2131755037 is one above abc_toolbar_collapse_description at 2131755036 and
         * lies inside this holder's range of 2131755008 to 2131755607, like the entries around it.
         * Its place in the listing follows from that value, not from its name.
         */
        public final static int accent_theme_color = 2131755037;
        public final static int accent_theme_light_color = 2131755038;
        public final static int accent_theme_medium_color = 2131755039;
        public final static int action_cancel = 2131755040;
        public final static int action_delete = 2131755041;
        public final static int action_deselect_all = 2131755042;
        public final static int action_edit = 2131755043;
        public final static int action_select_all = 2131755044;
        public final static int ads_ad_label = 2131755045;
        /**
         * The run skips a value here: ads_ad_label holds 2131755045 and this field holds
         * 2131755047, so 2131755046 belongs to no field in this holder. Code that walks ids by
         * incrementing from a known one would land on that unnamed value.
         */
        public final static int ads_link_no_title = 2131755047;
        public final static int aggregated_categories_title = 2131755048;
        public final static int aired = 2131755049;
        public final static int all_channels_tab_title = 2131755050;
        public final static int app_background_theme_color = 2131755051;
        public final static int app_name = 2131755052;
        public final static int appbar_scrolling_view_behavior = 2131755053;
        public final static int at_time = 2131755054;
        public final static int auth_already_filled_fields_message = 2131755055;
        public final static int auth_check_newsletters = 2131755056;
        public final static int auth_email_dialog_finish = 2131755057;
        public final static int auth_email_dialog_message = 2131755058;
        public final static int auth_email_dialog_title = 2131755059;
        public final static int auth_email_in_use_error = 2131755060;
        public final static int auth_enter_email_message = 2131755061;
        public final static int auth_enter_only_digits = 2131755062;
        public final static int auth_enter_password_message = 2131755063;
        public final static int auth_facebook_provider_name = 2131755064;
        public final static int auth_failed_to_login = 2131755065;
        public final static int auth_failed_to_register = 2131755066;
        public final static int auth_google_provider_name = 2131755067;
        public final static int auth_hint_email = 2131755068;
        public final static int auth_hint_name = 2131755069;
        public final static int auth_hint_password = 2131755070;
        public final static int auth_input_is_not_valid = 2131755071;
        public final static int auth_not_an_email_message = 2131755072;
        public final static int auth_not_entered_password_message = 2131755073;
        /**
         * Another skipped value: auth_not_entered_password_message holds 2131755073 and this entry
         * 2131755075, so 2131755074 has no field here and neighbouring ids are not one apart.
         */
        public final static int auth_password_to_short_message = 2131755075;
        public final static int auth_prompt_action = 2131755076;
        public final static int auth_prompt_label = 2131755077;
        public final static int auth_signin_providers_or = 2131755078;
        public final static int auth_terms_dialog_message = 2131755079;
        public final static int auth_terms_dialog_sign_up = 2131755080;
        public final static int auth_this_field_is_required = 2131755081;
        public final static int auth_yes = 2131755082;
        public final static int bitrate_adaptive = 2131755083;
        public final static int bitrate_high = 2131755084;
        public final static int bitrate_low = 2131755085;
        public final static int bitrate_medium = 2131755086;
        public final static int bottom_bar_background_theme_color = 2131755087;
        public final static int bottom_sheet_behavior = 2131755088;
        /**
         * The run jumps by six here, from bottom_sheet_behavior at 2131755088 to 2131755094. Over
         * the next entries it jumps again by 13 and by 9 (2131755095 to 2131755108 to 2131755117),
         * so the entries in this stretch are spread out rather than consecutive.
         */
        public final static int cast_details_header_casting_to_label = 2131755094;
        public final static int cast_details_header_play_label = 2131755095;
        public final static int cast_introduction_label = 2131755108;
        public final static int cast_parental_control_dialog_button = 2131755117;
        public final static int cast_parental_control_dialog_message = 2131755118;
        public final static int cast_parental_control_dialog_title = 2131755119;
        public final static int cast_streaming_failed_error = 2131755130;
        public final static int channel_picker_dialog_header_text = 2131755139;
        public final static int channel_picker_failed_to_add = 2131755140;
        public final static int channel_picker_failed_to_remove = 2131755141;
        public final static int channel_picker_just_added_message = 2131755142;
        public final static int channel_picker_just_removed_message = 2131755143;
        public final static int character_counter_pattern = 2131755144;
        public final static int checking_pin = 2131755145;
        public final static int click_here_to_open_ad = 2131755146;
        /**
         * The largest step in this holder: from click_here_to_open_ad at 2131755146 straight to
         * 2131755193, leaving 46 values between them with no field here. The entries that follow
         * return to single steps up to common_signin_button_text_long at 2131755210.
         */
        public final static int common_google_play_services_enable_button = 2131755193;
        public final static int common_google_play_services_enable_text = 2131755194;
        public final static int common_google_play_services_enable_title = 2131755195;
        public final static int common_google_play_services_install_button = 2131755196;
        public final static int common_google_play_services_install_text = 2131755197;
        public final static int common_google_play_services_install_title = 2131755198;
        public final static int common_google_play_services_notification_channel_name = 2131755199;
        public final static int common_google_play_services_notification_ticker = 2131755200;
        public final static int common_google_play_services_unknown_issue = 2131755201;
        public final static int common_google_play_services_unsupported_text = 2131755202;
        public final static int common_google_play_services_update_button = 2131755203;
        public final static int common_google_play_services_update_text = 2131755204;
        public final static int common_google_play_services_update_title = 2131755205;
        public final static int common_google_play_services_updating_text = 2131755206;
        public final static int common_google_play_services_wear_update_text = 2131755207;
        public final static int common_open_on_phone = 2131755208;
        public final static int common_signin_button_text = 2131755209;
        public final static int common_signin_button_text_long = 2131755210;
        public final static int continue_watching_empty_list_message = 2131755211;
        public final static int continue_watching_header = 2131755212;
        /**
         * Followed by a step of three to delete_all_downloads at 2131755216, so 2131755214 and
         * 2131755215 have no field in this holder.
         */
        public final static int continue_watching_time_left = 2131755213;
        public final static int delete_all_downloads = 2131755216;
        public final static int details_add_to_watchlist = 2131755217;
        /**
         * Declared without a value; it gets 2131755218 in the static block below, which keeps the
         * ascending order with its neighbours at 2131755217 and 2131755219. Because it is a blank
         * final rather than a constant variable, it cannot appear as a switch case label or an
         * annotation element value, and callers read its value at run time after StringIds has
         * been initialized.
         */
        public final static int details_compound_purchase_title;
        public final static int details_header_rating = 2131755219;
        public final static int details_page_about = 2131755220;
        public final static int details_page_day_from_to_time = 2131755221;
        public final static int details_page_duration_h = 2131755222;
        public final static int details_page_duration_h_min = 2131755223;
        public final static int details_page_duration_min = 2131755224;
        public final static int details_page_episodes = 2131755225;
        public final static int details_page_from_to_time = 2131755226;
        public final static int details_page_no_description = 2131755227;
        public final static int details_page_no_title = 2131755228;
        public final static int details_page_season_row = 2131755229;
        public final static int details_page_seasons = 2131755230;
        public final static int details_page_tv_schedule = 2131755231;
        public final static int details_provided_by = 2131755232;
        /**
         * A blank final like details_compound_purchase_title; the static block assigns it
         * 2131755233, one above details_provided_by at 2131755232, with the same limits on case
         * labels and annotation values.
         */
        public final static int details_purchase_failed_neutral_button;
        /**
         * Assigned 2131755234 in the static block, so together with the previous field it fills
         * the span up to details_remove_from_watchlist at 2131755235 and the run stays free of
         * duplicates.
         */
        public final static int details_purchase_failed_title;
        /**
         * The first inline-initialized value after the two blank finals; 2131755235 only keeps the
         * order because the static block uses 2131755233 and 2131755234 for the fields declared
         * just above.
         */
        public final static int details_remove_from_watchlist = 2131755235;
        public final static int details_tv_schedule_error_message = 2131755236;
        public final static int done_title = 2131755237;
        public final static int download_item_action_downloaded = 2131755238;
        public final static int download_item_action_pause = 2131755239;
        public final static int download_item_action_remove = 2131755240;
        public final static int download_item_action_renew = 2131755241;
        public final static int download_item_action_resume = 2131755242;
        public final static int download_item_action_retry = 2131755243;
        /**
         * The download_item_ and download_notification_ entries run in single steps from
         * 2131755238 to 2131755252, and the downloads_ entries continue the same unbroken run up
         * to downloads_title at 2131755305.
         */
        public final static int download_item_status_download_expired = 2131755244;
        public final static int download_item_status_failed = 2131755245;
        public final static int download_item_status_paused = 2131755246;
        public final static int download_item_status_preparing = 2131755247;
        public final static int download_item_status_progress = 2131755248;
        public final static int download_item_status_renew_download = 2131755249;
        public final static int download_notification_action_pause = 2131755250;
        public final static int download_notification_action_resume = 2131755251;
        public final static int download_notification_download_paused = 2131755252;
        public final static int download_started = 2131755253;
        public final static int downloader_download_complete = 2131755254;
        public final static int downloader_download_failed = 2131755255;
        public final static int downloader_download_preparing = 2131755256;
        public final static int downloader_download_progress = 2131755257;
        public final static int downloads_control_view_menu_delete = 2131755258;
        public final static int downloads_control_view_menu_go_to_downloads = 2131755259;
        public final static int downloads_control_view_menu_pause = 2131755260;
        public final static int downloads_control_view_menu_renew_license = 2131755261;
        public final static int downloads_download_complete = 2131755262;
        public final static int downloads_empty = 2131755263;
        public final static int downloads_error_dialog_close = 2131755264;
        public final static int downloads_error_general = 2131755265;
        public final static int downloads_error_message_download_in_progress = 2131755266;
        public final static int downloads_error_message_missing_drm = 2131755267;
        public final static int downloads_error_message_no_network = 2131755268;
        public final static int downloads_error_message_not_enough_storage = 2131755269;
        public final static int downloads_error_no_content = 2131755270;
        public final static int downloads_error_no_offline_permission = 2131755271;
        public final static int downloads_error_title_download_in_progress = 2131755272;
        public final static int downloads_error_title_general = 2131755273;
        public final static int downloads_error_title_missing_drm = 2131755274;
        public final static int downloads_error_title_no_network = 2131755275;
        public final static int downloads_error_title_not_enough_storage = 2131755276;
        public final static int downloads_my_movies = 2131755277;
        public final static int downloads_percent_downloaded = 2131755278;
        public final static int downloads_quality_not_selected_dialog_cancel = 2131755279;
        public final static int downloads_quality_not_selected_dialog_download = 2131755280;
        public final static int downloads_quality_not_selected_dialog_message = 2131755281;
        public final static int downloads_quality_not_selected_dialog_title = 2131755282;
        public final static int downloads_renew_license = 2131755283;
        public final static int downloads_resume_download = 2131755284;
        public final static int downloads_section_title = 2131755285;
        public final static int downloads_settings_message = 2131755286;
        public final static int downloads_settings_quality_dialog_cancel_button = 2131755287;
        public final static int downloads_settings_quality_dialog_high_option = 2131755288;
        public final static int downloads_settings_quality_dialog_low_option = 2131755289;
        public final static int downloads_settings_quality_dialog_medium_option = 2131755290;
        public final static int downloads_settings_quality_dialog_save_button = 2131755291;
        public final static int downloads_settings_quality_dialog_title = 2131755292;
        public final static int downloads_settings_quality_high = 2131755293;
        public final static int downloads_settings_quality_low = 2131755294;
        public final static int downloads_settings_quality_medium = 2131755295;
        public final static int downloads_settings_quality_title = 2131755296;
        public final static int downloads_settings_title = 2131755297;
        public final static int downloads_settings_wifi_switch = 2131755298;
        public final static int downloads_start_download = 2131755299;
        public final static int downloads_state_download_failed = 2131755300;
        public final static int downloads_state_mobile_not_allowed = 2131755301;
        public final static int downloads_state_no_network = 2131755302;
        public final static int downloads_state_not_enough_storage = 2131755303;
        public final static int downloads_state_queued = 2131755304;
        public final static int downloads_title = 2131755305;
        public final static int duration_and_data = 2131755306;
        public final static int empty_response_error_message = 2131755307;
        public final static int enter_pin_code = 2131755308;
        public final static int enter_pin_code_picture_in_picture = 2131755309;
        /**
         * The epg_ entries from here to epg_loading_toast_message occupy the consecutive values
         * 2131755310 to 2131755320, directly after enter_pin_code_picture_in_picture at
         * 2131755309.
         */
        public final static int epg_channel_not_live = 2131755310;
        public final static int epg_clipped_title_prefix_and_postfix = 2131755311;
        public final static int epg_date_picker_intro_line_1 = 2131755312;
        public final static int epg_date_picker_intro_line_2 = 2131755313;
        public final static int epg_date_picker_live = 2131755314;
        public final static int epg_date_picker_title = 2131755315;
        public final static int epg_date_picker_today_label = 2131755316;
        public final static int epg_empty_message = 2131755317;
        public final static int epg_empty_title = 2131755318;
        public final static int epg_go_to_live_button = 2131755319;
        public final static int epg_loading_toast_message = 2131755320;
        public final static int episode_number = 2131755321;
        public final static int episode_row_subtitle = 2131755322;
        public final static int error_dialog_close = 2131755323;
        public final static int error_dialog_title = 2131755324;
        public final static int error_drm_not_supported = 2131755325;
        public final static int error_exoplayer_unknown = 2131755326;
        public final static int error_failed_general = 2131755327;
        public final static int error_failed_startup = 2131755328;
        public final static int error_failed_startup_message = 2131755329;
        public final static int error_http_no_internet = 2131755330;
        public final static int error_internal_server_error = 2131755331;
        public final static int error_message_device_offline = 2131755332;
        public final static int error_message_empty_state_action = 2131755333;
        public final static int error_message_empty_state_message = 2131755334;
        public final static int error_message_empty_state_title = 2131755335;
        public final static int error_message_empty_state_title_view = 2131755336;
        public final static int error_message_general = 2131755337;
        public final static int error_message_network = 2131755338;
        public final static int error_message_server_error = 2131755339;
        public final static int error_play_services = 2131755340;
        public final static int error_retry = 2131755341;
        public final static int error_title = 2131755342;
        public final static int error_unknown_error = 2131755343;
        /**
         * The exo_controls_ entries take the eleven consecutive values 2131755344 to 2131755354,
         * one above error_unknown_error at 2131755343.
         */
        public final static int exo_controls_fastforward_description = 2131755344;
        public final static int exo_controls_next_description = 2131755345;
        public final static int exo_controls_pause_description = 2131755346;
        public final static int exo_controls_play_description = 2131755347;
        public final static int exo_controls_previous_description = 2131755348;
        public final static int exo_controls_repeat_all_description = 2131755349;
        public final static int exo_controls_repeat_off_description = 2131755350;
        public final static int exo_controls_repeat_one_description = 2131755351;
        public final static int exo_controls_rewind_description = 2131755352;
        public final static int exo_controls_shuffle_description = 2131755353;
        public final static int exo_controls_stop_description = 2131755354;
        public final static int exoplayer_412_error_message = 2131755355;
        public final static int exoplayer_device_missing_drm = 2131755356;
        public final static int exoplayer_license_key_expired = 2131755357;
        public final static int exoplayer_parse_error_toast = 2131755358;
        public final static int exoplayer_reonnecting_toast = 2131755359;
        /**
         * Skips 2131755360: exoplayer_reonnecting_toast holds 2131755359 and this entry
         * 2131755361, so there is no field for the value in between.
         */
        public final static int force_update_btn = 2131755361;
        public final static int force_update_message = 2131755362;
        public final static int force_update_title = 2131755363;
        public final static int forgot_password_back = 2131755364;
        public final static int forgot_password_body = 2131755365;
        public final static int forgot_password_btn = 2131755366;
        public final static int forgot_password_button = 2131755367;
        public final static int forgot_password_error = 2131755368;
        public final static int forgot_password_send = 2131755369;
        public final static int forgot_password_subtitle = 2131755370;
        public final static int forgot_password_subtitle_success = 2131755371;
        public final static int forgot_password_success = 2131755372;
        public final static int forgot_password_title = 2131755373;
        public final static int forgot_pin = 2131755374;
        public final static int genre_browse_separator = 2131755375;
        /**
         * Skips 2131755376: genre_browse_separator holds 2131755375 and this entry 2131755377. The
         * iap_ entries that follow run in single steps to 2131755405.
         */
        public final static int iap_active_legacy_message = 2131755377;
        public final static int iap_active_subscription_message = 2131755378;
        public final static int iap_active_subscription_title = 2131755379;
        public final static int iap_downgrade_prompt_action_downgrade = 2131755380;
        public final static int iap_downgrade_prompt_action_go_to_play = 2131755381;
        public final static int iap_downgrade_prompt_body = 2131755382;
        public final static int iap_downgrade_prompt_title = 2131755383;
        public final static int iap_error_checking_legacy_packs = 2131755384;
        public final static int iap_error_connect_account_message = 2131755385;
        public final static int iap_error_connect_account_title = 2131755386;
        public final static int iap_error_has_legacy_packs_button = 2131755387;
        public final static int iap_error_wrong_store_message = 2131755388;
        public final static int iap_error_wrong_store_title = 2131755389;
        public final static int iap_has_legacy_packs_message = 2131755390;
        public final static int iap_has_legacy_packs_title = 2131755391;
        public final static int iap_manage_subscription_url = 2131755392;
        public final static int iap_product_buy = 2131755393;
        public final static int iap_product_downgrade = 2131755394;
        public final static int iap_product_extra_channels = 2131755395;
        public final static int iap_product_manage = 2131755396;
        public final static int iap_product_manage_subscription = 2131755397;
        public final static int iap_product_more_info = 2131755398;
        public final static int iap_product_price = 2131755399;
        public final static int iap_product_upgrade = 2131755400;
        public final static int iap_upgrade_prompt_action = 2131755401;
        public final static int iap_upgrade_prompt_label = 2131755402;
        public final static int iap_wrong_account_header = 2131755403;
        public final static int iap_wrong_account_message = 2131755404;
        public final static int iap_wrong_account_ok_btn = 2131755405;
        public final static int live = 2131755406;
        public final static int login_button = 2131755407;
        public final static int login_dont_have_an_account = 2131755408;
        public final static int login_failed_to_login_message = 2131755409;
        public final static int login_forgot_password = 2131755410;
        public final static int login_provider_subtitle = 2131755411;
        public final static int login_register_here = 2131755412;
        public final static int login_title = 2131755413;
        public final static int login_title_non_caps = 2131755414;
        /**
         * Steps by 23, from login_title_non_caps at 2131755414 to 2131755437, the second-largest
         * step in this holder after the one before common_google_play_services_enable_button.
         */
        public final static int neutral_button = 2131755437;
        public final static int next_episode_overlay_cancel = 2131755438;
        public final static int next_episode_overlay_play = 2131755439;
        public final static int next_episode_overlay_title = 2131755440;
        public final static int password_toggle_content_description = 2131755441;
        public final static int path_password_eye = 2131755442;
        public final static int path_password_eye_mask_strike_through = 2131755443;
        public final static int path_password_eye_mask_visible = 2131755444;
        public final static int path_password_strike_through = 2131755445;
        public final static int pin_dialog_submit_button = 2131755446;
        public final static int player_cannot_seek_back = 2131755447;
        public final static int player_cannot_seek_forward = 2131755448;
        public final static int player_error_blocked = 2131755449;
        public final static int player_error_cancel = 2131755450;
        public final static int player_error_code = 2131755451;
        public final static int player_error_generic = 2131755452;
        public final static int player_error_title = 2131755453;
        public final static int player_fastforward_label_second = 2131755454;
        public final static int player_no_subtitles = 2131755455;
        public final static int player_overlay_seek_default_text = 2131755456;
        public final static int player_overlay_unable_to_pause = 2131755457;
        public final static int player_overlay_unable_to_seek = 2131755458;
        public final static int player_prompt_double_tap = 2131755459;
        public final static int player_prompt_subscribe = 2131755460;
        public final static int player_throwable_cause = 2131755461;
        public final static int player_warning_reconnecting = 2131755462;
        /**
         * The primary_ entries take consecutive values 2131755463 to 2131755473, alternating plain
         * and theme-suffixed names, and all of them are initialized inline.
         */
        public final static int primary_color = 2131755463;
        public final static int primary_light_color = 2131755464;
        public final static int primary_medium_color = 2131755465;
        public final static int primary_tint_0_color = 2131755466;
        public final static int primary_tint_0_theme_color = 2131755467;
        public final static int primary_tint_1_color = 2131755468;
        public final static int primary_tint_1_theme_color = 2131755469;
        public final static int primary_tint_2_color = 2131755470;
        public final static int primary_tint_2_theme_color = 2131755471;
        public final static int primary_tint_3_color = 2131755472;
        public final static int primary_tint_3_theme_color = 2131755473;
        public final static int promo_banner_action_cancel = 2131755474;
        public final static int register_already_have_an_account = 2131755475;
        public final static int register_button = 2131755476;
        public final static int register_email_already_in_use_message = 2131755477;
        public final static int register_enter_email_message = 2131755478;
        public final static int register_enter_name_message = 2131755479;
        public final static int register_login_here = 2131755480;
        public final static int register_password_to_short_message = 2131755481;
        public final static int register_provider_subtitle = 2131755482;
        public final static int register_sappa_email_registration_body = 2131755483;
        public final static int register_terms_and_condition = 2131755484;
        public final static int register_title = 2131755485;
        public final static int reset_pin_code = 2131755486;
        public final static int reset_pin_code_cancel = 2131755487;
        public final static int reset_pin_code_confirm = 2131755488;
        public final static int reset_pin_code_failure = 2131755489;
        public final static int reset_pin_code_send = 2131755490;
        public final static int reset_pin_code_success = 2131755491;
        public final static int retry = 2131755492;
        public final static int search_filter_channels = 2131755493;
        public final static int search_filter_movies = 2131755494;
        public final static int search_filter_programs = 2131755495;
        public final static int search_filter_shows = 2131755496;
        public final static int search_filter_title = 2131755497;
        public final static int search_hint = 2131755498;
        public final static int search_history_clear = 2131755499;
        public final static int search_history_title = 2131755500;
        public final static int search_menu_title = 2131755501;
        public final static int search_no_results = 2131755502;
        public final static int search_no_results_retry = 2131755503;
        public final static int search_no_results_title = 2131755504;
        public final static int search_results_title = 2131755505;
        public final static int season = 2131755506;
        public final static int secondary_color = 2131755507;
        public final static int secondary_light_color = 2131755508;
        public final static int secondary_medium_color = 2131755509;
        /**
         * Another blank final, assigned 2131755510 in the static block, between
         * secondary_medium_color at 2131755509 and secondary_tint_0_theme_color at 2131755511.
         * Unlike its inline-initialized secondary_tint neighbours, it cannot be used as a case
         * label or an annotation value.
         */
        public final static int secondary_tint_0_color;
        public final static int secondary_tint_0_theme_color = 2131755511;
        public final static int secondary_tint_1_color = 2131755512;
        public final static int secondary_tint_1_theme_color = 2131755513;
        public final static int secondary_tint_2_color = 2131755514;
        public final static int secondary_tint_2_theme_color = 2131755515;
        public final static int secondary_tint_3_color = 2131755516;
        public final static int secondary_tint_3_theme_color = 2131755517;
        public final static int settings_account_title = 2131755518;
        public final static int settings_action_contact = 2131755519;
        public final static int settings_action_help = 2131755520;
        public final static int settings_action_iap_manage_external_billing_unknown = 2131755521;
        public final static int settings_action_iap_manage_in_play = 2131755522;
        public final static int settings_action_iap_manage_on_web = 2131755523;
        public final static int settings_action_iap_manage_other = 2131755524;
        public final static int settings_action_pc_faq = 2131755525;
        public final static int settings_action_pc_manage = 2131755526;
        public final static int settings_action_terms = 2131755527;
        public final static int settings_check_newsletters = 2131755528;
        public final static int settings_email_header = 2131755529;
        public final static int settings_header_about = 2131755530;
        public final static int settings_header_downloads = 2131755531;
        public final static int settings_header_general = 2131755532;
        public final static int settings_header_help = 2131755533;
        public final static int settings_header_iap = 2131755534;
        public final static int settings_header_paretnal_control = 2131755535;
        public final static int settings_iap_failed = 2131755536;
        public final static int settings_label_android_version = 2131755537;
        public final static int settings_label_app_version = 2131755538;
        /**
         * Skips 2131755539: settings_label_app_version holds 2131755538 and this entry 2131755540,
         * so there is no field for the value between them.
         */
        public final static int settings_label_model = 2131755540;
        public final static int settings_newsletters_try_again_later = 2131755541;
        public final static int settings_version_title = 2131755542;
        public final static int show_all = 2131755543;
        public final static int show_episode_label = 2131755544;
        public final static int show_season_episode_label = 2131755545;
        public final static int signout_cancel = 2131755546;
        public final static int signout_question = 2131755547;
        public final static int signout_title = 2131755548;
        public final static int signout_yes = 2131755549;
        public final static int sixteennine_available_days = 2131755550;
        public final static int sixteennine_available_today = 2131755551;
        public final static int sixteennine_empty_list_message = 2131755552;
        public final static int start_page_module_error_message = 2131755553;
        public final static int start_page_no_favourites_channels_button = 2131755554;
        public final static int start_page_no_favourites_channels_message = 2131755555;
        public final static int start_page_offer = 2131755556;
        public final static int start_page_see_all_items = 2131755557;
        public final static int status_bar_notification_info_overflow = 2131755558;
        public final static int subscription_button_is_subscribed = 2131755559;
        public final static int subscription_failed_purchase_message = 2131755560;
        public final static int subscription_failed_purchase_title = 2131755561;
        public final static int subscription_failed_to_fetch_title = 2131755562;
        public final static int subscription_failed_validating_purchase = 2131755563;
        public final static int subscription_failed_validating_purchase_title = 2131755564;
        public final static int subscription_free_pack_title = 2131755565;
        public final static int subscription_iap_not_supported_message = 2131755566;
        public final static int subscription_iap_not_supported_title = 2131755567;
        public final static int subscription_was_updated_button_text = 2131755568;
        public final static int subscription_was_updated_message = 2131755569;
        public final static int subscription_was_updated_title = 2131755570;
        public final static int tab_title_epg = 2131755571;
        public final static int tab_title_my_movies = 2131755572;
        public final static int tab_title_search = 2131755573;
        public final static int tab_title_settings = 2131755574;
        public final static int tab_title_startpage = 2131755575;
        public final static int tab_title_subscription = 2131755576;
        public final static int tertiary_color = 2131755577;
        public final static int tertiary_light_color = 2131755578;
        public final static int tertiary_medium_color = 2131755579;
        public final static int to_few_channels_picked = 2131755580;
        public final static int to_many_channels_picked = 2131755581;
        public final static int today = 2131755582;
        public final static int toolbar_background_theme_color = 2131755583;
        public final static int toolbar_tint_theme_color = 2131755584;
        public final static int track_audio_header = 2131755585;
        public final static int track_disclaimer = 2131755586;
        public final static int track_menu_quality = 2131755587;
        public final static int track_subtitles_header = 2131755588;
        public final static int track_video_header = 2131755589;
        /**
         * Skips 2131755590, which lies between track_video_header at 2131755589 and this entry at
         * 2131755591.
         */
        public final static int url_parental_control_faq = 2131755591;
        public final static int viewable_available_date = 2131755592;
        public final static int viewable_available_days = 2131755593;
        public final static int viewable_available_hours = 2131755594;
        public final static int viewable_more_action = 2131755595;
        public final static int viewable_share_action = 2131755596;
        public final static int viewable_trailer_action = 2131755597;
        public final static int viewable_tv_schedule_show_less = 2131755598;
        public final static int viewable_tv_schedule_show_more = 2131755599;
        public final static int viewable_tv_schedule_tab_title = 2131755600;
        public final static int viewable_watchlist_action = 2131755601;
        public final static int watchlist_empty_message = 2131755602;
        public final static int welcome_screen_login_title = 2131755603;
        public final static int welcome_screen_signup_title = 2131755604;
        public final static int wrong_pin_code = 2131755605;
        public final static int yesterday = 2131755606;
        /**
         * The highest string id, 2131755607. The span from 2131755008 to here covers 600 values,
         * more than the number of fields in this holder, because of the skipped values in the run.
         */
        public final static int your_channels_tab_title = 2131755607;

        static {
            // The static initializer runs once, when StringIds is first initialized; reading any
            // of these four fields from another class triggers that initialization, while reading
            // an inline constant does not. Java requires each blank final to be assigned exactly
            // once here, so dropping or repeating an assignment is a compile error, and because no
            // assignment reads another field their order does not matter.
            details_compound_purchase_title = 2131755218;
            // 2131755233 slots directly above details_provided_by at 2131755232, so the ascending
            // run of string ids stays intact.
            details_purchase_failed_neutral_button = 2131755233;
            // 2131755234 is one below details_remove_from_watchlist at 2131755235, closing the
            // span left by the two blank finals declared next to each other.
            details_purchase_failed_title = 2131755234;
            // 2131755510 for secondary_tint_0_color; the four assignments follow the fields'
            // declaration order, which Java does not require as long as each blank final is
            // assigned once.
            secondary_tint_0_color = 2131755510;
        }
    }

    /**
     * Layout ids run upward from 2131492864 to 2131493102, entirely below the first string id
     * 2131755008 and above the last view id 2131297068, so among these three holders a value alone
     * tells which holder it came from. Fields are listed in ascending value order, which mostly,
     * but not everywhere, matches alphabetical order.
     */
    public final static class LayoutIds {
        /**
         * The lowest layout id; the abc_ entries that follow step by exactly one up to abc_tooltip
         * at 2131492890.
         */
        public final static int abc_action_bar_title_item = 2131492864;
        public final static int abc_action_bar_up_container = 2131492865;
        public final static int abc_action_menu_item_layout = 2131492866;
        public final static int abc_action_menu_layout = 2131492867;
        public final static int abc_action_mode_bar = 2131492868;
        public final static int abc_action_mode_close_item_material = 2131492869;
        public final static int abc_activity_chooser_view = 2131492870;
        public final static int abc_activity_chooser_view_list_item = 2131492871;
        public final static int abc_alert_dialog_button_bar_material = 2131492872;
        public final static int abc_alert_dialog_material = 2131492873;
        public final static int abc_alert_dialog_title_material = 2131492874;
        public final static int abc_dialog_title_material = 2131492875;
        public final static int abc_expanded_menu_layout = 2131492876;
        public final static int abc_list_menu_item_checkbox = 2131492877;
        public final static int abc_list_menu_item_icon = 2131492878;
        public final static int abc_list_menu_item_layout = 2131492879;
        public final static int abc_list_menu_item_radio = 2131492880;
        public final static int abc_popup_menu_header_item_layout = 2131492881;
        public final static int abc_popup_menu_item_layout = 2131492882;
        public final static int abc_screen_content_include = 2131492883;
        public final static int abc_screen_simple = 2131492884;
        public final static int abc_screen_simple_overlay_action_mode = 2131492885;
        public final static int abc_screen_toolbar = 2131492886;
        public final static int abc_search_dropdown_item_icons_2line = 2131492887;
        public final static int abc_search_view = 2131492888;
        public final static int abc_select_dialog_material = 2131492889;
        public final static int abc_tooltip = 2131492890;
        /**
         * Steps by 11 from abc_tooltip (2131492890) to 2131492901, the first of several jumps, to
         * 2131492913 and then 2131492938, before the design_ entries resume single steps up to
         * 2131492951.
         */
        public final static int activity_player_test = 2131492901;
        public final static int auth_button = 2131492913;
        public final static int design_bottom_navigation_item = 2131492938;
        public final static int design_bottom_sheet_dialog = 2131492939;
        public final static int design_layout_snackbar = 2131492940;
        public final static int design_layout_snackbar_include = 2131492941;
        public final static int design_layout_tab_icon = 2131492942;
        public final static int design_layout_tab_text = 2131492943;
        public final static int design_menu_item_action_area = 2131492944;
        public final static int design_navigation_item = 2131492945;
        public final static int design_navigation_item_header = 2131492946;
        public final static int design_navigation_item_separator = 2131492947;
        public final static int design_navigation_item_subheader = 2131492948;
        public final static int design_navigation_menu = 2131492949;
        public final static int design_navigation_menu_item = 2131492950;
        public final static int design_text_input_password_icon = 2131492951;
        /**
         * Resumes after design_text_input_password_icon at 2131492951 with a step of seven;
         * dialog_track_picker then follows at 2131492962, skipping three more values.
         */
        public final static int dialog_progress_circle = 2131492958;
        public final static int dialog_track_picker = 2131492962;
        public final static int dialog_track_picker_content = 2131492963;
        /**
         * The four exo_ layouts take the consecutive values 2131492964 to 2131492967, directly
         * after dialog_track_picker_content at 2131492963.
         */
        public final static int exo_playback_control_view = 2131492964;
        public final static int exo_player_control_view = 2131492965;
        public final static int exo_player_view = 2131492966;
        public final static int exo_simple_player_view = 2131492967;
        /**
         * Sits between exo_simple_player_view and notification_action although its name sorts
         * earlier, because the listing follows value order: 2131492967 < 2131492997 < 2131493015.
         * Re-sorting the fields by name would change no value but would break that correspondence.
         */
        public final static int bradatra_player2_view = 2131492997;
        /**
         * The notification_ layouts take the fifteen consecutive values 2131493015 to 2131493029.
         */
        public final static int notification_action = 2131493015;
        public final static int notification_action_tombstone = 2131493016;
        public final static int notification_media_action = 2131493017;
        public final static int notification_media_cancel_action = 2131493018;
        public final static int notification_template_big_media = 2131493019;
        public final static int notification_template_big_media_custom = 2131493020;
        public final static int notification_template_big_media_narrow = 2131493021;
        public final static int notification_template_big_media_narrow_custom = 2131493022;
        public final static int notification_template_custom_big = 2131493023;
        public final static int notification_template_icon_group = 2131493024;
        public final static int notification_template_lines_media = 2131493025;
        public final static int notification_template_media = 2131493026;
        public final static int notification_template_media_custom = 2131493027;
        public final static int notification_template_part_chronometer = 2131493028;
        public final static int notification_template_part_time = 2131493029;
        /**
         * Shares its name with ViewIds.request_view (2131296788) but holds 2131493036; the two are
         * distinct fields, and only the holder class named in the reference decides which value a
         * caller gets. Static on-demand imports of both holders would make the bare name ambiguous
         * and fail to compile where it is used.
         */
        public final static int request_view = 2131493036;
        /**
         * Steps by 43 from request_view at 2131493036 to 2131493079, the largest step in this
         * holder; the three select_dialog_ entries then run consecutively to 2131493081.
         */
        public final static int select_dialog_item_material = 2131493079;
        public final static int select_dialog_multichoice_material = 2131493080;
        public final static int select_dialog_singlechoice_material = 2131493081;
        public final static int support_simple_spinner_dropdown_item = 2131493084;
        public final static int track_picker_row = 2131493086;
        public final static int video_web_activity = 2131493088;
        /**
         * Blank final, assigned 2131493102 in the static block below, which makes it the highest
         * layout id, 14 above video_web_activity at 2131493088. Like the string holder's blank
         * finals, it is not a constant expression and so cannot serve as a case label or
         * annotation value.
         */
        public final static int view_purchase_button;

        static {
            // This block runs once, when LayoutIds is initialized, and a read of
            // view_purchase_button from another class is one thing that triggers it; the field
            // must be assigned exactly once here for the class to compile.
            view_purchase_button = 2131493102;
        }
    }

    /**
     * View ids run from 2131296262 to 2131297068, the lowest of the three holders. The listing
     * again follows ascending value, and three blank finals are filled in by the static block at
     * the end.
     */
    public final static class ViewIds {
        /**
         * The lowest view id; the entries from here through activity_chooser_view_content step by
         * one, from 2131296262 to 2131296281.
         */
        public final static int action0 = 2131296262;
        public final static int action_bar = 2131296263;
        public final static int action_bar_activity_content = 2131296264;
        public final static int action_bar_container = 2131296265;
        public final static int action_bar_root = 2131296266;
        public final static int action_bar_spinner = 2131296267;
        public final static int action_bar_subtitle = 2131296268;
        public final static int action_bar_title = 2131296269;
        public final static int action_container = 2131296270;
        public final static int action_context_bar = 2131296271;
        public final static int action_divider = 2131296272;
        public final static int action_image = 2131296273;
        public final static int action_menu_divider = 2131296274;
        public final static int action_menu_presenter = 2131296275;
        public final static int action_mode_bar = 2131296276;
        public final static int action_mode_bar_stub = 2131296277;
        public final static int action_mode_close_button = 2131296278;
        public final static int action_text = 2131296279;
        public final static int actions = 2131296280;
        public final static int activity_chooser_view_content = 2131296281;
        /**
         * Steps from 2131296281 to 2131296288, leaving six values between
         * activity_chooser_view_content and this entry with no field in this holder.
         */
        public final static int add = 2131296288;
        public final static int adjust_height = 2131296289;
        public final static int adjust_width = 2131296290;
        /**
         * Steps by 11 from adjust_width at 2131296290 to 2131296301, so view ids near each other
         * in the listing can still be far apart in value.
         */
        public final static int alertTitle = 2131296301;
        public final static int all = 2131296302;
        public final static int assetIdEditText = 2131296305;
        public final static int async = 2131296306;
        public final static int audioTrackButton = 2131296308;
        public final static int authButtonLoadingIndicator = 2131296312;
        /**
         * Follows authButtonLoadingIndicator at 2131296312 with a step of 26, one of several
         * larger steps in this holder.
         */
        public final static int auto = 2131296338;
        public final static int blocking = 2131296346;
        public final static int bottom = 2131296348;
        public final static int bufferProgressBar = 2131296357;
        public final static int button = 2131296358;
        public final static int buttonPanel = 2131296359;
        public final static int cancel_action = 2131296366;
        public final static int center = 2131296383;
        public final static int chains = 2131296386;
        public final static int checkbox = 2131296393;
        public final static int chronometer = 2131296395;
        public final static int container = 2131296414;
        public final static int contentPanel = 2131296418;
        public final static int coordinator = 2131296428;
        public final static int custom = 2131296430;
        public final static int customPanel = 2131296431;
        public final static int dark = 2131296432;
        public final static int dataBinding = 2131296433;
        public final static int decor_content_parent = 2131296434;
        public final static int default_activity_button = 2131296435;
        public final static int design_bottom_sheet = 2131296437;
        /**
         * Same name as LayoutIds.design_menu_item_action_area but a different value: 2131296438
         * here, 2131492944 there. The first lies in the view range and the second in the layout
         * range, so the holder qualifier, not the name, decides which one a reference gets.
         */
        public final static int design_menu_item_action_area = 2131296438;
        public final static int design_menu_item_action_area_stub = 2131296439;
        public final static int design_menu_item_text = 2131296440;
        public final static int design_navigation_view = 2131296441;
        /**
         * Steps by 39 from design_navigation_view at 2131296441 to 2131296480, the largest step in
         * this holder.
         */
        public final static int edit_query = 2131296480;
        public final static int end = 2131296481;
        public final static int end_padder = 2131296482;
        /**
         * The exo_ view ids take the eighteen consecutive values 2131296513 to 2131296530, after a
         * step of 31 from end_padder at 2131296482.
         */
        public final static int exo_artwork = 2131296513;
        public final static int exo_content_frame = 2131296514;
        public final static int exo_controller = 2131296515;
        public final static int exo_controller_placeholder = 2131296516;
        public final static int exo_duration = 2131296517;
        public final static int exo_ffwd = 2131296518;
        public final static int exo_next = 2131296519;
        public final static int exo_overlay = 2131296520;
        public final static int exo_pause = 2131296521;
        public final static int exo_play = 2131296522;
        public final static int exo_position = 2131296523;
        public final static int exo_prev = 2131296524;
        public final static int exo_progress = 2131296525;
        public final static int exo_repeat_toggle = 2131296526;
        public final static int exo_rew = 2131296527;
        public final static int exo_shuffle = 2131296528;
        public final static int exo_shutter = 2131296529;
        public final static int exo_subtitles = 2131296530;
        public final static int expand_activities_button = 2131296531;
        public final static int expanded_menu = 2131296533;
        public final static int fill = 2131296552;
        public final static int fit = 2131296556;
        public final static int fixed = 2131296557;
        public final static int fixed_height = 2131296558;
        public final static int fixed_width = 2131296559;
        public final static int forever = 2131296564;
        public final static int ghost_view = 2131296580;
        public final static int glide_custom_view_target_tag = 2131296581;
        public final static int gone = 2131296582;
        public final static int home = 2131296586;
        public final static int icon = 2131296591;
        public final static int icon_group = 2131296592;
        public final static int icon_only = 2131296593;
        public final static int image = 2131296596;
        public final static int info = 2131296599;
        public final static int invisible = 2131296607;
        public final static int italic = 2131296608;
        public final static int item_touch_helper_previous_elevation = 2131296619;
        public final static int largeLabel = 2131296621;
        public final static int left = 2131296624;
        public final static int light = 2131296625;
        public final static int line1 = 2131296626;
        public final static int line3 = 2131296627;
        public final static int listMode = 2131296628;
        public final static int list_item = 2131296629;
        public final static int loadingPb = 2131296632;
        public final static int masked = 2131296640;
        public final static int media_actions = 2131296641;
        public final static int message = 2131296646;
        public final static int mini = 2131296652;
        public final static int multiply = 2131296679;
        public final static int navigation_header_container = 2131296680;
        public final static int nonVideoLayout = 2131296687;
        public final static int none = 2131296688;
        public final static int normal = 2131296689;
        public final static int notification_background = 2131296690;
        public final static int notification_main_column = 2131296691;
        public final static int notification_main_column_container = 2131296692;
        public final static int onAttachStateChangeListener = 2131296694;
        public final static int onDateChanged = 2131296695;
        public final static int packed = 2131296702;
        public final static int parallax = 2131296704;
        public final static int parent = 2131296705;
        public final static int parentPanel = 2131296706;
        public final static int parent_matrix = 2131296707;
        public final static int pauseButton = 2131296709;
        public final static int percent = 2131296710;
        public final static int pickerBottomDisclaimerTv = 2131296711;
        public final static int pickerRecyclerView = 2131296713;
        public final static int pin = 2131296715;
        /**
         * playButton and the three play...AssetButton entries after it take the consecutive values
         * 2131296719 to 2131296722; playerContentFrame then follows at 2131296726.
         */
        public final static int playButton = 2131296719;
        public final static int playCustomAssetButton = 2131296720;
        public final static int playDrmAssetButton = 2131296721;
        public final static int playLiveAssetButton = 2131296722;
        public final static int playerContentFrame = 2131296726;
        public final static int playerShutter = 2131296747;
        public final static int playerSubtitleView = 2131296748;
        public final static int playerSurfaceView = 2131296749;
        public final static int playerView = 2131296750;
        public final static int progress_circular = 2131296767;
        public final static int progress_horizontal = 2131296768;
        /**
         * Blank final; it gets 2131296774 in the static block, and with the next two fields
         * (2131296775 and 2131296776) it fills the span between progress_horizontal at 2131296768
         * and radio at 2131296780.
         */
        public final static int purchaseArrowPriceIv;
        /**
         * Assigned 2131296775 in the static block, one above purchaseArrowPriceIv, so it is read
         * at run time rather than copied into callers.
         */
        public final static int purchaseButtonPriceTv;
        /**
         * Assigned 2131296776 in the static block, the last of the three blank finals in this
         * holder.
         */
        public final static int purchaseButtonTitleTv;
        public final static int radio = 2131296780;
        public final static int request_failed_button = 2131296784;
        public final static int request_failed_layout = 2131296785;
        public final static int request_failed_text = 2131296786;
        public final static int request_loading_progressbar = 2131296787;
        /**
         * The view-id counterpart of LayoutIds.request_view, holding 2131296788 in the view range
         * rather than 2131493036 in the layout range.
         */
        public final static int request_view = 2131296788;
        public final static int right = 2131296790;
        public final static int right_icon = 2131296791;
        public final static int right_side = 2131296792;
        public final static int save_image_matrix = 2131296799;
        public final static int save_non_transition_alpha = 2131296800;
        public final static int save_scale_type = 2131296801;
        public final static int screen = 2131296802;
        public final static int scrollIndicatorDown = 2131296804;
        public final static int scrollIndicatorUp = 2131296805;
        public final static int scrollView = 2131296806;
        public final static int scrollable = 2131296807;
        /**
         * Steps by 21 from scrollable at 2131296807 to 2131296828; the search_ entries then run
         * consecutively to search_voice_btn at 2131296837.
         */
        public final static int search_badge = 2131296828;
        public final static int search_bar = 2131296829;
        public final static int search_button = 2131296830;
        public final static int search_close_btn = 2131296831;
        public final static int search_edit_frame = 2131296832;
        public final static int search_go_btn = 2131296833;
        public final static int search_mag_icon = 2131296834;
        public final static int search_plate = 2131296835;
        public final static int search_src_text = 2131296836;
        public final static int search_voice_btn = 2131296837;
        public final static int seekBackButton = 2131296841;
        public final static int seekFwdButton = 2131296843;
        public final static int select_dialog_listview = 2131296849;
        public final static int shortcut = 2131296873;
        public final static int smallLabel = 2131296895;
        public final static int snackbar_action = 2131296896;
        public final static int snackbar_text = 2131296897;
        public final static int spacer = 2131296901;
        public final static int split_action_bar = 2131296902;
        public final static int spread = 2131296903;
        public final static int spread_inside = 2131296904;
        public final static int src_atop = 2131296905;
        public final static int src_in = 2131296906;
        public final static int src_over = 2131296907;
        public final static int standard = 2131296908;
        public final static int start = 2131296909;
        public final static int status_bar_latest_event_content = 2131296922;
        public final static int submenuarrow = 2131296925;
        public final static int submit_area = 2131296926;
        public final static int surface_view = 2131296931;
        public final static int tabMode = 2131296935;
        public final static int tag_transition_group = 2131296938;
        public final static int text = 2131296944;
        public final static int text2 = 2131296945;
        public final static int textSpacerNoButtons = 2131296946;
        public final static int textSpacerNoTitle = 2131296947;
        public final static int textTrackButton = 2131296949;
        public final static int textWatcher = 2131296951;
        public final static int text_input_password_toggle = 2131296952;
        public final static int textinput_counter = 2131296954;
        public final static int textinput_error = 2131296955;
        public final static int texture_view = 2131296956;
        public final static int time = 2131296957;
        public final static int title = 2131296958;
        public final static int titleDividerNoCustom = 2131296959;
        public final static int title_template = 2131296960;
        public final static int top = 2131296968;
        public final static int topPanel = 2131296969;
        public final static int touch_outside = 2131296970;
        public final static int trackDialogBgLayout = 2131296971;
        public final static int trackHeaderIv = 2131296972;
        public final static int trackHeaderTv = 2131296973;
        public final static int trackRowCheckIv = 2131296982;
        public final static int trackRowLabelTv = 2131296983;
        public final static int trackRowLayout = 2131296984;
        public final static int track_header_layout = 2131296985;
        public final static int track_seperator_view = 2131296986;
        public final static int trailerTitleTv = 2131296988;
        public final static int transition_current_scene = 2131296989;
        public final static int transition_layout_save = 2131296990;
        public final static int transition_position = 2131296991;
        public final static int transition_scene_layoutid_cache = 2131296992;
        public final static int transition_transform = 2131296993;
        /**
         * Follows transition_transform at 2131296993 with a step of eight, and up at 2131297003
         * skips 2131297002 after it.
         */
        public final static int uniform = 2131297001;
        public final static int up = 2131297003;
        public final static int videoEnabledWebView = 2131297012;
        public final static int videoLayout = 2131297013;
        public final static int videoTrackButton = 2131297014;
        public final static int view_offset_helper = 2131297016;
        /**
         * Steps by 27 from view_offset_helper at 2131297016 to 2131297043; wide then follows at
         * 2131297061.
         */
        public final static int visible = 2131297043;
        public final static int wide = 2131297061;
        public final static int wrap = 2131297063;
        public final static int wrap_content = 2131297064;
        public final static int zoom = 2131297067;
        /**
         * The highest view id, 2131297068, still well below the lowest layout id 2131492864, so
         * the view and layout ranges never meet.
         */
        public final static int zoomModeButton = 2131297068;

        static {
            // Runs once, when ViewIds is initialized, and assigns the three blank finals
            // consecutive values, each one above the last; each must be assigned exactly once here
            // for the class to compile.
            purchaseArrowPriceIv = 2131296774;
            // 2131296775, so purchaseButtonPriceTv stays one above purchaseArrowPriceIv.
            purchaseButtonPriceTv = 2131296775;
            // 2131296776, the top of the three-value span that ends four below radio at
            // 2131296780.
            purchaseButtonTitleTv = 2131296776;
        }
    }
}

/*
 * Maps names to fixed int identifiers, grouped by kind into four static nested holders: IdRes,
 * StringRes, LayoutRes and DrawableRes. Nothing is computed, and no holder refers to another;
 * callers just read the public static fields. Most fields are constant variables, whose values the
 * Java compiler copies into every class that reads them. One to four fields per holder are blank
 * finals set in that holder's static block and read at run time. Each holder's values share a
 * leading 0x7f09, 0x7f10, 0x7f0c or 0x7f08 respectively and rise down the list, so no value
 * repeats within a holder or across holders.
 */
package com.bradatra.android.downloader;

/**
 * Serves only as a namespace: the outer class declares no fields or methods of its own. With no
 * declared constructor, Java supplies a public no-argument one, but an instance would carry no
 * state, and every value is reached through a nested holder, as in Resources2.IdRes.action0.
 * Loading Resources2 does not initialize the holders, because each static nested class is
 * initialized separately on its own first active use.
 */
public final class Resources2 {

    /**
     * Values run from 0x7f090006 (action0) to 0x7f09032c (zoomModeButton) and rise down the list
     * as the names follow ASCII order, so a new entry keeps that order only if its value fits
     * between its neighbours. In decimal, 0x7f090006 is 0x7f000000 (2130706432) plus 0x90000
     * (589824) plus 6, which gives 2131296262. Every value stays below 0x7fffffff, so none becomes
     * negative as an int.
     */
    public static final class IdRes {

        public static final int action0 = 0x7f090006;
        public static final int action_bar = 0x7f090007;
        public static final int action_bar_activity_content = 0x7f090008;
        public static final int action_bar_container = 0x7f090009;
        public static final int action_bar_root = 0x7f09000a;
        public static final int action_bar_spinner = 0x7f09000b;
        public static final int action_bar_subtitle = 0x7f09000c;
        public static final int action_bar_title = 0x7f09000d;
        public static final int action_container = 0x7f09000e;
        public static final int action_context_bar = 0x7f09000f;
        public static final int action_divider = 0x7f090010;
        public static final int action_image = 0x7f090011;
        public static final int action_menu_divider = 0x7f090012;
        public static final int action_menu_presenter = 0x7f090013;
        public static final int action_mode_bar = 0x7f090014;
        public static final int action_mode_bar_stub = 0x7f090015;
        public static final int action_mode_close_button = 0x7f090016;
        public static final int action_text = 0x7f090017;
        public static final int actions = 0x7f090018;
        public static final int activity_chooser_view_content = 0x7f090019;
        /**
         * The values are not contiguous. activity_chooser_view_content is 0x7f090019, while add is
         * 0x7f090020, which skips the six values 0x7f09001a to 0x7f09001f. No id here can be
         * reached from another by adding an offset.
         */
        public static final int add = 0x7f090020;
        public static final int alertTitle = 0x7f09002d;
        public static final int assetIdEditText = 0x7f090031;
        public static final int async = 0x7f090032;
        public static final int audioTrackButton = 0x7f090034;
        public static final int auto = 0x7f090052;
        public static final int blocking = 0x7f09005a;
        public static final int bottom = 0x7f09005c;
        public static final int bufferProgressBar = 0x7f090065;
        public static final int buttonPanel = 0x7f090067;
        public static final int cancel_action = 0x7f09006e;
        public static final int center = 0x7f09007f;
        public static final int checkbox = 0x7f090089;
        public static final int chronometer = 0x7f09008b;
        public static final int container = 0x7f09009e;
        public static final int contentPanel = 0x7f0900a2;
        public static final int coordinator = 0x7f0900ac;
        public static final int custom = 0x7f0900ae;
        public static final int customPanel = 0x7f0900af;
        public static final int decor_content_parent = 0x7f0900b2;
        public static final int default_activity_button = 0x7f0900b3;
        public static final int design_bottom_sheet = 0x7f0900b5;
        /**
         * LayoutRes has a field with the same name and the value 0x7f0c0050. The two values
         * differ, so the holder name must qualify the field. If both holders are statically
         * imported, the bare name is ambiguous and does not compile.
         */
        public static final int design_menu_item_action_area = 0x7f0900b6;
        public static final int design_menu_item_action_area_stub = 0x7f0900b7;
        public static final int design_menu_item_text = 0x7f0900b8;
        public static final int design_navigation_view = 0x7f0900b9;
        public static final int edit_query = 0x7f0900e0;
        public static final int end = 0x7f0900e1;
        public static final int end_padder = 0x7f0900e2;
        /**
         * From exo_artwork at 0x7f090101 through exo_subtitles at 0x7f090112, the eighteen values
         * run without a gap. Each field still stands alone, and nothing here derives one of them
         * from another.
         */
        public static final int exo_artwork = 0x7f090101;
        public static final int exo_content_frame = 0x7f090102;
        public static final int exo_controller = 0x7f090103;
        public static final int exo_controller_placeholder = 0x7f090104;
        public static final int exo_duration = 0x7f090105;
        public static final int exo_ffwd = 0x7f090106;
        public static final int exo_next = 0x7f090107;
        public static final int exo_overlay = 0x7f090108;
        public static final int exo_pause = 0x7f090109;
        public static final int exo_play = 0x7f09010a;
        public static final int exo_position = 0x7f09010b;
        public static final int exo_prev = 0x7f09010c;
        public static final int exo_progress = 0x7f09010d;
        public static final int exo_repeat_toggle = 0x7f09010e;
        public static final int exo_rew = 0x7f09010f;
        public static final int exo_shuffle = 0x7f090110;
        public static final int exo_shutter = 0x7f090111;
        public static final int exo_subtitles = 0x7f090112;
        public static final int expand_activities_button = 0x7f090113;
        public static final int expanded_menu = 0x7f090115;
        public static final int fill = 0x7f090128;
        public static final int fit = 0x7f09012c;
        public static final int fixed = 0x7f09012d;
        public static final int fixed_height = 0x7f09012e;
        public static final int fixed_width = 0x7f09012f;
        public static final int forever = 0x7f090134;
        public static final int ghost_view = 0x7f090144;
        public static final int home = 0x7f09014a;
        /**
         * Blank final, set below to 0x7f09014d (decimal 2131296589), which places it between home
         * at 0x7f09014a and ic_image at 0x7f09014e. It is not a constant variable, so it cannot
         * serve as a switch case label or an annotation element value; an if/else comparison
         * against it does compile.
         */
        public static final int ic_cancel;
        public static final int ic_image = 0x7f09014e;
        public static final int icon = 0x7f09014f;
        public static final int icon_group = 0x7f090150;
        public static final int image = 0x7f090154;
        public static final int info = 0x7f090157;
        public static final int italic = 0x7f090160;
        public static final int item_touch_helper_previous_elevation = 0x7f09016b;
        public static final int largeLabel = 0x7f09016d;
        public static final int layout = 0x7f09016e;
        public static final int left = 0x7f090170;
        public static final int line1 = 0x7f090172;
        public static final int line3 = 0x7f090173;
        public static final int listMode = 0x7f090174;
        public static final int list_item = 0x7f090175;
        public static final int masked = 0x7f090180;
        public static final int media_actions = 0x7f090181;
        public static final int message = 0x7f090186;
        public static final int mini = 0x7f09018c;
        public static final int multiply = 0x7f0901a7;
        public static final int navigation_header_container = 0x7f0901a8;
        public static final int none = 0x7f0901b0;
        public static final int normal = 0x7f0901b1;
        public static final int notification_background = 0x7f0901b2;
        public static final int notification_main_column = 0x7f0901b3;
        public static final int notification_main_column_container = 0x7f0901b4;
        public static final int parallax = 0x7f0901c0;
        public static final int parentPanel = 0x7f0901c2;
        public static final int parent_matrix = 0x7f0901c3;
        public static final int pauseButton = 0x7f0901c5;
        public static final int pickerBottomDisclaimerTv = 0x7f0901c7;
        public static final int pickerRecyclerView = 0x7f0901c9;
        public static final int pin = 0x7f0901cb;
        public static final int playButton = 0x7f0901cf;
        public static final int playCustomAssetButton = 0x7f0901d0;
        public static final int playDrmAssetButton = 0x7f0901d1;
        public static final int playLiveAssetButton = 0x7f0901d2;
        public static final int playerContentFrame = 0x7f0901d6;
        public static final int playerShutter = 0x7f0901eb;
        public static final int playerSubtitleView = 0x7f0901ec;
        public static final int playerSurfaceView = 0x7f0901ed;
        public static final int playerView = 0x7f0901ee;
        public static final int progress_circular = 0x7f0901ff;
        public static final int progress_horizontal = 0x7f090200;
        /**
         * Blank final, set below to 0x7f090201, between progress_horizontal at 0x7f090200 and
         * radio at 0x7f09020c. Callers read it through the field at run time, so a changed value
         * reaches them without recompiling. A changed constant such as progress_horizontal keeps
         * its old value inside callers compiled earlier until they are rebuilt.
         */
        public static final int progressbar;
        public static final int radio = 0x7f09020c;
        public static final int request_failed_button = 0x7f090210;
        public static final int request_failed_layout = 0x7f090211;
        public static final int request_failed_text = 0x7f090212;
        public static final int request_loading_progressbar = 0x7f090213;
        /**
         * Has the same name as LayoutRes.request_view, whose value is 0x7f0c00ac; only the holder
         * tells the two apart.
         */
        public static final int request_view = 0x7f090214;
        public static final int right = 0x7f090216;
        public static final int right_icon = 0x7f090217;
        public static final int right_side = 0x7f090218;
        public static final int save_image_matrix = 0x7f09021f;
        public static final int save_non_transition_alpha = 0x7f090220;
        public static final int save_scale_type = 0x7f090221;
        public static final int screen = 0x7f090222;
        public static final int scrollIndicatorDown = 0x7f090224;
        public static final int scrollIndicatorUp = 0x7f090225;
        public static final int scrollView = 0x7f090226;
        public static final int scrollable = 0x7f090227;
        /**
         * From search_badge at 0x7f09023c through search_voice_btn at 0x7f090245, the ten values
         * are consecutive.
         */
        public static final int search_badge = 0x7f09023c;
        public static final int search_bar = 0x7f09023d;
        public static final int search_button = 0x7f09023e;
        public static final int search_close_btn = 0x7f09023f;
        public static final int search_edit_frame = 0x7f090240;
        public static final int search_go_btn = 0x7f090241;
        public static final int search_mag_icon = 0x7f090242;
        public static final int search_plate = 0x7f090243;
        public static final int search_src_text = 0x7f090244;
        public static final int search_voice_btn = 0x7f090245;
        public static final int seekBackButton = 0x7f090249;
        public static final int seekFwdButton = 0x7f09024b;
        public static final int select_dialog_listview = 0x7f090251;
        public static final int shortcut = 0x7f090269;
        public static final int smallLabel = 0x7f09027f;
        public static final int snackbar_action = 0x7f090280;
        public static final int snackbar_text = 0x7f090281;
        public static final int spacer = 0x7f090285;
        public static final int split_action_bar = 0x7f090286;
        public static final int src_atop = 0x7f090289;
        public static final int src_in = 0x7f09028a;
        public static final int src_over = 0x7f09028b;
        public static final int start = 0x7f09028d;
        public static final int status_bar_latest_event_content = 0x7f09029a;
        public static final int submenuarrow = 0x7f09029d;
        public static final int submit_area = 0x7f09029e;
        public static final int surface_view = 0x7f0902a3;
        public static final int tabMode = 0x7f0902a7;
        public static final int tag_transition_group = 0x7f0902aa;
        /**
         * Blank final, set below to 0x7f0902b0, one less than text2 at 0x7f0902b1. The two are
         * separate fields, so changing one value leaves the other as it is.
         */
        public static final int text;
        public static final int text2 = 0x7f0902b1;
        public static final int textSpacerNoButtons = 0x7f0902b2;
        public static final int textSpacerNoTitle = 0x7f0902b3;
        public static final int textTrackButton = 0x7f0902b5;
        public static final int text_input_password_toggle = 0x7f0902b8;
        public static final int textinput_counter = 0x7f0902ba;
        public static final int textinput_error = 0x7f0902bb;
        public static final int texture_view = 0x7f0902bc;
        public static final int time = 0x7f0902bd;
        /**
         * Blank final, set below to 0x7f0902be, directly before titleDividerNoCustom at
         * 0x7f0902bf.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 0x7f0902bf;
        public static final int title_template = 0x7f0902c0;
        public static final int top = 0x7f0902c8;
        public static final int topPanel = 0x7f0902c9;
        public static final int touch_outside = 0x7f0902ca;
        public static final int trackDialogBgLayout = 0x7f0902cb;
        public static final int trackHeaderIv = 0x7f0902cc;
        public static final int trackHeaderTv = 0x7f0902cd;
        public static final int trackRowCheckIv = 0x7f0902d6;
        public static final int trackRowLabelTv = 0x7f0902d7;
        public static final int trackRowLayout = 0x7f0902d8;
        public static final int track_header_layout = 0x7f0902d9;
        public static final int track_seperator_view = 0x7f0902da;
        public static final int transition_current_scene = 0x7f0902dd;
        public static final int transition_layout_save = 0x7f0902de;
        public static final int transition_position = 0x7f0902df;
        public static final int transition_scene_layoutid_cache = 0x7f0902e0;
        public static final int transition_transform = 0x7f0902e1;
        public static final int uniform = 0x7f0902e9;
        public static final int up = 0x7f0902eb;
        public static final int videoTrackButton = 0x7f0902f6;
        public static final int view_offset_helper = 0x7f0902f8;
        public static final int visible = 0x7f090313;
        public static final int wrap_content = 0x7f090328;
        public static final int zoom = 0x7f09032b;
        /**
         * This is the highest value in IdRes. An entry added after it in name order needs a value
         * above 0x7f09032c to keep the ascending order.
         */
        public static final int zoomModeButton = 0x7f09032c;

        // Assigned here so these ids are not inlined as compile-time constants
        static {
            // Each blank final in IdRes must be assigned exactly once by the end of the static
            // initializers. Dropping a line here fails compilation because the field may be
            // unassigned, and a second assignment fails because the field may already be assigned.
            ic_cancel = 0x7f09014d;
            // The JVM runs this block once, under the class-initialization lock of IdRes, so
            // threads racing to make the first read all see these values rather than 0. Reading
            // only constant fields such as action0 never triggers the block, since their values
            // are inlined. The first read of ic_cancel, progressbar, text or title does trigger
            // it.
            progressbar = 0x7f090201;
            text = 0x7f0902b0;
            title = 0x7f0902be;
        }
    }

    /**
     * Values run from 0x7f100000 to 0x7f100245 and rise down the list in ASCII name order. The 29
     * entries from abc_action_bar_home_description to abc_toolbar_collapse_description fill
     * 0x7f100000 to 0x7f10001c without a gap. After that the values skip ahead, as
     * aggregated_categories_title at 0x7f100028 shows.
     */
    public static final class StringRes {
        public static final int abc_action_bar_home_description = 0x7f100000;
        public static final int abc_action_bar_up_description = 0x7f100001;
        public static final int abc_action_menu_overflow_description = 0x7f100002;
        public static final int abc_action_mode_done = 0x7f100003;
        public static final int abc_activity_chooser_view_see_all = 0x7f100004;
        public static final int abc_activitychooserview_choose_application = 0x7f100005;
        public static final int abc_capital_off = 0x7f100006;
        public static final int abc_capital_on = 0x7f100007;
        public static final int abc_font_family_body_1_material = 0x7f100008;
        public static final int abc_font_family_body_2_material = 0x7f100009;
        public static final int abc_font_family_button_material = 0x7f10000a;
        public static final int abc_font_family_caption_material = 0x7f10000b;
        public static final int abc_font_family_display_1_material = 0x7f10000c;
        public static final int abc_font_family_display_2_material = 0x7f10000d;
        public static final int abc_font_family_display_3_material = 0x7f10000e;
        public static final int abc_font_family_display_4_material = 0x7f10000f;
        public static final int abc_font_family_headline_material = 0x7f100010;
        public static final int abc_font_family_menu_material = 0x7f100011;
        public static final int abc_font_family_subhead_material = 0x7f100012;
        public static final int abc_font_family_title_material = 0x7f100013;
        public static final int abc_search_hint = 0x7f100014;
        public static final int abc_searchview_description_clear = 0x7f100015;
        public static final int abc_searchview_description_query = 0x7f100016;
        public static final int abc_searchview_description_search = 0x7f100017;
        public static final int abc_searchview_description_submit = 0x7f100018;
        public static final int abc_searchview_description_voice = 0x7f100019;
        public static final int abc_shareactionprovider_share_with = 0x7f10001a;
        public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
        public static final int abc_toolbar_collapse_description = 0x7f10001c;
        public static final int aggregated_categories_title = 0x7f100028;
        public static final int appbar_scrolling_view_behavior = 0x7f10002d;
        public static final int at_time = 0x7f10002e;
        public static final int bitrate_adaptive = 0x7f10004b;
        public static final int bitrate_high = 0x7f10004c;
        public static final int bitrate_low = 0x7f10004d;
        public static final int bitrate_medium = 0x7f10004e;
        public static final int bottom_sheet_behavior = 0x7f100050;
        public static final int character_counter_pattern = 0x7f100088;
        /**
         * The four downloader_ entries are blank finals, set below to the consecutive values
         * 0x7f1000f6 through 0x7f1000f9. These fall between character_counter_pattern at
         * 0x7f100088 and duration_and_data at 0x7f10012a. Like the blank finals in IdRes, they
         * cannot appear as switch case labels, and the first read of any one of them runs the
         * static block of StringRes.
         */
        public static final int downloader_download_complete;
        public static final int downloader_download_failed;
        public static final int downloader_download_preparing;
        /**
         * In decimal this one is 0x7f100000 (2131755008) plus 0xf9 (249), which gives 2131755257,
         * the largest of the four.
         */
        public static final int downloader_download_progress;
        /**
         * From here on the fields are constants again, so duration_and_data is inlined into
         * callers, while the four fields above are read at run time.
         */
        public static final int duration_and_data = 0x7f10012a;
        public static final int empty_response_error_message = 0x7f10012b;
        public static final int episode_number = 0x7f100139;
        public static final int error_dialog_close = 0x7f10013b;
        public static final int error_exoplayer_unknown = 0x7f10013e;
        public static final int error_http_no_internet = 0x7f100142;
        public static final int error_internal_server_error = 0x7f100143;
        public static final int error_title = 0x7f10014e;
        public static final int error_unknown_error = 0x7f10014f;
        public static final int exo_controls_fastforward_description = 0x7f100150;
        public static final int exo_controls_next_description = 0x7f100151;
        public static final int exo_controls_pause_description = 0x7f100152;
        public static final int exo_controls_play_description = 0x7f100153;
        public static final int exo_controls_previous_description = 0x7f100154;
        public static final int exo_controls_repeat_all_description = 0x7f100155;
        public static final int exo_controls_repeat_off_description = 0x7f100156;
        public static final int exo_controls_repeat_one_description = 0x7f100157;
        public static final int exo_controls_rewind_description = 0x7f100158;
        public static final int exo_controls_shuffle_description = 0x7f100159;
        public static final int exo_controls_stop_description = 0x7f10015a;
        public static final int exoplayer_412_error_message = 0x7f10015b;
        public static final int exoplayer_device_missing_drm = 0x7f10015c;
        public static final int exoplayer_license_key_expired = 0x7f10015d;
        public static final int exoplayer_parse_error_toast = 0x7f10015e;
        public static final int exoplayer_reonnecting_toast = 0x7f10015f;
        public static final int live = 0x7f10018e;
        public static final int password_toggle_content_description = 0x7f1001b1;
        public static final int path_password_eye = 0x7f1001b2;
        public static final int path_password_eye_mask_strike_through = 0x7f1001b3;
        public static final int path_password_eye_mask_visible = 0x7f1001b4;
        public static final int path_password_strike_through = 0x7f1001b5;
        public static final int player_cannot_seek_back = 0x7f1001b7;
        public static final int player_cannot_seek_forward = 0x7f1001b8;
        public static final int player_no_subtitles = 0x7f1001bf;
        public static final int retry = 0x7f1001e4;
        public static final int search_hint = 0x7f1001ea;
        public static final int search_menu_title = 0x7f1001ed;
        public static final int search_no_results = 0x7f1001ee;
        public static final int season = 0x7f1001f2;
        public static final int show_all = 0x7f100217;
        public static final int status_bar_notification_info_overflow = 0x7f100226;
        public static final int track_audio_header = 0x7f100241;
        public static final int track_disclaimer = 0x7f100242;
        public static final int track_menu_quality = 0x7f100243;
        public static final int track_subtitles_header = 0x7f100244;
        public static final int track_video_header = 0x7f100245;

        // Assigned here so these ids are not inlined as compile-time constants
        static {
            // The four assignments may appear in any order, because nothing reads these fields
            // between them. What matters is that each field gets exactly one assignment.
            downloader_download_complete = 0x7f1000f6;
            downloader_download_failed = 0x7f1000f7;
            downloader_download_preparing = 0x7f1000f8;
            downloader_download_progress = 0x7f1000f9;
        }
    }

    /**
     * Values run from 0x7f0c0000 to 0x7f0c00de and rise down the list. Name order is ASCII except
     * that the two bradatra_ entries come after exo_simple_player_view. Their values, 0x7f0c0084
     * and 0x7f0c0085, still fall between exo_simple_player_view at 0x7f0c0067 and
     * notification_action at 0x7f0c0097, so value order holds even where name order does not.
     */
    public static final class LayoutRes {

        /**
         * The first 26 entries, abc_action_bar_title_item through abc_select_dialog_material,
         * occupy 0x7f0c0000 to 0x7f0c0019 with no gap.
         */
        public static final int abc_action_bar_title_item = 0x7f0c0000;
        public static final int abc_action_bar_up_container = 0x7f0c0001;
        public static final int abc_action_menu_item_layout = 0x7f0c0002;
        public static final int abc_action_menu_layout = 0x7f0c0003;
        public static final int abc_action_mode_bar = 0x7f0c0004;
        public static final int abc_action_mode_close_item_material = 0x7f0c0005;
        public static final int abc_activity_chooser_view = 0x7f0c0006;
        public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
        public static final int abc_alert_dialog_material = 0x7f0c0009;
        public static final int abc_alert_dialog_title_material = 0x7f0c000a;
        public static final int abc_dialog_title_material = 0x7f0c000b;
        public static final int abc_expanded_menu_layout = 0x7f0c000c;
        public static final int abc_list_menu_item_checkbox = 0x7f0c000d;
        public static final int abc_list_menu_item_icon = 0x7f0c000e;
        public static final int abc_list_menu_item_layout = 0x7f0c000f;
        public static final int abc_list_menu_item_radio = 0x7f0c0010;
        public static final int abc_popup_menu_header_item_layout = 0x7f0c0011;
        public static final int abc_popup_menu_item_layout = 0x7f0c0012;
        public static final int abc_screen_content_include = 0x7f0c0013;
        public static final int abc_screen_simple = 0x7f0c0014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0015;
        public static final int abc_screen_toolbar = 0x7f0c0016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0017;
        public static final int abc_search_view = 0x7f0c0018;
        public static final int abc_select_dialog_material = 0x7f0c0019;
        public static final int activity_player_test = 0x7f0c0025;
        public static final int design_bottom_navigation_item = 0x7f0c004a;
        public static final int design_bottom_sheet_dialog = 0x7f0c004b;
        public static final int design_layout_snackbar = 0x7f0c004c;
        public static final int design_layout_snackbar_include = 0x7f0c004d;
        public static final int design_layout_tab_icon = 0x7f0c004e;
        public static final int design_layout_tab_text = 0x7f0c004f;
        /**
         * Has the same name as IdRes.design_menu_item_action_area, whose value is 0x7f0900b6; the
         * holder must be named to pick one.
         */
        public static final int design_menu_item_action_area = 0x7f0c0050;
        public static final int design_navigation_item = 0x7f0c0051;
        public static final int design_navigation_item_header = 0x7f0c0052;
        public static final int design_navigation_item_separator = 0x7f0c0053;
        public static final int design_navigation_item_subheader = 0x7f0c0054;
        public static final int design_navigation_menu = 0x7f0c0055;
        public static final int design_navigation_menu_item = 0x7f0c0056;
        public static final int design_text_input_password_icon = 0x7f0c0057;
        public static final int dialog_progress_circle = 0x7f0c005e;
        public static final int dialog_track_picker = 0x7f0c0062;
        public static final int dialog_track_picker_content = 0x7f0c0063;
        public static final int exo_playback_control_view = 0x7f0c0064;
        public static final int exo_player_control_view = 0x7f0c0065;
        public static final int exo_player_view = 0x7f0c0066;
        public static final int exo_simple_player_view = 0x7f0c0067;
        /**
         * Blank final, assigned in the static block at the end of this class. Its value 0x7f0c0084
         * sits directly before bradatra_player2_view at 0x7f0c0085.
         */
        public static final int bradatra_download_notification_layout;
        /**
         * Unlike the blank final above, this field is a constant variable, so callers compiled
         * against it keep 0x7f0c0085 copied in. A change to this value reaches them only after
         * they are recompiled, while a change to the blank final reaches them at run time.
         */
        public static final int bradatra_player2_view = 0x7f0c0085;
        /**
         * From notification_action at 0x7f0c0097 through notification_template_part_time at
         * 0x7f0c00a5, the fifteen values run without a gap.
         */
        public static final int notification_action = 0x7f0c0097;
        public static final int notification_action_tombstone = 0x7f0c0098;
        public static final int notification_media_action = 0x7f0c0099;
        public static final int notification_media_cancel_action = 0x7f0c009a;
        public static final int notification_template_big_media = 0x7f0c009b;
        public static final int notification_template_big_media_custom = 0x7f0c009c;
        public static final int notification_template_big_media_narrow = 0x7f0c009d;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c009e;
        public static final int notification_template_custom_big = 0x7f0c009f;
        public static final int notification_template_icon_group = 0x7f0c00a0;
        public static final int notification_template_lines_media = 0x7f0c00a1;
        public static final int notification_template_media = 0x7f0c00a2;
        public static final int notification_template_media_custom = 0x7f0c00a3;
        public static final int notification_template_part_chronometer = 0x7f0c00a4;
        public static final int notification_template_part_time = 0x7f0c00a5;
        /**
         * Has the same name as IdRes.request_view, whose value 0x7f090214 differs from this one.
         */
        public static final int request_view = 0x7f0c00ac;
        public static final int select_dialog_item_material = 0x7f0c00d7;
        public static final int select_dialog_multichoice_material = 0x7f0c00d8;
        public static final int select_dialog_singlechoice_material = 0x7f0c00d9;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c00dc;
        public static final int track_picker_row = 0x7f0c00de;

        // Assigned here so this id is not inlined as a compile-time constant
        static {
            // This is the only blank final in LayoutRes, so reading it is the only field access in
            // this holder that runs this block. Reads of the other fields here are inlined and
            // leave LayoutRes uninitialized.
            bradatra_download_notification_layout = 0x7f0c0084;
        }
    }

    /**
     * Values run from 0x7f080006 to 0x7f080251 and rise down the list in ASCII name order. The 83
     * entries from abc_ab_share_pack_mtrl_alpha through abc_vector_test fill 0x7f080006 to
     * 0x7f080058 without a gap.
     */
    public static final class DrawableRes {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        public static final int abc_btn_borderless_material = 0x7f080008;
        public static final int abc_btn_check_material = 0x7f080009;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        public static final int abc_btn_colored_material = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        public static final int abc_btn_radio_material = 0x7f08000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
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
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        public static final int abc_switch_thumb_material = 0x7f080048;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static final int abc_tab_indicator_material = 0x7f08004a;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static final int abc_text_cursor_material = 0x7f08004c;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_material = 0x7f080057;
        public static final int abc_vector_test = 0x7f080058;
        public static final int avd_hide_password = 0x7f08005c;
        public static final int avd_show_password = 0x7f08005d;
        public static final int bg_track_row = 0x7f08005f;
        public static final int btn_request_view = 0x7f080063;
        public static final int design_bottom_navigation_item_background = 0x7f0800cd;
        public static final int design_fab_background = 0x7f0800ce;
        public static final int design_ic_visibility = 0x7f0800cf;
        public static final int design_ic_visibility_off = 0x7f0800d0;
        public static final int design_password_eye = 0x7f0800d1;
        public static final int design_snackbar_background = 0x7f0800d2;
        /**
         * From exo_controls_fastforward at 0x7f0800db through exo_edit_mode_logo at 0x7f0800e7,
         * the thirteen values are consecutive.
         */
        public static final int exo_controls_fastforward = 0x7f0800db;
        public static final int exo_controls_fullscreen_enter = 0x7f0800dc;
        public static final int exo_controls_fullscreen_exit = 0x7f0800dd;
        public static final int exo_controls_next = 0x7f0800de;
        public static final int exo_controls_pause = 0x7f0800df;
        public static final int exo_controls_play = 0x7f0800e0;
        public static final int exo_controls_previous = 0x7f0800e1;
        public static final int exo_controls_repeat_all = 0x7f0800e2;
        public static final int exo_controls_repeat_off = 0x7f0800e3;
        public static final int exo_controls_repeat_one = 0x7f0800e4;
        public static final int exo_controls_rewind = 0x7f0800e5;
        public static final int exo_controls_shuffle = 0x7f0800e6;
        public static final int exo_edit_mode_logo = 0x7f0800e7;
        public static final int ic_arrow_back_light = 0x7f0800f2;
        public static final int ic_checkmark_track = 0x7f0800fa;
        public static final int ic_clear = 0x7f0800fe;
        public static final int ic_clock_24dp = 0x7f080100;
        public static final int ic_close_light = 0x7f080102;
        /**
         * Blank final, set below to 0x7f080106, between ic_close_light at 0x7f080102 and
         * ic_player_audio at 0x7f0801c4. It is the only field in DrawableRes whose first read runs
         * the static block.
         */
        public static final int ic_download;
        public static final int ic_player_audio = 0x7f0801c4;
        public static final int ic_player_audio_disabled = 0x7f0801c5;
        public static final int ic_player_quality = 0x7f0801c6;
        public static final int ic_player_quality_disabled = 0x7f0801c7;
        public static final int ic_player_subtitles = 0x7f0801c8;
        public static final int ic_player_subtitles_disabled = 0x7f0801c9;
        /**
         * Its low half, 0x0201, matches that of IdRes.progressbar (0x7f090201). The different
         * prefixes, 0x7f08 and 0x7f09, keep the two values distinct, so within this file a value's
         * prefix shows which holder it belongs to.
         */
        public static final int navigation_empty_icon = 0x7f080201;
        public static final int notification_action_background = 0x7f080202;
        public static final int notification_bg = 0x7f080203;
        public static final int notification_bg_low = 0x7f080204;
        public static final int notification_bg_low_normal = 0x7f080205;
        public static final int notification_bg_low_pressed = 0x7f080206;
        public static final int notification_bg_normal = 0x7f080207;
        public static final int notification_bg_normal_pressed = 0x7f080208;
        public static final int notification_icon_background = 0x7f080209;
        public static final int notification_template_icon_bg = 0x7f08020a;
        public static final int notification_template_icon_low_bg = 0x7f08020b;
        public static final int notification_tile_bg = 0x7f08020c;
        public static final int notify_panel_notification_icon_bg = 0x7f08020d;
        public static final int tooltip_frame_dark = 0x7f080250;
        /**
         * This is the highest value in DrawableRes. A later entry in name order would need a value
         * above 0x7f080251 to keep the ascending order.
         */
        public static final int tooltip_frame_light = 0x7f080251;

        // Assigned here so this id is not inlined as a compile-time constant
        static {
            // Exactly one assignment is required here. Removing it leaves ic_download unassigned,
            // and DrawableRes then fails to compile.
            ic_download = 0x7f080106;
        }
    }
}

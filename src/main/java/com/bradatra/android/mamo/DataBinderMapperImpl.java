/*
 * Maps Android layout resource ids to the binding objects that wrap an inflated layout's views. A
 * static block first turns each layout id from the R class into a dense internal number from 1 to
 * 142. The single-view getDataBinder reads the root view's tag and picks one of three helper
 * switches by which block of 50 that number falls in. The helper then builds the binding class
 * whose exact tag string matches, and throws when the tag belongs to no variant of that layout. A
 * second getDataBinder overload serves the seven layouts whose bindings are built from an array of
 * root views, and collectDependencies returns the mappers of five other packages. The only shared
 * state is the static table, filled once when the class loads and only read afterwards.
 */
package com.bradatra.android.mamo;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.android.mamo.databinding.ViewableActivityBinding;
import com.bradatra.android.mamo.databinding.WebRequestViewBinding;
import com.bradatra.android.mamo.databinding.WelcomeViewBinding;
import com.bradatra.android.mamo.databinding.AdsOverlayViewBinding;
import com.bradatra.android.mamo.databinding.AuthAboveInputBinding;
import com.bradatra.android.mamo.databinding.LoginFormBinding;
import com.bradatra.android.mamo.databinding.LoginButtonsBinding;
import com.bradatra.android.mamo.databinding.CheckboxErrorBinding;
import com.bradatra.android.mamo.databinding.ForgotPasswordBinding;
import com.bradatra.android.mamo.databinding.AuthPickerBinding;
import com.bradatra.android.mamo.databinding.AuthPickerLayoutBinding;
import com.bradatra.android.mamo.databinding.SignInProvidersBinding;
import com.bradatra.android.mamo.databinding.InputBinding;
import com.bradatra.android.mamo.databinding.UnderlineButtonBinding;
import com.bradatra.android.mamo.databinding.ChannelPickerHeaderBinding;
import com.bradatra.android.mamo.databinding.ChannelPickerTabHeaderBinding;
import com.bradatra.android.mamo.databinding.LogoBackgroundBinding;
import com.bradatra.android.mamo.databinding.ChannelLogoBinding;
import com.bradatra.android.mamo.databinding.PlayerLiveIndicatorBinding;
import com.bradatra.android.mamo.databinding.TrackPickerBinding;
import com.bradatra.android.mamo.databinding.EmailDialogBinding;
import com.bradatra.android.mamo.databinding.DialogPickerBinding;
import com.bradatra.android.mamo.databinding.TextPairBinding;
import com.bradatra.android.mamo.databinding.PromoBannerBinding;
import com.bradatra.android.mamo.databinding.TermsDialogBindingImpl;
import com.bradatra.android.mamo.databinding.EpgFragmentBindingImpl;
import com.bradatra.android.mamo.databinding.ProductDetailsBindingImpl;
import com.bradatra.android.mamo.databinding.PlayerBindingImpl;
import com.bradatra.android.mamo.databinding.SearchBindingImpl;
import com.bradatra.android.mamo.databinding.SettingsBindingImpl;
import com.bradatra.android.mamo.databinding.StartPageBindingImpl;
import com.bradatra.android.mamo.databinding.SubscriptionBindingImpl;
import com.bradatra.android.mamo.databinding.SkipLabelBindingImpl;
import com.bradatra.android.mamo.databinding.ChannelPickerTopBindingImpl;
import com.bradatra.android.mamo.databinding.TitleTextBindingImpl;
import com.bradatra.android.mamo.databinding.CircleLogoContainerBindingImpl;
import com.bradatra.android.mamo.databinding.ImageTextBindingImpl;
import com.bradatra.android.mamo.databinding.IapOverlayBindingImpl;
import com.bradatra.android.mamo.databinding.PinCodeBindingImpl;
import com.bradatra.android.mamo.databinding.SearchFiltersBindingImpl;
import com.bradatra.android.mamo.databinding.SearchHistoryBindingImpl;
import com.bradatra.android.mamo.databinding.SearchHintBindingImpl;
import com.bradatra.android.mamo.databinding.SearchResultsBindingImpl;
import com.bradatra.android.mamo.databinding.SettingsAboutBindingImpl;
import com.bradatra.android.mamo.databinding.SettingsGeneralBindingImpl;
import com.bradatra.android.mamo.databinding.SettingsHelpBindingImpl;
import com.bradatra.android.mamo.databinding.SettingsIapBindingImpl;
import com.bradatra.android.mamo.databinding.ParentalControlBindingImpl;
import com.bradatra.android.mamo.databinding.ToolbarBindingImpl;
import com.bradatra.android.mamo.databinding.DetailsPosterBindingImpl;
import com.bradatra.android.mamo.databinding.ThemeTextsBinding;
import com.bradatra.android.mamo.databinding.AuthEmailInputBinding;
import com.bradatra.android.mamo.databinding.AuthNameInputBinding;
import com.bradatra.android.mamo.databinding.AuthPasswordInputBinding;
import com.bradatra.android.mamo.databinding.GenderSpinnerBinding;
import com.bradatra.android.mamo.databinding.YearOfBirthSpinnerBinding;
import com.bradatra.android.mamo.databinding.OnboardingTermsBinding;
import com.bradatra.android.mamo.databinding.PlayerSeekOverlayBinding;
import com.bradatra.android.mamo.databinding.SignInBinding;
import com.bradatra.android.mamo.databinding.SingleTextBinding;
import com.bradatra.android.mamo.databinding.ErrorRetryBinding;
import com.bradatra.android.mamo.databinding.VodListItemBinding;
import com.bradatra.android.mamo.databinding.ContinueWatchingItemBinding;
import com.bradatra.android.mamo.databinding.PosterItemBinding;
import com.bradatra.android.mamo.databinding.FeaturedItemBinding;
import com.bradatra.android.mamo.databinding.FeaturedBackgroundBinding;
import com.bradatra.android.mamo.databinding.ContentListFragmentBinding;
import com.bradatra.android.mamo.databinding.GenreBrowseItemBinding;
import com.bradatra.android.mamo.databinding.GenreItemBinding;
import com.bradatra.android.mamo.databinding.GenreListItemBinding;
import com.bradatra.android.mamo.databinding.GenreSectionHeaderBinding;
import com.bradatra.android.mamo.databinding.ContentTextBindingImpl;
import com.bradatra.android.mamo.databinding.ContentImageBindingImpl;
import com.bradatra.android.mamo.databinding.ProductCardBindingImpl;
import com.bradatra.android.mamo.databinding.ImageOnlyBindingImpl;
import com.bradatra.android.mamo.databinding.PlainBindingImpl;
import com.bradatra.android.mamo.databinding.TitleTextBindingImpl2;
import com.bradatra.android.mamo.databinding.CircleLogoTextBindingImpl;
import com.bradatra.android.mamo.databinding.LabelBindingImpl;
import com.bradatra.android.mamo.databinding.SearchResultBindingImpl;
import com.bradatra.android.mamo.databinding.SixteenNineBindingImpl;
import com.bradatra.android.mamo.databinding.VodListItemBinding2;
import com.bradatra.android.mamo.databinding.RowStartPageSeeAllItemsBinding;
import com.bradatra.android.mamo.databinding.RowStartPageCardBinding;
import com.bradatra.android.mamo.databinding.RowStartPageCardHeaderBinding;
import com.bradatra.android.mamo.databinding.RowStartPageCardHeaderContentBinding;
import com.bradatra.android.mamo.databinding.RowStartPageCardSeeAllBinding;
import com.bradatra.android.mamo.databinding.RowStartPageItemSeeAllHeaderBinding;
import com.bradatra.android.mamo.databinding.StartPageRowLoadingBinding;
import com.bradatra.android.mamo.databinding.RowStartPageFavouritesHeaderBinding;
import com.bradatra.android.mamo.databinding.ImageTextRowBinding;
import com.bradatra.android.mamo.databinding.RowStartPageFavouritesHeaderBinding2;
import com.bradatra.android.mamo.databinding.RowStartPageCardBinding2;
import com.bradatra.android.mamo.databinding.StartPageRowBinding;
import com.bradatra.android.mamo.databinding.StartPageRowWithHeaderBinding;
import com.bradatra.android.mamo.databinding.RowStartPageSeeAllHeaderBinding;
import com.bradatra.android.mamo.databinding.RowStartPageSeeAllHeaderContentBinding;
import com.bradatra.android.mamo.databinding.UpcomingRowBinding;
import com.bradatra.android.mamo.databinding.CircleLogoCardBinding;
import com.bradatra.android.mamo.databinding.VodListItemBinding3;
import com.bradatra.android.mamo.databinding.WatchlistItemBinding;
import com.bradatra.android.mamo.databinding.SeeAllItemsBinding;
import com.bradatra.android.mamo.databinding.ModuleErrorBinding;
import com.bradatra.android.mamo.databinding.TabItemBinding;
import com.bradatra.android.mamo.databinding.ScheduleItemBinding;
import com.bradatra.android.mamo.databinding.ColoredTextBinding;
import com.bradatra.android.mamo.databinding.FloatingActionItemBinding;
import com.bradatra.android.mamo.databinding.NextEpisodeOverlayBinding;
import com.bradatra.android.mamo.databinding.PosterBinding;
import com.bradatra.android.mamo.databinding.PlayerErrorBinding;
import com.bradatra.android.mamo.databinding.QualityButtonsBinding;
import com.bradatra.android.mamo.databinding.PlayerControllerBinding;
import com.bradatra.android.mamo.databinding.ZoomPlayerControllerBinding;
import com.bradatra.android.mamo.databinding.ZappingRecyclerBinding;
import com.bradatra.android.mamo.databinding.ErrorLayoutBinding;
import com.bradatra.android.mamo.databinding.CheckBoxBinding;
import com.bradatra.android.mamo.databinding.ShareSectionBinding;
import com.bradatra.android.mamo.databinding.ViewableTrailerActionBinding;
import com.bradatra.android.mamo.databinding.ViewableWatchlistActionBinding;
import com.bradatra.android.mamo.databinding.ViewableActionsSectionImplBinding;
import com.bradatra.android.mamo.databinding.AuthPromptBinding;
import com.bradatra.android.mamo.databinding.ViewableRequestBinding;
import com.bradatra.android.mamo.databinding.HeaderBinding;
import com.bradatra.android.mamo.databinding.ViewableMoreActionsBinding;
import com.bradatra.android.mamo.databinding.ViewableSimpleMetadataPosterBinding;
import com.bradatra.android.mamo.databinding.ViewableSimpleMetadataBinding;
import com.bradatra.android.mamo.databinding.ExtraInfoLayoutBinding;
import com.bradatra.android.mamo.databinding.SeasonPickerBinding;
import com.bradatra.android.mamo.databinding.TvScheduleBinding;
import com.bradatra.android.mamo.databinding.RadioGroupBinding;
import com.bradatra.android.mamo.databinding.ViewableToolbarBinding;
import com.bradatra.android.mamo.databinding.ExtraInfoHolderBinding;
import com.bradatra.android.mamo.databinding.EpisodeDetailsBinding;
import com.bradatra.android.mamo.databinding.ViewableActionsBinding;
import com.bradatra.android.mamo.databinding.ContentFrameBinding;
import com.bradatra.android.mamo.databinding.ItemListBinding;
import com.bradatra.android.mamo.databinding.OnboardingBinding;
import com.bradatra.android.mamo.databinding.PlayerBinding2;
import com.bradatra.android.mamo.databinding.ToolbarContainerBinding;
import com.bradatra.android.mamo.databinding.ToolbarHolderBinding;
import com.bradatra.android.mamo.databinding.SignupBinding;
import com.bradatra.android.mamo.databinding.ViewableBinding;
import com.bradatra.android.mamo.databinding.ForgotPasswordBinding2;
import com.bradatra.android.mamo.databinding.GenreBrowseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and overrides both getDataBinder lookups and
 * collectDependencies. The class has no instance fields, so every instance answers the same way,
 * and all lookups go through the static table below. Results come in three kinds. A layout id
 * absent from the table yields null. A mapped layout with a missing tag throws RuntimeException. A
 * mapped layout with a tag that matches none of its variants throws IllegalArgumentException.
 * Callers can therefore treat null as "not handled here" and an exception as a mismatch between a
 * known layout and the view they passed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Translates R.layout ids, which are arbitrary ints, into the small consecutive numbers 1 to
     * 142 that the switch statements test. The initial capacity of 142 equals the number of put
     * calls in the static block, so the backing arrays do not need to grow while the table is
     * filled. SparseIntArray.get returns 0 for a key it does not hold. For that reason 0 is never
     * assigned as an internal number, and both lookups treat a result of 0 as "not mapped" by
     * testing for a value above 0.
     */
    private static final SparseIntArray LAYOUT_TO_INTERNAL_ID = new SparseIntArray(142);

    static {
        // Entries run in alphabetical order of layout name, with numbers assigned consecutively
        // from 1. Each number must match the case label that handles the layout in the helper
        // method covering its range. For array-root layouts it must also match the case in the
        // View[] overload. If one entry is renumbered without moving its case, a view of that
        // layout is sent to another layout's case, where its tag fails the comparison and an
        // IllegalArgumentException follows. Adding an entry beyond 142 also needs a case in the
        // helper that covers the new number's block.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_bottom_navigation, 1);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_channel_picker, 2);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_content_list, 3);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_forgot_password, 4);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_genre_browse, 5);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_iap_product_details, 6);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_item_list, 7);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_new_authentication, 8);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_player, 9);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_search, 10);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_settings, 11);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_single_fragment, 12);
        // activity_viewable_view receives number 13, and its case accepts two tags, one from the
        // default layout folder and one from the landscape folder, each bound to a different
        // class. Both resource variants share this single R.layout id, so the table holds just one
        // entry for them. The choice between the two binding classes is made later from the tag on
        // the inflated root.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_viewable_view, 13);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_webview, 14);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.activity_welcome, 15);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.ads_overlay, 16);
        // Number 17 (auth_above_input) is the first of seven layouts whose binding classes are
        // constructed from an array of root views; the others are 19, 26, 68, 69, 108 and 111.
        // These seven numbers appear both in the helper switches, where one view is wrapped into
        // an array, and in the View[] overload of getDataBinder. Both places must change together
        // if any of the seven is renumbered.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_above_input, 17);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_activity, 18);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_below_input, 19);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_checkbox_input_layout, 20);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_forgot_password_lable, 21);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_login_identifier_lable, 22);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_picker_input_layout, 23);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_signin_providers, 24);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.auth_text_input_layout, 25);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.authentication_have_an_account, 26);
        // channel_picker_top, number 27, also exists in the sw600dp resource folder, which Android
        // picks on screens whose smallest width is at least 600dp. Its case maps that tag to a
        // different binding class from the default folder's, so the same layout id can yield
        // either of two types.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.channel_picker_top, 27);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.circle_logo_layout, 28);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.circle_logo_layout_light, 29);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.details_header_metadata, 30);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_audio_subtitle_track_picker, 31);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_email_input, 32);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_picker, 33);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_picker_row, 34);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_promo_banner, 35);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.dialog_register_terms, 36);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_epg, 37);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_iap_product_details, 38);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_player, 39);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_search, 40);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_settings, 41);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_start_page, 42);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.fragment_subscriptions, 43);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_ads_skip_button, 44);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_channel_picker_footer, 45);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_details_info_description_tv, 46);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_details_info_live_thumb, 47);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_featured_metadata, 48);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_overlay_prompt, 49);
        // Number 50 is the last one the first helper serves: (50 - 1) / 50 is 49 / 50, which
        // integer division truncates to 0. Moving this entry to a higher number would move it to
        // the second helper, which has no case for it.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_parental_control, 50);
        // Number 51 starts the second helper's block, because (51 - 1) / 50 is exactly 1. Its case
        // therefore sits in bindingForIds51To100, not in the first helper.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_search_filter, 51);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_search_history, 52);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_search_input, 53);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_search_results, 54);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_settings_section_about, 55);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_settings_section_general, 56);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_settings_section_help, 57);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_settings_section_iap, 58);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_settings_section_parental_control, 59);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_toolbar, 60);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_vod_info_thumb, 61);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.layout_vod_info_top_text, 62);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.mamo_input_email_layout, 63);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.mamo_input_name_layout, 64);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.mamo_input_password_layout, 65);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.mamo_input_spinner_gender_layout, 66);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.mamo_input_year_of_birth_layout, 67);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.onboarding_terms_and_condition, 68);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.player_overlay_seek_controls_layout, 69);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.register_activity, 70);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.register_spinner_item, 71);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.retry_layout, 72);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_continue_watching_list_recycler_item, 73);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_continue_watching_startpage_recycler_item, 74);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_external_link, 75);
        // row_featured_item, number 76, has a landscape variant as well as the default. Its case
        // in the second helper checks the landscape tag before the default tag and gives each one
        // its own binding class.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_featured_item, 76);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_genre_browse_item, 77);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_genre_item, 78);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_genre_list_item, 79);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_genre_section_header, 80);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_package, 81);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_player_zapping_item, 82);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_product, 83);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_product_details_channel_iv, 84);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_product_usp, 85);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_search_history_item, 86);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_search_result_channel, 87);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_search_result_header, 88);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_search_result_item, 89);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_sixteennine_item, 90);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_sixteennine_list_recycler_item, 91);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_sixteennine_see_all_item, 92);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_card, 93);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_card_content, 94);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_card_header, 95);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_card_see_all, 96);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_card_see_all_content, 97);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_feature, 98);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_favourites, 99);
        // Number 100 is the last value routed to the second helper: (100 - 1) / 50 is 99 / 50,
        // which truncates to 1.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_favourites_header_content, 100);
        // Number 101 begins the third block: (101 - 1) / 50 is 100 / 50 = 2, so its case lives in
        // bindingForIds101To142.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_favourites_header_top_bar, 101);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_live_channels, 102);
        // row_start_page_item_refresh_section, number 103, has a variant in the v21 folder, which
        // Android uses on API level 21 and above, besides the default folder. The case chooses
        // between two binding classes by which of the two tags the root carries.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_refresh_section, 103);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_see_all_header, 104);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_start_page_item_see_all_header_content, 105);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_upcomming_item, 106);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_vod_item, 107);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_vod_list_recycler_item_base, 108);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_watchlist_recycler_item, 109);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.row_watchlist_see_all_item, 110);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.start_page_card_loading_view, 111);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.tab_root_navigation, 112);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.tv_schedule_broadcast_row, 113);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_clickable_cast, 114);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_floating_action_item, 115);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_next_episode_overlay, 116);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_controls, 117);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_error, 118);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_media_selection, 119);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_overlay, 120);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_overlay_fullscreen, 121);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_player_zapping, 122);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_request, 123);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.view_search_filter_breadcrumb, 124);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_action_share_section, 125);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_action_trailer_section, 126);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_action_watchlist_section, 127);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_actions_section, 128);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_auth_blocker_section, 129);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_content, 130);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_header_image_section, 131);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_more_actions_section, 132);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_simple_metadata_poster_view, 133);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_simple_metadata_section, 134);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_tab_about, 135);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_tab_episode, 136);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_tab_tv_schedule, 137);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_tabs_section, 138);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_toolbar, 139);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_view_about_tab_extra_info, 140);
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.viewable_view_show_episode_row, 141);
        // 142 is the highest number assigned, and (142 - 1) / 50 = 2 sends it to the third helper.
        // Numbers 143 to 150 would also compute group 2 but have no case there, so they would get
        // null. Number 151 would compute group 3, which the dispatch switch does not handle, and
        // would also get null.
        LAYOUT_TO_INTERNAL_ID.put(com.bradatra.aliceoid.R.layout.vod_details_watchlist_and_download, 142);
    }

    /**
     * Builds the binding for internal numbers 1 to 50 and is called only from the single-view
     * getDataBinder, after that method has made sure the tag is not null. Each case compares the
     * tag with the exact string expected for that layout: the resource folder, a slash, the layout
     * name and the suffix _0. On a match it constructs the binding from the component and the
     * view. The comparison is written as literal.equals(tag), so a tag that is not a String never
     * matches. A tag differing only in letter case never matches either, and such a tag ends in
     * the case's IllegalArgumentException.
     */
    private final ViewDataBinding bindingForIds1To50(final DataBindingComponent bindable, final View view, final int internalId, final Object tag) {
        switch (internalId) {
            // The classes in cases 1 and 2 are written with their full package name because they
            // are not among the imports. The object constructed is the same as it would be with an
            // import.
            case 1:
                if ("layout/activity_bottom_navigation_0".equals(tag)) {
                    return new com.bradatra.android.mamo.databinding.MainScreenBinding(bindable, view);
                }
                // The throw ends the case, so control never falls through into case 2 despite the
                // lack of a break. Every case in the three helpers ends in either a return or a
                // throw. The message names the layout and appends the received tag through string
                // concatenation, so any object's toString appears in the text.
                throw new IllegalArgumentException("The tag for activity_bottom_navigation is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_channel_picker_0".equals(tag)) {
                    return new com.bradatra.android.mamo.databinding.ChannelPickerBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_channel_picker is invalid. Received: " + tag);
            // The class each case constructs does not follow from the layout's name. Here
            // activity_content_list yields ContentListFragmentBinding, and case 6 gives
            // activity_iap_product_details a ContentFrameBinding. To find or change the binding
            // type for a layout, read its case rather than deriving a class name from the layout
            // name.
            case 3:
                if ("layout/activity_content_list_0".equals(tag)) {
                    return new ContentListFragmentBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_content_list is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ForgotPasswordBinding2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_genre_browse_0".equals(tag)) {
                    return new GenreBrowseBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_genre_browse is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_iap_product_details_0".equals(tag)) {
                    return new ContentFrameBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_iap_product_details is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_item_list_0".equals(tag)) {
                    return new ItemListBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_item_list is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_new_authentication_0".equals(tag)) {
                    return new OnboardingBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_authentication is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_player_0".equals(tag)) {
                    return new PlayerBinding2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_search_0".equals(tag)) {
                    return new ToolbarContainerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ToolbarHolderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_single_fragment_0".equals(tag)) {
                    return new SignupBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_fragment is invalid. Received: " + tag);
            // Two tags are accepted here, landscape first and default second. Because both tests
            // are exact string matches, at most one can succeed, and their order does not change
            // the result. Example: a root inflated from the landscape folder carries
            // layout-land/activity_viewable_view_0 and gets ViewableActivityBinding. The default
            // file carries layout/activity_viewable_view_0 and gets ViewableBinding. A tag from
            // any other folder reaches the throw.
            case 13:
                if ("layout-land/activity_viewable_view_0".equals(tag)) {
                    return new ViewableActivityBinding(bindable, view);
                }
                if ("layout/activity_viewable_view_0".equals(tag)) {
                    return new ViewableBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_viewable_view is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_webview_0".equals(tag)) {
                    return new WebRequestViewBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new WelcomeViewBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 16:
                if ("layout/ads_overlay_0".equals(tag)) {
                    return new AdsOverlayViewBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for ads_overlay is invalid. Received: " + tag);
            // AuthAboveInputBinding is constructed from an array of root views, so the single
            // inflated root is wrapped in a one-element array here. The View[] overload builds the
            // same class directly from the caller's array, so both entry points produce the same
            // binding type for auth_above_input.
            case 17:
                if ("layout/auth_above_input_0".equals(tag)) {
                    return new AuthAboveInputBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for auth_above_input is invalid. Received: " + tag);
            case 18:
                if ("layout/auth_activity_0".equals(tag)) {
                    return new LoginFormBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_activity is invalid. Received: " + tag);
            // LoginButtonsBinding, like case 17, takes an array of views, and this path hands it
            // exactly one element. A caller with several roots for auth_below_input must use the
            // View[] overload to pass them all.
            case 19:
                if ("layout/auth_below_input_0".equals(tag)) {
                    return new LoginButtonsBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for auth_below_input is invalid. Received: " + tag);
            case 20:
                if ("layout/auth_checkbox_input_layout_0".equals(tag)) {
                    return new CheckboxErrorBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_checkbox_input_layout is invalid. Received: " + tag);
            case 21:
                if ("layout/auth_forgot_password_lable_0".equals(tag)) {
                    return new ForgotPasswordBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_forgot_password_lable is invalid. Received: " + tag);
            case 22:
                if ("layout/auth_login_identifier_lable_0".equals(tag)) {
                    return new AuthPickerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_login_identifier_lable is invalid. Received: " + tag);
            case 23:
                if ("layout/auth_picker_input_layout_0".equals(tag)) {
                    return new AuthPickerLayoutBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_picker_input_layout is invalid. Received: " + tag);
            case 24:
                if ("layout/auth_signin_providers_0".equals(tag)) {
                    return new SignInProvidersBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_signin_providers is invalid. Received: " + tag);
            case 25:
                if ("layout/auth_text_input_layout_0".equals(tag)) {
                    return new InputBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for auth_text_input_layout is invalid. Received: " + tag);
            // authentication_have_an_account is another array-root layout. Its single view is
            // wrapped in a one-element array just as in cases 17 and 19, and case 26 of the View[]
            // overload accepts the same tag.
            case 26:
                if ("layout/authentication_have_an_account_0".equals(tag)) {
                    return new UnderlineButtonBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for authentication_have_an_account is invalid. Received: " + tag);
            // The sw600dp tag is tested first and yields ChannelPickerTabHeaderBinding, and the
            // default tag yields ChannelPickerHeaderBinding. Code receiving the result can tell
            // the two screen-width variants apart by the binding's runtime class.
            case 27:
                if ("layout-sw600dp/channel_picker_top_0".equals(tag)) {
                    return new ChannelPickerTabHeaderBinding(bindable, view);
                }
                if ("layout/channel_picker_top_0".equals(tag)) {
                    return new ChannelPickerHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for channel_picker_top is invalid. Received: " + tag);
            case 28:
                if ("layout/circle_logo_layout_0".equals(tag)) {
                    return new LogoBackgroundBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for circle_logo_layout is invalid. Received: " + tag);
            case 29:
                if ("layout/circle_logo_layout_light_0".equals(tag)) {
                    return new ChannelLogoBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for circle_logo_layout_light is invalid. Received: " + tag);
            case 30:
                if ("layout/details_header_metadata_0".equals(tag)) {
                    return new PlayerLiveIndicatorBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for details_header_metadata is invalid. Received: " + tag);
            case 31:
                if ("layout/dialog_audio_subtitle_track_picker_0".equals(tag)) {
                    return new TrackPickerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_audio_subtitle_track_picker is invalid. Received: " + tag);
            case 32:
                if ("layout/dialog_email_input_0".equals(tag)) {
                    return new EmailDialogBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_email_input is invalid. Received: " + tag);
            case 33:
                if ("layout/dialog_picker_0".equals(tag)) {
                    return new DialogPickerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
            case 34:
                if ("layout/dialog_picker_row_0".equals(tag)) {
                    return new TextPairBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_picker_row is invalid. Received: " + tag);
            case 35:
                if ("layout/dialog_promo_banner_0".equals(tag)) {
                    return new PromoBannerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_promo_banner is invalid. Received: " + tag);
            // From case 36 on, most classes in this helper carry an Impl suffix. Each case still
            // passes the same two arguments, the component and the single view, so the calling
            // convention does not change with the suffix.
            case 36:
                if ("layout/dialog_register_terms_0".equals(tag)) {
                    return new TermsDialogBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for dialog_register_terms is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_epg_0".equals(tag)) {
                    return new EpgFragmentBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_iap_product_details_0".equals(tag)) {
                    return new ProductDetailsBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_iap_product_details is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_player_0".equals(tag)) {
                    return new PlayerBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_search_0".equals(tag)) {
                    return new SearchBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new SettingsBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_start_page_0".equals(tag)) {
                    return new StartPageBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start_page is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_subscriptions_0".equals(tag)) {
                    return new SubscriptionBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
            case 44:
                if ("layout/layout_ads_skip_button_0".equals(tag)) {
                    return new SkipLabelBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_ads_skip_button is invalid. Received: " + tag);
            case 45:
                if ("layout/layout_channel_picker_footer_0".equals(tag)) {
                    return new ChannelPickerTopBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_channel_picker_footer is invalid. Received: " + tag);
            case 46:
                if ("layout/layout_details_info_description_tv_0".equals(tag)) {
                    return new TitleTextBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_details_info_description_tv is invalid. Received: " + tag);
            case 47:
                if ("layout/layout_details_info_live_thumb_0".equals(tag)) {
                    return new CircleLogoContainerBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_details_info_live_thumb is invalid. Received: " + tag);
            case 48:
                if ("layout/layout_featured_metadata_0".equals(tag)) {
                    return new ImageTextBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_featured_metadata is invalid. Received: " + tag);
            case 49:
                if ("layout/layout_overlay_prompt_0".equals(tag)) {
                    return new IapOverlayBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_overlay_prompt is invalid. Received: " + tag);
            // Case 50 is the last label this switch handles, matching the upper end of the block
            // that the dispatch computes as group 0.
            case 50:
                if ("layout/layout_parental_control_0".equals(tag)) {
                    return new PinCodeBindingImpl(bindable, view);
                }
                // After the throw for case 50 the switch ends. Every number from 1 to 50 has a
                // case above, so the return below runs only for a number outside that block.
                throw new IllegalArgumentException("The tag for layout_parental_control is invalid. Received: " + tag);
        }
        // Reached only when internalId has no case in this switch. The dispatch in getDataBinder
        // sends only numbers 1 to 50 here, and each of those has a case, so with the current table
        // this line does not run.
        return null;
    }

    /**
     * Builds the binding for internal numbers 51 to 100, following the same pattern as the first
     * helper. It compares the exact expected tag and constructs on a match. On a mismatch it
     * throws IllegalArgumentException naming the layout. The caller has already rejected a null
     * tag, and it routes here only numbers whose (internalId - 1) / 50 equals 1.
     */
    private final ViewDataBinding bindingForIds51To100(final DataBindingComponent bindable, final View view, final int internalId, final Object tag) {
        switch (internalId) {
            // Case 51 opens this helper's range, which is why it sits here and not in
            // bindingForIds1To50; 50 / 50 computes group 1.
            case 51:
                if ("layout/layout_search_filter_0".equals(tag)) {
                    return new SearchFiltersBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_filter is invalid. Received: " + tag);
            case 52:
                if ("layout/layout_search_history_0".equals(tag)) {
                    return new SearchHistoryBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_history is invalid. Received: " + tag);
            case 53:
                if ("layout/layout_search_input_0".equals(tag)) {
                    return new SearchHintBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_input is invalid. Received: " + tag);
            case 54:
                if ("layout/layout_search_results_0".equals(tag)) {
                    return new SearchResultsBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_results is invalid. Received: " + tag);
            case 55:
                if ("layout/layout_settings_section_about_0".equals(tag)) {
                    return new SettingsAboutBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_section_about is invalid. Received: " + tag);
            case 56:
                if ("layout/layout_settings_section_general_0".equals(tag)) {
                    return new SettingsGeneralBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_section_general is invalid. Received: " + tag);
            case 57:
                if ("layout/layout_settings_section_help_0".equals(tag)) {
                    return new SettingsHelpBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_section_help is invalid. Received: " + tag);
            case 58:
                if ("layout/layout_settings_section_iap_0".equals(tag)) {
                    return new SettingsIapBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_section_iap is invalid. Received: " + tag);
            case 59:
                if ("layout/layout_settings_section_parental_control_0".equals(tag)) {
                    return new ParentalControlBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_section_parental_control is invalid. Received: " + tag);
            case 60:
                if ("layout/layout_toolbar_0".equals(tag)) {
                    return new ToolbarBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            case 61:
                if ("layout/layout_vod_info_thumb_0".equals(tag)) {
                    return new DetailsPosterBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_vod_info_thumb is invalid. Received: " + tag);
            case 62:
                if ("layout/layout_vod_info_top_text_0".equals(tag)) {
                    return new ThemeTextsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for layout_vod_info_top_text is invalid. Received: " + tag);
            case 63:
                if ("layout/mamo_input_email_layout_0".equals(tag)) {
                    return new AuthEmailInputBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for mamo_input_email_layout is invalid. Received: " + tag);
            case 64:
                if ("layout/mamo_input_name_layout_0".equals(tag)) {
                    return new AuthNameInputBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for mamo_input_name_layout is invalid. Received: " + tag);
            case 65:
                if ("layout/mamo_input_password_layout_0".equals(tag)) {
                    return new AuthPasswordInputBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for mamo_input_password_layout is invalid. Received: " + tag);
            case 66:
                if ("layout/mamo_input_spinner_gender_layout_0".equals(tag)) {
                    return new GenderSpinnerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for mamo_input_spinner_gender_layout is invalid. Received: " + tag);
            case 67:
                if ("layout/mamo_input_year_of_birth_layout_0".equals(tag)) {
                    return new YearOfBirthSpinnerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for mamo_input_year_of_birth_layout is invalid. Received: " + tag);
            // onboarding_terms_and_condition, number 68, is one of the array-root layouts.
            // OnboardingTermsBinding receives a one-element array built from the single view, and
            // the View[] overload's case 68 accepts the same tag with the caller's full array.
            case 68:
                if ("layout/onboarding_terms_and_condition_0".equals(tag)) {
                    return new OnboardingTermsBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for onboarding_terms_and_condition is invalid. Received: " + tag);
            // PlayerSeekOverlayBinding is also constructed from an array. This path supplies one
            // element, and case 69 of the View[] overload supplies however many roots the caller
            // passes, after checking only the first root's tag.
            case 69:
                if ("layout/player_overlay_seek_controls_layout_0".equals(tag)) {
                    return new PlayerSeekOverlayBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for player_overlay_seek_controls_layout is invalid. Received: " + tag);
            case 70:
                if ("layout/register_activity_0".equals(tag)) {
                    return new SignInBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for register_activity is invalid. Received: " + tag);
            case 71:
                if ("layout/register_spinner_item_0".equals(tag)) {
                    return new SingleTextBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for register_spinner_item is invalid. Received: " + tag);
            case 72:
                if ("layout/retry_layout_0".equals(tag)) {
                    return new ErrorRetryBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for retry_layout is invalid. Received: " + tag);
            // Two continue-watching layouts, 73 and 74, map to different binding classes,
            // VodListItemBinding and ContinueWatchingItemBinding. Their tags differ only in the
            // middle of the name, so each case matches just its own layout.
            case 73:
                if ("layout/row_continue_watching_list_recycler_item_0".equals(tag)) {
                    return new VodListItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_continue_watching_list_recycler_item is invalid. Received: " + tag);
            case 74:
                if ("layout/row_continue_watching_startpage_recycler_item_0".equals(tag)) {
                    return new ContinueWatchingItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_continue_watching_startpage_recycler_item is invalid. Received: " + tag);
            case 75:
                if ("layout/row_external_link_0".equals(tag)) {
                    return new PosterItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_external_link is invalid. Received: " + tag);
            // As in case 13, the landscape tag for row_featured_item is checked before the default
            // one. The landscape variant produces FeaturedBackgroundBinding and the default
            // produces FeaturedItemBinding, so code using the result should not assume one type
            // for this layout.
            case 76:
                if ("layout-land/row_featured_item_0".equals(tag)) {
                    return new FeaturedBackgroundBinding(bindable, view);
                }
                if ("layout/row_featured_item_0".equals(tag)) {
                    return new FeaturedItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_featured_item is invalid. Received: " + tag);
            case 77:
                if ("layout/row_genre_browse_item_0".equals(tag)) {
                    return new GenreBrowseItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_genre_browse_item is invalid. Received: " + tag);
            case 78:
                if ("layout/row_genre_item_0".equals(tag)) {
                    return new GenreItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_genre_item is invalid. Received: " + tag);
            case 79:
                if ("layout/row_genre_list_item_0".equals(tag)) {
                    return new GenreListItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_genre_list_item is invalid. Received: " + tag);
            case 80:
                if ("layout/row_genre_section_header_0".equals(tag)) {
                    return new GenreSectionHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_genre_section_header is invalid. Received: " + tag);
            case 81:
                if ("layout/row_package_0".equals(tag)) {
                    return new ContentTextBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_package is invalid. Received: " + tag);
            case 82:
                if ("layout/row_player_zapping_item_0".equals(tag)) {
                    return new ContentImageBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_player_zapping_item is invalid. Received: " + tag);
            case 83:
                if ("layout/row_product_0".equals(tag)) {
                    return new ProductCardBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_product is invalid. Received: " + tag);
            case 84:
                if ("layout/row_product_details_channel_iv_0".equals(tag)) {
                    return new ImageOnlyBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_product_details_channel_iv is invalid. Received: " + tag);
            case 85:
                if ("layout/row_product_usp_0".equals(tag)) {
                    return new PlainBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_product_usp is invalid. Received: " + tag);
            case 86:
                if ("layout/row_search_history_item_0".equals(tag)) {
                    return new TitleTextBindingImpl2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_search_history_item is invalid. Received: " + tag);
            case 87:
                if ("layout/row_search_result_channel_0".equals(tag)) {
                    return new CircleLogoTextBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_search_result_channel is invalid. Received: " + tag);
            case 88:
                if ("layout/row_search_result_header_0".equals(tag)) {
                    return new LabelBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_search_result_header is invalid. Received: " + tag);
            case 89:
                if ("layout/row_search_result_item_0".equals(tag)) {
                    return new SearchResultBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_search_result_item is invalid. Received: " + tag);
            case 90:
                if ("layout/row_sixteennine_item_0".equals(tag)) {
                    return new SixteenNineBindingImpl(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_sixteennine_item is invalid. Received: " + tag);
            case 91:
                if ("layout/row_sixteennine_list_recycler_item_0".equals(tag)) {
                    return new VodListItemBinding2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_sixteennine_list_recycler_item is invalid. Received: " + tag);
            case 92:
                if ("layout/row_sixteennine_see_all_item_0".equals(tag)) {
                    return new RowStartPageSeeAllItemsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_sixteennine_see_all_item is invalid. Received: " + tag);
            case 93:
                if ("layout/row_start_page_card_0".equals(tag)) {
                    return new RowStartPageCardBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_card is invalid. Received: " + tag);
            case 94:
                if ("layout/row_start_page_card_content_0".equals(tag)) {
                    return new RowStartPageCardHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_card_content is invalid. Received: " + tag);
            case 95:
                if ("layout/row_start_page_card_header_0".equals(tag)) {
                    return new RowStartPageCardHeaderContentBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_card_header is invalid. Received: " + tag);
            case 96:
                if ("layout/row_start_page_card_see_all_0".equals(tag)) {
                    return new RowStartPageCardSeeAllBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_card_see_all is invalid. Received: " + tag);
            case 97:
                if ("layout/row_start_page_card_see_all_content_0".equals(tag)) {
                    return new RowStartPageItemSeeAllHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_card_see_all_content is invalid. Received: " + tag);
            case 98:
                if ("layout/row_start_page_feature_0".equals(tag)) {
                    return new StartPageRowLoadingBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_feature is invalid. Received: " + tag);
            case 99:
                if ("layout/row_start_page_item_favourites_0".equals(tag)) {
                    return new RowStartPageFavouritesHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_favourites is invalid. Received: " + tag);
            // Case 100 is the last label in this switch, matching the upper end of the block that
            // the dispatch computes as group 1.
            case 100:
                if ("layout/row_start_page_item_favourites_header_content_0".equals(tag)) {
                    return new ImageTextRowBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_favourites_header_content is invalid. Received: " + tag);
        }
        // Reached only for a number with no case in this switch. The dispatch sends only 51 to 100
        // here and each has a case, so with the current table this line does not run.
        return null;
    }

    /**
     * Builds the binding for internal numbers 101 to 142, again by exact tag comparison,
     * construction on a match and IllegalArgumentException on a mismatch. The dispatch sends every
     * number from 101 to 150 here, because (internalId - 1) / 50 equals 2 across that span. Only
     * 101 to 142 have cases, so the remaining numbers would fall through to the final null.
     */
    private final ViewDataBinding bindingForIds101To142(final DataBindingComponent bindable, final View view, final int internalId, final Object tag) {
        switch (internalId) {
            // Case 101 opens the third block: 100 / 50 computes group 2.
            // RowStartPageFavouritesHeaderBinding2 is a separate class from the
            // RowStartPageFavouritesHeaderBinding built in case 99.
            case 101:
                if ("layout/row_start_page_item_favourites_header_top_bar_0".equals(tag)) {
                    return new RowStartPageFavouritesHeaderBinding2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_favourites_header_top_bar is invalid. Received: " + tag);
            case 102:
                if ("layout/row_start_page_item_live_channels_0".equals(tag)) {
                    return new RowStartPageCardBinding2(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_live_channels is invalid. Received: " + tag);
            // The v21 tag is tested first and yields StartPageRowBinding; the default tag yields
            // StartPageRowWithHeaderBinding. Which one a view carries depends on the folder
            // Android loaded the layout from, so the same layout id can produce either class.
            case 103:
                if ("layout-v21/row_start_page_item_refresh_section_0".equals(tag)) {
                    return new StartPageRowBinding(bindable, view);
                }
                if ("layout/row_start_page_item_refresh_section_0".equals(tag)) {
                    return new StartPageRowWithHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_refresh_section is invalid. Received: " + tag);
            case 104:
                if ("layout/row_start_page_item_see_all_header_0".equals(tag)) {
                    return new RowStartPageSeeAllHeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_see_all_header is invalid. Received: " + tag);
            case 105:
                if ("layout/row_start_page_item_see_all_header_content_0".equals(tag)) {
                    return new RowStartPageSeeAllHeaderContentBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_start_page_item_see_all_header_content is invalid. Received: " + tag);
            case 106:
                if ("layout/row_upcomming_item_0".equals(tag)) {
                    return new UpcomingRowBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_upcomming_item is invalid. Received: " + tag);
            case 107:
                if ("layout/row_vod_item_0".equals(tag)) {
                    return new CircleLogoCardBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_vod_item is invalid. Received: " + tag);
            // row_vod_list_recycler_item_base, number 108, is an array-root layout.
            // VodListItemBinding3 gets the single view wrapped in a one-element array here, and
            // case 108 of the View[] overload builds it from the caller's array.
            case 108:
                if ("layout/row_vod_list_recycler_item_base_0".equals(tag)) {
                    return new VodListItemBinding3(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for row_vod_list_recycler_item_base is invalid. Received: " + tag);
            case 109:
                if ("layout/row_watchlist_recycler_item_0".equals(tag)) {
                    return new WatchlistItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_watchlist_recycler_item is invalid. Received: " + tag);
            case 110:
                if ("layout/row_watchlist_see_all_item_0".equals(tag)) {
                    return new SeeAllItemsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for row_watchlist_see_all_item is invalid. Received: " + tag);
            // start_page_card_loading_view, number 111, is the last of the seven array-root
            // layouts. ModuleErrorBinding is constructed from a one-element array here, and the
            // View[] overload's case 111 builds it from the full array.
            case 111:
                if ("layout/start_page_card_loading_view_0".equals(tag)) {
                    return new ModuleErrorBinding(bindable, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for start_page_card_loading_view is invalid. Received: " + tag);
            case 112:
                if ("layout/tab_root_navigation_0".equals(tag)) {
                    return new TabItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for tab_root_navigation is invalid. Received: " + tag);
            case 113:
                if ("layout/tv_schedule_broadcast_row_0".equals(tag)) {
                    return new ScheduleItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for tv_schedule_broadcast_row is invalid. Received: " + tag);
            case 114:
                if ("layout/view_clickable_cast_0".equals(tag)) {
                    return new ColoredTextBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_clickable_cast is invalid. Received: " + tag);
            case 115:
                if ("layout/view_floating_action_item_0".equals(tag)) {
                    return new FloatingActionItemBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_floating_action_item is invalid. Received: " + tag);
            case 116:
                if ("layout/view_next_episode_overlay_0".equals(tag)) {
                    return new NextEpisodeOverlayBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_next_episode_overlay is invalid. Received: " + tag);
            // view_player_controls yields PosterBinding, and view_player_overlay, case 120, yields
            // PlayerControllerBinding. As elsewhere, the type returned for a layout is whatever
            // its case constructs, not what the layout name suggests.
            case 117:
                if ("layout/view_player_controls_0".equals(tag)) {
                    return new PosterBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_controls is invalid. Received: " + tag);
            case 118:
                if ("layout/view_player_error_0".equals(tag)) {
                    return new PlayerErrorBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_error is invalid. Received: " + tag);
            case 119:
                if ("layout/view_player_media_selection_0".equals(tag)) {
                    return new QualityButtonsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_media_selection is invalid. Received: " + tag);
            case 120:
                if ("layout/view_player_overlay_0".equals(tag)) {
                    return new PlayerControllerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_overlay is invalid. Received: " + tag);
            case 121:
                if ("layout/view_player_overlay_fullscreen_0".equals(tag)) {
                    return new ZoomPlayerControllerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_overlay_fullscreen is invalid. Received: " + tag);
            case 122:
                if ("layout/view_player_zapping_0".equals(tag)) {
                    return new ZappingRecyclerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_player_zapping is invalid. Received: " + tag);
            case 123:
                if ("layout/view_request_0".equals(tag)) {
                    return new ErrorLayoutBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_request is invalid. Received: " + tag);
            case 124:
                if ("layout/view_search_filter_breadcrumb_0".equals(tag)) {
                    return new CheckBoxBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for view_search_filter_breadcrumb is invalid. Received: " + tag);
            case 125:
                if ("layout/viewable_action_share_section_0".equals(tag)) {
                    return new ShareSectionBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_action_share_section is invalid. Received: " + tag);
            case 126:
                if ("layout/viewable_action_trailer_section_0".equals(tag)) {
                    return new ViewableTrailerActionBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_action_trailer_section is invalid. Received: " + tag);
            case 127:
                if ("layout/viewable_action_watchlist_section_0".equals(tag)) {
                    return new ViewableWatchlistActionBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_action_watchlist_section is invalid. Received: " + tag);
            case 128:
                if ("layout/viewable_actions_section_0".equals(tag)) {
                    return new ViewableActionsSectionImplBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_actions_section is invalid. Received: " + tag);
            case 129:
                if ("layout/viewable_auth_blocker_section_0".equals(tag)) {
                    return new AuthPromptBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_auth_blocker_section is invalid. Received: " + tag);
            case 130:
                if ("layout/viewable_content_0".equals(tag)) {
                    return new ViewableRequestBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_content is invalid. Received: " + tag);
            case 131:
                if ("layout/viewable_header_image_section_0".equals(tag)) {
                    return new HeaderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_header_image_section is invalid. Received: " + tag);
            case 132:
                if ("layout/viewable_more_actions_section_0".equals(tag)) {
                    return new ViewableMoreActionsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_more_actions_section is invalid. Received: " + tag);
            case 133:
                if ("layout/viewable_simple_metadata_poster_view_0".equals(tag)) {
                    return new ViewableSimpleMetadataPosterBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_simple_metadata_poster_view is invalid. Received: " + tag);
            case 134:
                if ("layout/viewable_simple_metadata_section_0".equals(tag)) {
                    return new ViewableSimpleMetadataBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_simple_metadata_section is invalid. Received: " + tag);
            case 135:
                if ("layout/viewable_tab_about_0".equals(tag)) {
                    return new ExtraInfoLayoutBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_tab_about is invalid. Received: " + tag);
            case 136:
                if ("layout/viewable_tab_episode_0".equals(tag)) {
                    return new SeasonPickerBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_tab_episode is invalid. Received: " + tag);
            case 137:
                if ("layout/viewable_tab_tv_schedule_0".equals(tag)) {
                    return new TvScheduleBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_tab_tv_schedule is invalid. Received: " + tag);
            case 138:
                if ("layout/viewable_tabs_section_0".equals(tag)) {
                    return new RadioGroupBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_tabs_section is invalid. Received: " + tag);
            case 139:
                if ("layout/viewable_toolbar_0".equals(tag)) {
                    return new ViewableToolbarBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_toolbar is invalid. Received: " + tag);
            case 140:
                if ("layout/viewable_view_about_tab_extra_info_0".equals(tag)) {
                    return new ExtraInfoHolderBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_view_about_tab_extra_info is invalid. Received: " + tag);
            case 141:
                if ("layout/viewable_view_show_episode_row_0".equals(tag)) {
                    return new EpisodeDetailsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for viewable_view_show_episode_row is invalid. Received: " + tag);
            // Case 142 is the highest number in the table and the last label here. A layout added
            // with number 143 would need its own case in this switch, or its lookups would return
            // null.
            case 142:
                if ("layout/vod_details_watchlist_and_download_0".equals(tag)) {
                    return new ViewableActionsBinding(bindable, view);
                }
                throw new IllegalArgumentException("The tag for vod_details_watchlist_and_download is invalid. Received: " + tag);
        }
        // Reached when the number has no case in this switch, which the current table cannot
        // produce. A future number from 143 to 150 without a matching case would land here and
        // make getDataBinder return null instead of throwing.
        return null;
    }

    /**
     * Returns the binding for a layout inflated into a single root view. It looks the layout id up
     * in the table, and a result of 0 means the layout is not mapped here, so it returns null
     * without reading the view. For a mapped layout the root's tag must be present. (internalId -
     * 1) / 50 then picks the helper: numbers 1 to 50 give 0, 51 to 100 give 1, and 101 to 150 give
     * 2. Example: number 100 computes 99 / 50 = 1 and goes to bindingForIds51To100, while 101
     * computes 100 / 50 = 2 and goes to bindingForIds101To142.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindable, final View view, final int layoutId) {
        // For any layout id not in the table, SparseIntArray.get returns 0. Because of this an
        // unknown id leads to the final return null, not to an exception, and the view passed in
        // is never inspected.
        int internalId = LAYOUT_TO_INTERNAL_ID.get(layoutId);
        if (internalId > 0) {
            // The tag is read only after the layout is known to be mapped, so an unmapped layout's
            // view need not carry a tag. A null view reaches this call only when the layout id is
            // mapped.
            final Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root has no tag fails with a plain RuntimeException, not
                // the IllegalArgumentException used for a wrong tag. A caller catching only
                // IllegalArgumentException will therefore not intercept this case.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are handled in groups of 50 per helper method
            switch ((internalId - 1) / 50) {
                // Group 0 holds internal numbers 1 through 50. Subtracting 1 before dividing keeps
                // 50 in this group, because 49 / 50 truncates to 0, while 50 / 50 would have given
                // 1.
                case 0:
                    return bindingForIds1To50(bindable, view, internalId, tag);
                case 1:
                    return bindingForIds51To100(bindable, view, internalId, tag);
                case 2:
                    // Group 2 covers 101 through 150, and its helper has cases only up to 142.
                    // Group 3 and above have no case here and fall to the return below.
                    return bindingForIds101To142(bindable, view, internalId, tag);
            }
        }
        // Reached in two situations: when the layout id is not in the table, so internalId is 0,
        // and when the computed group has no case. Every mapped number from 1 to 142 has a group
        // of 0, 1 or 2, so only an unmapped layout reaches this line today.
        return null;
    }

    /**
     * Returns the binding for a layout inflated into several root views. It handles only the seven
     * array-root numbers: 17, 19, 26, 68, 69, 108 and 111. Any other mapped layout falls out of
     * the switch and returns null even when its tag is valid. For example, activity_player maps to
     * 9, which has no case here. The tag check uses only the first view, so the tags of the other
     * views in the array are not examined by this method.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindable, final View[] views, final int layoutId) {
        // A null or empty array returns null before the table is consulted. This guard is what
        // makes the later views[0] access safe; without it an empty array would throw
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // This is the same table lookup as in the single-view overload, and an unmapped layout id
        // again gives 0 and ends in null.
        int internalId = LAYOUT_TO_INTERNAL_ID.get(layoutId);
        if (internalId > 0) {
            // Only the first root's tag decides which binding is built. If views[0] itself is
            // null, this call throws NullPointerException, because the guard above checks only the
            // array.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // As in the single-view overload, a missing tag on a mapped layout throws
                // RuntimeException, while a wrong tag throws IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // This overload switches on the internal number directly rather than by blocks of 50,
            // because only seven numbers have cases. Each case passes the caller's whole array to
            // the same binding class that the helpers build from a one-element array.
            switch (internalId) {
                // The braces give each case its own block, and each block ends in a return or a
                // throw, so no case falls through to the next one.
                case 17: {
                    if ("layout/auth_above_input_0".equals(tag)) {
                        return new AuthAboveInputBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for auth_above_input is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/auth_below_input_0".equals(tag)) {
                        return new LoginButtonsBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for auth_below_input is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/authentication_have_an_account_0".equals(tag)) {
                        return new UnderlineButtonBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for authentication_have_an_account is invalid. Received: " + tag);
                }
                case 68: {
                    if ("layout/onboarding_terms_and_condition_0".equals(tag)) {
                        return new OnboardingTermsBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_terms_and_condition is invalid. Received: " + tag);
                }
                case 69: {
                    if ("layout/player_overlay_seek_controls_layout_0".equals(tag)) {
                        return new PlayerSeekOverlayBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for player_overlay_seek_controls_layout is invalid. Received: " + tag);
                }
                // Number 108 reaches this case directly, though in the single-view overload it
                // goes through the third helper. Here VodListItemBinding3 receives every view in
                // the caller's array rather than just one.
                case 108: {
                    if ("layout/row_vod_list_recycler_item_base_0".equals(tag)) {
                        return new VodListItemBinding3(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for row_vod_list_recycler_item_base is invalid. Received: " + tag);
                }
                // ModuleErrorBinding accepts the full array when the first root carries the
                // start_page_card_loading_view tag. Any other tag throws, even one that belongs to
                // a different mapped layout.
                case 111: {
                    if ("layout/start_page_card_loading_view_0".equals(tag)) {
                        return new ModuleErrorBinding(bindable, views);
                    }
                    throw new IllegalArgumentException("The tag for start_page_card_loading_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached for an unmapped layout id and for every mapped layout outside the seven
        // array-root cases. Callers cannot tell these two situations apart from the null result
        // alone.
        return null;
    }

    /**
     * Returns five further mappers: the data binding library's base-adapters mapper and the
     * mappers of four other packages named below. Each call builds a new list holding new
     * instances, with capacity 5 matching the five adds. The order of the list follows the order
     * of the add calls. This class keeps no reference to the list, so changes a caller makes to it
     * do not affect later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity equals the number of add calls that follow, so the list holds all five
        // entries without growing.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // This is the first entry and comes from the data binding library's baseAdapters package.
        // Its DataBinderMapperImpl shares this class's simple name, so each entry is written with
        // its full package name to tell the five apart.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The next four entries are DataBinderMapperImpl classes from other com.bradatra packages.
        // Each has the same simple name as this class, so the fully qualified names are needed to
        // avoid clashing with it.
        result.add(new com.bradatra.android.mamo.common.DataBinderMapperImpl());
        result.add(new com.bradatra.android.mamo.downloads.DataBinderMapperImpl());
        result.add(new com.bradatra.android.mamo.payments.DataBinderMapperImpl());
        result.add(new com.bradatra.mamo.common_mobile.DataBinderMapperImpl());
        return result;
    }
}

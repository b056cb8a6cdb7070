/*
 * Groups R.id values, plus one styleable array, under a top-level class and four nested classes,
 * so each screen reaches ids under the names it already uses. Every field is taken from R when its
 * class is initialized, and nothing is computed here. Several ids appear under more than one name,
 * in this class or in the other resource holders of the package; such names hold the same int, so
 * either can be passed wherever that view id is expected.
 */
package com.bradatra.android.mamo;

/**
 * View ids of the app's layouts, named as the screens use them (ViewIds.x, ViewIds.id.x, ViewIds.Id.x,
 * ViewIds.Ids.x); each is R's value.
 */
public final class ViewIds {
    /**
     * Top-level ids are read as ViewIds.x. appBarLayout and viewableAppBarLayout are separate R
     * entries, so they are different ids.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int buyLayoutContainer = R.id.buyLayoutContainer;
    /**
     * channelLogoIv is also in ViewIds.id and ViewIds.Ids; all three read R.id.channelLogoIv, so
     * they are equal.
     */
    public static final int channelLogoIv = R.id.channelLogoIv;
    /**
     * Repeated as ViewIds.Ids.channelLogoView with the same value.
     */
    public static final int channelLogoView = R.id.channelLogoView;
    public static final int episodeDescriptionTv = R.id.episodeDescriptionTv;
    public static final int episodeDownloadCv = R.id.episodeDownloadCv;
    public static final int episodePb = R.id.episodePb;
    public static final int episodeRowIv = R.id.episodeRowIv;
    public static final int episodeSubTitleTv = R.id.episodeSubTitleTv;
    public static final int episodeTitleTv = R.id.episodeTitleTv;
    public static final int featuredBackground = R.id.featuredBackground;
    public static final int featuredChannelIv = R.id.featuredChannelIv;
    public static final int featuredGradient = R.id.featuredGradient;
    public static final int featuredInfoFirstTv = R.id.featuredInfoFirstTv;
    public static final int featuredInfoSecondTv = R.id.featuredInfoSecondTv;
    public static final int featuredIv = R.id.featuredIv;
    public static final int featuredOfferTv = R.id.featuredOfferTv;
    public static final int featuredTitleTv = R.id.featuredTitleTv;
    public static final int fragmentContainerLayout = R.id.fragmentContainerLayout;
    public static final int headerIv = R.id.headerIv;
    public static final int headerLabelTv = R.id.headerLabelTv;
    public static final int headerSubLabelTv = R.id.headerSubLabelTv;
    public static final int logoIv = R.id.logoIv;
    public static final int productChannelCountTv = R.id.productChannelCountTv;
    public static final int productChannelLayout = R.id.productChannelLayout;
    public static final int productDescriptionTv = R.id.productDescriptionTv;
    public static final int productDetailsChannelsRv = R.id.productDetailsChannelsRv;
    public static final int productDetailsContentView = R.id.productDetailsContentView;
    public static final int productPriceTv = R.id.productPriceTv;
    public static final int productRowBuyBtn = R.id.productRowBuyBtn;
    public static final int productRowInfoBtn = R.id.productRowInfoBtn;
    public static final int productTitleTv = R.id.productTitleTv;
    public static final int productUspLayout = R.id.productUspLayout;
    /**
     * purchaseRequestView is a different id from the purchase buttons in ViewIds.Ids.
     */
    public static final int purchaseRequestView = R.id.purchaseRequestView;
    public static final int searchFilterBreadcrumb = R.id.searchFilterBreadcrumb;
    public static final int searchFragment = R.id.searchFragment;
    /**
     * The searchResult ids are top-level, while the search input, history and loading ids are in
     * ViewIds.id, so code that handles both reads both classes.
     */
    public static final int searchResultDescriptionTv = R.id.searchResultDescriptionTv;
    public static final int searchResultDurationYearTv = R.id.searchResultDurationYearTv;
    public static final int searchResultGenresTv = R.id.searchResultGenresTv;
    public static final int searchResultPosterIv = R.id.searchResultPosterIv;
    public static final int searchResultTitleTv = R.id.searchResultTitleTv;
    public static final int signInProviderIcon = R.id.signInProviderIcon;
    public static final int signInProviderName = R.id.signInProviderName;
    public static final int signUpOverlay = R.id.signUpOverlay;
    /**
     * toolbar is its own R entry and differs from ViewIds.Id.rootToolbar and from viewableToolbar
     * below.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarBrandLogo = R.id.toolbarBrandLogo;
    public static final int toolbarNavigationIcon = R.id.toolbarNavigationIcon;
    /**
     * tvScheduleRv is kept in ViewIds.id, while the other tvSchedule ids stay here.
     */
    public static final int tvScheduleDescriptionTv = R.id.tvScheduleDescriptionTv;
    public static final int tvScheduleLiveIndicatorTv = R.id.tvScheduleLiveIndicatorTv;
    public static final int tvScheduleProgressBar = R.id.tvScheduleProgressBar;
    public static final int tvScheduleTimeTv = R.id.tvScheduleTimeTv;
    public static final int tvScheduleTitleTv = R.id.tvScheduleTitleTv;
    public static final int viewableAppBarLayout = R.id.viewableAppBarLayout;
    public static final int viewableCollapsingToolbarLayout = R.id.viewableCollapsingToolbarLayout;
    public static final int viewablePlayBtn = R.id.viewablePlayBtn;
    public static final int viewableScrollGradient = R.id.viewableScrollGradient;
    /**
     * Also held as ViewIds.Id.viewableToolbar; both read R.id.viewableToolbar.
     */
    public static final int viewableToolbar = R.id.viewableToolbar;
    public static final int viewableToolbarPlayBtn = R.id.viewableToolbarPlayBtn;
    public static final int viewableToolbarTitleTv = R.id.viewableToolbarTitleTv;

    /**
     * Ids read as ViewIds.id.x. Java names are case-sensitive, so this class and ViewIds.Id are
     * separate classes with separate fields, although some names, such as termsAndCondition and
     * registerAgreementTv, sit in both with the same value.
     */
    public static final class id {
        /**
         * authInput and authInputLayout equal the fields of the same name in
         * ModuleResources.ViewIds.
         */
        public static final int authInput = R.id.authInput;
        public static final int authInputLayout = R.id.authInputLayout;
        public static final int authPickerErrorTv = R.id.authPickerErrorTv;
        public static final int authPickerLayout = R.id.authPickerLayout;
        public static final int authPickerTv = R.id.authPickerTv;
        public static final int authenticationSwitchBtn = R.id.authenticationSwitchBtn;
        public static final int authenticationSwitchTitleTv = R.id.authenticationSwitchTitleTv;
        public static final int belowBottomLinearLayout = R.id.belowBottomLinearLayout;
        public static final int bottomLinearLayout = R.id.bottomLinearLayout;
        /**
         * Same value as the top-level channelLogoIv and ViewIds.Ids.channelLogoIv.
         */
        public static final int channelLogoIv = R.id.channelLogoIv;
        public static final int genreBrowseRowHeaderTv = R.id.genreBrowseRowHeaderTv;
        public static final int genreListPosterIv = R.id.genreListPosterIv;
        public static final int genreListTitleTv = R.id.genreListTitleTv;
        /**
         * playerZappingRecyclerView and ViewIds.Id.playerZappingView are different R entries, so
         * they are different ids.
         */
        public static final int playerZappingRecyclerView = R.id.playerZappingRecyclerView;
        public static final int registerAgreementTv = R.id.registerAgreementTv;
        public static final int searchEditText = R.id.searchEditText;
        public static final int searchHistoryClearTv = R.id.searchHistoryClearTv;
        public static final int searchHistoryLayout = R.id.searchHistoryLayout;
        public static final int searchHistoryList = R.id.searchHistoryList;
        public static final int searchInputLayout = R.id.searchInputLayout;
        public static final int searchLoadingPb = R.id.searchLoadingPb;
        public static final int searchResultsLayout = R.id.searchResultsLayout;
        /**
         * Also held by ViewIds.Id and AppResources.ViewIds; all three fields are equal.
         */
        public static final int termsAndCondition = R.id.termsAndCondition;
        public static final int tvScheduleRv = R.id.tvScheduleRv;
        public static final int viewableViewToggleMoreTv = R.id.viewableViewToggleMoreTv;
    }

    /**
     * Ids read as ViewIds.Id.x, the largest of the nested groups.
     */
    public static final class Id {
        public static final int environmentSwitch = R.id.environmentSwitch;
        public static final int errorActionButton = R.id.errorActionButton;
        public static final int errorImageView = R.id.errorImageView;
        public static final int errorLayout = R.id.errorLayout;
        public static final int errorMessageTv = R.id.errorMessageTv;
        public static final int errorTitleTv = R.id.errorTitleTv;
        public static final int itemListEmptyResponseTv = R.id.itemListEmptyResponseTv;
        public static final int itemListRecyclerView = R.id.itemListRecyclerView;
        public static final int itemListRequestView = R.id.itemListRequestView;
        public static final int itemListSelectAllTv = R.id.itemListSelectAllTv;
        public static final int itemListSwipeToRefreshLayout = R.id.itemListSwipeToRefreshLayout;
        public static final int itemListToolbarTitleTv = R.id.itemListToolbarTitleTv;
        public static final int loadingPb = R.id.loadingPb;
        /**
         * loginBtn and viewableLoginBtn are separate R entries, so they are different ids.
         */
        public static final int loginBtn = R.id.loginBtn;
        public static final int parentalControlLayout = R.id.parentalControlLayout;
        public static final int pinCodeMessageTv = R.id.pinCodeMessageTv;
        public static final int playerAuthProgressBar = R.id.playerAuthProgressBar;
        public static final int playerControllerView = R.id.playerControllerView;
        public static final int playerErrorCodeTv = R.id.playerErrorCodeTv;
        public static final int playerErrorMessageTv = R.id.playerErrorMessageTv;
        public static final int playerErrorTitleTv = R.id.playerErrorTitleTv;
        public static final int playerErrorView = R.id.playerErrorView;
        /**
         * Equals MamoResources.ViewIds.playerOverlayView.
         */
        public static final int playerOverlayView = R.id.playerOverlayView;
        public static final int playerRequestView = R.id.playerRequestView;
        public static final int playerZappingView = R.id.playerZappingView;
        /**
         * Equals ViewIds.id.registerAgreementTv.
         */
        public static final int registerAgreementTv = R.id.registerAgreementTv;
        public static final int registerBtn = R.id.registerBtn;
        public static final int retryLayout = R.id.retryLayout;
        public static final int rootToolbar = R.id.rootToolbar;
        public static final int startPageRecyclerView = R.id.startPageRecyclerView;
        public static final int startPageRequestView = R.id.startPageRequestView;
        public static final int startPageSwipeToRefresh = R.id.startPageSwipeToRefresh;
        /**
         * Equals ViewIds.id.termsAndCondition and AppResources.ViewIds.termsAndCondition.
         */
        public static final int termsAndCondition = R.id.termsAndCondition;
        public static final int toolbarTitle = R.id.toolbarTitle;
        public static final int viewableActionsLayout = R.id.viewableActionsLayout;
        public static final int viewableContentContainer = R.id.viewableContentContainer;
        public static final int viewableHeaderContainer = R.id.viewableHeaderContainer;
        public static final int viewableLoadingPb = R.id.viewableLoadingPb;
        public static final int viewableLoginBtn = R.id.viewableLoginBtn;
        public static final int viewableRecyclerView = R.id.viewableRecyclerView;
        public static final int viewableRequestView = R.id.viewableRequestView;
        public static final int viewableSignUpBtn = R.id.viewableSignUpBtn;
        /**
         * Same value as the top-level viewableToolbar.
         */
        public static final int viewableToolbar = R.id.viewableToolbar;
        public static final int welcomeButtonContainer = R.id.welcomeButtonContainer;
        public static final int welcomeHeaderTv = R.id.welcomeHeaderTv;
    }

    /**
     * Ids read as ViewIds.Ids.x; channelLogoIv and channelLogoView here repeat the top-level
     * entries.
     */
    public static final class Ids {
        public static final int channelLogoIv = R.id.channelLogoIv;
        public static final int channelLogoView = R.id.channelLogoView;
        public static final int firstPurchaseBtn = R.id.firstPurchaseBtn;
        public static final int itemImage = R.id.itemImage;
        public static final int itemOfferTv = R.id.itemOfferTv;
        public static final int secondPurchaseBtn = R.id.secondPurchaseBtn;
        /**
         * The sixteennine ids appear only in this group.
         */
        public static final int sixteennineImageIv = R.id.sixteennineImageIv;
        public static final int sixteennineOfferTv = R.id.sixteennineOfferTv;
        public static final int sixteennineTitleTv = R.id.sixteennineTitleTv;
        public static final int viewableActionShareIv = R.id.viewableActionShareIv;
        public static final int viewableActionsMoreFabMenu = R.id.viewableActionsMoreFabMenu;
        public static final int viewableCoordinatorLayout = R.id.viewableCoordinatorLayout;
        public static final int viewableTouchInterceptingLayout = R.id.viewableTouchInterceptingLayout;
    }

    /**
     * Holds an attribute array rather than a view id.
     */
    public static final class Styleable {
        /**
         * Holds the same int[] object as R.styleable.CircleToggleButton, not a copy; final fixes
         * only the reference, so the array's elements are shared with R.
         */
        public static final int[] CircleToggleButton = R.styleable.CircleToggleButton;
    }
}

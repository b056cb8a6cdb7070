/*
 * Shows the detail screen for one viewable: a 16:9 header area, a vertical list of sections, and a
 * loading or error view, all driven by ViewableViewViewModel. The ids come from the launching
 * Intent, which IntentBuilder builds, and are read lazily. onStart asks the view model to load
 * them. The observers registered in onCreate send its four LiveData streams (loading flag, error,
 * header, items) to showLoading/showContent, showError, bindHeader and showTabs. Tapping play in
 * the header calls launchPlayer, which sends the item to a connected cast session through
 * playMetadata or else starts the local player.
 */
package com.bradatra.android.mamo.ui.viewable;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.collections.CollectionsKt;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.analytics2.ViewableViewTracker;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadataFactory;
import com.bradatra.android.mamo.ui.player.metadata.VodMetadata;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;
import com.bradatra.android.mamo.ui.viewable.section.ViewableHeaderView;
import com.bradatra.android.mamo.ui.viewable.section.binding.ViewableSectionAdapter;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.utils.ViewFader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ViewableViewActivity extends BaseCastActivity {
   /**
    * Property descriptors for the four lazily backed properties, in order: 0 viewModel, 1
    * viewableId, 2 playableId, 3 extraDate. Each getter below fetches its entry, but the value it
    * returns comes only from the matching Lazy field.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewableViewActivity.class), "viewModel", "getViewModel()Lcom/bradatra/android/mamo/ui/viewable/ViewableViewViewModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewableViewActivity.class), "viewableId", "getViewableId()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewableViewActivity.class), "playableId", "getPlayableId()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewableViewActivity.class), "extraDate", "getExtraDate()Ljava/lang/String;"))};
   /**
    * Shared builder that callers use to create the Intent that opens this screen. Passing null
    * selects the constructor that takes the marker argument.
    */
   public static final IntentBuilder intentBuilder = new IntentBuilder(null);
   /**
    * Null until the first header arrives. bindHeader then creates it once and reuses it for every
    * later header.
    */
   private ViewableHeaderView headerView;
   /**
    * The most recently bound header. The play callback reads this field when tapped, rather than
    * the header captured when the view was created, so a refreshed header's viewable and playable
    * id are the ones launched.
    */
   private ViewableHeader currentHeader;
   /**
    * Created on first lookup. It maps a view id to the View that findViewById returned for it.
    */
   private HashMap _$_findViewCache;
   /**
    * Resolved by Koin on first access through getViewModel, with no qualifier and an empty
    * parameter list.
    */
   private final Lazy viewModelLazy$delegate;

   private final Lazy viewableIdLazy$delegate;

   private final Lazy playableIdLazy$delegate;

   private final Lazy extraDateLazy$delegate;

   /**
    * One adapter instance for the whole activity; showTabs replaces its items on every items
    * update.
    */
   private final ViewableSectionAdapter sectionAdapter;

   public ViewableViewActivity() {
      String qualifier = null;
      Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
      this.viewModelLazy$delegate = org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ViewableViewViewModel.class), qualifier, qualifier, null, parameters);
      // Evaluated on first access, from onStart or the retry callback, when the Intent is
      // available. A missing viewable id throws IllegalStateException, so the screen cannot load
      // without one.
      this.viewableIdLazy$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            String viewableId = ViewableViewActivity.this.getIntent().getStringExtra("extra.viewable.id");
            if(viewableId == null) {
               throw new IllegalStateException("Need to pass viewable id!");
            }
            return viewableId;
         }
      });
      // Optional: yields null when the launching Intent has no playable id extra.
      this.playableIdLazy$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            return ViewableViewActivity.this.getIntent().hasExtra("extra.playable.id") ? ViewableViewActivity.this.getIntent().getStringExtra("extra.playable.id") : null;
         }
      });
      // Optional like the playable id: yields null when the Intent has no date extra.
      this.extraDateLazy$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            return ViewableViewActivity.this.getIntent().hasExtra("extra.date") ? ViewableViewActivity.this.getIntent().getStringExtra("extra.date") : null;
         }
      });
      this.sectionAdapter = new ViewableSectionAdapter(this);
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      // Emptying the cache makes the next lookup for any id call findViewById again.
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Builds CastMetadata with the small image in both image slots, and sets the live flag only for
    * LIVE_CHANNEL. When the recorded position is 0, it first seeks to the VOD watch offset
    * converted to milliseconds (for example 90 s becomes 90000 ms), or to 0 without an offset.
    * getPlaybackPosition2 is then read again for the play call.
    */
   public final void playMetadata(PlayerMetadata metadata) {
      CastMetadata castMetadata = new CastMetadata(metadata.getPlayableId(), metadata.getBradatraId(), metadata.getTitle(), metadata.getDescription(), metadata.getSmallImage(), metadata.getSmallImage(), metadata.getType() == ViewableType.LIVE_CHANNEL);
      if(this.getPlaybackPosition2() == 0L) {
         VodMetadata vodMetadata = metadata.getVodMetadata();
         Integer watchOffset = vodMetadata != null?vodMetadata.getWatchOffsetSec():null;
         this.seekTo(watchOffset != null?TimeUnit.SECONDS.toMillis((long)watchOffset.intValue()):0L);
      }

      this.playCastMetadata(castMetadata, this.getPlaybackPosition2(), null);
   }

   /**
    * Returns the view model held by the Koin Lazy. The descriptor fetched alongside it is not used
    * to compute the value.
    */
   private final ViewableViewViewModel getViewModel() {
      Lazy lazy = this.viewModelLazy$delegate;
      KProperty property = $$delegatedProperties[0];
      return (ViewableViewViewModel)lazy.getValue();
   }

   private final String getViewableId() {
      Lazy lazy = this.viewableIdLazy$delegate;
      KProperty property = $$delegatedProperties[1];
      return (String)lazy.getValue();
   }

   private final String getPlayableId() {
      Lazy lazy = this.playableIdLazy$delegate;
      KProperty property = $$delegatedProperties[2];
      return (String)lazy.getValue();
   }

   private final String getExtraDate() {
      Lazy lazy = this.extraDateLazy$delegate;
      KProperty property = $$delegatedProperties[3];
      return (String)lazy.getValue();
   }

   /**
    * metadataFor may return null, and then the tap does nothing. With a cast connection the
    * metadata goes to playMetadata; otherwise PlayerProperties are built from the metadata type,
    * its id and the given playableId, and the player screen is started.
    */
   private final void launchPlayer(final ViewableInterface viewable, final String playableId) {
      final PlayerMetadata playerMetadata = PlayerMetadataFactory.INSTANCE.metadataFor((Context)this, viewable, null);
      if(playerMetadata != null) {
         if(this.isChromecastConnected()) {
            this.playMetadata(playerMetadata);
         } else {
            String bradatraId = playerMetadata.getBradatraId();
            // A missing bradatra id is passed as an empty string, not null.
            final PlayerProperties playerProperties = new PlayerProperties(playerMetadata.getType(), bradatraId == null ? "" : bradatraId, playableId, null, 8, null);
            Navigator.startPlayer(this, playerProperties);
         }
      }

   }

   /**
    * Runs when the loading flag is true. It hides the content card and shows the progress bar.
    */
   private final void showLoading() {
      CardView contentContainer = (CardView)this._$_findCachedViewById(ViewIds.Id.viewableContentContainer);
      ViewUtilsKt.setVisible((View)contentContainer, false);
      ProgressBar loadingBar = (ProgressBar)this._$_findCachedViewById(ViewIds.Id.viewableLoadingPb);
      ViewUtilsKt.setVisible((View)loadingBar, true);
   }

   /**
    * Runs when the loading flag is false. The request view is switched to its content state, the
    * progress bar is hidden, and the card is made visible before ViewFader fades it in.
    */
   private final void showContent() {
      ((RequestView)this._$_findCachedViewById(ViewIds.Id.viewableRequestView)).showContent();
      ProgressBar loadingBar = (ProgressBar)this._$_findCachedViewById(ViewIds.Id.viewableLoadingPb);
      ViewUtilsKt.setVisible((View)loadingBar, false);
      CardView contentContainer = (CardView)this._$_findCachedViewById(ViewIds.Id.viewableContentContainer);
      ViewUtilsKt.setVisible((View)contentContainer, true);
      ViewFader fader = ViewFader.INSTANCE;
      CardView fadedContainer = (CardView)this._$_findCachedViewById(ViewIds.Id.viewableContentContainer);
      ViewFader.fadeIn(fader, (View)fadedContainer, 330, 0, 4, null);
   }

   /**
    * Makes the content card visible and lets the request view show the error for this throwable.
    * Its retry listener, set in onCreate, reloads the same ids.
    */
   private final void showError(Throwable throwable) {
      CardView contentContainer = (CardView)this._$_findCachedViewById(ViewIds.Id.viewableContentContainer);
      ViewUtilsKt.setVisible((View)contentContainer, true);
      ((RequestView)this._$_findCachedViewById(ViewIds.Id.viewableRequestView)).showErrorFor(throwable);
   }

   /**
    * The first call creates the header view with a play callback and adds it to the 16:9
    * container. Later calls only replace its header data, so the container never receives a second
    * view. The callback records the play tap with the tracker, then launches the player for
    * currentHeader.
    */
   private final void bindHeader(final ViewableHeader header) {
      this.currentHeader = header;
      if(this.headerView == null) {
         this.headerView = new ViewableHeaderView(this, header, (Function0)(new Function0() {
            @Override
            public Object invoke() {
               ViewableViewTracker.INSTANCE.trackPlayButton();
               ViewableHeader latestHeader = ViewableViewActivity.this.currentHeader;
               ViewableViewActivity.launchPlayerFor(ViewableViewActivity.this, latestHeader.getViewable(), latestHeader.getPlayableId());
               return Unit.INSTANCE;
            }
         }));
         AspectRatioFrameLayout headerContainer = (AspectRatioFrameLayout)this._$_findCachedViewById(ViewIds.Id.viewableHeaderContainer);
         ViewableHeaderView headerView = this.headerView;
         headerContainer.addView((View)headerView);
      } else {
         ViewableHeaderView headerView = this.headerView;
         headerView.setViewableHeader(header);
      }

   }

   /**
    * Hands the adapter a new mutable copy, so the adapter never holds the list object that came
    * from the LiveData.
    */
   private final void showTabs(List<? extends ViewableItem> items) {
      this.sectionAdapter.setItems(CollectionsKt.toMutableList((Collection)items));
   }

   /**
    * Returns the cached view when present; otherwise calls findViewById and stores the result. A
    * null result is stored too, but get returns null for it, so that id is looked up again next
    * time.
    */
   @Override
   public View _$_findCachedViewById(int viewId) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The layout is set before any view lookup so that the cached lookups below find inflated
      // views. Every observer is registered with this activity as the lifecycle owner.
      super.onCreate(savedInstanceState);
      DataBindingUtil.setContentView((Activity)this, R.layout.activity_viewable_view);
      this.setSupportActionBar((Toolbar)this._$_findCachedViewById(ViewIds.Id.viewableToolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowTitleEnabled(false);
      }

      // 16:9 header area
      ((AspectRatioFrameLayout)this._$_findCachedViewById(ViewIds.Id.viewableHeaderContainer)).setAspectRatio(1.7777778F);
      ((RequestView)this._$_findCachedViewById(ViewIds.Id.viewableRequestView)).setOnRetryClickListener((Function0)(new Function0() {
         @Override
         public Object invoke() {
            // Retry reloads with the same ids read from the Intent.
            ViewableViewActivity.viewModelOf(ViewableViewActivity.this).loadViewable(ViewableViewActivity.viewableIdOf(ViewableViewActivity.this), ViewableViewActivity.playableIdOf(ViewableViewActivity.this), ViewableViewActivity.extraDateOf(ViewableViewActivity.this));
            return Unit.INSTANCE;
         }
      }));
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.Id.viewableRecyclerView);
      // Vertical list whose canScrollVertically always returns true; nested scrolling is enabled
      // on the RecyclerView below.
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this) {
         @Override
         public boolean canScrollVertically() {
            return true;
         }
      }));
      recyclerView.setNestedScrollingEnabled(true);
      recyclerView.setAdapter((RecyclerView.Adapter)this.sectionAdapter);
      ViewableViewViewModel viewModel = this.getViewModel();
      // true shows the progress bar and false shows the content. When the view model reloads with
      // items already present, it sets neither value, so the current views stay as they are.
      CommonUtilsKt.observe(this, (LiveData)viewModel.getLoadingState(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke(((Boolean)value).booleanValue());
            return Unit.INSTANCE;
         }

         public final void invoke(boolean it) {
            if(it) {
               ViewableViewActivity.showLoadingOf(ViewableViewActivity.this);
            } else {
               ViewableViewActivity.showContentOf(ViewableViewActivity.this);
            }

         }
      }));
      // Each error delivered by the view model's error event is passed to showError.
      CommonUtilsKt.observe(this, (LiveData)viewModel.getErrorEvent(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((Throwable)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            ViewableViewActivity.showErrorFor(ViewableViewActivity.this, it);
         }
      }));
      // Each header published by the view model goes to bindHeader, which creates or updates the
      // single header view.
      CommonUtilsKt.observe(this, (LiveData)viewModel.getHeaderData(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((ViewableHeader)value);
            return Unit.INSTANCE;
         }

         public final void invoke(ViewableHeader it) {
            ViewableViewActivity.updateHeaderFor(ViewableViewActivity.this, it);
         }
      }));
      // Each items list, which the view model publishes with header items removed, goes to the
      // section adapter.
      CommonUtilsKt.observe(this, (LiveData)viewModel.getItemsData(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((List)value);
            return Unit.INSTANCE;
         }

         public final void invoke(List it) {
            ViewableViewActivity.updateTabsFor(ViewableViewActivity.this, it);
         }
      }));
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Loads on every start, so coming back to the screen refreshes the data. If the view model
      // still holds earlier items, it republishes them at once and skips the loading indicator.
      // The screen view is also reported to ScreenNavigator on every start.
      this.getViewModel().loadViewable(this.getViewableId(), this.getPlayableId(), this.getExtraDate());
      (new ScreenNavigator((Activity)this)).openViewableView();
   }

   /**
    * This and the static methods below let the anonymous callbacks reach the private getters and
    * view methods of the given activity.
    */
   public static final ViewableViewViewModel viewModelOf(ViewableViewActivity activity) {
      return activity.getViewModel();
   }

   public static final String viewableIdOf(ViewableViewActivity activity) {
      return activity.getViewableId();
   }

   public static final String playableIdOf(ViewableViewActivity activity) {
      return activity.getPlayableId();
   }

   public static final String extraDateOf(ViewableViewActivity activity) {
      return activity.getExtraDate();
   }

   public static final void launchPlayerFor(ViewableViewActivity activity, ViewableInterface viewable, String playableId) {
      activity.launchPlayer(viewable, playableId);
   }

   public static final void showLoadingOf(ViewableViewActivity activity) {
      activity.showLoading();
   }

   public static final void showContentOf(ViewableViewActivity activity) {
      activity.showContent();
   }

   public static final void showErrorFor(ViewableViewActivity activity, Throwable throwable) {
      activity.showError(throwable);
   }

   public static final void updateHeaderFor(ViewableViewActivity activity, ViewableHeader header) {
      activity.bindHeader(header);
   }

   public static final void updateTabsFor(ViewableViewActivity activity, List items) {
      activity.showTabs(items);
   }

   /**
    * newIntent always puts the viewable id, and adds the playable id and date only when they are
    * non-null. This matches the hasExtra checks in the lazy readers, which turn an absent extra
    * into null.
    */
   public static final class IntentBuilder {
      private IntentBuilder() {
      }

      public IntentBuilder(DefaultConstructorMarker marker) {
         this();
      }

      // Applies the default (null) values for the arguments flagged in the mask
      public static Intent newIntentDefaults(ViewableViewActivity.IntentBuilder builder, Context context, String viewableId, String playableId, String date, int mask, Object marker) {
         // Bit 4 selects playableId and bit 8 selects date. For example, mask 12 clears both, and
         // mask 4 clears only playableId; viewableId has no default.
         if((mask & 4) != 0) {
            playableId = (String)null;
         }

         if((mask & 8) != 0) {
            date = (String)null;
         }

         return builder.newIntent(context, viewableId, playableId, date);
      }

      public final Intent newIntent(Context context, String viewableId, String playableId, String date) {
         Intent intent = new Intent(context, ViewableViewActivity.class);
         intent.putExtra("extra.viewable.id", viewableId);
         if(playableId != null) {
            intent.putExtra("extra.playable.id", playableId);
         }

         if(date != null) {
            intent.putExtra("extra.date", date);
         }

         return intent;
      }
   }
}

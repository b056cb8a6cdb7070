/*
 * Loads one viewable through the data manager's metadata service, maps it into ViewableItem
 * models, and publishes them to the activity as header LiveData and item LiveData, alongside a
 * loading flag and an error event. Each loadViewable call subscribes on the io scheduler and
 * delivers on the main thread. Its subscription is added to a CompositeSubscription that onCleared
 * clears. The last mapped list is kept in items, so a repeated load can show it at once and carry
 * the selected tab, season and whole-day choice into the fresh models.
 */
package com.bradatra.android.mamo.ui.viewable;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.SingleLiveEvent;
import com.bradatra.android.mamo.common.config.PartnerTheme;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;
import com.bradatra.android.mamo.ui.viewable.builders.ViewableInterfaceMapper;
import com.bradatra.android.mamo.ui.viewable.builders.ViewableMapper;
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel;
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class ViewableViewViewModel extends ViewModel {
   /**
    * This and the two fields below are passed into ViewableMapper.Options every time a loaded
    * viewable is mapped.
    */
   private final boolean isTablet;
   private final PartnerConfig partnerConfig;
   private final PartnerTheme partnerTheme;
   private final MutableLiveData<Boolean> loadingState;
   private final SingleLiveEvent<Throwable> errorEvent;
   private final MutableLiveData<ViewableHeader> headerData;
   private final MutableLiveData<List<ViewableItem>> itemsData;
   /**
    * Last mapped list, header included; null until the first successful load. Only updateItems
    * writes it.
    */
   private List<? extends ViewableItem> items;
   private final DataManager dataManager;
   /**
    * Holds the subscription of every loadViewable call until onCleared clears them.
    */
   private CompositeSubscription disposables;

   public final void loadViewable(String viewableId, final String playableId, String extraDate) {
      // The flag is held in a Ref so the callbacks below can read it. It is false when items
      // already exist; in that case splitHeader republishes them at once and the loading flag is
      // never set for this load.
      final Ref.BooleanRef showLoading = new Ref.BooleanRef();
      showLoading.element = true;
      List<? extends ViewableItem> currentItems = this.items;
      if(currentItems != null) {
         // Already loaded items are shown at once, so the reload runs without the loading indicator
         showLoading.element = false;
         this.splitHeader(currentItems);
      }

      CompositeSubscription disposables = this.disposables;
      // doOnTerminate sits after observeOn, so its setValue runs on the main thread for both
      // completion and error.
      rx.Subscription subscription = this.dataManager.getMetaDataService().getViewable(viewableId, extraDate).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe((Action0)(new Action0() {
         @Override
         public final void call() {
            if(showLoading.element) {
               ViewableViewViewModel.this.getLoadingState().setValue(true);
            }

         }
      })).doOnTerminate((Action0)(new Action0() {
         @Override
         public final void call() {
            if(showLoading.element) {
               ViewableViewViewModel.this.getLoadingState().setValue(false);
            }

         }
      })).subscribe((rx.functions.Action1)(new rx.functions.Action1() {
         @Override
         public void call(Object value) {
            this.handleViewable((ViewableInterface)value);
         }

         public final void handleViewable(ViewableInterface it) {
            // Maps the result using the partner config, theme, tablet flag and the requested
            // playableId, then stores it through updateItems so earlier tab state carries over.
            ViewableViewViewModel.updateItemsFor(ViewableViewViewModel.this, ViewableInterfaceMapper.INSTANCE.buildModels(it, new ViewableMapper.Options(ViewableViewViewModel.partnerConfigOf(ViewableViewViewModel.this), ViewableViewViewModel.partnerThemeOf(ViewableViewViewModel.this), ViewableViewViewModel.isTabletOf(ViewableViewViewModel.this), playableId)));
            // Reads the stored list back, then publishes it split into a header and the other
            // items.
            List loadedItems = ViewableViewViewModel.itemsOf(ViewableViewViewModel.this);
            if(loadedItems != null) {
               ViewableViewViewModel.splitHeaderFor(ViewableViewViewModel.this, loadedItems);
            }
         }
      }), (rx.functions.Action1)(new rx.functions.Action1() {
         @Override
         public void call(Object value) {
            this.handleError((Throwable)value);
         }

         public final void handleError(Throwable it) {
            // A failure goes to the error event, and the activity shows it through the request
            // view.
            ViewableViewViewModel.this.getErrorEvent().setValue(it);
         }
      }));
      SubscriptionExtensionsKt.addTo(disposables, subscription);
   }

   /**
    * Publishes the first ViewableHeader found to headerData, and every item whose layout is not
    * HEADER to itemsData. For example, [header, tabs, episodes] gives header as the header and
    * [tabs, episodes] as the items. Without a header, headerData keeps its previous value.
    */
   private final void splitHeader(List<? extends ViewableItem> items) {
      Iterable<? extends ViewableItem> iterable = items;
      Collection headers = new ArrayList();
      for(Object item : iterable) {
         if(item instanceof ViewableHeader) {
            headers.add(item);
         }
      }

      ViewableHeader header = (ViewableHeader)kotlin.collections.CollectionsKt.firstOrNull((List)headers);
      if(header != null) {
         this.headerData.setValue(header);
      }

      Collection others = new ArrayList();
      for(Object item : iterable) {
         if(((ViewableItem)item).getLayout() != ViewableItem.ViewableLayout.HEADER) {
            others.add(item);
         }
      }

      List otherItems = (List)others;
      this.itemsData.setValue(otherItems);
   }

   // Carries the tab state of the previously shown items over to the new ones
   private final void updateItems(List<? extends ViewableItem> items) {
      // Only the first ViewableTabs in each list is matched; if either list lacks one, nothing is
      // carried over. The selected index is copied first. Then the season of the first
      // EpisodeTabModel is copied, and after it the whole-day flag of the first
      // TvScheduleTabModel, each only when both the old and the new tabs contain that type.
      List<? extends ViewableItem> previousItems = this.items;
      if(previousItems != null) {
         ViewableTabs previousTabs = null;
         for(Object item : previousItems) {
            if(item instanceof ViewableTabs) {
               previousTabs = (ViewableTabs)item;
               break;
            }
         }

         if(previousTabs != null) {
            ViewableTabs newTabs = null;
            for(Object item : items) {
               if(item instanceof ViewableTabs) {
                  newTabs = (ViewableTabs)item;
                  break;
               }
            }

            if(newTabs != null) {
               newTabs.setSelectedIndex(previousTabs.getSelectedIndex());
               EpisodeTabModel previousEpisodes = null;
               for(Object tab : previousTabs.getTabs()) {
                  if(tab instanceof EpisodeTabModel) {
                     previousEpisodes = (EpisodeTabModel)tab;
                     break;
                  }
               }

               if(previousEpisodes != null) {
                  EpisodeTabModel newEpisodes = null;
                  for(Object tab : newTabs.getTabs()) {
                     if(tab instanceof EpisodeTabModel) {
                        newEpisodes = (EpisodeTabModel)tab;
                        break;
                     }
                  }

                  if(newEpisodes != null) {
                     newEpisodes.setSelectedSeason(previousEpisodes.getSelectedSeason());
                  }
               }

               TvScheduleTabModel previousSchedule = null;
               for(Object tab : previousTabs.getTabs()) {
                  if(tab instanceof TvScheduleTabModel) {
                     previousSchedule = (TvScheduleTabModel)tab;
                     break;
                  }
               }

               if(previousSchedule != null) {
                  TvScheduleTabModel newSchedule = null;
                  for(Object tab : newTabs.getTabs()) {
                     if(tab instanceof TvScheduleTabModel) {
                        newSchedule = (TvScheduleTabModel)tab;
                        break;
                     }
                  }

                  if(newSchedule != null) {
                     newSchedule.setShowingEntireDay(previousSchedule.isShowingEntireDay());
                  }
               }
            }
         }
      }

      // Stored after the carry-over so the next load compares against this list.
      this.items = items;
   }

   public final MutableLiveData<Boolean> getLoadingState() {
      return this.loadingState;
   }

   public final SingleLiveEvent<Throwable> getErrorEvent() {
      return this.errorEvent;
   }

   public final MutableLiveData<ViewableHeader> getHeaderData() {
      return this.headerData;
   }

   public final MutableLiveData<List<ViewableItem>> getItemsData() {
      return this.itemsData;
   }

   @Override
   protected void onCleared() {
      // Clears every load subscription added in loadViewable when the view model is cleared.
      this.disposables.clear();
   }

   public ViewableViewViewModel(DataManager dataManager, PartnerConfig partnerConfig, PartnerTheme partnerTheme, boolean isTablet) {
      super();
      this.dataManager = dataManager;
      this.partnerConfig = partnerConfig;
      this.partnerTheme = partnerTheme;
      this.isTablet = isTablet;
      this.loadingState = new MutableLiveData<>();
      this.errorEvent = new SingleLiveEvent<>();
      this.headerData = new MutableLiveData<>();
      this.itemsData = new MutableLiveData<>();
      this.disposables = new CompositeSubscription();
   }

   /**
    * This and the other static accessors below let the anonymous Rx callbacks reach the private
    * fields and methods of the given view model.
    */
   public static final PartnerConfig partnerConfigOf(ViewableViewViewModel viewModel) {
      return viewModel.partnerConfig;
   }

   public static final void updateItemsFor(ViewableViewViewModel viewModel, List items) {
      viewModel.updateItems(items);
   }

   public static final PartnerTheme partnerThemeOf(ViewableViewViewModel viewModel) {
      return viewModel.partnerTheme;
   }

   public static final void splitHeaderFor(ViewableViewViewModel viewModel, List items) {
      viewModel.splitHeader(items);
   }

   public static final boolean isTabletOf(ViewableViewViewModel viewModel) {
      return viewModel.isTablet;
   }

   public static final List itemsOf(ViewableViewViewModel viewModel) {
      return viewModel.items;
   }
}

/*
 * Loads the user's channels from the metadata service and exposes them as LiveData for a list
 * screen, together with the loading flag and any error. loadChannels runs the query on an io
 * thread, where extractChannels turns the response edges into a list of Channel, and then
 * publishes the result on the main thread. Separately, the constructor listens on RxBus for
 * ChannelResponseEvent and passes each channel on through channelEvents, so the screen learns when
 * an add or remove has been handled.
 */
package com.bradatra.android.mamo.ui.channelpicker.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.common.rx.SubscriptionExtensionsKt;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.common.SingleLiveEvent;
import com.bradatra.android.mamo.common.rx.RxExtensionsKt;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelResponseEvent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelPickerListViewModel extends ViewModel {
  private final DataManager dataManager;

  private final MutableLiveData<List<Channel>> channels;
  private final MutableLiveData<Boolean> loading;
  private MutableLiveData<Throwable> error;
  private final SingleLiveEvent<Channel> channelEvents;

  private Subscription subscription;

  public ChannelPickerListViewModel(DataManager dataManager) {
    Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");

    this.dataManager = dataManager;
    this.channels = new MutableLiveData<List<Channel>>();
    this.loading = new MutableLiveData<Boolean>();
    this.error = new MutableLiveData<Throwable>();
    this.channelEvents = new SingleLiveEvent<Channel>();

    // This bus subscription is passed to addTo with this view model, and onCleared calls release
    // with the same view model; the load is tracked separately in subscription.
    Subscription subscription = RxBus.INSTANCE.observe()
        .ofType(ChannelResponseEvent.class)
        .subscribe(e -> channelEvents.setValue(e.getChannel()));
    Intrinsics.checkExpressionValueIsNotNull(subscription, "RxBus.observe<T>()\n     …subscribe({ action(it) })");
    SubscriptionExtensionsKt.addTo(subscription, this);
  }

  /**
   * Keeps only edges whose node is a Channel, then maps them to their nodes in order. For edges
   * [Channel A, other node X, Channel B] the result is [A, B], and no edges give an empty list.
   */
  private final List<Channel> extractChannels(UserChannelsConnection userChannelsConnection) {
    List<UserChannelsEdge> edges = userChannelsConnection.getEdges();
    Intrinsics.checkExpressionValueIsNotNull(edges, "userChannelsConnection.edges");

    Iterable<UserChannelsEdge> allEdges = edges;

    Collection<UserChannelsEdge> channelEdges = (Collection<UserChannelsEdge>) new ArrayList();

    for (UserChannelsEdge element : allEdges) {
      UserChannelsEdge it = (UserChannelsEdge) element;

      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      if (it.getNode() instanceof Channel) {
        channelEdges.add(element);
      }
    }

    Iterable<UserChannelsEdge> filteredEdges =
        (Iterable<UserChannelsEdge>) ((List) channelEdges);
    // Sized from the filtered edges, since collectionSizeOrDefault returns a collection's size and
    // uses 10 only for other iterables.
    Collection result =
        (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(
        filteredEdges, 10));

    for (UserChannelsEdge item : filteredEdges) {
      UserChannelsEdge it = (UserChannelsEdge) item;

      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      result.add(it.getNode());
    }

    return (List<Channel>) result;
  }

  @Override
  protected void onCleared() {
    // Null when loadChannels was never called; unsubscribing stops a pending load from writing
    // into LiveData after the view model is gone.
    Subscription current = this.subscription;
    if (current != null) {
      current.unsubscribe();
    }

    RxExtensionsKt.release(this);
  }

  public final MutableLiveData<List<Channel>> getChannels() {
    return channels;
  }

  public final MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  public final MutableLiveData<Throwable> getError() {
    return error;
  }

  public final SingleLiveEvent<Channel> getChannelEvents() {
    return channelEvents;
  }

  public final void loadChannels() {
    loading.setValue(true);

    // The map step comes before observeOn, so building the channel list runs on the io thread, not
    // the main thread.
    subscription = dataManager.getMetaDataService()
        .getUserChannels(false)
        .subscribeOn(Schedulers.io())
        .map(new Func1() {
          @Override
          public Object call(Object o) {
            return toChannels((UserChannelsConnection) o);
          }

          public final List toChannels(UserChannelsConnection it) {
            return extractChannels(it);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new Action0() {
          @Override
          public final void call() {
            // Runs after observeOn, so setValue happens on the main thread. It fires on both
            // completion and error, so loading is cleared either way: after the channels have been
            // set, or before the error is set.
            loading.setValue(false);
          }
        })
        .subscribe(
            new Action1() {
              @Override
              public void call(Object o) {
                onChannels((List) o);
              }

              public final void onChannels(List channels) {
                getChannels().setValue(channels);
              }
            },
            new Action1() {
              @Override
              public void call(Object o) {
                onChannelsError((Throwable) o);
              }

              public final void onChannelsError(Throwable it) {
                getError().setValue(it);
              }
            });
  }
}

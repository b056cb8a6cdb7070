package com.bradatra.android.mamo.ui.channelpicker.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.common.rx.SubscriptionExtensionsKt;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.ChannelPlayable;
import com.bradatra.android.mamo.common.SingleLiveEvent;
import com.bradatra.android.mamo.common.rx.RxExtensionsKt;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelAddedEvent;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelRemovedEvent;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelResponseEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles the maximum number of channels that can be added to my list (16) and the add/remove
 * events posted by the channel picker.
 */
public final class ChannelPickerContainerViewModel extends ViewModel {
  /**
   * Adds are refused once count reaches this value.
   */
  private static final int channelLimit = 16;

  private final SingleLiveEvent<Boolean> loading;
  private final SingleLiveEvent<Boolean> updated;
  private final SingleLiveEvent<UpdateChannelData> updateEvents;

  private final CompositeSubscription subscriptions;

  private int count;

  public static final Companion Companion = new Companion(null);

  public ChannelPickerContainerViewModel() {
    loading = new SingleLiveEvent<Boolean>();
    updated = new SingleLiveEvent<Boolean>();
    updateEvents = new SingleLiveEvent<UpdateChannelData>();
    // -1 means unknown until setCount is called. At -1 every remove is refused, and the first add
    // raises it to 0.
    count = -1;
    subscriptions = new CompositeSubscription();

    Subscription addSubscription = RxBus.INSTANCE
        .observe()
        .ofType(ChannelAddedEvent.class)
        .subscribe(e -> addChannel(e.getChannel()));
    Intrinsics.checkExpressionValueIsNotNull(addSubscription, "RxBus.observe<T>()\n     …subscribe({ action(it) })");
    SubscriptionExtensionsKt.addTo(addSubscription, this);

    Subscription removeSubscription = RxBus.INSTANCE
        .observe()
        .ofType(ChannelRemovedEvent.class)
        .subscribe(e -> removeChannel(e.getChannel()));
    Intrinsics.checkExpressionValueIsNotNull(removeSubscription, "RxBus.observe<T>()\n     …subscribe({ action(it) })");
    SubscriptionExtensionsKt.addTo(removeSubscription, this);
  }

  /**
   * Adds a channel to my list unless the limit has been reached.
   *
   * Posts an update event without success if the channel has no playable.
   */
  private final void addChannel(Channel channel) {
    ChannelPlayable channelPlayable = channel.getPlayable();

    // With count at 16 an add is refused without changing count. With 15 it becomes 16 and the
    // request is sent. A refused add still posts a response, so the list sees the request as
    // handled.
    if (count >= ChannelPickerContainerViewModel.channelLimit) {
      loading.setValue(true);
      postChannelResponse(channel);
    } else {
      // count is raised before the request completes, and updateMyListState lowers it again if the
      // request fails.
      count++;
      if (channelPlayable != null) {
        Subscription subscription = QueryService
            .getInstance()
            .addToMyList(channelPlayable.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                payload -> setChannelInMyList(channel, true),
                throwable -> updateMyListState(channel, true));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "QueryService.getInstance…eFailed(channel, true) })");
        // Kept in the composite so onCleared cancels a request that is still in flight.
        RxExtensionsKt.add(subscriptions, subscription);
      } else {
        // Without a playable no request is made, and the event reports failure.
        count--;
        updateEvents.setValue(new UpdateChannelData(channel, true, false));
      }
    }
  }

  /**
   * Sets the channel's my list state and notifies listeners of the successful update.
   */
  private final void setChannelInMyList(Channel channel, boolean value) {
    // This mutates the shared Channel object, so adapters holding the same object read the new
    // state on their next bind.
    channel.setInMyList(value);

    postChannelResponse(channel);
    updateEvents.setValue(new UpdateChannelData(channel, value, true));

    updated.setValue(true);
  }

  /**
   * Removes a channel from my list unless no channel is left.
   *
   * Posts an update event without success if the channel has no playable.
   */
  private final void removeChannel(Channel channel) {
    ChannelPlayable channelPlayable = channel.getPlayable();

    // At 0, or at the initial -1, a remove is refused. loading is set false and a response is
    // still posted.
    if (count <= 0) {
      loading.setValue(false);
      postChannelResponse(channel);
    } else {
      // Lowered ahead of the request and raised again by updateMyListState if the request fails.
      count--;
      if (channelPlayable != null) {
        Subscription subscription = QueryService
            .getInstance()
            .removeFromMyList(channelPlayable.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                payload -> setChannelInMyList(channel, false),
                throwable -> updateMyListState(channel, false));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "QueryService.getInstance…Failed(channel, false) })");
        RxExtensionsKt.add(subscriptions, subscription);
      } else {
        count++;
        updateEvents.setValue(new UpdateChannelData(channel, false, false));
      }
    }
  }

  /**
   * Reverts the count after a failed request, posts an event in the single live event queue for
   * handling by a listener as well as posts an event in the RxBus object.
   *
   * @param add indicates whether the failed request was adding the channel
   */
  private final void updateMyListState(Channel channel, boolean add) {
    // add true means an add failed, so the earlier increment is undone: 5 goes back to 4. A failed
    // remove takes 3 back to 4.
    count = add ? count - 1 : count + 1;

    // add records which kind of request failed, and success is always false here.
    updateEvents.setValue(new UpdateChannelData(channel, add, false));

    postChannelResponse(channel);
    updated.setValue(true);
  }

  /**
   * Posts a [ChannelResponseEvent] object using the Rx bus.
   */
  private final void postChannelResponse(Channel channel) {
    RxBus.INSTANCE.post(new ChannelResponseEvent(channel));
  }

  @Override
  protected void onCleared() {
    // Pending my list requests are cancelled before release is called for this view model, which
    // the bus subscriptions were added to.
    subscriptions.unsubscribe();
    RxExtensionsKt.release(this);
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final SingleLiveEvent<Boolean> getLoading() {
    return loading;
  }

  public final SingleLiveEvent<Boolean> getUpdated() {
    return updated;
  }

  public final SingleLiveEvent<UpdateChannelData> getUpdateEvents() {
    return updateEvents;
  }

  public final int getCount() {
    return count;
  }

  public static final class Companion {
    private Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}

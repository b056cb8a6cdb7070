/*
 * Loads EPG channel data one day at a time through DataManager's metadata service, merges every
 * stored day into a single UserChannelsConnection and reports progress, results and errors to the
 * view. Every request goes through fetchEpgData, which marks the date as loading in loadStatus and
 * returns an empty Observable for a date already present there. Results reach storeEpgData on the
 * main thread, which inserts each channel's broadcasts into the matching stored channel; failures
 * arrive as DatedThrowable, so handleError can unmark the date and flag it in errorStatus. onStart
 * must run before any request, since it creates the subscription container.
 */
package com.bradatra.android.mamo.channels;

import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EpgPresenter implements UserChannelsContract.UserChannelsPresenter {

    /**
     * saveState writes under both keys, and restoreState reads only when both are present.
     */
    private final String epgDataKey;
    private final String loadedDatesKey;
    private final DataManager dataManager;
    /**
     * Passed to flatMap in fetchEpgDates, so with 1 only one day's request is subscribed at a
     * time, in list order.
     */
    private final int maxConcurrency;
    private final UserChannelsContract.UserChannelsView view;
    /**
     * Created in onStart and cleared in onStop; each request adds its subscription here, so
     * requests need onStart to have run first.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    // date -> false while loading, true once loaded
    private HashMap<String, Boolean> loadStatus;
    // date -> true when the last fetch for that date failed
    private HashMap<String, Boolean> errorStatus;
    /**
     * Merged data of all stored days; null until the first storeEpgData or a restore, and while
     * null saveState writes nothing.
     */
    private UserChannelsConnection epgData;

    public EpgPresenter(UserChannelsContract.UserChannelsView view,
                        DataManager dataManager) {
        epgDataKey = "args_epg_data";
        loadedDatesKey = "args_epg_loaded_dates";
        maxConcurrency = 1;
        loadStatus = new HashMap<>();
        errorStatus = new HashMap<>();
        this.view = view;
        this.dataManager = dataManager;
    }

    @Override
    public void onStart() {
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onStop() {
        // Clearing unsubscribes requests still in flight, so their callbacks will never run for
        // those dates.
        subscriptions.clear();
        // Drops every entry still marked false (loading), because its request was just cancelled;
        // leaving it would make fetchEpgData skip that date forever.
        loadStatus.values().removeAll(Collections.singleton(false));
    }

    /**
     * Requests the given day. A date already loading or loaded produces nothing. Within this class
     * showNoChannels is called only when a result has no channels.
     */
    @Override
    public void addChannel(long date) {
        view.showProgress();
        final String formattedDate = DateTimeUtils.formatDate(date);

        // Results go through handleEpgData, which checks for an empty channel list, and errors end
        // in showError, whereas the other request methods store directly and use showRetryError.
        rx.Subscription subscription =
                fetchEpgData(formattedDate)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                new rx.functions.Action1<EpgDataByDate>() {
                                    @Override
                                    public void call(EpgDataByDate it) {
                                        handleEpgData(it);
                                    }
                                },
                                new rx.functions.Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable it) {
                                        handleError(it, new kotlin.jvm.functions.Function1() {
                                            @Override
                                            public Object invoke(Object o) {
                                                a((Throwable) o);
                                                return Unit.INSTANCE;
                                            }

                                            public final void a(Throwable throwable) {
                                                view.showError(throwable);
                                            }
                                        });
                                    }
                                }
                        );
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Both keys exist only if saveState ran with non-null epgData; otherwise current state is
        // kept.
        if (savedInstanceState.containsKey(epgDataKey)
                && savedInstanceState.containsKey(loadedDatesKey)) {
            epgData = (UserChannelsConnection) org.parceler.Parcels.unwrap(savedInstanceState.getParcelable(epgDataKey));
            loadStatus = (HashMap<String, Boolean>) org.parceler.Parcels.unwrap(savedInstanceState.getParcelable(loadedDatesKey));
            // Dates that were loading when state was saved have no running request after a
            // restore, so their false entries are removed to let them be fetched again.
            loadStatus.values().removeAll(Collections.singleton(false));
        }
    }

    @Override
    public void removeChannel(long date) {
        // Cutoff is the current time corrected by the server offset, minus one day per channel
        // count; for a count of 3 that is 3 * 86400 s = 259200000 ms before now.
        long range = System.currentTimeMillis()
                - DateTimeUtils.getServerTimeOffset()
                - TimeUnit.SECONDS.toMillis((long) (view.getChannelCount() * 24 * 60 * 60));
        String previousDate = DateTimeUtils.formatDate(date);
        // The second date is the day before the given one, kept only when that earlier time is
        // strictly after the cutoff; if date - 86400000 equals the cutoff, the empty string is
        // used and filtered out below.
        String nextDate = date - 86400000 > range
                ? DateTimeUtils.formatDate(date - 86400000)
                : "";
        List<String> removeDates = new ArrayList<>();
        // Only non-empty dates are kept, so removeDates holds one or two entries.
        for (String candidate : CollectionsKt.listOf(new String[]{previousDate, nextDate})) {
            if (candidate.length() != 0) {
                removeDates.add(candidate);
            }
        }
        fetchEpgDates(removeDates);
    }

    private void fetchEpgDates(final List<String> removeDates) {
        List<Observable<EpgDataByDate>> observables = new ArrayList<>();

        // fetchEpgData runs now for each date, so loadStatus marks and showMessage calls happen
        // for all dates before anything is subscribed.
        for (String element : removeDates) {
            observables.add(fetchEpgData(element));
        }
        // flatMap with the identity mapper subscribes to each per-date Observable and merges their
        // results; dates already known contributed empty Observables and emit nothing.
        rx.Subscription subscription = Observable.from((Iterable) observables)
                .flatMap((Func1) IdentityMapper.INSTANCE, maxConcurrency)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<EpgDataByDate>() {
                       @Override
                       public void call(EpgDataByDate it) {
                           storeEpgData(it);
                       }
                   },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable it) {
                                handleError(it, new kotlin.jvm.functions.Function1() {
                                    @Override
                                    public Object invoke(Object o) {
                                        a((Throwable) o);
                                        return Unit.INSTANCE;
                                    }

                                    public final void a(Throwable throwable) {
                                        view.showRetryError(throwable);
                                    }
                                });
                            }
                        });
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void toggleChannel(long date) {
        final String formattedDate = DateTimeUtils.formatDate(date);

        final rx.Subscription subscription = fetchEpgData(formattedDate)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1<EpgDataByDate>() {
                            @Override
                            public void call(EpgDataByDate it) {
                                EpgPresenter.this.storeEpgData(it);
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable it) {
                                handleError(it, new kotlin.jvm.functions.Function1() {
                                    @Override
                                    public Object invoke(Object o) {
                                        a((Throwable) o);
                                        return Unit.INSTANCE;
                                    }

                                    public final void a(Throwable throwable) {
                                        view.showRetryError(throwable);
                                    }
                                });
                            }
                        });

        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
        // Runs after fetchEpgData returned, so the failed flag is cleared even when the date was
        // already loading or loaded and no new fetch started.
        errorStatus.remove(formattedDate);
    }

    @Override
    public void saveState(Bundle outState) {
        // Both values are saved together only once some day has been stored.
        if (epgData != null) {
            outState.putParcelable(epgDataKey, org.parceler.Parcels.wrap(epgData));
            outState.putParcelable(loadedDatesKey, org.parceler.Parcels.wrap(loadStatus));
        }
    }

    @Override
    public UserChannelsConnection getUserChannels() {
        return epgData;
    }

    @Override
    public boolean isChannelAdded(long date) {
        String formattedDate = DateTimeUtils.formatDate(date);
        Boolean loaded = loadStatus.get(formattedDate);
        // Absent gives false, false (loading) gives true and true (loaded) gives false, so this is
        // true only while that day's fetch is in progress.
        return !(loaded == null ? true : loaded);
    }

    @Override
    public boolean isChannelFavorite(long date) {
        String formattedDate = DateTimeUtils.formatDate(date);
        Boolean it = errorStatus.get(formattedDate);
        // True only when the last fetch for that day failed and no later fetch, toggle or store
        // has cleared the flag.
        boolean failed = it != null ? it : false;
        return failed;
    }

    public final UserChannelsContract.UserChannelsView getView() {
        return view;
    }

    private Observable<EpgDataByDate> fetchEpgData(String date) {
        // loadStatus is the only gate against duplicate requests: any entry, loading or loaded,
        // yields an empty Observable below.
        if (!loadStatus.containsKey(date)) {
            // Marked before the request is subscribed, so a second call for the same date while
            // this one is in flight gets the empty Observable.
            loadStatus.put(date, false);
            errorStatus.remove(date);
            view.showMessage(date);
            // The steps run on subscription: edges without a node are stripped, the result is
            // paired with its date, and any error is routed through DatedErrorWrapper, which
            // throws a DatedThrowable so the subscriber's error callback learns the date.
            return dataManager.getMetaDataService().getEpgData(null, null, date)
                    .map(
                            new Func1<UserChannelsConnection, UserChannelsConnection>() {
                                @Override
                                public UserChannelsConnection call(UserChannelsConnection userChannelsConnection) {
                                    return removeEmptyEdges(userChannelsConnection);
                                }
                            })
                    .map(new EpgDataByDateMapper(date))
                    .onErrorReturn(new DatedErrorWrapper(date));
        } else {
            Observable emptyObservable = Observable.empty();
            return emptyObservable;
        }
    }

    private void handleError(Throwable it, kotlin.jvm.functions.Function1<? super Throwable, Unit> onError) {
        // Other errors pass straight to the callback and leave loadStatus and errorStatus
        // untouched.
        if (it instanceof EpgPresenter.DatedThrowable) {
            // Removing the entry lets fetchEpgData request this date again, and isChannelAdded
            // reports false for it.
            loadStatus.remove(((EpgPresenter.DatedThrowable) it).getDate());
            errorStatus.put(((EpgPresenter.DatedThrowable) it).getDate(), true);
            // The callback receives the original error, not the date wrapper.
            Throwable throwable = ((EpgPresenter.DatedThrowable) it).getThrowable();
            onError.invoke(throwable);
        } else {
            onError.invoke(it);
        }
    }

    /**
     * A result without channels shows the no-channels message and clears loadStatus for every
     * date, so all dates become requestable again.
     */
    private void handleEpgData(EpgDataByDate it) {
        // Edges without a node were already removed in fetchEpgData, so a day whose edges all
        // lacked a node counts as empty here.
        if (!it.getEpgData().getEdges().isEmpty()) {
            storeEpgData(it);
        } else {
            view.showNoChannels();
            loadStatus.clear();
        }
    }

    private void storeEpgData(EpgDataByDate epgData) {
        // The first stored day becomes the base object itself; later days are merged into it.
        if (this.epgData == null) {
            this.epgData = epgData.getEpgData();
        } else {
            this.mergeEpgData(epgData.getEpgData());
        }

        loadStatus.put(epgData.getDate(), true);
        errorStatus.remove(epgData.getDate());
        // The view always gets the whole merged connection, with the date of the day just stored.
        this.view.showChannels(epgData.getDate(), this.epgData);
    }

    private UserChannelsConnection removeEmptyEdges(UserChannelsConnection epgData) {
        // Replaces the edge list on the same object and returns it; mergeEpgData relies on this
        // because it calls getNode() on every edge without a null check.
        List<UserChannelsEdge> edges = epgData.getEdges();
        List<UserChannelsEdge> nonEmptyEdges = new ArrayList<>();

        for (UserChannelsEdge it : edges) {
            if (it.getNode() != null) {
                nonEmptyEdges.add(it);
            }
        }
        epgData.setEdges(nonEmptyEdges);

        return epgData;
    }

    private void mergeEpgData(UserChannelsConnection epgData) {
        UserChannelsConnection currentEpgData = this.epgData;
        if (currentEpgData != null) {
            // Channels of the new day that have no stored channel with the same id are dropped,
            // not added.
            for (UserChannelsEdge channel : epgData.getEdges()) {
                for (UserChannelsEdge channelToUpdate : currentEpgData.getEdges()) {
                    // Channels are matched by getBradatraId(). Only the first matching stored
                    // channel is updated.
                    if (Intrinsics.areEqual((Object) channel.getNode().getBradatraId(), (Object) channelToUpdate.getNode().getBradatraId())) {
                        // The insertion point is set by the start of the incoming channel's last
                        // broadcast; a missing broadcast or start counts as 0.
                        Broadcast lastBroadcast = CollectionsKt.lastOrNull(channel.getNode().getBroadcasts());
                        Long start;
                        long lastStart;
                        if (lastBroadcast != null && (start = lastBroadcast.getStart()) != null) {
                            lastStart = start;
                        } else {
                            lastStart = 0L;
                        }
                        // Example: stored starts [100, 200, 300] and incoming [150, 180] give
                        // lastStart 180 and index 1, so the list becomes [100, 150, 180, 200,
                        // 300]; an earlier day such as [50, 80] gives index 0 and is prepended.
                        int index = findBroadcastIndex(lastStart, channelToUpdate.getNode().getBroadcasts());
                        // Inserts into the stored channel's list in place, so that list must
                        // accept additions; the incoming block is added as one run and nothing is
                        // re-sorted.
                        channelToUpdate.getNode().getBroadcasts().addAll(index, channel.getNode().getBroadcasts());
                        break;
                    }
                }
            }
        }
    }

    // Index of the first broadcast starting after the given time, or the list size if there is none.
    private int findBroadcastIndex(long first, List<Broadcast> broadcasts) {
        Broadcast startTime = null;

        for (Broadcast it : broadcasts) {
            // Broadcasts with a null start are skipped, and the comparison is strict, so with
            // first 200 and starts [100, 200, 300] the result is index 2.
            if (it.getStart() != null && first < it.getStart()) {
                startTime = it;
                break;
            }
        }

        return startTime != null ? broadcasts.indexOf(startTime) : broadcasts.size();
    }

    /**
     * Value pair of a day and its data, passed from the fetch chain to the result handlers.
     */
    public static final class EpgDataByDate {
        private final String date;
        private final UserChannelsConnection epgData;

        public EpgDataByDate(String date, UserChannelsConnection epgData) {
            this.date = date;
            this.epgData = epgData;
        }

        public String getDate() {
            return date;
        }

        public UserChannelsConnection getEpgData() {
            return epgData;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EpgPresenter.EpgDataByDate)) {
                return false;
            }
            EpgPresenter.EpgDataByDate that = (EpgPresenter.EpgDataByDate) other;
            if (!Intrinsics.areEqual((Object) date, (Object) that.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(epgData, that.epgData)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String dateValue = date;
            // Combines both fields as hash(date) * 31 + hash(epgData), with a null field counting
            // as 0.
            int hash = (dateValue != null ? dateValue.hashCode() : 0) * 31;
            UserChannelsConnection epgDataValue = epgData;
            hash += (epgDataValue != null ? epgDataValue.hashCode() : 0);

            return hash;
        }

        public String toString() {
            return "EpgDataByDate(date=" + date + ", epgData=" + epgData + ")";
        }
    }

    /**
     * A checked Throwable that keeps the original error in its own field rather than as the
     * Throwable cause; handleError reads it through getThrowable.
     */
    public static final class DatedThrowable extends Throwable {
        private final String date;
        private final Throwable throwable;

        public DatedThrowable(String date, Throwable throwable) {
            this.date = date;
            this.throwable = throwable;
        }

        public final String getDate() {
            return date;
        }

        public final Throwable getThrowable() {
            return throwable;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EpgPresenter.DatedThrowable)) {
                return false;
            }
            EpgPresenter.DatedThrowable that = (EpgPresenter.DatedThrowable) other;
            if (!Intrinsics.areEqual((Object) date, (Object) that.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(throwable, that.throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String dateValue = date;
            int hash = (dateValue != null ? dateValue.hashCode() : 0) * 31;
            Throwable throwableValue = throwable;
            hash += (throwableValue != null ? throwableValue.hashCode() : 0);

            return hash;
        }

        public String toString() {
            return "ThowableWithDate(date=" + date + ", throwable=" + throwable + ")";
        }
    }
}

/*
 * Derives display values for catalogue items such as shows, episodes, movies and broadcasts from
 * the API model objects. The lookups walk a show's seasons and episodes to find an episode or
 * playable by id. The resolve helpers pick a field by runtime type and fall back from an episode
 * to its parent show. The text helpers turn catch-up windows, episode numbers, season counts and
 * watch progress into localized strings through StringResourcesKt. Time checks compare
 * CommonUtilsKt.nowSeconds() with model values on each call, and the progress helpers look only at
 * the first playable, and only when it is a VodPlayable.
 */
package com.bradatra.android.mamo.common.extensions;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Catchup;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.api.model.VodPlayable;
import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import java.util.Iterator;
import java.util.List;

public final class ViewableExtensionsKt {
    /**
     * Returns the first episode, in season order and then episode order, whose default playable id
     * equals the given id. A null season list yields null, while a null season, episode list,
     * episode or default playable fails its null check.
     */
    public static final Episode findEpisodeByPlayableId(Show show, String episodePlayableId) {
        Intrinsics.checkParameterIsNotNull(show, "receiver$0");
        Intrinsics.checkParameterIsNotNull(episodePlayableId, "episodePlayableId");
        List seasons = show.getSeasons();
        if(seasons != null) {
            Iterator seasonIterator = seasons.iterator();

            while(seasonIterator.hasNext()) {
                Season season = (Season)seasonIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(season, "season");
                List episodes = season.getEpisodes();
                Intrinsics.checkExpressionValueIsNotNull(episodes, "season.episodes");
                Iterator episodeIterator = ((Iterable)episodes).iterator();

                Object candidate;
                Playable defaultPlayable;
                // Scans this season's episodes; candidate stays null when the list runs out, so
                // the season is skipped and the next one is searched.
                do {
                    if(!episodeIterator.hasNext()) {
                        candidate = null;
                        break;
                    }

                    candidate = episodeIterator.next();
                    Episode it = (Episode)candidate;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    defaultPlayable = it.getDefaultPlayable();
                    Intrinsics.checkExpressionValueIsNotNull(defaultPlayable, "it.defaultPlayable");
                } while(!Intrinsics.areEqual((Object)defaultPlayable.getId(), (Object)episodePlayableId));

                Episode episode = (Episode)candidate;
                if(episode != null) {
                    return episode;
                }
            }
        }

        return null;
    }

    /**
     * Unlike findEpisodeByPlayableId, this matches every playable of each episode, not only the
     * default one, and returns the playable itself; here the season list must be non-null or the
     * check throws.
     */
    public static final Playable findEpisodePlayable(Show show, String episodePlayableId) {
        Intrinsics.checkParameterIsNotNull(show, "receiver$0");
        Intrinsics.checkParameterIsNotNull(episodePlayableId, "episodePlayableId");
        List seasons = show.getSeasons();
        Intrinsics.checkExpressionValueIsNotNull(seasons, "seasons");
        Iterator seasonIterator = seasons.iterator();

        while(seasonIterator.hasNext()) {
            Season season = (Season)seasonIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(season, "season");
            List episodes = season.getEpisodes();
            Intrinsics.checkExpressionValueIsNotNull(episodes, "season.episodes");
            Iterator episodeIterator = episodes.iterator();

            while(episodeIterator.hasNext()) {
                Episode episode = (Episode)episodeIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(episode, "episode");
                List playables = episode.getPlayables();
                Intrinsics.checkExpressionValueIsNotNull(playables, "episode.playables");
                Iterator playableIterator = ((Iterable)playables).iterator();

                Object candidate;
                Playable playable;
                // Stops at the first playable whose id matches; null means this episode has none
                // and the search moves on to the next episode.
                do {
                    if(!playableIterator.hasNext()) {
                        candidate = null;
                        break;
                    }

                    candidate = playableIterator.next();
                    playable = (Playable)candidate;
                    Intrinsics.checkExpressionValueIsNotNull(playable, "it");
                } while(!Intrinsics.areEqual((Object)playable.getId(), (Object)episodePlayableId));

                playable = (Playable)candidate;
                if(playable != null) {
                    return playable;
                }
            }
        }

        return null;
    }

    /**
     * Show and Episode are tested before VideoViewable, so if either also implements it the
     * earlier branch wins. An episode takes its show's genres and needs a non-null show; any other
     * type gives null.
     */
    public static final List<String> resolveGenres(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        if(viewable instanceof Show) {
            return ((Show)viewable).getGenres();
        } else if(viewable instanceof Episode) {
            Show show = ((Episode)viewable).getShow();
            Intrinsics.checkExpressionValueIsNotNull(show, "show");
            return show.getGenres();
        } else {
            return viewable instanceof VideoViewable?((VideoViewable)viewable).getGenres():null;
        }
    }

    /**
     * Prefers the poster from resolvePoster, so an episode with a show gets the show's poster; the
     * item's own image is used only when that poster is null.
     */
    public static final String resolveImage(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        String poster = resolvePoster(viewable);
        return poster != null?poster:viewable.getImage();
    }

    public static final String resolvePoster(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        // An episode without a show falls through to its own poster instead of failing the null
        // check.
        if(viewable instanceof Episode && ((Episode)viewable).getShow() != null) {
            Show show = ((Episode)viewable).getShow();
            Intrinsics.checkExpressionValueIsNotNull(show, "show");
            return show.getPoster();
        } else {
            return viewable.getPoster();
        }
    }

    public static final String resolveHeaderImage(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        // VideoViewable is checked before Show; any other type yields null.
        return viewable instanceof VideoViewable?((VideoViewable)viewable).getHeaderImage():(viewable instanceof Show?((Show)viewable).getHeaderImage():null);
    }

    /**
     * Movies and shows give their own year, and an episode gives its show's year and requires a
     * non-null show; other types give null.
     */
    public static final String resolveProductionYear(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        if(viewable instanceof Movie) {
            return ((Movie)viewable).getProductionYear();
        } else {
            Show show;
            if(viewable instanceof Show) {
                show = (Show)viewable;
            } else {
                if(!(viewable instanceof Episode)) {
                    return null;
                }

                show = ((Episode)viewable).getShow();
                Intrinsics.checkExpressionValueIsNotNull(show, "show");
            }

            return show.getProductionYear();
        }
    }

    public static final String resolveDurationHuman(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        // Only movies carry a human-readable duration; every other type yields null.
        return viewable instanceof Movie?((Movie)viewable).getDurationHuman():null;
    }

    /**
     * Requires a non-null catch-up and reports the length of the window from its from and to
     * values, not the time remaining.
     */
    public static final String catchupAvailabilityText(BroadcastPlayable playable, Context context) {
        Intrinsics.checkParameterIsNotNull(playable, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Catchup catchup = playable.getCatchup();
        Intrinsics.checkExpressionValueIsNotNull(catchup, "catchup");
        int to = catchup.getTo();
        Catchup catchupAgain = playable.getCatchup();
        Intrinsics.checkExpressionValueIsNotNull(catchupAgain, "catchup");
        // Length of the catch-up window in whole days
        int days = (to - catchupAgain.getFrom()) / 86400;
        // Integer division floors the day count: a window of 172800 gives 2, while 86399 gives 0
        // and so selects the available-today text.
        return days >= 1?StringResourcesKt.getString(context, ResourceIds.string.sixteennine_available_days, new Object[]{Integer.valueOf(days)}):StringResourcesKt.getString(context, ResourceIds.string.sixteennine_available_today, new Object[0]);
    }

    /**
     * Chooses between an end date, a day count and an hour count, based on the seconds left until
     * the catch-up end.
     */
    public static final String availableUntilText(BroadcastPlayable playable, Context context) {
        Intrinsics.checkParameterIsNotNull(playable, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Catchup catchup = playable.getCatchup();
        long secondsLeft;
        if(catchup != null) {
            secondsLeft = catchup.getTo() - CommonUtilsKt.nowSeconds();
        } else {
            // With no catch-up the time left is 0, which lands in the hours branch below and gives
            // 0 / 3600 + 1 = 1 hour.
            secondsLeft = 0L;
        }

        String text;
        // More than a week left: show the end date instead of a countdown
        if(secondsLeft > 604800L) {
            int labelRes = ResourceIds.string.viewable_available_date;
            Object[] args = new Object[1];
            // Catch-up is non-null in this branch, because secondsLeft can only be positive when
            // it was computed from it.
            Catchup catchupAgain = playable.getCatchup();
            Intrinsics.checkExpressionValueIsNotNull(catchupAgain, "catchup");
            // The end value is multiplied by 1000 before it is passed to the date formatter.
            String endDate = DateTimeUtils.getBroadcastDateFormat(catchupAgain.getTo() * 1000L);
            Intrinsics.checkExpressionValueIsNotNull(endDate, "DateTimeUtils.getBroadca\u2026ormat(catchup.to * 1000L)");
            args[0] = endDate;
            text = StringResourcesKt.getString(context, labelRes, args);
        } else {
            long secondsPerDay = 86400L;
            if(secondsLeft < secondsPerDay) {
                // Hours are rounded up by adding one to the floored count: 5400 seconds left gives
                // 1 + 1 = 2, and exactly 3600 also gives 2.
                text = StringResourcesKt.getString(context, ResourceIds.string.viewable_available_hours, new Object[]{Long.valueOf(secondsLeft / 3600L + 1L)});
            } else {
                // Days are floored: 200000 seconds, which is between one and seven days, gives 2.
                text = StringResourcesKt.getString(context, ResourceIds.string.viewable_available_days, new Object[]{Long.valueOf(secondsLeft / secondsPerDay)});
            }
        }

        return text;
    }

    /**
     * Builds a season-and-episode label when a season number is present, otherwise an episode-only
     * label, and returns an empty string when neither applies.
     */
    public static final String episodeLabel(Episode episode, Context context) {
        Intrinsics.checkParameterIsNotNull(episode, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        String label;
        Integer seasonNumber;
        if((seasonNumber = episode.getSeasonNumber()) != null) {
            int season = seasonNumber.intValue();
            int labelRes = ResourceIds.string.show_season_episode_label;
            Object[] args = new Object[2];
            args[0] = Integer.valueOf(season);
            // When a season number is present, the episode number must also be non-null or the
            // check throws.
            Integer episodeNumber = episode.getEpisodeNumber();
            Intrinsics.checkExpressionValueIsNotNull(episodeNumber, "this.episodeNumber");
            args[1] = episodeNumber;
            label = StringResourcesKt.getString(context, labelRes, args);
            // A null formatted label falls through to the episode-only label below.
            if(label != null) {
                return label != null?label:"";
            }
        }

        Integer episodeNumber;
        if((episodeNumber = episode.getEpisodeNumber()) != null) {
            int number = episodeNumber.intValue();
            label = StringResourcesKt.getString(context, ResourceIds.string.show_episode_label, new Object[]{Integer.valueOf(number)});
        } else {
            label = null;
        }

        return label != null?label:"";
    }

    /**
     * A null or empty season list gives null. Otherwise the season count both selects the plural
     * form and fills the format, so 3 seasons pick the plural text with 3 inserted.
     */
    public static final String seasonsLabel(Show show, Context context) {
        Intrinsics.checkParameterIsNotNull(show, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return show.getSeasons() != null && !show.getSeasons().isEmpty()?StringResourcesKt.getPluralString(context, ResourceIds.plurals.start_page_feature_show_seasons, show.getSeasons().size(), new Object[]{Integer.valueOf(show.getSeasons().size())}):null;
    }

    /**
     * Reads only the first playable: an empty list, or a first playable that is not a VodPlayable,
     * gives null, and a null list fails the check.
     */
    public static final Integer watchOffsetOf(VideoViewable viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        List playables = viewable.getPlayables();
        Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
        Object first = CollectionsKt.firstOrNull(playables);
        Object vodPlayable = first instanceof VodPlayable?first:null;
        Integer watchOffset;
        return (watchOffset = vodPlayable != null?Integer.valueOf(((VodPlayable)vodPlayable).getWatchOffset()):null) != null?Integer.valueOf(watchOffset.intValue()):null;
    }

    /**
     * Unlike watchOffsetOf, a null playable list is accepted and gives null.
     */
    public static final Integer watchProgressPercent(VideoViewable viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        Object percent = null;
        List playables = viewable.getPlayables();
        Object first;
        if(playables != null) {
            first = CollectionsKt.firstOrNull(playables);
        } else {
            first = null;
        }

        VodPlayable vodPlayable = (VodPlayable)(first instanceof VodPlayable?first:null);
        // A zero duration or a zero offset yields null, so the division below never sees a zero
        // duration and unwatched items show no progress.
        if(vodPlayable != null && vodPlayable.getDuration() != 0 && vodPlayable.getWatchOffset() != 0) {
            // For example, an offset of 1800 on a duration of 3600 gives 50, while 30 on 6000
            // floors to 0 and is raised to 1.
            int watchOffset = vodPlayable.getWatchOffset();
            int duration = vodPlayable.getDuration();
            // Any started playback shows at least 1 %
            percent = Integer.valueOf(Math.max(watchOffset * 100 / duration, 1));
        }

        return (Integer)percent;
    }

    /**
     * Uses the same first-playable rule as watchOffsetOf and returns its duration.
     */
    public static final Integer getDurationSeconds(VideoViewable viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        List playables = viewable.getPlayables();
        Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
        Object first = CollectionsKt.firstOrNull(playables);
        Object vodPlayable = first instanceof VodPlayable?first:null;
        Integer duration;
        return (duration = vodPlayable != null?Integer.valueOf(((VodPlayable)vodPlayable).getDuration()):null) != null?Integer.valueOf(duration.intValue()):null;
    }

    /**
     * Returns null when there is no VodPlayable duration. Otherwise it formats the duration minus
     * the watch offset, counting a missing offset as 0, and inserts the result into the time-left
     * text.
     */
    public static final String timeLeftText(VideoViewable viewable, Context context) {
        Intrinsics.checkParameterIsNotNull(viewable, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Integer duration = getDurationSeconds(viewable);
        String text;
        if(duration != null) {
            int timeLeft = duration.intValue();
            Integer watchOffset;
            // For example, a duration of 3600 with an offset of 1200 leaves 2400 to format.
            timeLeft -= (watchOffset = watchOffsetOf(viewable)) != null?watchOffset.intValue():0;
            String hoursMinutesFormat = StringResourcesKt.getString(context, ResourceIds.string.details_page_duration_h_min, new Object[0]);
            String hoursFormat = StringResourcesKt.getString(context, ResourceIds.string.details_page_duration_h, new Object[0]);
            String minutesFormat = StringResourcesKt.getString(context, ResourceIds.string.details_page_duration_min, new Object[0]);
            // All three localized formats are loaded before this call, whichever one the formatter
            // ends up using.
            String formattedDurationLeft = DateTimeUtils.formatDuration(timeLeft, hoursMinutesFormat, hoursFormat, minutesFormat);
            int labelRes = ResourceIds.string.continue_watching_time_left;
            Object[] args = new Object[1];
            Intrinsics.checkExpressionValueIsNotNull(formattedDurationLeft, "formattedDurationLeft");
            args[0] = formattedDurationLeft;
            text = StringResourcesKt.getString(context, labelRes, args);
        } else {
            text = null;
        }

        return text;
    }

    /**
     * True when now lies in the range from start to stop, both ends inclusive; stop must be
     * non-null or the check throws.
     */
    public static final boolean isOnNow(Broadcast broadcast) {
        Intrinsics.checkParameterIsNotNull(broadcast, "receiver$0");
        long start = broadcast.getStart();
        Long stop = broadcast.getStop();
        Intrinsics.checkExpressionValueIsNotNull(stop, "stop");
        long stopValue = stop.longValue();
        long now = CommonUtilsKt.nowSeconds();
        return start <= now && stopValue >= now;
    }

    /**
     * False when there is no catch-up; otherwise true when now lies between from and to, both ends
     * inclusive.
     */
    public static final boolean isInCatchupWindow(Broadcast broadcast) {
        Intrinsics.checkParameterIsNotNull(broadcast, "receiver$0");
        if(broadcast.getCatchup() != null) {
            Catchup catchup = broadcast.getCatchup();
            Intrinsics.checkExpressionValueIsNotNull(catchup, "catchup");
            long from = catchup.getFrom();
            catchup = broadcast.getCatchup();
            Intrinsics.checkExpressionValueIsNotNull(catchup, "catchup");
            long to = catchup.getTo();
            long now = CommonUtilsKt.nowSeconds();
            if(from <= now && to >= now) {
                return true;
            }
        }

        return false;
    }

    public static final boolean hasNoBroadcast(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "receiver$0");
        return channel.getBroadcastById() == null;
    }
}

/*
 * Builds the PlayerMetadata that the player screen shows for a channel, a show or a single video,
 * and dispatches on the viewable's runtime type through metadataFor. Channels resolve a broadcast
 * first: either the channel's own broadcast, a broadcast the caller passes in, or the one airing
 * now. If no broadcast is found, channelMetadataOf is used instead. Shows resolve an episode, and
 * videos branch on the kind of their primary playable into the VOD or broadcast builders. The
 * format helpers turn start and stop times into localized strings. Each builder returns null when
 * no playable id can be found, so callers must handle a missing result.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.collections.CollectionsKt;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.TimeFormatter;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.PlayableKind;
import com.bradatra.android.mamo.api.model.Rights;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.api.model.VodPlayable;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.payments.OfferExtensionsKt;
import com.bradatra.android.mamo.ui.player.orientation.BroadcastFinder;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public final class PlayerMetadataFactory {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final PlayerMetadataFactory INSTANCE = new PlayerMetadataFactory();

    private PlayerMetadataFactory() {
    }

    /**
     * Convenience overload with no preselected broadcast, so a live channel falls back to the
     * broadcast airing at the current time.
     */
    public PlayerMetadata channelMetadata(Context context, Channel channel) {
        return channelMetadata(context, channel, null);
    }

    /**
     * closestBroadcast is consulted only when the channel has no broadcast of its own (the
     * LIVE_CHANNEL case); for a BROADCAST channel it is ignored in favour of
     * channel.getBroadcastById().
     */
    public PlayerMetadata channelMetadata(Context context, Channel channel,
                                          Broadcast closestBroadcast) {
        Broadcast broadcast;
        String broadcastSubtitle = "";
        String duration = "";
        String playableId = "";

        ScrubberState scrubberState;
        boolean seekAndPause;

        // Every later branch keys off hasNoBroadcast, so LIVE_CHANNEL and "channel has no
        // broadcast" mean the same thing throughout this method.
        ViewableType primaryKind = ViewableExtensionsKt.hasNoBroadcast(channel) ?
                ViewableType.LIVE_CHANNEL : ViewableType.BROADCAST;

        if (primaryKind == ViewableType.BROADCAST) {
            broadcast = channel.getBroadcastById();
        } else if (closestBroadcast != null) {
            broadcast = closestBroadcast;
        } else {
            // The current time is converted from milliseconds to seconds before the lookup, e.g.
            // 1700000000123 ms becomes 1700000000.
            broadcast = BroadcastFinder.INSTANCE.findBroadcastAt(System.currentTimeMillis() / 1000,
                channel.getBroadcasts());
            // Nothing is airing, so this returns the bare channel metadata without title, subtitle
            // or duration.
            if (broadcast == null) return channelMetadataOf(primaryKind, channel);
        }

        Long broadcastStart = broadcast.getStart();
        Long broadcastStop = broadcast.getStop();

        // Display duration in timeframe for live channel
        if (primaryKind == ViewableType.LIVE_CHANNEL) {
            // Only live channels get a from–to subtitle; a BROADCAST channel keeps the empty
            // string.
            broadcastSubtitle = formatFromToTime(context, broadcastStart, broadcastStop);
        }

        // Display duration on all broadcasts
        duration = formatDuration(context, broadcastStart, broadcastStop);

        // Without a broadcast the channel playable's seek rights decide, otherwise the broadcast's rights
        if (ViewableExtensionsKt.hasNoBroadcast(channel)) {
            // A missing seek right on the channel playable gives DISABLED here, whereas a
            // broadcast without seek rights gives NO_SCRUBBER through scrubberState(Rights).
            scrubberState = channel.getPlayable().getRights().hasSeekRights() ?
                    ScrubberState.ENABLED : ScrubberState.DISABLED;
        } else {
            scrubberState = scrubberState(broadcast.getRights());
        }

        // Without a broadcast pausing follows the channel playable's rights
        seekAndPause = ViewableExtensionsKt.hasNoBroadcast(channel) ?
                channel.getPlayable().getRights().isPause() : true;

        // Live channels play the channel playable, otherwise the broadcast
        playableId = primaryKind == ViewableType.LIVE_CHANNEL ? channel.getPlayable().getId() :
                broadcast.getId();

        // The header uses the broadcast's image and title, so a live channel's header shows the
        // programme airing now rather than the channel.
        HeaderMetadata headerMetadata = new HeaderMetadata(broadcast.getImage(), broadcast.getTitle(),
                broadcastSubtitle, null, 8, null);

        BroadcastMetadata broadcastMetadata = new BroadcastMetadata(scrubberState, seekAndPause);

        // The channel itself is parcelled into the live metadata so the player can return to it
        // from the broadcast.
        LiveMetadata liveMetadata = new LiveMetadata(broadcast.isLiveAvailable(), Parcels.wrap(channel));

        // The two logo slots are swapped by theme: in a light theme the first is the light logo
        // and the second the dark one, and in a dark theme the reverse.
        return new PlayerMetadata(primaryKind,
                channel.getBradatraId(),
                broadcast.getTitle(),
                broadcastSubtitle,
                duration,
                playableId,
                broadcast.getDescription(),
                ThemeHelper.isLightTheme(context) ? channel.getLogoLight() :
                        channel.getLogoDark(),
                ThemeHelper.isLightTheme(context) ? channel.getLogoDark() :
                        channel.getLogoLight(),
                headerMetadata,
                liveMetadata,
                broadcastMetadata,
                null, null, 12288, null);
    }

    /**
     * Fallback for a channel with no resolvable broadcast: the scrubber is enabled, live is always
     * reported available, and the channel playable is what gets played.
     */
    public PlayerMetadata channelMetadataOf(ViewableType contentType, Channel channel) {
        BroadcastMetadata broadcastMetadata = new BroadcastMetadata(ScrubberState.ENABLED, false, 2, null);
        LiveMetadata liveMetadata = new LiveMetadata(true, Parcels.wrap(channel));
        return new PlayerMetadata(contentType,
                channel.getBradatraId(),
                null, null, null,
                channel.getPlayable().getId(),
                null,
                channel.getLogoDark(),
                null, null,
                liveMetadata,
                broadcastMetadata,
                null, null, 13148, null);
    }

    /**
     * The episode that is played is the given one, or else the first episode of the first season;
     * with neither available, or when that episode has no playables, this returns null.
     */
    public PlayerMetadata showMetadata(Context context, Show show, Episode episode) {
        Episode defaultEpisode = null;
        if (episode != null) {
            defaultEpisode = episode;
        } else {
            List<Season> seasons = show.getSeasons();
            // firstOrNull takes the first season in the list, so an empty list leaves no default
            // episode and the method returns null.
            Season lastSeason = CollectionsKt.firstOrNull(seasons);
            if (lastSeason != null) {
                List<Episode> episodes = lastSeason.getEpisodes();
                if (episodes != null) {
                    defaultEpisode = CollectionsKt.firstOrNull(episodes);
                }
            }
        }
        // The show subtitle becomes the metadata's subtitle, and the joined genres fill the slot
        // that holds duration for channels.
        String header = EpisodeDownloadChecker.showSubtitle(show, context);
        List<String> genres = show.getGenres();
        String genre = null;
        if (genres != null) {
            genre = EpisodeDownloadChecker.joinNames(genres);
        }

        Boolean inMyList = show.getInMyList();
        Integer watchOffset = null;
        // A watch offset is taken only for an explicitly requested episode, not for the fallback
        // episode, so resuming applies only when the caller picked one.
        if (episode != null) {
            watchOffset = ViewableExtensionsKt.watchOffsetOf(episode);
        }
        VodMetadata vodMetadata = new VodMetadata(show.getCountries(), show.getProductionYear(),
                show.getDirectors(), show.getCast(), show.getPg(), inMyList != null ? inMyList : false,
                null, watchOffset, null, false, 320, null);
        Parcelable wrappedShow = Parcels.wrap(show);
        Parcelable wrappedEpisode = Parcels.wrap(defaultEpisode);
        ShowMetadata showMetadata = new ShowMetadata(wrappedShow, wrappedEpisode);
        HeaderMetadata headerMetadata = null;
        if (defaultEpisode != null) {
            String cover = defaultEpisode.getHeaderImage();
            String title = show.getTitle();
            // The header subtitle joins the episode label and the episode title with " | ".
            String subTitle = ViewableExtensionsKt.episodeLabel(defaultEpisode, context)
                + " | "
                + defaultEpisode.getTitle();
            headerMetadata = new HeaderMetadata(cover, title, subTitle, null, 8, null);
            List<Playable> playables = defaultEpisode.getPlayables();
            Playable episodeToBePlayed = CollectionsKt.firstOrNull(playables);
            if (episodeToBePlayed != null) {
                // The show's identity and description are used, but the played id comes from the
                // first playable of the chosen episode.
                return new PlayerMetadata(ViewableType.SHOW,
                        show.getBradatraId(),
                        show.getTitle(),
                        header,
                        genre,
                        episodeToBePlayed.getId(),
                        show.getDescription(),
                        show.getImage(),
                        null,
                        headerMetadata,
                        null, null,
                        vodMetadata,
                        showMetadata,
                        3328, null);
            }
        }

        return null;
    }

    public PlayerMetadata metadataFor(Context context,
                                      ViewableInterface viewable) {
        return metadataFor(context, viewable, null);
    }

    /**
     * The type checks run in order and the first match wins; a viewable that matches none of them,
     * or a video whose primary kind is neither VOD nor BROADCAST, yields null.
     */
    public PlayerMetadata metadataFor(Context context,
                                      ViewableInterface viewable,
                                      String focusedPlayableId) {
        PlayerMetadata metadata = null;

        if (viewable instanceof Channel) {
            metadata = channelMetadata(context, (Channel) viewable);
        } else if (viewable instanceof Show) {
            Show show = (Show) viewable;
            // A focused playable id picks the episode that contains it; without one, showMetadata
            // falls back to the default episode.
            metadata = showMetadata(context, show, focusedPlayableId != null ?
                ViewableExtensionsKt.findEpisodeByPlayableId(show, focusedPlayableId) : null);
        } else if (viewable instanceof VideoViewable) {
            VideoViewable videoViewable = (VideoViewable) viewable;
            PlayableKind primaryKind = EpisodeDownloadChecker.primaryPlayableKind(videoViewable);
            switch (primaryKind) {
                case VOD:
                    metadata = buildVodMetadata(context, videoViewable);
                    break;
                case BROADCAST:
                    metadata = buildBroadcastMetadata(context, videoViewable);
                    break;
            }
        }
        return metadata;
    }

    /**
     * Subtitle and duration are filled only when the first playable is a BroadcastPlayable that
     * has a broadcast attached; otherwise both stay null.
     */
    private PlayerMetadata buildBroadcastMetadata(Context context,
                                                  VideoViewable videoViewable) {
        String subtitle = null;
        String showDuration = null;
        List<Playable> playables = videoViewable.getPlayables();
        Playable playable = CollectionsKt.firstOrNull(playables);
        if (playable != null) {
            if (playable instanceof BroadcastPlayable) {
                BroadcastPlayable broadcastPlayable = (BroadcastPlayable) playable;
                Broadcast broadcast = broadcastPlayable.getBroadcast();
                if (broadcast != null) {
                    subtitle = formatDayFromToTime(context,
                        broadcast.getStart(), broadcast.getStop());
                    showDuration = formatDuration(context,
                        broadcast.getStart(), broadcast.getStop());
                }
            }
        }

        ScrubberState scrubberState;
        // Only a viewable that is itself a Broadcast has rights to check; any other video gets an
        // always-enabled scrubber.
        if ((Object) videoViewable instanceof Broadcast) {
            Broadcast broadcast = (Broadcast) (Object) videoViewable;
            Rights rights = broadcast.getRights();
            scrubberState = scrubberState(rights);
        } else {
            scrubberState = ScrubberState.ENABLED;
        }

        HeaderMetadata headerMetadata = null;
        playables = videoViewable.getPlayables();
        Playable broadcastPlayable = CollectionsKt.firstOrNull(playables);
        String playableId = null;
        if (broadcastPlayable != null) {
            playableId = broadcastPlayable.getId();
        }
        // Unlike the other headers, the title slot is left null and the viewable's title goes into
        // the subtitle slot.
        headerMetadata = new HeaderMetadata(getHeaderImageOrImage(videoViewable), null,
                videoViewable.getTitle(), null, 10, null);

        BroadcastMetadata broadcastMetadata = new BroadcastMetadata(scrubberState, false, 2, null);

        // The metadata objects above are built first, but without a playable id there is nothing
        // to play, so null is returned.
        if (playableId == null) return null;
        return new PlayerMetadata(ViewableType.BROADCAST,
                videoViewable.getBradatraId(),
                videoViewable.getTitle(),
                subtitle,
                showDuration,
                playableId,
                videoViewable.getDescription(),
                videoViewable.getImage(),
                null,
                headerMetadata,
                null,
                broadcastMetadata,
                null, null, 13568, null);
    }

    /**
     * The subtitle, genre and VodMetadata depend on whether the viewable is a Movie, an Episode or
     * something else; the playable id always comes from the first playable, and null is returned
     * when there is none.
     */
    private PlayerMetadata buildVodMetadata(Context context,
                                            VideoViewable videoViewable) {
        List<Playable> playables = videoViewable.getPlayables();
        Playable vodPlayable = CollectionsKt.firstOrNull(playables);
        String playableId = null;
        if (vodPlayable != null) {
            playableId = vodPlayable.getId();
        }
        String subtitle = null;
        String genre = null;
        String episodeHeader = null;
        VodMetadata vodMetadata = null;
        Integer progressPercent = null;
        if (videoViewable instanceof Movie) {
            Movie movie = (Movie) videoViewable;
            // For a movie, the human-readable duration and the production year are joined with " |
            // " through joinNonBlank.
            subtitle = CommonUtilsKt.joinNonBlank(CollectionsKt.listOf(new String[]{movie.getDurationHuman(),
                movie.getProductionYear()}), " | ");
            List<String> genres = movie.getGenres();
            if (genres != null) {
                genre = EpisodeDownloadChecker.joinNames(genres);
            }
            Boolean inMyList = movie.getInMyList();
            List offers = null;
            List<OfferInterfaceType> movieOffers = movie.getOffers();
            if (movieOffers != null) {
                // The list is presized from the offers' size, and each offer is mapped to purchase
                // metadata in order.
                List purchaseMetadata = new ArrayList(CollectionsKt.collectionSizeOrDefault(movieOffers, 10));
                for (OfferInterfaceType offer : movieOffers) {
                    purchaseMetadata.add(OfferExtensionsKt.toPurchaseMetadata(offer));
                }
                offers = purchaseMetadata;
            }
            List<Playable> moviePlayables = movie.getPlayables();
            // CollectionsKt.first throws on an empty list, so a movie reaching this point must
            // have at least one playable.
            Object firstPlayable = CollectionsKt.first(moviePlayables);
            // A movie is marked offline only when its first playable is a VodPlayable that reports
            // offline availability.
            boolean isOfflineVod = (firstPlayable instanceof VodPlayable ? firstPlayable : null) != null
                && ((VodPlayable) firstPlayable).isOfflineAvailable();
            vodMetadata = new VodMetadata(movie.getCountries(),
                movie.getProductionYear(),
                movie.getDirectors(),
                movie.getCast(),
                movie.getPg(),
                inMyList != null ? inMyList : false,
                ViewableExtensionsKt.getDurationSeconds(videoViewable),
                ViewableExtensionsKt.watchOffsetOf(videoViewable),
                offers,
                isOfflineVod);
            progressPercent = ViewableExtensionsKt.watchProgressPercent(videoViewable);
        } else if (videoViewable instanceof Episode) {
            Episode episode = (Episode) videoViewable;
            subtitle = episode.getDurationHuman();
            List<String> genres = episode.getGenres();
            if (genres != null) {
                genre = EpisodeDownloadChecker.joinNames(genres);
            }

            // The episode label fills the header subtitle, which stays null for movies and other
            // videos.
            episodeHeader = ViewableExtensionsKt.episodeLabel(episode, context);

            Boolean inMyList = episode.getInMyList();
            List<Playable> episodePlayables = episode.getPlayables();
            Object firstPlayable = CollectionsKt.first(episodePlayables);
            boolean isOfflineVod = (firstPlayable instanceof VodPlayable ? firstPlayable : null) != null
                && ((VodPlayable) firstPlayable).isOfflineAvailable();
            // Episodes carry no countries, year, directors, cast, age rating or offers; only the
            // list flag, duration, watch offset and offline flag are set.
            vodMetadata = new VodMetadata(null, null, null, null, null,
                inMyList != null ? inMyList : false,
                ViewableExtensionsKt.getDurationSeconds(videoViewable),
                ViewableExtensionsKt.watchOffsetOf(videoViewable),
                null,
                isOfflineVod,
                287, null);
            progressPercent = ViewableExtensionsKt.watchProgressPercent(videoViewable);
        } else {
            // Videos that are neither movies nor episodes get their joined genres as the subtitle,
            // with genre left null and no VodMetadata.
            List<String> genres = videoViewable.getGenres();
            String string = null;
            if (genres != null) {
                string = EpisodeDownloadChecker.joinNames(genres);
            }
            subtitle = string;
        }

        // The progress percentage is set only for movies and episodes, so the header shows watch
        // progress only for them.
        HeaderMetadata headerMetadata = new HeaderMetadata(getHeaderImageOrImage(videoViewable),
                videoViewable.getTitle(), episodeHeader, progressPercent);

        if (playableId != null) {
            return new PlayerMetadata(ViewableType.VOD,
                    videoViewable.getBradatraId(),
                    videoViewable.getTitle(),
                    subtitle,
                    genre,
                    playableId,
                    videoViewable.getDescription(),
                    videoViewable.getImage(),
                    null,
                    headerMetadata,
                    null, null,
                    vodMetadata,
                    null, 11520, null);
        }
        return null;
    }

    private ScrubberState scrubberState(Rights rights) {
        // A viewable without seek rights gets NO_SCRUBBER; the channel-playable path in
        // channelMetadata uses DISABLED instead.
        return rights.hasSeekRights() ? ScrubberState.ENABLED : ScrubberState.NO_SCRUBBER;
    }

    /**
     * Fills a localized two-placeholder template with the start and stop times, each formatted as
     * hour and minute.
     */
    public String formatFromToTime(Context context, long start, long stop) {
        String format = StringResourcesKt.getString(context,
            R.string.details_page_from_to_time, new Object[0]);

        Object[] objArr = new Object[2];
        objArr[0] = TimeFormatter.formatTimeHourMinute(start);
        objArr[1] = TimeFormatter.formatTimeHourMinute(stop);
        String format2 = String.format(format, Arrays.copyOf(objArr, 2));
        return format2;
    }

    private String formatDayFromToTime(Context context,
                                       long start,
                                       long stop) {
        // The day label is relative to start and chosen by DateTimeUtils, which receives the
        // localized words for yesterday and today.
        String dayWhenBroadcast = DateTimeUtils.formatRelativeDay(
            start,
            StringResourcesKt.getString(context,
                R.string.yesterday, new Object[0]),
            StringResourcesKt.getString(context,
                R.string.today, new Object[0]));

        String format = StringResourcesKt.getString(context,
            R.string.details_page_day_from_to_time, new Object[0]);

        // The array order (day, start, stop) must match the placeholders in the three-argument
        // template.
        Object[] objArr = new Object[3];
        objArr[0] = dayWhenBroadcast;
        objArr[1] = TimeFormatter.formatTimeHourMinute(start);
        objArr[2] = TimeFormatter.formatTimeHourMinute(stop);
        String formatted =
            String.format(format, Arrays.copyOf(objArr, 3));
        return formatted;
    }

    /**
     * Passes the length stop − start to formatDurationLabel along with three templates for
     * hours-and-minutes, hours only and minutes only; e.g. start 1000 and stop 4600 give 3600.
     */
    public String formatDuration(Context context,
                                 long start,
                                 long stop) {
        return DateTimeUtils.formatDurationLabel(
            stop - start,
            StringResourcesKt.getString(context,
                R.string.details_page_duration_h_min, new Object[0]),
            StringResourcesKt.getString(context,
                R.string.details_page_duration_h, new Object[0]),
            StringResourcesKt.getString(context,
                R.string.details_page_duration_min, new Object[0]));
    }

    private String getHeaderImageOrImage(VideoViewable videoViewable) {
        // A null or empty header image falls back to the regular image.
        return videoViewable.getHeaderImage() == null || TextUtils.isEmpty(videoViewable.getHeaderImage()) ?
            videoViewable.getImage() : videoViewable.getHeaderImage();
    }
}

/*
 * Chooses which of an Ad's media files is marked as selected. The media list is scanned once for
 * MP4 videos and, only when there are none, a second time for PNG or JPEG images. The winner is
 * written back through setSelectedMediaFile.
 */
package com.bradatra.android.ads.util;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.model.MediaFile;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Select ad media file from options. MP4 or static images.
 */
public final class AdSelector {

    private static final String MP4_MIME = "video/mp4";

    private static final List<String> IMAGE_MIMES;

    static {
        // Matching uses exact string equality, so a type that differs only in case, such as
        // "Image/PNG", does not count as an image.
        IMAGE_MIMES = CollectionsKt.listOf(new String[]{"image/png", "image/jpeg"});
    }

    /**
     * Picks the MP4 file with the highest bitrate, otherwise the first static image.
     * Leaves the selection untouched when neither exists.
     */
    public static final void selectMediaFile(final Ad $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");

        List<MediaFile> videos = $receiver.getMediaFiles()
                .stream()
                .filter(mediaFile -> Intrinsics.areEqual((Object) MP4_MIME, (Object) mediaFile.getType()))
                .collect(Collectors.toList());

        final MediaFile selectedMediaFile;
        if (!videos.isEmpty()) {
            // A sorted copy is taken in descending bitrate order and its first element is kept;
            // for bitrates 500, 2000 and 1200 the order becomes 2000, 1200, 500, so 2000 is
            // chosen.
            selectedMediaFile = (MediaFile) CollectionsKt.sortedWith((Iterable) videos, (Comparator) new Comparator() {
                @Override
                public int compare(final Object o, final Object o1) {
                    // The arguments are swapped (o1 before o) to reverse the natural order;
                    // compareValues ranks null below any value, so a null bitrate sorts last.
                    return ComparisonsKt.compareValues((Comparable) ((MediaFile) o1).getBitrate(), (Comparable) ((MediaFile) o).getBitrate());
                }
            }).get(0);
        } else {
            List<MediaFile> images = $receiver.getMediaFiles()
                    .stream()
                    .filter(mediaFile -> IMAGE_MIMES.contains(mediaFile.getType()))
                    .collect(Collectors.toList());

            if (images.isEmpty()) {
                return;
            }
            // Images are not ranked: the first PNG or JPEG in list order wins.
            selectedMediaFile = images.get(0);
        }
        $receiver.setSelectedMediaFile(selectedMediaFile);
    }
}

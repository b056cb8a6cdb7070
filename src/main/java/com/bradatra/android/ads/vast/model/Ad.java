package com.bradatra.android.ads.vast.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A model representing an ad.
 */
@NoArgsConstructor
@ToString
public class Ad {
    /**
     * A list of the creatives of this ad model.
     */
    @Getter
    List<Creative> creatives = new ArrayList<>();

    /**
     * A list of URI:s of the impression pixels of this model.
     */
    @Getter
    List<String> impressionUris = new ArrayList<>();

    /**
     * A list of URI:s of the error pixels of this model.
     */
    @Getter
    List<String> errorUris = new ArrayList<>();

    /**
     * A list of available media files for the media file selection.
     */
    @Getter
    List<MediaFile> mediaFiles = new ArrayList<>();

    /**
     * The selected {@link MediaFile} after media file selection.
     */
    @Getter
    MediaFile selectedMediaFile;

    /**
     * The video length in milliseconds.
     */
    @Getter
    long duration;

    /**
     * The video offset in milliseconds to show the skip button.
     */
    @Getter
    long skipOffset;

    /**
     * The title of the ad.
     */
    @Getter
    @Setter
    String title;

    /**
     * The description of the ad.
     */
    @Getter
    @Setter
    String description;

    /**
     * The ad system that produced the ad.
     */
    @Getter
    @Setter
    String adSystem;

    /**
     * The click through URL of the ad.
     */
    @Getter
    @Setter
    String clickThroughUrl;

    /**
     * If the ad belongs to an ad pod, i.e. the playing order and number of ad pods,
     * this object contains this information.
     */
    @Getter
    @Setter
    AdPodInfo adPodInfo;

    /**
     * Standard model copy constructor.
     *
     * @param model model whose lists will be copied to this model.
     */
    public Ad(Ad model) {
        // Copies only the four lists, and only shallowly, so their elements are shared. Duration,
        // skip offset, title, pod info and selected file stay at their defaults. A null model
        // throws NullPointerException.
        creatives.addAll(model.creatives);
        impressionUris.addAll(model.impressionUris);
        errorUris.addAll(model.errorUris);
        mediaFiles.addAll(model.mediaFiles);
    }

    /**
     * Sets the duration of the ad.
     *
     * @param duration duration
     */
    public void setDuration(long duration) {
        // The parser treats -1 as an unparseable duration and rejects the ad.
        this.duration = duration;
    }

    /**
     * Sets the amount of time it should take before the user can skip the ad.
     *
     * @param skipOffset the amount of time in milliseconds
     *                   it should take before the user can skip the ad.
     */
    public void setSkipOffset(long skipOffset) {
        this.skipOffset = skipOffset;
    }

    /**
     * Sets information about which position the ad should
     * have in an ad pod.
     *
     * @param adPodInfo the data containing the position of the ad.
     */
    public void setAdPodInfo(AdPodInfo adPodInfo) {
        // Null when the ad is not part of a pod. AdPodComparator reads it, so pod ads must have it
        // set.
        this.adPodInfo = adPodInfo;
    }

    /**
     * Sets the main media file of this ad model.
     *
     * @param mediaFile the main media file.
     */
    public void setSelectedMediaFile(MediaFile mediaFile) {
        // May stay null; the parser rejects an ad whose media file selection leaves it null.
        this.selectedMediaFile = mediaFile;
    }

    /**
     * Sets the full list of media files delivered by the VAST document.
     *
     * @param mediaFiles the list of media files.
     */
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through.
        this.mediaFiles = mediaFiles;
    }

    /**
     * Sets the title of the ad.
     *
     * @param title the title of the ad
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the description of the ad.
     *
     * @param description the description of the ad.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the information about which ad system that produced the ad.
     *
     * @param adSystem the system that produced the ad.
     */
    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    /**
     * Sets the click through URL data.
     *
     * @param clickThroughUrl the url to navigate to.
     */
    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    /**
     * Checks if this ad model has a skip button.
     *
     * @return true if this ad model is skippable, otherwise false.
     */
    public boolean isSkippable() {
        // Zero means not skippable. The parser also stores zero when no skip offset could be
        // parsed.
        return skipOffset > 0;
    }
}

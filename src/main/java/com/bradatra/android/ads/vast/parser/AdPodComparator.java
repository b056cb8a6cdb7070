package com.bradatra.android.ads.vast.parser;

import com.bradatra.android.ads.vast.model.Ad;

import java.util.Comparator;

/**
 * Orders ads by their position in the ad pod.
 */
final class AdPodComparator implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        // Sorts ascending by pod position, so ads without a sequence carry -1 and sort first. Both
        // objects must be Ads with pod info.
        return Integer.compare(
                ((Ad) object).getAdPodInfo().getPosition(),
                ((Ad) object2).getAdPodInfo().getPosition()
        );
    }
}

/*
 * Reports a quality choice from the track picker to analytics; the shared instance is the
 * selection callback of the dialog opened by the quality button.
 */
package com.bradatra.android.mamo.ui.views.player;

import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.player2.track.TrackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QualitySelectionAction extends Lambda<Unit> implements Function1<TrackItem, Unit> {
    public static final QualitySelectionAction INSTANCE = new QualitySelectionAction();

    QualitySelectionAction() {
        super(1);
    }

    @Override
    public Unit invoke(TrackItem trackItem) {
        selectQuality(trackItem);
        return Unit.INSTANCE;
    }

    public final void selectQuality(TrackItem it) {
        // Sends the track's language as the quality value, or its label when the language is null.
        String language = it.getLanguage();

        if (null == language) {
            language = it.getLabel();
        }
        PlayerTracker.INSTANCE.trackQualitySelected(language);
    }
}

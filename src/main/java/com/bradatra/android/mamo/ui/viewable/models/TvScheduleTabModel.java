/*
 * Holds one tab of a TV schedule: a channel, a timestamp in milliseconds, an optional selected
 * broadcast, a mutable whole-day flag and a preselected flag. The preselected value goes both to
 * the ViewableTab superclass constructor and to a local field, and isHighlighted reports the local
 * field. equals, hashCode and toString are written out by hand over all five values. Parceling is
 * handled by the CREATOR taken from PaperParcelTvScheduleTabModel.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;

import paperparcel.PaperParcel;

@PaperParcel
public final class TvScheduleTabModel extends ViewableTab {
    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<TvScheduleTabModel> CREATOR = PaperParcelTvScheduleTabModel.CREATOR;
    private final Channel channel;
    private final long timeStampMillis;
    private final Broadcast selectedBroadcast;
    /**
     * This is the only non-final field. setShowingEntireDay changes it after construction, and
     * because equals and hashCode both read it, their results change with it.
     */
    private boolean isShowingEntireDay;
    private final boolean preselected;

    public TvScheduleTabModel(Channel channel, long timeStampMillis, Broadcast selectedBroadcast, boolean isShowingEntireDay, boolean preselected) {
        super(preselected, null);
        // Only channel is checked, and this happens after the superclass constructor has run;
        // selectedBroadcast may be null, and equals and hashCode handle that case.
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        this.channel = channel;
        this.timeStampMillis = timeStampMillis;
        this.selectedBroadcast = selectedBroadcast;
        this.isShowingEntireDay = isShowingEntireDay;
        this.preselected = preselected;


    }

    /**
     * Default-argument constructor: bit 8 of mask replaces isShowingEntireDay with false, and bit
     * 16 replaces preselected with false. For example, mask 24 clears both, while mask 0 keeps
     * every argument. The marker parameter is not read.
     */
    public TvScheduleTabModel(Channel channel, long timeStampMillis, Broadcast selectedBroadcast, boolean isShowingEntireDay, boolean preselected, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(channel, timeStampMillis, selectedBroadcast, (mask & 8) != 0 ? false : isShowingEntireDay, (mask & 16) != 0 ? false : preselected);
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final void setShowingEntireDay(boolean isShowingEntireDay) {
        this.isShowingEntireDay = isShowingEntireDay;
    }

    public final long getTimeStampMillis() {
        return this.timeStampMillis;
    }

    public final Broadcast getSelectedBroadcast() {
        return this.selectedBroadcast;
    }

    public final boolean isShowingEntireDay() {
        return this.isShowingEntireDay;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TvScheduleTabModel) {
                TvScheduleTabModel tvScheduleTabModel = (TvScheduleTabModel) other;
                // Highlighting is compared through isHighlighted(), so a subclass override of that
                // method would take part in equality.
                if (Intrinsics.areEqual(channel, tvScheduleTabModel.channel) && timeStampMillis == tvScheduleTabModel.timeStampMillis && Intrinsics.areEqual(selectedBroadcast, tvScheduleTabModel.selectedBroadcast) && isShowingEntireDay == tvScheduleTabModel.isShowingEntireDay && isHighlighted() == tvScheduleTabModel.isHighlighted()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isHighlighted() {
        return this.preselected;
    }

    @Override
    public int hashCode() {
        Channel channel = this.channel;
        int result = (channel != null ? channel.hashCode() : 0) * 31;
        long timeStampMillis = this.timeStampMillis;
        Broadcast selectedBroadcast = this.selectedBroadcast;
        // The timestamp is folded to an int by XORing its high 32 bits into its low 32 bits. For
        // 4294967297, that is 2^32 + 1, the XOR gives 2^32 and the cast leaves 0.
        result = ((result + (int) (timeStampMillis ^ timeStampMillis >>> 32)) * 31 + (selectedBroadcast != null ? selectedBroadcast.hashCode() : 0)) * 31;
        // Each boolean adds 1 or 0 before the next multiply by 31, so the highlight flag ends up
        // as the lowest-weighted term.
        result = (result + (this.isShowingEntireDay ? 1 : 0)) * 31;
        return result + (this.isHighlighted() ? 1 : 0);
    }

    public String toString() {
        return "TvScheduleTabModel(channel=" + this.channel + ", timeStampMillis=" + this.timeStampMillis + ", selectedBroadcast=" + this.selectedBroadcast + ", isShowingEntireDay=" + this.isShowingEntireDay + ", preselected=" + this.isHighlighted() + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

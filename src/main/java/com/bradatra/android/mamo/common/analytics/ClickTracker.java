/*
 * Base for the screen trackers: subclasses report user clicks and page views to the listener from
 * TrackingDispatcher.getUserActionListener(). Each of the three protected click methods requires a
 * non-null component and element, adds the matching ClickType string and passes everything to the
 * private track method, which makes the single onClick call. The static $default bridges let
 * callers leave out trailing arguments, with a bit mask choosing which ones become null first. No
 * state is kept, so calls may come in any order.
 */
package com.bradatra.android.mamo.common.analytics;

import android.app.Activity;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.tracking.TrackingDispatcher;
import com.bradatra.api.utils.Extra;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"WeakerAccess", "PublicProperty", "DefaultFileTemplate"})
public abstract class ClickTracker {

    // Kinds of click; each constant carries the lowercase string that is sent as the click type.
    public enum ClickType {

        NAVIGATION("navigation"), ACTION("action"), ASSET("asset");

        private final String clickType;

        ClickType(String clickType) {
            Intrinsics.checkParameterIsNotNull(clickType, "clickType");
            this.clickType = clickType;
        }

        @SuppressWarnings("PublicProperty")
        public final String getClickType() {
            return this.clickType;
        }

    }

    // Kotlin default-argument bridges: each set bit in the mask replaces the matching argument with null.
    public static void trackAssetClick$default(ClickTracker tracker, String component, String element, String kind, String viewableId, String playableId, String collectionId, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAssetClick");
        }
        // Only the last two parameters are optional here: bit 0x10 clears playableId and 0x20
        // clears collectionId. A mask of 32 keeps playableId, and 48 leaves viewableId as the only
        // id.
        tracker.trackAssetClick(component, element, kind, viewableId, (mask & 0x10) != 0 ? null : playableId, (mask & 0x20) != 0 ? null : collectionId);
    }

    public static void trackActionClick$default(ClickTracker tracker, String component, String element, String id, List extras, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackActionClick");
        }
        // Bit 4 clears id and bit 8 clears extras; a mask of 12 clears both, so the event carries
        // only component, element and type.
        tracker.trackActionClick(component, element, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : extras);
    }

    public static void trackNavigationClick$default(ClickTracker tracker, String component, String element, String id, List extras, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackNavigationClick");
        }
        tracker.trackNavigationClick(component, element, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : extras);
    }

    private final void track(String component, String element, String clickType, String id, List<Extra> extras) {
        // The listener takes id before element, so its argument order differs from this method's
        // parameters. All three click paths end in this call.
        TrackingDispatcher.getUserActionListener().onClick(component, id, element, clickType, extras);
    }

    protected final void trackScreen(String screenName, Activity activity) {
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        TrackingDispatcher.getUserActionListener().onPageView(screenName, activity);
    }

    protected final void trackAssetClick(String component, String element, String kind, String viewableId, String playableId, String collectionId) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        Intrinsics.checkParameterIsNotNull(element, "element");
        // The asset kind is sent as the event id. The three ids become one list of three extras
        // keyed viewableId, playableId and collectionId, and the list is built whether or not
        // their values are null.
        track(component, element, ClickType.ASSET.getClickType(), kind, CollectionsKt.listOf(new Extra[]{CommonUtilsKt.toExtra("viewableId", viewableId), CommonUtilsKt.toExtra("playableId", playableId), CommonUtilsKt.toExtra("collectionId", collectionId)}));
    }

    protected final void trackActionClick(String component, String element, String id, List<Extra> extras) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        Intrinsics.checkParameterIsNotNull(element, "element");
        track(component, element, ClickType.ACTION.getClickType(), id, extras);
    }

    protected final void trackNavigationClick(String component, String element, String id, List<Extra> extras) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        Intrinsics.checkParameterIsNotNull(element, "element");
        track(component, element, ClickType.NAVIGATION.getClickType(), id, extras);
    }

}

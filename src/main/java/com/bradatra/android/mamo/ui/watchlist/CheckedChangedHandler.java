/*
 * Keeps a shared selection list in step with one row's checkmark: WatchlistViewHolder.bind
 * installs one handler per bound item, invoke unboxes the Boolean state, and onCheckedChanged adds
 * or removes that item before posting a WatchlistChangedEvent.
 */
package com.bradatra.android.mamo.ui.watchlist;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.bradatra.android.common.events.AppEventBus;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.List;

final class CheckedChangedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final List selectedList;
    final ViewableInterface viewable;
    final boolean editMode;

    CheckedChangedHandler(List selectedList, ViewableInterface viewableInterface, boolean z) {
        super(1);
        this.selectedList = selectedList;
        this.viewable = viewableInterface;
        this.editMode = z;
    }

    @Override
    public Object invoke(Object obj) {
        onCheckedChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onCheckedChanged(boolean z) {
        if (z) {
            selectedList.add(viewable);
        } else {
            selectedList.remove(viewable);
        }
        // The event is posted on both check and uncheck, even when removing an item that was not
        // in the list leaves it unchanged.
        AppEventBus.instance.post(new WatchlistChangedEvent());
    }
}

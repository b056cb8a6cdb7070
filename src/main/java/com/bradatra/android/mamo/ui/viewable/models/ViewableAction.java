package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

/**
 * Common type of the parcelable viewable actions.
 */

public interface ViewableAction extends Parcelable {

}

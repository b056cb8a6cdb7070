/*
 * Lets a section view receive, through bind, the ViewableItem subtype it displays.
 */
package com.bradatra.android.mamo.ui.viewable.section.binding;

import com.bradatra.android.mamo.ui.viewable.models.ViewableItem;

public interface Bindable<T extends ViewableItem> {
  void bind(T t);
}

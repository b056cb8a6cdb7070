/*
 * A ViewableInterface subtype that declares nothing of its own.
 */
package com.bradatra.android.mamo.api.model;

public class CollectionLink extends ViewableInterface {}

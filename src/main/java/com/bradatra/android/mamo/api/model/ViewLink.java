/*
 * Declares a ViewableInterface subtype with no fields of its own.
 */
package com.bradatra.android.mamo.api.model;

public class ViewLink extends ViewableInterface {

}

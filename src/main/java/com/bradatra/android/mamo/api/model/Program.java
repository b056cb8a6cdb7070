/*
 * A plain VideoViewable subtype with no fields or behavior of its own.
 */
package com.bradatra.android.mamo.api.model;

public class Program extends VideoViewable {
}

/*
 * Declares an empty interface with no members.
 */
package com.bradatra.android.mamo.common;

public interface PaperParcelConfig {
}

/*
 * Holds a list of TabItem entries plus an integer default index.
 */
package com.bradatra.android.mamo.api.model

data class Navigation(val menu: List<TabItem>, val defaultIndex: Int)

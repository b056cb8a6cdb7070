@file:JvmName("ViewExtensions")

package com.bradatra.android.mamo.common_mobile.ui.helpers

import android.widget.TextView

/**
 * Kotlin form of ViewExtensionsKt.setFormattedText: the string resource formatted with the value.
 */
fun setFormattedText(textView: TextView, stringRes: Int, value: String?) = ViewExtensionsKt.setFormattedText(textView, stringRes, value)

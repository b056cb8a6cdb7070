/*
 * Routes string lookups from Kotlin code to StringResourcesKt, adding null-context guards to the
 * plain getString and getPluralString forms.
 */
package com.bradatra.android.mamo.common.localization

import android.content.Context
import android.support.v4.app.Fragment

// Kotlin forms of the StringResourcesKt lookups: the stored translation by the resource's name,
// else the bundled resource. A missing context (a detached view or fragment) gives "".

fun getString(context: Context?, resId: Int, vararg args: Any?): String =
        if (context == null) "" else StringResourcesKt.getString(context, resId, *args)

/**
 * Renamed because getString(context, resId, args) above already compiles to getString(Context,
 * int, Object[]); unlike that form, this one has no empty-string fallback.
 */
@JvmName("getStringOf")
fun Context.getString(resId: Int, vararg args: Any?): String = StringResourcesKt.getString(this, resId, *args)

fun Context.getLocalizedString(resId: Int, vararg args: Any?): String = StringResourcesKt.getString(this, resId, *args)

/**
 * The quantity selects the plural form, and args fill its placeholders.
 */
fun getPluralString(context: Context?, resId: Int, quantity: Int, vararg args: Any?): String =
        if (context == null) "" else StringResourcesKt.getPluralString(context, resId, quantity, *args)

fun Fragment.getFragmentString(resId: Int, vararg args: Any?): String = StringResourcesKt.getFragmentString(this, resId, *args)

fun Fragment.fragmentString(resId: Int, vararg args: Any?): String = getFragmentString(resId, *args)

/*
 * Small shared helpers for time, contexts, drawables, strings, locale, LiveData and dialogs. The
 * three dialog helpers first use asActivity to skip work when the owning activity is already
 * finishing, then build and show a platform AlertDialog. The string helpers are built on one
 * another: firstAlphanumeric uses stripNonAlphanumeric before taking its first character.
 */
@file:JvmName("CommonUtilsKt")

package com.bradatra.android.mamo.common.extensions

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.ContextThemeWrapper

import com.bradatra.android.mamo.common.ResourceIds
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.player2.controls.PlaybackController
import com.bradatra.api.utils.Extra

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Millisecond time is truncated, not rounded: 1_999 ms gives 1 second.
 */
fun nowSeconds(): Long {
    return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
}

/**
 * Only one ContextThemeWrapper layer is unwrapped; a context wrapped twice, or any other kind of
 * context, gives null.
 */
fun Context.asActivity(): Activity? {
    return this as? Activity ?: (this as? ContextThemeWrapper)?.baseContext as? Activity
}

fun Fragment.requireContext(): Context = context ?: throw IllegalStateException("Context was null, when using strict context")

fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Context.getDrawable(resId: Int): Drawable? = getDrawableCompat(resId)

fun Context.tintLayer(resId: Int, layerId: Int, color: Int): Drawable {
    // The cast throws if the resource is not a layer list, and findDrawableByLayerId returns null
    // for an unknown layer id, which fails on the next call; MULTIPLY blends the colour with the
    // layer's own pixels rather than replacing them.
    val drawable = getDrawableCompat(resId) as LayerDrawable
    drawable.findDrawableByLayerId(layerId).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    return drawable
}

fun String.toExtra(s: String?) = Extra(this, s)

/**
 * A null receiver gives null, while a list whose entries are all null or blank gives an empty
 * string; for example, ["a", " ", null, "b"] gives "a, b".
 */
fun Iterable<String?>?.joinNonBlank(separator: String = ", "): String? = this?.filter { !it.isNullOrBlank() }?.joinToString(separator)

/**
 * Keeps Unicode letters and decimal digits, so "Ça-va 2!" becomes "Çava2".
 */
fun String.stripNonAlphanumeric(): String = replace(Regex("[^\\p{L}\\p{Nd}]+"), "")

/**
 * From API 24 the configuration holds a list of locales, and the first one is the user's top
 * choice; older versions expose a single locale.
 */
fun Resources.getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    configuration.locales.get(0)
} else {
    configuration.locale
}

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T?) -> Unit) = liveData.observe(this, object : Observer<T> {
    override fun onChanged(o: T?) = observer(o)
})

fun Context.showErrorDialog(errorTitle: String, errorMsg: String) {
    // A context that is not an activity gives null here, which is not equal to true, so the dialog
    // is still shown.
    if (this.asActivity()?.isFinishing == true) {
        return
    }

    AlertDialog.Builder(this)
            .setTitle(errorTitle)
            .setMessage(errorMsg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}

fun Context.showRetryDialog(errorTitle: String, errorMsg: String, retryAction: () -> Unit, cancelAction: () -> Unit) {
    if (this.asActivity()?.isFinishing == true) {
        return
    }

    AlertDialog.Builder(this)
            .setTitle(errorTitle)
            .setMessage(errorMsg)
            .setPositiveButton(ResourceIds.string.error_retry) { di: DialogInterface, i: Int -> retryAction() }
            .setNegativeButton(android.R.string.cancel) { di: DialogInterface, i: Int -> cancelAction() }
            .show()
}

fun Context.showAlertDialog(
        title: String,
        message: String,
        positiveAction: (() -> Unit)? = null,
        positiveText: String? = getString(this, android.R.string.ok),
        negativeAction: (() -> Unit)? = null,
        negativeText: String? = null,
        cancelAction: (() -> Unit)? = null
) {
    if (this.asActivity()?.isFinishing == true) {
        return
    }

    // The positive button is always added, labelled with the platform OK text unless the caller
    // gives another label.
    val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }

    // With no negative text there is no negative button, so negativeAction is ignored.
    if (negativeText != null) {
        builder.setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
    }

    // The cancel listener runs for back or outside-touch dismissal, not for the button clicks.
    builder.setOnCancelListener { cancelAction?.invoke() }
            .show()
}

fun PlaybackController.SeekWindow.isPositionInRange(l: Long): Boolean {
    // Both ends are inclusive: with positionInWindow 3000, both 0 and 3000 are in range, while -1
    // and 3001 are not.
    return l in 0L..positionInWindow
}

fun <T> Collection<T>?.isNullOrEmpty() = this == null || this.isEmpty()

fun Context.ensureUserSession() {
    AppPreferences.instance.getSession(this) ?: throw NullPointerException("User session is null")
}

/**
 * Gives a blank when the string has no letter or digit.
 */
fun String.firstAlphanumeric() =  this.stripNonAlphanumeric().firstOrNull() ?: ' '

/**
 * Caps the font scale at 1 so that large system text does not enlarge the layout; for example, 1.3
 * becomes 1.0, while 0.85 is kept.
 */
fun Context.normalizeFontScale(): Context {
    val resources = this.resources
    val configuration = resources.configuration

    if (configuration.fontScale > 1) {
        configuration.fontScale = 1F
    }

    return this.createConfigurationContext(configuration)
}

/**
 * matches() needs the whole string to fit, so only 3, 6 or 8 hex digits after '#' pass: "#fff" is
 * true, while "#ffff" and "fff" are false.
 */
fun String.isHexColor() = Pattern.compile("#([0-9A-Fa-f]{3}|[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})").matcher(this).matches()

fun Context.getAppVersion(): String {
    var versionName = ""

    // If the package is not found, the exception is ignored and the version stays blank.
    try {
        versionName = this
                .packageManager
                .getPackageInfo(this.packageName, 0)
                .versionName
    } catch (e: PackageManager.NameNotFoundException) {

    }

    return versionName;
}


fun String.parseHtml(): CharSequence {
    // From API 24 fromHtml needs an explicit mode, and the legacy mode keeps the parsing of the
    // older one-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

fun String.stripTrailingSlash(): String {
    // Removes at most one trailing slash: "a//" becomes "a/".
    return replace(Regex("/$"), "")
}

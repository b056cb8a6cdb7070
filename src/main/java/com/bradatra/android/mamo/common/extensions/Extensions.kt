/*
 * Wraps the Java helper classes of this package in Kotlin extension and top-level forms, plus a
 * few view and fragment shortcuts. Every body delegates, so the behaviour lives in those helpers.
 * Several helpers exist both as a plain function and as an extension on the same type. Both
 * compile to static methods on ExtensionsKt with the same parameter list, which is why one of each
 * pair carries @JvmName.
 */
package com.bradatra.android.mamo.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.api.model.BroadcastPlayable
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.api.model.Episode
import com.bradatra.android.mamo.api.model.Show
import com.bradatra.android.mamo.api.model.VideoViewable
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.config.DataManagerHolder
import rx.Subscription
import rx.subscriptions.CompositeSubscription

// Kotlin forms (extensions and top-level functions) of the helpers the Java facades of this
// package hold: ViewableExtensionsKt, ApiErrorExtensionsKt, LoggingExtensionsKt,
// SubscriptionExtensionsKt.

fun ViewableInterface.resolveImage(): String? = ViewableExtensionsKt.resolveImage(this)

fun resolveGenres(viewable: ViewableInterface): List<String>? = ViewableExtensionsKt.resolveGenres(viewable)

/**
 * Without the rename, this and resolveGenres(viewable) would both become
 * resolveGenres(ViewableInterface) in bytecode and clash; Kotlin callers still write
 * viewable.resolveGenres().
 */
@JvmName("resolveGenresOf")
fun ViewableInterface.resolveGenres(): List<String>? = ViewableExtensionsKt.resolveGenres(this)

fun resolveProductionYear(viewable: ViewableInterface): String? = ViewableExtensionsKt.resolveProductionYear(viewable)

/**
 * Renamed because of the same bytecode clash with the plain function above.
 */
@JvmName("resolveProductionYearOf")
fun ViewableInterface.resolveProductionYear(): String? = ViewableExtensionsKt.resolveProductionYear(this)

fun ViewableInterface.resolveDurationHuman(): String? = ViewableExtensionsKt.resolveDurationHuman(this)

fun availableUntilText(playable: BroadcastPlayable, context: Context): String? = ViewableExtensionsKt.availableUntilText(playable, context)

fun episodeLabel(episode: Episode, context: Context): String = ViewableExtensionsKt.episodeLabel(episode, context)

fun seasonsLabel(show: Show, context: Context): String? = ViewableExtensionsKt.seasonsLabel(show, context)

fun Show.findEpisodeByPlayableId(playableId: String): Episode? = ViewableExtensionsKt.findEpisodeByPlayableId(this, playableId)

fun Channel.hasNoBroadcast(): Boolean = ViewableExtensionsKt.hasNoBroadcast(this)

val Broadcast.isOnNow: Boolean
    get() = ViewableExtensionsKt.isOnNow(this)

val Broadcast.isInCatchupWindow: Boolean
    get() = ViewableExtensionsKt.isInCatchupWindow(this)

/**
 * Recomputed on every read, since the getter has no backing field; callers must handle null.
 */
val VideoViewable.watchOffset: Int?
    get() = ViewableExtensionsKt.watchOffsetOf(this)

val VideoViewable.watchProgressPercent: Int?
    get() = ViewableExtensionsKt.watchProgressPercent(this)

fun Throwable.errorCodeFromBody(): Int? = ApiErrorExtensionsKt.errorCodeFromBody(this)

fun Throwable.userMessageOf(): String? = ApiErrorExtensionsKt.userMessageOf(this)

fun Throwable.errorResponseBodyOf(): String? = ApiErrorExtensionsKt.errorResponseBodyOf(this)

fun getErrorCode(throwable: Throwable): Int = ApiErrorExtensionsKt.getErrorCode2(throwable)

fun logDebug(receiver: Any, message: String) = LoggingExtensionsKt.logDebug(receiver, message)

/**
 * Renamed so the extension on Any does not clash with logDebug(receiver, message), which has the
 * same JVM signature.
 */
@JvmName("logDebugOf")
fun Any.logDebug(message: String) = LoggingExtensionsKt.logDebug(this, message)

fun logError(receiver: Any, message: String) = LoggingExtensionsKt.logError(receiver, message)

/**
 * Renamed for the same clash, with logError(receiver, message).
 */
@JvmName("logErrorOf")
fun Any.logError(message: String) = LoggingExtensionsKt.logError(this, message)

fun release(receiver: Any) = SubscriptionExtensionsKt.release(receiver)

/**
 * This is the operator form, so composite += subscription compiles to
 * SubscriptionExtensionsKt.addTo.
 */
operator fun CompositeSubscription.plusAssign(subscription: Subscription) = SubscriptionExtensionsKt.addTo(this, subscription)

fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawableCompat(resId)

fun AppBarLayout.getScrollFraction(): Float = scrollFraction

fun ViewGroup.inflate3(layoutId: Int): View = inflate(layoutId)

fun setImmersive(view: View) = view.enterImmersiveMode()

/**
 * Both reading and writing delegate to the View helpers, so assigning this is the same as calling
 * setVisible.
 */
var View.visible: Boolean
    get() = isVisible()
    set(value) = setVisible(value)

/**
 * Read from DataManagerHolder on each access rather than captured, so a replaced holder value is
 * seen at once.
 */
val Fragment.dataManager: DataManager
    get() = DataManagerHolder.INSTANCE.dataManager

/** The host context; throws when the fragment is not attached. */
fun Fragment.hostContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

/**
 * Use it only in code that runs while the fragment is attached; before onAttach or after onDetach
 * this throws.
 */
val Fragment.strictContext: Context
    get() = hostContext()

/**
 * Null before the fragment attaches and after it detaches, as Fragment.getContext is.
 */
val Fragment.safeContext: Context?
    get() = context

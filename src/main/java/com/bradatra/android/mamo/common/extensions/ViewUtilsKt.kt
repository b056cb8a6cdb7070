/*
 * View, animator and image-loading helpers for the UI layer, most of them short wrappers around
 * platform, support-library or Glide calls. isTouchInside and getScreenLocation share one
 * file-level two-int array and overwrite it on each call; getScreenLocation copies both values
 * into a Pair before returning. The lower block adds alternative names that simply forward to the
 * helpers above them, and loadLogo picks its image and then forwards to the resource-size form of
 * loadImage. loadImage builds a possibly sized URL, picks animation options, may attach a one-shot
 * drawable callback, and then starts the Glide request into the view.
 */
@file:JvmName("ViewUtilsKt")

package com.bradatra.android.mamo.common.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.RequestBuilder
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.common.config.DataManagerHolder
import com.bradatra.android.mamo.common.localization.getString

import kotlin.math.abs

/**
 * Gives -1 when the animator's value is not a Float, for example an animator that runs over ints
 * or colours.
 */
fun ValueAnimator.getAnimatedFloat() = (animatedValue as? Float) ?: -1F

inline val AppBarLayout.scrollFraction: Float get() {
    // Throws unless the bar sits directly in a CoordinatorLayout; with no AppBarLayout.Behavior
    // the offset is taken as 0.
    val params = layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior as? AppBarLayout.Behavior
    val offset = behavior?.topAndBottomOffset ?: 0
    // The offset is negative when collapsing, so abs turns it into a fraction: an offset of -120
    // with a range of 240 gives 0.5.
    return abs(offset.toFloat() / totalScrollRange)
}

fun View.getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

/**
 * Takes a snapshot list: children added or removed later do not change it.
 */
val ViewGroup.children: List<View> get() = (0 until childCount).map { getChildAt(it) }

fun ValueAnimator.addOnAnimationEnd(listener: (ValueAnimator) -> Unit) {
    // Only the end callback is forwarded, and it receives the animator itself, not the Animator
    // parameter.
    addListener(object : Animator.AnimatorListener{
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            listener(this@addOnAnimationEnd)
        }
    })
}

fun ValueAnimator.addOnAnimationStart(listener: (ValueAnimator) -> Unit) {
    addListener(object : Animator.AnimatorListener{
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {
            listener(this@addOnAnimationStart)
        }
    })
}

fun AppBarLayout.addOffsetListener(listener: (Float) -> Unit) {
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Same fraction as scrollFraction, computed from the offset the bar reports on each
            // change.
            val fraction = abs(verticalOffset.toFloat() / totalScrollRange)
            listener(fraction)
        }
    })
}

fun View.hideKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so it only acts while the view is attached to a window.
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Runs the event once, on the next global layout, and then removes itself so later layouts do not
 * call it again.
 */
inline fun <V : View> V.doOnLayout(crossinline event: (V) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            event(this@doOnLayout)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun EditText.setOnDoneAction(actionOnDone: () -> Unit) {
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Other editor actions, such as next or search, are ignored.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                actionOnDone()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the callback.
            return false
        }
    })
}

fun ImageView.setImageDrawableOrHide(drawable: Drawable?) {
    if (drawable == null) {
        visibility = View.GONE
    } else {
        setImageDrawable(drawable)
        visibility = View.VISIBLE
    }
}

@SuppressLint("CheckResult")
@JvmOverloads
fun ImageView.loadImage(
        image: String?,
        animate: Boolean = true,
        width: Int = 0,
        height: Int = 0,
        listener: ((Drawable) -> Unit)? = null
) {
    // A null image clears the view but, unlike setImageDrawableOrHide, keeps it visible.
    if (image == null) {
        setImageDrawable(null)
        return
    }

    // Sizes are appended only when both are positive: "logo.png" at 100 by 50 becomes
    // "logo.png?width=100&height=50".
    val imageUrl = if (width > 0 && height > 0) "$image?width=$width&height=$height" else image

    with(com.bumptech.glide.Glide.with(context).load(imageUrl)) {
        val options = if (animate) {
            com.bumptech.glide.request.RequestOptions()
        } else {
            com.bumptech.glide.request.RequestOptions.noAnimation()
        }

        // The cross-fade transition is added in both cases, while the request options differ by
        // the animate flag.
        val transition = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()
        
        val request: RequestBuilder<Drawable> = apply(options).transition(transition)

        listener?.let {
            // The listener is built on the same builder that request refers to, so it is part of
            // the request started below.
            request.listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                override fun onResourceReady(drawable: Drawable, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                    it(drawable)
                    // Returning false lets Glide still put the drawable into the view after the
                    // callback.
                    return false
                }
                // Failures are not reported to the caller; returning false leaves Glide's normal
                // failure handling in place.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean) = false
            })
        }
        request.into(this@loadImage)
    }
}

@JvmOverloads
fun ImageView.loadImage(image: String?, widthRes: Int, heightRes: Int, animate: Boolean = true) {
    // Turns the two dimension resources into pixel sizes, so they feed the width and height query
    // parameters of the main loadImage.
    return loadImage(image, animate, getDimensionPixelSize(widthRes), getDimensionPixelSize(heightRes))
}

fun TextView.setTextOrHide(text: String?) {
    // Null and empty text hide the view, but blank text such as " " is shown.
    if (text == null || text.isEmpty()) {
        visibility = View.GONE
    } else {
        setText(text)
        visibility = View.VISIBLE
    }
}

fun TextView.setBold(bold: Boolean) {
    // Begins from the normal style of the current family, so passing false removes bold instead of
    // keeping an existing bold face.
    setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (bold) Typeface.BOLD else Typeface.NORMAL)
}

private val location = IntArray(2)
fun MotionEvent.isTouchInside(view: View): Boolean {
    view.getLocationOnScreen(location)

    val x = rawX.toInt()
    val y = rawY.toInt()

    // The comparisons are strict, so a touch exactly on the view's left or top edge counts as
    // outside.
    if (x > location[0] && x < location[0] + view.width) {
        if (y > location[1] && y < location[1] + view.height) {
            return true
        }
    }
    return false
}

/**
 * Uses the rounded pixel size, not the raw fractional dimension that getDimension returns.
 */
fun View.getDimensionFloat(resId: Int): Float = resources.getDimensionPixelSize(resId).toFloat()

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.getDimensionPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

fun View.getDataManager(): DataManager = DataManagerHolder.INSTANCE.getDataManager()

fun View.getScreenLocation(): Pair<Int, Int> {
    getLocationOnScreen(location)
    return location[0] to location[1]
}

fun View.getLocalizedString(resId: Int): String = getString(context, resId)

// Sticky immersive full screen: hides the status and navigation bars and lays the content out behind them.
fun View.enterImmersiveMode() {
    systemUiVisibility = 5638
}

// The names other callers use for the helpers above.

fun <V : View> V.afterLayout(event: (V) -> Unit) = doOnLayout(event)

fun ValueAnimator.doOnAnimationEnd(listener: (ValueAnimator) -> Unit) = addOnAnimationEnd(listener)

fun ValueAnimator.doOnAnimationStart(listener: (ValueAnimator) -> Unit) = addOnAnimationStart(listener)

fun View.getDimension(resId: Int): Float = resources.getDimension(resId)

fun View.dimension(resId: Int): Float = getDimension(resId)

fun View.dimensionPixelSize(resId: Int): Int = getDimensionPixelSize(resId)

fun View.getDimensionPixelSize2(resId: Int): Int = getDimensionPixelSize(resId)

fun View.getLocationOnScreen(): Pair<Int, Int> = getScreenLocation()

/**
 * A channel logo: the image, else the fallback, at the size of the two dimension resources.
 */
@JvmOverloads
fun ImageView.loadLogo(image: String?, animate: Boolean, widthRes: Int, heightRes: Int, fallback: String? = null) =
        loadImage(image ?: fallback, widthRes, heightRes, animate)

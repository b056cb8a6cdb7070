/*
 * Custom view that draws a circular outline and, on top of it, whichever morph its MorphQueue
 * currently holds. Morphs are requested through queueMorph, which posts the enqueue to the view's
 * message queue. The queue then starts morphs and sets the current one, and running morphs
 * invalidate the view as they animate. onMeasure sets the radius from the measured width, and each
 * morph reads the radius, item width, outline width and colors from this view to size and paint
 * itself.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bradatra.android.mamo.common.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public class MorphView extends View {

    /**
     * Property descriptors passed to the queue's getCurrent and setCurrent; index 0 describes
     * currentMorph.
     */
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(MorphView.class), "currentMorph",
                    "getCurrentMorph$common_mobile_release()Lcom/bradatra/android/mamo/common_mobile/views/morph/Morph;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(MorphView.class), "primaryColor",
                    "getPrimaryColor$common_mobile_release()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(MorphView.class), "secondaryColor",
                    "getSecondaryColor$common_mobile_release()I"))};

    /**
     * The same object as morphQueue, used here as the holder of the current morph.
     */
    private final MorphQueue currentMorphDelegate;
    private HashMap _$_findViewCache;
    private final MorphQueue morphQueue;
    private final Lazy primaryColor$delegate;
    private final Lazy secondaryColor$delegate;
    private final Paint outlinePaint;
    private final float outlineWidth;
    private final float itemWidth;
    private float radius;


    public MorphView(Context context) {
        // Mask 6 marks both attrs and defStyleAttr as defaulted, so they become null and 0.
        this(context, null, 0, 6, null);
    }

    public MorphView(Context context, AttributeSet attrs) {
        // Mask 4 marks only defStyleAttr as defaulted, so it becomes 0.
        this(context, attrs, 0, 4, null);
    }


    public MorphView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.morphQueue = new MorphQueue();
        this.currentMorphDelegate = morphQueue;
        // The theme colors are resolved on first read, not here; the primary color is read a few
        // lines below, so only the secondary color stays deferred.
        this.primaryColor$delegate = LazyKt.lazy((Function0) (new PrimaryColorProvider(context)));
        this.secondaryColor$delegate = LazyKt.lazy((Function0) (new SecondaryColorProvider
                (context)));
        this.outlinePaint = new Paint();
        // Drawing goes to a software layer, so a morph that clears the canvas with PorterDuff
        // CLEAR clears this view's own layer to transparent.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MorphView);
        // Each dimension falls back to a default dimension resource when the XML attribute is
        // absent.
        this.outlineWidth = a.getDimension(R.styleable.MorphView_outlineWidth,
                this.getResources().getDimension(R.dimen.morph_view_default_outline_width));
        this.itemWidth = a.getDimension(R.styleable.MorphView_itemWidth, this.getResources()
                .getDimension(R.dimen.morph_view_default_item_width));
        // Returns the TypedArray for reuse; it must not be read after this call.
        a.recycle();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(getPrimaryColor$common_mobile_release());
        outlinePaint.setStrokeWidth(this.outlineWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);
    }

    public MorphView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                     DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; for example, mask
        // 6 defaults both.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Enqueues a new morph.
     *
     * @param morph new morph.
     * @return true if the morph was posted to the message queue.
     */
    public final boolean queueMorph(final Morph morph) {

        // Posting makes enqueue run later on the view's UI thread instead of inside the caller;
        // the result is whatever post returns.
        return this.post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                getMorphQueue$common_mobile_release().enqueue(morph);
            }
        }));
    }

    /**
     * Removes all queued morphs.
     */
    public final void clearMorphs() {
        // Unlike queueMorph this is not posted, so it runs at once and cannot remove morphs whose
        // post is still pending.
        morphQueue.clear();
    }

    public final MorphQueue getMorphQueue$common_mobile_release() {
        return morphQueue;
    }

    /**
     * Gets the current morph.
     *
     * @return current morph.
     */
    public final Morph getCurrentMorph$common_mobile_release() {
        return (Morph) this.currentMorphDelegate.getCurrent((Object) this,
                (KProperty) $$delegatedProperties[0]);
    }

    /**
     * Sets the current morph.
     *
     * @param morph current morph.
     */
    public final void setCurrentMorph$common_mobile_release(Morph morph) {
        currentMorphDelegate.setCurrent((Object) this, (KProperty) $$delegatedProperties[0], morph);
    }

    public final int getPrimaryColor$common_mobile_release() {
        Lazy delegate = this.primaryColor$delegate;
        return ((Number) delegate.getValue()).intValue();
    }

    public final int getSecondaryColor$common_mobile_release() {
        Lazy delegate = this.secondaryColor$delegate;
        return ((Number) delegate.getValue()).intValue();
    }

    public final float getOutlineWidth$common_mobile_release() {
        return this.outlineWidth;
    }

    public final float getItemWidth$common_mobile_release() {
        return this.itemWidth;
    }

    public final float getRadius$common_mobile_release() {
        return this.radius;
    }

    /**
     * The next onMeasure overwrites this value, and morphs that have already read the radius
     * through their lazy providers keep the old one.
     */
    public final void setRadius$common_mobile_release(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is (radius, radius), and the circle's radius is reduced by half the stroke so
        // the stroke stays inside the view: width 100 and outline 4 give a circle of radius 48
        // whose stroke spans 46 to 50.
        canvas.drawCircle(this.radius, this.radius, this.radius - this.outlineWidth / 2.0F, this.outlinePaint);
        // The morph draws after the outline, so it paints over it.
        Morph current = this.getCurrentMorph$common_mobile_release();
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions, which keeps the view square so that one
        // radius fits both axes.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Half the measured width; a width of 96 gives 48.
        this.radius = (float) this.getMeasuredWidth() / 2.0F;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        // Clearing is skipped while the cache has not been created.
        if (cache != null) {
            cache.clear();
        }

    }

}

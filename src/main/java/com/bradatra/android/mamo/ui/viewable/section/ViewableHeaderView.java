/*
 * Builds the collapsing header of a viewable's details screen: an image section inflated into this
 * frame, plus a title, two play buttons, labels and colors that follow the activity's app bar. The
 * constructor looks up the toolbar, app bar, title, gradient and large play button in the
 * activity, binds the header data, and registers layout and offset listeners. Each value from the
 * app bar offset listener goes to applyScrollProgress, which moves and scales the large play
 * button toward the toolbar's play button, fades the gradient and swaps which button is shown.
 * Once the toolbar button is laid out, updateLabelPositions must fill playBtnCenter before
 * updatePlayButtonPosition reads it to set the transformer's end points. A loaded header bitmap is
 * sampled by applyPalette, which recolors the scrim, the status bar and the gradient.
 */
package com.bradatra.android.mamo.ui.viewable.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.FloatArrayEvaluator;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the activity and a callback in its only constructor, so it cannot be inflated from XML;
 * the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class ViewableHeaderView extends FrameLayout {
    /**
     * Source of the toolbar, app bar, title, gradient and large play button, which are looked up
     * in the activity's layout rather than in this view, and the window whose status bar is
     * recolored.
     */
    private final ViewableViewActivity activity;
    /**
     * Run by both the large play button and the toolbar play button.
     */
    private final Function0<Unit> onPlayClicked;
    /**
     * Screen x and y where the large play button is centered while expanded; written by
     * updateLabelPositions and read by updatePlayButtonPosition.
     */
    private final float[] playBtnCenter;
    /**
     * Holds translationX, translationY and scale of the large play button as three values; its end
     * points start as zeros and are set by updatePlayButtonPosition.
     */
    private final FloatArrayEvaluator transformer;
    private final ImageView playBtn;
    private final ImageView toolbarPlayBtn;
    private final Toolbar toolbar;
    private final CollapsingToolbarLayout collapsingToolbar;
    private final AppBarLayout appBar;
    private final TextView titleTv;
    private final View gradient;
    /**
     * Replaced through setViewableHeader, which rebinds; applyScrollProgress reads its playable
     * flag on every offset.
     */
    private ViewableHeader viewableHeader;
    /**
     * Lazily created map from view id to view for views inside this header; see findCachedView.
     */
    private HashMap _$_findViewCache;

    public ViewableHeaderView(ViewableViewActivity activity, ViewableHeader viewableHeader, Function0<Unit> onPlayClicked) {
        super((Context) activity);
        this.activity = activity;
        this.onPlayClicked = onPlayClicked;
        this.transformer = new FloatArrayEvaluator(new float[3], new float[3]);
        this.playBtnCenter = new float[2];
        this.viewableHeader = viewableHeader;
        // These lookups go through the activity, so its layout must already be set when this view
        // is built.
        this.titleTv = (TextView) activity._$_findCachedViewById(ViewIds.viewableToolbarTitleTv);
        this.toolbar = (Toolbar) activity._$_findCachedViewById(ViewIds.viewableToolbar);
        this.collapsingToolbar = (CollapsingToolbarLayout) activity._$_findCachedViewById(ViewIds.viewableCollapsingToolbarLayout);
        this.appBar = (AppBarLayout) activity._$_findCachedViewById(ViewIds.viewableAppBarLayout);
        this.gradient = activity._$_findCachedViewById(ViewIds.viewableScrollGradient);
        this.playBtn = (ImageView) activity._$_findCachedViewById(ViewIds.viewablePlayBtn);
        Intrinsics.checkExpressionValueIsNotNull(this.toolbar, "toolbar");
        // The toolbar's play button is searched for inside the toolbar, not in the activity.
        this.toolbarPlayBtn = (ImageView) ((View) this.toolbar).findViewById(ViewIds.viewableToolbarPlayBtn);
        // Inflation must come before bindHeader and the label lookups below, because they search
        // this view's children.
        FrameLayout.inflate(this.getContext(), R.layout.viewable_header_image_section, (ViewGroup) this);
        // The title is shown by titleTv instead, whose visibility applyScrollProgress switches.
        this.collapsingToolbar.setTitleEnabled(false);
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The theme background fills this view and serves as the scrim color until applyPalette
        // finds a dark swatch.
        int backgroundColor = ThemeHelper.getColors(context).getThemeAppBackground();
        this.setBackgroundColor(backgroundColor);
        this.collapsingToolbar.setContentScrimColor(backgroundColor);
        this.collapsingToolbar.setScrimAnimationDuration((long) this.getResources().getInteger(R.integer.viewable_scrim_animation_duration));
        // Waits for this view to have a size, since the non-minimal trigger depends on its height.
        ViewUtilsKt.doOnLayout((View) this, (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((ViewableHeaderView) view);
                return Unit.INSTANCE;
            }

            public final void invoke(ViewableHeaderView it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                int triggerHeight;
                if (ViewableHeaderView.this.getResources().getBoolean(R.bool.isMinimalScrim)) {
                    Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
                    // Example: a 56 px toolbar gives a trigger height of 57.
                    triggerHeight = toolbar.getHeight() + 1;
                } else {
                    // Example: a 600 px header gives a trigger height of 300.
                    triggerHeight = ViewableHeaderView.this.getHeight() / 2;
                }
                CollapsingToolbarLayout layout = collapsingToolbar;
                Intrinsics.checkExpressionValueIsNotNull(layout, "collapsingToolbar");
                layout.setScrimVisibleHeightTrigger(triggerHeight);
            }
        }));
        // The status bar starts as the background with its lightness lowered by 0.1; applyPalette
        // may later replace it.
        ActivityExtensionsKt.setStatusBarColor((Activity) this.activity, this.darkenColor(backgroundColor));
        Intrinsics.checkExpressionValueIsNotNull(this.appBar, "appBar");
        // Each value is used as scroll progress, where exactly 1.0 means fully collapsed.
        ViewUtilsKt.addOffsetListener(this.appBar, (Function1) (new Function1() {
            @Override
            public Object invoke(Object offset) {
                this.invoke(((Number) offset).floatValue());
                return Unit.INSTANCE;
            }

            public final void invoke(float it) {
                ViewableHeaderView.this.applyScrollProgress(it);
            }
        }));
        // Both updates need the toolbar button's screen location, so they wait for its first
        // layout; updateLabelPositions runs first because it fills playBtnCenter.
        ViewUtilsKt.doOnLayout((View) this.toolbarPlayBtn, (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((ImageView) view);
                return Unit.INSTANCE;
            }

            public final void invoke(ImageView it) {
                ViewableHeaderView.this.updateLabelPositions();
                ViewableHeaderView.this.updatePlayButtonPosition();
                // Later layout changes of the toolbar button refresh only the transformer's end
                // points; playBtnCenter and the label positions keep their first values.
                toolbarPlayBtn.addOnLayoutChangeListener((OnLayoutChangeListener) (new OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ViewableHeaderView.this.updatePlayButtonPosition();
                    }
                }));
            }
        }));
        this.bindHeader();
        this.playBtn.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                onPlayClicked.invoke();
            }
        }));
        this.toolbarPlayBtn.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                onPlayClicked.invoke();
            }
        }));
        // The label text is set only here; bindHeader and setViewableHeader change only its
        // visibility.
        TextView labelTv = (TextView) this.findCachedView(ViewIds.headerLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(labelTv, "headerLabelTv");
        labelTv.setText((CharSequence) StringResourcesKt.getString((Context) this.activity, R.string.continue_watching_header, new Object[0]));
    }

    /**
     * Pushes viewableHeader into the views; called by the constructor and by every
     * setViewableHeader.
     */
    private final void bindHeader() {
        ViewableHeader header = this.viewableHeader;
        TextView title = this.titleTv;
        Intrinsics.checkExpressionValueIsNotNull(title, "titleTv");
        title.setText((CharSequence) header.getTitle());
        ImageView headerIv = (ImageView) this.findCachedView(ViewIds.headerIv);
        Intrinsics.checkExpressionValueIsNotNull(headerIv, "headerIv");
        // When the image loads, only a BitmapDrawable with a bitmap goes to applyPalette; other
        // drawables leave the theme colors in place.
        ViewUtilsKt.loadImage(headerIv, header.getImageUrl(), true, 0, 0, (Function1) (new Function1() {
            @Override
            public Object invoke(Object drawable) {
                this.invoke((Drawable) drawable);
                return Unit.INSTANCE;
            }

            public final void invoke(Drawable drawable) {
                Intrinsics.checkParameterIsNotNull(drawable, "it");
                BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
                if (bitmapDrawable != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        ViewableHeaderView.this.applyPalette(bitmap);
                    }
                }

            }
        }));
        ImageView toolbarButton = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(toolbarButton, "toolbarPlayBtn");
        // The toolbar play button is hidden for non-playable headers; the large one is handled in
        // applyScrollProgress.
        ViewUtilsKt.setVisible((View) toolbarButton, header.isPlayable());
        TextView labelTv = (TextView) this.findCachedView(ViewIds.headerLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(labelTv, "headerLabelTv");
        // The continue-watching label needs both a playable header and a watch offset above zero.
        ViewUtilsKt.setVisible((View) labelTv, header.isPlayable() && header.getWatchOffset() > 0);
        // For non-Show viewables the sub-label's visibility and text are left as they were.
        if (header.getViewable() instanceof Show) {
            TextView subLabelTv = (TextView) this.findCachedView(ViewIds.headerSubLabelTv);
            ViewUtilsKt.setVisible((View) subLabelTv, true);
            // Prefers the episode matching playableId when there is one.
            String playableId = header.getPlayableId();
            String subLabel = null;
            if (playableId != null) {
                Episode episode = ViewableExtensionsKt.findEpisodeByPlayableId((Show) header.getViewable(), playableId);
                if (episode != null) {
                    subLabel = ViewableExtensionsKt.episodeLabel(episode, (Context) this.activity);
                }
            }

            // Falls back to the first episode of the first season
            if (subLabel == null) {
                List<Season> seasons = ((Show) header.getViewable()).getSeasons();
                Intrinsics.checkExpressionValueIsNotNull(seasons, "viewable.seasons");
                Season season = CollectionsKt.firstOrNull(seasons);
                if (season != null) {
                    List<Episode> episodes = season.getEpisodes();
                    if (episodes != null) {
                        Episode firstEpisode = CollectionsKt.firstOrNull(episodes);
                        if (firstEpisode != null) {
                            subLabel = ViewableExtensionsKt.episodeLabel(firstEpisode, (Context) this.activity);
                        }
                    }
                }
            }

            // The text becomes null if the show has no seasons or the first season has no
            // episodes.
            subLabelTv.setText((CharSequence) subLabel);
        }

    }

    /**
     * Called on every app bar offset; progress 1.0 is collapsed.
     */
    private final void applyScrollProgress(float progress) {
        boolean showPlayBtn = false;
        if (this.viewableHeader.isPlayable()) {
            // Non-playable headers leave the large button's transform untouched.
            this.updatePlayButtonScale(progress);
        }

        this.updateGradientAlpha(progress);
        // Only exactly 1.0 counts as collapsed; any smaller value hides the title and, for
        // playable headers, shows the large button.
        boolean collapsed = progress == 1.0F;
        TextView title = this.titleTv;
        Intrinsics.checkExpressionValueIsNotNull(title, "titleTv");
        ViewUtilsKt.setVisible((View) title, collapsed);
        ImageView button = this.playBtn;
        Intrinsics.checkExpressionValueIsNotNull(button, "playBtn");
        if (!collapsed && this.viewableHeader.isPlayable()) {
            showPlayBtn = true;
        }

        ViewUtilsKt.setVisible((View) button, showPlayBtn);
        button = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(button, "toolbarPlayBtn");
        // While not collapsed the toolbar button is neither clickable nor visible, but it is
        // hidden by alpha 0 rather than visibility, so it keeps its layout.
        button.setClickable(collapsed);
        button = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(button, "toolbarPlayBtn");
        button.setAlpha(collapsed ? 1.0F : 0.0F);
    }

    // Colors the scrim, status bar and gradient from the most populous dark swatch of the toolbar region
    private final void applyPalette(Bitmap bitmap) {
        // Samples only a strip from the top of the bitmap, full width and as tall as the toolbar.
        Palette.Builder builder = Palette.from(bitmap);
        int width = bitmap.getWidth();
        Toolbar toolbarView = this.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbarView, "toolbar");
        // generate with a listener runs asynchronously, so the colors change only when the palette
        // reports back.
        builder.setRegion(0, 0, width, toolbarView.getHeight()).generate((Palette.PaletteAsyncListener) (new Palette.PaletteAsyncListener() {
            @Override
            public final void onGenerated(Palette it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                List<Palette.Swatch> swatches = it.getSwatches();
                Intrinsics.checkExpressionValueIsNotNull(swatches, "it.swatches");
                Iterable allSwatches = (Iterable) swatches;
                Collection darkSwatches = (Collection) (new ArrayList());

                for (Object element : allSwatches) {
                    Palette.Swatch swatch = (Palette.Swatch) element;
                    Intrinsics.checkExpressionValueIsNotNull(swatch, "it");
                    // A swatch counts as dark when its relative luminance is below 0.5.
                    if (ColorUtils.calculateLuminance(swatch.getRgb()) < 0.5F) {
                        darkSwatches.add(element);
                    }
                }

                allSwatches = (Iterable) ((List) darkSwatches);
                Object mostPopulous = null;
                Iterator iterator = allSwatches.iterator();
                // Picks the dark swatch with the highest population; ties keep the earlier swatch
                // because the compare is strict.
                if (iterator.hasNext()) {
                    mostPopulous = iterator.next();
                    Intrinsics.checkExpressionValueIsNotNull((Palette.Swatch) mostPopulous, "it");
                    int maxPopulation = ((Palette.Swatch) mostPopulous).getPopulation();

                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        Intrinsics.checkExpressionValueIsNotNull((Palette.Swatch) candidate, "it");
                        int population = ((Palette.Swatch) candidate).getPopulation();
                        if (maxPopulation < population) {
                            mostPopulous = candidate;
                            maxPopulation = population;
                        }
                    }
                }

                Palette.Swatch chosen = (Palette.Swatch) mostPopulous;
                // With no dark swatch, the theme colors and the gradient's visibility stay
                // unchanged.
                if (chosen != null) {
                    collapsingToolbar.setContentScrimColor(chosen.getRgb());
                    ActivityExtensionsKt.setStatusBarColor((Activity) activity, ViewableHeaderView.this.darkenColor(chosen.getRgb()));
                    View gradientView = gradient;
                    ViewUtilsKt.setVisible(gradientView, true);
                    Context context = gradientView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    // The gradient runs from the swatch color at the top to the theme background
                    // at the bottom.
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{chosen.getRgb(), ThemeHelper.getColors(context).getThemeAppBackground()});
                    gradientView.setBackground((Drawable) drawable);
                }

            }
        }));
    }

    // Lowers the HSL lightness by 0.1
    private final int darkenColor(int color) {
        // Example: lightness 0.45 becomes 0.35, while hue and saturation are kept.
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] -= 0.1F;
        return ColorUtils.HSLToColor(hsl);
    }

    /**
     * Sets the transformer's start and end values from the toolbar button's screen location,
     * playBtnCenter and the two button sizes.
     */
    private final void updatePlayButtonPosition() {
        ImageView toolbarButton = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(toolbarButton, "toolbarPlayBtn");
        Pair<Integer, Integer> location = ViewUtilsKt.getLocationOnScreen((View) toolbarButton);
        int x = ((Number) location.component1()).intValue();
        int y = ((Number) location.component2()).intValue();
        float playBtnSize = ViewUtilsKt.dimension((View) this, R.dimen.details_page_play_button_size);
        float toolbarPlayBtnSize = ViewUtilsKt.dimension((View) this, R.dimen.viewable_toolbar_play_btn_size);
        FloatArrayEvaluator evaluator = this.transformer;
        // Start state: the offset from the toolbar button's screen position to playBtnCenter,
        // moved left by half and up by a whole toolbar button size, at scale 1. Example: button at
        // (900, 50), center (540, 400), size 40 gives (-380, 310, 1).
        evaluator.setFrom(new float[]{-((float) x) + this.playBtnCenter[0] - toolbarPlayBtnSize / 2.0F, -((float) y) + this.playBtnCenter[1] - toolbarPlayBtnSize, 1.0F});
        evaluator = this.transformer;
        // End state: moved up half a toolbar button size and scaled by the toolbar button size
        // over the large button size; sizes 40 and 80 give scale 0.5.
        float[] target = new float[]{0.0F, -toolbarPlayBtnSize / 2.0F, toolbarPlayBtnSize / playBtnSize};
        evaluator.setTo(target);
    }

    private final void updatePlayButtonScale(float progress) {
        // Takes the transformer's values for this progress and applies the one scale to both axes,
        // keeping the button's aspect ratio.
        float[] values = this.transformer.interpolate(progress);
        ImageView button = this.playBtn;
        button.setTranslationX(values[0]);
        button.setTranslationY(values[1]);
        button.setScaleX(values[2]);
        button.setScaleY(values[2]);
    }

    private final void updateLabelPositions() {
        Pair<Integer, Integer> location = ViewUtilsKt.getLocationOnScreen((View) this);
        int x = ((Number) location.component1()).intValue();
        int y = ((Number) location.component2()).intValue();
        // width / 2 is integer division, so odd widths round down.
        this.playBtnCenter[0] = (float) x + this.getWidth() / 2;
        // Minimal-scrim layouts place the center at a fixed offset from the top instead of at half
        // the height.
        this.playBtnCenter[1] = this.getResources().getBoolean(R.bool.isMinimalScrim) ? (float) y + ViewUtilsKt.dimensionPixelSize((View) this, R.dimen.viewable_play_btn_top_offset) : (float) y + this.getHeight() / 2;
        TextView label = (TextView) this.findCachedView(ViewIds.headerLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(label, "headerLabelTv");
        float centerY = this.playBtnCenter[1];
        ImageView toolbarButton = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(toolbarButton, "toolbarPlayBtn");
        // The label sits half a toolbar button height below the center, again using integer
        // division. Example: center 400 and button height 48 give 424.
        label.setY(centerY + toolbarButton.getHeight() / 2);
        label = (TextView) this.findCachedView(ViewIds.headerSubLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(label, "headerSubLabelTv");
        centerY = this.playBtnCenter[1];
        toolbarButton = this.toolbarPlayBtn;
        Intrinsics.checkExpressionValueIsNotNull(toolbarButton, "toolbarPlayBtn");
        float subLabelY = centerY + toolbarButton.getHeight() / 2;
        TextView headerLabel = (TextView) this.findCachedView(ViewIds.headerLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(headerLabel, "headerLabelTv");
        headerLabel = ViewUtilsKt.isVisible((View) headerLabel) ? (TextView) this.findCachedView(ViewIds.headerLabelTv) : null;
        // The sub-label moves below the label only if the label is visible at this moment: with a
        // 30 px label it lands at 454 in the example above, otherwise at 424.
        subLabelY += headerLabel != null ? (float) headerLabel.getHeight() : 0.0F;
        label.setY(subLabelY);
    }

    // Fades the gradient in and out between half and full collapse, peaking at three quarters
    private final void updateGradientAlpha(float progress) {
        View gradientView = this.gradient;
        Intrinsics.checkExpressionValueIsNotNull(gradientView, "gradient");
        // Alpha is 1 - (4p - 3)^2 inside the range: 0 at p = 0.5, 0.75 at p = 0.625, 1 at 0.75 and
        // 0 at 1.0; below 0.5 it is 0.
        gradientView.setAlpha(progress >= 0.5F && progress <= 1.0F ? -(progress * 4 - 3) * (progress * 4 - 3) + 1 : 0.0F);
    }

    /**
     * After clearing, the next findCachedView calls search the hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks a view up once and keeps it; an id that finds nothing stores null, so it is searched
     * for again on the next call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final ViewableHeader getViewableHeader() {
        return this.viewableHeader;
    }

    /**
     * Only rebinds the data; playBtnCenter, label positions and the transformer are not
     * recomputed, and the continue-watching text stays as the constructor set it.
     */
    public final void setViewableHeader(ViewableHeader value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.viewableHeader = value;
        this.bindHeader();
    }
}

/*
 * Builds the parental control settings row, which opens a parental-control FAQ web page when
 * tapped, its url read from a localized string resource. The constructor inflates the layout, then
 * attaches the click handler to the row container found through the view cache. The factory
 * creates this view and relies on the ViewFactory default for whether the section is enabled.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.extensions.Navigator;

import java.util.HashMap;

public final class ParentalControlSectionView extends FrameLayout {

    public static final ParentalControlSectionFactory Companion = new ParentalControlSectionFactory();
    private HashMap viewCache;

    /**
     * context is final so the click listener can open the page with it.
     */
    public ParentalControlSectionView(final Context context) {
        super(context);

        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_settings_section_parental_control, this, true);

        ((FrameLayout) getCachedView(com.bradatra.android.mamo.R.id.parentalControlLayout)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Navigator.openWebPage(context, ViewUtilsKt.getLocalizedString(ParentalControlSectionView.this, R.string.url_parental_control_faq));
            }
        });
    }

    /**
     * Empties the id-to-view map so later lookups search the hierarchy again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Caches each id's view after its first search; a null result is searched again on later
     * calls.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class ParentalControlSectionFactory implements ViewFactory {
        private ParentalControlSectionFactory() {
        }

        @Override
        public boolean isEnabled() {
            return ViewFactory.DefaultImpls.isEnabled(this);
        }

        @Override
        public View createView(Context context) {
            return new ParentalControlSectionView(context);
        }
    }
}

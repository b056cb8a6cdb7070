/*
 * Binds a list of day timestamps in milliseconds to picker rows. Each row shows the weekday and
 * day/month in the app's date locale, a today label on the current day, and bold text on the
 * selected row. Tapping a row moves the selection and redraws the old and new rows. It then
 * reports the day in seconds to the callback given at construction and fires the picker's item
 * click callback.
 */
package com.bradatra.android.mamo.ui.epg.datepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.PickerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DateAdapter extends PickerAdapter<Long> {
    private final List<Long> items;
    private final kotlin.jvm.functions.Function1<Long, Unit> onDaySelected;
    /**
     * Index of the bold row; it starts at the constructor value and changes only when a row is
     * tapped.
     */
    private int selectedIndex;
    private final SimpleDateFormat dateFormatter;

    public DateAdapter(List<Long> list, kotlin.jvm.functions.Function1<? super Long, Unit> onDaySelected, int selectedIndex) {
        super(list);
        Intrinsics.checkParameterIsNotNull(list, "items");
        Intrinsics.checkParameterIsNotNull(onDaySelected, "onDaySelected");
        this.items = list;
        this.onDaySelected = (kotlin.jvm.functions.Function1<Long, Unit>) onDaySelected;
        this.selectedIndex = selectedIndex;
        this.dateFormatter = new SimpleDateFormat("EEEE dd/MM", DateTimeUtils.getDateLocale());
    }

    @Override
    public void onBindViewHolder(PickerAdapter.PickerViewHolder pickerViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(pickerViewHolder, "holder");
        long timestamp = ((Number) getItems().get(i)).longValue();
        // The end label is hidden on every other day, so a row view that showed it in an earlier
        // bind does not keep it.
        if (DateUtils.isToday(timestamp)) {
            pickerViewHolder.getEndTextView().setVisibility(View.VISIBLE);
            TextView endTextView = pickerViewHolder.getEndTextView();
            Context context = pickerViewHolder.getEndTextView().getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "endTv.context");
            endTextView.setText(StringResourcesKt.getString(context, R.string.epg_date_picker_today_label, new Object[0]));
        } else {
            pickerViewHolder.getEndTextView().setVisibility(View.GONE);
        }
        TextView startTextView = pickerViewHolder.getStartTextView();
        SimpleDateFormat simpleDateFormat = this.dateFormatter;
        Date date = new Date(timestamp);
        String formatted = simpleDateFormat.format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "dateFormatter.format(Date(timestamp))");
        // The pattern starts with the full weekday name, which some locales write in lower case,
        // so the first letter is upper-cased.
        startTextView.setText((CharSequence) StringsKt.capitalize(formatted));
        startTextView.setTypeface(Typeface.create(startTextView.getTypeface(), 0), i == this.selectedIndex ? 1 : 0);
        pickerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Both the old and the new index are refreshed, so the old row loses its bold
                // weight and the new one gains it. The handler keeps the position and timestamp
                // from this bind. The callback gets whole seconds: a timestamp of 90,061,500 ms is
                // passed as 90,061.
                DateAdapter.this.notifyItemChanged(DateAdapter.this.selectedIndex);
                DateAdapter.this.selectedIndex = i;
                DateAdapter.this.notifyItemChanged(DateAdapter.this.selectedIndex);
                DateAdapter.this.onDaySelected.invoke(TimeUnit.MILLISECONDS.toSeconds(timestamp));
                kotlin.jvm.functions.Function0<Unit> selectionListener = DateAdapter.this.getItemClickCallback();
                if (selectionListener != null) {
                    selectionListener.invoke();
                }
            }
        });
    }

    @Override
    public List<Long> getItems() {
        return this.items;
    }
}

/*
 * Helpers that turn resource ids or labels into text through StringLocalizer, so downloaded
 * strings override the app's bundled ones. Id-based helpers first convert the id to its resource
 * entry name, which then serves as the lookup label, and unescapeString cleans stored text before
 * it is shown or formatted.
 */
package com.bradatra.android.mamo.common.localization;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.util.Arrays;

public final class StringResourcesKt {
    // Turns escaped line breaks into real ones and drops the remaining backslashes
    public static final String unescapeString(String $receiver) {
        // Order matters: each backslash followed by n becomes a newline first, then every other
        // backslash is dropped, so stored a\nb becomes a, line break, b, and it\'s becomes it's;
        // reversing the two steps would leave a plain n.
        return StringsKt.replace(StringsKt.replace($receiver, "\\n", "\n", false), "\\", "", false);
    }

    public static final void setLocalizedText(TextView $receiver, int stringId) {
        Context context = $receiver.getContext();
        // Passes no format arguments, so the text is shown as found, without formatting.
        $receiver.setText((CharSequence) getString(context, stringId, new Object[0]));
    }

    public static final String getFragmentString(android.support.v4.app.Fragment $receiver, int stringId, Object... args) {
        Resources fragmentResources = $receiver.getResources();
        // The fragment's resources name the id, while its required context performs the lookup and
        // supplies the fallback resources.
        return getStringFromResources(fragmentResources, CommonUtilsKt.requireContext($receiver), stringId, Arrays.copyOf(args, args.length));
    }

    public static final String getStringByLabelFromResources(Resources $receiver, Context context, String label, Object... args) {
        return StringLocalizer.INSTANCE.getString(context, label, Arrays.copyOf(args, args.length));
    }

    public static final String getStringFromResources(Resources $receiver, Context context, int stringId, Object... args) {
        // getResourceEntryName turns an id such as R.string.welcome into the label "welcome", and
        // throws Resources.NotFoundException for an unknown id.
        String stringId2 = $receiver.getResourceEntryName(stringId);
        return getStringByLabelFromResources($receiver, context, stringId2, Arrays.copyOf(args, args.length));
    }

    public static final String getString(Context $receiver, int stringId, Object... args) {
        Resources resources = $receiver.getResources();
        return getStringFromResources(resources, $receiver, stringId, Arrays.copyOf(args, args.length));
    }

    public static final String getPluralString(Context $receiver, int stringId, int quantity, Object... args) {
        StringLocalizer stringLocalizer = StringLocalizer.INSTANCE;
        // Plural ids are converted to their entry names the same way, and getPluralString then
        // adds _one or _other to that name.
        String stringId2 = $receiver.getResources().getResourceEntryName(stringId);
        return stringLocalizer.getPluralString($receiver, stringId2, quantity, Arrays.copyOf(args, args.length));
    }

    public static final String getStringByLabel(Context $receiver, String label, Object... args) {
        Resources resources = $receiver.getResources();
        return getStringByLabelFromResources(resources, $receiver, label, Arrays.copyOf(args, args.length));
    }

    /**
     * Gives the same result as getString; localizedString, getLocalizedString and String below are
     * identical forwards.
     */
    public static final String localizedString(Context $receiver, int stringId, Object... args) {
        return getString($receiver, stringId, Arrays.copyOf(args, args.length));
    }

    public static final String getLocalizedString(Context $receiver, int stringId, Object... args) {
        return getString($receiver, stringId, Arrays.copyOf(args, args.length));
    }

    public static final String String(Context $receiver, int stringId, Object... args) {
        return getString($receiver, stringId, Arrays.copyOf(args, args.length));
    }

    public static final String getStringByResId(Context $receiver, int stringId) {
        return getString($receiver, stringId);
    }
}

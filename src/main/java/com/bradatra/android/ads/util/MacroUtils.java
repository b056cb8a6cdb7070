/*
 * String helpers for VAST-style ad URLs and timings. Time text is converted to seconds, and
 * milliseconds are formatted as timestamps. Macros are replaced through macroPattern, which builds
 * one case-insensitive regex matching a name in square or curly brackets, in raw or URL-encoded
 * form. replaceAllMacros instead rewrites named query parameters through OkHttp's HttpUrl, and
 * setQueryParam, urlEncode and urlDecode handle each value. Every method is static and keeps no
 * state.
 */
package com.bradatra.android.ads.util;

import com.bradatra.android.vast.model.AdRequest;
import com.bradatra.android.vast.model.PlaybackInfo;

import okhttp3.HttpUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

public final class MacroUtils {

    /**
     * Format HH:MM:SS values to seconds.
     *
     * @param s HH:MM:SS values of video
     * @return seconds or -1 on error
     */
    public static long parseDuration(final String s) {
        // A new formatter on every call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long duration = -1L;
        // A VAST document without a <Duration> gives no value: that is an error too.
        if (s == null) {
            return duration;
        }
        try {
            Date date = sdf.parse("00:00:00");
            Date parsedDate = sdf.parse(s);
            // Subtracting the parse of midnight cancels the default time zone's offset, so
            // "00:01:30" gives 90. The formatter is lenient and ignores trailing text, so
            // "00:00:90" gives 90 and "00:00:30.500" gives 30.
            duration = (parsedDate.getTime() - date.getTime()) / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static long parseOffset(final String s, final long duration) {
        if (isEmpty(s)) {
            return -1L;
        }
        long offset = -1L;
        // The percent suffix makes DecimalFormat divide by 100, so "25%" with a duration of 120
        // gives 30; the float product is truncated toward zero.
        if (s.contains("%")) {
            try {
                final DecimalFormat decimalFormat = new DecimalFormat("0.0#%");
                offset = (long) (duration * decimalFormat.parse(s).floatValue());
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        } else {
            // Any other text is read as HH:mm:ss, so non-time text such as "start" gives -1.
            offset = parseDuration(s);
        }
        return offset;
    }

    /**
     * Convert duration offset in milliseconds to format HH:MM:SS.mmm.
     *
     * @param timeInMillis milliseconds offset for media content
     * @return formatted offset string as HH:MM:SS.mmm
     */
    public static String formatTimestamp(long timeInMillis) {
        // Hours do not wrap at 24; for example, 3723456 ms gives 01:02:03.456.
        long seconds = timeInMillis / 1000;
        return String.format("%02d:%02d:%02d.%03d", new Object[]{Long.valueOf(seconds / 3600), Long.valueOf((seconds % 3600) / 60), Long.valueOf(seconds % 60), Long.valueOf(timeInMillis % 1000)});
    }

    public static String replaceErrorCode(String str, int i) {
        // Every [ERRORCODE] or {ERRORCODE}, raw or encoded and in any case, becomes the decimal
        // code, such as 303.
        return str.replaceAll(macroPattern("ERRORCODE"), String.valueOf(i));
    }

    /**
     * ASSETURI (url-encoded)
     * CONTENTPLAYHEAD (url-encoded)
     */
    public static String replacePlayerMacros(String str, PlaybackInfo playbackInfo) {
        try {
            // URL-encoded replacements contain no '$' or '\', so replaceAll inserts them
            // literally.
            str = str.replaceAll(macroPattern("ASSETURI"), URLEncoder.encode(playbackInfo.getContentId(), "UTF-8"));
            // The position is in milliseconds: 90500 formats as 00:01:30.500 and is inserted as
            // 00%3A01%3A30.500.
            return str.replaceAll(macroPattern("CONTENTPLAYHEAD"), URLEncoder.encode(formatTimestamp(playbackInfo.getPosition()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String replaceAllMacros(String str, AdRequest adRequest) {
        String result;
        String bundleParam;
        Log2.info("+++", "replacing macros");
        HttpUrl httpUrl = HttpUrl.parse(str);
        // Only parameters already present in the URL are rewritten; missing ones are never added.
        // When HttpUrl.parse returns null, the string is kept as is.
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            // Each current value is read from the original httpUrl rather than from the builder,
            // so every lookup sees the URL's own value.
            bundleParam = httpUrl.queryParameter("app[bundle]");
            String appBundle = adRequest.getAppBundle();
            setQueryParam("app[bundle]", bundleParam, appBundle, builder);
            String domainParam = httpUrl.queryParameter("app[domain]");
            String appDomain = adRequest.getAppDomain();
            setQueryParam("app[domain]", domainParam, appDomain, builder);
            String nameParam = httpUrl.queryParameter("app[name]");
            String appName = adRequest.getAppName();
            setQueryParam("app[name]", nameParam, appName, builder);
            String storeUrlParam = httpUrl.queryParameter("app[storeurl]");
            String appStoreUrl = adRequest.getAppStoreUrl();
            setQueryParam("app[storeurl]", storeUrlParam, appStoreUrl, builder);
            String ifaParam = httpUrl.queryParameter("device[ifa]");
            String deviceIfa = adRequest.getDeviceIfa();
            setQueryParam("device[ifa]", ifaParam, deviceIfa, builder);
            String uaParam = httpUrl.queryParameter("device[ua]");
            String deviceUa = adRequest.getDeviceUa();
            setQueryParam("device[ua]", uaParam, deviceUa, builder);
            String widthParam = httpUrl.queryParameter("player_width");
            String playerWidth = adRequest.getPlayerWidth();
            setQueryParam("player_width", widthParam, playerWidth, builder);
            String heightParam = httpUrl.queryParameter("player_height");
            String playerHeight = adRequest.getPlayerHeight();
            setQueryParam("player_height", heightParam, playerHeight, builder);
            result = builder.build().toString();
        } else {
            result = str;
        }
        // Both fragments are removed as literal text, and only when they are preceded by '&'; a
        // fragment that comes right after '?' stays.
        return result.replace("&syn[timing]=$TIMING_DATA", "").replace("&ip_addr=REPLACE_ME", "");
    }

    private static void setQueryParam(String name, String currentValue, String value, HttpUrl.Builder builder) {
        if (currentValue != null) {
            // A "reserved:" value keeps the URL's own value with the marker stripped and ignores
            // the AdRequest, so app[name]=reserved:Demo becomes app[name]=Demo.
            if (currentValue.contains("reserved:")) {
                value = urlEncode(urlDecode(currentValue).replace("reserved:", ""));
            } else {
                value = urlEncode(value);
            }
            // Setting the parameter replaces every existing value of that name with this single
            // one, so duplicate parameters collapse into one.
            builder.setEncodedQueryParameter(name, value);
        }
    }

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * Replace [RANDOM], [CACHEBUSTING] and [CB] in string with the same random long value.
     *
     * @param str Impression or tracking reporting URL
     * @return URL with the cache busting macros replaced with random long value
     */
    public static String cacheBust(String str) {
        // A new Random on every call gives each URL its own value.
        String valueOf = String.valueOf(Math.abs(new Random().nextLong()));
        return str.replaceAll(macroPattern("RANDOM"), valueOf).replaceAll(macroPattern("CACHEBUSTING"), valueOf).replaceAll(macroPattern("CB"), valueOf);
    }

    private static String macroPattern(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("(?i)(");
        // For "CB" the result is (?i)(\Q[CB]\E|\Q{CB}\E|\Q%5BCB%5D\E|\Q%7BCB%7D\E); quoting keeps
        // the brackets literal, and (?i) also lets lower-case hex such as %5bcb%5d match.
        sb.append(Pattern.quote(String.format("[%s]", new Object[]{str})));
        sb.append("|");
        sb.append(Pattern.quote(String.format("{%s}", new Object[]{str})));
        String pattern = sb.toString();
        try {
            StringBuilder withEncoded = new StringBuilder();
            withEncoded.append(pattern);
            withEncoded.append("|");
            withEncoded.append(Pattern.quote(URLEncoder.encode(String.format("[%s]", new Object[]{str}), "UTF-8")));
            withEncoded.append("|");
            withEncoded.append(Pattern.quote(URLEncoder.encode(String.format("{%s}", new Object[]{str}), "UTF-8")));
            pattern = withEncoded.toString();
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only the two raw forms remain, and the parenthesis appended below
            // still closes the group.
            e.printStackTrace();
        }

        final StringBuilder closed = new StringBuilder().append(pattern).append(")");
        return closed.toString();
    }

    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            // On any failure the input is returned unchanged.
            e.printStackTrace();
            return str;
        }
    }

    private static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            // URLDecoder rejects malformed escapes, such as a lone '%', and the input is then
            // returned without decoding.
            e.printStackTrace();
            return str;
        }
    }
}

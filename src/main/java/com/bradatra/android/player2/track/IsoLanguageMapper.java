/*
 * Converts a three-letter language code to one preferred form by looking it up in a fixed,
 * unchanging table and returning the input unchanged when it has no entry.
 */
package com.bradatra.android.player2.track;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class IsoLanguageMapper {
    /**
     * The only instance, since the constructor is private; callers share it and the static table
     * it reads.
     */
    public static final IsoLanguageMapper INSTANCE = new IsoLanguageMapper();

    // ISO 639-2 bibliographic codes mapped to their terminology counterparts
    private static final Map<String, String> codeMap = MapsKt.mapOf(
            TuplesKt.to("alb", "sqi"),
            TuplesKt.to("baq", "eus"),
            TuplesKt.to("bur", "mya"),
            TuplesKt.to("chi", "zho"),
            TuplesKt.to("scr", "hrv"),
            TuplesKt.to("cze", "ces"),
            TuplesKt.to("dut", "nld"),
            TuplesKt.to("fre", "fra"),
            TuplesKt.to("geo", "kat"),
            TuplesKt.to("ger", "deu"),
            TuplesKt.to("gre", "ell"),
            TuplesKt.to("ice", "isl"),
            TuplesKt.to("mac", "mkd"),
            TuplesKt.to("may", "msa"),
            TuplesKt.to("mao", "mri"),
            TuplesKt.to("per", "fas"),
            TuplesKt.to("rum", "ron"),
            TuplesKt.to("scc", "srp"),
            TuplesKt.to("slo", "slk"),
            TuplesKt.to("tib", "bod"),
            TuplesKt.to("wel", "cym")
    );

    private IsoLanguageMapper() {
    }

    public final String normalizeCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // Lookup is exact and case-sensitive: "ger" gives "deu", while "GER" and "deu" are not
        // keys and come back as given.
        String mappedCode = codeMap.get(code);
        return mappedCode != null ? mappedCode : code;
    }
}

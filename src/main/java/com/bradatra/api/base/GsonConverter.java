package com.bradatra.api.base;

import android.annotation.SuppressLint;

import com.google.a.f_2;

import d.ad;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

/**
 * Subclasses parse the body as I, then map it to R in convertObject.
 */
public abstract class GsonConverter<I, R> implements Converter<ad, R> {
    private final Class<I> mClassOfI;

    protected GsonConverter(final Class<I> classOfI) {
        mClassOfI = classOfI;
    }

    @SuppressLint("NewApi")
    private I fromJson(final ad pResponseBody, final Class<I> pTypeToken) throws IOException {
        // try-with-resources closes the body's reader even when parsing throws.
        try (final Reader reader = pResponseBody.charStream()) {
            return mGson.a(reader, pTypeToken);
        }
    }

    @Override
    public R convert(final ad pResponseBody) throws IOException {
        return convertObject(fromJson(pResponseBody, mClassOfI));
    }

    protected abstract R convertObject(final I pObject);

    private f_2 mGson;

    /**
     * This must be called before convert, or mGson.a is called on null.
     */
    public void setGson(final f_2 pGson) {
        mGson = pGson;
    }
}

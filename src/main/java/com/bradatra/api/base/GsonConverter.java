package com.bradatra.api.base;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

public abstract class GsonConverter<I, R> implements Converter<ResponseBody, R> {
    private final Class<I> mClassOfI;

    protected GsonConverter(final Class<I> classOfI) {
        mClassOfI = classOfI;
    }

    @SuppressLint("NewApi")
    private I fromJson(final ResponseBody pResponseBody, final Class<I> pTypeToken) throws IOException {
        // Try-with-resources closes the body's reader once parsing ends, including when parsing
        // throws.
        try (final Reader reader = pResponseBody.charStream()) {
            return mGson.fromJson(reader, pTypeToken);
        }
    }

    @Override
    public R convert(final ResponseBody pResponseBody) throws IOException {
        // Parsing always targets the class given to the constructor, whatever the subclass
        // declares as R.
        return convertObject(fromJson(pResponseBody, mClassOfI));
    }

    protected abstract R convertObject(final I pObject);

    private Gson mGson;

    /**
     * This must be called before convert, or mGson.fromJson is called on null.
     */
    public void setGson(final Gson pGson) {
        mGson = pGson;
    }
}

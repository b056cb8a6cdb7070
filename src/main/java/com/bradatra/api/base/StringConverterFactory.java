package com.bradatra.api.base;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Custom request converter factory to be able to set your own String.
 * String bodies are sent as they are, with a JSON media type.
 */
public class StringConverterFactory extends Converter.Factory {
    /**
     * The media type carries no charset parameter.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type,
                                                 final Annotation[] parameterAnnotations,
                                                 final Annotation[] methodAnnotations,
                                                 final Retrofit retrofit) {
        // Only a parameter declared exactly as String matches. Any other type returns null, so
        // Retrofit falls through to later factories.
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(final String value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }

        return null;
    }
}

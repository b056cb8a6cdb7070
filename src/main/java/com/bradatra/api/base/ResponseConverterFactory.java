package com.bradatra.api.base;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Extension of the {@link Converter.Factory} class, that requires users to specify a
 * Converter for each call on the ApiService via the
 * {@link ResponseConverter} annotation.
 * It will extract the value inside the ResponseConverter and
 * use that to initialize a new converter.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    /**
     * The Object mapper for exchanging information.
     */
    private final Gson mGson;

    private ResponseConverterFactory(final Gson pGson) {
        mGson = pGson;
    }

    /**
     * Create a new {@code ResponseConverterFactory} and parse information with {@link Gson}.
     *
     * @param pGson The mapper to be used for parsing information from and to a JSON string.
     * @return A ResponseConverterFactory for handling the annotations and creating a converter.
     */
    public static ResponseConverterFactory create(final Gson pGson) {
        return new ResponseConverterFactory(pGson);
    }

    /**
     * The first ResponseConverter among the annotations wins.
     */
    private ResponseConverter extractResponseConverterAnnotation(final Annotation[] pAnnotations) {
        for (Annotation annotation : pAnnotations) {
            if (annotation instanceof ResponseConverter) {
                return (ResponseConverter) annotation;
            }
        }
        return null;
    }

    private Converter<ResponseBody, ?> initializeResponseConverter(
            final ResponseConverter pResponseConverter) {
        Converter<ResponseBody, ?> converter = null;

        try {
            // This needs an accessible no-arg constructor on the annotated class. A new converter
            // is built on every lookup, not cached.
            converter = pResponseConverter.value().newInstance();
            // Only GsonConverter subclasses get mGson; any other converter never gets this object.
            if (converter instanceof GsonConverter) {
                final GsonConverter gsonConverter = (GsonConverter) converter;
                gsonConverter.setGson(mGson);
            }
        } catch (RuntimeException pE) {
            throw pE;
        } catch (Exception pE) {
            throw new RuntimeException(pE);
        }

        return converter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations,
                                                  final Retrofit retrofit) {
        final ResponseConverter responseConverter =
                extractResponseConverterAnnotation(annotations);

        // Returning null for a method without the annotation lets Retrofit ask later converter
        // factories.
        if (responseConverter != null) {
            return initializeResponseConverter(responseConverter);
        } else {
            return null;
        }
    }
}

/*
 * A method annotation, kept at runtime, that carries a Converter class for a ResponseBody. Runtime
 * retention is what lets ResponseConverterFactory find it on a service method by reflection.
 */
package com.bradatra.api.base;

import okhttp3.ResponseBody;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit2.Converter;

/**
 * Names the converter that {@link ResponseConverterFactory} builds for a service method's response.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResponseConverter {

    Class<? extends Converter<ResponseBody, ?>> value();
}

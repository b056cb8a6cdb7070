/*
 * Plugs into Retrofit as a call adapter factory: when a service method is declared to return
 * ApiRequest<T>, get() extracts T as the body type and returns an adapter whose adapt() wraps each
 * Retrofit Call in a BradatraApiCall. The failure callback given to the constructor is passed
 * through the adapter into every call it wraps, together with Retrofit's callback executor.
 */
package com.bradatra.api.base.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Retrofit call adapter factory that turns service methods returning ApiRequest<T> into
 * BradatraApiCall objects. Every call it builds shares the one global failure callback.
 */
public class ApiCallFactory extends CallAdapter.Factory {

	private final ApiFailureCallback mFailureCallback;

	public ApiCallFactory(ApiFailureCallback failureCallback) {
		mFailureCallback = failureCallback;
	}

	@Override
	public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
		Class<?> rawType = getRawType(type);
		// Returning null tells Retrofit that this factory does not handle the type, so Retrofit
		// moves on to the next registered factory.
		if (rawType != ApiRequest.class) {
			return null;
		}
		if (!(type instanceof ParameterizedType)) {
			throw new IllegalStateException(ApiRequest.class.getSimpleName()
					+ " must have generic type (e.g., "
					+ ApiRequest.class.getSimpleName()
					+ "<ResponseBody>)");
		}
		// For ApiRequest<User> this yields User, which Retrofit then uses to pick a body
		// converter.
		Type responseType = ((ParameterizedType) type).getActualTypeArguments()[0];
		Executor executor = retrofit.callbackExecutor();
		return new BradatraApiCallAdapter<>(responseType, executor, mFailureCallback);
	}

	private static final class BradatraApiCallAdapter<R> implements CallAdapter<R, BradatraApiCall<R>> {

		private final Type responseType;
		private final Executor callbackExecutor;
		private final ApiFailureCallback apiFailureCallback;

		BradatraApiCallAdapter(Type responseType, Executor callbackExecutor,
				ApiFailureCallback apiFailureCallback) {
			this.responseType = responseType;
			this.callbackExecutor = callbackExecutor;
			this.apiFailureCallback = apiFailureCallback;
		}

		@Override
		public Type responseType() {
			return responseType;
		}

		@Override
		public BradatraApiCall<R> adapt(Call<R> call) {
			return new BradatraApiCall<>(call, callbackExecutor, apiFailureCallback);
		}
	}
}

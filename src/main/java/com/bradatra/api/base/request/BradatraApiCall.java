/*
 * Adapts a Retrofit Call to the ApiRequest interface and delivers results through the shared
 * callback executor. Each asynchronous failure, whether thrown or a non-2xx response, goes to the
 * per-call callback when one is given and to the global failure callback from ApiCallFactory.
 * execute() reports to the global callback and then throws. Cancelled calls report nothing on the
 * asynchronous paths.
 */
package com.bradatra.api.base.request;

import okhttp3.Request;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BradatraApiCall<T> implements ApiRequest<T> {

	private final Call<T> mCall;
	private final ApiFailureCallback mFailureCallback;
	final Executor mExecutor;

	public BradatraApiCall(Call<T> call, Executor executor, ApiFailureCallback failureCallback) {
		mCall = call;
		mExecutor = executor;
		mFailureCallback = failureCallback;
	}

	private void reportFailure(ApiRequestException exception) {
		if (mFailureCallback != null) {
			// The global callback also runs on the executor, so listeners see failures on the same
			// thread as results.
			mExecutor.execute(() -> BradatraApiCall.this.mFailureCallback.onFailure(exception));
		}
	}

	private void reportFailure(Request request, Throwable throwable) {
		reportFailure(new ApiRequestException(request, throwable));
	}

	private void reportFailure(Request request, Response response) {
		reportFailure(new ApiRequestException(request, response));
	}

	@Override
	public void cancel() {
		mCall.cancel();
	}

	@Override
	public ApiRequest<T> clone() {
		// A Retrofit Call can run only once, so a retry needs this fresh copy, which keeps the
		// same executor and global failure callback.
		return new BradatraApiCall<>(mCall.clone(), mExecutor, mFailureCallback);
	}

	@Override
	public ApiRequest<T> enqueue() {
		// The cast picks the ApiRequestCallback overload; with no callback, successes are dropped
		// but failures still reach the global callback.
		return enqueue((ApiRequestCallback<T>) null);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public ApiRequest<T> enqueue(ApiRequestCallback<T> callback) {
		mCall.enqueue(new Callback<T>() {
			@Override
			public void onFailure(Call<T> call, Throwable t) {
				// After cancel(), Retrofit still calls onFailure, and this check keeps a
				// cancellation from being reported as an error.
				if (!isCanceled()) {
					handleFailure(callback, new ApiRequestException(call.request(), t));
				}
			}

			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (!isCanceled()) {
					// A successful response with no callback falls through both branches and is
					// ignored.
					if (response.isSuccessful() && callback != null) {
						mExecutor.execute(() -> callback.onSuccess(response.body()));
					} else if (!response.isSuccessful()) {
						handleFailure(callback, new ApiRequestException(call.request(), response));
					}
				}
			}
		});
		return this;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public ApiRequest<T> enqueue(ApiRequestWithHeadersCallback<T> callback) {
		mCall.enqueue(new Callback<T>() {
			@Override
			public void onFailure(Call<T> call, Throwable t) {
				if (!isCanceled()) {
					handleFailure(callback, new ApiRequestException(call.request(), t));
				}
			}

			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (!isCanceled()) {
					if (response.isSuccessful() && callback != null) {
						mExecutor.execute(() -> callback.onSuccess(response.body(), response.headers()));
					} else if (!response.isSuccessful()) {
						handleFailure(callback, new ApiRequestException(call.request(), response));
					}
				}
			}
		});
		return this;
	}

	@SuppressWarnings({"ConstantConditions", "NullableProblems"})
	@Override
	public ApiRequest<T> enqueue(ApiSuccessCallback<T> successCallback, ApiFailureCallback
			failureCallback) {
		// Adapts the two separate callbacks into one ApiRequestCallback so that either of them may
		// be null.
		return enqueue(new ApiRequestCallback<T>() {

			@Override
			public void onSuccess(T result) {
				if (successCallback != null) {
					successCallback.onSuccess(result);
				}
			}

			@Override
			public void onFailure(ApiRequestException exception) {
				if (failureCallback != null) {
					failureCallback.onFailure(exception);
				}
			}
		});
	}

	@Override
	public T execute() throws ApiRequestException {
		try {
			Response<T> response = mCall.execute();
			if (response.isSuccessful()) {
				return response.body();
			} else {
				// Reports to the global callback before throwing, so the caller still gets the
				// exception as well.
				reportFailure(mCall.request(), response);
				throw new ApiRequestException(mCall.request(), response);
			}
		} catch (IOException e) {
			reportFailure(mCall.request(), e);
			throw new ApiRequestException(mCall.request(), e);
		}

	}

	void handleFailure(ApiFailureCallback callback, ApiRequestException exception) {
		if (callback != null) {
			mExecutor.execute(() -> callback.onFailure(exception));
		}
		// The global callback is notified whenever one was supplied, even when the per-call
		// callback also handles the failure.
		reportFailure(exception);
	}

	@Override

	public boolean isCanceled() {
		return mCall.isCanceled();
	}
}

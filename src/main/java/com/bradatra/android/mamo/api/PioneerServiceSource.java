/*
 * Implements PioneerService in two ways: it reads a partner configuration template through the SDK
 * config service, and it sends arbitrary JSON requests with OkHttp, parsing every result with the
 * shared Gson instance. The config service is resolved lazily on first use, so constructing this
 * class does not touch BradatraSdk. Each pioneerRequest call builds its own OkHttpClient, whose
 * interceptor adds user-agent, access-token and language headers, then wraps one blocking call in
 * an RxJava 1 Observable that runs only when subscribed.
 */
package com.bradatra.android.mamo.api;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.gson.JsonElement;
import com.bradatra.android.mamo.api.data.PioneerService;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.config.RxConfigService;
import com.bradatra.api.utils.LocaleHelper;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class PioneerServiceSource implements PioneerService {

    /**
     * Kotlin's lazy delegate runs the lambda once, on the first getValue, with synchronized
     * initialization by default.
     */
    private final Lazy<RxConfigService> rxConfigService = LazyKt.lazy(() ->
            BradatraSdk.getRestServices()
                    .getRxConfigService());

    public final RxConfigService getRxConfigService() {
        return rxConfigService.getValue();
    }

    @Override
    public Observable<PartnerConfig> getPartnerConfig() {
        // Each emitted template element becomes one PartnerConfig; errors from getTemplate or from
        // Gson mapping reach the subscriber through onError.
        return getRxConfigService().getTemplate()
                .map((JsonElement o) -> MamoGsonFactory.getDefaultGson().fromJson(o, PartnerConfig.class));
    }

    @Override
    public <T> Observable<T> pioneerRequest(
        String url,
        String httpMethod,
        String json,
        String userAgent,
        String clientSecret,
        Class<T> clazz
    ) {

        OkHttpClient client = buildOkHttpClient(userAgent, clientSecret);
        RequestBody body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        );
        // Request.Builder.method rejects a body for GET and HEAD, so httpMethod must permit a
        // body; that check throws here, when pioneerRequest is called, not on subscribe.
        Request request = new Request.Builder()
            .url(url)
            .method(httpMethod, body)
            .build();

        // Nothing is sent until subscription; every subscriber triggers its own network call,
        // executed synchronously on the subscribing thread.
        return Observable.unsafeCreate((Observable.OnSubscribe<T>) subscriber -> {
            try {
                okhttp3.Response response = client.newCall(request).execute();

                if (response.isSuccessful()) {
                    // An unsubscribed subscriber gets no value and the body is not read, but
                    // onCompleted is still called.
                    if (!subscriber.isUnsubscribed()) {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            throw new IllegalStateException("Response body were empty");
                        }
                        // The whole body is read into one string before Gson maps it to the
                        // caller's class.
                        String responseString = responseBody.string();
                        T result = MamoGsonFactory.getDefaultGson().fromJson(responseString, clazz);
                        subscriber.onNext(result);
                    }
                    subscriber.onCompleted();
                } else if (!response.isSuccessful()) {
                    if (!subscriber.isUnsubscribed()) {
                        ResponseBody errorBody = response.body();

                        if (errorBody != null) {
                            // Non-2xx responses with a body are wrapped as a Retrofit
                            // HttpException inside ApiRequestException, so callers can read the
                            // status and error body the same way as for Retrofit failures.
                            HttpException e = new HttpException(Response.<ResponseBody>error(errorBody, response));
                            subscriber.onError(new ApiRequestException(e));
                        } else {
                            subscriber.onError(new ApiRequestException(new Exception("Response body were empty")));
                        }
                    }
                }
            } catch (IOException e) {
                // Network failures reach the subscriber as the raw IOException, not wrapped in
                // ApiRequestException.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private OkHttpClient buildOkHttpClient(
        String userAgent,
        String clientSecret
    ) {

        OkHttpClient clientBuilder = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // header() replaces any same-named value; Accept-Language is computed on each
                // request from the default Locale at that moment.
                Request newRequest = chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .header("Bradatra-AccessToken", clientSecret)
                    .header("Accept-Language", LocaleHelper.formatLocale(Locale.getDefault()))
                    .build();

                return chain.proceed(newRequest);
            })
            .addInterceptor(getLogInterceptor())
            .build();

        return clientBuilder;
    }

    private Interceptor getLogInterceptor() {
        // Level NONE turns logging off, so this interceptor passes requests through unchanged.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        return new HttpLoggingInterceptor().setLevel(level);
    }

}

/*
 * Downloads a JSON config file over HTTP and returns it as an RxJava Single, with fetchHost
 * extracting its "host" field. fetch builds the request from url() and enqueues it on OkHttp right
 * away, not on subscribe. It then maps the Single from ObservableCallback to the response body
 * text.
 */
package com.mirorix.cypress.android.common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.subjects.AsyncSubject;

public class UrlConfigService {

    public static final String HOST = "host";

    private static final String CONFIG_URL = "https://artifactory.config.example/artifactory/list/config/";

    private static final String CONFIG_FILE_SUFFIX = ".json";

    /**
     * A body that is not JSON, or has no "host" key, makes JSONObject throw. Exceptions.propagate
     * rethrows that unchecked so it reaches the Single's onError.
     */
    public static Single<String> fetchHost() {
        return fetch().map(config -> {
            try {
                return new JSONObject(config).getString(HOST);
            } catch (JSONException e) {
                throw Exceptions.propagate(e);
            }
        });
    }

    public static Single<String> fetch() {
        final OkHttpClient client = new OkHttpClient();

        final Request request = new Request.Builder().url(url()).build();

        final ObservableCallback callback = new ObservableCallback();

        client.newCall(request).enqueue(callback);

        // OkHttp calls onResponse for any HTTP status, so an error page's body also arrives here
        // as a string. A read failure is rethrown unchecked and ends the Single with an error.
        return callback.getObservable().map(response -> {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        });
    }

    private static String url() {
        return new StringBuilder(CONFIG_URL).append("cypress-2018.3.1b")
                                            .append(CONFIG_FILE_SUFFIX)
                                            .toString();
    }

    private static class ObservableCallback implements Callback {

        /**
         * AsyncSubject emits only its last value and only once completed, and it replays that
         * value to later subscribers, so subscribing after the response arrived still works.
         */
        private final AsyncSubject<Response> subject = AsyncSubject.create();

        @Override
        public void onFailure(Call call, IOException e) {
            // The failed request is attached as the last cause, so the error carries which request
            // failed.
            subject.onError(OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, call.request())));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // onCompleted must follow onNext: toSingle on an AsyncSubject succeeds only on
            // completion, so without it the Single would never emit.
            subject.onNext(response);
            subject.onCompleted();
        }

        public Single<Response> getObservable() {
            return subject.toSingle();
        }
    }
}

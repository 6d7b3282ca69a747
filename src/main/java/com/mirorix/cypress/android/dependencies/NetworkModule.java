/*
 * Supplies the networking bindings: a disk cache, a logging interceptor, the Retrofit call adapter
 * and converters, and two OkHttp clients, each wrapped in its own Retrofit. The mobile Retrofit
 * targets urlDomain and uses a client with a cache and a token-refreshing authenticator. The CAS
 * Retrofit targets urlSecurity and uses a client that only logs. The authenticator and
 * providesSharedPreferences read the same preferences file and key, where the session is stored as
 * JSON. When a token refresh is rejected, the authenticator stops location work, clears the stored
 * user context and broadcasts a logout action.
 */
package com.mirorix.cypress.android.dependencies;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AlarmUtils;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.ControllerService;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService;
import com.mirorix.cypress.android.location.GPSService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

@Module
public class NetworkModule {

    /**
     * Both base addresses are stored as given; each Retrofit provider appends the trailing slash.
     */
    public NetworkModule(String urlDomain, String urlSecurity) {
        this.urlDomain = urlDomain;
        this.urlSecurity = urlSecurity;
    }

    private String urlDomain;

    private String urlSecurity;

    private static final String SESSION_KEY_PERFERENCES = "SessionKey";

    @Provides
    @Singleton
    Cache provideHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the response cache may use in the app's
        // cache directory.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    String providesSharedPreferences(Application application) {
        // Returns the stored session JSON under key Go99Preferences unparsed, or an empty string
        // when the key is absent.
        SharedPreferences sharedPreferences = application.getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("Go99Preferences", "");
    }

    @Provides
    @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // IDENTITY keeps Java field names unchanged in JSON, and lenient mode accepts loosely
        // formed input.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.setLenient().create();
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLogging() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    @Provides
    @Singleton
    RxJavaCallAdapterFactory providesRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Provides
    @Singleton
    ScalarsConverterFactory providesScalarsConverterFactory() {
        return ScalarsConverterFactory.create();
    }

    @Provides
    @Singleton
    GsonConverterFactory providesGsonConverterFactory() {

        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    @Named("rest_server")
    OkHttpClient provideRestOkhttpClient(final Application application, final Cache cache, final HttpLoggingInterceptor interceptor) {
        // OkHttp calls the authenticator below when a response comes back 401 and retries whatever
        // request it returns; a null return makes OkHttp give up and hand the 401 to the caller.
        OkHttpClient.Builder client = new OkHttpClient.Builder();

            client.addInterceptor(interceptor);
            client.cache(cache);

            client.authenticator((route, response) -> {
                Timber.e("Authenticator activated*********************");

                // Stays null unless a new token is obtained, so every path except a successful
                // refresh ends without a retry.
                Request request=null;
                Gson gson = new Gson();
                SharedPreferences preferences = application.getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);

                String subString = preferences.getString("Go99Preferences", "");

                // Gson turns an empty stored string into null, which takes the early return below,
                // as does a stored session without a user context.
                Go99Preferences go99Preferences = gson.fromJson(subString, Go99Preferences.class);
                if (go99Preferences == null || go99Preferences.getUserContext() == null) {
                    return null;
                }
                UserContext userContext = go99Preferences.getUserContext();

                // Asks the security service for a fresh access token using the stored ticket;
                // application must be a Go99Application, or the cast throws ClassCastException.
                String tokenString = new ControllerService(((Go99Application) application).getUrlDomain(),
                        ((Go99Application) application).getUrlSecurity())
                        .getValidAccessToken(userContext.getTicket());

                WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(application);
                // A reply containing "invalid" is treated as an expired session and sent to the
                // logout branch.
                if (!tokenString.contains("invalid")) {
                    // Keeps everything after the first "=", as sign-in does: "access_token=abc" gives "abc".
                    String access_token = tokenString.substring(tokenString.indexOf("=") + 1);
                    userContext.setAccessToken(access_token);
                    go99Preferences.setUserContext(userContext);
                    // Saves the updated session so that later authenticator runs and readers of
                    // the preference see the new token.
                    writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
                    // Retries the failed request with the new token in the access_token header,
                    // replacing any earlier value of that header.
                    request = response.request().newBuilder()
                            .header("access_token", access_token)
                            .build();

                }else{

                    //Make sure no location service running.
                    Context context = application.getBaseContext();
                    // getBaseContext can return null; in that case the service and alarm cleanup
                    // is skipped, but the logout below still happens.
                    if(context != null) {
                        if (CheckPermissions.isMyServiceRunning(GPSService.class, context)) {
                            Timber.e("Stop location service to register to server.");
                            Intent servIntent = new Intent(context, GPSService.class);
                            context.stopService(servIntent);
                        }

                        //Remove all alarms
                        AlarmUtils.cancelAlarm(context, 12345678, PollingAssignedLoadListService.class);
                        AlarmUtils.cancelAlarm(context, 124, GeofenceAlarmService.class);
                        AlarmUtils.cancelAlarm(context, 123, GeofenceAlarmService.class);
                    }


                    Timber.e("Access token expired.*********************");
                    // Saving a session without a user context makes later authenticator runs
                    // return null early instead of reusing the old ticket.
                    go99Preferences.setUserContext(null);
                    writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
                    // Broadcasts the logout action to any registered receiver; request is still
                    // null here, so the original call fails with its 401.
                    Intent intent = new Intent();
                    intent.setAction("com.package.ACTION_LOGOUT");
                    application.sendBroadcast(intent);

                }

                return request;

            });
        return client.build();
    }

    @Provides
    @Singleton
    @Named("cas_server")
    OkHttpClient provideCasOkhttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(httpLoggingInterceptor);
        return httpClient.build();
    }

    @Provides
    @Singleton
    @Named("mobile_retrofit")
    Retrofit provideMobileRetrofit(@Named("rest_server") OkHttpClient okHttpClient,
                                   RxJavaCallAdapterFactory rxJavaCallAdapterFactory,
                                   ScalarsConverterFactory scalarsConverterFactory,
                                   GsonConverterFactory gsonConverterFactory) {
        // Converters are tried in the order they are added: scalars handles String and primitive
        // bodies, and Gson, which accepts any type, must stay last or it would claim those too. A
        // domain value d becomes the base URL d/, because Retrofit requires a trailing slash.
        return new Retrofit.Builder()
                .baseUrl(urlDomain+"/")
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(scalarsConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    @Named("cas_retrofit")
    Retrofit provideCasRetrofit(@Named("cas_server") OkHttpClient okHttpClient,
                                RxJavaCallAdapterFactory rxJavaCallAdapterFactory,
                                ScalarsConverterFactory scalarsConverterFactory,
                                GsonConverterFactory gsonConverterFactory) {
        // Same setup as the mobile Retrofit, but pointed at urlSecurity and using the logging-only
        // CAS client.
        return new Retrofit.Builder()
                .baseUrl(urlSecurity+"/")
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(scalarsConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
    }

}

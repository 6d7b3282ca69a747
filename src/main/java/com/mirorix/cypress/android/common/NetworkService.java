/*
 * Builds Retrofit clients over OkHttp and exposes the mobile API as a typed Retrofit interface
 * whose calls return RxJava Single or Observable values. A caller first builds a Retrofit with one
 * of the getRetrofitObject overloads, then passes it to createRetroApi, and reads the proxy back
 * through getRetroApis. Each overload sets up body logging and, when a ticket source exists, an
 * authenticator that gets a new access token after a 401 and retries the request. The
 * application-aware overload also adds an on-disk HTTP cache with an online/offline Cache-Control
 * rule. getPreparedObservable moves calls onto the io scheduler and delivers results on the
 * Android main thread. It can also memoize them per class in an LRU map that every
 * getRetrofitObject call recreates and clearCache empties.
 */
package com.mirorix.cypress.android.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.datamodel.assignmentmodel.LoadAssignmentRequest;
import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModel;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidCreationRequest;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserEmailInvitation;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.signin.SecurityResponseModel;
import com.mirorix.cypress.android.signup.RequestGSON;

import java.io.File;
import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NetworkService {

    /**
     * an inner interface which lists all the services exposed by the mobile API
     */
    public interface NetworkAPI {
        /**
         * Sends the token as the access_token query parameter, while most later endpoints send it
         * as an access_token header.
         */
        @GET("oauth2.0/profile")
        Single<SecurityResponseModel> getSecurityProfile(@Query("access_token") String accessToken);

        /**
         * Posts the credentials as form fields. The Single<String> result is the raw response
         * body, because the scalars converter is registered before Gson and claims String types.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("v1/tickets")
        Single<String> getTicket(@Field("username") String username,
                           @Field("password") String password,
                           @Field("additionalParam1") String additionalParam1,
                           @Field("serviceId") String serviceId);

        @DELETE("v1/tickets/{ticket}")
        @Headers("Content-Type: application/json")
        Single<String> deleteTicket(@Path("ticket") String ticket);

        /**
         * Returns raw body text. The authenticator in the first getRetrofitObject overload keeps
         * everything after its first '=' as the new access token.
         */
        @GET("oauth2.0/accessToken")
        Single<String> getAccessToken(@Query("client_id") String clientId,
                                @Query("client_secret") String clientSecret,
                                @Query("code") String code);

        /**
         * The RequestGSON body is serialized to JSON by the Gson converter; the Content-Type
         * header is also set explicitly.
         */
        @Headers("Content-Type: application/json")
        @POST("v1/users/user")
        Single<RestResponse> createUser(@Body RequestGSON requestBody);

        @Headers("Content-Type: application/json")
        @POST("v1/users/{userId}/requests/confirmation")
        Single<RestResponse> resendConfirmation(@Path("userId") String userId);

        /**
         * A POST whose only input is the email query parameter; no request body is declared.
         */
        @Headers("Content-Type: application/json")
        @POST("v1/users/requests/passwordreset")
        Single<RestResponse> resetPassword(@Query("email") String email);

        @GET("v1/validations/email")
        @Headers("Content-Type: application/json")
        Single<RestResponse> validateEmail(@Query("email") String email);

        @GET("v1/users/terms")
        Single<String> getTerms();

        /**
         * Only the version id varies; the rest of the path is fixed text.
         */
        @POST("v1/users/terms/xxx/version/{id}/acceptance")
        Single<String> agreeTerms(@Path("id") String id);

        /**
         * Single-result variant of the load search, with date sent as a long. The maxResponse
         * argument travels under the offsetEnd query name.
         */
        @GET("v1/search/load")
        @Headers("Content-Type: application/json")
        Single<RestResponse> searchLoads(@Header("access_token") String accessToken,
                                   @Query("showExpired") boolean showExpired,
                                   @Query("q") String searchText,
                                   @Query("offsetStart") int offsetStart,
                                   @Query("offsetEnd") int maxResponse,
                                   @Query("searchScope") String searchScope,
                                   @Query("date") long date,
                                   @Query("source") String source);

        @GET("v1/search/load")
        @Headers("Content-Type: application/json")
        Observable<RestResponse> searchLoads(@Header("access_token") String accessToken,
                                       @Query("q") String searchText,
                                       @Query("offsetStart") int offsetStart,
                                       @Query("offsetEnd") int maxResponse,
                                       @Query("searchScope") String searchScope,
                                       @Query("status") String loadStatus,
                                       @Query("source") String source,
                                       @Query("originLatitude") String originLatitide,
                                       @Query("originLongitude") String originLongitude,
                                       @Query("destLatitude") String destLatitide,
                                       @Query("destLongitude") String destLongitude,
                                       @Query("distance") String distance,
                                       @Query("date") String date,
                                       @Query("sort") String sort,
                                       @Query("showExpired") boolean showExpired);

        /**
         * Carrier search paged by offsetStart/offsetEnd and scoped with a userId query;
         * searchDrivers below takes the same parameters against the drivers path.
         */
        @GET("v1/search/carriers")
        @Headers("Content-Type: application/json")
        Single<RestResponse> searchCarriers(@Header("access_token") String accessToken,
                                      @Query("q") String searchText,
                                      @Query("offsetStart") int offsetStart,
                                      @Query("offsetEnd") int maxResponse,
                                      @Query("userId") String userId,
                                      @Query("source") String source);

        @GET("v1/search/drivers")
        @Headers("Content-Type: application/json")
        Single<RestResponse> searchDrivers(@Header("access_token") String accessToken,
                                     @Query("q") String searchText,
                                     @Query("offsetStart") int offsetStart,
                                     @Query("offsetEnd") int maxResponse,
                                     @Query("userId") String userId,
                                     @Query("source") String source);

        @GET("v1/loads/{id}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getLoad(@Header("access_token") String accessToken,
                                               @Path("id") String id);

        @GET("v1/companies/{companyId}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getCompanyProfile(@Header("access_token") String accessToken,
                                               @Path("companyId") String companyId,
                                               @Query("minprofile") boolean minProfile);

        @GET("v1/profile")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getLoggedProfileDetails(@Header("access_token") String accessToken,
                                               @Query("minprofile") boolean minProfile);

        @GET("v1/drivers/{driverId}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getDriverProfile(@Header("access_token") String accessToken,
                                        @Path("driverId") String driverId,
                                        @Query("minprofile") boolean minProfile);

        @GET("v1/drivers/{driverId}/carriers")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getCompanyList(@Header("access_token") String accessToken,
                                         @Path("driverId") String driverId);

        @GET("v1/companies/{companyId}/contacts")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getContactList(@Header("access_token") String accessToken,
                                        @Path("companyId") String companyId);

        @GET("v1/companies/{companyId}/drivers")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getDriverList(@Header("access_token") String accessToken,
                                        @Path("companyId") String companyId);

        @Headers("Content-Type: application/json")
        @POST("v1/associations/association")
        Single<RestResponse> connectToActor(@Header("access_token") String accessToken,
                                     @Body ConnectionAssociationModel body);

        /**
         * Device type and push token both go into the path, so Retrofit percent-encodes each as a
         * single segment, including any '/' inside the token.
         */
        @Headers("Content-Type: application/json")
        @POST("v1/mobiles/{type}/{token}")
        Single<RestResponse> registerTokenForSNS(@Header("access_token") String accessToken,
                                                 @Path("type") String type,
                                                 @Path("token") String token);

        /**
         * These place and geocode paths carry no v1 prefix. Like every path here they have no
         * leading slash, so they resolve under the base URL's path rather than replacing it.
         */
        @GET("place/autocomplete")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getAutocompletePlace(@Header("access_token") String accessToken,
                                                  @Query("input") String address);

        /**
         * The free-text location is placed in the path and percent-encoded as one segment, unlike
         * getAddress below, which sends it as a query.
         */
        @GET("place/latlon/{location}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getLatLong(@Header("access_token") String accessToken,
                                                  @Path("location") String address);

        @GET("geocode")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getAddress(@Header("access_token") String accessToken,
                                                  @Query("address") String address);

        @GET("v1/loads/{loadId}/drivers")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getDriverListForAssigningDriver(@Header("access_token") String accessToken,
                                                                       @Path("loadId") String loadId);

        @Headers("Content-Type: application/json")
        @POST("v1/load/assignment")
        Single<RestResponse> assignDriver(@Header("access_token") String accessToken,
                                                       @Body LoadAssignmentRequest body);

        /**
         * The DriveAction's string form becomes the last path segment. The parameter order
         * (loadId, driverId) differs from their order in the path, and a null lat or lon is left
         * out of the query string. Unlike its neighbours, this call declares no Content-Type
         * header.
         */
        @POST("v1/drivers/{driverId}/loads/{loadId}/{ACTION}")
        Single<RestResponse> drive(@Header("access_token") String accessToken,
                                                        @Path("loadId") String loadId,
                                                        @Path("driverId") String driverId,
                                                        @Path("ACTION") DriveAction action,
                                                        @Query("lat") Double lat,
                                                        @Query("lon") Double lon);

        @Headers("Content-Type: application/json")
        @POST("v1/notes/note")
        Single<RestResponse> addNewNote(@Header("access_token") String accessToken,
                                         @Body Note body);

        @DELETE("v1/notes/{noteId}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> deleteNote(@Header("access_token") String accessToken,
                                         @Path("noteId") String noteId);

        @Headers("Content-Type: application/json")
        @PUT("v1/notes/{noteId}/status/read")
        Single<RestResponse> markNoteAsRead(@Header("access_token") String accessToken,
                                        @Path("noteId") String noteId);

        @Headers("Content-Type: application/json")
        @POST("v1/quotes/quote")
        Single<RestResponse> submitQuotes(@Header("access_token") String accessToken,
                                           @Body BidCreationRequest quotesSubmitEnvelope);

        /**
         * Issues a GET that reads a single quote by id, sending no body.
         */
        @GET("v1/quotes/{quoteId}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> updateQuote(@Header("access_token") String accessToken,
                                           @Path("quoteId") String quoteId );

        /**
         * Pages through quotes with offsetStart and offsetEnd, where offsetEnd takes the
         * maxResponse argument.
         */
        @GET("v1/quotes")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getAllQuotes(@Header("access_token") String accessToken,
                                           @Query("offsetStart") int offsetStart,
                                           @Query("offsetEnd") int maxResponse);

        @Headers("Content-Type: application/json")
        @PUT("v1/profile")
        Single<RestResponse> updateProfile(@Header("access_token") String accessToken,
                                                        @Body CombinedProfile body);

        @GET("v1/members/{userId}/mobiles/{token}")
        @Headers("Content-Type: application/json")
        Single<RestResponse> checkIfMobileRegistered(@Header("access_token") String accessToken,
                                                               @Path("userId") String userId,
                                                               @Path("token") String token);

        @GET("v1/companies/{owner}/contacts")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getCompanyContacts(@Header("access_token") String accessToken,
                                                          @Path("owner") String owner);

        @POST("v1/quotes/{quoteId}/withdraw")
        @Headers("Content-Type: application/json")
        Single<RestResponse> withdrawQuotes(@Header("access_token") String accessToken,
                                                      @Path("quoteId") String quoteId);

        @GET("v1/members/{userId}/notifications/stats")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getNotificationStats(@Header("access_token") String accessToken,
                                                            @Path("userId") String userId);

        @GET("v1/members/{userId}/notifications")
        @Headers("Content-Type: application/json")
        Single<RestResponse> getNotificationList(@Header("access_token") String accessToken,
                                                 @Path("userId") String userId,
                                                 @Query("offsetStart") int offsetStart,
                                                 @Query("offsetEnd") int maxResponses);

        @PUT("v1/members/{userId}/notifications/{notificationId}/read")
        @Headers("Content-Type: application/json")
        Single<RestResponse> markNotificationAsRead(@Header("access_token") String accessToken,
                                                          @Path("userId") String userId,
                                                          @Path("notificationId") String notificationId);

        /**
         * Multipart POST carrying one prebuilt MultipartBody.Part. The reply is returned as raw
         * text through the scalars converter.
         */
        @Multipart
        @POST("v1/documents/document")
        Single<String> uploadImage(@Header("access_token") String accessToken,
                                                    @Part MultipartBody.Part fileToUpload );

        @POST("v1/invitations")
        @Headers("Content-Type: application/json")
        Single<RestResponse> sendInvitationToJoin(@Header("access_token") String accessToken,
                                                  @Body UserEmailInvitation invitaion);
    }

    /**
     * Retrofit proxy for NetworkAPI. It stays null until createRetroApi runs, so getRetroApis
     * returns null before then.
     */
    private NetworkAPI networkAPI;
    /**
     * Per-class memo of prepared observables used by getPreparedObservable. It is null until a
     * getRetrofitObject overload runs, so clearCache and getPreparedObservable need that call
     * first.
     */
    private LruCache<Class<?>, Observable<?>> apiObservables;

    /**
     * Builds a client whose base URL is the user context's domain URL. It adds body logging and,
     * when a context is given, a token-refreshing authenticator, but no HTTP cache or
     * Cache-Control interceptor.
     */
    public Retrofit getRetrofitObject(final UserContext userContext)
    {
        // Recreating the map drops every observable memoized through getPreparedObservable.
        // LruCache's default sizing counts entries, so at most 10 classes are kept.
        apiObservables = new LruCache<>(10);
        HttpLoggingInterceptor httpLoggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // OkHttp calls the authenticator after a 401 response. Without one, the 401 goes straight
        // back to the caller.
        if (userContext != null) {
        httpClient.authenticator(new Authenticator(  ) {
            @Override
            public Request authenticate(Route route, Response response) throws IOException
            {
                // Refresh uses its own AuthService client pointed at the security URL, separate
                // from the client being built here.
                AuthService authService = new AuthService();
                authService.createRetroApi(authService.getRetrofitObject(userContext.getSecurityURL()));
                // Exchanges the user's stored ticket for a new token through the getAccessToken
                // endpoint.
                Single<String> observable = authService.getRetroApis().getAccessToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", userContext.getTicket());

                try {
                    // Blocks the thread running the failed call until the token request finishes.
                    // toBlocking().single() surfaces a failure as a RuntimeException, which is
                    // caught below.
                    String value = observable.toObservable().toBlocking().single();
                    // Keeps everything after the first '=', so "access_token=abc" gives "abc".
                    // With no '=', indexOf returns -1, the start becomes 0 and the whole string is
                    // kept.
                    String accessToken = value.substring(value.indexOf("=") + 1);
                    userContext.setAccessToken(accessToken);
                } catch (RuntimeException error) {
                    Timber.e("Error : " + new Gson().toJson(error.getStackTrace()));
                    // Returning null tells OkHttp to stop retrying and hand the 401 response to
                    // the caller.
                    return null;
                }

               // Retries the failed request with the fresh token. header() replaces any
               // access_token value already on the request, so the endpoint's own @Header argument
               // is overwritten.
               return response.request().newBuilder()
                       .header( "access_token", userContext.getAccessToken() )
                       .build();
            }
        });
        }
        // Added as an application interceptor, so it sees the original request and the final
        // response; a retry made by the authenticator is not logged separately.
        httpClient.addInterceptor( httpLoggingInterceptor );
        OkHttpClient client = httpClient.build();

        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit rejects a base URL that does not end in '/', hence the appended slash. The
        // scalars converter comes first so String results pass through as plain text; all other
        // types fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( userContext.getDomainURL() + "/" )
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( gson ) )
                .client( client )
                .build();

        return retrofit;
    }
    /**
     * Takes its base URL from the application's security or domain URL, according to isSecurity,
     * and caches responses on disk. Its authenticator refreshes through ControllerService, saves
     * the updated context and triggers a logout broadcast when the ticket is rejected.
     */
    public Retrofit getRetrofitObject(final Go99Application baseUrl, final UserContext userContext, boolean isSecurity)
    {
        apiObservables = new LruCache<>(10);
        HttpLoggingInterceptor httpLoggingInterceptor = createLoggingInterceptor();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Without a ticket nothing can be refreshed, so no authenticator is installed and 401
        // responses reach callers directly.
        if (userContext != null && userContext.getTicket() != null) {
            httpClient.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) throws IOException{
                    // Refresh goes through a ControllerService built from the application's domain
                    // and security URLs, which turns the ticket into a token response string.
                    ControllerService cs = new ControllerService(baseUrl.getUrlDomain(), baseUrl.getUrlSecurity());
                    String value = cs.getValidAccessToken(userContext.getTicket());

                    Context context = Go99Application.getContext();
                    WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(context);
                    Request mRequest = null;
                    // Any response text containing "invalid" counts as a rejected ticket.
                    // Otherwise the text after the first '=' becomes the token, so
                    // "access_token=abc" gives "abc".
                    if (!value.contains("invalid")) {
                        String accessToken = value.substring(value.indexOf("=") + 1);
                        userContext.setAccessToken(accessToken);
                        // Hands the whole UserContext, serialized to JSON by Gson, to
                        // WriteTokenToSharedPreference, so the stored copy carries the new token.
                        writeTokenToSharedPreference.execute(new Gson().toJson(userContext));
                        // Retries the original request with the new token replacing its
                        // access_token header.
                        mRequest = response.request().newBuilder()
                                .header("access_token", accessToken)
                                .build();
                    } else {
                        // Ticket is no longer valid: clear the stored session and ask the app to log out
                        writeTokenToSharedPreference.execute();
                        // Broadcasts the logout action through the application context for
                        // registered receivers to handle, and mRequest stays null.
                        Intent intent = new Intent();
                        intent.setAction("com.package.ACTION_LOGOUT");
                        context.sendBroadcast(intent);
                    }

                    // Null makes OkHttp give up and return the 401 to the caller. A returned
                    // request is sent again, and a further 401 calls this authenticator again.
                    return mRequest;
                }
            });
        }
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
        final long SIZE_OF_CACHE = 10 * 1024 * 1024; // 10 MB
        // Stored in an "http" folder inside the app's cache directory; OkHttp evicts entries once
        // the total passes the limit.
        Cache cache = new Cache(new File(baseUrl.getApplicationContext().getCacheDir(), "http"), SIZE_OF_CACHE);

        // The logging interceptor is added before the Cache-Control interceptor, so it logs each
        // request before that header is rewritten.
        httpClient.addInterceptor( httpLoggingInterceptor );
        httpClient.cache(cache);

        // Add OkHttp interceptors
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request passes through here, and any Cache-Control it already carried is
                // replaced.
                Request mRequest = chain.request();
                // When online, a max-age of 60 caps reuse of a cached response at 60 seconds of
                // age; anything older is fetched from the server again.
                if (NetworkCheck.isNetworkOnline(baseUrl.getApplicationContext())) {
                    int maxAge = 60; // seconds in a minute
                    mRequest = mRequest.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    // 60 * 60 * 24 * 7 = 604,800 seconds. Offline, only-if-cached forbids network
                    // access and max-stale accepts a stored response up to a week past expiry.
                    // With no usable entry, OkHttp answers with a 504 rather than trying the
                    // network.
                    int maxStale = 60 * 60 * 24 * 7 ; // seconds in an offline week
                    mRequest = mRequest.newBuilder()
                            .header("Cache-Control",
                                    "public, only-if-cached, max-stale=" + maxStale).build();
                }
                return chain.proceed(mRequest);
            }
        });

        OkHttpClient client = httpClient.build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        Retrofit retrofit;
        // true selects the security URL as base, otherwise the domain URL. Both builds share the
        // same client, converters and call adapter.
        if (isSecurity)
        {
            retrofit = new Retrofit.Builder()
                    .baseUrl( baseUrl.getUrlSecurity() + "/" )
                    .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                    .addConverterFactory( ScalarsConverterFactory.create() )
                    .addConverterFactory( GsonConverterFactory.create( gson ) )
                    .client( client )
                    .build();
        }
        else
        {
            retrofit = new Retrofit.Builder()
                    .baseUrl( baseUrl.getUrlDomain() + "/" )
                    .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                    .addConverterFactory( ScalarsConverterFactory.create() )
                    .addConverterFactory( GsonConverterFactory.create( gson ) )
                    .client( client )
                    .build();
        }
        return retrofit;
    }

    /**
     * Routes OkHttp's log lines to Timber under the OkHttp tag at debug level.
     */
    private static HttpLoggingInterceptor createLoggingInterceptor()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Timber.tag("OkHttp").d(message);
            }
        });
        // BODY level logs request and response lines, headers and full bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * Needs a Retrofit from getRetrofitObject; calling it again replaces the proxy returned by
     * getRetroApis.
     */
    public void createRetroApi (Retrofit retrofitObject)
    {
        networkAPI =  retrofitObject.create(NetworkAPI.class);
    }

    public NetworkAPI getRetroApis ()
    {
        return networkAPI;
    }

    /**
     * Drops every memoized observable, so the next getPreparedObservable call for any class builds
     * a new one.
     */
    public void clearCache(){
        apiObservables.evictAll();
    }

    /**
     * 1. helper method gets the observable for the class from the map
     * 2. subscribes it on the non - ui thread and observes on ui-thread
     */
    public Observable<?> getPreparedObservable(Observable<?> unPreparedObservable, Class<?> forClazz,
                                               boolean shouldBeCached, boolean useCachedObservable)
    {
        Observable<?> preparedObservable = null;
        // With useCachedObservable false the map is not read and a fresh observable is always
        // built, though it may still be stored below.
        if(useCachedObservable)
        {
            // Lookup is by class only, so two different requests given the same forClazz share one
            // entry. A hit also marks that entry most recently used.
            preparedObservable = apiObservables.get( forClazz );
        }

        if(preparedObservable == null)
        {
            // The request runs on the io scheduler and its results arrive on the Android main
            // thread.
            preparedObservable = unPreparedObservable
                    .subscribeOn( Schedulers.io() )
                    .observeOn( AndroidSchedulers.mainThread() );

            if(shouldBeCached)
            {
                // cache() subscribes upstream once and replays every item and the terminal event,
                // including an error, to later subscribers, so a memoized request is not repeated.
                // Putting a class that is already present replaces its entry, and an eleventh
                // class evicts the least recently used one.
                preparedObservable = preparedObservable.cache();
                apiObservables.put( forClazz, preparedObservable );
            }
        }

        // On a cache hit the stored observable is returned and the unprepared one passed in goes
        // unused.
        return preparedObservable;
    }
}

/*
 * Sends REST calls through AsyncConnectToRestServices, waits on each result and maps HTTP status
 * codes to marker strings that callers check. On a 401 it fetches a fresh access token for the
 * user's ticket, stores it in the UserContext and in the request parameters, and repeats the call
 * once. The last status code seen is kept in httpResponseInt, which every call overwrites,
 * including the token fetch.
 */
package com.mirorix.cypress.android.common;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class ControllerService {

    private String TAG = "ControllerService";
    private int httpResponseInt = 0;
    private String securityURL = null;
    private String domainUrl = null;


    public ControllerService() { }

    public ControllerService(String domainURL, String securityURL) {
        this.domainUrl = domainURL ;
        this.securityURL = securityURL ;
    }

    /**
     * Returns the raw token response text, or null if the URL is malformed or the task fails; it
     * also overwrites httpResponseInt with the token call's status.
     */
    public String getValidAccessToken(String ticket) {
        String validatedToken = null;
        try {
            String urlString = securityURL + "/oauth2.0/accessToken?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&code=" + ticket;
            URL mUrl = new URL(urlString);

            AsyncConnectToRestServices asyncConnectToRestServices = new AsyncConnectToRestServices(mUrl, null);
            asyncConnectToRestServices.execute("Validating Token");
            validatedToken = asyncConnectToRestServices.get();
            httpResponseInt = asyncConnectToRestServices.getResponseInt();
        } catch (MalformedURLException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return validatedToken;
    }

    /**
     * 503 or 404 becomes "server_down". A 401 fetches a new token and repeats the request once
     * with it. A 401 with a null userContext returns null.
     */
    public String connectToRestServices(URL url, String[] paramArray, String values, UserContext userContext) {
        String response = null;

        AsyncConnectToRestServices asyncConnectToRestServices = new AsyncConnectToRestServices(url, values);
        asyncConnectToRestServices.execute(paramArray);

        try {
            response = asyncConnectToRestServices.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Read after get(), so it holds this request's status; an interrupted or failed task
        // leaves response null, but the status is still checked.
        httpResponseInt = asyncConnectToRestServices.getResponseInt();
        if (httpResponseInt == 503 || httpResponseInt == 404) {
            response = "server_down";
        } else if (httpResponseInt == 401) {
            response = null;
            if (userContext != null) {
                String tokenString = getValidAccessToken(userContext.getTicket());
                if (tokenString == null || tokenString.contains("error")) {
                    response = "invalid_request";
                } else {
                    // Keeps everything after the first '=', e.g. "access_token=abc" gives "abc".
                    String access_token = tokenString.substring((tokenString.indexOf("=") + 1));
                    Timber.e("New Access Token received");
                    userContext.setAccessToken(access_token);
                    // paramArray[1] must be the slot that carries the token, so the array needs at
                    // least two entries.
                    paramArray[1] = access_token;
                    // Passing null as userContext limits the retry to one: a second 401 returns
                    // null instead of fetching another token.
                    response = connectToRestServices(url, paramArray, values, null);
                }
            }
        }
        return response;
    }

    public int gethttpResponseInteger() {
        return httpResponseInt;
    }

}

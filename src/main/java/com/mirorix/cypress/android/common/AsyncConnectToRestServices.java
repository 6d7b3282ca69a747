package com.mirorix.cypress.android.common;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * One blocking HTTP call for ControllerService, which waits on get(). The params are
 * {httpMethod, accessToken}; a single param (the token exchange) is a plain GET with no token.
 * The body is returned for error statuses too, and null only when the call itself fails.
 */
public class AsyncConnectToRestServices extends AsyncTask<String, Void, String> {

    private final URL url;
    private final String body;
    private volatile int responseInt = 0;

    public AsyncConnectToRestServices(URL url, String body) {
        super();
        this.url = url;
        this.body = body;
    }

    @Override
    protected String doInBackground(String... params) {
        String method = "GET";
        String accessToken = null;
        if (params.length >= 2) {
            method = params[0];
            accessToken = params[1];
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (accessToken != null) {
                connection.setRequestProperty("access_token", accessToken);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.close();
            }
            responseInt = connection.getResponseCode();
            InputStream inputStream = responseInt < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (inputStream == null) {
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            inputStream.close();
            return result.toString("UTF-8");
        } catch (IOException e) {
            Timber.e("Request to " + url.getPath() + " failed: " + e.toString());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The HTTP status of the call, or 0 if no response came.
     */
    public int getResponseInt() {
        return responseInt;
    }
}

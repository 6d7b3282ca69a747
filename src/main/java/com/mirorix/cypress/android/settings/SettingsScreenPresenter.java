/*
 * Loads the terms for the settings screen. getTerms asks the service for the raw response, runs
 * the request on the IO scheduler and delivers the result on the Android main thread, so the view
 * methods run on the UI thread. A successful body is parsed as JSON, and the content, id and
 * timestamp of its data object go to updateContents. Request errors go to ErrorCheck along with
 * the view.
 */
package com.mirorix.cypress.android.settings;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.settings.service.SettingsService;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsScreenPresenter {

    SettingsScreenView screenView = null;
    SettingsService service = null;
    /**
     * Used only to hand to ErrorCheck.
     */
    private Gson gson = new Gson();


    public SettingsScreenPresenter(SettingsScreenView screenView, SettingsService service) {
        this.screenView = screenView;
        this.service = service;
    }

    public void getTerms() {
        Single<String> single = service.getTerms();
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            // The body must contain a data object with string fields content,
                            // timestamp and id. If any one is missing, a JSONException is thrown
                            // and nothing reaches updateContents.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String content = dataObject.getString("content");
                            String timestamp = dataObject.getString("timestamp");
                            String id = dataObject.getString("id");
                            screenView.updateContents(content, id, timestamp);

                        } catch (JSONException e) {
                            // A malformed response is logged and passed to ErrorCheck, like other
                            // failures.
                            e.printStackTrace();
                            ErrorCheck.processError(e, gson, screenView);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, screenView);
                    }
                });
    }
}

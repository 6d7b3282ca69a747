/*
 * Supplies the notification list service by having the given Retrofit build an implementation of
 * the interface; CustomScope keeps one per component instance.
 */
package com.mirorix.cypress.android.notification.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class NotificationListModule {

    @CustomScope
    @Provides
    NotificationListService provideNotificationListService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(NotificationListService.class);
    }
}

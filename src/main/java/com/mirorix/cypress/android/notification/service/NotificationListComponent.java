/*
 * Dagger component that injects a NotificationListScreen, taking its bindings from
 * NotificationListModule and from the NetComponent it depends on, under CustomScope.
 */
package com.mirorix.cypress.android.notification.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.notification.NotificationListScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NotificationListModule.class)
public interface NotificationListComponent {
    void inject(NotificationListScreen notificationListScreen);
}

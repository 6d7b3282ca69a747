/*
 * Dagger component in CustomScope that takes Retrofit from NetComponent and InviteService from
 * InviteModule to fill the invite screen's injected fields.
 */
package com.mirorix.cypress.android.inviteactor.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.inviteactor.InviteActorScreen;

import dagger.Component;

@CustomScope
@Component(dependencies ={NetComponent.class},  modules = {InviteModule.class})
public interface InviteComponent {

    void inject(final InviteActorScreen object);
}

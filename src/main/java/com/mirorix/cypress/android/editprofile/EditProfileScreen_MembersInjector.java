/*
 * Dagger members injector for EditProfileScreen that sets its updateProfileService field from a
 * Provider, either through injectMembers or through the static injectUpdateProfileService.
 */
package com.mirorix.cypress.android.editprofile;

import com.mirorix.cypress.android.editprofile.service.UpdateProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for EditProfileScreen.
 */


public final class EditProfileScreen_MembersInjector implements MembersInjector<EditProfileScreen> {
    private final Provider<UpdateProfileService> updateProfileServiceProvider;

    // MembersInjector constructor
    public EditProfileScreen_MembersInjector(Provider<UpdateProfileService> updateProfileServiceProvider) {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert updateProfileServiceProvider != null;
        this.updateProfileServiceProvider = updateProfileServiceProvider;
    }

    // MembersInjector static create(..) method
    public static MembersInjector<EditProfileScreen> create(Provider<UpdateProfileService> updateProfileServiceProvider) {
        return new EditProfileScreen_MembersInjector(updateProfileServiceProvider);
    }

    // MembersInjector injectMembers method
    @Override
    public void injectMembers(EditProfileScreen instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked for a service on each injection, not once in the constructor.
        instance.updateProfileService = updateProfileServiceProvider.get();
    }

    //and injectUpdateProfileService(..)
    public static void injectUpdateProfileService(EditProfileScreen instance, Provider<UpdateProfileService> mProvider) {
        // Unlike injectMembers, this does not check for a null instance and uses the provider it
        // is given.
        instance.updateProfileService = mProvider.get();
    }
}

/*
 * Fills ResetPasswordScreen.service from a Provider. injectMembers rejects a null screen with a
 * NullPointerException and otherwise assigns the provider's current value. The static
 * injectService sets the same field without the null check.
 */
package com.mirorix.cypress.android.reset;

import com.mirorix.cypress.android.reset.service.ResetPasswordService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordScreen_MembersInjector implements MembersInjector<ResetPasswordScreen> {

    private final Provider<ResetPasswordService> serviceProvider;

    public ResetPasswordScreen_MembersInjector(final Provider<ResetPasswordService> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ResetPasswordScreen> create(final Provider<ResetPasswordService> serviceProvider) {
        return new ResetPasswordScreen_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(final ResetPasswordScreen instance) {
        if (instance != null) {
            // Calls get() on each injection, so whether screens share one service depends on the
            // provider passed to create.
            instance.service = this.serviceProvider.get ( );
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static void injectService(final ResetPasswordScreen instance, final Provider<ResetPasswordService> serviceProvider) {
        instance.service = serviceProvider.get ( );
    }
}

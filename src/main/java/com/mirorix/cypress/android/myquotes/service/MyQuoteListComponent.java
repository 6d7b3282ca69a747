/*
 * Declares the single injection entry point for MyQuoteListScreen. It combines MyQuoteListModule
 * with the Retrofit exposed by NetComponent, under CustomScope.
 */
package com.mirorix.cypress.android.myquotes.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.myquotes.MyQuoteListScreen;

import dagger.Component;

@CustomScope
@Component (modules = MyQuoteListModule.class, dependencies = NetComponent.class)
public interface MyQuoteListComponent {
    void inject(MyQuoteListScreen downstreamFragment);
}

package com.mirorix.cypress.android.common;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The NetworkAPI against the sign-in (CAS) server, used to exchange a ticket for a new access
 * token. It has no authenticator, so a refused exchange is not retried.
 */
public class AuthService extends NetworkService {

    public Retrofit getRetrofitObject(String securityUrl)
    {
        return new Retrofit.Builder()
                .baseUrl( securityUrl + "/" )
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( new GsonBuilder().setLenient().create() ) )
                .build();
    }
}

/*
 * Ends the session by asking LogoutService to delete the user's ticket on the io scheduler, then
 * opens the login screen on the main thread.
 */
package com.mirorix.cypress.android.home;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.home.service.LogoutService;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutPresenter
{
	private HomeView     homeView = null;
	private LogoutService service = null;
	private Gson gson = new Gson ();

	public LogoutPresenter ( HomeView homeView, LogoutService service)
	{
		this.homeView = homeView;
		this.service = service;
	}

	public void logout(UserContext userContext)
	{
		// The login screen opens only if the deletion succeeds; on failure ErrorCheck handles the
		// error and startLoginScreen is not called.
		Single<String> call =  this.service.deleteTicket (userContext.getTicket());
		call.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe (new SingleSubscriber<String>()
		{
			@Override
			public void onSuccess(String value) {homeView.startLoginScreen();}

			@Override
			public void onError(Throwable error){ErrorCheck.processError(error,gson,homeView); }
		});
	}
}

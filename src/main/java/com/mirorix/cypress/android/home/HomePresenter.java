/*
 * Loads data for the home screen from HomeService and hands the results to a HomeView. Each public
 * method picks a driver or company endpoint, runs the call on the io scheduler and delivers the
 * result on the Android main thread, so every view callback runs on the UI thread. Profile loading
 * chains into getNotificationStat, which reports the profile and the unread count together. Load
 * searches unwrap the response's result array into a list of ShippingRequestSearchResult. Most
 * errors go to ErrorCheck.processError with the shared Gson and the view, but the push token calls
 * only log.
 */
package com.mirorix.cypress.android.home;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.home.service.HomeService;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HomePresenter
{
	/**
	 * Target of every callback; only the constructor assigns it.
	 */
	private HomeView     homeView = null;
	private HomeService  service = null;
	/**
	 * Shared for JSON conversion of response data and for ErrorCheck; getProfileInfo builds its
	 * own Gson instances in its map steps instead.
	 */
	private Gson gson = new Gson ();


	public HomePresenter ( HomeView homeView, HomeService service)
	{
		this.homeView = homeView;
		this.service = service;
	}

	public void getProfileInfo(String access_token, String profileType, String companyId, String userId)
	{
		Single<RestResponse> profileSingle;
		// A null companyId selects the driver profile endpoint; any non-null value, even an empty
		// string, selects the company endpoint.
		if(companyId == null)
		{
			profileSingle = service.getLoggedDriverProfileDetails(access_token,userId,false);
		} else
		{
			profileSingle = service.getLoggedCompanyProfileDetails(access_token,companyId,userId,false);
		}
		// The response data is an untyped object, so it is written back to JSON and then parsed
		// into CombinedProfile; an exception thrown in these map steps reaches onError.
		profileSingle
				.map(response -> response.getData())
				.map(data -> new Gson().toJson(data))
				.map(json -> new Gson().fromJson(json, CombinedProfile.class))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleSubscriber<CombinedProfile>(){
					@Override
					public void onSuccess(CombinedProfile value)
					{
						// The view's UserContext is read when the call succeeds, not when it
						// starts; passing true makes getNotificationStat show the profile even if
						// the count request fails.
						getNotificationStat(homeView.getUserContext(), value, profileType, true);
					}

					@Override
					public void onError(Throwable error){ErrorCheck.processError(error,gson,homeView); }
		});
	}

	public void getDriverLoadList(String access_token, String userId, int start, int end)
	{
		// Same search as updateRowElement's driver branch, but with an empty search string and the
		// caller's start and end instead of a load number and 0 to 1.
		Single<RestResponse> listSingle = this.service.searchDriverLoads(access_token, userId, true, "", start, end, 0L, "mobile");
		listSingle.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleSubscriber<RestResponse>()
				{
					@Override
					public void onSuccess(RestResponse value)
					{
						Object data = value.getData();
						try
						{
							// The data is serialized by Gson and reparsed with org.json to pick
							// out the result array; a missing result key throws JSONException,
							// which is only printed, so the view is not updated.
							JSONArray resultArray = new JSONObject(gson.toJson(data)).getJSONArray("result");
							ShippingRequestSearchResult[] shippingRequestSearchResults = gson.fromJson(resultArray.toString(), ShippingRequestSearchResult[].class);
							// Copied into an ArrayList because HomeView takes ArrayList and
							// Arrays.asList returns a fixed-size list.
							ArrayList<ShippingRequestSearchResult> shippingRequestSearchResultList = new ArrayList<>(Arrays.asList(shippingRequestSearchResults));
							homeView.assignedLoadFragment(shippingRequestSearchResultList);
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable error){ErrorCheck.processError(error,gson,homeView); }
				});

	}

	public void getCompanyLoadList(String access_token, String userId, String companyId,  int start, int end)
	{
		// Mirrors getDriverLoadList but searches by company and passes its list to myLoadFragment
		// instead of assignedLoadFragment.
		Single<RestResponse> listSingle = service.searchCompanyLoads(access_token, companyId, userId, true, "", start, end, 0L, "mobile");
		listSingle.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleSubscriber<RestResponse>()
				{
					@Override
					public void onSuccess(RestResponse value)
					{
						Object data = value.getData();
						try
						{
							JSONArray resultArray = new JSONObject(gson.toJson(data)).getJSONArray("result");
							ShippingRequestSearchResult[] shippingRequestSearchResults = gson.fromJson(resultArray.toString(), ShippingRequestSearchResult[].class);
							ArrayList<ShippingRequestSearchResult> shippingRequestSearchResultList = new ArrayList<>(Arrays.asList(shippingRequestSearchResults));
							homeView.myLoadFragment(shippingRequestSearchResultList);
						}
						catch(JSONException e){e.printStackTrace();}
					}

					@Override
					public void onError(Throwable error){ErrorCheck.processError(error,gson,homeView); }
				});
	}

	public void updateRowElement(String access_token, String companyId, String userId, String loadNumber, final boolean myLoadFragment)
	{
		Single<RestResponse> observable;
		// True searches company loads and false searches driver loads, each filtered by loadNumber
		// with the range 0 to 1.
		if(myLoadFragment)
		{
			observable = service.searchCompanyLoads(access_token, companyId, userId, true, loadNumber, 0, 1,0L, "mobile");
		}
		else
		{
			observable = service.searchDriverLoads(access_token, userId, true, loadNumber, 0, 1,0L, "mobile");
		}
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>()
		{
			@Override
			public void onError(Throwable error){ErrorCheck.processError(error,gson,homeView); }

			@Override
			public void onSuccess(RestResponse value)
			{
				Object data = value.getData();
				try
				{
					JSONArray resultArray = new JSONObject(gson.toJson(data)).getJSONArray("result");
					ShippingRequestSearchResult[] shippingRequestSearchResults = gson.fromJson(resultArray.toString(), ShippingRequestSearchResult[].class);
					ArrayList<ShippingRequestSearchResult> shippingRequestSearchResultList = new ArrayList<>(Arrays.asList(shippingRequestSearchResults));
					// The list goes to the view as parsed, so an empty result still triggers this
					// call.
					homeView.updateRowElement(shippingRequestSearchResultList);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});

	}

	public void registerFirebaseToken(UserContext userContext, String refreshToken)
	{
		Single<RestResponse> responseSingle =  service.registerPushToken(userContext.getAccessToken(), refreshToken);
		// The token is stored in the context before the request completes, so it stays set even if
		// registration fails; preferences are written only on success.
		userContext.setFireBaseToken(refreshToken);
		responseSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>()
		{
			@Override
			public void onSuccess(RestResponse value)
			{
				Timber.e(" Firebase TOKEN saved");
				homeView.writeToPrefrences(userContext);
			}

			@Override
			public void onError(Throwable error)
			{
				// Failures are only logged; the view is not told.
				Timber.e("Error Trace : "+gson.toJson(error.getStackTrace()));
				Timber.e("Error message : "+gson.toJson(error.getMessage()));
			}
		});
	}

	public void deregisterFirebaseToken(UserContext userContext, String refreshToken)
	{
		Single<RestResponse> responseSingle =  service.removePushToken(userContext.getAccessToken(), refreshToken);
		responseSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>()
		{
			@Override
			public void onSuccess(RestResponse value)
			{
				Timber.e(" Firebase TOKEN removed");
				// logoutUser runs only after the server removes the token; on error it is not
				// called and only a log is written.
				homeView.logoutUser();
			}

			@Override
			public void onError(Throwable error)
			{
				Timber.e("Error Trace : "+gson.toJson(error.getStackTrace()));
				Timber.e("Error message : "+gson.toJson(error.getMessage()));
			}
		});
	}

	public void getNotificationStat(UserContext userContext, CombinedProfile profile, String profileType, boolean intializingHomeScreen)
	{
		Single<RestResponse> notificationListSingle;
		// The endpoint is chosen from the context's profile type, not from the profileType
		// argument: both and employeeCarrier use the employee list with the company id, and any
		// other value uses the driver list.
		if(!userContext.getProfileType().equals("both") && !userContext.getProfileType().equals("employeeCarrier"))
		{
			// Only the totalUnread field of the reply is read, whatever entries the range 0 to 1
			// returns.
			notificationListSingle = service.getNotificationListAsDriver(userContext.getAccessToken(),userContext.getUserId(),0,1);
		}
		else
		{
			notificationListSingle = service.getNotificationListAsEmployee(userContext.getAccessToken(),userContext.getCompanyId(),userContext.getUserId(),0,1);
		}
		notificationListSingle.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleSubscriber<RestResponse>()
		{
			@Override
			public void onSuccess(RestResponse value)
			{
				Object data = value.getData();
				try{
				// totalUnread must be numeric; for example, 3 arrives as 3.0. A missing key throws
				// JSONException, which is printed and leaves the view untouched.
				Double unreadNotification = new JSONObject(gson.toJson(data)).getDouble("totalUnread");
				// True comes from the profile flow and updates the profile and the counter
				// together; false refreshes only the counter.
				if(intializingHomeScreen)
				{
					homeView.updateProfileInfo(profile, unreadNotification);
				}
				else
				{
					homeView.updateNotificationCounter(unreadNotification);
				}}
				catch(JSONException e){e.printStackTrace();}
			}

			@Override
			public void onError(Throwable error)
			{
				ErrorCheck.processError(error,gson,homeView);
				// During start-up the profile is still shown with a count of 0.0, so a failed
				// count does not block the home screen.
				if(intializingHomeScreen)
				{
					homeView.updateProfileInfo(profile, 0.0);
				}
			}
		});
	}

}

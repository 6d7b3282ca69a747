/*
 * Fetches bid and assigned-load lists over REST through a ControllerService and turns the JSON
 * replies into domain objects with Gson. Each method sends a GET carrying the user's access token,
 * then reads the status code the service kept from that same call, so the two calls must stay in
 * that order. A 401 or 503 reply, or JSON that fails to parse, yields null rather than a list;
 * only a 503 is reported to the view.
 */
package com.mirorix.cypress.android.myquotes;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ControllerService;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadPresenter {
	private MyQuoteListView customView = null;
	private ControllerService controllerService = null;

	public LoadPresenter(MyQuoteListView customView, ControllerService controllerService) {
		this.customView = customView;
		this.controllerService = controllerService;

	}

	/**
	 * Builds its own ControllerService from the two URLs instead of taking a shared one.
	 */
	public LoadPresenter(MyQuoteListView customView, String domainUrl, String securityURL) {
		this.customView = customView;
		this.controllerService = new ControllerService(domainUrl, securityURL);
	}

	public List<Bid> getAllQuotes(URL url, UserContext userContext) {
		List<Bid> bidList = null;
		String responseString = null;
        Bid[] loadArray=null;
		try {
			// The parameter array holds the HTTP method first and the access token second, the
			// layout connectToRestServices receives here.
			String[] paramArray = { "GET", userContext.getAccessToken() };
			responseString = controllerService.connectToRestServices(url, paramArray, null, userContext);
			int responseInt = controllerService.gethttpResponseInteger();
			// A 401 returns null with no message to the view, while a 503 also shows a toast
			// through showMessage.
			if (responseInt == 401) {
				return bidList;
			} else if (responseInt == 503) {
				customView.showMessage("Server Down!!!");
				return bidList;
			}
			// Expects a top-level object whose data member is an array of bids; any other shape
			// throws JSONException, loadArray stays null and the method returns null.
			JSONObject responseObject = new JSONObject(responseString);
			JSONArray uploadData = responseObject.getJSONArray("data");
			Gson gson = new Gson();
			loadArray = gson.fromJson(uploadData.toString(), Bid[].class);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (loadArray != null) {
			// Arrays.asList wraps the array in a fixed-size list, so callers can't add or remove
			// entries.
			bidList = Arrays.asList(loadArray);
		}
		return bidList;
	}
    public List<ShippingRequestSearchResult> getAssignedLoads(URL url, UserContext userContext) {
	    List<ShippingRequestSearchResult> loadList = null;
	    String responseString = null;
	    List<ShippingRequestSearchResult> searchResults = null;
	    try {
		    String paramArray[] = { "GET", userContext.getAccessToken() };
			responseString = controllerService.connectToRestServices(url, paramArray, null, userContext);
			int responseInt = controllerService.gethttpResponseInteger();
			if (responseInt == 401) {
				return loadList;
			} else if (responseInt == 503) {
				customView.showMessage("Server Down!!!");
				return loadList;
			}
			JSONObject responseObject = new JSONObject(responseString);
			// Unlike getAllQuotes, the loads sit one level deeper, under data.result.
			JSONObject responseData = responseObject.getJSONObject("data");
			JSONArray totalLoads = responseData.getJSONArray("result");
			Gson gson = new Gson();
			ShippingRequestSearchResult[] loadArray = gson.fromJson(totalLoads.toString(), ShippingRequestSearchResult[].class);
			searchResults = Arrays.asList(loadArray);
	    } catch (JSONException e) {
		    e.printStackTrace();
	    }
	    loadList = searchResults;
	    return loadList;
    }
}

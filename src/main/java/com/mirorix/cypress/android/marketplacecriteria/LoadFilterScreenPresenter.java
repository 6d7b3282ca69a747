/*
 * Turns the source and destination cities entered in a load-search view into coordinates and city
 * suggestions by calling REST endpoints through a ControllerService. Each request sends a GET with
 * the user's access token and then reads the HTTP status from the same service, so the status call
 * must follow the request it belongs to. Successful responses are parsed from their "data" object
 * into Options with Gson. Error statuses are reported through the view and yield null.
 */
package com.mirorix.cypress.android.marketplacecriteria;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ControllerService;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Option;
import com.mirorix.cypress.android.datamodel.domain.common.Options;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadFilterScreenPresenter {
    private String TAG = "FilterScreenPresenter";
    private LoadFilterSearchView findNewLoadView = null;
    private ControllerService controllerService = null;
    private Gson gson = new Gson();

    public  LoadFilterScreenPresenter(LoadFilterSearchView findNewLoadView, ControllerService controllerService)
    {
        this.findNewLoadView = findNewLoadView;
        this.controllerService = controllerService;
    }

    /**
     * Builds its own ControllerService from the two server URLs instead of taking one in.
     */
    public  LoadFilterScreenPresenter(LoadFilterSearchView findNewLoadView, String mpServerUrl,String securityServerURl)
    { this.findNewLoadView = findNewLoadView;
        controllerService = new ControllerService(mpServerUrl,securityServerURl);
    }

    /**
     * Geocodes each non-empty city field and passes the coordinates to the view; an empty field or
     * a failed lookup leaves its pair null.
     */
    public void getListOfLoads(String baseURL,UserContext userContext){

        String fromLat = null,fromLong = null,toLat = null,toLong = null;
        this.findNewLoadView.getSearchRadius();
        String currentEntryInSourceField = this.findNewLoadView.getSourceCity();
        String currentEntryInDestField = this.findNewLoadView.getDestinationCity();

        if(!currentEntryInSourceField.isEmpty()) {

            Option sourcePlace =  getLatLong(baseURL,currentEntryInSourceField,userContext);
            if (sourcePlace != null) {
                fromLat = sourcePlace.getLat();
                fromLong = sourcePlace.getLon();
            }
        }

        if(!currentEntryInDestField.isEmpty()) {
            Option destPlace =  getLatLong(baseURL,currentEntryInDestField,userContext);
            if (destPlace != null) {
                toLat = destPlace.getLat();
                toLong = destPlace.getLon();
            }

        }

        // The argument order is both latitudes first, then both longitudes, not the from-pair then
        // the to-pair.
        this.findNewLoadView.getFilterParameters(fromLat, toLat, fromLong, toLong);
    }

    /**
     * The caller builds the full query URL. A 401 sends the user to the login screen, and 403, 500
     * and 503 show a message. Any other status, such as 404, returns null without notice.
     */
    public Options autoCompleteCity(URL searchCityURL,UserContext userContext) {
        Options places = null;
        try {
            String [] paramArray = {"GET",userContext.getAccessToken()};
            String response = controllerService.connectToRestServices(searchCityURL,paramArray,null,userContext);
            // Read right after the request so that it describes this call.
            int responseInt = controllerService.gethttpResponseInteger();
            if (responseInt == 401) {
                findNewLoadView.startLoginScreen();
            }
            else if(responseInt == 503)
            {
                findNewLoadView.showMessage("Server Down!!!");
            }else if( responseInt == 200)
            {
                JSONObject dataJSON = new JSONObject(response).getJSONObject("data");
                places =gson.fromJson(dataJSON.toString(),Options.class);
            }
            else if (responseInt == 403)
            {
                findNewLoadView.showMessage("Permission Denied!!!");
            }
            else if (responseInt == 500)
            {
                findNewLoadView.showMessage("Server error. Please call Example support team at 1-555-010-0199.");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return places;
    }


    /**
     * Looks up one place and returns the first match. It returns null on an empty list, a non-200
     * status or any caught exception. Unlike autoCompleteCity, a 401 is not sent to the login
     * screen.
     */
    public Option getLatLong(String baseURL ,String place,UserContext userContext)
    {
        Option sourcePlace = null;

        try {
            // The place name is form-encoded into the path. For example, "San Jose, CA" becomes
            // "San+Jose%2C+CA", giving baseURL/place/latlon/San+Jose%2C+CA.
            URL url = new URL(baseURL+"/place/latlon/"
                    +
                    URLEncoder.encode(place, "UTF-8"));


            String [] paramArray = {"GET",userContext.getAccessToken()};
            String response = controllerService.connectToRestServices(url,paramArray,null,userContext);
            int responseInt = controllerService.gethttpResponseInteger();
            if( responseInt == 200)
            {
                JSONObject dataJSON = new JSONObject(response).getJSONObject("data");
                Options places = gson.fromJson(dataJSON.toString(),Options.class);
                List<Option> placeList = places.getOptions();
                // Several matches may come back, but only the first is used.
                if(placeList.size() >0)
                    sourcePlace =    placeList.get(0);
            }
            else if (responseInt == 403)
            {
                findNewLoadView.showMessage("Permission Denied!!!");
                sourcePlace = null;
            }
            else if(responseInt == 503)
            {
                findNewLoadView.showMessage("Server Down!!!");
                sourcePlace = null;

            }
            else if (responseInt == 500)
            {
                findNewLoadView.showMessage("Server error. Please call Example support team at 1-555-010-0199.");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch(JSONException ej){
            ej.printStackTrace();
        }
        return sourcePlace;
    }
}

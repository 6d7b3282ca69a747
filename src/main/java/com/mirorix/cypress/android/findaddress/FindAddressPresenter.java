package com.mirorix.cypress.android.findaddress;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.findaddress.service.FindAddressService;

import java.util.ArrayList;
import java.util.Arrays;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindAddressPresenter {

    private FindAddressView findAddressView;
    private FindAddressService service;
    private Gson gson = new Gson();
    /**
     * The lookup still running for earlier text. It is dropped when the text changes again, so an
     * older answer never replaces the list for newer text.
     */
    private Subscription suggestionSubscription;

    public FindAddressPresenter(FindAddressView findAddressView, FindAddressService service) {
        this.findAddressView = findAddressView;
        this.service = service;
    }

    /**
     * The data of the reply is a list of suggestions, each with id, description and suggestion.
     * No location is sent.
     */
    public void getSuggestions(String accessToken, String input) {
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
        }
        suggestionSubscription = service.getSuggestions(accessToken, input, null)
                .map(RestResponse::getData)
                .map(o -> gson.fromJson(gson.toJson(o), AddressViewModel[].class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AddressViewModel[]>() {
                    @Override
                    public void onSuccess(AddressViewModel[] addressViewModels) {
                        findAddressView.setAdapter(addressViewModels == null ? new ArrayList<>()
                                : new ArrayList<>(Arrays.asList(addressViewModels)));
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, findAddressView);
                    }
                });
    }

    /**
     * Fetches the full address of the picked suggestion and hands it to the view, which finishes
     * with it.
     */
    public void getAddress(String accessToken, AddressViewModel addressViewModel) {
        service.getAddress(accessToken, addressViewModel.getId(), String.valueOf(addressViewModel.isSuggestion()))
                .map(RestResponse::getData)
                .map(o -> gson.fromJson(gson.toJson(o), Address.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Address>() {
                    @Override
                    public void onSuccess(Address address) {
                        findAddressView.finishActivity(address);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, findAddressView);
                    }
                });
    }
}

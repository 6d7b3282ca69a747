/*
 * Assembles a ShippingRequest for one client through chained lambdas that set the posting type,
 * carrier selection mode and posting status in that order. After these steps comes a
 * LoadInterface, which appends loads and returns a further LoadInterface for the same request.
 * Every step closes over the one ShippingRequest made in forClient. build hands back that same
 * request, so anything done later through a held step still changes it.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery.builder;

import com.mirorix.cypress.android.datamodel.domain.delivery.CarrierSelectionMode;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingType;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;

import java.util.ArrayList;

public class ShippingRequestBuilder {

  // Staged builder: type, selection mode and posting status, then any number of loads.
  public static Initiate forClient( String clientId ) {
    ShippingRequest shippingRequest = new ShippingRequest();
    shippingRequest.setClientId( clientId );
    // The list is created here so that addLoad has a list to append to, even if build is called
    // with no loads.
    shippingRequest.setLoads( new ArrayList<>() );
    return type -> {
      shippingRequest.setPostingType( type );
      return mode -> {
        shippingRequest.setCarrierSelectionMode( mode );
        return status -> {
          shippingRequest.setPostingStatus( status );
          return populateLoadInterface( shippingRequest );
        };
      };
    };
  }

  /**
   * Each call makes a new anonymous LoadInterface around the same request. Steps from any point in
   * an addLoad chain therefore all add to the same list.
   */
  private static LoadInterface populateLoadInterface( ShippingRequest shippingRequest ) {
    return new LoadInterface() {
      @Override
      public LoadInterface addLoad( Load load ) {
        // No null or duplicate check is made here, so adding the same Load twice adds it twice.
        shippingRequest.getLoads().add( load );
        return populateLoadInterface( shippingRequest );
      }
      @Override
      public ShippingRequest build() {
        return shippingRequest;
      }
    };
  }

  public interface Initiate {
    SelectionMode type( PostingType type );
  }
  public interface SelectionMode {
    PostingStatusInt selectionMode( CarrierSelectionMode carrierSelectionMode );
  }
  public interface PostingStatusInt {
    LoadInterface postingStatus( PostingStatus postingStatus );
  }
  public interface LoadInterface {
    LoadInterface addLoad( Load load);
    ShippingRequest build();
  }
}

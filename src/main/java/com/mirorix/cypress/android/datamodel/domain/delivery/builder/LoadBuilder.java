/*
 * Builds one Load through a chain of lambdas, each standing for one stage. All stages fill fields
 * of a single Load created up front and captured by every lambda. Each stage returns the next
 * interface, so callers must give the description, price, weight, dimension and delivery in that
 * order before build can hand the Load back.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery.builder;

import com.mirorix.cypress.android.datamodel.domain.common.measurement.Dimension;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Weight;
import com.mirorix.cypress.android.datamodel.domain.delivery.Delivery;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;

public class LoadBuilder {



  // Staged builder: each step sets one part of the load and returns the next step.
  public static DescInt loadNumber( String id, String loadNumber, long expirationTimeStamp) {
    // Every later stage changes this one instance, so calling an earlier stage again after build
    // still changes the Load already returned.
    Load load = new Load() ;
    // With a null id, setId is skipped and the id stays as the new Load set it.
    if (id != null) load.setId(id);
    load.setLoadNumber( loadNumber );

    return description -> {
        load.setDescription(description);
        // The short description always gets the same text as the full description.
        load.setShortDescription(description);
        return price -> {
          load.setPrice( price) ;
          return weight -> {
            load.setWeight(weight);
            return (dimension, isStandardDimension) -> {
              load.setDimension( dimension);
              load.setStandardDimension( isStandardDimension) ;
              return delivery -> {
                load.setDelivery( delivery);
                return () -> {
                  // The expiration passed to loadNumber is stored only when build is called.
                  load.setExpiration(expirationTimeStamp);
                  return load ;
                };
              };
            };
          };
        };
      };
  }

  public interface DescInt{
    PrictIn description(String description ) ;
  }
  public interface PrictIn{
    WeightInt price( Price price ) ;
  }
  public interface WeightInt{
    DimensionInt weight(Weight weight );
  }
  public interface DimensionInt{
    DeliveryInt dimension( Dimension dimension , boolean standardDimension );
  }
  public interface DeliveryInt{
    BuildInt deliver( Delivery delivery );
  }
  public interface BuildInt{
    Load build() ;
  }
}

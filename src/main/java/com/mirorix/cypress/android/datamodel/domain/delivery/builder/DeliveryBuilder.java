/*
 * Builds a Delivery through a chain of typed stages taken in fixed order: statuses, then travelled
 * distance and current location, then pickup point, then drop-off point, then build. init creates
 * one Delivery that every nested lambda captures. Each stage interface's only method returns the
 * next stage, so the compiler enforces the call order. Setters run as each stage is called, so the
 * Delivery is partly filled before build.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Distance;
import com.mirorix.cypress.android.datamodel.domain.delivery.Delivery;
import com.mirorix.cypress.android.datamodel.domain.delivery.DeliveryPoint;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;

public class DeliveryBuilder {

    /**
     * Each call makes a fresh Delivery. Calling a stage object that was already used sets fields
     * again on that same instance, so two chains started from one StatusInt overwrite each other.
     */
    public static StatusInt init() {
        Delivery delivery = new Delivery();

        // Each step fills the same Delivery and returns the next stage of the builder.
        return (PickupStatus pickupStatus, DropOffStatus dropOffStatus, InTransitStatus inTransitStatus) -> {
            delivery.setPickupStatus(pickupStatus);
            delivery.setDropOffStatus(dropOffStatus);
            delivery.setInTransitStatus(inTransitStatus);
            return (Distance actualDistanceTravelled, Location currentLocation) -> {
                delivery.setActualDistanceTravelled(actualDistanceTravelled);
                delivery.setCurrentLocation(currentLocation);
                // Blank points keep pickup and drop-off non-null until the from and to stages
                // replace them.
                delivery.setPickup(new DeliveryPoint());
                delivery.setDropOff(new DeliveryPoint());
                return (DeliveryPoint pickup) -> {
                    delivery.setPickup(pickup);
                    return (DeliveryPoint dropOff) -> {
                        delivery.setDropOff(dropOff);
                        // build returns the captured instance, not a copy, so repeated calls give
                        // the same object.
                        return () -> delivery;
                    };
                };
            };
        };
    }

    public interface StatusInt {
        DistanceInt status(PickupStatus pickupStatus, DropOffStatus dropOffStatus, InTransitStatus inTransitStatus);
    }
    public interface DistanceInt {
        PickupDeliveryPointInt travel(Distance distance, Location location);
    }
    public interface PickupDeliveryPointInt {
        DropOffDeliveryPointInt from(DeliveryPoint pickup);
    }
    public interface DropOffDeliveryPointInt {
        BuildInt to(DeliveryPoint dropOff);
    }
    public interface BuildInt {
        Delivery build();
    }

}

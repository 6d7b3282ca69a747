/*
 * Pickup progress of a load; ordinals follow notPickedUp, driverArrived, pickedUp.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum PickupStatus {
    notPickedUp, driverArrived, pickedUp;
}

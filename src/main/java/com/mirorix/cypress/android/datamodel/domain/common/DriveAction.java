/*
 * Actions a drive can go through; declaration order sets each constant's ordinal.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

public enum  DriveAction {
  cancelArrivedAtPickup,
  cancelArrivedAtDropOff,
  pickupReset,
  arrivedAtPickUp,
  pickedUp,
  drive,
  arrivedAtDropOff,
  dropOffReset,
  dropped
}

/*
 * Lists the two modes for selecting a carrier, auto and manual.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum CarrierSelectionMode {

	auto, manual

}

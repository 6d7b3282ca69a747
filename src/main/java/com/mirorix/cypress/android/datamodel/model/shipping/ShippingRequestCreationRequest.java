/*
 * An empty Serializable class with no fields or methods.
 */
package com.mirorix.cypress.android.datamodel.model.shipping;

import java.io.Serializable;

public class ShippingRequestCreationRequest implements Serializable {
}

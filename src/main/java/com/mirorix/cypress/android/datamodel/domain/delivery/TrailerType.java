package com.mirorix.cypress.android.datamodel.domain.delivery;

import java.io.Serializable;

/**
 * The trailer type object held on a load, apart from the load's trailerTypeId. Not the
 * code-table constants in types.TrailerType. The app reads none of its fields.
 */
public class TrailerType implements Serializable {
}

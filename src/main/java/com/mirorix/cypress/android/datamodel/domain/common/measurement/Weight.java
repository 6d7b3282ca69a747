package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

/**
 * The weight of a load. The app only carries it on the load and reads none of its fields.
 */
public class Weight implements Serializable {
}

package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

/**
 * The size of a load. The app only carries it on the load and reads none of its fields; whether
 * the size is standard is kept on the load itself.
 */
public class Dimension implements Serializable {
}

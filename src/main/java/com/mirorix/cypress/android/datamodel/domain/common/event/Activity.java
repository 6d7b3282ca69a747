package com.mirorix.cypress.android.datamodel.domain.common.event;

import java.io.Serializable;

/**
 * One published or received activity held in Activities. The app reads none of its fields.
 */
public class Activity implements Serializable {
}

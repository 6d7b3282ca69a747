package com.mirorix.cypress.android.datamodel.domain.common.search;

import java.io.Serializable;

/**
 * One key of a search refinement. The app reads none of its fields.
 */
public class RefinementKey implements Serializable {
}

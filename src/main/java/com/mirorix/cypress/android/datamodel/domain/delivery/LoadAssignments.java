/*
 * Wraps a list of load assignments in a single private field.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import java.util.List;

public class LoadAssignments {
    private List<LoadAssignment> assignments;
}

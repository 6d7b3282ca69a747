package com.mirorix.cypress.android.datamodel.domain.event;

/**
 * Base of the recorded event activities. It adds no fields of its own.
 */
public class Activity {
}

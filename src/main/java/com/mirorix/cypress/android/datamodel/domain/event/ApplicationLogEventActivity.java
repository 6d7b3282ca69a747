package com.mirorix.cypress.android.datamodel.domain.event;

/**
 *         Record actions that applications perform for monitoring.
 * 
 */
public class ApplicationLogEventActivity extends Activity {

}

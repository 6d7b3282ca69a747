package com.mirorix.cypress.android.datamodel.domain.common.dispute;

import java.io.Serializable;

/**
 * One comment on a load dispute, kept apart from the dispute notes. The app reads none of its
 * fields.
 */
public class LoadDisputeComment implements Serializable {
}

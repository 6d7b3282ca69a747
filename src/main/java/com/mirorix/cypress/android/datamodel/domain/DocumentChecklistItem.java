package com.mirorix.cypress.android.datamodel.domain;

import java.io.Serializable;

/**
 * One entry of a document checklist. The app reads none of its fields.
 */
public class DocumentChecklistItem implements Serializable {
}

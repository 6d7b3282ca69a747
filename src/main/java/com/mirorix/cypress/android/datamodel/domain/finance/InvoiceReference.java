package com.mirorix.cypress.android.datamodel.domain.finance;

import java.io.Serializable;

/**
 * The reference an invoice carries. The app reads none of its fields.
 */
public class InvoiceReference implements Serializable {
}

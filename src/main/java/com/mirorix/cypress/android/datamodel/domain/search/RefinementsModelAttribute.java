package com.mirorix.cypress.android.datamodel.domain.search;

/**
 * Base of the per-model refinement attributes. It adds no fields of its own.
 */
public class RefinementsModelAttribute {
}

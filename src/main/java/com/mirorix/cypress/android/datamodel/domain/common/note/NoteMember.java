package com.mirorix.cypress.android.datamodel.domain.common.note;

/**
 * Members a note can be visible to.
 */
public enum NoteMember {
    /**
     * Used for Note's noteSource and its visibleTo, visibleToHistory and recipients lists.
     */
    carrier, driver, client, supervisor, admin;
}

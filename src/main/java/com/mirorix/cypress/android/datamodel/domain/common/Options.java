package com.mirorix.cypress.android.datamodel.domain.common;

import java.util.List;

/**
 * The place suggestions of one lookup. The list is null when the reply has no options key.
 */
public class Options {
    private List<Option> options;

    public List<Option> getOptions() {
        return options;
    }
}

package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

/**
 * The weight of a load: a value in a unit such as "lb".
 */
public class Weight implements Serializable {
    private float value;
    private String unit;

    public float getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}

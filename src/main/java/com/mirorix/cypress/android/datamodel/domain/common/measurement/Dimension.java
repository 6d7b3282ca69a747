package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

/**
 * The size of a load: length and width in one unit such as "ft". Whether the size is standard is
 * kept on the load itself.
 */
public class Dimension implements Serializable {
    private float length;
    private float width;
    private String unit;

    public float getLength() {
        return length;
    }

    public float getWidth() {
        return width;
    }

    public String getUnit() {
        return unit;
    }
}

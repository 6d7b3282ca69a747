/*
 * Serializable pair of an insurance value and a free-text type. The no-argument constructor leaves
 * the value at 0 and the type null, and the other constructor sets both fields at once.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

public class Insurance implements Serializable {
    /**
     * Stored as a float, so large or fractional amounts keep only about seven significant digits.
     */
    private float valueOfInsurance;
    private String typeOfInsurance;

    public Insurance() {
    }

    public Insurance(float valueOfInsurance, String typeOfInsurance) {
        this.valueOfInsurance = valueOfInsurance;
        this.typeOfInsurance = typeOfInsurance;
    }

    public float getValueOfInsurance() {
        return valueOfInsurance;
    }

    public void setValueOfInsurance(float valueOfInsurance) {
        this.valueOfInsurance = valueOfInsurance;
    }

    public String getTypeOfInsurance() {
        return typeOfInsurance;
    }

    public void setTypeOfInsurance(String typeOfInsurance) {
        this.typeOfInsurance = typeOfInsurance;
    }
}

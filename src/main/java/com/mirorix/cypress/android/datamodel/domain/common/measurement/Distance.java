/*
 * Stores a distance as a kilometre value plus, depending on the constructor, either the original
 * value with its Unit enum or a free-form unit string. The Unit constructor and setDistance
 * convert through Unit.toKm. The String constructor stores its value unconverted as the kilometre
 * value, leaving originalUnit null and originalDistance 0.
 */
package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

public class Distance implements Serializable {

    private float kmDistance;
    private Unit originalUnit;
    private float originalDistance;

    private String unitString;

    private String text;

    private Distance() {
    }

    /**
     * Example: new Distance(10, Unit.Mile) stores kmDistance 16.09344 (10 × 1.609344),
     * originalDistance 10 and originalUnit Mile.
     */
    public Distance(float distance, Unit unit) {
        kmDistance = unit.toKm(distance);
        originalUnit = unit;
        originalDistance = distance;
    }

    public Distance(float value, String unit) {
        this.kmDistance = value;
        this.unitString = unit;
    }

    public void setDistance(float distance, Unit unit) {
        kmDistance = unit.toKm(distance);
        originalUnit = unit;
        originalDistance = distance;
    }

    /**
     * Returns the value in the unit it was given in, which stays 0 for objects built with the
     * String constructor.
     */
    public float getDistance() {
        return originalDistance;
    }

    public Unit getDistanceUnit() {
        return originalUnit;
    }

    public float getKmDistance() {
        return kmDistance;
    }

    public float getValue() {
        return kmDistance;
    }

    /**
     * Replaces only kmDistance, the same field that getKmDistance reads; originalDistance and
     * originalUnit are left as they were.
     */
    public void setValue(float value) {
        this.kmDistance = value;
    }

    public String getUnit() {
        return unitString;
    }

    public void setUnit(String unit) {
        this.unitString = unit;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public enum Unit {
        Kilometer(1.0f),
        Mile(1.609344f);

        private float toKmRatio;

        Unit(float ratio) {
            toKmRatio = ratio;
        }

        float toKm(float distance) {
            return toKmRatio * distance;
        }
    }
}

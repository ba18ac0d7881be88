/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.data;

/** The value of one field of a data point. */
public class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }

    @Override
    public String toString() {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}

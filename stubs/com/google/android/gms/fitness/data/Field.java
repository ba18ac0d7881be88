/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.data;

/** A named value of a data point. */
public class Field {
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_HEIGHT = new Field("height");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

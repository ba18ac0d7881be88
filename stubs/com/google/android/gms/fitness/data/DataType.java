/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/** A kind of fitness data, named as Google Fit names it, with its fields. */
public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", Field.FIELD_DISTANCE);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", Field.FIELD_HEIGHT);

    private final String name;
    private final List<Field> fields;

    public DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}

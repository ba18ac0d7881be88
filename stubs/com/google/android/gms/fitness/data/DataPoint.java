/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One reading: a type, a time span and a value per field. */
public class DataPoint {
    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Map<Field, Value> values = new HashMap<>();

    public DataPoint(DataType dataType, long startMillis, long endMillis) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public DataPoint setValue(Field field, float value) {
        values.put(field, new Value(value));
        return this;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        return value == null ? new Value(0f) : value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }
}

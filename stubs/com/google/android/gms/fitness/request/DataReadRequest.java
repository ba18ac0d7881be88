/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What to read: plain types, aggregated types or sources, a time range and the bucketing. */
public class DataReadRequest {
    private final List<DataType> readTypes;
    private final List<DataType> aggregatedTypes;
    private final List<DataSource> aggregatedSources;
    private final long startMillis;
    private final long endMillis;
    private final long activityBucketMillis;

    private DataReadRequest(Builder builder) {
        readTypes = Collections.unmodifiableList(builder.readTypes);
        aggregatedTypes = Collections.unmodifiableList(builder.aggregatedTypes);
        aggregatedSources = Collections.unmodifiableList(builder.aggregatedSources);
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        activityBucketMillis = builder.activityBucketMillis;
    }

    public List<DataType> getDataTypes() {
        return readTypes;
    }

    public List<DataType> getAggregatedDataTypes() {
        return aggregatedTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> readTypes = new ArrayList<>();
        private final List<DataType> aggregatedTypes = new ArrayList<>();
        private final List<DataSource> aggregatedSources = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long activityBucketMillis;

        public Builder read(DataType dataType) {
            readTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataType dataType) {
            aggregatedTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataSource dataSource) {
            aggregatedSources.add(dataSource);
            return this;
        }

        public Builder bucketByActivityType(int minDuration, TimeUnit unit) {
            activityBucketMillis = unit.toMillis(minDuration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            // Only a start after the end is rejected here, while Google Fit also rejects a start
            // time that is not positive and an end that is not after the start.
            if (start > end) throw new IllegalStateException("Invalid time range");
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            // Checks only that something is requested, while Google Fit also requires a time range
            // and, for aggregated data, a bucketing.
            if (readTypes.isEmpty() && aggregatedTypes.isEmpty() && aggregatedSources.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source");
            }
            return new DataReadRequest(this);
        }
    }
}

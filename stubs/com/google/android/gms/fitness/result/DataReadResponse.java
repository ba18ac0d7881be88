/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public class DataReadResponse {
    private final Status status;
    private final List<Bucket> buckets;
    private final List<DataSet> dataSets;

    public DataReadResponse(Status status, List<Bucket> buckets, List<DataSet> dataSets) {
        this.status = status;
        this.buckets = buckets;
        this.dataSets = dataSets;
    }

    public Status getStatus() {
        return status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}

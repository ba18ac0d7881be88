/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness.data;

import java.util.List;

/** The data sets of one activity type (or time span) of a read. */
public class Bucket {
    private final String activity;
    private final List<DataSet> dataSets;

    public Bucket(String activity, List<DataSet> dataSets) {
        this.activity = activity;
        this.dataSets = dataSets;
    }

    public String getActivity() {
        return activity;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}

/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Reads the account's fitness history. The stand-in has no Fit service behind it: every read
 * succeeds with no buckets and no data sets.
 */
public class HistoryClient {
    private final Context context;
    private final GoogleSignInAccount account;

    public HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * The request is ignored, so any time range or type gets the same empty success.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forResult(new DataReadResponse(Status.RESULT_SUCCESS, Collections.<Bucket>emptyList(), Collections.<DataSet>emptyList()));
    }
}

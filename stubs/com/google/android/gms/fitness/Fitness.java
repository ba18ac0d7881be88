/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Scope;

/** The OAuth scopes the app asks for to read Google Fit data. */
public class Fitness {
    public static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");
    public static final Scope SCOPE_BODY_READ = new Scope("https://www.googleapis.com/auth/fitness.body.read");
    public static final Scope SCOPE_LOCATION_READ = new Scope("https://www.googleapis.com/auth/fitness.location.read");
}

// Stand-in for play-services-fitness (not served here): only the two Google Fit scopes the app
// asks for at sign-in.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Scope;

public final class Fitness {
    public static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");
    public static final Scope SCOPE_LOCATION_READ = new Scope("https://www.googleapis.com/auth/fitness.location.read");

    private Fitness() {
    }
}

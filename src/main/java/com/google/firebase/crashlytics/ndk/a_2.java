/*
 * Stores a session id, binary path, start time and settings provider at construction, and when
 * installHandler is called passes them with the stored FirebaseCrashlyticsNdk instance to the
 * static FirebaseCrashlyticsNdk.a.
 */
package com.google.firebase.crashlytics.ndk;

import n5.y2_2;

public final class a_2 implements FirebaseCrashlyticsNdk.SignalHandlerInstaller {
    public final FirebaseCrashlyticsNdk a;
    public final String b;
    public final String c;
    public final long d;
    public final y2_2 e;

    public a_2(FirebaseCrashlyticsNdk crashlytics, String sessionId, String binaryPath, long startTime, y2_2 settingsProvider) {
        this.a = crashlytics;
        this.b = sessionId;
        this.c = binaryPath;
        this.d = startTime;
        this.e = settingsProvider;
    }

    @Override
    public final void installHandler() {
        FirebaseCrashlyticsNdk.a(this.a, this.b, this.c, this.d, this.e);
    }
}

/*
 * Stores a session id, binary path, start time and settings provider at construction, and when
 * installHandler is called passes them with the stored FirebaseCrashlyticsNdk instance to the
 * static FirebaseCrashlyticsNdk.a.
 */
package com.google.firebase.crashlytics.ndk;

import n5.y2_2;

public final class a_2 implements FirebaseCrashlyticsNdk.SignalHandlerInstaller {
    public final FirebaseCrashlyticsNdk crashlytics;
    public final String sessionId;
    public final String binaryPath;
    public final long startTime;
    public final y2_2 settingsProvider;

    public a_2(FirebaseCrashlyticsNdk crashlytics, String sessionId, String binaryPath, long startTime, y2_2 settingsProvider) {
        this.crashlytics = crashlytics;
        this.sessionId = sessionId;
        this.binaryPath = binaryPath;
        this.startTime = startTime;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final void installHandler() {
        FirebaseCrashlyticsNdk.a(
                this.crashlytics, this.sessionId, this.binaryPath, this.startTime, this.settingsProvider);
    }
}

/*
 * Stand-in for Firebase Crashlytics NDK (not served). The native side is not here: a(...) keeps
 * the session, binary path, start time and settings that the crash signal handler was installed
 * for.
 */
package com.google.firebase.crashlytics.ndk;

import n5.y2_2;

public class FirebaseCrashlyticsNdk {
    public interface SignalHandlerInstaller {
        void installHandler();
    }

    public String sessionId;
    public String binaryPath;
    public long startTime;
    public y2_2 settings;

    public static void a(FirebaseCrashlyticsNdk ndk, String sessionId, String binaryPath, long startTime, y2_2 settings) {
        ndk.sessionId = sessionId;
        ndk.binaryPath = binaryPath;
        ndk.startTime = startTime;
        ndk.settings = settings;
    }
}

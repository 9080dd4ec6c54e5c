/*
 * Checks two Firebase-side types. An NDK signal handler installer, once its installHandler runs,
 * must have written its session id, binary path, start time and settings object onto the
 * FirebaseCrashlyticsNdk it was built for. The remote config exception types must keep the
 * message, cause, status and error code they were given.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.crashlytics.ndk.FirebaseCrashlyticsNdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException.Code;

import n5.y2_2;

import org.junit.Test;

public class FirebaseStandInsTest {
    @Test
    public void installerInstallsTheHandlerForItsSession() {
        FirebaseCrashlyticsNdk ndk = new FirebaseCrashlyticsNdk();
        y2_2 settings = new y2_2();
        FirebaseCrashlyticsNdk.SignalHandlerInstaller installer = new com.google.firebase.crashlytics.ndk.a_2(ndk, "session-1", "/data/app/lib", 42L, settings);
        installer.installHandler();
        // Each constructor argument must land on its own field; settings is compared by identity,
        // so a copy of it would fail.
        assertEquals("session-1", ndk.sessionId);
        assertEquals("/data/app/lib", ndk.binaryPath);
        assertEquals(42L, ndk.startTime);
        assertSame(settings, ndk.settings);
    }

    @Test
    public void remoteConfigErrorsCarryMessageCauseAndCode() {
        Throwable cause = new IllegalStateException("stream closed");
        com.google.firebase.remoteconfig.b_2 withStatus = new com.google.firebase.remoteconfig.b_2(503, "unavailable", cause);
        assertEquals(503, withStatus.a());
        assertEquals("unavailable", withStatus.getMessage());
        assertSame(cause, withStatus.getCause());

        com.google.firebase.remoteconfig.b_2 withoutStatus = new com.google.firebase.remoteconfig.b_2("bad message", Code.CONFIG_UPDATE_MESSAGE_INVALID);
        // Built without a status, a() reports -1 rather than a code.
        assertEquals(-1, withoutStatus.a());
        assertEquals(Code.CONFIG_UPDATE_MESSAGE_INVALID, withoutStatus.getCode());

        com.google.firebase.remoteconfig.a_2 error = new com.google.firebase.remoteconfig.a_2("not fetched", cause, Code.CONFIG_UPDATE_NOT_FETCHED);
        assertEquals("not fetched", error.getMessage());
        assertSame(cause, error.getCause());
        assertEquals(Code.CONFIG_UPDATE_NOT_FETCHED, error.getCode());
    }
}

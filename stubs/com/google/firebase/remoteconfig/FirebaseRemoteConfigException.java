/* Stand-in for Firebase Remote Config's exception (not served): message, cause and a code. */
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly in this stub, unlike Firebase Remote Config, where it extends
 * FirebaseException.
 */
public class FirebaseRemoteConfigException extends Exception {
    public enum Code {
        UNKNOWN,
        CONFIG_UPDATE_STREAM_ERROR,
        CONFIG_UPDATE_MESSAGE_INVALID,
        CONFIG_UPDATE_NOT_FETCHED,
        CONFIG_UPDATE_UNAVAILABLE
    }

    private final Code code;

    public FirebaseRemoteConfigException(String message) {
        this(message, null, Code.UNKNOWN);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        this(message, cause, Code.UNKNOWN);
    }

    public FirebaseRemoteConfigException(String message, Code code) {
        this(message, null, code);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause, Code code) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}

/*
 * Exception that keeps an integer status code next to the message, cause and code, and returns
 * that number from a().
 */
package com.google.firebase.remoteconfig;

/** Carries a status code alongside the exception; -1 when none was given. */
public class b_2 extends FirebaseRemoteConfigException {

    /**
     * Set once by every constructor and never changed afterwards.
     */
    private final int statusCode;

    /**
     * Only this constructor takes no status number, so it stores the -1 sentinel.
     */
    public b_2(String message, Code code) {
        super(message, code);
        this.statusCode = -1;
    }

    public int a() {
        return statusCode;
    }

    public b_2(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public b_2(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public b_2(int statusCode, String message, Code code) {
        super(message, code);
        this.statusCode = statusCode;
    }
}

/*
 * Exception type under FirebaseRemoteConfigException whose four constructors hand message, cause
 * and code straight to the matching superclass constructors and add no state of their own.
 */
package com.google.firebase.remoteconfig;

public class a_2 extends FirebaseRemoteConfigException {

    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }

    public a_2(String message, Code code) {
        super(message, code);
    }

    public a_2(String message, Throwable cause, Code code) {
        super(message, cause, code);
    }
}

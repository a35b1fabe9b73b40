// Stand-in for React Native's bridge (not served here; its real bridge is native).
package com.facebook.react.bridge;

/**
 * The answer to a JS call that waits for one.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}

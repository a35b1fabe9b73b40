// Stand-in for React Native (not served here; its real bridge is native).
package com.facebook.react.uimanager;

/**
 * A native view that the JS side can draw; the app's packages give none.
 */
public abstract class ViewManager {
}

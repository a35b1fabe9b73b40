// Stand-in for React Native (not served here; its real bridge is native).
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * An activity whose screen the JS side draws. While resumed it is the React context's current
 * activity.
 */
public abstract class ReactActivity extends Activity {
    private ReactApplicationContext reactContext() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactContext().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        reactContext().onHostDestroy();
        super.onDestroy();
    }
}

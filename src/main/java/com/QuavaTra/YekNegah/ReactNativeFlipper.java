/*
 * Keeps the initializeFlipper entry point callable while its empty body does nothing with either
 * argument.
 */
package com.QuavaTra.YekNegah;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * No-op: Flipper is not initialized.
 */
public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {}
}

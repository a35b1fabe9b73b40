/*
 * Registers a React Native module named "PurchasedProduct" that exposes no methods to JavaScript
 * and only passes its context to the base class.
 */
package com.QuavaTra.YekNegah;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BazaarPurchasedProductModule extends ReactContextBaseJavaModule {
    public BazaarPurchasedProductModule(ReactApplicationContext context) {
        super(context);
    }
    @Override
    @NonNull
    public String getName() {
        return "PurchasedProduct";
    }


}

package com.QuavaTra.YekNegah;

import com.facebook.react.ReactActivity;

/**
 * The app's one screen, drawn by the JS side. It also takes the yeknegah:// deep links.
 */
public class MainActivity extends ReactActivity {
}

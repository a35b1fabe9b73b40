/*
 * Shows a persistent, low-importance notification with a custom layout whose background color and
 * text come from JavaScript, and cancels it again. The header and title text are drawn into
 * bitmaps by textAsBitmap with a bundled font and placed in the layout's image views. The day
 * string also drives the small icon: on API 23 and later it is drawn as a bitmap, and on older
 * versions getDayIconResource picks a drawable from daysIcons. The fixed id 123 links showDate to
 * cancelNotification, and each showDate replaces the notification already shown.
 */
package com.QuavaTra.YekNegah;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DateModule extends ReactContextBaseJavaModule {
    private static final String CHANNEL_ID = "date_notification";
    /**
     * Static, so the methods use the context from the most recently constructed instance.
     */
    private static ReactApplicationContext reactContext;
    DateModule(ReactApplicationContext context){
        super(context);
        reactContext = context;
    }
    public Bitmap textAsBitmap(String text, float textSize, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        AssetManager assetManager = context.getAssets();
        Typeface iranSans = Typeface.createFromAsset(assetManager, "fonts/IRANSansMobile.ttf");
        paint.setTypeface(iranSans);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        // The height spans ascent plus descent: an ascent of -14.8 and a descent of 3.9 give a
        // baseline of 14.8 and a height of (int)(19.2) = 19.
        int height = (int) (baseline + paint.descent() + 0.5f);
        // Empty text gives a width of 0, which Bitmap.createBitmap rejects with an exception, so
        // text must be non-empty.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    @ReactMethod
    public void showDate(String header, String title, String day,String bgColor) {
        NotificationManager notificationManager = (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID, "Date Notification", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        RemoteViews remoteViews = new RemoteViews(reactContext.getPackageName(), R.layout.notification_custom_layout);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string.
        int parsedColor = Color.parseColor(bgColor);
        remoteViews.setInt(R.id.notification_layout, "setBackgroundColor", parsedColor);

        // Convert the header, title and day text to bitmaps
        Bitmap headerBitmap = textAsBitmap(header, 14 * reactContext.getResources().getDisplayMetrics().scaledDensity, reactContext);
        // Sizes are in sp converted to pixels; with a scaledDensity of 2.0, the header, title and
        // day are drawn at 28, 24 and 32 px.
        Bitmap titleBitmap = textAsBitmap(title, 12 * reactContext.getResources().getDisplayMetrics().scaledDensity, reactContext);
        Bitmap dayTitleBitmap = textAsBitmap(day, 16 * reactContext.getResources().getDisplayMetrics().scaledDensity, reactContext);

        // Runs on every version, so day must be a decimal integer string even when the bitmap icon
        // is used.
        int dayIcon=getDayIconResource(Integer.valueOf(day));
        // Set the converted bitmaps into the RemoteViews
        remoteViews.setImageViewBitmap(R.id.notification_title, headerBitmap);
        remoteViews.setImageViewBitmap(R.id.notification_text, titleBitmap);
        // Intent for opening the notification
        Intent launchIntent = new Intent(reactContext, MainActivity.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(reactContext, 0, launchIntent, flags);
        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(reactContext, CHANNEL_ID)
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        // Set the small icon based on the SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the drawn day number becomes the status-bar icon.
            builder.setSmallIcon(androidx.core.graphics.drawable.IconCompat.createWithBitmap(dayTitleBitmap));
        } else {
            builder.setSmallIcon(dayIcon);
        }

        // Set sound only for Android versions below Oreo
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On Oreo and later, sound is governed by the low-importance channel instead.
            builder.setSound(null);
        }
        notificationManager.notify(123, builder.build());
    }

    @ReactMethod
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(123); // Using the same ID as in showDate
    }

    /**
     * Index 0 holds 0, which is not a resource, so days 1 to 31 map directly onto day1 to day31.
     */
    private int[] daysIcons = new int[] {
            0,
            R.drawable.day1,
            R.drawable.day2,
            R.drawable.day3,
            R.drawable.day4,
            R.drawable.day5,
            R.drawable.day6,
            R.drawable.day7,
            R.drawable.day8,
            R.drawable.day9,
            R.drawable.day10,
            R.drawable.day11,
            R.drawable.day12,
            R.drawable.day13,
            R.drawable.day14,
            R.drawable.day15,
            R.drawable.day16,
            R.drawable.day17,
            R.drawable.day18,
            R.drawable.day19,
            R.drawable.day20,
            R.drawable.day21,
            R.drawable.day22,
            R.drawable.day23,
            R.drawable.day24,
            R.drawable.day25,
            R.drawable.day26,
            R.drawable.day27,
            R.drawable.day28,
            R.drawable.day29,
            R.drawable.day30,
            R.drawable.day31
    };

    public int getDayIconResource(int dayOfMonth) {
        try {
            // An index below 0 or above 31 throws ArrayIndexOutOfBoundsException, a subclass of
            // the caught type, and returns 0.
            return daysIcons[dayOfMonth];
        } catch (IndexOutOfBoundsException e) {
            Log.e("com.byagowi.calendar", "No such field is available");
            return 0;
        }
    }
    @NonNull
    @Override
    public String getName() {
       return "DateModule";
    }

}

/*
 * Supplies the rows of the events list widget from the events that EventModule.getEventsForWidget
 * returns for one widget id. The constructor loads the list, onDataSetChanged reloads it, and
 * getCount and getViewAt read the shared events field. Each row is colored by the widget's theme
 * string from EventModule.getWidgetColor. Each row also carries two fill-in intents, aimed at
 * EventsWidgetProvider, for a tap on the row and a tap on its check button.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.QuavaTra.YekNegah.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmViewsFactory implements RemoteViewsService.RemoteViewsFactory
{

    Context context;
    private int widgetId;
    List<EventModule.Event> events;

    public AlarmViewsFactory(Context ctxt, Intent intent)
    {
        context = ctxt;
        // -1 is the default when the intent has no widget id, and it is the marker that both this
        // constructor and onDataSetChanged test for.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Log.d("AlarmViewsFactory", String.valueOf(widgetId));
        // Check if the widget ID is valid
        if (widgetId != -1)
        {
            events = EventModule.getEventsForWidget(context, widgetId);
            Log.e("AlarmViewsFactory", String.valueOf(events.size()));
        }
        else
        {
            Log.e("AlarmViewsFactory", "Invalid widget ID received: " + widgetId);
            // With an invalid id the widget shows no rows, and onDataSetChanged never replaces
            // this empty list because it also skips id -1.
            events = new ArrayList<>();
        }
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows rather than throwing.
        return events == null ? 0 : events.size();
    }

    private Bitmap createTextBitmap(Context context, String text, Typeface typeface)
    {

        // Create a Paint object to define the appearance of the text.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(30);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // Measure the dimensions of the text to create an appropriately sized Bitmap.
        float textWidth = paint.measureText(text);
        float textHeight = paint.getTextSize();

        // Create a Bitmap with the appropriate dimensions.
        Bitmap bitmap = Bitmap.createBitmap((int) textWidth, (int) textHeight, Bitmap.Config.ARGB_8888);

        // Create a Canvas to draw the text on the Bitmap.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // Draw the text on the Canvas. Specify the x and y coordinates for text placement.
        float x = 0; // Define the x-coordinate for the text placement.
        float y = textHeight - paint.descent(); // Define the y-coordinate for the text placement.
        canvas.drawText(text, x, y, paint);

        return bitmap;
    }

    @Override
    public RemoteViews getViewAt(int position)
    {
        RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_row);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile.ttf");

        boolean checked = events.get(position).checked;
        // The theme string "white" selects dark text on a light widget, and every other value
        // selects light text.
        String typeColor = EventModule.getWidgetColor(context, widgetId);
        Log.d("widgetColor", typeColor);
        String event = events.get(position).event;
        rowView.setTextViewText(R.id.event, event);
        // setPaintFlags replaces all flags, so both branches pass ANTI_ALIAS_FLAG and only the
        // checked branch adds the strike-through.
        if (checked)
        {
            rowView.setInt(R.id.event, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        else
            rowView.setInt(R.id.event, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);

        String time = events.get(position).time;
        rowView.setTextViewText(R.id.time, time);
        String to = events.get(position).to;
        rowView.setTextViewText(R.id.to, to);
        // The status label is matched in both Persian and English. Expired is red in either theme,
        // and today is blue on white or yellow otherwise. Every other label is black on white or
        // white otherwise.
        if ("منقضی".equals(to) || "Expired".equalsIgnoreCase(to) )
            rowView.setTextColor(R.id.to, Color.RED);
        else if ("امروز".equals(to) || "Today".equalsIgnoreCase(to) )
        {
            int col = Color.parseColor("#0162a4");
            if (typeColor.equals("white"))
                rowView.setTextColor(R.id.to, col);
            else
                rowView.setTextColor(R.id.to, Color.YELLOW);
        }
        else
        {
            if (typeColor.equals("white"))
                rowView.setTextColor(R.id.to, Color.BLACK);
            else
                rowView.setTextColor(R.id.to, Color.WHITE);
        }

        String dayName = events.get(position).dayName;
        rowView.setTextViewText(R.id.day, dayName);
        String date = events.get(position).date;
        rowView.setTextViewText(R.id.date, date);

        String color = events.get(position).color;
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // event's color must be a form such as #RRGGBB.
        int col = Color.parseColor(color);
        rowView.setInt(R.id.wg_color, "setBackgroundColor", col);

        String eventId = events.get(position).id;
        String startDT = events.get(position).startDT;
        if (typeColor.equals("white"))
        {
            int col2 = Color.parseColor("#0162a4");
            rowView.setTextColor(R.id.event, col2);
            rowView.setTextColor(R.id.day, Color.BLACK);
            rowView.setTextColor(R.id.date, Color.BLACK);
            rowView.setTextColor(R.id.time, Color.BLACK);
            // #40000000 is black at alpha 0x40, about a quarter opacity, and the same divider
            // color is used in both themes.
            int col3 = Color.parseColor("#40000000");
            rowView.setInt(R.id.divider, "setBackgroundColor", col3);
        }
        else
        {
            rowView.setTextColor(R.id.event, Color.YELLOW);
            rowView.setTextColor(R.id.day, Color.WHITE);
            rowView.setTextColor(R.id.date, Color.WHITE);
            rowView.setTextColor(R.id.time, Color.WHITE);
            int col3 = Color.parseColor("#40000000");
            rowView.setInt(R.id.divider, "setBackgroundColor", col3);
        }
        // Fill-in intent for clicks on the row, carrying the event's id and start time
        Bundle extras = new Bundle();
        extras.putString("EVENT_ID", eventId);
        extras.putString("STARTDT", startDT);

        // Fill-in intents only fire if the provider has set a pending-intent template on the list,
        // and these extras are merged into that template.
        Intent fillInIntent = new Intent(context, EventsWidgetProvider.class);
        fillInIntent.setAction(EventsWidgetProvider.CLICK_LIST_ITEM);
        fillInIntent.putExtras(extras);


        rowView.setOnClickFillInIntent(R.id.item, fillInIntent);

        // Handle Check Button Click Listener
        // Create an Intent to handle the checkbox click.
        Bundle checkExtras = new Bundle();
        checkExtras.putString("EVENT_ID", eventId);
        checkExtras.putString("STARTDT", startDT);
        // The extra carries the toggled state: a tap on an unchecked row sends true, and a tap on
        // a checked row sends false.
        checkExtras.putBoolean("Checked", !checked);

        Intent checkIntent = new Intent(context, EventsWidgetProvider.class);
        checkIntent.setAction(EventsWidgetProvider.CHECK_LIST_ITEM); // Custom action for the checkbox click
        checkIntent.putExtras(checkExtras);
        rowView.setOnClickFillInIntent(R.id.check_btn, checkIntent);

        return rowView;
    }

    @Override
    public RemoteViews getLoadingView()
    {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount()
    {
        // Every row is inflated from widget_row, so there is one view type.
        return 1;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions and are declared unstable because the whole list is replaced on each
        // refresh.
        return position;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public void onCreate()
    {

    }

    @Override
    public void onDataSetChanged()
    {
        Log.e("AlarmViewsFactory", "Widget id : " + widgetId);
        // Check if the widget ID is valid
        if (widgetId != -1) {
            // The list is reloaded when the widget's data is notified as changed, while an invalid
            // id keeps the current list.
            events = EventModule.getEventsForWidget(context, widgetId);
            Log.e("AlarmViewsFactory", "Events refreshed: " + events.size());
        }
    }

    @Override
    public void onDestroy()
    {

    }
}

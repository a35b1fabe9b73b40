/*
 * Gives each bound widget list an AlarmViewsFactory built from the application context and the
 * binding intent, which carries the widget id.
 */
package com.QuavaTra.YekNegah.appWidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AlarmViewsFactory(this.getApplicationContext(), intent);
    }
}

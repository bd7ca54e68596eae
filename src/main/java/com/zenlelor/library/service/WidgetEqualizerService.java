/*
 * Supplies the rows of a list widget. onGetViewFactory hands out an EffectRows factory, which
 * copies EffectManager's effect list in onDataSetChanged and builds one row per entry in
 * getViewAt. Each row shows the effect's name, gets a translucent background when its id matches
 * the current effect, and carries a fill-in intent holding that id. getCount, getViewAt and
 * getItemId all read the same copy, so the row count, contents and ids change together only when
 * the list is refreshed.
 */
package com.zenlelor.library.service;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.prisario.equalizer.entity.Effect;

import java.util.ArrayList;
import java.util.List;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import effect.EffectManager;

/**
 * The rows of the equalizer list widget (WidgetEqualizer): one per effect, the current one
 * selected; a row's fill-in intent selects its effect through EqualizerService.
 */
public class WidgetEqualizerService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The factory keeps the application context and uses it for the package name and for the
        // effect names.
        return new EffectRows(getApplicationContext());
    }

    static class EffectRows implements RemoteViewsFactory {
        private final Context context;
        private final List<Effect> effects = new ArrayList<>();

        EffectRows(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // Clearing first makes a refresh replace the copy; without it every refresh would
            // append a second set of rows.
            effects.clear();
            effects.addAll(EffectManager.getInstance().getEffectList());
        }

        @Override
        public void onDestroy() {
            effects.clear();
        }

        @Override
        public int getCount() {
            return effects.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Effect effect = effects.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), LayoutIds.widget_equalizer_item);
            row.setTextViewText(ViewIds.widget_equalizer_item, effect.getName(context));
            // The current effect is read fresh for every row and compared by id. With no current
            // effect (null), no row is highlighted. 0x55FFFFFF is white at alpha 85 of 255, and 0
            // is fully transparent.
            Effect current = EffectManager.getInstance().getCurrentEffect();
            row.setInt(ViewIds.widget_equalizer_item, "setBackgroundColor",
                    current != null && current.getId() == effect.getId() ? 0x55FFFFFF : 0);
            // setOnClickFillInIntent merges this intent into the collection's click template, so
            // rows differ only in their effect id.
            Intent fillIn = new Intent(EqualizerService.ACTION_SELECT_EFFECT);
            fillIn.putExtra(EqualizerService.EXTRA_EFFECT_ID, effect.getId());
            row.setOnClickFillInIntent(ViewIds.widget_equalizer_item, fillIn);
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The effect id doubles as the row id, which hasStableIds promises stays tied to the
            // same item across refreshes.
            return effects.get(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}

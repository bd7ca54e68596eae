/*
 * Robolectric tests for the home-screen widgets. Each test places a provider through
 * ShadowAppWidgetManager, clicks buttons and runs EqualizerService with the intent the click
 * started. It then renders the widget again and compares icons, text or pixels against the current
 * theme. setUp initialises AppContext and EffectManager, and tearDown releases EffectManager after
 * each test. place, click and imageRes form the shared path: place creates and renders a widget,
 * click drains earlier service starts and replays the new one, and imageRes reads which drawable
 * resource an ImageView shows. The last test merges a list row's fill-in intent into a service
 * intent, as a widget host would.
 */
package com.zenlelor.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.service.EqualizerService;
import com.zenlelor.library.service.WidgetEqualizerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import app.core.BoosterLevels;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.ThemeManager;
import effect.EffectManager;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    private AppWidgetManager manager;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        manager = AppWidgetManager.getInstance(app);
        widgets = shadowOf(manager);
        EffectManager.getInstance().init();
    }

    @After
    public void tearDown() {
        EffectManager.release();
    }

    /** Places a widget and draws it from the current state; returns its view. */
    private View place(BaseWidget provider, int layout) throws Exception {
        int id = widgets.createWidget(provider.getClass(), layout);
        Thread.sleep(300); // the provider's own first update runs on the background executor
        // Calls updateWidget directly on the provider instance the shadow holds, not on the
        // argument, so the returned view reflects the state at this moment rather than whenever
        // the background update lands.
        ReflectionHelpers.callInstanceMethod(widgets.getAppWidgetProviderFor(id), "updateWidget",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, app),
                ReflectionHelpers.ClassParameter.from(AppWidgetManager.class, manager),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[]{id}));
        return widgets.getViewFor(id);
    }

    /** Clicks a widget button and runs the service with the intent its PendingIntent started. */
    private void click(View button) {
        // The empty loop consumes every queued started-service intent, so the poll after the click
        // returns only the one this click produced.
        while (shadowOf(app).getNextStartedService() != null) {
            // starts made before the click
        }
        button.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1, so the service does the work the
        // widget's PendingIntent would trigger on a device.
        Robolectric.buildService(EqualizerService.class, started).create().startCommand(0, 1);
    }

    private static int imageRes(View root, int id) {
        // Reads the resource id the ImageView's drawable was created from, which can be compared
        // directly with the theme's resource id arrays.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void volumeWidgetButtonSetsPresetAndShowsIt() throws Exception {
        Widget4x1 provider = new Widget4x1();
        View view = place(provider, LayoutIds.widget_4x1);
        click(view.findViewById(ViewIds.widget_volume_150));
        // Tapping the 150 button is expected to leave volume at 1 and boost at 0.5.
        assertEquals(1f, EffectManager.getInstance().getVolume(), 0.001f);
        assertEquals(0.5f, EffectManager.getInstance().getBoost(), 0.001f);

        // Placed again so the view shows the post-click state: the 150 icon must be entry 1 and
        // the 100 icon entry 0 of the theme's tertiary ids, and the value label must read the
        // booster gain for level 5.
        view = place(provider, LayoutIds.widget_4x1);
        int[] icons = ThemeManager.getInstance().getCurrentTheme().getTertiaryResourceIds();
        assertEquals(icons[1], imageRes(view, ViewIds.widget_volume_150_icon));
        assertEquals(icons[0], imageRes(view, ViewIds.widget_volume_100_icon));
        assertEquals("" + BoosterLevels.computeBoosterGain(5),
                ((TextView) view.findViewById(ViewIds.widget_volume_value)).getText().toString());
    }

    @Test
    public void toggleWidgetsSwitchTheEffect() throws Exception {
        boolean before = EffectManager.getInstance().isEnabled();
        View view = place(new Widget1x1(), LayoutIds.widget_1x1);
        int[] toggles = ThemeManager.getInstance().getCurrentTheme().getSecondaryResourceIds();
        // The secondary resource pair is indexed by the enabled flag: entry 1 while enabled, entry
        // 0 while disabled.
        assertEquals(toggles[before ? 1 : 0], imageRes(view, ViewIds.widget_toggle));
        click(view.findViewById(ViewIds.widget_toggle));
        assertEquals(!before, EffectManager.getInstance().isEnabled());

        // A different widget type is placed after the click, so the new state must reach a second
        // widget type, not only the one that was clicked.
        view = place(new WidgetEffect4x1(), LayoutIds.widget_effect_4x1);
        assertEquals(toggles[before ? 0 : 1], imageRes(view, ViewIds.widget_toggle));
    }

    @Test
    public void effectWidgetFullLevelIsNotTheDisabledIcon() throws Exception {
        EffectManager.getInstance().setEnabled(true, false);
        EffectManager.getInstance().setBassStrength(1f, false);
        View view = place(new WidgetEffect4x1(), LayoutIds.widget_effect_4x1);
        int disabled = ThemeManager.getInstance().getCurrentTheme().getPaletteResIds()[0];
        // With the effect enabled and bass strength set to 1f, the first level icon must not be
        // palette entry 0.
        assertNotEquals(disabled, imageRes(view, ViewIds.widget_effect_level_1));
    }

    /** The share of a view's pixels, as drawn in the widget, that differ from the widget's own colour. */
    private static float shown(Bitmap shot, View root, View v, int background) {
        int left = 0, top = 0, differ = 0;
        // Sums getLeft and getTop up the parent chain to get the view's offset inside root,
        // because the bitmap is in root coordinates.
        for (View p = v; p != root; p = (View) p.getParent()) {
            left += p.getLeft();
            top += p.getTop();
        }
        for (int x = left; x < left + v.getWidth(); x++) {
            for (int y = top; y < top + v.getHeight(); y++) {
                // Counts pixels that differ from the background and returns their fraction; for
                // example, 30 of 100 pixels gives 0.3. A zero-size view divides by zero and yields
                // NaN, which fails any greater-than check.
                if (shot.getPixel(x, y) != background) differ++;
            }
        }
        return differ / (float) (v.getWidth() * v.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void effectWidgetToggleAndLevelsShowOnEveryThemeColour() throws Exception {
        // finally restores theme_01, so a failure partway through does not leave later tests on
        // another theme.
        try {
            for (int t = 1; t <= 10; t++) {
                // Formats names theme_01 through theme_10.
                ThemeManager.getInstance().setThemeName(String.format("theme_%02d", t));
                Bitmap[] toggles = new Bitmap[2];
                for (int on = 0; on < 2; on++) {
                    EffectManager.getInstance().setEnabled(on == 1, false);
                    View view = place(new WidgetEffect4x1(), LayoutIds.widget_effect_4x1);
                    // Draws the widget at 720 by 180 into an ARGB_8888 bitmap so that pixels can
                    // be compared.
                    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, 720, 180);
                    Bitmap shot = Bitmap.createBitmap(720, 180, Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(shot));
                    // The pixel at (2, 2) is taken as the widget's own colour; a view counts as
                    // shown when more than 20% of its pixels differ from it.
                    int background = shot.getPixel(2, 2);
                    for (int level : new int[]{ViewIds.widget_effect_level_1, ViewIds.widget_effect_level_2, ViewIds.widget_effect_level_3}) {
                        assertTrue("theme " + t + " level", shown(shot, view, view.findViewById(level), background) > 0.2f);
                    }
                    View toggle = view.findViewById(ViewIds.widget_toggle);
                    assertTrue("theme " + t + " toggle", shown(shot, view, toggle, background) > 0.2f);
                    // Keeps the toggle's pixels for each state so that the two renders can be
                    // compared once the inner loop ends.
                    toggles[on] = Bitmap.createBitmap(shot, toggle.getLeft(), toggle.getTop(), toggle.getWidth(), toggle.getHeight());
                }
                // Fails if the on and off renders of the toggle are pixel-identical for this
                // theme.
                assertFalse("theme " + t + " on and off look alike", toggles[0].sameAs(toggles[1]));
            }
        } finally {
            ThemeManager.getInstance().setThemeName("theme_01");
        }
    }

    @Test
    public void listWidgetRowSelectsItsPreset() throws Exception {
        // The list widget is placed first; the factory built from WidgetEqualizerService then
        // produces one row for each entry of EffectManager's effect list.
        place(new WidgetEqualizer(), LayoutIds.widget_equalizer);
        WidgetEqualizerService service = Robolectric.buildService(WidgetEqualizerService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent(app, WidgetEqualizerService.class));
        rows.onDataSetChanged();
        // Uses the last row together with the preset at the same index of getEffectList, which the
        // final assertion expects to become the current preset.
        int position = rows.getCount() - 1;
        Effect wanted = EffectManager.getInstance().getEffectList().get(position);
        RemoteViews row = rows.getViewAt(position);
        ReflectionHelpers.callInstanceMethod(row, "addFlags", // as a collection's row
                ReflectionHelpers.ClassParameter.from(int.class, 2));
        View rowView = row.apply(app, null);
        // the row's fill-in intent, merged into the list's template as the host does on a click
        Object response = rowView.getTag(ReflectionHelpers.<Integer>getStaticField(
                Class.forName("com.android.internal.R$id"), "fillInIntent"));
        // The tag may hold the Intent itself or a response object that wraps it in mFillIntent, so
        // both shapes are handled.
        Intent fillIn = response instanceof Intent ? (Intent) response : ReflectionHelpers.getField(response, "mFillIntent");
        Intent intent = new Intent(app, EqualizerService.class);
        // fillIn with flags 0 keeps the EqualizerService component, since the component is
        // replaced only with FILL_IN_COMPONENT, and merges in the row's extras.
        intent.fillIn(fillIn, 0);
        Robolectric.buildService(EqualizerService.class, intent).create().startCommand(0, 1);
        assertEquals(wanted.getId(), EffectManager.getInstance().getCurrentEffect().getId());
    }
}

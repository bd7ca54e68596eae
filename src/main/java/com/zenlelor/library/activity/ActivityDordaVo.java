/*
 * Edge lighting screen. It builds an EdgeLightView from the saved shape, speeds, orientation,
 * colours and decoration, and lays it over the whole root frame. The toolbar switch saves the
 * on/off state, shows or hides the light and announces the change on the bus and to EdgeManager.
 * Reset clears the saved settings, loads them back into the light and posts ResetLightingEvent.
 * While the screen lives it listens to EdgeManager and only acts on colour changes.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.view.EdgeLightView;

import app.core.AppPreferences;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.mainthread.MainThreadDispatcher;
import data.DecorateRepository;
import drawable.DecorateDrawable;
import edge.EdgeListener;
import edge.EdgeManager;
import events.LightingEnabledEvent;
import events.ResetLightingEvent;
import model.DecorateInfo;
import res.DrawableLoader;
import shape.ShapeConfig;
import shape.ShapeStore;

/**
 * Edge lighting: the edge light runs around the screen over the edge list (DordaVoFragment, with
 * the decoration and run panel as its header) and the shape settings (LightingFragment). The
 * toolbar switches the lighting on and off and puts its settings back to the defaults.
 */
public class ActivityDordaVo extends BaseActivity implements EdgeListener {
    private EdgeLightView dordaVoView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityDordaVo.class);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light exists before the fragments inflate, so their panels read its settings.
        dordaVoView = new EdgeLightView(this);
        // super.onCreate inflates the layout and calls initViews, which adds dordaVoView, so the
        // view and its settings must already exist.
        applySettings();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityDordaVo;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        FrameLayout root = view.findViewById(ViewIds.dordaVoRoot);
        // Fills the root frame.
        root.addView(dordaVoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Toolbar toolbar = findViewById(ViewIds.dordaVoToolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        SwitchCompat lightingSwitch = findViewById(ViewIds.dordaVoSwitch);
        lightingSwitch.setChecked(AppPreferences.getInstance().isLightingEnabled());
        lightingSwitch.setOnCheckedChangeListener((button, checked) -> setLightingEnabled(checked));
        findViewById(ViewIds.dordaVoReset).setOnClickListener(v -> resetLighting());
        // INVISIBLE rather than GONE keeps the light laid out at full size while it is off.
        dordaVoView.setVisibility(AppPreferences.getInstance().isLightingEnabled() ? View.VISIBLE : View.INVISIBLE);
        // Removed again in onDestroy; until then colour changes reach onEdgeColorsChanged.
        EdgeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        EdgeManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /** The light as the settings stand. */
    private void applySettings() {
        AppPreferences preferences = AppPreferences.getInstance();
        ShapeConfig shape = ShapeStore.loadShape();
        dordaVoView.setShape(shape);
        dordaVoView.setRunMode(shape.getRunMode());
        dordaVoView.setRunSpeed(preferences.getRunSpeed());
        dordaVoView.setDegreesSpeed(preferences.getDegreesSpeed());
        dordaVoView.setRotateOrientation(preferences.isRotateOrientation());
        dordaVoView.setColors(EdgeManager.getInstance().getColors());
        // A missing id gives no info, and id 1001 counts as no decoration; both leave decorate
        // null, which clears any earlier one.
        DecorateInfo info = DecorateRepository.findById(preferences.getInt("border_style_id", 1001));
        DecorateDrawable decorate = null;
        if (info != null && info.getId() != 1001) {
            decorate = new DecorateDrawable();
            decorate.setDrawable(DrawableLoader.load(this, info.getDrawableId()));
        }
        dordaVoView.setDecorateDrawable(decorate);
    }

    public EdgeLightView getDordaVoView() {
        return dordaVoView;
    }

    /** A panel slider is held (true) or let go: the lists leave its gesture alone meanwhile. */
    public void onTuneTrackingChanged(boolean tracking) {
        // The instanceof check also skips a list that is not in the layout, since findViewById
        // then returns null.
        for (int id : new int[]{ViewIds.edgeList, ViewIds.lightingList}) {
            View list = findViewById(id);
            if (list instanceof ViewGroup) {
                ((ViewGroup) list).requestDisallowInterceptTouchEvent(tracking);
            }
        }
    }

    private void setLightingEnabled(boolean enabled) {
        // The preference is saved first, so handlers of the event and of EdgeManager read the new
        // state.
        AppPreferences.getInstance().setLightingEnabled(enabled);
        dordaVoView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        MainThreadDispatcher.getInstance().dispatch(new LightingEnabledEvent(enabled));
        EdgeManager.getInstance().notifyEnabledChanged(enabled);
    }

    /** Back to the first shape, run mode, speeds, orientation and no decoration. */
    private void resetLighting() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.remove("edge_run_mode");
        // Written before applySettings, which reads the shape back from ShapeStore.
        ShapeStore.saveShape(ShapeStore.getPresetShape(0));
        preferences.remove("preference_run_speed");
        preferences.remove("preference_degrees_speed");
        preferences.remove("preference_rotate_orientation");
        preferences.remove("preference_unlink_radius");
        // Set to 1001 rather than removed, the value applySettings treats as no decoration.
        preferences.putInt("border_style_id", 1001);
        applySettings();
        // Posted after applySettings, so handlers that read the settings get the restored values.
        MainThreadDispatcher.getInstance().dispatch(new ResetLightingEvent());
    }

    @Override
    public void onEdgeColorsChanged(int[] colors) {
        dordaVoView.setColors(colors);
    }

    /**
     * This screen reacts only to colour changes; these EdgeListener hooks do nothing here.
     */
    @Override
    public void onEdgeStyleChanged() {
    }

    @Override
    public void onEdgeEnabledChanged(boolean enabled) {
    }

    @Override
    public void onEdgeEffectChanged() {
    }

    @Override
    public void reloadEdges() {
    }
}

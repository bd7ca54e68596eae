/*
 * Builds the panel that edits the edge shape: a preset shape choice, thickness, opacity and radius
 * sliders, a degrees-speed slider, and a presenter-supplied parameter area inside contentLayout.
 * Shape edits flow through saveShape, which stores the shape, hands it to the activity's preview
 * view and broadcasts it, while degrees speed goes to preferences instead. Whenever the shape
 * object is replaced, a new presenter is created for it and attached, so presenter and sliders
 * edit the same object. The opacity item's checkbox, kept as the UnlinkRadius preference, makes
 * thickness changes also set opacity and disables the opacity slider while it is on.
 */
package jalnetor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import edge.EdgeLightNotifier;

import com.zenlelor.library.activity.ActivityDordaVo;
import com.zenlelor.library.activity.model.edge.ShapeTuneItemView;
import com.zenlelor.library.view.EqualizerSingleGroup2;

import shape.ShapeConfig;
import shape.ShapeStore;

import app.core.AppPreferences;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import helper.ShadowHelper;

import presenter.ShapeParamsPresenter;

import util.LogUtils;
import util.ViewUtils;

public class ShapeSettingsPanel implements EqualizerSingleGroup2.OnSingleSelectListener, ShapeTuneItemView.OnSeekPercentChangedListener, ShapeParamsPresenter.OnShapeChangedListener {
    private final ActivityDordaVo activity;
    private final View rootView;
    /**
     * The object every slider and the presenter write into; replaced on a preset pick, a presenter
     * callback or refresh.
     */
    private ShapeConfig shape;

    private EqualizerSingleGroup2 shapeGroup;
    private ShapeTuneItemView thicknessItem;
    private ShapeTuneItemView opacityItem;
    private ShapeTuneItemView radiusItem;
    private ShapeTuneItemView speedItem;

    private ShapeParamsPresenter presenter;
    private LinearLayout contentLayout;

    /**
     * Receives the panel's onResume and onPause calls.
     */
    private final ShadowHelper shadowHelper;

    public ShapeSettingsPanel(ActivityDordaVo activity) {
        this.activity = activity;

        // The preview view's shape wins; the stored shape is used when there is no view or it
        // holds no shape.
        if (activity.getDordaVoView() != null) {
            shape = activity.getDordaVoView().getShape();
        }
        if (shape == null) {
            shape = ShapeStore.loadShape();
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        rootView = inflater.inflate(LayoutIds.shapeSettingsPanel, new FrameLayout(activity), false);

        contentLayout = rootView.findViewById(ViewIds.shapeParamsContainer);

        // The listener is set before attaching, so edits made through the presenter's views reach
        // onShapeChanged and saveShape.
        presenter = ShapeParamsPresenter.create(activity, shape);
        presenter.setOnShapeChangedListener(this);
        presenter.attachTo(contentLayout);

        shapeGroup = rootView.findViewById(ViewIds.shapeGroup);
        shapeGroup.setSelectIndex(shape.getShapeIndex());
        shapeGroup.setOnSingleSelectListener(this);

        thicknessItem = rootView.findViewById(ViewIds.thicknessItem);
        thicknessItem.setProgress(shape.getThickness());
        thicknessItem.setOnSeekPercentChangedListener(this);

        opacityItem = rootView.findViewById(ViewIds.opacityItem);
        opacityItem.setOnSeekPercentChangedListener(this);
        opacityItem.setProgress(shape.getOpacity());
        // Restores the opacity checkbox from the UnlinkRadius preference.
        opacityItem.setCheckBox(AppPreferences.getInstance().isUnlinkRadius());

        radiusItem = rootView.findViewById(ViewIds.radiusItem);
        radiusItem.setProgress(shape.getRadius());
        radiusItem.setOnSeekPercentChangedListener(this);

        speedItem = rootView.findViewById(ViewIds.degreesSpeedItem);
        speedItem.setProgress(AppPreferences.getInstance().getDegreesSpeed());
        speedItem.setOnSeekPercentChangedListener(this);

        shadowHelper = new ShadowHelper(activity, rootView);
    }

    /**
     * Order matters for consumers: the shape is stored first, then given to the preview view, then
     * broadcast.
     */
    private void saveShape() {
        ShapeStore.saveShape(shape);
        activity.getDordaVoView().setShape(shape);
        EdgeLightNotifier.getInstance().notifyShapeChanged(shape);
    }

    @Override
    public void onShapeSelected(View view, int position) {
        shape = ShapeStore.getPresetShape(position);
        presenter = ShapeParamsPresenter.create(activity, shape);
        presenter.setOnShapeChangedListener(this);
        presenter.attachTo(contentLayout);
        thicknessItem.setProgress(shape.getThickness());
        opacityItem.setProgress(shape.getOpacity());
        radiusItem.setProgress(shape.getRadius());
        saveShape();
    }

    @Override
    public void onShapeChanged(ShapeConfig shape) {
        this.shape = shape;
        saveShape();
    }

    @Override
    public void onTrackingChanged(View view, boolean tracking) {
        activity.onTuneTrackingChanged(tracking);
    }

    @Override
    public boolean onGroupSelect(EqualizerSingleGroup2 group, int select) {
        return false;
    }

    @Override
    public void onProgressChanged(View view, float progress) {
        // Example with UnlinkRadius on: thickness moved to 0.4 also sets opacity 0.4 and moves the
        // opacity slider, then one save; degrees speed returns before saveShape, and unknown views
        // change nothing.
        if (view == thicknessItem) {
            shape.setThickness(progress);
            if (AppPreferences.getInstance().isUnlinkRadius()) {
                shape.setOpacity(progress);
                opacityItem.setProgress(progress);
            }
        } else if (view == opacityItem) {
            shape.setOpacity(progress);
        } else if (view == radiusItem) {
            shape.setRadius(progress);
        } else if (view == speedItem) {
            AppPreferences.getInstance().setDegreesSpeed(progress);
            activity.getDordaVoView().setDegreesSpeed(progress);
            EdgeLightNotifier.getInstance().notifyDegreesSpeedChanged(progress);
            return;
        } else {
            return;
        }
        saveShape();
    }

    @Override
    public void onToggleChanged(ImageView view, boolean isOpen) {
        if (LogUtils.DEBUG) Log.e("devlog01", "isChecked = " + isOpen);
        // Turning the option on copies thickness into opacity at once and saves; turning it off
        // keeps the current values.
        if (isOpen) {
            shape.setOpacity(shape.getThickness());
            opacityItem.setProgress(shape.getThickness());
            saveShape();
        }
        AppPreferences.getInstance().setUnlinkRadius(isOpen);
        // these children keep their enabled state
        ViewUtils.setViewEnabled(opacityItem, !isOpen, new ViewUtils.Interceptor<View>() {
            @Override
            public boolean intercept(View item) {
                return item.getId() == ViewIds.tuneItemCheckLayout
                        || item.getId() == ViewIds.tuneItemCheckLabel
                        || item.getId() == ViewIds.tuneItemCheckBox;
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void onResume() {
        if (shadowHelper != null) {
            shadowHelper.onResume();
        }
    }

    public void onPause() {
        if (shadowHelper != null) {
            shadowHelper.onPause();
        }
    }

    /**
     * Rebuilds everything from the view's current shape: a new presenter, all slider positions and
     * the preset selection.
     */
    public void refresh() {
        shape = activity.getDordaVoView().getShape();
        float degreesSpeed = AppPreferences.getInstance().getDegreesSpeed();

        presenter = ShapeParamsPresenter.create(activity, shape);
        presenter.setOnShapeChangedListener(this);
        presenter.attachTo(contentLayout);

        thicknessItem.setProgress(shape.getThickness());
        opacityItem.setProgress(shape.getOpacity());
        radiusItem.setProgress(shape.getRadius());
        speedItem.setProgress(degreesSpeed);
        shapeGroup.setSelectIndex(shape.getShapeIndex());
    }

    public void setControlsEnabled(final boolean enabled) {
        ViewUtils.setViewEnabled(rootView, enabled, new ViewUtils.Interceptor<View>() {
            @Override
            public boolean intercept(View view) {
                // the opacity item enables its own children when the panel is enabled
                if (enabled && view == opacityItem) {
                    // The opacity seek bar stays disabled while UnlinkRadius is on, since opacity
                    // then follows thickness.
                    opacityItem.findViewById(ViewIds.tuneItemSeekBar)
                            .setEnabled(!AppPreferences.getInstance().isUnlinkRadius());
                    opacityItem.findViewById(ViewIds.tuneItemCheckBox).setEnabled(enabled);
                    opacityItem.findViewById(ViewIds.tuneItemCheckLayout).setEnabled(enabled);
                    opacityItem.findViewById(ViewIds.tuneItemIcon).setEnabled(enabled);
                    opacityItem.findViewById(ViewIds.tuneItemTitle).setEnabled(enabled);
                    opacityItem.findViewById(ViewIds.tuneItemCheckLabel).setEnabled(enabled);
                    return true;
                }
                return false;
            }
        });
    }
}

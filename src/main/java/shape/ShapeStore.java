package shape;

import app.core.AppPreferences;

/**
 * Keeps the edge light's shape in the preferences and holds the preset shapes of the shape group.
 */
public class ShapeStore {
    /** thickness, opacity, radius of each preset, in the shape group's order */
    private static final float[][] PRESETS = {
            {0.3f, 1.0f, 0.5f},
            {0.6f, 0.8f, 0.0f},
            {0.2f, 0.6f, 1.0f},
            {1.0f, 1.0f, 0.3f},
    };

    public static ShapeConfig getPresetShape(int index) {
        float[] preset = PRESETS[index >= 0 && index < PRESETS.length ? index : 0];
        ShapeConfig shape = new ShapeConfig(index, preset[0], preset[1], preset[2]);
        // a preset keeps the run mode in use
        shape.setRunMode(AppPreferences.getInstance().getInt("edge_run_mode", 0));
        return shape;
    }

    public static ShapeConfig loadShape() {
        AppPreferences preferences = AppPreferences.getInstance();
        int index = preferences.getInt("edge_shape_index", 0);
        ShapeConfig preset = getPresetShape(index);
        ShapeConfig shape = new ShapeConfig(index, preferences.getFloat("edge_shape_thickness", preset.getThickness()),
                preferences.getFloat("edge_shape_opacity", preset.getOpacity()), preferences.getFloat("edge_shape_radius", preset.getRadius()));
        shape.setRunMode(preset.getRunMode());
        return shape;
    }

    public static void saveShape(ShapeConfig shape) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putInt("edge_shape_index", shape.getShapeIndex());
        preferences.putFloat("edge_shape_thickness", shape.getThickness());
        preferences.putFloat("edge_shape_opacity", shape.getOpacity());
        preferences.putFloat("edge_shape_radius", shape.getRadius());
        preferences.putInt("edge_run_mode", shape.getRunMode());
    }
}

package shape;

/**
 * The edge light's shape: run mode, the preset it came from, and thickness, opacity and corner
 * radius, each a fraction from 0 to 1 of its range.
 */
public class ShapeConfig {
    private int runMode;
    private int shapeIndex;
    private float thickness;
    private float opacity;
    private float radius;

    public ShapeConfig(int shapeIndex, float thickness, float opacity, float radius) {
        this.shapeIndex = shapeIndex;
        this.thickness = thickness;
        this.opacity = opacity;
        this.radius = radius;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}

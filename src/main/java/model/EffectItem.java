package model;

/** One page of the effect style guide: its style id, picture and whether it is chosen. */
public class EffectItem {
    public final int id;
    public final int iconResId;
    public boolean selected;

    public EffectItem(int id, int iconResId, boolean selected) {
        this.id = id;
        this.iconResId = iconResId;
        this.selected = selected;
    }
}

package model;

/** One decoration of the decoration grid: its id, its category (tab) and its drawable. */
public class DecorateInfo {
    private final int id;
    private final int category;
    private final int drawableId;

    public DecorateInfo(int id, int category, int drawableId) {
        this.id = id;
        this.category = category;
        this.drawableId = drawableId;
    }

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getDrawableId() {
        return drawableId;
    }
}

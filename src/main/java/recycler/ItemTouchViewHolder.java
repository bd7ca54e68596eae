package recycler;

/** A row told when its drag starts (selected) and ends (cleared). */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}

package b4;

/** A selectable item that carries its own id (EqualizerSingleIdGroup2 selects by it). */
public interface IdentifiableView {
    int getItemId();
}

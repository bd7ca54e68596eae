package com.zenlelor.library.view.select;

/**
 * An item view that carries its own id, so a group can select it by that id.
 */
public interface IdentifiableView {
    int getItemId();
}

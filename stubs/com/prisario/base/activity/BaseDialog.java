package com.prisario.base.activity;

import androidx.appcompat.app.AppCompatDialogFragment;

/** Stand-in for the maker's base library: the root type of its dialogs. */
public abstract class BaseDialog extends AppCompatDialogFragment {
}

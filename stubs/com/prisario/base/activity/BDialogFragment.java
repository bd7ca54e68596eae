package com.prisario.base.activity;

/** Stand-in for the maker's base library: its button dialog fragment type. */
public abstract class BDialogFragment extends BaseDialogFragment {
}

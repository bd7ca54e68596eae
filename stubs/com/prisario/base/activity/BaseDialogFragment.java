package com.prisario.base.activity;

/** Stand-in for the maker's base library: its dialog fragment type. */
public abstract class BaseDialogFragment extends BaseDialog {
}

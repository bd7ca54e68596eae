package app.ids;

import sound.booster.virtualizer.equalizer.R;

public abstract class Styleable {
    public static int[] SingleSelectGroup = R.styleable.SingleSelectGroup;
    public static int SingleSelectGroup_selectType = R.styleable.SingleSelectGroup_selectType;
}

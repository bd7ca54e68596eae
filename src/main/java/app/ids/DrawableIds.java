package app.ids;

import sound.booster.virtualizer.equalizer.R;

/** Drawable ids read by name. */
public abstract class DrawableIds {
    public static int customEffect = R.drawable.custom_effect;
    public static int defaultAlbumArt = R.drawable.default_album_art;
    public static int bannerDefault = R.drawable.banner_default;
    public static int bannerHighContrast = R.drawable.banner_high_contrast;
    public static int giftIcon = R.drawable.gift_icon;
    public static int volumeDialogIconOn = R.drawable.volume_dialog_icon_on;
    public static int volumeDialogIconOff = R.drawable.volume_dialog_icon_off;
    public static int boostDialogIconOn = R.drawable.boost_dialog_icon_on;
    public static int boostDialogIconOff = R.drawable.boost_dialog_icon_off;
    public static int dialogCheckBoxFill = R.drawable.dialog_checkbox_fill;
    public static int dialogCheckBoxMark = R.drawable.dialog_checkbox_mark;
    public static int dialogCheckBoxNormal = R.drawable.dialog_checkbox_normal;
    public static int dialogBackgroundDark = R.drawable.dialog_background_dark;
    public static int dialogBackgroundLight = R.drawable.dialog_background_light;
    public static int editTextBackgroundDark = R.drawable.edit_text_background_dark;
    public static int editTextBackgroundLight = R.drawable.edit_text_background_light;
    public static int backIcon = R.drawable.back_icon;
    public static int effectGuideFirst = R.drawable.effect_guide_first;
    public static int effectGuideSecond = R.drawable.effect_guide_second;
    public static int checkboxNormal = R.drawable.checkbox_normal;
    public static int checkboxSelected = R.drawable.checkbox_selected;
}

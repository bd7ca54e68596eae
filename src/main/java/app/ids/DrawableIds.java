/*
 * Static drawable ids for dialogs, check boxes, decorations, theme previews, settings rows,
 * notification styles and the effect guide. Code reads these fields instead of R.drawable. Several
 * names hold the same id, so two fields can show one picture, and reassigning one field does not
 * change the others. The fields are not final, so none of them can be a switch case label.
 */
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
    /**
     * Each Dark field and its Light partner are separate ids; the caller decides which one to use.
     */
    public static int dialogBackgroundDark = R.drawable.dialog_background_dark;
    public static int dialogBackgroundLight = R.drawable.dialog_background_light;
    public static int editTextBackgroundDark = R.drawable.edit_text_background_dark;
    public static int editTextBackgroundLight = R.drawable.edit_text_background_light;
    /** HorizontalSeekBar2's thumb: the first theme's slider thumb. */
    public static int thumb = R.drawable.theme01_primary;
    public static int decorateNone = R.drawable.decorate_none;
    public static int decorateStar = R.drawable.decorate_star;
    public static int decorateHeart = R.drawable.decorate_heart;
    public static int decorateDot = R.drawable.decorate_dot;
    public static int decorateRing = R.drawable.decorate_ring;
    /**
     * backIcon, icBack and navigationBack all hold vector_menu_back.
     */
    public static int backIcon = R.drawable.vector_menu_back;

    /**
     * Ten previews numbered 01 to 10, the same numbering as the theme ids theme_01 to theme_10
     * that the theme classes report.
     */
    public static int themePreview01 = R.drawable.theme01_preview;

    public static int themePreview02 = R.drawable.theme02_preview;

    public static int themePreview03 = R.drawable.theme03_preview;

    public static int themePreview04 = R.drawable.theme04_preview;

    public static int themePreview05 = R.drawable.theme05_preview;

    public static int themePreview06 = R.drawable.theme06_preview;

    public static int themePreview07 = R.drawable.theme07_preview;

    public static int themePreview08 = R.drawable.theme08_preview;

    public static int themePreview09 = R.drawable.theme09_preview;

    public static int themePreview10 = R.drawable.theme10_preview;

    public static int icBack = R.drawable.vector_menu_back;
    public static int navigationBack = R.drawable.vector_menu_back;
    public static int tipsDot = R.drawable.settings_tips_dot;
    /**
     * Same id as dialogCheckBoxNormal; the selected state uses the language screen's checkbox
     * drawable instead.
     */
    public static int checkboxNormal = R.drawable.dialog_checkbox_normal;
    public static int checkboxSelected = R.drawable.language_checkbox_selected;
    /**
     * Every Alt field holds the same id as the field before it, so each of the three styles shows
     * the same picture whichever field is read.
     */
    public static int notificationStyleFirst = R.drawable.settings_style_first;
    public static int notificationStyleFirstAlt = R.drawable.settings_style_first;
    public static int notificationStyleSecond = R.drawable.settings_style_second;
    public static int notificationStyleSecondAlt = R.drawable.settings_style_second;
    public static int notificationStyleThird = R.drawable.settings_style_third;
    public static int notificationStyleThirdAlt = R.drawable.settings_style_third;
    public static int arrowExpanded = R.drawable.settings_arrow_expanded;
    public static int arrowCollapsed = R.drawable.settings_arrow_collapsed;
    /**
     * Same id as arrowCollapsed; no separate night drawable is referenced.
     */
    public static int arrowCollapsedNight = R.drawable.settings_arrow_collapsed;
    public static int vipLabel = R.drawable.settings_vip_label;
    public static int effectGuideFirst = R.drawable.effect_guide_first;
    public static int effectGuideSecond = R.drawable.effect_guide_second;
}

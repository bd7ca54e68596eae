/*
 * Defines the common theme API: subclasses supply fixed colours and ResIds drawable ids, and this
 * base class builds on them. fromId maps a stored id string to a new subclass instance. Derived
 * values such as getActiveColor, getColors and getTranslucentColors come from the concrete
 * getters. Id pairs become Drawables through ColorStates.createStateDrawable. Several methods
 * compare getId() with literal ids, so each subclass's getId must return the exact string fromId
 * uses for it.
 */
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.core.MusicPlayerUtils;

import ids.ResIds;

import util.ColorStates;
import util.DensityUtils;
import util.IntentUtils;
import util.ScreenUtil;

/**
 * The ...ResId and ...ResIds getters return drawable resource ids (ResIds values); the ...Color
 * getters return ARGB ints.
 */
public abstract class Theme {

   // Unknown ids fall back to the default theme.
   public static Theme fromId(String id) {
      // Each call builds a fresh instance. Because the literal is the receiver of equals, a null
      // id falls through to the final DefaultTheme rather than throwing.
      if ("theme_01".equals(id)) {
         return new DefaultTheme();
      }
      if ("theme_02".equals(id)) {
         return new BlueTheme();
      }
      if ("theme_03".equals(id)) {
         return new AmberTheme();
      }
      if ("theme_04".equals(id)) {
         return new OrangeTheme();
      }
      if ("theme_05".equals(id)) {
         return new YellowTheme();
      }
      if ("theme_06".equals(id)) {
         return new TealTheme();
      }
      if ("theme_07".equals(id)) {
         return new SeventhTheme();
      }
      if ("theme_08".equals(id)) {
         return new EighthTheme();
      }
      if ("theme_09".equals(id)) {
         return new NinthTheme();
      }
      if ("theme_10".equals(id)) {
         return new TenthTheme();
      }
      return new DefaultTheme();
   }

   public int getHintColor() {
      // Only the theme whose getId is "theme_03" gets the grey hint. Every other id gets opaque
      // white, including a subclass whose getId differs from its fromId key.
      if ("theme_03".equals(getId())) {
         return 0xFF999999;
      }
      return 0xFFFFFFFF;
   }

   public Drawable getPrimaryDrawable(Context context) {
      int[] iconResIds = getPrimaryResourceIds();
      // The order from getPrimaryResourceIds is passed as is. The subclasses here put the plain id
      // first and the Selected id second.
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   public Drawable getSecondaryDrawable(Context context) {
      int[] iconResIds = getSecondaryResourceIds();
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   // Returns 0 for themes without a preview resource.
   public int getPreviewResId(String themeId) {
      // Reads only the argument, not this theme's id, so any instance can look up the preview for
      // any id. "theme_02", "theme_03" and "theme_08" have no branch here.
      if ("theme_01".equals(themeId)) {
         return ResIds.previewTheme01;
      }
      if ("theme_04".equals(themeId)) {
         return ResIds.previewTheme04;
      }
      if ("theme_05".equals(themeId)) {
         return ResIds.previewTheme05;
      }
      if ("theme_06".equals(themeId)) {
         return ResIds.previewTheme06;
      }
      if ("theme_07".equals(themeId)) {
         return ResIds.previewTheme07;
      }
      if ("theme_09".equals(themeId)) {
         return ResIds.previewTheme09;
      }
      if ("theme_10".equals(themeId)) {
         return ResIds.previewTheme10;
      }
      return 0;
   }

   public Drawable getTertiaryDrawable(Context context) {
      int[] iconResIds = getTertiaryResourceIds();
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   public int getSwitchTrackColor() {
      return 0xFFFFFFFF;
   }

   public int getOutlineColor() {
      return 0xFFFFFFFF;
   }

   public boolean isLight() {
      // True for "theme_03" and "theme_07" only, and getWindowStyle returns this same value.
      return "theme_03".equals(getId()) || "theme_07".equals(getId());
   }

   public int getPrimaryColor() {
      return getBaseColor();
   }

   public int getSecondaryTextColor() {
      return 0xFF6F6F6F;
   }

   public int[] getTranslucentColors() {
      // Masks the alpha byte with 0x33 and keeps red, green and blue. For base colour 0xFF00FF24
      // this gives 0x3300FF24, alpha 51 of 255, about 20%. A base colour with lower alpha is ANDed
      // too, so its result is fainter still.
      return new int[]{getBaseColor() & 0x33ffffff};
   }

   public int getInactiveColor() {
      return 0xFF868999;
   }

   /** Colour of a selected item; the outline colour is its unselected partner. */
   public int getActiveColor() {
      return getBaseColor();
   }

   /** Tint of outlined icons such as the equalizer's more icon. */
   public int getBorderColor() {
      return getInactiveColor();
   }

   /** The theme's own colour as an ARGB value, for seek bars and toasts. */
   public int getThemeColor() {
      return getBaseColor();
   }

   /** Fill and ring colours of the floating ball. */
   public int getFillColor() {
      return getBaseColor();
   }

   public int[] getColors() {
      return getGradientPalette();
   }

   /** Background drawable of a function button. */
   public int getIconResId() {
      return getAccentResId();
   }

   /** True asks for dark status bar icons, as on a light theme. */
   public boolean getWindowStyle() {
      return isLight();
   }

   public int getBarThickness(Context context) {
      // 10 dp converted to pixels for the given context's density, so the result differs per
      // device.
      return DensityUtils.dpToPx(context, 10.0F);
   }

   public float getScaleFactor(Context context) {
      // Widths of 320 or less return 3.2 straight away and skip MusicPlayerUtils.prepare. Only
      // wider screens run that call and get 3.0.
      if (ScreenUtil.getScreenWidth(context) <= 320) {
         return 3.2F;
      }
      MusicPlayerUtils.prepare(context);
      return 3.0F;
   }

   public int getOverlayColor() {
      if ("theme_03".equals(getId())) {
         // Alpha 0x0D (13 of 255) over black for "theme_03"; otherwise alpha 0x08 (8 of 255) over
         // white.
         return 0x0D000000;
      }
      return 0x08FFFFFF;
   }

   /**
    * Both spinner backgrounds follow the context's night-mode flag at call time.
    */
   public Drawable getSpinnerLeftBackground(Context context) {
      boolean isDarkMode = IntentUtils.isNightMode(context);
      int[] iconResIds = getDrawableIds(isDarkMode);
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   public Drawable getSpinnerRightBackground(Context context) {
      boolean isDarkMode = IntentUtils.isNightMode(context);
      int[] iconResIds = getTintIds(isDarkMode);
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   public Drawable getSwatchDrawable(Context context) {
      int[] iconResIds = getSwatchIds();
      return ColorStates.createStateDrawable(context, iconResIds);
   }

   /**
    * AmberTheme, BlueTheme, DefaultTheme, OrangeTheme, TealTheme and YellowTheme build a new array
    * on every call to the int[] getters, so callers may change what they receive.
    */
   public abstract int[] getAccentColors();

   public abstract int getTextColor();

   public abstract int getIconColor();

   public abstract int getTitleResId();

   public abstract int getDividerResId();

   public abstract int getWindowColor();

   public abstract int getBaseColor();

   public abstract int getSliderResId();

   public abstract int getProgressResId();

   public abstract int getDisabledColor();

   public abstract int getAccentResId();

   public abstract int getRippleResId();

   public abstract int getScrimColor();

   public abstract int getSwitchResId();

   public abstract int getToolbarResId();

   public abstract int getOnBaseColor();

   public abstract int getLogoResId();

   /**
    * Must return the literal that fromId uses for the subclass, because getHintColor, isLight and
    * getOverlayColor compare it with literals.
    */
   public abstract String getId();

   public abstract int[] getPrimaryResourceIds();

   public abstract int[] getSecondaryResourceIds();

   public abstract int[] getTertiaryResourceIds();

   public abstract int[] getGradientPalette();

   public abstract int getSwitchThumbColor();

   public abstract int[] getCheckedResIds();

   public abstract int[] getPaletteResIds();

   public abstract int getBackdropColor();

   public abstract int getOnPrimaryResId();

   /**
    * In this class, getSpinnerLeftBackground calls this with the context's night-mode flag. The
    * returned array goes straight to ColorStates.createStateDrawable, as getTintIds's does from
    * getSpinnerRightBackground.
    */
   protected abstract int[] getDrawableIds(boolean isDarkMode);

   protected abstract int[] getTintIds(boolean isDarkMode);

   public abstract int[] getPaletteColors();

   public abstract int[] getSwatchIds();

   public abstract int getStatusBarColor();

}

/*
 * Supplies the values of the theme with id "theme_02": constant ARGB colours and ResIds drawable
 * ids, read through the Theme getters. Its night-mode pair methods feed the base class's spinner
 * backgrounds. It keeps the base defaults for switch track and outline colours, and its on-base
 * colour is opaque white. Theme.getPreviewResId has no entry for this id, so it yields 0 here.
 */
package app.theme;

import ids.ResIds;

public class BlueTheme extends Theme {
   public BlueTheme() {
   }

   public int getTextColor() {
      return 0xFF000102;
   }

   public int getIconColor() {
      return 0xFF000102;
   }

   public int getTitleResId() {
      return ResIds.titleTheme02;
   }

   public int getDividerResId() {
      return ResIds.dividerTheme02;
   }

   public int getWindowColor() {
      return 0xFF000000;
   }

   public int getBaseColor() {
      return 0xFF00DEFF;
   }

   public String getId() {
      // Passing this value back to Theme.fromId yields a new BlueTheme. A different value would
      // map to another theme or fall back to DefaultTheme.
      return "theme_02";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme02, ResIds.primarySelectedTheme02};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme02, ResIds.secondarySelectedTheme02};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme02, ResIds.tertiarySelectedTheme02};
   }

   public int[] getGradientPalette() {
      // Two stops ending with the base colour 0xFF00DEFF, which getAccentColors puts first
      // instead, paired with a different second colour.
      return new int[]{0xFF0072FF, 0xFF00DEFF};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme02;
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      return ResIds.slider;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      return 0xFFE5E5E5;
   }

   public int getAccentResId() {
      return ResIds.accentTheme02;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme02, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF141519;
   }

   @Override
   public int getOnPrimaryResId() {
      return ResIds.onPrimaryTheme02;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme02;
      } else {
         drawableId = ResIds.drawableTheme02;
      }
      // Returns the same id in both slots. Theme.getSpinnerLeftBackground passes the context's
      // night-mode flag, so switching night mode swaps drawableTheme02 for drawableDarkTheme02.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme02;
      } else {
         tintId = ResIds.tintTheme02;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      // Returns an empty array, so code reading getPaletteColors must handle length 0 for this
      // theme.
      return new int[]{};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme02, ResIds.swatchSelectedTheme02};
   }

   public int getStatusBarColor() {
      return 0xFF000000;
   }

   @Override
   public int getOnBaseColor() {
      // Opaque white. The base getSwitchTrackColor and getOutlineColor are not overridden here, so
      // they also stay opaque white.
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme02;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme02;
   }

   @Override
   public int[] getAccentColors() {
      return new int[]{0xFF00DEFF, 0xFF007BFF};
   }
}

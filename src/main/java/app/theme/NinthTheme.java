/*
 * Supplies theme_09's constant colours and ResIds fields to the Theme base class. The class stores
 * nothing, so getters can be called in any order and always give the same answer. Each array
 * getter returns a fresh array that the caller may change. Only getDrawableIds and getTintIds look
 * at the dark-mode flag, and each returns a two-slot array with one id repeated.
 */
package app.theme;

import ids.ResIds;

/**
 * "theme_09": dark theme with the rounded-bar visualizer.
 */
public class NinthTheme extends Theme {

   public NinthTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The accents are the gradient's first two stops in reverse order, so the first accent
      // matches both getBaseColor and the gradient's middle stop.
      return new int[]{0xFF9C6CFF, 0xFF5C8BFF};
   }

   @Override
   public int getTextColor() {
      return 0xFF0F0F0F;
   }

   @Override
   public int getIconColor() {
      return 0xFF0F0F0F;
   }

   @Override
   public int getTitleResId() {
      return ResIds.titleTheme09;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme09;
   }

   @Override
   public int getWindowColor() {
      return 0xFF000000;
   }

   @Override
   public int getBaseColor() {
      return 0xFF9C6CFF;
   }

   @Override
   public String getId() {
      return "theme_09";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      // Slot 0 is the plain id and slot 1 the Selected id; the secondary, tertiary and swatch
      // getters keep that order.
      return new int[]{ResIds.primaryTheme09, ResIds.primarySelectedTheme09};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme09, ResIds.secondarySelectedTheme09};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme09, ResIds.tertiarySelectedTheme09};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFF5C8BFF, 0xFF9C6CFF, 0xFFE06CFF};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme09;
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      // The slider, progress and ripple ids are shared with theme_08 and theme_10.
      return ResIds.slider;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      return 0xFFE5E5E5;
   }

   public int getAccentResId() {
      return ResIds.accentTheme09;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      // This theme's checked id comes first and the shared checkedBase second.
      return new int[]{ResIds.checkedTheme09, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF16122A;
   }

   @Override
   public int getOnPrimaryResId() {
      // 0: no background drawable; the backdrop colour is painted instead.
      return 0;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme09;
      } else {
         drawableId = ResIds.drawableTheme09;
      }
      // The same id fills both slots; isDarkMode picks between drawableDarkTheme09 and
      // drawableTheme09.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme09;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme09;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme09;
      } else {
         tintId = ResIds.tintTheme09;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFF5C8BFF, 0xFF9C6CFF, 0xFFE06CFF};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme09, ResIds.swatchSelectedTheme09};
   }

   @Override
   public int getStatusBarColor() {
      return 0xFF0E0B1C;
   }

}

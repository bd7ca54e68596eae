/*
 * Supplies theme_10's constant colours and ResIds fields to the Theme base class. No fields are
 * kept, so results do not depend on the order of calls. Each array getter returns a new array.
 * getDrawableIds and getTintIds alone read the dark-mode flag and repeat the chosen id in both
 * slots.
 */
package app.theme;

import ids.ResIds;

/**
 * "theme_10": dark theme with the rounded-bar visualizer.
 */
public class TenthTheme extends Theme {

   public TenthTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The accents are the last two gradient stops; the first accent equals getBaseColor, which
      // is the gradient's middle stop.
      return new int[]{0xFFFF9F1C, 0xFFFF5E1C};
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
      return ResIds.titleTheme10;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme10;
   }

   @Override
   public int getWindowColor() {
      return 0xFF000000;
   }

   @Override
   public int getBaseColor() {
      return 0xFFFF9F1C;
   }

   @Override
   public String getId() {
      return "theme_10";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      // Slot 0 is the plain id and slot 1 the Selected id, the same order the secondary, tertiary
      // and swatch pairs use.
      return new int[]{ResIds.primaryTheme10, ResIds.primarySelectedTheme10};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme10, ResIds.secondarySelectedTheme10};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme10, ResIds.tertiarySelectedTheme10};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFFFFD21C, 0xFFFF9F1C, 0xFFFF5E1C};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme10;
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      // Slider, progress and ripple ids are the shared ones that theme_08 and theme_09 also
      // return.
      return ResIds.slider;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      return 0xFFE5E5E5;
   }

   public int getAccentResId() {
      return ResIds.accentTheme10;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      // The theme-specific checked id first, then the shared checkedBase.
      return new int[]{ResIds.checkedTheme10, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF1F1A12;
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
         drawableId = ResIds.drawableDarkTheme10;
      } else {
         drawableId = ResIds.drawableTheme10;
      }
      // One id in both slots: drawableDarkTheme10 in dark mode, drawableTheme10 otherwise.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme10;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme10;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme10;
      } else {
         tintId = ResIds.tintTheme10;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFFFFD21C, 0xFFFF9F1C, 0xFFFF5E1C};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme10, ResIds.swatchSelectedTheme10};
   }

   @Override
   public int getStatusBarColor() {
      return 0xFF14100A;
   }

}

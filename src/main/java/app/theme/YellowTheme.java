/*
 * Supplies the values of the theme with id "theme_05": constant ARGB colours and ResIds drawable
 * ids read through the Theme getters. getDrawableIds and getTintIds choose light or dark drawables
 * from the night-mode flag. Like TealTheme, it sets an opaque black switch track and takes its
 * outline colour from getOnBaseColor, here opaque white. Its accent, gradient and palette arrays
 * hold the same two colours in the same order.
 */
package app.theme;

import ids.ResIds;

public class YellowTheme extends Theme {
   public YellowTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // These colours are separate literals from getBaseColor (0xFFFFF000). Changing the base
      // colour leaves the accents, gradient and palette as they are.
      return new int[]{0xFFFC4D00, 0xFFFFE82A};
   }

   @Override
   public int getTextColor() {
      return 0xFF000102;
   }

   @Override
   public int getIconColor() {
      return 0xFF000102;
   }

   @Override
   public int getTitleResId() {
      return ResIds.titleTheme05;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme05;
   }

   @Override
   public int getWindowColor() {
      return 0xFF000000;
   }

   @Override
   public int getBaseColor() {
      return 0xFFFFF000;
   }

   @Override
   public String getId() {
      // Matches the "theme_05" literal in Theme.fromId and Theme.getPreviewResId. isLight returns
      // false for this id, so getWindowStyle does too.
      return "theme_05";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme05, ResIds.primarySelectedTheme05};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme05, ResIds.secondarySelectedTheme05};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme05, ResIds.tertiarySelectedTheme05};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFFFC4D00, 0xFFFFE82A};
   }

   public int getOutlineColor() {
      // Has no @Override, yet it still overrides Theme.getOutlineColor because the signature
      // matches. It gives opaque white via getOnBaseColor.
      return getOnBaseColor();
   }

   @Override
   public int getSwitchTrackColor() {
      return 0xFF000000;
   }

   public int getSwitchResId() {
      return ResIds.switchTheme05;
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
      return ResIds.accentTheme05;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme05, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      // The same five palette ids every theme class here returns. Only the checked, swatch and
      // per-slot ids carry the theme number.
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF1A1E2C;
   }

   @Override
   public int getOnPrimaryResId() {
      return ResIds.onPrimaryTheme05;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme05;
      } else {
         drawableId = ResIds.drawableTheme05;
      }
      // Same id twice. Theme.getSpinnerLeftBackground reads the night-mode flag on each call, so
      // the drawable follows the current mode.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme05;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme05;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme05;
      } else {
         tintId = ResIds.tintTheme05;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFFFC4D00, 0xFFFFE82A};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme05, ResIds.swatchSelectedTheme05};
   }

   @Override
   public int getStatusBarColor() {
      // Opaque, differing from getWindowColor, which stays opaque black.
      return 0xFF2E3247;
   }

}

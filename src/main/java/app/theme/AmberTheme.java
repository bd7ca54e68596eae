/*
 * Supplies the values of the theme with id "theme_03": fixed ARGB colours and drawable resource
 * ids from ResIds, read through the Theme getters. The base class keys several decisions on this
 * id, so Theme.fromId builds this class for "theme_03", isLight reports it light, and it gets the
 * grey hint colour and the dark overlay. It takes its switch track and outline colours from
 * getOnBaseColor, which here is opaque black, and uses the light slider and ripple resources.
 */
package app.theme;

import ids.ResIds;

public class AmberTheme extends Theme {

   public AmberTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The same three colours appear in getGradientPalette and getPaletteColors. Each call builds
      // a new array, so a caller may change the result without affecting the theme.
      return new int[]{0xFF29EDFF, 0xFFAF51FF, 0xFFFF44BB};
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
      return ResIds.titleTheme03;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme03;
   }

   @Override
   public int getWindowColor() {
      return 0xFF000000;
   }

   @Override
   public int getBaseColor() {
      return 0xFFFF4E00;
   }

   @Override
   public String getId() {
      // Must stay equal to the "theme_03" literal in Theme.fromId, getHintColor, isLight and
      // getOverlayColor. Any other value would drop the light styling those methods grant.
      return "theme_03";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme03, ResIds.primarySelectedTheme03};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme03, ResIds.secondarySelectedTheme03};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme03, ResIds.tertiarySelectedTheme03};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFF29EDFF, 0xFFAF51FF, 0xFFFF44BB};
   }

   @Override
   public int getSwitchTrackColor() {
      // Follows getOnBaseColor, so changing that colour also changes the switch track and the
      // outline.
      return getOnBaseColor();
   }

   public int getSwitchResId() {
      return ResIds.switchTheme03;
   }

   @Override
   public int getOutlineColor() {
      return getOnBaseColor();
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      return ResIds.sliderLight;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      return 0xFF666666;
   }

   public int getAccentResId() {
      return ResIds.accentTheme03;
   }

   public int getRippleResId() {
      return ResIds.rippleLight;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme03, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFFE2F0FF;
   }

   @Override
   public int getOnPrimaryResId() {
      return ResIds.onPrimaryTheme03;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme03;
      } else {
         drawableId = ResIds.drawableTheme03;
      }
      // Both slots get the same id. Theme.getSpinnerLeftBackground supplies the night-mode flag
      // that picks between drawableTheme03 and drawableDarkTheme03.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFF000000;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme03;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFF000000;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme03;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme03;
      } else {
         tintId = ResIds.tintTheme03;
      }
      // Mirrors getDrawableIds for the right spinner background, choosing tintDarkTheme03 when the
      // context is in night mode.
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFF29EDFF, 0xFFAF51FF, 0xFFFF44BB};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme03, ResIds.swatchSelectedTheme03};
   }

   @Override
   public int getStatusBarColor() {
      return 0xFFC4D3DD;
   }

}

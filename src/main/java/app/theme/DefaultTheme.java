/*
 * Supplies the values of the theme with id "theme_01", which Theme.fromId also returns for any id
 * it does not recognise, including null. Colours are constant ARGB ints and resources are ResIds
 * entries. The night-mode methods choose between a light and a dark drawable for the base class's
 * spinner backgrounds. It derives its accent colours from getBaseColor rather than listing them,
 * and it has no on-primary resource.
 */
package app.theme;

import ids.ResIds;

public class DefaultTheme extends Theme {

   public DefaultTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // Repeats the base colour in both slots, so the pair stays two entries long and follows
      // getBaseColor. With the current value it returns {0xFF00FF24, 0xFF00FF24}.
      return new int[]{getBaseColor(), getBaseColor()};
   }

   public int getTextColor() {
      return 0xFF0F0F0F;
   }

   public int getIconColor() {
      return 0xFF000102;
   }

   public int getTitleResId() {
      return ResIds.titleTheme01;
   }

   public int getDividerResId() {
      return ResIds.dividerTheme01;
   }

   public int getWindowColor() {
      return 0xFF000000;
   }

   public int getBaseColor() {
      return 0xFF00FF24;
   }

   public String getId() {
      return "theme_01";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme01, ResIds.primarySelectedTheme01};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme01, ResIds.secondarySelectedTheme01};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme01, ResIds.tertiarySelectedTheme01};
   }

   public int[] getGradientPalette() {
      // Five stops, and Theme.getColors returns this same array.
      return new int[]{0xFF00DF25, 0xFF00E6FF, 0xFFFFDC00, 0xFFFF8900, 0xFFD90600};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme01;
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
      return ResIds.accentTheme01;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme01, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF1B1C20;
   }

   @Override
   public int getOnPrimaryResId() {
      // Returns 0 instead of a ResIds entry, so a caller resolving this id needs a 0 check for
      // this theme.
      return 0;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme01;
      } else {
         drawableId = ResIds.drawableTheme01;
      }
      // The same id in both slots. The night-mode flag from Theme.getSpinnerLeftBackground swaps
      // drawableTheme01 for drawableDarkTheme01.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme01;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme01;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme01;
      } else {
         tintId = ResIds.tintTheme01;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      // Four colours against five gradient stops, so the two arrays cannot be indexed in step.
      return new int[]{0xFF00FF24, 0xFF01DEFF, 0xFFFFC001, 0xFFFF2020};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme01, ResIds.swatchSelectedTheme01};
   }

   public int getStatusBarColor() {
      return 0xFF0F0F0F;
   }

}

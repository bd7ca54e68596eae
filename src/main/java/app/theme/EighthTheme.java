/*
 * Supplies the fixed colours and resource ids of theme_08 to the shared Theme base class. Every
 * getter returns a constant or a ResIds field, so the class holds no state and its methods can be
 * called in any order. Array getters build a new array on each call. Colours are fully opaque ARGB
 * ints. The dark-mode flag matters only in getDrawableIds and getTintIds, which choose between a
 * light and a dark resource.
 */
package app.theme;

import ids.ResIds;

/**
 * "theme_08": dark theme drawn with the round-bar visualizer.
 */
public class EighthTheme extends Theme {

   public EighthTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The two accents are the first two stops of getGradientPalette and getPaletteColors, and
      // the first accent is also getBaseColor.
      return new int[]{0xFFFF3B6B, 0xFFFF8A3B};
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
      return ResIds.titleTheme08;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme08;
   }

   @Override
   public int getWindowColor() {
      return 0xFF000000;
   }

   @Override
   public int getBaseColor() {
      return 0xFFFF3B6B;
   }

   @Override
   public String getId() {
      return "theme_08";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      // Index 0 holds the plain id and index 1 the Selected id; the secondary, tertiary and swatch
      // pairs follow the same order.
      return new int[]{ResIds.primaryTheme08, ResIds.primarySelectedTheme08};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme08, ResIds.secondarySelectedTheme08};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme08, ResIds.tertiarySelectedTheme08};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFFFF3B6B, 0xFFFF8A3B, 0xFFFFD23B};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme08;
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      // Slider, progress and ripple use the same shared ids as theme_09 and theme_10, not ids of
      // their own.
      return ResIds.slider;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      return 0xFFE5E5E5;
   }

   public int getAccentResId() {
      return ResIds.accentTheme08;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      // The theme's own checked id comes first, followed by checkedBase, which each theme shown
      // here returns in second place.
      return new int[]{ResIds.checkedTheme08, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF1E1418;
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
         drawableId = ResIds.drawableDarkTheme08;
      } else {
         drawableId = ResIds.drawableTheme08;
      }
      // Both slots get the same id, so the only difference between calls is the dark or light
      // choice.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme08;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme08;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme08;
      } else {
         tintId = ResIds.tintTheme08;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFFFF3B6B, 0xFFFF8A3B, 0xFFFFD23B};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme08, ResIds.swatchSelectedTheme08};
   }

   @Override
   public int getStatusBarColor() {
      return 0xFF140D10;
   }

}

/*
 * Supplies the constant colours and ResIds fields of theme_07, the light theme among those shown.
 * It has a white window, black scrim and onBase colour, and light slider and ripple ids. Unlike
 * the dark themes, it overrides getSwitchTrackColor and getOutlineColor. The class holds no state;
 * every array getter returns a new array, and only getDrawableIds and getTintIds depend on dark
 * mode.
 */
package app.theme;

import ids.ResIds;

/**
 * "theme_07": the second light theme (isLight); stacked-bar visualizer and tick-ring knob.
 */
public class SeventhTheme extends Theme {

   public SeventhTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The accents are the first two stops of getGradientPalette and getPaletteColors, and the
      // first accent is also getBaseColor.
      return new int[]{0xFF3D7BFF, 0xFF00C2FF};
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
      return ResIds.titleTheme07;
   }

   @Override
   public int getDividerResId() {
      return ResIds.dividerTheme07;
   }

   @Override
   public int getWindowColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getBaseColor() {
      return 0xFF3D7BFF;
   }

   @Override
   public String getId() {
      return "theme_07";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      // Slot 0 holds the plain id and slot 1 the Selected id; the secondary, tertiary and swatch
      // pairs use the same layout.
      return new int[]{ResIds.primaryTheme07, ResIds.primarySelectedTheme07};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme07, ResIds.secondarySelectedTheme07};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme07, ResIds.tertiarySelectedTheme07};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFF3D7BFF, 0xFF00C2FF, 0xFF7A5CFF};
   }

   @Override
   public int getSwitchTrackColor() {
      // Returns getOnBaseColor, currently opaque black, so the switch track, the outline and
      // onBase change together when that method changes.
      return getOnBaseColor();
   }

   @Override
   public int getOutlineColor() {
      return getOnBaseColor();
   }

   public int getSwitchResId() {
      return ResIds.switchTheme07;
   }

   public int getSwitchThumbColor() {
      return 0xFF000000;
   }

   public int getSliderResId() {
      // Light slider and ripple ids, where theme_08, theme_09 and theme_10 return ResIds.slider
      // and ResIds.ripple.
      return ResIds.sliderLight;
   }

   public int getProgressResId() {
      return ResIds.progress;
   }

   public int getDisabledColor() {
      // A mid-grey disabled colour, where the dark themes use a near-white one.
      return 0xFF666666;
   }

   public int getAccentResId() {
      return ResIds.accentTheme07;
   }

   public int getRippleResId() {
      return ResIds.rippleLight;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme07, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFFF4F4F4;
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
         drawableId = ResIds.drawableDarkTheme07;
      } else {
         drawableId = ResIds.drawableTheme07;
      }
      // Both slots carry the id picked by isDarkMode, so even this light theme has a dark-mode
      // drawable.
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      // Scrim and onBase are black here, while the dark themes shown use white for both.
      return 0xFF000000;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme07;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFF000000;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme07;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme07;
      } else {
         tintId = ResIds.tintTheme07;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFF3D7BFF, 0xFF00C2FF, 0xFF7A5CFF};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme07, ResIds.swatchSelectedTheme07};
   }

   @Override
   public int getStatusBarColor() {
      return 0xFFE0E0E0;
   }

}

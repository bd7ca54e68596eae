/*
 * Supplies the values of the theme with id "theme_04": constant ARGB colours and ResIds drawable
 * ids read through the Theme getters. getDrawableIds and getTintIds pick a light or dark drawable
 * from the night-mode flag the base class passes. Its base colour is also the second accent and
 * gradient colour. Like DefaultTheme, it returns 0 for the on-primary resource.
 */
package app.theme;

import ids.ResIds;

public class OrangeTheme extends Theme {
   public OrangeTheme() {
   }

   @Override
   public int[] getAccentColors() {
      // The second entry equals getBaseColor. The first differs slightly from the first palette
      // colour below (0xFF30CCFF against 0xFF32CAFF), so the two arrays are not interchangeable.
      return new int[]{0xFF30CCFF, 0xFFFE27FF};
   }

   public int getTextColor() {
      return 0xFF000102;
   }

   public int getIconColor() {
      return 0xFF000102;
   }

   public int getTitleResId() {
      return ResIds.titleTheme04;
   }

   public int getDividerResId() {
      return ResIds.dividerTheme04;
   }

   public int getWindowColor() {
      return 0xFF000000;
   }

   public int getBaseColor() {
      return 0xFFFE27FF;
   }

   @Override
   public String getId() {
      // Must match the "theme_04" literal used by Theme.fromId and Theme.getPreviewResId, which
      // gives this id a preview resource.
      return "theme_04";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme04, ResIds.primarySelectedTheme04};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme04, ResIds.secondarySelectedTheme04};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme04, ResIds.tertiarySelectedTheme04};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFF30CCFF, 0xFFFE27FF};
   }

   public int getSwitchResId() {
      return ResIds.switchTheme04;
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
      return ResIds.accentTheme04;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      // The second id, checkedBase, is shared by every theme class in this package; only the first
      // is specific to this theme.
      return new int[]{ResIds.checkedTheme04, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF120F26;
   }

   @Override
   public int getOnPrimaryResId() {
      // Returns 0 in place of a ResIds entry, so a caller resolving it must check for 0.
      return 0;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme04;
      } else {
         drawableId = ResIds.drawableTheme04;
      }
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme04;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme04;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme04;
      } else {
         tintId = ResIds.tintTheme04;
      }
      // Same id twice. Flipping the night-mode flag swaps tintTheme04 for tintDarkTheme04 in
      // Theme.getSpinnerRightBackground.
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      return new int[]{0xFF32CAFF, 0xFFFE27FF};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme04, ResIds.swatchSelectedTheme04};
   }

   public int getStatusBarColor() {
      return 0xFF30354B;
   }
}

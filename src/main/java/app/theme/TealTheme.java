/*
 * Supplies the values of the theme with id "theme_06": constant ARGB colours and ResIds drawable
 * ids, read through the Theme getters. Its night-mode methods choose drawables for the base
 * spinner backgrounds. It overrides more base defaults than the others. The window colour is
 * opaque white, the switch track is opaque black, the outline follows getOnBaseColor, and
 * getInactiveColor is a translucent white. That last one also changes getBorderColor, because the
 * base class derives it from getInactiveColor.
 */
package app.theme;

import ids.ResIds;

public class TealTheme extends Theme {
   public TealTheme() {
   }

   @Override
   public int[] getAccentColors() {
      return new int[]{0xFF13BFFF, 0xFF26FFF6};
   }

   public int getTextColor() {
      return 0xFF000102;
   }

   public int getIconColor() {
      return 0xFF000102;
   }

   public int getTitleResId() {
      return ResIds.titleTheme06;
   }

   public int getDividerResId() {
      return ResIds.dividerTheme06;
   }

   public int getWindowColor() {
      // Opaque white, where AmberTheme, BlueTheme, DefaultTheme, OrangeTheme and YellowTheme use
      // opaque black.
      return 0xFFFFFFFF;
   }

   public int getBaseColor() {
      return 0xFF19D6FF;
   }

   @Override
   public String getId() {
      return "theme_06";
   }

   @Override
   public int[] getPrimaryResourceIds() {
      return new int[]{ResIds.primaryTheme06, ResIds.primarySelectedTheme06};
   }

   @Override
   public int[] getSecondaryResourceIds() {
      return new int[]{ResIds.secondaryTheme06, ResIds.secondarySelectedTheme06};
   }

   @Override
   public int[] getTertiaryResourceIds() {
      return new int[]{ResIds.tertiaryTheme06, ResIds.tertiarySelectedTheme06};
   }

   @Override
   public int[] getGradientPalette() {
      return new int[]{0xFF13BFFF, 0xFF26FFF6};
   }

   @Override
   public int getOutlineColor() {
      // Resolves to opaque white through getOnBaseColor. That equals the base default today, but
      // it will follow any change to getOnBaseColor.
      return getOnBaseColor();
   }

   @Override
   public int getSwitchTrackColor() {
      // Fixed opaque black rather than following getOnBaseColor as the outline does.
      return 0xFF000000;
   }

   public int getSwitchResId() {
      return ResIds.switchTheme06;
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
      return ResIds.accentTheme06;
   }

   public int getRippleResId() {
      return ResIds.ripple;
   }

   @Override
   public int[] getCheckedResIds() {
      return new int[]{ResIds.checkedTheme06, ResIds.checkedBase};
   }

   @Override
   public int[] getPaletteResIds() {
      return new int[]{ResIds.paletteFirst, ResIds.paletteSecond, ResIds.paletteThird,
            ResIds.paletteFourth, ResIds.paletteFifth};
   }

   @Override
   public int getBackdropColor() {
      return 0xFF770213;
   }

   @Override
   public int getOnPrimaryResId() {
      // A real ResIds entry, unlike the 0 returned by DefaultTheme and OrangeTheme.
      return ResIds.onPrimaryTheme06;
   }

   @Override
   public int getInactiveColor() {
      // Alpha 0xB3 is 179 of 255, about 70% opacity over white. Theme.getBorderColor returns this
      // value for this theme.
      return 0xB3FFFFFF;
   }

   @Override
   protected int[] getDrawableIds(boolean isDarkMode) {
      int drawableId;
      if (isDarkMode) {
         drawableId = ResIds.drawableDarkTheme06;
      } else {
         drawableId = ResIds.drawableTheme06;
      }
      return new int[]{drawableId, drawableId};
   }

   public int getScrimColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getToolbarResId() {
      return ResIds.toolbarTheme06;
   }

   @Override
   public int getOnBaseColor() {
      return 0xFFFFFFFF;
   }

   @Override
   public int getLogoResId() {
      return ResIds.logoTheme06;
   }

   @Override
   protected int[] getTintIds(boolean isDarkMode) {
      int tintId;
      if (isDarkMode) {
         tintId = ResIds.tintDarkTheme06;
      } else {
         tintId = ResIds.tintTheme06;
      }
      return new int[]{tintId, tintId};
   }

   @Override
   public int[] getPaletteColors() {
      // Identical to getAccentColors and getGradientPalette, but each is a separate literal, so
      // changing one does not update the others.
      return new int[]{0xFF13BFFF, 0xFF26FFF6};
   }

   @Override
   public int[] getSwatchIds() {
      return new int[]{ResIds.swatchTheme06, ResIds.swatchSelectedTheme06};
   }

   public int getStatusBarColor() {
      return 0xFF250100;
   }

}

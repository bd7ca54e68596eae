/*
 * Supplies the default theme's colours, drawable resource ids and ready-built drawables.
 * Colour-dependent resources are looked up in the four parallel tables by the palette index of
 * themeColor, while the others are fixed values that do not depend on the colour.
 * getSwitchDrawable is the one drawable tinted at runtime, by layering a coloured on-thumb over
 * the off-thumb through buildLayerDrawable. Parcelling writes and reads one int, and CREATOR
 * rebuilds the theme from it.
 */
package com.zenlelor.library.model.color;

import util.ScreenUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import util.DeviceUtil;
import res.DrawableLoader;

import util.DensityUtils;
import util.ColorStates;

import sound.booster.virtualizer.equalizer.R;

/**
 * Default color theme. themeColor is the only per-instance state, and it is the only field that is
 * parceled and compared.
 */
public class BaseColorTheme implements Parcelable {

  /**
   * An ARGB colour; it stays 0 until setThemeColor or the parcel constructor assigns it, and is
   * both tinted with and turned into a table index.
   */
  private int themeColor;

  /**
   * All four tables hold 16 entries, one per color, in the same order. Lookups use
   * ThemeColors.getColorIndex(themeColor), so every table must cover every index that call
   * returns.
   */
  private static final int[] switchOnDrawables = {
      R.drawable.switch_on_01, R.drawable.switch_on_02,
      R.drawable.switch_on_03, R.drawable.switch_on_04,
      R.drawable.switch_on_05, R.drawable.switch_on_06,
      R.drawable.switch_on_07, R.drawable.switch_on_08,
      R.drawable.switch_on_09, R.drawable.switch_on_10,
      R.drawable.switch_on_11, R.drawable.switch_on_12,
      R.drawable.switch_on_13, R.drawable.switch_on_14,
      R.drawable.switch_on_15, R.drawable.switch_on_16};

  /**
   * Pressed image for the volume button, paired with volume_btn_normal in
   * getVolumeButtonDrawables.
   */
  private static final int[] volumeButtonPressedDrawables = {
      R.drawable.volume_btn_pressed_01, R.drawable.volume_btn_pressed_02,
      R.drawable.volume_btn_pressed_03, R.drawable.volume_btn_pressed_04,
      R.drawable.volume_btn_pressed_05, R.drawable.volume_btn_pressed_06,
      R.drawable.volume_btn_pressed_07, R.drawable.volume_btn_pressed_08,
      R.drawable.volume_btn_pressed_09, R.drawable.volume_btn_pressed_10,
      R.drawable.volume_btn_pressed_11, R.drawable.volume_btn_pressed_12,
      R.drawable.volume_btn_pressed_13, R.drawable.volume_btn_pressed_14,
      R.drawable.volume_btn_pressed_15, R.drawable.volume_btn_pressed_16};

  /**
   * On image for the desktop bar, paired with desktop_bar_off in getDesktopBarDrawables.
   */
  private static final int[] desktopBarOnDrawables = {
      R.drawable.desktop_bar_on_01, R.drawable.desktop_bar_on_02,
      R.drawable.desktop_bar_on_03, R.drawable.desktop_bar_on_04,
      R.drawable.desktop_bar_on_05, R.drawable.desktop_bar_on_06,
      R.drawable.desktop_bar_on_07, R.drawable.desktop_bar_on_08,
      R.drawable.desktop_bar_on_09, R.drawable.desktop_bar_on_10,
      R.drawable.desktop_bar_on_11, R.drawable.desktop_bar_on_12,
      R.drawable.desktop_bar_on_13, R.drawable.desktop_bar_on_14,
      R.drawable.desktop_bar_on_15, R.drawable.desktop_bar_on_16};

  /**
   * Selected background returned alone by getEqualizerItemBackground.
   */
  private static final int[] equalizerItemSelectDrawables = {
      R.drawable.widget_equalizer_item_bg_select_01,
      R.drawable.widget_equalizer_item_bg_select_02,
      R.drawable.widget_equalizer_item_bg_select_03,
      R.drawable.widget_equalizer_item_bg_select_04,
      R.drawable.widget_equalizer_item_bg_select_05,
      R.drawable.widget_equalizer_item_bg_select_06,
      R.drawable.widget_equalizer_item_bg_select_07,
      R.drawable.widget_equalizer_item_bg_select_08,
      R.drawable.widget_equalizer_item_bg_select_09,
      R.drawable.widget_equalizer_item_bg_select_10,
      R.drawable.widget_equalizer_item_bg_select_11,
      R.drawable.widget_equalizer_item_bg_select_12,
      R.drawable.widget_equalizer_item_bg_select_13,
      R.drawable.widget_equalizer_item_bg_select_14,
      R.drawable.widget_equalizer_item_bg_select_15,
      R.drawable.widget_equalizer_item_bg_select_16};

  /**
   * themeColor keeps its default of 0 until setThemeColor is called.
   */
  public BaseColorTheme() {
  }

  /**
   * Reads the single int that writeToParcel writes; the two must stay in step.
   */
  protected BaseColorTheme(Parcel in) {
    themeColor = in.readInt();
  }

  /**
   * 根据相应的颜色对图片着色
   */
  private BitmapDrawable tintBitmap(Bitmap bitmap, int color) {
    // The copy is a fresh ARGB_8888 bitmap of the same size; SRC_IN keeps each source pixel's
    // alpha and replaces its colour, so a pixel at half alpha comes out as the theme colour at
    // half alpha.
    Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(),
        bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mutableBitmap);
    Paint paint = new Paint();
    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return new BitmapDrawable(mutableBitmap);
  }

  /**
   * 构建LayerDrawable对象，并设置对应的颜色值
   */
  private LayerDrawable buildLayerDrawable(Drawable outDrawable, Drawable inDrawable,
      int color) {
    // On Lollipop and newer the filter multiplies each RGB channel of the inner drawable by the
    // matching channel of color, so a white thumb takes the colour exactly; older versions copy
    // the bitmap instead, which requires inDrawable to be a BitmapDrawable for the cast. In both
    // branches the inner layer is drawn over the outer one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      inDrawable.setColorFilter(new LightingColorFilter(color, 1));
      return new LayerDrawable(
          new Drawable[]{outDrawable, inDrawable});
    } else {
      BitmapDrawable onDrawable = tintBitmap(((BitmapDrawable) inDrawable).getBitmap(), color);
      return new LayerDrawable(
          new Drawable[]{outDrawable, onDrawable});
    }
  }

  public int getWidgetBackground() {
    return R.drawable.widget_bg;
  }

  public int getEqualizerItemBackground() {
    return equalizerItemSelectDrawables[ThemeColors.getColorIndex(themeColor)];
  }

  public int getBlackColor() {
    return Color.BLACK;
  }

  public int getTitleWhiteDrawable() {
    return R.drawable.widget_equalizer_title_white;
  }

  public int getUnselectedItemBackground() {
    return R.drawable.widget_equalizer_item_bg_unselected;
  }

  public int getLightGrayColor() {
    return 0xFFE5E5E5;
  }

  /**
   * This base theme reports a light style.
   */
  public boolean isDarkStyle() {
    return false;
  }

  public void setThemeColor(int color) {
    themeColor = color;
  }

  public int getTitleWhiteSmallDrawable() {
    return R.drawable.widget_equalizer_title_white_small;
  }

  /**
   * A new array on each call, coloured on image first and the shared off image second.
   */
  public int[] getDesktopBarDrawables() {
    return new int[]{
        desktopBarOnDrawables[ThemeColors.getColorIndex(themeColor)],
        R.drawable.desktop_bar_off};
  }

  /**
   * The same five images whatever the theme colour is.
   */
  public int[] getDesktop4and1Images() {
    return new int[]{R.drawable.desktop_4and1_img01,
        R.drawable.desktop_4and1_img02,
        R.drawable.desktop_4and1_img03,
        R.drawable.desktop_4and1_img04,
        R.drawable.desktop_4and1_img05};
  }

  public int getBarColor() {
    return 0xFF242628;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getDefaultOffset() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals a BaseColorTheme with the
    // same colour.
    if (obj != null && BaseColorTheme.class == obj.getClass()) {
      BaseColorTheme theme = (BaseColorTheme) obj;
      return themeColor == theme.themeColor;
    }
    return false;
  }

  public int getShadowColor() {
    return 0xB3FFFFFF;
  }

  public int getWhiteColor() {
    return Color.WHITE;
  }

  public int getHighlightColor() {
    return Color.WHITE;
  }

  /**
   * The two ids go in default-then-selected order, like the off-then-on pairs from
   * getSwitchDrawables and getVolumeButtonDrawables.
   */
  public Drawable getEffectItemBackground(Context context) {
    return ColorStates.createStateDrawable(context,
        new int[]{R.drawable.effect_item_bg_default,
            R.drawable.effect_item_bg_selected});
  }

  public int getSeekBarHeight(Context context) {
    // Landscape or small screens use a fixed 11 dp, converted to pixels for the device (33 px at
    // density 3.0); otherwise the dimension resource decides.
    if (ScreenUtil.isLandscape(context) || ScreenUtil.isSmallScreen(context)) {
      return DensityUtils.dpToPx(context, 11.0f);
    }
    return context.getResources()
        .getDimensionPixelSize(R.dimen.volume_seek_bar_height);
  }

  public float getSeekBarThumbScale(Context context) {
    // Same screen test as getSeekBarHeight; getDimension returns the resource already converted to
    // its unit in pixels, as a float.
    if (ScreenUtil.isLandscape(context) || ScreenUtil.isSmallScreen(context)) {
      return 3.4f;
    }
    return context.getResources().getDimension(R.dimen.volume_seek_bar_thumb_scale);
  }

  public int getPanelColor() {
    return 0x08FFFFFF;
  }

  public int getDialogBackground() {
    return R.drawable.dialog_bg_black;
  }

  public int getIconColor() {
    return Color.WHITE;
  }

  public Drawable getExtraBackground(Context context) {
    // Null means this theme has no extra background, so callers must handle null.
    return null;
  }

  public int getDarkBarColor() {
    return 0xFF131517;
  }

  public int getMaskColor() {
    return 0x1FFFFFFF;
  }

  public int getThemeColor() {
    return themeColor;
  }

  /**
   * The tint uses themeColor as it is now; a later setThemeColor does not alter a drawable already
   * built, so callers must fetch a new one.
   */
  public Drawable getSwitchDrawable(Context context) {
    Drawable outDrawable = DrawableLoader.load(context, R.drawable.thumb_off);
    Drawable inDrawable = DrawableLoader.load(context, R.drawable.thumb_on);
    // 构建LayerDrawable对象，并设置对应的颜色值
    LayerDrawable onDrawable = buildLayerDrawable(outDrawable, inDrawable,
        getThemeColor());
    // State drawable
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(ColorStates.stateDefault, outDrawable);
    stateListDrawable.addState(ColorStates.stateSelected, onDrawable);
    // The returned drawable starts out in the selected state, showing the coloured thumb.
    stateListDrawable.setState(ColorStates.stateSelected);
    return stateListDrawable;
  }

  public Drawable getSwitchBackground(Context context) {
    return ColorStates.createStateDrawable(context, getSwitchDrawables());
  }

  public int[] getSwitchDrawables() {
    // Off image first, then the on image picked by colour index.
    return new int[]{R.drawable.switch_off, switchOnDrawables[ThemeColors.getColorIndex(themeColor)]};
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(themeColor);
  }

  /**
   * Rebuilds a theme through the parcel constructor, so only themeColor survives the trip.
   */
  public static final Creator<BaseColorTheme> CREATOR = new Creator<BaseColorTheme>() {
    @Override
    public BaseColorTheme createFromParcel(Parcel in) {
      return new BaseColorTheme(in);
    }

    @Override
    public BaseColorTheme[] newArray(int size) {
      return new BaseColorTheme[size];
    }
  };

  public Drawable getVolumeButtonBackground(Context context) {
    return ColorStates.createStateDrawable(context, getVolumeButtonDrawables());
  }

  public int[] getVolumeButtonDrawables() {
    return new int[]{R.drawable.volume_btn_normal,
        volumeButtonPressedDrawables[ThemeColors.getColorIndex(themeColor)]};
  }

  public int getNoneColor() {
    return Color.WHITE;
  }
}

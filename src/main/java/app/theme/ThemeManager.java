/*
 * Applies the current colour theme to view trees by walking each view and styling it according to
 * its string tag, and keeps the app-wide theme state that those styles read. applyTheme and
 * applyWithCallback start applyRecursive, which visits views depth-first and hands every tagged
 * view to applyViewStyle. That method runs a long chain of tag comparisons, and any tag it does
 * not match goes to an optional CustomViewStyler. setThemeName replaces the theme, saves its id
 * and notifies registered ThemeListeners on the main thread. The static and instance helpers build
 * the StateListDrawable and GradientDrawable backgrounds that the branches reuse.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

import com.zenlelor.library.activity.edge.RunModeItemView;
import com.zenlelor.library.activity.model.edge.ShapeSelectItemView;
import com.zenlelor.library.activity.model.edge.ShapeTuneItemView;
import com.zenlelor.library.view.AppWallCountView;
import com.zenlelor.library.view.CircularSeekBar;
import com.zenlelor.library.view.PlayStateView;
import com.zenlelor.library.view.SeekBarEffect;
import com.zenlelor.library.view.select.VerticalItemView;
import com.google.android.material.tabs.TabLayout;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;
import res.DrawableLoader;
import executor.BackgroundExecutor;
import app.floatingball.FloatingBallDisplay;
import app.ids.ColorIds;
import app.ids.DimenIds;
import app.ids.DrawableIds;

import util.AppContext;
import util.ColorStates;
import util.DensityUtils;
import util.DeviceUtil;
import util.DrawableUtil;
import util.ThreadUtil;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局主题管理器，负责应用主题、存储主题状态及通知监听器
 */
public class ThemeManager {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock there publishes a fully
     * constructed object to other threads.
     */
    private static volatile ThemeManager instance;
    /**
     * Set in the constructor from the saved theme id and replaced only by setThemeName;
     * applyTheme, applyWithCallback, isDarkTheme and notifyThemeChanged all read it.
     */
    private Theme theme;
    /**
     * Written only by updateNightMode from the Configuration it is given.
     */
    private boolean nightMode;

    /**
     * Filled by addListener, which skips duplicates. notifyThemeChanged iterates it on the main
     * thread, so adding or removing listeners from inside a callback would change the list while
     * it is being iterated.
     */
    private final List<ThemeListener> listeners = new ArrayList<>();
    /**
     * The corner radius of the common dialog button backgrounds.
     */
    private int buttonCornerRadius = 1000;

    /**
     * The theme comes from the saved name at first use. buttonCornerRadius is then replaced by a
     * quarter of buttonCornerBase, so the 1000 initializer is never what gets used. For example,
     * 40px gives 10px.
     */
    private ThemeManager() {
        // Theme.fromId turns the stored id string into the Theme object used by every styling
        // branch.
        theme = Theme.fromId(AppPreferences.getInstance().getTheme());
        // Integer division truncates, so a 42px base dimension also gives 10px.
        buttonCornerRadius = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(DimenIds.buttonCornerBase) / 4;
    }



    /**
     * 应用主题到单个视图
     */
    private void applyViewStyle(View view, Theme theme, CustomViewStyler styler, Object tag) {
        // Both background tags share one branch. A nonzero resource id from getOnPrimaryResId
        // takes priority over the plain backdrop colour, and 0 means the theme has no such
        // resource.
        if("activityBackground".equals(tag) || "edgeBackground".equals(tag)){
             if(theme.getOnPrimaryResId() != 0){
                view.setBackgroundResource(theme.getOnPrimaryResId());
            } else{
                 view.setBackgroundColor(theme.getBackdropColor());
             }
        }
        else if ("toolbar".equals(tag)) {
            // As in most branches, a tag placed on a view of an unexpected class is silently
            // ignored, and the walk continues with the children.
            if (view instanceof Toolbar) {
                Toolbar toolbar = (Toolbar) view;
                Drawable navigationIcon = toolbar.getNavigationIcon();
                if (navigationIcon != null) {
                    // Wrapping lets the tint be applied through DrawableCompat on all API levels.
                    // The wrapped drawable is set back on the toolbar so that it is the one drawn.
                    navigationIcon = DrawableCompat.wrap(navigationIcon);
                    DrawableCompat.setTintList(navigationIcon, ColorStateList.valueOf(theme.getOnBaseColor()));
                    toolbar.setNavigationIcon(navigationIcon);
                }
                toolbar.setTitleTextColor(theme.getOnBaseColor());
            }
        }
        else if ("gift_image".equals(tag)) {
            if (view instanceof ImageView) {
                // The gift icon is loaded fresh from resources each time instead of tinting the
                // image already shown, so repeated theme changes always start from the original
                // drawable.
                Drawable originalDrawable = DrawableLoader.load(view.getContext(), DrawableIds.giftIcon);
                if (originalDrawable != null) {
                    Drawable tintedDrawable = DrawableCompat.wrap(originalDrawable);
                    DrawableCompat.setTintList(tintedDrawable, ColorStateList.valueOf(theme.getOnBaseColor()));
                    ((ImageView) view).setImageDrawable(tintedDrawable);
                }
            }
        }
        else if ("gift_count".equals(tag)) {
            if (view instanceof AppWallCountView) {
                AppWallCountView countView = (AppWallCountView) view;
                // The text contrasts with the onBase-coloured badge: white on light themes, black
                // on dark ones.
                countView.setTextColor(theme.isLight() ? Color.WHITE : Color.BLACK);
                // The branch requires the count view's background to be a GradientDrawable; any
                // other background makes this cast throw a ClassCastException.
                GradientDrawable bg = (GradientDrawable) countView.getBackground();
                bg.setColor(theme.getOnBaseColor());
                ViewUtils.setBackground(countView, bg);
            }
        }
        else if ("selectBox".equals(tag)) {
            if(!(view instanceof AppCompatCheckBox)) return;
            int onBase = theme.getOnBaseColor();
            AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
            // Builds the checkbox tint from onBase, base and secondary text colours; which colour
            // maps to which checked state is decided inside ColorStates.
            ColorStateList csl = ColorStates.createCheckBoxColors(
                    onBase,
                    theme.getBaseColor(),
                    theme.getSecondaryTextColor()
            );
            CompoundButtonCompat.setButtonTintList(checkBox, csl);

        }
        else if ("switchCompat".equals(tag)) {
            if(view instanceof SwitchCompat){
                // The last argument is true only for the theme whose id is "theme_03", so
                // MusicPlayerUtils can tint the switch differently for that one theme.
                MusicPlayerUtils.tintSwitch(
                        (SwitchCompat) view,
                        theme.getBaseColor(),
                        theme.getHintColor(),  "theme_03".equals(theme.getId())
                );
            }
        }
        else if ("verticalItemView".equals(tag)) {
            // This branch casts without an instanceof check, so the tag may only be set on
            // VerticalItemView instances or styling throws.
            VerticalItemView itemView = (VerticalItemView) view;
            itemView.setTintList(ColorStates.createStateColors(
                    Color.WHITE,
                    theme.getBaseColor()
            ));
        }
        else if ("equalizerText".equals(tag)) {
            // The same two-colour text list is used either as an image tint or as a text colour,
            // depending on the view type.
            if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStates.createTextColors(
                                theme.getOnBaseColor(),
                                theme.getSecondaryTextColor()
                        )
                );
            } else if(view instanceof TextView){
                ((TextView)view).setTextColor(
                        ColorStates.createTextColors(
                                theme.getOnBaseColor(),
                                theme.getSecondaryTextColor()
                        )
                );
            }
        }
        else if ("equalizerMoreIcon".equals(tag)) {
            if(!(view instanceof ImageView)) return;
            ImageViewCompat.setImageTintList(
                    (ImageView) view,
                    ColorStateList.valueOf( theme.getBorderColor())
            );
        }
        else if ("equalizerSelectBox".equals(tag)) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(
                        theme.getSecondaryDrawable(view.getContext())
                );
            }
        }
        else if ("spinnerLeftBackground".equals(tag)) {
            // 左侧背景
            ViewUtils.setBackground(
                    view,
                    theme.getSpinnerLeftBackground(view.getContext())
            );
        }
        else if ("spinnerRightBackground".equals(tag)) {
            // 右侧背景
            ViewUtils.setBackground(
                    view,
                    theme.getSpinnerRightBackground(view.getContext())
            );
        }
        else if ("effectItem".equals(tag)) {

        }
        else if ("effectItemChild".equals(tag)) {
            // Children of effect items switch between white and the theme base colour by state.
            // Images receive the list as a tint and text views as their text colour.
            int baseColor = theme.getBaseColor();
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(ColorStates.createStateColors(Color.WHITE, baseColor));
            } else if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStates.createStateColors(Color.WHITE, baseColor)
                );
            }
        }
        else if ("spinnerText".equals(tag)) {
            // Text views and images get onBase versus the spinner grey from getSpinnerTextColor.
            // Any other view gets a state background instead.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(
                        ColorStates.createTextColors(
                                theme.getOnBaseColor(),
                                getSpinnerTextColor(theme)
                        )
                );
            } else if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStates.createTextColors(
                                theme.getOnBaseColor(),
                                getSpinnerTextColor(theme)
                        )
                );
            }else{

                // Enabled state: onBase with its alpha set to 64 of 255. Disabled state: opaque
                // mid grey. The helper puts the disabled entry first so it wins when the view is
                // disabled.
                Drawable stateDrawable = createStateColorDrawable(
                        ColorUtils.setAlphaComponent(theme.getOnBaseColor(), 64),
                        0xFF808080
                );

                // 设置给 Spinner 显示项
                ViewUtils.setBackground(view, stateDrawable);
            }
        }
        else if ("equalizerIcon".equals(tag)) {
            // Tints the image through a three-colour icon list built from onBase, base and spinner
            // grey; the state mapping is inside ColorStates.createIconColors.
            if(!(view instanceof ImageView)) return;
            ImageViewCompat.setImageTintList(
                    (ImageView) view,
                    ColorStates.createIconColors(
                            theme.getOnBaseColor(),
                            theme.getBaseColor(),
                            getSpinnerTextColor(theme)
                    )
            );
        }
        else if ("equalizerSeekBar".equals(tag)) {
            // The seek bar reads whatever colours it needs from the Theme object itself.
            if (view instanceof SeekBarEffect) {
                ((SeekBarEffect) view).setColorTheme(theme);
            }
        }
        else if ("circularSeekBar".equals(tag)) {
            if (view instanceof CircularSeekBar) {
                CircularSeekBar seekBar = (CircularSeekBar) view;
                // The unfilled track uses the status bar colour, and the filled progress arc uses
                // the base colour.
                seekBar.setProgressBackgroundColor(theme.getStatusBarColor());
                seekBar.setProgressColor(theme.getBaseColor());
            }
        }
        else if ("controlText".equals(tag)) {
            if(!(view instanceof TextView)) return;
            ((TextView) view).setTextColor(theme.getOnBaseColor());
        }
        else if ("controlBtn".equals(tag)) {
            if(!(view instanceof ImageView)) return;
            ImageViewCompat.setImageTintList(
                    (ImageView) view,
                    ColorStateList.valueOf(theme.getOnBaseColor())
            );
        }
        else if ("controlExtraText".equals(tag)) {
            if(!(view instanceof TextView)) return;
            ((TextView) view).setTextColor(theme.getOnBaseColor());
        }
        else if ("volumeIcon".equals(tag)) {
            if(!(view instanceof ImageView)) return;
            ImageViewCompat.setImageTintList(
                    (ImageView) view,
                    ColorStateList.valueOf(theme.getBaseColor())
            );
            // A translucent grey square background (radius 0). Light themes use a denser alpha of
            // 0xCC, dark themes a faint 0x33.
            int backgroundColor = theme.isLight()
                    ? 0xCCABABAB
                    : 0x33CCCCCC;
            Drawable drawable = DrawableUtil.createRoundedDrawable(0, backgroundColor);
            ViewUtils.setBackground(view, drawable);
        }
        else if ("volumeItem".equals(tag)) {
            // The background is set before the type check, so a non-TextView tagged volumeItem
            // still gets the tertiary drawable but no text colours.
            ViewUtils.setBackground(view, theme.getTertiaryDrawable(view.getContext()));
            if(!(view instanceof TextView)) return;
            TextView textView = (TextView) view;
            // ColorStateList takes the first state set that matches, so the selected entry must
            // come before the catch-all default or it would never be used.
            int[][] states = new int[][]{
                    ColorStates.stateSelected,  // 选中状态
                    ColorStates.stateDefault   // 默认状态（非选中）
            };
            int[] colors = new int[]{
                    theme.getActiveColor(),  // 选中颜色
                    theme.getOutlineColor()   // 默认颜色
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            textView.setTextColor(colorStateList);
        }
        else if ("playStateView".equals(tag)) {
            // The play indicator is drawn in the base colour.
            if(!(view instanceof PlayStateView)) return;
            ((PlayStateView) view).setColor(theme.getBaseColor());

        }
        else if ("itemTextDisableColor".equals(tag)) {
            // Multiplying by opaque white keeps every channel as it is; the add value of 1 raises
            // only the blue channel by one step.
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(new LightingColorFilter( 0xFFFFFFFF, 1));
            }
        }
        else if ("SelectItem".equals(tag) || "SelectItemBg".equals(tag)) {
            // Background: a fixed decimal colour constant on dark themes, or black at alpha 0x14
            // on light ones. The icon colour is white on dark themes and 60%-alpha black on light
            // ones.
            int selectItemBg = 352321535;
            if(theme.isLight()){
                selectItemBg = 0x14000000;
            }
            int selectItemIcon = Color.WHITE;
            if(theme.isLight()){
                selectItemIcon = 0x99000000;
            }
            // The two item-view classes are tested before ImageView, so an instance of either
            // never reaches the generic ImageView case even if it is one.
            if (view instanceof ShapeSelectItemView) {
                ShapeSelectItemView itemView = (ShapeSelectItemView) view;
                itemView.setShapeColors(
                        selectItemBg,
                        selectItemBg,
                        theme.getBaseColor(),
                        0,
                        0
                );
                // Text is onBase at alpha 128 (half) in one state and full onBase in the other,
                // switched by createStateColors.
                itemView.setTextColor(
                        ColorStates.createStateColors(
                                ColorUtils.setAlphaComponent(theme.getOnBaseColor(), 128),
                                theme.getOnBaseColor()
                        )
                );
                itemView.setStrokeColors(
                        selectItemIcon,
                        Color.WHITE
                );
            } else if (view instanceof ShapeTuneItemView) {
                ShapeTuneItemView itemView = (ShapeTuneItemView) view;
                // Puts an 8dp rounded square in the chosen background colour behind the icon,
                // which takes the icon colour.
                itemView.setIconBackground(createRoundRectDrawable(view.getContext(), selectItemBg, 8));
                itemView.setIconTint(selectItemIcon);
            } else if (view instanceof ImageView) {
                // 图标着色
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStateList.valueOf(selectItemIcon)
                );
                // 背景：纯色圆角
                ViewUtils.setBackground(view,
                        createRoundRectDrawable(view.getContext(), selectItemBg, 8));
            }else if (view instanceof RunModeItemView) {
                ((RunModeItemView) view).setTextColor(theme.getOnBaseColor());
            }
        }
        else if ("borderStyle".equals(tag)) {
            // Selected: a gradient of two identical 0x1A000000 stops with a 2dp base-colour
            // stroke. Otherwise: the plain rounded background. Both have 8dp corners.
            if(!(view instanceof ImageView)) return;
            int selectItemBg = 352321535;
            if(theme.isLight()){
                selectItemBg = 0x14000000;
            }
            int[] colors = {0x1A000000, 0x1A000000};
            Drawable drawable = createStateGradientDrawable(
                    view.getContext(),
                    selectItemBg,
                    colors,
                    theme.getBaseColor(),
                    8
            );
            ViewUtils.setBackground(view, drawable);
        }
        else if ("edgeChecked".equals(tag)) {
            // The checked colour is fixed translucent black on light themes and onBase on dark
            // ones. Unchecked uses 0x4D000000 on light and 0x60FFFFFF on dark.
            int checkColor;
            if(theme.isLight()){
                checkColor = 0x66000000;
            }else{
                checkColor = theme.getOnBaseColor();
            }
            if (view instanceof ImageView) {
                int defColor = 0x60FFFFFF;
                if(theme.isLight()){
                    defColor = 0x4D000000;
                }
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStates.createTextColors(
                                checkColor,
                                defColor
                        )
                );
            } else if (view instanceof AppCompatCheckBox) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
                // The third colour repeats the unchecked value used for images above, so
                // checkboxes and icons in edge screens match.
                ColorStateList csl = ColorStates.createCheckBoxColors(
                        checkColor,
                        theme.getBaseColor(),
                        theme.isLight() ? 0x4D000000: 0x60FFFFFF
                );
                CompoundButtonCompat.setButtonTintList(checkBox, csl);
                // The label follows onBase versus the secondary text colour through
                // createTintList.
                checkBox.setTextColor(ColorStates.createTintList(theme.getOnBaseColor(), theme.getSecondaryTextColor()));
            }
        }
        else if ("themeColor".equals(tag) || "edgeThemeColor".equals(tag)) {
            // PlayStateView is tested first, so a play view never falls into the ImageView or
            // TextView cases even if it is one.
            if (view instanceof PlayStateView) {
                ((PlayStateView) view).setColor(theme.getBaseColor());
            } else if(view instanceof ImageView){
                ((ImageView) view).setColorFilter(theme.getBaseColor());
            } else if(view instanceof TextView) {
                ((TextView) view).setTextColor(theme.getBaseColor());
            }
        }
        else if ("edgeBgTopCorners".equals(tag)) {
            // Uses 14dp corners. The radii array stores x,y pairs clockwise from top-left, so
            // filling indices 0 to 3 rounds only the two top corners and leaves the bottom square.
            int cornerRadiusPx = DensityUtils.dpToPx(view.getContext(), 14);
            // 上半部圆角，下半部直角
            float[] radii = new float[8];
            radii[0] = radii[1] = cornerRadiusPx; // 左上
            radii[2] = radii[3] = cornerRadiusPx; // 右上
            Drawable drawable = DrawableUtil.createCornerDrawable(radii, getBackgroundColor(theme));
            view.setBackground(drawable);
        }
        else if ("edgeBgBottomCorners".equals(tag)) {
            int cornerRadiusPx = DensityUtils.dpToPx(view.getContext(), 14);
            // 上半部直角，下半部圆角
            float[] radii = new float[8];
            // Indices 4 to 7 are the bottom-right and bottom-left pairs, so only the bottom
            // corners are rounded.
            radii[4] = radii[5] = cornerRadiusPx; // 右下
            radii[6] = radii[7] = cornerRadiusPx; // 左下
            Drawable drawable = DrawableUtil.createCornerDrawable(radii, getBackgroundColor(theme));
            view.setBackground(drawable);
        }
        else if ("edgeBgAllCorners".equals(tag)) {
            int cornerRadiusPx = DensityUtils.dpToPx(view.getContext(), 14);
            // 上半部和下半部都为圆角
            Drawable drawable = DrawableUtil.createRoundedDrawable(cornerRadiusPx, getBackgroundColor(theme));
            view.setBackground(drawable);
        } else if ("edgeBgNoCorner".equals(tag)) {
            // Dark themes get a fixed, almost transparent white. Light themes take the per-theme
            // colour from getBackgroundColor.
            int color;
            if(!theme.isLight()){
                color = 0x08FFFFFF;
            } else{
                color =getBackgroundColor(theme);
            }
            view.setBackgroundColor(color);
        }
        else if ("volumeDialogIcon".equals(tag)) {
            if (view instanceof ImageView) {
                // 1. 加载两个资源
                Drawable onDrawable = DrawableLoader.load(view.getContext(), DrawableIds.volumeDialogIconOn);
                Drawable offDrawable = DrawableLoader.load(view.getContext(), DrawableIds.volumeDialogIconOff);

                if (onDrawable != null && offDrawable != null) {
                    StateListDrawable stateListDrawable = new StateListDrawable();

                    // 2. 对两个资源分别着色（使用同一份颜色）
                    onDrawable.setTint(getTitleColor(view.getContext()));
                    // Both states get the same title colour, so only the drawable shapes tell
                    // selected and unselected apart.
                    offDrawable.setTint(getTitleColor(view.getContext()));

                    // 3. 设置状态
                    stateListDrawable.addState(ColorStates.stateSelected, onDrawable);
                    stateListDrawable.addState(ColorStates.stateDefault, offDrawable);

                    // 4. 设置给 ImageView
                    ((ImageView) view).setImageDrawable(stateListDrawable);
                }
            }
            // The background is applied to any view carrying this tag, ImageView or not, in the
            // same translucent square style used for volumeIcon.
            int backgroundColor = theme.isLight()
                    ? 0xCCABABAB
                    : 0x33CCCCCC;
            Drawable drawable = DrawableUtil.createRoundedDrawable(0, backgroundColor);
            ViewUtils.setBackground(view, drawable);
        }
        else if ("boostDialogIcon".equals(tag)) {
            // Same scheme as volumeDialogIcon, using the boost on and off drawables.
            if (view instanceof ImageView) {
                // 1. 加载两个资源
                Drawable onDrawable = DrawableLoader.load(view.getContext(), DrawableIds.boostDialogIconOn);
                Drawable offDrawable = DrawableLoader.load(view.getContext(), DrawableIds.boostDialogIconOff);

                if (onDrawable != null && offDrawable != null) {
                    StateListDrawable stateListDrawable = new StateListDrawable();

                    // 2. 对两个资源分别着色（使用同一份颜色）
                    onDrawable.setTint(getTitleColor(view.getContext()));
                    offDrawable.setTint(getTitleColor(view.getContext()));

                    // 3. 设置状态
                    stateListDrawable.addState(ColorStates.stateSelected, onDrawable);
                    stateListDrawable.addState(ColorStates.stateDefault, offDrawable);

                    // 4. 设置给 ImageView
                    ((ImageView) view).setImageDrawable(stateListDrawable);
                }
            }
            int backgroundColor = theme.isLight()
                    ? 0xCCABABAB
                    : 0x33CCCCCC;
            Drawable drawable = DrawableUtil.createRoundedDrawable(0, backgroundColor);
            ViewUtils.setBackground(view, drawable);
        }
        else if ("edgeOrientationView".equals(tag)) {
            // State order is selected, disabled, then default, so a selected view shows onBase
            // even while it is disabled.
            if (view instanceof TextView) {
                TextView itemView = (TextView) view;
                int checked = theme.getOnBaseColor();
                int disable = theme.getSecondaryTextColor();
                int def = theme.isLight() ? 0x99000000 : 0x99FFFFFF;

                ColorStateList csl = new ColorStateList(
                        new int[][]{
                                ColorStates.stateSelected,
                                ColorStates.stateDisabled,
                                ColorStates.stateDefault
                        },
                        new int[]{checked, disable, def}
                );
                itemView.setTextColor(csl);
            } else if (view instanceof ImageView) {
                // ImageView：通过 tint 着色
                ImageView itemView = (ImageView) view;
                int checked = theme.getOnBaseColor();
                int disable = theme.getSecondaryTextColor();
                int def = theme.isLight() ? 0x99000000 : 0x99FFFFFF;

                ColorStateList csl = new ColorStateList(
                        new int[][]{
                                ColorStates.stateSelected,
                                ColorStates.stateDisabled,
                                ColorStates.stateDefault
                        },
                        new int[]{checked, disable, def}
                );
                ImageViewCompat.setImageTintList(itemView, csl);
            }else {
                // Views that are neither text nor image get a rounded state background: a faint
                // fill by default, and two identical 0x1A000000 stops with a base-colour stroke
                // when selected.
                int selectItemBg = 0x1AFFFFFF;
                if(theme.isLight()){
                    selectItemBg = 0x1A000000;
                }
                int[] colors = {0x1A000000, 0x1A000000};
                Drawable drawable = createStateGradientDrawable(
                        view.getContext(),
                        selectItemBg,
                        colors,
                        theme.getBaseColor(),
                        8
                );
                view.setBackground(drawable);
            }

        }
        else if ("edgeColorItem".equals(tag)) {
            // The selected state is a solid base-colour fill made from two identical stops.
            // Color.TRANSPARENT is 0, so createGradientRectDrawable adds no stroke. Corners are
            // 6dp.
            int selectItemBg = 352321535;
            if(theme.isLight()){
                selectItemBg = 0x14000000;
            }
            int[] colors = {theme.getBaseColor(), theme.getBaseColor()};
            view.setBackground(createStateGradientDrawable(
                    view.getContext(), selectItemBg, colors, Color.TRANSPARENT, 6
            ));
            if (view instanceof TextView) {
                TextView itemView = (TextView) view;
                // Selected text must contrast with the base-colour fill: white on light themes,
                // black on dark.
                int checked = theme.isLight() ? Color.WHITE : Color.BLACK;
                int disable = theme.getSecondaryTextColor();
                int def = theme.getOnBaseColor();

                ColorStateList csl = new ColorStateList(
                        new int[][]{ColorStates.stateSelected, ColorStates.stateDisabled, ColorStates.stateDefault},
                        new int[]{checked, disable, def}
                );
                itemView.setTextColor(csl);
            }
        }
        else if ("colorGroupItem".equals(tag)) {
            // Same as borderStyle except the stroke colour is Color.TRANSPARENT (0), so the
            // selected state has no outline.
            int selectItemBg = 352321535;
            if(theme.isLight()){
                selectItemBg = 0x14000000;
            }
            int[] colors = {0x1A000000, 0x1A000000};
            Drawable drawable = createStateGradientDrawable(
                    view.getContext(),
                    selectItemBg,
                    colors,
                    Color.TRANSPARENT,
                    8
            );
            view.setBackground(drawable);
        }
        else if ("holeRadioButton".equals(tag)) {
            int secondaryTextColor = theme.getSecondaryTextColor();
            if(view instanceof RadioButton){
                RadioButton itemView = (RadioButton) view;
                itemView.setTextColor(ColorStates.createTextColors(theme.getOnBaseColor(), secondaryTextColor));

                // The radio circle is base colour when checked, secondary text colour when
                // disabled, and base colour at alpha 128 otherwise.
                ColorStateList buttonTint = new ColorStateList(
                        new int[][]{
                                ColorStates.stateChecked,
                                ColorStates.stateDisabled,
                                ColorStates.stateDefault
                        },
                        new int[]{
                                theme.getBaseColor(),                       // 选中
                                theme.getSecondaryTextColor(),             // 禁用
                                ColorUtils.setAlphaComponent(theme.getBaseColor(), 128)
                        }
                );
                CompoundButtonCompat.setButtonTintList(itemView, buttonTint);
            }

        }
        else if ("tabLayout".equals(tag) || "tabLayout2".equals(tag)) {
            // Unselected tabs use onBase text, while the selected tab and the indicator use the
            // base colour.
            if(view instanceof TabLayout){
                TabLayout tabLayout = (TabLayout) view;
                // 设置 Tab 文字颜色（选中 + 未选中）
                tabLayout.setTabTextColors(
                        theme.getOnBaseColor(),    // 未选中
                        theme.getBaseColor()      // 选中：主题底色
                );
                // 设置选中指示器颜色
                tabLayout.setSelectedTabIndicatorColor(theme.getBaseColor());
            }
            // Only the tabLayout2 variant also gets a background, and it is applied whatever the
            // view type.
            if("tabLayout2".equals(tag)){
                int backgroundColor = getBackgroundColor(theme);
                view.setBackgroundColor(backgroundColor);
            }
        }
        else if ("lightingToolbar".equals(tag)) {
            if (view instanceof Toolbar) {
                // 背景色
                view.setBackgroundColor(getBackgroundColor(theme));

                Toolbar toolbar = (Toolbar) view;

                // 标题文本颜色
                toolbar.setTitleTextColor(theme.getOnBaseColor());

                // 图标着色
                Drawable navigationIcon = toolbar.getNavigationIcon();
                if (navigationIcon != null) {
                    // Unlike the "toolbar" branch, the tint is set on the navigation icon
                    // directly, without DrawableCompat.wrap.
                    DrawableCompat.setTintList(
                            navigationIcon,
                            ColorStateList.valueOf(theme.getOnBaseColor())
                    );
                    toolbar.setNavigationIcon(navigationIcon);
                }
            }
        }
        else if ("dialogBackground".equals(tag)) {
            // getDialogBackground chooses the dark or light dialog drawable from isDarkTheme.
            Drawable drawable = getDialogBackground(view.getContext());
            view.setBackground(drawable);
        }
        else if ("dialogTitleColor".equals(tag)) {
            // Text views get the title colour as text colour; images get it as a single-colour
            // tint.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getTitleColor(view.getContext()));
            } else if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStateList.valueOf(getTitleColor(view.getContext())));
            }
        }
        else if ("dialogNegativeText".equals(tag)) {
            // Text is 0x80-alpha white by default and 0x80-alpha black when isDarkTheme is true.
            // createColorList pairs it with 0x60CCCCCC for the other state.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int textColor = 0x80FFFFFF;
                if(isDarkTheme()){
                    textColor = 0x80000000;
                }
                textView.setTextColor(ColorStates.createColorList(textColor, 0x60CCCCCC));
            }
        }
        else if ("dialogMsgColor".equals(tag)) {
            // An EditText is also a TextView, so it passes both checks and has the same colour set
            // twice.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getTextColor(view.getContext()));
            }
            if (view instanceof EditText) {
                ((EditText) view).setTextColor(getTextColor(view.getContext()));
            }
        }
        else if ("dialogButtonSelector".equals(tag)) {
            // SRC_IN keeps the image's alpha and replaces its colour with the title colour.
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getTitleColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            }
        }
        else if ("dialogButtonColor".equals(tag)) {
            // Same filter as dialogButtonSelector; the two tags produce identical results.
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getTitleColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            }
        }
        else if ("customToastBg".equals(tag)) {
            // 背景
            int radiusPx = DensityUtils.dpToPx(view.getContext(), 10);
            // Uses a 10dp rounded base-colour fill, with text in white on light themes and black
            // on dark ones so it contrasts with the fill.
            view.setBackground(DrawableUtil.createRoundedDrawable(radiusPx, theme.getBaseColor()));

            // 如果是 TextView，顺便处理文字颜色
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(theme.isLight() ? Color.WHITE : Color.BLACK);
            }
        }
        else if ("dialogCheckBox".equals(tag)) {
            if (view instanceof AppCompatCheckBox) {
                // 1. 加载选中底图、选中标记图和未选中图
                Drawable fillDrawable = DrawableLoader.load(view.getContext(), DrawableIds.dialogCheckBoxFill);
                Drawable markDrawable = DrawableLoader.load(view.getContext(), DrawableIds.dialogCheckBoxMark);
                Drawable normalDrawable = DrawableLoader.load(view.getContext(), DrawableIds.dialogCheckBoxNormal);

                // The checkbox drawable is replaced only when all three resources load; otherwise
                // the existing button stays.
                if (fillDrawable != null && markDrawable != null && normalDrawable != null) {
                    // 2. 着色
                    fillDrawable.setTint(theme.getBaseColor());

                    // The checked look is the base-tinted fill with the untinted mark drawn on
                    // top, since LayerDrawable draws its layers in array order.
                    LayerDrawable checkedLayers = new LayerDrawable(
                            new Drawable[]{fillDrawable, markDrawable}
                    );

                    // Unchecked uses the body text colour. The checked entry is added first so it
                    // wins over the catch-all default.
                    normalDrawable.setTint(getTextColor(view.getContext()));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(ColorStates.stateChecked, checkedLayers);
                    stateListDrawable.addState(ColorStates.stateDefault, normalDrawable);

                    // 4. 设置给 CheckBox
                    ((AppCompatCheckBox) view).setButtonDrawable(stateListDrawable);
                }
            }
        }
        else if ("dialogEditText".equals(tag)) {
            // Title-coloured text with a dark or light background resource from
            // getEditTextBackgroundRes.
            if(!(view instanceof EditText)) return;
            ((EditText) view).setTextColor(getTitleColor(view.getContext()));
            int backgroundRes = getEditTextBackgroundRes();
            view.setBackgroundResource(backgroundRes);
        }
        else if ("settingDivider".equals(tag)) {
            // A hairline colour: faint white on dark themes, faint black on light ones.
            int color;
            if(!theme.isLight()){
                color = 0x0DFFFFFF;
            } else{
                color = 0x08000000;
            }
            view.setBackgroundColor(color);
        }
        else if ("themeColorView".equals(tag)) {
            // A view that is both a TextView and an ImageView would receive both settings, because
            // these checks are not chained with else.
            if(view instanceof TextView){
                ((TextView)view).setTextColor(
                        ColorStates.createStateColors(
                                getTitleColor(view.getContext()),
                                theme.getBaseColor()
                        )
                );
            }
            if(view instanceof ImageView){
                ImageViewCompat.setImageTintList(
                        (ImageView) view,
                        ColorStates.createStateColors(
                                getTitleColor(view.getContext()),
                                theme.getBaseColor()
                        )
                );
            }
        }
        else if ("commonDialogNegative".equals(tag)) {
            // Uses a fixed decimal colour constant by default and 0x99000000 when isDarkTheme is
            // true.
            if(view instanceof TextView){
                int titleColor = -1711276033;
                if(isDarkTheme()){
                    titleColor = 0x99000000;
                }
                ((TextView)view).setTextColor(
                        titleColor
                );
            }
            // getInstance() returns this same singleton here, and buttonCornerRadius is the
            // quarter-of-base value computed in the constructor.
            Drawable drawable = getInstance().createStateFillDrawable(theme.isLight(), buttonCornerRadius);
            ViewUtils.setBackground(view, drawable);
        }
        else if ("commonDialogNegative2".equals(tag)) {
            // Text colour only; unlike commonDialogNegative, this variant leaves the background
            // untouched.
            if(view instanceof TextView){
                int titleColor = -2130706433;
                if(isDarkTheme()){
                    titleColor = 0x80000000;
                }
                ((TextView)view).setTextColor(
                        titleColor
                );
            }
        }
        else if ("commonDialogNeutral".equals(tag)) {
            // Title-coloured text on the same pressed-aware fill as the negative button.
            if(view instanceof TextView){
                ((TextView)view).setTextColor(
                        getTitleColor(view.getContext())
                );
            }
            Drawable drawable = getInstance().createStateFillDrawable(theme.isLight(), buttonCornerRadius);
            ViewUtils.setBackground(view, drawable);
        }
        else if ("commonDialogPositive".equals(tag)) {
            // White bold text; passing a null typeface applies Typeface.BOLD to the default
            // family.
            if(view instanceof TextView){
                TextView itemView = (TextView) view;
                itemView.setTextColor(Color.WHITE);
                itemView.setTypeface(null, Typeface.BOLD);
            }
            // The accent comes from the current theme's primary colour, not from the theme passed
            // to this method.
            Drawable drawable = getInstance().createAccentStateDrawable(buttonCornerRadius);
            ViewUtils.setBackground(view, drawable);

        }
        else if ("commonDialogPositiveCover".equals(tag)) {

        }
        else {
            // 其他自定义样式交给回调处理
            if (styler != null) {
                // Only tags that match no branch reach the styler. Empty branches such as
                // effectItem still consume their tag, so the styler never sees them. With a null
                // styler, unmatched tags are ignored.
                styler.applyCustom(theme, tag, view);
            }
        }
    }

    /**
     * Disabled views show disabledColor, enabled views show enabledColor. setState picks the enabled
     * look before the drawable is attached.
     */
    private static Drawable createStateColorDrawable(int enabledColor, int disabledColor) {

        // StateListDrawable uses the first entry whose states match, so the disabled entry has to
        // come before the enabled one.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(ColorStates.stateDisabled, new ColorDrawable(disabledColor));
        drawable.addState(ColorStates.stateEnabled, new ColorDrawable(enabledColor));

        // Without an explicit state before attachment, the drawable would show no matching entry
        // until the view first updates its drawable state.
        drawable.setState(ColorStates.stateEnabled);


        return drawable;
    }


    // 矩形 + 圆角
    private static Drawable createRoundRectDrawable(Context ctx, int color, int radiusDp) {
        // The orientation has no visible effect with a single solid colour.
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TL_BR);
        gd.setColor(color);
        gd.setCornerRadius(DensityUtils.dpToPx(ctx, radiusDp));
        return gd;
    }

    // 带渐变色的圆角（可选描边）
    private static Drawable createGradientRectDrawable(Context ctx,
                                                        int[] gradientColors,
                                                        int strokeColor,
                                                        int radiusDp) {
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TL_BR);
        gd.setColors(gradientColors);
        // The 2dp stroke is added only when the colour is nonzero, so Color.TRANSPARENT (0) means
        // no outline.
        if (strokeColor != 0) {
            gd.setStroke(DensityUtils.dpToPx(ctx, 2), strokeColor);
        }
        gd.setCornerRadius(DensityUtils.dpToPx(ctx, radiusDp));
        return gd;
    }

    // 状态背景：选中时为渐变圆角（可选描边），默认为纯色圆角
    public static Drawable createStateGradientDrawable(Context ctx,
                                                       int defaultColor,
                                                       int[] colors,
                                                       int strokeColor,
                                                       int cornerRadiusDp) {
        // The selected entry comes first so it wins. The default entry matches every other state,
        // and setState picks it until the view pushes its own state.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(ColorStates.stateSelected, createGradientRectDrawable(ctx, colors, strokeColor, cornerRadiusDp));
        sld.addState(ColorStates.stateDefault, createRoundRectDrawable(ctx, defaultColor, cornerRadiusDp));
        sld.setState(ColorStates.stateDefault);
        return sld;
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking after creation, and the
     * second check stops two threads from both constructing.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Masks the night bit out of uiMode. For example, a uiMode of 0x21 ANDed with
     * UI_MODE_NIGHT_YES (0x20) gives 0x20, so the result is true if DeviceUtil also reports
     * support.
     */
    public static boolean isNightMode(Configuration configuration) {
        return DeviceUtil.supportsNightMode()
                && (configuration.uiMode & Configuration.UI_MODE_NIGHT_YES)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Duplicates are ignored, so registering the same listener twice still gives only one
     * callback.
     */
    public void addListener(ThemeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The order is: set the theme in memory, persist its id, notify listeners, then refresh the
     * floating ball. Listeners therefore already see the new theme from getCurrentTheme.
     */
    public void setThemeName(String themeName) {
        this.theme = Theme.fromId(themeName);
        AppPreferences.getInstance().setTheme(themeName);
        notifyThemeChanged();
        FloatingBallDisplay.getInstance().onResume();
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(ThemeListener listener) {
        listeners.remove(listener);
    }

    /**
     * No custom styler is passed, so tags without a built-in branch are left unstyled.
     */
    public void applyTheme(View rootView) {
        applyRecursive(rootView, getCurrentTheme(), null);
    }

    /**
     * 递归遍历视图并应用主题
     */
    public void applyRecursive(View view, Theme theme, CustomViewStyler styler) {
        // A null view is tolerated so that callers can pass an optional root.
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        // 如果 tag 是 "ignore"，跳过该视图及其子视图
        if ("ignore".equals(tag)) {
            // An "ignore" tag skips the view and its whole subtree, so nested tagged views under
            // it stay unstyled.
            return;
        }
        // Untagged views are not styled themselves, but their children are still visited.
        if (tag != null) {
            applyViewStyle(view, theme, styler, tag);
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Pre-order walk: a parent is styled before its children. Child views are read live by
            // index, so the group must not change while it is walked.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyRecursive(viewGroup.getChildAt(i), theme, styler);
            }
        }
    }


    /**
     * Like applyTheme, but tags with no built-in branch go to the given styler.
     */
    public void applyWithCallback(View rootView, CustomViewStyler styler) {
        applyRecursive(rootView, getCurrentTheme(), styler);
    }


    /**
     * When isDarkTheme is true the gradient is white to white (flat); otherwise it runs from one
     * dark grey at the top to a darker grey at the bottom.
     */
    public Drawable createPanelBackground(Context context) {
        // 渐变颜色（可根据主题动态调整）
        int startColor = isDarkTheme() ? Color.WHITE : 0xFF3D3D46;
        int endColor = isDarkTheme() ? Color.WHITE : 0xFF2B2D31;

        int[] colors = new int[]{startColor, endColor};

        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,  // 渐变方向：上到下
                colors
        );

        // 上半圆角
        int radius = DensityUtils.dpToPx(context, 22);
        // Four x,y pairs: top-left and top-right get 22dp, and the bottom corners stay square.
        drawable.setCornerRadii(new float[]{
                radius, radius, radius, radius, // 左上、右上
                0f, 0f, 0f, 0f                       // 右下、左下
        });

        return drawable;
    }

    /**
     * Pressed uses a fixed opaque dark grey. The default fill is faint black on light themes and
     * faint white on dark ones. Pressed is listed first so it takes priority.
     */
    public Drawable createStateFillDrawable(boolean isLight, int radius) {
        StateListDrawable sld = new StateListDrawable();
        // 按下
        sld.addState(ColorStates.statePressed,
                DrawableUtil.createRoundedDrawable(radius, 0xFF414347));
        // 未按下
        sld.addState(ColorStates.stateDefault,
                DrawableUtil.createRoundedDrawable(radius, isLight ? 0x0E000000 : 0x26FFFFFF));
        return sld;
    }

    public Drawable createAccentStateDrawable(int radius) {
        // The pressed colour is the accent with its alpha set to 200 of 255, slightly see-through.
        int accent = ThemeManager.getInstance().getCurrentTheme().getPrimaryColor();
        int accentPressed = ColorUtils.setAlphaComponent(accent, 200);
        StateListDrawable sld = new StateListDrawable();
        sld.addState(ColorStates.statePressed,
                DrawableUtil.createRoundedDrawable(radius, accentPressed));
        sld.addState(ColorStates.stateDefault,
                DrawableUtil.createRoundedDrawable(radius, accent));
        return sld;
    }


    /**
     * Receives every tag that applyViewStyle has no branch for, together with the theme and the
     * view.
     */
    public interface CustomViewStyler {
        void applyCustom(Theme theme, Object tag, View view);
    }


    /**
     * Chooses the dialog background resource from isDarkTheme.
     */
    public int getDialogBackgroundRes() {
        return isDarkTheme() ? DrawableIds.dialogBackgroundDark : DrawableIds.dialogBackgroundLight;
    }
    /**
     * A null context yields a fully transparent ColorDrawable instead of a loaded resource.
     */
    public Drawable getDialogBackground(Context context) {
        if(context != null){
            return DrawableLoader.load(context, getDialogBackgroundRes());
        }
        return new ColorDrawable(0);
    }
    /**
     * A null context gives opaque black; otherwise the colour resource is chosen by isDarkTheme.
     */
    public int getTextColor(Context context) {
        return context == null ? 0xFF000000 : context.getResources().getColor(isDarkTheme() ? ColorIds.dialogTextDark : ColorIds.dialogTextLight);
    }
    /**
     * Same null handling as getTextColor, using the dialog title colour resources.
     */
    public int getTitleColor(Context context) {
        return context == null ? 0xFF000000 : context.getResources().getColor(isDarkTheme() ? ColorIds.dialogTitleDark : ColorIds.dialogTitleLight);
    }
    /**
     * May be called before any listener runs; it always reflects the latest setThemeName.
     */
    public Theme getCurrentTheme() {
        return theme;
    }
    /**
     * A fixed opaque grey that does not depend on the theme.
     */
    public int getFallbackColor() {
        return 0xFF818394;
    }
    /**
     * For example, "theme_03" gives opaque 0xFFF4F4F4, "theme_07" gives the same grey at alpha
     * 0x1A, and every other id gives 0x08FFFFFF.
     */
    public int getBackgroundColor(Theme theme) {
        return "theme_03".equals(theme.getId())?0xFFF4F4F4:("theme_07".equals(theme.getId())?0x1AF4F4F4:0x08FFFFFF);
    }
    /**
     * Chooses the edit text background resource from isDarkTheme.
     */
    public int getEditTextBackgroundRes() {
        return isDarkTheme()?DrawableIds.editTextBackgroundDark:DrawableIds.editTextBackgroundLight;
    }
    /**
     * The theme with id "theme_06" gets 0xFF4C555C; every other theme gets mid grey 0xFF808080.
     */
    public int getSpinnerTextColor(Theme theme) {
        return "theme_06".equals(theme.getId())? 0xFF4C555C : 0xFF808080;
    }



    /**
     * Uses a 6dp corner radius, with a white fill when isDarkTheme is true and a dark grey fill
     * otherwise.
     */
    public Drawable createRoundedBackground(Context context) {
        float radius = 6f;
        return DrawableUtil.createRoundedDrawable(
                DensityUtils.dpToPx(context, radius), getInstance().isDarkTheme()? 0xFFFFFFFF : 0xFF292B2D
        );
    }

    /**
     * Called by notifyThemeChanged on the main thread with the theme that is current at delivery
     * time.
     */
    public interface ThemeListener {
        void onThemeChanged(Theme newTheme);
    }

    /**
     * Returns the current theme's isLight() value unchanged; every isDarkTheme branch in this
     * class follows that flag.
     */
    public boolean isDarkTheme() {
        return getCurrentTheme().isLight();
    }

    public void notifyThemeChanged() {
        // Runs listeners only on the main thread, so they can touch views directly.
        if (BackgroundExecutor.isMainThread()) {
            for (ThemeListener listener : listeners) {
                if (listener != null) {
                    listener.onThemeChanged(theme);
                }
            }
        } else {
            // Called off the main thread, it reposts itself to the main handler; the theme passed
            // to listeners is then read when the posted call runs.
            ThreadUtil.getMainHandler().post(this::notifyThemeChanged);
        }
    }

    /**
     * Stores whether the configuration is in night mode, applying the same device-support check as
     * isNightMode.
     */
    public void updateNightMode(Configuration configuration) {
        nightMode = isNightMode(configuration);
    }
}

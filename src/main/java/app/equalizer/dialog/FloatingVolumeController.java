/*
 * Runs a floating overlay panel that shows and changes the volume boost through a seek bar, a row
 * of presets, step buttons and shortcuts to the equalizer and theme screens. The constructor
 * builds the dialog and binds all views once, reading the current volume and boost from
 * EffectManager; showAt and dismissIfShowing then show and hide that same dialog. Each user change
 * goes to EffectManager (setBoost or setVolume, then applyEffects) and is mirrored to the floating
 * ball text. syncVolume takes a source code so that it skips the widget that made the change.
 * Reaching the top preset or the seek bar end can hand off to the equalizer screen after a short
 * delay.
 */
package app.equalizer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.ThemeActivity;
import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.view.EqualizerSingleGroup;
import com.zenlelor.library.view.HorizontalSeekBar;

import app.core.AppPreferences;
import app.floatingball.FloatingBallDisplay;
import app.floatingball.IndexUtils;
import app.floatingball.VibrationHelper;
import app.ids.AppResourceIds;
import app.ids.DimenIds;
import app.ids.ExtraResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import effect.EffectManager;
import task.DelayedTaskScheduler;
import util.AppContext;
import util.ClickThrottle;
import util.DensityUtils;
import util.DeviceUtil;
import util.DrawableUtil;
import util.IntentUtils;
import util.SystemUiUtils;
import util.ViewUtils;

import java.util.Locale;

/**
 * 悬浮音量控制器
 */
public class FloatingVolumeController implements View.OnClickListener, 
        EqualizerSingleGroup.OnSingleSelectListener, HorizontalSeekBar.OnSeekBarChangeListener {

    /**
     * Task tag for the delayed hand-off to the max-volume screen.
     */
    private static final String TAG_SHOW_MAX_VOLUME_DIALOG = "showMaxVolumeDialog";

    private final Context context;
    /**
     * Notified from VolumeDialog.dismiss, and only when the dialog was showing.
     */
    private final DismissListener dismissListener;

    private VolumeDialog dialog;
    private View rootView;

    /**
     * These sizes are static and shared. Each constructor replaces the dp defaults with dimension
     * resources, and showAt applies them to the window, so the last constructed controller sets
     * the size for every instance.
     */
    public static int dialogWidth = DensityUtils.dpToPx(AppContext.getInstance().getContext(), 328.0f);
    public static int dialogHeight = DensityUtils.dpToPx(AppContext.getInstance().getContext(), 340.0f);

    private HorizontalSeekBar volumeSeekBar;
    private EqualizerSingleGroup presetGroup;

    private TextView percentText;
    private TextView titleText;
    private TextView labelText;

    /**
     * Seek bar position as a fraction of its max at the start of a drag. It is sent with the
     * max-volume intent when the drag ends at the maximum.
     */
    private float boostRatio;
    private TextView equalizerButton;
    private TextView themeButton;

    // 自定义视图样式处理器
    private final ThemeManager.CustomViewStyler viewStyler = new ThemeManager.CustomViewStyler() {

        // Handles the three style tags of the floating layout. floatingDialogBg gets a 20dp
        // rounded backdrop, floatingFuncBtn gets the text color and icon background, and
        // floatingIcon gets a tint and a square background in one of two fixed colors chosen by
        // isLight.
        @Override
        public void applyCustom(Theme theme, Object tag, View view) {
            if ("floatingDialogBg".equals(tag)) {
                // 悬浮音量弹窗背景
                ViewUtils.setBackground(view, DrawableUtil.createRoundedDrawable(
                        DensityUtils.dpToPx(context, 20), theme.getBackdropColor()));
            } else if ("floatingFuncBtn".equals(tag)) {
                // 功能按钮（均衡器、主题）
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(theme.getOnBaseColor());
                }
                view.setBackgroundResource(theme.getIconResId());
            }

            // This is a separate if rather than another else-if, but the tags differ, so at most
            // one branch runs for a view.
            if ("floatingIcon".equals(tag)) {
                // 悬浮图标
                if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(theme.getOnBaseColor(), PorterDuff.Mode.SRC_IN);
                }
                // A corner radius of 0 gives a plain rectangle.
                int color = theme.isLight() ? 0xCCABABAB : 0x33CCCCCC;
                ViewUtils.setBackground(view, DrawableUtil.createRoundedDrawable(0, color));
            }
        }
    };

    /**
     * 弹窗显示器
     */
    private class VolumeDialog extends Dialog {

        public VolumeDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * The listener is called only while the dialog is showing, so a second dismiss on a hidden
         * dialog does not notify twice; super.dismiss runs either way.
         */
        @Override
        public void dismiss() {
            if (this.isShowing()) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
            super.dismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Overwrites the shared static sizes from resources and builds the dialog at once, so views
     * and state exist before any other method runs.
     */
    public FloatingVolumeController(Context context, DismissListener listener) {
        this.context = context;
        this.dismissListener = listener;
        dialogWidth = context.getResources().getDimensionPixelSize(DimenIds.floatingDialogWidth);
        dialogHeight = context.getResources().getDimensionPixelSize(DimenIds.floatingDialogHeight);
        setupDialog(context);
    }

    /**
     * Adds the system UI flag set when the current activity is a full-screen BaseActivity, and
     * removes the same flags otherwise.
     */
    private void applyStatusBarStyle(Window window) {
        if (window == null) return;
        boolean hideNavigation = false;
        // In the background the current activity is not consulted, so the flags are always
        // removed.
        if (!EffectManager.isInBackground()) {
            Activity currentActivity = AppContext.getInstance().getCurrentActivity();
            if (currentActivity instanceof BaseActivity) {
                hideNavigation = ((BaseActivity) currentActivity).isFullScreen();
            }
        }
        View decorView = window.getDecorView();
        int visibility = hideNavigation
                ? SystemUiUtils.addFlags(decorView.getSystemUiVisibility(), 4610)
                : SystemUiUtils.removeFlags(decorView.getSystemUiVisibility(), 4610);
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * 检查弹窗是否正在显示
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View createContentView() {
        rootView = View.inflate(context, LayoutIds.floatingVolume, null);
        bindViews();
        return rootView;
    }

    private void setupDialog(Context context) {
        dialog = new VolumeDialog(context, ExtraResourceIds.floatingDialogTheme);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.3f);
            // Oreo and later need TYPE_APPLICATION_OVERLAY for windows over other apps, and older
            // releases use TYPE_SYSTEM_ALERT. Either type needs the overlay permission.
            window.setType(DeviceUtil.isOreoOrLater() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // A transparent window background leaves only the layout's own rounded backdrop
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // createContentView sets rootView and binds the views, so every view field is non-null
        // after construction.
        dialog.setContentView(createContentView());
    }

    /**
     * 判断根视图是否可见
     */
    public boolean isRootVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * 刷新布局方向与文字
     */
    public void refreshLabels() {
        // Each field is null-checked, so this can be called at any time.
        if (rootView != null) {

            rootView.setLayoutDirection(IntentUtils.isRtl(context) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
        if (volumeSeekBar != null) {
            volumeSeekBar.setRTL(IntentUtils.isRtl(context));
        }
        if (this.titleText != null) {
            this.titleText.setText(AppResourceIds.floatingTitleText);
        }
        if (this.equalizerButton != null) {
            this.equalizerButton.setText(AppResourceIds.equalizerText);
        }

        if (this.themeButton != null) {
            this.themeButton.setText(AppResourceIds.themeText);
        }
        if (this.labelText != null) {
            this.labelText.setText(AppResourceIds.volumeLabelText);
        }

        if (this.presetGroup != null) {
            int childCount = presetGroup.getChildCount();
            // Children 0 and 7 are the lowest and highest presets. Index 7 matches the max index
            // in onPresetIntercept, and the label is set only when there are at least eight
            // children.
            if (childCount > 0 && presetGroup.getChildAt(0) instanceof TextView) {
                ((TextView) presetGroup.getChildAt(0)).setText(AppResourceIds.minPresetText);
            }

            if (childCount > 7 && presetGroup.getChildAt(7) instanceof TextView) {
                ((TextView) presetGroup.getChildAt(7)).setText(AppResourceIds.maxPresetText);
            }
        }
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Each id must exist in the floating layout, because the results that are used at once are
        // not null-checked.
        titleText = rootView.findViewById(ViewIds.floatingTitle);
        equalizerButton = rootView.findViewById(ViewIds.floatingEqualizer);
        equalizerButton.setOnClickListener(this);

        themeButton = rootView.findViewById(ViewIds.floatingTheme);
        themeButton.setOnClickListener(this);

        rootView.findViewById(ViewIds.floatingClose).setOnClickListener(this);

        rootView.findViewById(ViewIds.floatingVolumeDown).setOnClickListener(this);
        rootView.findViewById(ViewIds.floatingVolumeUp).setOnClickListener(this);

        labelText = rootView.findViewById(ViewIds.floatingVolumeLabel);
        percentText = rootView.findViewById(ViewIds.floatingVolumePercent);

        volumeSeekBar = rootView.findViewById(ViewIds.floatingSeekBar);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        presetGroup = rootView.findViewById(ViewIds.floatingSingleGroup);
        presetGroup.setOnSingleSelectListener(this);

        // Source 0 matches none of the skip cases in syncVolume, so the percent text, the preset
        // and the seek bar all take the current values.
        syncVolume(EffectManager.getInstance().getVolume(), EffectManager.getInstance().getBoost(), 0);
        applyStyle();
    }

    /**
     * 应用样式
     */
    public void applyStyle() {
        // Themes the tagged views through viewStyler, then restyles the seek bar and the preset
        // group, which take the theme object directly.
        ThemeManager.getInstance().applyWithCallback(rootView, viewStyler);

        volumeSeekBar.setStyleType(ThemeManager.getInstance().getCurrentTheme());
        presetGroup.setStyleType(ThemeManager.getInstance().getCurrentTheme());
    }

    /**
     * Example: volumeAmp 0.35 with a max of 100 gives the text " 35%" and progress 35. Unlike
     * syncVolume, this leaves the preset selection alone and also updates the floating ball.
     */
    private void updateVolume(float volume, float volumeAmp) {
        percentText.setText(" " + (int) (volumeAmp * 100) + "%");
        volumeSeekBar.setProgress((int) (volumeSeekBar.getMax() * volumeAmp));
        FloatingBallDisplay.getInstance().updatePercentText(volume, volumeAmp);
    }

    /**
     * 同步音量显示
     */
    public void syncVolume(float volume, float volumeAmp, int source) {
        // 21 and 22 are the sources this class passes to setBoost for seek bar drags and step
        // buttons, and those paths set the percent text themselves.
        if (source != 21 && source != 22) {
            percentText.setText(" " + (int) (volumeAmp * 100) + "%");
        }
        // 20 is the source that applyPreset passes, where the user has already picked the preset.
        if (source != 20) {
            int selectIndex = IndexUtils.getIndex(volume, volumeAmp, IndexUtils.presets);
            presetGroup.setSelectIndex(selectIndex);
        }
        // The seek bar moves only for other sources. A drag (21) already placed it, and buttons
        // (22) and presets (20) set it directly; source 4 is skipped as well.
        if (source != 4 && source != 21 && source != 22 && source != 20) {
            volumeSeekBar.setProgress((int) (volumeAmp * volumeSeekBar.getMax()));
        }
    }

    /**
     * FLAG_NOT_FOCUSABLE is set with itself as the mask, so the other window flags stay unchanged.
     */
    private void setFocusable(Window window, boolean focusable) {
        if (window == null) return;
        if (focusable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * 显示弹窗
     */
    public final void showAt(int y) {
        try {
            if (dialog != null) {
                // The window is shown non-focusable and gets its system UI flags, and only then is
                // made focusable so that it can receive key events such as back. The layout
                // parameters are set after show, placing the panel at the top center, y pixels
                // down, with the shared size.
                setFocusable(dialog.getWindow(), false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    applyStatusBarStyle(window);
                    setFocusable(window, true);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    params.height = dialogHeight;
                    params.width = dialogWidth;
                    params.y = y;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            // Any exception from showing or layout is printed and swallowed, so the caller gets no
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * 隐藏弹窗
     */
    public final void dismissIfShowing() {
        try {
            // Checking isDialogShowing first means a hidden dialog is not dismissed again.
            if (isDialogShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置面板可见性
     */
    public void setPanelVisibility(int visibility, int paddingTop) {
        // Hiding drops the dim to 0 but keeps the window. Only a visible panel moves to
        // paddingTop. Example: VISIBLE with 120 sets dim 0.3 and y 120, while GONE keeps the last
        // y.
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (visibility == View.VISIBLE) {
                params.dimAmount = 0.3f;
                params.y = paddingTop;
            } else {
                params.dimAmount = 0f;
            }
            dialog.getWindow().setAttributes(params);
        }
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View view) {
        // ClickThrottle gates repeated taps, and a blocked tap does nothing at all.
        if (!ClickThrottle.isAllowed(300)) {
            return;
        }
        int id = view.getId();

        // Close, equalizer and theme fall through to the dismiss at the end. Step buttons and
        // unknown ids return early and keep the panel open.
        if (id == ViewIds.floatingClose) {
            // 关闭按钮：只关闭弹窗
        } else if (id == ViewIds.floatingEqualizer) {
            // 均衡器按钮
            Intent intent = new Intent(context, EqualizerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_OPEN_EQUALIZER_TAB", true);
            context.startActivity(intent);

        } else if (id == ViewIds.floatingTheme) {
            // 主题按钮
            Activity currentActivity = AppContext.getInstance().getCurrentActivity();
            // ThemeActivity is not started again if it is already the current running activity;
            // the panel is dismissed either way.
            if (!(currentActivity instanceof ThemeActivity &&
                    ((ThemeActivity) currentActivity).isRunning())) {
                Intent intent = new Intent(context, ThemeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } else if (id == ViewIds.floatingVolumeDown) {
            // 减少音量按钮
            float boost = EffectManager.getInstance().getBoost();
            // Steps down by 0.15 and clamps at 0, and a nonzero result is rounded to two decimals
            // through a string. Example: 0.5 gives 0.35, and 0.1 gives -0.05, which is clamped to
            // 0. At 0 nothing changes.
            if (boost > 0) {
                boost -= 0.15f;
                if (boost < 0) boost = 0f;
                if (boost != 0f) {
                    // Locale.ROOT keeps a dot as the decimal separator, so parseFloat can read the
                    // string back.
                    String boostStr = String.format(Locale.ROOT, "%.2f", boost);
                    try {
                        boost = Float.parseFloat(boostStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                EffectManager.getInstance().setBoost(boost, true, 22);
                EffectManager.getInstance().applyEffects(false, false, false);
                updateVolume(EffectManager.getInstance().getVolume(), boost);
            }
            return;

        } else if (id == ViewIds.floatingVolumeUp) {
            // 增加音量按钮
            float boost = EffectManager.getInstance().getBoost();
            // Steps up by 0.15 and clamps at 1, without rounding. Example: 0.9 gives 1.05, which
            // is clamped to 1. At 1 nothing changes.
            if (boost < 1) {
                boost += 0.15f;
                if (boost > 1) boost = 1f;
                EffectManager.getInstance().setBoost(boost, true, 22);
                EffectManager.getInstance().applyEffects(false, false, false);
                updateVolume(EffectManager.getInstance().getVolume(), boost);
            }
            return;

        } else {
            return;
        }

        dialog.dismiss();
    }

    @Override
    public boolean onPresetIntercept(EqualizerSingleGroup group, View v, int check) {
        // While the first-click preference is set, a tap on index 7 opens the max-volume screen,
        // and returning true reports that the tap was handled here.
        if (check == 7) { // max index
            if (AppPreferences.getInstance().isFirstClickMaxVolume()) {
                openMaxVolumeDialog(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyPreset(EqualizerSingleGroup group, View v, int check) {
        // -1 carries no preset and is ignored.
        if (check == -1) {
            return;
        }

        // As used below, results[0] is the volume and results[1] the boost for the chosen index.
        float[] results = IndexUtils.getValues(check, IndexUtils.presets);

        // The current volume is saved as the last volume before it is overwritten.
        EffectManager.getInstance().setLastVolume(EffectManager.getInstance().getVolume());
        // Source 20 is passed, and syncVolume leaves the preset group untouched for that source.
        EffectManager.getInstance().setVolume(results[0], 20, false);
        EffectManager.getInstance().setBoost(results[1], true, 20);
        EffectManager.getInstance().applyEffects(false, false, false);

        volumeSeekBar.setProgress((int) (results[1] * volumeSeekBar.getMax()));

        // Update floating ball percent text
        FloatingBallDisplay.getInstance().updatePercentText(results[0], results[1]);
    }

    @Override
    public void onStartTrackingTouch(HorizontalSeekBar seekBar) {
        // Example: progress 60 of a max of 100 stores 0.6.
        boostRatio = (float) seekBar.getProgress() / seekBar.getMax();
    }

    @Override
    public void onStopTrackingTouch(HorizontalSeekBar seekBar) {
        // The max-volume screen opens only when the drag is released at the very end, boost is
        // available and the first-click preference is set; the start ratio is passed along.
        if (seekBar.getProgress() == seekBar.getMax()) {
            if (EffectManager.getInstance().isBoostAvailable()) {
                if (AppPreferences.getInstance().isFirstClickMaxVolume()) {
                    openMaxVolumeDialog(true);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            VibrationHelper.getInstance().vibrate();
            // Progress is divided by 100, so progress 75 gives boost 0.75 and the text " 75%".
            float boost = progress / 100f;
            percentText.setText(" " + progress + "%");
            EffectManager.getInstance().setBoost(boost, true, 21);
            // Any user drag clears a nonzero last volume.
            if (EffectManager.getInstance().getLastVolume() != 0)
                EffectManager.getInstance().setLastVolume(0);
            EffectManager.getInstance().applyEffects(false, false, false);
            FloatingBallDisplay.getInstance().updatePercentText(EffectManager.getInstance().getVolume(), boost);
        }
    }

    /**
     * 打开最大音量对话框
     */
    private void openMaxVolumeDialog(boolean isMaxBooster) {
        // Runs after 200 ms under the task tag. The intent always asks for the max-volume screen
        // and adds the start ratio only for a seek bar release. The panel is dismissed after the
        // activity starts.
        DelayedTaskScheduler.schedule(TAG_SHOW_MAX_VOLUME_DIALOG, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, EqualizerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_INTENT_TO_MAX_VOLUME_BOOSTER", true);
                if (isMaxBooster)
                    intent.putExtra("KEY_INTENT_TO_MAX_BOOSTER", boostRatio);
                context.startActivity(intent);
                dialog.dismiss();
            }
        }, 200);
    }

}

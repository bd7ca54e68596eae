/*
 * Runs a full-screen OpenGL visualizer fed by wave data from VisualizerHelper. onResume registers
 * the listener, creates the visualizer if absent, restores the saved type and resumes it; onPause
 * unregisters and pauses it unless the volume dialog is showing, and onDestroy removes it. The
 * paused flag decides whether incoming frames reach the visualizer. A tap on the visualizer flips
 * the title, arrow buttons and system bars between shown and hidden, and one shared task hides
 * them again five seconds after they appear; the arrows step through visualizer types and save the
 * choice.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import common.app.base.skin.event.ThemeChangeEvent;
import app.core.AppPreferences;
import util.StatusBarHelper;
import util.WindowUtil;
import common.audio.core.manager.AudioFormatUtil;
import common.audio.core.visualizer.VisualizerHelper;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivityVisualizerIpad;
import com.prisario.music.model.glvisualizer.GLVisualizerManager;
import com.prisario.music.model.glvisualizer.OpenGLVisualizer;
import com.lb.library.AndroidUtil;
import util.LogUtils;
import util.ThreadUtil;
import util.ScreenUtil;
import util.ViewUtils;

import sound.booster.virtualizer.equalizer.R;

public class ActivityVisualizer extends BaseActivity
    implements View.OnClickListener, VisualizerHelper.OnWaveDataListener {

  private FrameLayout visualizerContainer;
  /**
   * Null before the first onResume and after onDestroy; created by addVisualizer and cleared by
   * removeVisualizer.
   */
  public OpenGLVisualizer visualizer;

  private View titleView;
  private ImageView leftButton;
  private ImageView rightButton;

  /**
   * While true, onWaveData drops frames; set by onPause and removeVisualizer, cleared by onResume.
   */
  private boolean paused;

  public ActivityVisualizer() {
    paused = false;
  }

  public static void launch(Context context) {
    // Tablets get ActivityVisualizerIpad; other screens get this class.
    AndroidUtil.start(context, ScreenUtil.isTablet(context) ? ActivityVisualizerIpad.class : ActivityVisualizer.class);
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    StatusBarHelper.applyTranslucency(this, true);
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.vector_menu_back);
    // Back navigation ends the screen through AndroidUtil.end rather than onBackPressed.
    toolbar.setNavigationOnClickListener(v -> AndroidUtil.end(ActivityVisualizer.this));
    visualizerContainer =
        rootView.findViewById(R.id.full_glvisualizer_root);
    titleView = rootView.findViewById(R.id.glvisualizer_title);
    leftButton = rootView.findViewById(R.id.glvisualizer_left);
    rightButton = rootView.findViewById(R.id.glvisualizer_right);
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    // The first run of the toggle task comes after 5 seconds; with the title visible then, it
    // hides the controls and the system UI.
    ThreadUtil.getInstance().postDelayed(toggleControlsTask, 5000L);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_visualizer_full;
  }

  @Override
  public void finish() {
    super.finish();
    // No enter animation (0) and a scale-out exit animation for this screen.
    overridePendingTransition(0, R.anim.menu_scale_out);
  }

  @Override
  public void onWaveData(byte[] wave) {
    // Frames are dropped while paused or before a visualizer exists; the sample rate is read fresh
    // for every frame.
    if (visualizer != null && !paused) {
      visualizer.processFrame(AudioFormatUtil.getSampleRate(), wave);
    }
  }

  @Override
  public void onClick(View v) {
    // The visualizer carries this id from addVisualizer; dropping any pending run and posting one
    // now makes a tap toggle at once, and stops an older 5-second timer from firing straight
    // after.
    if (v.getId() == R.id.visualizer_full) {
      ThreadUtil.getInstance().removeCallbacks(toggleControlsTask);
      ThreadUtil.getInstance().post(toggleControlsTask);
    } else {
      if (v.getId() == R.id.glvisualizer_left) {
        visualizer.previousType();
      } else if (v.getId() == R.id.glvisualizer_right) {
        visualizer.nextType();
      } else {
        // Any other clicked view returns here, so no visualizer type is saved.
        return;
      }
      // Saving the type lets onResume restore it through setType.
      AppPreferences.getInstance().setVisualizerType(visualizer.getType());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling the task keeps it from touching views after the screen is destroyed.
    ThreadUtil.getInstance().removeCallbacks(toggleControlsTask);
    removeVisualizer();

    if (LogUtils.DEBUG) {
      Log.e("tavo", "ActivityVisualizer -> onDestroy");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // While the volume dialog is showing, the visualizer keeps listening and drawing under it.
    if (ActivityVolumeDialog.isShowing()) {
      return;
    }
    VisualizerHelper.unregister(this);
    if (visualizer != null) {
      visualizer.onPause();
      paused = true;
    }
    if (LogUtils.DEBUG) {
      Log.e("tavo", "ActivityVisualizer -> onPause");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    VisualizerHelper.register(this);
    // addVisualizer builds a new visualizer only when none exists, so repeated resumes reuse the
    // same one.
    addVisualizer();
    if (visualizer != null) {
      visualizer.setType(AppPreferences.getInstance().getVisualizerType());
      visualizer.onResume();
      paused = false;
    }
    if (LogUtils.DEBUG) {
      Log.e("tavo", "ActivityVisualizer -> onResume");
    }
  }

  @Override
  public void onThemeChange(ThemeChangeEvent themeEvent) {
    super.onThemeChange(themeEvent);
  }

  /**
   * visible is read before the views change: shown controls are hidden along with the system UI,
   * while hidden controls are shown with the system bars and the task re-arms itself 5 seconds
   * later, which is what hides them again.
   */
  private final Runnable toggleControlsTask = new Runnable() {
    @Override
    public void run() {
      boolean visible = titleView.getVisibility() == View.VISIBLE;
      ViewUtils.setGone(titleView, visible);
      ViewUtils.setGone(leftButton, visible);
      ViewUtils.setGone(rightButton, visible);

      if (!visible) {
        WindowUtil.showSystemBars(ActivityVisualizer.this);

        ThreadUtil.getInstance().removeCallbacks(this);
        ThreadUtil.getInstance().postDelayed(this, 5000L);
      } else {
        WindowUtil.hideSystemUi(ActivityVisualizer.this);
      }
    }
  };

  /**
   * The id and click listener let onClick treat taps on the visualizer as the toggle;
   * GLVisualizerManager is told of each one added, and removeVisualizer reports the matching
   * removal.
   */
  private void addVisualizer() {
    if (visualizer == null) {
      visualizer = new OpenGLVisualizer(this);
      visualizer.setId(R.id.visualizer_full);
      visualizer.setOnClickListener(this);

      if (visualizer != null) {
        visualizerContainer.addView(visualizer);
      }
      GLVisualizerManager.getInstance().onVisualizerAdded();
      if (LogUtils.DEBUG) {
        Log.e("tavo", "ActivityVisualizer 创建并添加 OpenGLVisualizer");
      }
    }
  }

  /**
   * After removal paused is set again, so wave data arriving late is dropped instead of reaching a
   * null visualizer.
   */
  private void removeVisualizer() {
    if (visualizer != null) {
      visualizerContainer.removeView(visualizer);
      if (visualizer != null) {
        GLVisualizerManager.getInstance().onVisualizerRemoved();
        visualizer = null;
        paused = true;
        if (LogUtils.DEBUG) {
          Log.e("tavo", "ActivityVisualizer 删除 OpenGLVisualizer");
        }
      }
    }
  }
}

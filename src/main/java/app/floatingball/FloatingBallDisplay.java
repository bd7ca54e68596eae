/*
 * Shows a draggable overlay ball that displays volume plus boost as a percentage and opens or
 * closes a floating volume dialog when tapped. refresh() either attaches the windows or removes
 * them, depending on the stored preference; attaching adds a hidden remove target first and then
 * the ball. Two inflations of the same layout take turns in the window: the ball view while the
 * dialog is closed and the dialog-mode view while it is open. They swap by adding one with the
 * shared ballParams and removing the other 100 ms later. One touch listener handles taps, drags,
 * snapping to the nearest side and drops on the target, and orientation changes move both windows.
 */
package app.floatingball;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.zenlelor.library.view.CircleShaderView;
import com.lb.library.configuration.ConfigurationFrameLayout;

import app.mainthread.MainThreadDispatcher;
import configuration.ConfigurationChangeListener;
import app.core.AppPreferences;
import util.StatusBarHelper;
import app.equalizer.dialog.FloatingVolumeController;
import effect.EffectManager;
import event.ReleaseEvent;
import app.ids.DimenIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import task.DelayedTaskScheduler;
import app.theme.ThemeManager;
import util.AppContext;
import util.ClickThrottle;
import util.DeviceUtil;
import util.LogUtils;
import util.ScreenUtil;
import util.ThreadUtil;

/**
 * Singleton that holds all overlay state. ballParams is one LayoutParams object that the touch
 * listener, the edge animator and the orientation handler all change in place before pushing it to
 * whichever view is active.
 */
public class FloatingBallDisplay {

  /**
   * Created lazily by getInstance().
   */
  private static FloatingBallDisplay                                   instance      = null;

  /**
   * Side the ball last snapped to. It is static, so it survives removeViews nulling the views, but
   * removeViews resets it to false, which means the right side.
   */
  private static boolean                                               snappedLeft   = false;

  /**
   * Current orientation, read by every placement calculation; set in attachViews and
   * onOrientationChanged.
   */
  private static boolean                                               landscape     = false;

  /**
   * When true, refresh() removes the views whatever the preference says.
   */
  private static boolean                                               disabled      = false;

  /**
   * Guards attachViews against adding the windows twice. It is set once the ball window is added
   * and cleared when removeViews removes the active view; volatile so a write on one thread is
   * seen by reads on another.
   */
  private volatile boolean                                             attached      = false;

  private int                                                          ballSize      = 0;

  /**
   * Distance a finger must travel before a touch counts as a drag; the constructor replaces the
   * 100 default with the system's scaled touch slop.
   */
  private int                                                          touchSlop     = 100;

  /**
   * Transparent margin on each side of the ball; isOverTarget leaves it out of the hit circle.
   */
  private int                                                          padding       = 0;

  /**
   * Ball window width including padding on both sides, e.g. 48 + 2 * 8 = 64.
   */
  private int                                                          fullBallSize  = 0;

  /**
   * Usable height: screen height minus the navigation and status bars. calcDialogY compares the
   * ball against half of it in portrait.
   */
  private int                                                          bottomLimit   = 0;

  /**
   * Measured once in the constructor and never updated. Placement code treats the two as portrait
   * sizes and swaps them in landscape, for example using screenHeight as the horizontal span.
   */
  private int                                                          screenWidth   = 0;

  private int                                                          screenHeight  = 0;

  private int                                                          centerX       = 0;

  private int                                                          centerY       = 0;

  /**
   * Largest y (and, below, x) that keeps the whole ball window on screen in portrait. The drag
   * clamp uses maxX as the vertical limit in landscape because the axes swap.
   */
  private int                                                          maxY          = 0;

  private int                                                          maxX          = 0;

  /**
   * A touch released without moving within this many milliseconds counts as a tap.
   */
  private int                                                          clickDuration = 500;

  private ConfigurationFrameLayout                                     ballView      = null;

  /**
   * Second inflation of the ball layout, shown in place of ballView while the dialog is open.
   */
  private ConfigurationFrameLayout                                     dialogView    = null;

  /**
   * Whichever of the two views is currently added to the window manager; dragging, snapping and
   * removeViews act on it.
   */
  private ConfigurationFrameLayout                                     activeView    = null;

  /**
   * Remove target. It stays invisible except during a drag.
   */
  private View                                                         targetView    = null;

  private CircleShaderView                                             ballLabel     = null;

  private CircleShaderView                                             ballLabelAlt  = null;

  private WindowManager                                                windowManager = null;

  /**
   * One update listener reused by every snap animation; only its view field changes between uses.
   */
  private MoveAnimator                                                 moveAnimator;

  /**
   * Set by attachViews and null until the first attach.
   */
  private Context                                                      context       = null;

  /**
   * Created on the first tap and kept for the life of the singleton.
   */
  private FloatingVolumeController                                     dialog;

  /**
   * Shared by ballView and dialogView, so swapping the views keeps the position.
   */
  private WindowManager.LayoutParams                                   ballParams    = null;

  private WindowManager.LayoutParams                                   targetParams  = null;

  /**
   * Only x and y are used, holding the position at the last touch release. When the ball window is
   * recreated, a nonzero y is reused. removeViews resets y to 0, so the next attach uses the
   * default height.
   */
  private WindowManager.LayoutParams                                   savedParams   = new WindowManager.LayoutParams();

  /**
   * Scratch rectangle reused by isOverTarget so move events do not allocate.
   */
  private Rect                                                         bounds;

  /**
   * Whether the current gesture has passed the touch slop; shared between the touch listener's
   * action branches.
   */
  private boolean                                                      moved;

  /**
   * Scratch buffer filled by getLocationOnScreen in calcDialogY.
   */
  private final int[]                                                  location      = new int[2];

  /**
   * Forwards configuration changes from both inflated layouts to onOrientationChanged.
   */
  private final ConfigurationChangeListener                            configListener;

  /**
   * Toggles the dialog on tap. Opening shows the dialog at the position from calcDialogY, adds
   * dialogView with the same params, and removes ballView 100 ms later, once dialogView is in
   * place. Closing only dismisses the dialog; dismissListener swaps the views back.
   */
  private final View.OnClickListener                                   clickListener = new View.OnClickListener()
                                                                                     {
                                                                                         @Override
                                                                                         public void onClick(View view)
                                                                                         {
                                                                                             // Taps are throttled with a 200 interval, so quick
                                                                                             // repeats do not flip the dialog back and forth.
                                                                                             if (!ClickThrottle.isAllowed(200))
                                                                                                 return;
                                                                                             if (dialog == null)
                                                                                             {
                                                                                                 // Created lazily; it reports its own dismissal
                                                                                                 // through dismissListener.
                                                                                                 dialog = new FloatingVolumeController(context, dismissListener);
                                                                                             }
                                                                                             if (!((ballView == null) || (dialogView == null) || (windowManager == null)))
                                                                                             {
                                                                                                 try
                                                                                                 {
                                                                                                     // A tap while the dialog is open closes it, and
                                                                                                     // dismissListener then restores ballView.
                                                                                                     if (dialog.isDialogShowing())
                                                                                                     {
                                                                                                         dialog.dismissIfShowing();
                                                                                                     }
                                                                                                     else
                                                                                                     {
                                                                                                         // calcDialogY runs before the swap, while activeView
                                                                                                         // is still the attached ballView with a known screen
                                                                                                         // location.
                                                                                                         dialog.showAt(calcDialogY());
                                                                                                         windowManager.addView(dialogView, ballParams);
                                                                                                         activeView = dialogView;
                                                                                                         ThreadUtil.getInstance().postDelayed(new Runnable()
                                                                                                         {
                                                                                                             @Override
                                                                                                             public void run()
                                                                                                             {
                                                                                                                 windowManager.removeView(ballView);
                                                                                                             }
                                                                                                         }, 100);
                                                                                                     }
                                                                                                 }
                                                                                                 catch (Exception exception)
                                                                                                 {
                                                                                                     // If showing the dialog or adding the window throws,
                                                                                                     // the exception is logged and the tap has no further
                                                                                                     // effect.
                                                                                                     LogUtils.error("FloatingBallDisplay", exception);
                                                                                                 }
                                                                                             }
                                                                                         }
                                                                                     };

  /**
   * Reverses the click swap when the dialog closes: ballView is added back at the current params
   * and dialogView is removed 100 ms later.
   */
  private final FloatingVolumeController.DismissListener               dismissListener = new FloatingVolumeController.DismissListener()
                                                                                       {
                                                                                           @Override
                                                                                           public void onDismiss()
                                                                                           {
                                                                                               // The views are null after removeViews, for example
                                                                                               // after the ball was dropped on the remove target,
                                                                                               // so there is nothing to restore.
                                                                                               if ((ballView == null) || (dialogView == null))
                                                                                                   return;
                                                                                               windowManager.addView(ballView, ballParams);
                                                                                               activeView = ballView;
                                                                                               // removeViews may clear dialogView before this runs
                                                                                               final View shownView = dialogView;
                                                                                               ThreadUtil.getInstance().postDelayed(new Runnable()
                                                                                               {
                                                                                                   @Override
                                                                                                   public void run()
                                                                                                   {
                                                                                                       windowManager.removeView(shownView);
                                                                                                   }
                                                                                               }, 100);
                                                                                           }
                                                                                       };

  /**
   * Handles a whole gesture on either view. DOWN records the start point. MOVE drags once past the
   * slop and highlights the remove target. UP or CANCEL turns a short still touch into a click, a
   * drop on the target into switching the feature off, and any other drop into a snap to the
   * nearest edge. These actions return true so the rest of the gesture keeps arriving.
   */
  private final View.OnTouchListener                                  touchListener = new View.OnTouchListener()
                                                                                     {
                                                                                         // Window position at ACTION_DOWN.
                                                                                         int     startX;
                                                                                         int     startY;
                                                                                         // Raw screen coordinates of the finger at
                                                                                         // ACTION_DOWN; all drag offsets are measured from
                                                                                         // them.
                                                                                         float   touchX;
                                                                                         float   touchY;
                                                                                         long    downTime;
                                                                                         // Dialog state captured at the start of the gesture,
                                                                                         // so the drop branch knows whether to dismiss the
                                                                                         // dialog.
                                                                                         boolean wasDialogShowing;
                                                                                         // Whether the ball is over the target, so the
                                                                                         // vibration fires once on entry rather than on every
                                                                                         // move event.
                                                                                         boolean hovering;

                                                                                         @Override
                                                                                         public boolean onTouch(View v, MotionEvent event)
                                                                                         {
                                                                                             switch (event.getAction())
                                                                                             {
                                                                                                 case MotionEvent.ACTION_DOWN:
                                                                                                     // elapsedRealtime is monotonic, so changes to the
                                                                                                     // wall clock do not affect the tap duration.
                                                                                                     downTime = SystemClock.elapsedRealtime();
                                                                                                     startX = ballParams.x;
                                                                                                     startY = ballParams.y;
                                                                                                     touchX = event.getRawX();
                                                                                                     touchY = event.getRawY();
                                                                                                     moved = false;
                                                                                                     wasDialogShowing = isDialogShowing();
                                                                                                     hovering = false;
                                                                                                     return true;
                                                                                                 case MotionEvent.ACTION_MOVE:
                                                                                                     float rawX = event.getRawX();
                                                                                                     float rawY = event.getRawY();
                                                                                                     if (!moved)
                                                                                                     {
                                                                                                         // Once the slop is passed, moved stays true for the
                                                                                                         // rest of the gesture. With a slop of 24, a 10 px
                                                                                                         // wobble is still a tap and a 30 px shift starts a
                                                                                                         // drag.
                                                                                                         moved = (Math.abs(rawX - touchX) > touchSlop) || (Math.abs(rawY - touchY) > touchSlop);
                                                                                                     }
                                                                                                     if (moved)
                                                                                                     {
                                                                                                         // Position follows the finger's total offset from
                                                                                                         // the start rather than adding up per-event deltas,
                                                                                                         // so truncation does not build up.
                                                                                                         ballParams.x = startX + (int) (rawX - touchX);
                                                                                                         ballParams.y = startY + (int) (rawY - touchY);
                                                                                                         // Only y is clamped; x may leave the screen on
                                                                                                         // either side because the release snaps it back to
                                                                                                         // an edge.
                                                                                                         if (ballParams.y < 0)
                                                                                                             ballParams.y = 0;
                                                                                                         else
                                                                                                             ballParams.y = Math.min(ballParams.y, landscape ? maxX : maxY);
                                                                                                         // An expanded dialog is hidden during the drag;
                                                                                                         // MoveAnimator shows it again at the new position
                                                                                                         // after the snap.
                                                                                                         if (isDialogExpanded())
                                                                                                         {
                                                                                                             dialog.setPanelVisibility(View.INVISIBLE, calcDialogY());
                                                                                                         }
                                                                                                         if (activeView != null)
                                                                                                         {
                                                                                                             // activeView is null after removeViews, so the
                                                                                                             // layout update is skipped then.
                                                                                                             windowManager.updateViewLayout(activeView, ballParams);
                                                                                                         }
                                                                                                     }
                                                                                                     // The target appears only once a real drag has
                                                                                                     // begun, never during a tap.
                                                                                                     if ((targetView != null) && (moved))
                                                                                                     {
                                                                                                         targetView.setVisibility(View.VISIBLE);
                                                                                                         if (isOverTarget())
                                                                                                         {
                                                                                                             targetView.setSelected(true);
                                                                                                             if (!hovering)
                                                                                                             {
                                                                                                                 hovering = true;
                                                                                                                 VibrationHelper.getInstance().vibrate();
                                                                                                             }
                                                                                                         }
                                                                                                         else
                                                                                                         {
                                                                                                             hovering = false;
                                                                                                             targetView.setSelected(false);
                                                                                                         }
                                                                                                     }
                                                                                                     return true;
                                                                                                 case MotionEvent.ACTION_UP:
                                                                                                 case MotionEvent.ACTION_CANCEL:
                                                                                                     // Remembered so a recreated ball window starts at
                                                                                                     // the same height.
                                                                                                     savedParams.x = ballParams.x;
                                                                                                     savedParams.y = ballParams.y;
                                                                                                     if (!moved)
                                                                                                     {
                                                                                                         // A still touch held longer than clickDuration does
                                                                                                         // nothing.
                                                                                                         if (SystemClock.elapsedRealtime() - downTime < clickDuration)
                                                                                                         {
                                                                                                             if (activeView != null)
                                                                                                             {
                                                                                                                 // performClick goes to clickListener, which is set
                                                                                                                 // on both views.
                                                                                                                 activeView.performClick();
                                                                                                             }
                                                                                                         }
                                                                                                     }
                                                                                                     else if (isOverTarget())
                                                                                                     {
                                                                                                         // Dropped on the remove target: turn the floating ball off
                                                                                                         if (wasDialogShowing)
                                                                                                         {
                                                                                                             dialog.dismissIfShowing();
                                                                                                         }
                                                                                                         // Clearing the preference means later refresh()
                                                                                                         // calls keep the views removed.
                                                                                                         AppPreferences.getInstance().setFloatingBooster(false);
                                                                                                         removeViews();
                                                                                                         // Tells other components, through the main-thread
                                                                                                         // dispatcher, that the ball was released.
                                                                                                         MainThreadDispatcher.getInstance().dispatch(new ReleaseEvent());
                                                                                                     }
                                                                                                     else
                                                                                                     {
                                                                                                         // Snaps horizontally only; y keeps the value it was
                                                                                                         // dropped at.
                                                                                                         animateToEdge(activeView);
                                                                                                     }
                                                                                                     if (targetView != null)
                                                                                                     {
                                                                                                         targetView.setVisibility(View.INVISIBLE);
                                                                                                     }
                                                                                                     return true;
                                                                                             }
                                                                                             // Other actions, such as extra pointers going down,
                                                                                             // are not consumed.
                                                                                             return false;
                                                                                         }
                                                                                     };

  /**
   * Reads sizes and screen metrics once from the application context; every later placement uses
   * these values.
   */
  private FloatingBallDisplay()
  {
      configListener = new ConfigurationChangeListener()
      {
          @Override
          public void onConfigurationChanged(Configuration configuration)
          {
              // Only landscape versus portrait matters here, and onOrientationChanged ignores a
              // repeat of the current orientation.
              onOrientationChanged(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
          }
      };
      Context context = AppContext.getInstance().getContext();
      this.ballSize = context.getResources().getDimensionPixelSize(DimenIds.floatingBallSize);
      this.padding = context.getResources().getDimensionPixelSize(DimenIds.floatingBallPadding);
      this.fullBallSize = ballSize + (padding * 2);
      this.screenWidth = ScreenUtil.getScreenWidth(context, true);
      this.screenHeight = ScreenUtil.getScreenHeight(context, true);
      // For example, a height of 2340 with a 126 navigation bar and a 63 status bar gives 2151.
      this.bottomLimit = (screenHeight - ScreenUtil.getNavigationBarHeight(context)) - StatusBarHelper.getStatusBarHeight(context);
      this.centerX = screenWidth / 2;
      this.centerY = screenHeight / 2;
      // For example, a 1080 x 2340 screen with a 64 px ball window gives maxY 2276 and maxX 1016.
      this.maxY = (screenHeight - fullBallSize);
      this.maxX = (screenWidth - fullBallSize);
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * Creates the instance under the class lock on first use; later calls return it without locking.
   */
  public static FloatingBallDisplay getInstance()
  {
      if (instance == null)
      {
          synchronized (FloatingBallDisplay.class)
          {
              if (instance == null)
              {
                  instance = new FloatingBallDisplay();
              }
          }
      }
      return instance;
  }

  // Dialog opens above the ball in the lower half of the screen, below it otherwise
  private int calcDialogY()
  {
      int top = 0;
      // Returns 0, the top of the screen, when no view is attached, or in landscape on a device
      // without a navigation bar.
      if ((activeView == null) || (landscape && !ScreenUtil.hasNavigationBar(context)))
          return top;
      // The attached ball view's own height, so a dialog opened under the ball starts just
      // beneath it.
      int ballHeight = activeView.getHeight();
      int limit = landscape ? screenWidth : bottomLimit;
      activeView.getLocationOnScreen(location);
      // Threshold is limit / 2 minus the navigation bar height. With bottomLimit 2151 and a 126
      // bar it is 949. A ball at y 1400 (screen y 1463) with a 600 dialog gives 863, above the
      // ball. A ball at y 500 (screen y 563) that is 64 tall gives 627, below it.
      top = (ballParams.y > ((limit / 2) - ScreenUtil.getNavigationBarHeight(context))) ? location[1] - FloatingVolumeController.dialogHeight : location[1] + ballHeight;
      return top;
  }

  /**
   * Builds the ball's params and, when either view is missing, inflates both copies of the layout
   * with the config listener and theme colors. It then adds ballView, marks the display attached,
   * fills the label, and wires click and touch listeners on both views.
   */
  private void createBallWindow()
  {
      ballParams = new WindowManager.LayoutParams();
      // TYPE_APPLICATION_OVERLAY only exists from Oreo on; earlier releases use TYPE_SYSTEM_ALERT
      // instead.
      ballParams.type = DeviceUtil.isOreoOrLater() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      // NOT_TOUCH_MODAL lets touches outside the ball reach the apps behind it, and NOT_FOCUSABLE
      // leaves key input with the window underneath.
      ballParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      int size = ballSize + (padding * 2);
      // Left edge if the ball last snapped left, otherwise the right edge; in landscape
      // screenHeight serves as the width.
      ballParams.x = snappedLeft ? 0 : landscape ? screenHeight - size : screenWidth - size;
      // A saved y from the last drag wins. Otherwise y is 1.3 times the vertical center, e.g. 1170
      // * 1.3 = 1521 on a 2340-tall portrait screen; centerX plays that role in landscape.
      ballParams.y = savedParams.y != 0 ? savedParams.y : landscape ? (int) (centerX * 1.3f) : (int) (centerY * 1.3f);
      // START|TOP makes x and y offsets from the top-left corner.
      ballParams.gravity = Gravity.START | Gravity.TOP;
      ballParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      ballParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      // A translucent pixel format gives the window an alpha channel, so the area around the
      // circle stays see-through.
      ballParams.format = PixelFormat.TRANSPARENT;
      if ((ballView == null) || (dialogView == null))
      {
          ballView = (ConfigurationFrameLayout) LayoutInflater.from(context).inflate(LayoutIds.floatingBall, null);
          ballLabel = ballView.findViewById(ViewIds.floatingBallText);
          ballView.setOnConfigurationChangeListener(configListener);
          dialogView = (ConfigurationFrameLayout) LayoutInflater.from(context).inflate(LayoutIds.floatingBall, null);
          ballLabelAlt = dialogView.findViewById(ViewIds.floatingBallText);
          dialogView.setOnConfigurationChangeListener(configListener);
          // Applies the current theme colors to both labels.
          updateCircleShaders();
      }
      windowManager.addView(ballView, ballParams);
      activeView = ballView;
      attached = true;
      // Source 0 lets the percent label be filled in for the first time.
      updateProgress(EffectManager.getInstance().getVolume(), EffectManager.getInstance().getBoost(), 0);
      if ((ballView == null) || (dialogView == null))
          return;
      ballView.setOnClickListener(clickListener);
      dialogView.setOnClickListener(clickListener);
      if ((ballView == null) || (dialogView == null) || (windowManager == null))
          return;
      ballView.setOnTouchListener(touchListener);
      dialogView.setOnTouchListener(touchListener);
  }

  /**
   * Adds the remove target as its own overlay window, centered horizontally at three quarters of
   * the screen height and invisible until a drag starts.
   */
  private void createTargetView()
  {
      targetView = LayoutInflater.from(context).inflate(LayoutIds.floatingRemoveTarget, null);
      targetParams = new WindowManager.LayoutParams();
      targetParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      targetParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      targetParams.type = DeviceUtil.isOreoOrLater() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      targetParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      targetParams.gravity = Gravity.START | Gravity.TOP;
      int halfTargetSize = context.getResources().getDimensionPixelSize(DimenIds.removeTargetSize) / 2;
      // Subtracts half the target size from the horizontal center; centerY is that center in
      // landscape.
      targetParams.x = (landscape ? centerY : centerX) - halfTargetSize;
      // For example, 2340 * 0.75 = 1755 in portrait.
      targetParams.y = (int) ((landscape ? screenWidth : screenHeight) * 0.75f);
      targetParams.format = PixelFormat.TRANSPARENT;
      targetView.setVisibility(View.INVISIBLE);
      windowManager.addView(targetView, targetParams);
  }

  /**
   * False before the first tap, because the dialog is created lazily.
   */
  public boolean isDialogShowing()
  {
      return (dialog != null) && dialog.isDialogShowing();
  }

  /**
   * Showing with its root visible, meaning it is not hidden by a drag.
   */
  private boolean isDialogExpanded()
  {
      return (dialog != null) && dialog.isDialogShowing() && dialog.isRootVisible();
  }

  // Treats ball and remove target as circles and checks whether they overlap
  private boolean isOverTarget()
  {
      if ((ballParams == null) || (targetParams == null) || (ballView == null) || (targetView == null))
          return false;
      if (bounds == null)
      {
          bounds = new Rect();
      }
      // The ball's window rectangle from its params and measured size, inset by the padding so
      // only the drawn circle counts.
      bounds.set(ballParams.x, ballParams.y, ballParams.x + ballView.getWidth(), ballParams.y + ballView.getHeight());
      bounds.inset(padding, padding);
      int rad = targetView.getWidth() / 2;
      // (2x + w) >> 1 is x + w / 2, the target's center; for example, x 476 and width 128 give
      // 540.
      int cx = ((targetParams.x + targetParams.x) + targetView.getWidth()) >> 1;
      int cy = ((targetParams.y + targetParams.y) + targetView.getHeight()) >> 1;
      // The circles overlap when the distance between centers is at most the sum of the radii;
      // comparing squares avoids a square root. Radii 24 and 64 give min 88, so dx 50 and dy 60
      // give 6100 <= 7744, which counts as over the target.
      int min = (bounds.width() / 2) + rad;
      int dx = bounds.centerX() - cx;
      int dy = bounds.centerY() - cy;
      return (dx * dx) + (dy * dy) <= (min * min);
  }

  /**
   * Reapplies the current theme's fill and colors to both labels; runs at creation and on resume
   * so theme changes show up.
   */
  private void updateCircleShaders()
  {
      if (ballLabelAlt != null)
      {
          ballLabelAlt.setColors(ThemeManager.getInstance().getCurrentTheme().getFillColor(), ThemeManager.getInstance().getCurrentTheme().getColors());
      }
      if (ballLabel != null)
      {
          ballLabel.setColors(ThemeManager.getInstance().getCurrentTheme().getFillColor(), ThemeManager.getInstance().getCurrentTheme().getColors());
      }
  }

  /**
   * Animates x over 200 ms to 0 or to the right edge, depending on which half of the screen the
   * ball's x is in.
   */
  private void animateToEdge(View v)
  {
      if (windowManager == null)
          return;
      int limit = landscape ? screenHeight : screenWidth;
      // Compares the left edge, not the center, with the midpoint. With width 1080, x 500 snaps to
      // 0 and x 600 snaps to 1080 minus the view width.
      int targetX = ballParams.x < limit / 2 ? 0 : limit - v.getWidth();
      // Stored before the animation ends, so orientation changes and recreation already use the
      // new side.
      snappedLeft = targetX == 0;
      if (moveAnimator == null)
      {
          moveAnimator = new MoveAnimator();
      }
      moveAnimator.view = v;
      // Animates from the current x; MoveAnimator writes each value into ballParams.
      ValueAnimator animator = ValueAnimator.ofFloat(ballParams.x, targetX);
      animator.addUpdateListener(moveAnimator);
      animator.setDuration(200L).start();
  }

  /**
   * Does nothing while attached. Otherwise it captures the context and orientation that all
   * placement code reads, then adds the target and then the ball.
   */
  private void attachViews(Context context)
  {
      if (attached)
          return;
      this.context = context;
      landscape = ScreenUtil.isLandscape(context);
      if (windowManager == null)
      {
          // Obtained once and reused across attach cycles.
          windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      }
      createTargetView();
      createBallWindow();
  }

  /**
   * Removes the active view and the target. References are dropped in finally, so the next attach
   * inflates fresh views even if a removal throws.
   */
  public void removeViews()
  {
      try
      {
          if (windowManager == null)
              return;
          // Position memory is reset only when a view was attached, so the ball returns on the
          // right at the default height.
          if (activeView != null)
          {
              windowManager.removeView(activeView);
              attached = false;
              snappedLeft = false;
              savedParams.y = 0;
          }
          if (targetView != null)
          {
              windowManager.removeView(targetView);
          }
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
      finally
      {
          ballView = null;
          dialogView = null;
          activeView = null;
          targetView = null;
      }
  }

  /**
   * Ignores calls that do not change the orientation. Otherwise it closes the dialog, keeps the
   * ball on its snapped side, scales y by the aspect ratio so the ball stays at about the same
   * relative height, and moves the target.
   */
  public void onOrientationChanged(boolean landscape)
  {
      if (FloatingBallDisplay.landscape == landscape)
          return;
      if (isDialogShowing())
      {
          dialog.dismissIfShowing();
      }
      FloatingBallDisplay.landscape = landscape;
      if (windowManager == null)
          return;
      float ratio = 0.0f;
      if (activeView != null)
      {
          if (landscape)
          {
              ratio = (screenWidth * 1.0f) / screenHeight;
              ballParams.x = snappedLeft ? 0 : screenHeight - fullBallSize;
          }
          else
          {
              ratio = (screenHeight * 1.0f) / screenWidth;
              ballParams.x = snappedLeft ? 0 : screenWidth - fullBallSize;
          }
          // From portrait to landscape on 1080 x 2340, the ratio is 1080 / 2340 ≈ 0.46, so y 1500
          // becomes 692.
          ballParams.y = (int) (ballParams.y * ratio);
          windowManager.updateViewLayout(activeView, ballParams);
      }
      if (targetView == null)
          return;
      int halfTargetSize = context.getResources().getDimensionPixelSize(DimenIds.removeTargetSize) / 2;
      targetParams.x = (landscape ? centerY : centerX) - halfTargetSize;
      // Uses the current height: screenWidth at 0.62 in landscape and screenHeight at 0.75 in
      // portrait, e.g. 1080 * 0.62 = 669.
      targetParams.y = (int) ((landscape ? screenWidth : screenHeight) * (landscape ? 0.62f : 0.75f));
      windowManager.updateViewLayout(targetView, targetParams);
  }

  /**
   * Only refreshes the dialog's labels; nothing is detached.
   */
  public void onPause()
  {
      if (dialog == null)
          return;
      dialog.refreshLabels();
  }

  /**
   * Reapplies theme colors to the labels and, once it exists, the dialog.
   */
  public void onResume()
  {
      updateCircleShaders();
      if (dialog == null)
          return;
      dialog.applyStyle();
  }

  /**
   * For source 20, 21, 22, 4 and 7 the percent label is left as is. The dialog still
   * receives every change.
   */
  public void updateProgress(float volume, float boost, int source)
  {
      // Any other source, including 0 from createBallWindow, updates the label.
      if ((source != 20) && (source != 21) && (source != 22) && (source != 4) && (source != 7))
      {
          updatePercentText(volume, boost);
      }
      if (dialog == null)
          return;
      // Forwarded only after the first tap has created the dialog.
      dialog.syncVolume(volume, boost, source);
  }

  public void updatePercentText(float volume, float boost)
  {
      // Does nothing before the views are inflated or after removeViews.
      if ((ballLabel == null) || (ballLabelAlt == null))
          return;
      // Volume is truncated to a whole percent, then scaled by 1 + boost and rounded. Volume 0.756
      // with boost 0.5 gives 75 * 1.5 = 112.5, shown as 113%.
      int percent = (int) (volume * 100.0f);
      String text = Math.round(percent * (1.0f + boost)) + "%";
      ballLabel.setText(text);
      ballLabelAlt.setText(text);
  }

  /**
   * Single entry point for applying the preference: removes the overlay when it is disabled or
   * switched off, otherwise attaches it, which does nothing if it is already attached.
   */
  public void refresh()
  {
      if (disabled || !AppPreferences.getInstance().isFloatingBooster())
      {
          removeViews();
      }
      else
      {
          attachViews(AppContext.getInstance().getContext());
      }
  }

  /**
   * Writes each animated x into ballParams and re-lays-out the tracked view. On the final frame,
   * if the dialog is open but hidden by a drag, it schedules showing the dialog again 200 ms
   * later.
   */
  private class MoveAnimator implements ValueAnimator.AnimatorUpdateListener
  {
      private View view;

      @Override
      public void onAnimationUpdate(ValueAnimator animator)
      {
          // x is written even when the window manager or view is gone, so the params still end at
          // the target value.
          ballParams.x = (int) ((Float) animator.getAnimatedValue()).floatValue();
          if ((windowManager == null) || (view == null))
              return;
          windowManager.updateViewLayout(view, ballParams);
          if ((animator.getAnimatedFraction() >= 1.0f) && isDialogShowing() && !dialog.isRootVisible())
          {
              DelayedTaskScheduler.schedule("setFloatingDialogVisible", new Runnable()
              {
                  @Override
                  public void run()
                  {
                      // calcDialogY runs when the task fires, so it reads the ball's screen
                      // location after the final layout update.
                      dialog.setPanelVisibility(View.VISIBLE, calcDialogY());
                  }
              }, 200);
          }
      }
  }
}

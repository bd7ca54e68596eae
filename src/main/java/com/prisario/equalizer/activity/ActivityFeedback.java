/*
 * Feedback form where the user types a message, picks tags and attaches images, then submits
 * through a FeedbackManager that holds the content, tags and image list. initViews creates the
 * manager and the image adapter only once. When onThemeChanged re-inflates the layout and calls
 * initViews again, both keep their data while the views, TagController and listeners are rebound.
 * Image picking starts in the manager, and its result returns through onActivityResult, which adds
 * the image via imagePickCallback; other manager results show a FeedbackDialog. Submit stays
 * disabled until the text has at least five non-whitespace characters.
 */
package com.prisario.equalizer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.activity.base.BaseActivity;

import recycler.ItemActionListener;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.Theme;
import app.theme.ThemeManager;

import feedback.FeedbackDialog;

import feedback.FeedbackManager;

import util.CornerUtil;

import task.TaskUtils;

import feedback.TagController;

import feedback.ImageAdapter;

import util.ColorStates;
import util.DensityUtils;
import util.DrawableUtil;
import util.EditTextUtil;
import util.IntentUtils;
import util.LogUtils;
import media.MediaPicker;
import util.StatusBarHelper;
import util.ViewUtils;

import config.FeatureFlags;

public class ActivityFeedback extends BaseActivity {

    private TagController tagController;

    private FeedbackManager feedbackManager;

    private TextView submitView;
    private EditText contentInput;
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;

    /**
     * Receives the picked image as an Object and treats it as a Uri. It appends the image to the
     * manager's list, pushes the whole list back into the adapter, then scrolls to the adapter's
     * last position.
     */
    private final MediaPicker.Callback imagePickCallback = new MediaPicker.Callback() {
        @Override
        public void onPicked(Object image) {
            addImage((Uri) image);
        }

        public void addImage(Uri image) {
            feedbackManager.getImages().add(image);
            imageAdapter.setImages(feedbackManager.getImages());
            recyclerView.scrollToPosition(imageAdapter.getItemCount() - 1);
        }
    };

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Re-evaluated on every edit. For example, "  a b c  " counts 3 and keeps submit disabled,
        // while "hello" counts 5 and enables it.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = countNonWhitespace(s);
            submitView.setEnabled(length >= 5);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        // Null counts as 0, and every whitespace character, not only leading or trailing ones, is
        // skipped.
        public int countNonWhitespace(CharSequence s) {
            if (s == null) return 0;
            int count = 0;
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    count++;
                }
            }
            return count;
        }
    };

    private void submitFeedback() {
        // The text is read when submit is pressed, not taken from the watcher, and stored on the
        // manager just before send.
        String contentText = EditTextUtil.getTrimmedText(contentInput, true);
        feedbackManager.setContent(contentText);
        feedbackManager.send();
    }

    private final ItemActionListener imageListener = new ItemActionListener() {
        @Override
        public void onItemAction(Object target, View itemView, int position) {
            handleItemAction((Uri) target, itemView, position);
        }

        // The adapter's placeholder item opens the image picker. Any other item is removed from
        // the manager's list, and the adapter is given the updated list.
        public void handleItemAction(Uri image, View itemView, int position) {
            if (ImageAdapter.ADD_PLACEHOLDER.equals(image)) {
                feedbackManager.pickImage();
            } else {
                feedbackManager.getImages().remove(image);
                imageAdapter.setImages(feedbackManager.getImages());
            }
        }
    };

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onSubmitClick(View view) {
        submitFeedback();
    }

    private static void scrollToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBarPadding(rootView.findViewById(ViewIds.statusBarSpace));
        Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableIds.navigationBack);
        toolbar.setTitle(AppResourceIds.feedback);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CornerUtil.setCornerRadius(rootView.findViewById(ViewIds.feedbackCard), DensityUtils.dpToPx(this, 10.0F));

        // Created only on the first call. A theme reload reuses it, so selected tags and picked
        // images are kept.
        if (feedbackManager == null) {
            feedbackManager = new FeedbackManager(this)
                .setAppName(getString(AppResourceIds.appName))
                .setAppVersion("2.8.0")
                .setSupportText(getString(AppResourceIds.supportText))
                .setDeviceInfo(FeatureFlags.getDeviceInfo());
        }


        // Rebuilt on every initViews because it is bound to the flexbox views of the current
        // layout.
        tagController = new TagController(feedbackManager, rootView.findViewById(ViewIds.tagFlexbox), rootView.findViewById(ViewIds.tagDisplayFlexbox));
        tagController.init();

        submitView = rootView.findViewById(ViewIds.submit);
        // Starts disabled. inputWatcher enables it once the text reaches the five-character
        // minimum.
        submitView.setEnabled(false);
        submitView.setOnClickListener(this::onSubmitClick);
        contentInput = rootView.findViewById(ViewIds.feedbackInput);
        contentInput.addTextChangedListener(inputWatcher);

        recyclerView = rootView.findViewById(ViewIds.imageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Created once and only re-attached on later calls, so the shown images survive
        // re-inflation.
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter(getLayoutInflater());
            imageAdapter.setImages(null);
            imageAdapter.setActionListener(imageListener);
        }
        recyclerView.setAdapter(imageAdapter);


        ScrollView scrollView = rootView.findViewById(ViewIds.scrollView);
        // Posted so the scroll runs after the current layout pass, once the scroll view's content
        // has been measured.
        scrollView.post(() -> scrollToBottom(scrollView));
    }

    @Override
    protected int getLayoutResId() {
        // Read again on every re-inflation, so a reload picks the layout that matches the current
        // orientation flag.
        return this.landscape ? LayoutIds.activityFeedbackLandscape : LayoutIds.activityFeedback;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActivityFeedback.class);
        IntentUtils.startActivity(activity, intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LogUtils.DEBUG) {
            Log.e("FeedbackManager", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        }
        // The media result is checked first. If the manager consumes it, the picked image goes to
        // imagePickCallback and nothing else runs.
        if (feedbackManager.handleMediaResult(requestCode, resultCode, data, imagePickCallback)) {
            return;
        }
        if (feedbackManager.handleResult(requestCode, resultCode, data)) {
            // Here the dialog is shown through postTask as a named task rather than being shown
            // directly.
            postTask(new TaskUtils.NamedTask("showFeedbackDialog") {
                @Override
                public void run() {
                    FeedbackDialog.newInstance().show(getSupportFragmentManager(), null);
                }
            }, true);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the whole screen for the new theme. The adapter is detached from the old
     * RecyclerView before initViews attaches the same adapter to the new one, and the typed text
     * is carried across.
     */
    @Override
    protected void onThemeChanged(boolean reloading) {
        super.onThemeChanged(reloading);
        recyclerView.setAdapter(null);
        Editable inputContent = contentInput.getText();
        View oldView = rootView;
        // setContentView runs only when inflation returns a view. The old root is still removed
        // and initViews still runs either way.
        rootView = getLayoutInflater().inflate(getLayoutResId(), null);
        if (rootView != null) {
            setContentView(rootView);
        }
        ViewUtils.removeFromParent(oldView);
        initViews(rootView, new Bundle());
        // Setting the text fires inputWatcher, which sets the new submit button's enabled state
        // from the restored text.
        contentInput.setText(inputContent);
        tagController.refresh();

        // Applies the current theme to the freshly inflated views.
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
    }

    @Override
    protected ThemeManager.CustomViewStyler createThemeCallback() {
        // Styles views by their tag. Each tag block is independent, and a view whose tag matches
        // none of them is left unchanged.
        return new ThemeManager.CustomViewStyler() {
            @Override
            public void applyCustom(Theme theme, Object tag, View view) {
                boolean darkTheme = ThemeManager.getInstance().isDarkTheme();
                if ("tagItemText".equals(tag)) {
                    int textColor = theme.getOnBaseColor();
                    // Black on the selected chip's theme-colour fill, which every theme keeps bright.
                    ((TextView) view).setTextColor(ColorStates.createStateColors(textColor, 0xFF000000));
                    float cornerRadius = DensityUtils.dpToPx(view.getContext(), 48.0F);
                    // The faint fill is picked by theme: light themes get 0x08000000 (alpha 8 of
                    // 255, about 3%), dark themes get 0x0D000000, and any other theme gets
                    // 0x0DFFFFFF. isLight is tested first, so a light theme takes its value even
                    // when isDarkTheme is true.
                    int background = 0x0DFFFFFF;
                    if (theme.isLight()) {
                        background = 0x08000000;
                    } else if (darkTheme) {
                        background = 0x0D000000;
                    }


                    // The first selector's ripple colour is dark on dark themes and light
                    // otherwise. The second selector fills with the current primary colour.
                    int rippleFg = darkTheme ? 0x1A000000 : 0x33FFFFFF;
                    int rippleBg = 0x33FFFFFF;
                    Drawable backgroundDrawable = ColorStates.createRipple(DrawableUtil.createRoundedSelector(background, rippleFg, cornerRadius), DrawableUtil.createRoundedSelector(ThemeManager.getInstance().getCurrentTheme().getPrimaryColor(), rippleBg, cornerRadius), null);
                    view.setBackground(backgroundDrawable);
                }
                if ("editBackground".equals(tag)) {
                    float cornerRadius = DensityUtils.dpToPx(view.getContext(), 10.0F);
                    // Light themes get an opaque white field, dark themes a black tint at alpha
                    // 0x08, and any other theme a white tint at 0x0D (13 of 255, about 5%).
                    int background = 0x0DFFFFFF;
                    if (theme.isLight()) {
                        background = 0xFFFFFFFF;
                    } else if (darkTheme) {
                        background = 0x08000000;
                    }
                    view.setBackground(DrawableUtil.createRoundedDrawable(cornerRadius, background));
                }
                if ("inputEdit".equals(tag)) {
                    EditTextUtil.setTextColors((EditText) view, theme.getOnBaseColor(), theme.getBaseColor());
                }
                if ("tagDisplay".equals(tag)) {
                    ((TextView) view).setTextColor(theme.getBaseColor());
                }

                if ("buttonConfirm".equals(tag)) {
                    // A radius of 1000 is passed for both layers to give fully rounded ends. The
                    // second layer is the primary colour at alpha 128, about 50%, and the text
                    // tint list pairs white with 0x80 white to match.
                    view.setBackground(ColorStates.createRippleDrawable(ThemeManager.getInstance().createAccentStateDrawable(1000),
                        DrawableUtil.createRoundedDrawable(1000.0F, androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeManager.getInstance().getCurrentTheme().getPrimaryColor(), 128))));
                    ((TextView) view).setTextColor(ColorStates.createTintList(0xFFFFFFFF, 0x80FFFFFF));
                }
            }
        };
    }


}

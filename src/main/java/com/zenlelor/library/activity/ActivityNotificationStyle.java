/*
 * Lets the user choose one of three notification styles from preview cards. Choosing a style
 * depends on the permission checked with code 32. Without that permission, a tap only records the
 * choice in selectedStyle and opens a dialog whose callback requests the permission. onResume then
 * saves selectedStyle as the stored style whenever the permission is granted and refreshes every
 * row. The style list is built on a background executor and handed to the adapter on the UI
 * thread, and the grid switches between one and two columns on orientation changes.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivityNotificationStyleIpad;
import com.prisario.base.activity.BaseDialog;
import com.lb.library.AndroidUtil;

import permission.PermissionHelper;
import permission.PermissionRequest;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;

import recycler.BaseAdapter;
import recycler.PaddedItemDecoration;
import recycler.SpacingItemDecoration;

import effect.EffectManager;
import manager.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

import model.NotificationStyleItem;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.MiscIds;
import app.ids.ViewIds;

import app.equalizer.dialog.BaseDialogFragment;

import app.theme.ThemeManager;

import executor.BackgroundExecutor;

import config.FeatureFlags;

import playback.PlayStateEvent;

import bus.Subscribe;

import util.DensityUtils;
import util.ScreenUtil;

public class ActivityNotificationStyle extends BaseActivity {
    private NotificationStyleAdapter styleAdapter;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * The pending choice. It starts as the stored style, is overwritten on each tap and is written
     * back in onResume while the permission is granted.
     */
    private int selectedStyle = 0;
    /**
     * Fetched lazily. onPermissionConfirmed uses it without a null check, which is fine because
     * the dialog is only shown after isNotificationEnabled has run.
     */
    private PermissionHelper permissionHelper;

    private boolean isNotificationEnabled() {
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper.getInstance();
        }
        // A result code of 0 counts as granted. Any other code counts as not granted.
        return permissionHelper.checkPermission(this, 32).getCode() == 0;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * The dialog and which are not read, so the request is made for whatever button callback
     * reaches here.
     */
    private void onPermissionConfirmed(final PermissionRequest permissionRequest, BaseDialog baseDialog, int which) {
        permissionHelper.requestPermission(this, permissionRequest);
    }

    private void updateLayoutManager(boolean isLandscape) {
        // The manager is created once and reused. Later calls only change its span count.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(this, 1);
        }
        // The old decoration is removed before a new one is added, so spacing does not pile up
        // after repeated rotations.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        // two columns only on large screens in landscape
        if ((MusicPlayerUtils.isLargeScreen(this) || MusicPlayerUtils.isArcDevice(this)) && isLandscape) {
            // In two-column mode the list gets 8 dp of padding on each side and items are spaced
            // 16 dp apart. In one-column mode the list has no padding and each item gets 24 dp
            // horizontal and 16 dp vertical spacing.
            int padding = DensityUtils.dpToPx(this, 8.0f);
            int spacing = DensityUtils.dpToPx(this, 16.0f);
            recyclerView.setPadding(padding, padding, padding, padding);
            layoutManager.setSpanCount(2);
            itemDecoration = new SpacingItemDecoration(spacing);
        } else {
            int horizontal = DensityUtils.dpToPx(this, 24.0f);
            int vertical = DensityUtils.dpToPx(this, 16.0f);
            recyclerView.setPadding(0, 0, 0, 0);
            layoutManager.setSpanCount(1);
            itemDecoration = new PaddedItemDecoration(horizontal, vertical);
        }
        recyclerView.addItemDecoration(itemDecoration);
        // The same manager is set again after its span count changes.
        recyclerView.setLayoutManager(layoutManager);
    }

    private void showPermissionDialog(final PermissionRequest permissionRequest) {
        BaseDialogFragment dialog = BaseDialogFragment.newInstance(true);
        dialog.setTitle(getString(AppResourceIds.permissionDialogTitle))
            .setMessage(getString(AppResourceIds.permissionDialogMessage))
            .setPositiveText(getString(AppResourceIds.permissionDialogPositive)).setNegativeText(getString(AppResourceIds.permissionDialogNegative))
            .setOnButtonClickListener((baseDialog, which) -> onPermissionConfirmed(permissionRequest, baseDialog, which));
        dialog.show(getSupportFragmentManager(), null);
    }

    public static void start(Context context) {
        // Tablets open a separate activity class instead of this one.
        AndroidUtil.start(context,
            ScreenUtil.isTablet(context) ? ActivityNotificationStyleIpad.class : ActivityNotificationStyle.class);
    }

    public void loadStyles() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ThemeManager.getInstance().isDarkTheme();
                // The initial capacity of 2 is only a hint. The list grows to hold all three
                // styles.
                final List<NotificationStyleItem> styles = new ArrayList<>(2);
                // Each style carries two drawables. bind uses index 0 for light themes and index 1
                // otherwise.
                styles.add(new NotificationStyleItem(0, new int[]{DrawableIds.notificationStyleFirst, DrawableIds.notificationStyleFirstAlt}));
                styles.add(new NotificationStyleItem(1, new int[]{DrawableIds.notificationStyleSecond, DrawableIds.notificationStyleSecondAlt}));
                styles.add(new NotificationStyleItem(2, new int[]{DrawableIds.notificationStyleThird, DrawableIds.notificationStyleThirdAlt}));
                // The adapter is only touched on the UI thread. The list built above is handed
                // over whole.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // styleAdapter is assigned in initViews before loadStyles() is
                        // called.
                        styleAdapter.setItems(styles);
                    }
                });
            }
        });
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        
        toolbar.setNavigationIcon(DrawableIds.backIcon);
        toolbar.setTitle(AppResourceIds.notificationStyleTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.inflateMenu(MiscIds.toolbarMenu);
        toolbar.getMenu().findItem(ViewIds.toolbarMenuItem).setVisible(FeatureFlags.enabled);
        ToolbarUtil.applyTheme(toolbar);
        recyclerView = findViewById(ViewIds.recyclerView);
        styleAdapter = new NotificationStyleAdapter(getLayoutInflater());
        // Needs recyclerView to be assigned first, because it sets padding, decorations and the
        // layout manager on it.
        updateLayoutManager(ScreenUtil.isLandscape(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(styleAdapter);
        // Starting the pending choice at the stored style means onResume writes the same value
        // back unless the user taps another style.
        selectedStyle = AppPreferences.getInstance().getNotifyStyle();
        loadStyles();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityNotificationStyle;
    }

    private class NotificationStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater inflater;
        private List<NotificationStyleItem> items;

        @Override
        public int getItemCount() {
            // Zero rows until loadStyles delivers its list.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The theme is applied to the row on every bind, before the item's content is set.
            ThemeManager.getInstance().applyTheme(holder.itemView);
            ((NotificationStyleViewHolder) holder).bind(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationStyleViewHolder(inflater.inflate(LayoutIds.itemNotificationStyle, parent, false));
        }

        public NotificationStyleAdapter(LayoutInflater layoutInflater) {
            this.inflater = layoutInflater;
        }

        public void setItems(List<NotificationStyleItem> list) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    private class NotificationStyleViewHolder extends BaseAdapter.BaseViewHolder implements View.OnClickListener {

        NotificationStyleItem style;
        ImageView previewImage;
        ImageView checkMark;

        public NotificationStyleViewHolder(View view) {
            super(view);
            previewImage = view.findViewById(ViewIds.stylePreview);
            checkMark = view.findViewById(ViewIds.styleCheck);
            itemView.setOnClickListener(this);
        }

        public void bind(NotificationStyleItem style) {
            this.style = style;
            previewImage.setImageResource(style.getDrawables()[!ThemeManager.getInstance().getCurrentTheme().isLight() ? 1 : 0]);
            ((TextView) itemView.findViewById(ViewIds.styleName)).setText(getResources().getStringArray(AppResourceIds.notificationStyleNames)[style.getStyle()]);
            // The check mark appears only while the permission is granted and the stored style
            // equals this row's style. Without the permission, no row shows it.
            checkMark.setVisibility(isNotificationEnabled() && AppPreferences.getInstance().getNotifyStyle() == style.getStyle() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Recorded before the permission check, so a choice made before permission is granted
            // is applied by onResume afterwards.
            selectedStyle = style.getStyle();
            if (!isNotificationEnabled()) {
                showPermissionDialog(PermissionRequest.of(32));
            } else if (checkMark.getVisibility() != View.VISIBLE) {
                AppPreferences.getInstance().setNotifyStyle(style.getStyle());
                EffectManager.getInstance().save();
                // Rebinds every row so the check mark moves to the new style.
                styleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent event) {
        updatePlayState(event.isPlaying());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes columns, padding and spacing for the new orientation.
        updateLayoutManager(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the permission request. When the
        // permission is granted, the pending style is stored and saved.
        if (isNotificationEnabled()) {
            AppPreferences.getInstance().setNotifyStyle(selectedStyle);
            EffectManager.getInstance().save();
        }
        // Rows are refreshed in either case, so the check marks match the current permission
        // state.
        styleAdapter.notifyDataSetChanged();
    }
}

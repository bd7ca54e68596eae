/*
 * Guides the user through a few pager pages that explain how to exempt the app from battery
 * optimization, then opens the system settings screen for it. initViews builds the list of page
 * texts, and that list sets the page count for both the pager adapter and the dot indicator. The
 * page-change callback copies the selected position into currentPosition and refreshes the page
 * number, back button, next-button label and description. onClick moves the pager based on
 * currentPosition, and on the last page it calls openPowerSavingSettings instead. onActivityResult
 * then closes the screen once the exemption has been granted.
 */
package com.prisario.equalizer.activity;

import util.ScreenUtil;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlelor.library.activity.base.BaseActivity;
import com.prisario.equalizer.view.RoundRectIndicatorView;

import guide.GuideFragment;
import guide.IqooGuideFragment;

import app.ids.LayoutIds;
import ids.StringIds;
import app.ids.ViewIds;

import app.theme.ThemeManager;

import util.BrandUtil;
import util.DeviceUtil;
import util.DrawableUtil;
import util.IntentUtils;
import util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryOptimizationActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager2 pager;
    private RoundRectIndicatorView indicatorView;
    private TextView descriptionView;
    private TextView nextButton;
    private AppCompatImageView backButton;
    private TextView pageNumberView;
    private List<String> titles;

    private int currentPosition;

    /**
     * Asks PowerManager whether this package is on the battery-optimization exemption list;
     * onActivityResult uses the answer to decide whether the guide can close.
     */
    public static boolean isIgnoringBatteryOptimization(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BatteryOptimizationActivity.class);
        IntentUtils.startActivity(activity, intent);
    }

    /**
     * The back button shows on every page after the first and is hidden on page 0, so onClick
     * never computes a previous page of -1.
     */
    private void updateBackButton() {
        if (currentPosition > 0) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * On iQOO devices this first tries that vendor's power-saving screen through an explicit
     * component. If that launch throws, or on any other brand, it falls back to the system
     * app-details page for this package. Both launches use request code 188, the code
     * onActivityResult checks, so the result comes back to the given activity.
     */
    public void openPowerSavingSettings(Activity activity) {
        boolean success = false;
        if (BrandUtil.isIqoo()) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.powersaving",
                        "com.iqoo.powersaving.PowerSavingManagerActivity"));
                activity.startActivityForResult(intent, 188);
                success = true;
            } catch (Exception e) {
                LogUtils.error("openAppDetailsSetting", e);
            }
        }
        if (!success) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, 188);
            } catch (Exception e) {
                LogUtils.error("openAppDetailsSetting", e);
            }
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        if (null == contentView) {
            return;
        }
        boolean isDark = ThemeManager.getInstance().isDarkTheme();
        int color = ThemeManager.getInstance().getCurrentTheme().getBaseColor();
        boolean iqoo = BrandUtil.isIqoo();
        boolean isTablet = ScreenUtil.isTablet(this);

        // Page texts depend on brand and form factor: iQOO phones get 2 pages, iQOO tablets get 3,
        // and all other devices get 2. The second iQOO text is formatted with the app name.
        if (iqoo) {
            if (!isTablet) {
                titles = new ArrayList<>(1);
                titles.add(getString(StringIds.splash_bg_power_optimization_message_iqoo_phone));
                titles.add(getString(StringIds.splash_bg_power_optimization_start_iqoo_phone, getString(StringIds.app_name)));
            } else {
                titles = new ArrayList<>(3);
                titles.add(getString(StringIds.splash_bg_power_optimization_message_iqoo_tablet));
                titles.add(getString(StringIds.splash_bg_power_optimization_start_iqoo_tablet, getString(StringIds.app_name)));
                titles.add(getString(StringIds.splash_bg_power_optimization_enter_safe_mode));
            }
        } else {
            titles = new ArrayList<>(2);
            titles.add(getString(StringIds.splash_bg_power_optimization_message));
            titles.add(getString(isTablet ? StringIds.permission_bg_power_optimization_message_tablet : StringIds.permission_bg_power_optimization_message_phone));
        }

        // The dot count comes from titles, so it always equals the adapter's item count.
        indicatorView = contentView.findViewById(ViewIds.indicator);
        indicatorView.setDefaultColor(isDark ? 0x1A000000 : 0x1AFFFFFF);
        indicatorView.setSelectColor(color);
        indicatorView.setCount(titles.size());

        pager = contentView.findViewById(ViewIds.pager);
        // iQOO devices get IqooGuideFragment and all others get GuideFragment. Each fragment
        // receives only its position; the text for that position is shown by this activity in
        // descriptionView.
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return iqoo ? IqooGuideFragment.newInstance(position) : GuideFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        };
        // The callback reads pageNumberView, the buttons, descriptionView and indicatorView, which
        // are looked up further down in this method.
        pager.registerOnPageChangeCallback(pageChangeListener);
        pager.setAdapter(adapter);
        contentView.findViewById(ViewIds.close).setOnClickListener(this);

        pageNumberView = contentView.findViewById(ViewIds.page_index);
        pageNumberView.setBackground(DrawableUtil.createRoundedDrawable(100f, color));

        backButton = contentView.findViewById(ViewIds.button_previous);
        backButton.setOnClickListener(this);
        backButton.setBackground(DrawableUtil.roundRectStroke(isDark ? 0x33000000 : 0x1AFFFFFF, 0x1F000000));

        nextButton = contentView.findViewById(ViewIds.button_next);
        nextButton.setOnClickListener(this);
        nextButton.setBackground(DrawableUtil.roundRectWithStroke(color, 0x1F000000, 1000.0F));

        descriptionView = contentView.findViewById(ViewIds.text_description);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.layout_battery_optimization_guide;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen: close once the app is exempted
        if (requestCode == 188) {
            if (isIgnoringBatteryOptimization(this)) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // page is used only by the next and previous branches; close and unknown ids return before
        // it is read.
        int page = 0;
        if (id == ViewIds.close) {
            onBackPressed();
            return;
        } else if (id == ViewIds.button_next) {
            // On the last page, next leaves the guide for the settings screen. Example with 3
            // pages: at position 1, next selects page 2; at position 2, it opens settings.
            if (currentPosition == titles.size() - 1) {
                openPowerSavingSettings(BatteryOptimizationActivity.this);
                return;
            } else {
                page = currentPosition + 1;
            }
        } else if (id == ViewIds.button_previous) {
            page = currentPosition - 1;
        } else {
            return;
        }
        // Next reaches here only below the last index, and previous only when the back button is
        // visible (position above 0), so page is already in range and the modulo keeps it, e.g. 1
        // % 3 = 1.
        page = page % titles.size();
        pager.setCurrentItem(page, true);
    }

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Shown 1-based: position 0 displays 1.
            pageNumberView.setText(String.valueOf(position + 1));
            // Posted to the back button's message queue, so the visibility change runs after this
            // callback has returned.
            backButton.post(() -> updateBackButton());
            // The last page shows the turn-on label, matching onClick, which opens settings from
            // that page.
            nextButton.setText(position == titles.size() - 1 ? StringIds.turn_on : StringIds.battery_optimization_enter_next_page);
            descriptionView.setText(titles.get(position));
            indicatorView.setCurrentPosition(position);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the callback that initViews registered.
        pager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Shows the supported locales in a single-choice list and saves the chosen language and country to
 * AppPreferences when the user confirms a change. initViews loads the list and preselects the
 * saved locale, or the first one. It also wires one listener object that the activity and every
 * view holder share: holders report taps through it and read the current choice from it to set
 * their check boxes. selectedLocale is the only selection state. The screen always finishes on
 * confirm, but returns RESULT_OK only when the saved locale actually changed.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import app.floatingball.FloatingBallDisplay;
import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivitySelectLanguagePad;
import com.lb.library.translucent.TranslucentBarLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import locale.LocaleUtils;

import bus.Subscribe;

import events.BillingStateEvent;

import config.FeatureFlags;

import util.DensityUtils;
import util.DrawableUtil;
import util.ListUtil;
import util.ScreenUtil;
import util.StatusBarHelper;
import util.ThreadUtil;

public class ActivitySelectLanguage extends BaseActivity {

    private LanguageAdapter adapter;
    /**
     * Raw list of Locale objects. The adapter holds the same references, so indexOf here finds the
     * row of any locale a holder reports.
     */
    private List languages;
    /**
     * Current choice. After initViews it is always one of the objects in languages, which the
     * reference check in updateChecked relies on.
     */
    private Locale selectedLocale;
    private TranslucentBarLinearLayout translucentLayout;

    private void onBackClick(View view){
        onBackPressed();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        translucentLayout = contentView.findViewById(ViewIds.selectLanguageRoot);
        // Navigation-bar padding is kept only when the screen is not drawn edge to edge;
        // isEdgeToEdge reads the same flag.
        translucentLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
        Toolbar toolbar = contentView.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableIds.icBack);
        toolbar.setTitle(AppResourceIds.selectLanguageTitle);
        toolbar.setNavigationOnClickListener((view) -> onBackClick(view));
        RecyclerView recyclerView = contentView.findViewById(ViewIds.languageRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LanguageAdapter(this);
        // Must come before setAdapter, because onCreateViewHolder hands the listener to each
        // holder only when it creates it.
        adapter.setSelectListener(selectListener);
        recyclerView.setAdapter(adapter);
        languages = LocaleUtils.getSupportedLocales();
        // Either value may be empty, meaning nothing was saved yet; the lookup below then selects
        // the first supported locale.
        String lastLanguage = AppPreferences.getInstance().getLocalLanguage();
        String lastCountry = AppPreferences.getInstance().getLocalCountry();
        View confirmBtn = contentView.findViewById(ViewIds.languageConfirm);
        confirmBtn.setBackground(DrawableUtil.createRoundedSelector(
                ThemeManager.getInstance().getCurrentTheme().getBaseColor(),
                0x60ffffff, DensityUtils.dpToPx(this, 10)));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when a locale is chosen and its language or country differs from the
                // values loaded at start. For example, saved en/US and chosen en/GB differ by
                // country, so both fields are written.
                if (selectedLocale != null && (!selectedLocale.getLanguage().equals(lastLanguage)
                        || !selectedLocale.getCountry().equals(lastCountry))) {
                    AppPreferences.getInstance().setLocalLanguage(selectedLocale.getLanguage());
                    AppPreferences.getInstance().setLocalCountry(selectedLocale.getCountry());
                    // The settings screen reapplies the locale only on RESULT_OK, so an unchanged
                    // choice leaves the default result and nothing is refreshed there.
                    setResult(RESULT_OK);
                    // The floating ball is paused 200 ms later on the shared handler; finish below
                    // runs first.
                    ThreadUtil.getInstance().postDelayed(() -> FloatingBallDisplay.getInstance().onPause(), 200);
                }
                finish();
            }
        });
        // Pick the saved locale; an empty saved country matches any country of that language
        if (!TextUtils.isEmpty(lastLanguage)) {
            for (Object object : languages) {
                Locale locale = (Locale) object;
                if (lastLanguage.equals(locale.getLanguage())) {
                    if (TextUtils.isEmpty(lastCountry) || lastCountry.equals(locale.getCountry())) {
                        selectedLocale = locale;
                        // First match wins. With an empty saved country, the earliest locale of
                        // that language in the list is picked.
                        break;
                    }
                }
            }
        } else {
            selectedLocale = (Locale) languages.get(0);
        }
        // Covers a saved language that is not in the supported list: the choice falls back to the
        // first entry.
        if (selectedLocale == null) {
            selectedLocale = (Locale) languages.get(0);
        }
        adapter.setLocales(languages);
        int index = languages.indexOf(selectedLocale);
        // Row 0 is already at the top, so scrolling is only needed for later rows.
        if (index > 0) {
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private final LanguageSelectListener selectListener = new LanguageSelectListener() {

        @Override
        public void onLanguageSelected(View view, Locale locale) {
            // Both the previous and the new row are refreshed so their check boxes rebind. Tapping
            // the already-selected locale refreshes the same row twice.
            int lastIndex = languages.indexOf(selectedLocale);
            selectedLocale = locale;
            if (lastIndex != -1) {
                adapter.notifyItemChanged(lastIndex);
            }
            int index = languages.indexOf(selectedLocale);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }

        @Override
        public Locale getSelectedLocale() {
            return selectedLocale;
        }
    };

    /**
     * Tablets get the pad subclass. The result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ScreenUtil.isTablet(activity) ? ActivitySelectLanguagePad.class : ActivitySelectLanguage.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        if (adapter != null) {
            // A full rebind is needed because bind calls applyTheme, which redraws row colours
            // from the new theme.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activitySelectLanguage;
    }

    /**
     * Reapplies translucency and bar colours. The inset padding is updated 100 ms later; the null
     * check covers events arriving before initViews.
     */
    @Subscribe
    public void onEventBillingStateChanged(BillingStateEvent event) {
        StatusBarHelper.applyTranslucency(this, isEdgeToEdge());
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        StatusBarHelper.applyStatusBar(this, theme.isLight(), 0, theme.isLight(), getNavigationBarColor(theme));
        ThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != translucentLayout) {
                    translucentLayout.setAllowNavigationBarPadding(!FeatureFlags.enabled);
                    translucentLayout.requestApplyInsets();
                }
            }
        }, 100);
    }

    @Override
    public boolean isEdgeToEdge() {
        return FeatureFlags.enabled;
    }

    public static class LanguageAdapter extends RecyclerView.Adapter {

        private final List locales = new ArrayList();
        private final Context context;
        private LanguageSelectListener selectListener;

        @Override
        public int getItemCount() {
            return ListUtil.size(locales);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindLocale((LanguageViewHolder) viewHolder, position);
        }

        public void bindLocale(LanguageViewHolder languageViewHolder, int position) {
            // Positions outside the list are ignored instead of throwing.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            languageViewHolder.bind((Locale) locales.get(position));
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(LayoutIds.itemSelectLanguage, viewGroup, false);
            LanguageViewHolder languageViewHolder = new LanguageViewHolder(itemView);
            languageViewHolder.setSelectListener(selectListener);
            return languageViewHolder;
        }

        public LanguageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the contents with the given list's elements; an empty list just clears the
         * rows.
         */
        public void setLocales(List list) {
            locales.clear();
            if (ListUtil.size(list) > 0) {
                locales.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setSelectListener(LanguageSelectListener languageSelectListener) {
            this.selectListener = languageSelectListener;
        }
    }

    /**
     * One row: tapping the name reports its locale, while the check box only shows whether that
     * locale is the shared current choice.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView nameView;
        private final AppCompatCheckBox checkBox;
        private Locale locale;

        private LanguageSelectListener selectListener;

        /**
         * Runs on every bind, so a theme change shows once rows are rebound. The name background
         * is a faint black fill on light themes and a faint white one on dark themes.
         */
        public void applyTheme() {
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            LocaleUtils.setCheckBoxDrawables(itemView.getContext(), checkBox, DrawableIds.checkboxNormal, DrawableIds.checkboxSelected);
            nameView.setBackground(DrawableUtil.createRoundedSelector(theme.isLight() ? 0x0f000000 : 0x0fffffff,
                    0x60ffffff, DensityUtils.dpToPx(itemView.getContext(), 10)));
            nameView.setTextColor(theme.getOnBaseColor());
        }

        public void bind(Locale locale) {
            this.locale = locale;
            applyTheme();
            nameView.setText(LocaleUtils.getDisplayName(locale));
            // Runs after locale is assigned, since the check compares this row's locale.
            updateChecked();
        }

        @Override
        public void onClick(View view) {
            if (selectListener != null) {
                selectListener.onLanguageSelected(view, locale);
            }
        }

        public void setSelectListener(LanguageSelectListener languageSelectListener) {
            this.selectListener = languageSelectListener;
        }

        public void updateChecked() {
            // Uses a reference comparison, not equals. This works because the selection and the
            // rows share the same Locale objects. Without a listener the box stays unchecked.
            checkBox.setChecked(selectListener != null && locale == selectListener.getSelectedLocale());
        }

        public LanguageViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.languageName);
            // Only the name view takes clicks; the check box gets no listener here.
            nameView.setOnClickListener(this);
            checkBox = view.findViewById(ViewIds.languageCheckBox);
        }
    }

    public interface LanguageSelectListener {

        void onLanguageSelected(View view, Locale locale);

        Locale getSelectedLocale();
    }
}

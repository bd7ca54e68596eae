/*
 * Lets the user pick the app language on first launch from LocaleUtils' supported list,
 * preselecting a saved language and country. The current choice lives only in selectedLocale. Rows
 * read it through the OnLocaleSelectListener and report taps back through the same listener, which
 * rebinds the old and new rows so their checkboxes follow. Pressing done or back stores the
 * choice, clears the first-launch flag and replaces this screen with EqualizerActivity.
 */
package com.prisario.equalizer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.base.BaseActivity;
import com.lb.library.AndroidUtil;

import app.core.AppPreferences;

import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import locale.LocaleUtils;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.DensityUtils;
import util.DrawableUtil;
import util.ListUtil;
import util.WindowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FirstLaunchLanguageActivity extends BaseActivity {

    private List<Locale> locales;
    private Locale selectedLocale;

    private LocaleAdapter adapter;

    private void saveLocaleAndFinish() {
        // With no selection, the stored language and country stay as they were; only the flag is
        // cleared and the navigation happens.
        if (null != selectedLocale) {
            AppPreferences.getInstance().setLocalLanguage(selectedLocale.getLanguage());
            AppPreferences.getInstance().setLocalCountry(selectedLocale.getCountry());
        }
        // The first-launch path ends here: later launches go straight to the main screen.
        AppPreferences.getInstance().setShowFirstLaunchGuide(false);
        AndroidUtil.start(this, EqualizerActivity.class);
        AndroidUtil.end(this);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        WindowUtil.applyStyle(this, false);
        WindowUtil.hideSystemUi(this);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        RecyclerView recyclerView = contentView.findViewById(ViewIds.language_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocaleAdapter(this);
        // The listener must be set before any row exists, because each LocaleViewHolder copies it
        // once in onCreateViewHolder.
        adapter.setLocaleSelectListener(localeSelectListener);
        recyclerView.setAdapter(adapter);

        locales = LocaleUtils.getSupportedLocales();

        View done = contentView.findViewById(ViewIds.done);
        done.setBackground(
                DrawableUtil.roundRectWithStroke(ThemeManager.getInstance().getCurrentTheme().getBaseColor(), 0x60FFFFFF, DensityUtils.dpToPx(this, 10.0F)));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLocaleAndFinish();
            }
        });
        String savedLanguage = AppPreferences.getInstance().getLocalLanguage();
        String savedCountry = AppPreferences.getInstance().getLocalCountry();
        if (!TextUtils.isEmpty(savedLanguage)) {
            for (Locale locale : locales) {
                // Language must match exactly; country matches when none is saved or when it is
                // equal. Example: a saved "en" with no country takes the first "en" locale in list
                // order, while "pt" plus "BR" matches only a locale whose country is BR.
                if (savedLanguage.equals(locale.getLanguage()) && (TextUtils.isEmpty(savedCountry) || savedCountry.equals(locale.getCountry()))) {
                    selectedLocale = locale;
                    break;
                }
            }
        } else {
            // Relies on LocaleUtils.getSupportedLocales() returning at least one entry. Index 0 is the
            // default both here and when no saved locale matches.
            selectedLocale = locales.get(0);
        }
        if (null == selectedLocale) {
            selectedLocale = locales.get(0);
        }
        adapter.setLocales(locales);
        int selectedPosition = locales.indexOf(selectedLocale);
        // Position 0 is already at the top; -1 cannot occur here, since selectedLocale is always
        // taken from locales.
        if (selectedPosition > 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.layout_first_launch_language;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    public void onBackPressed() {
        saveLocaleAndFinish();
    }

    private final OnLocaleSelectListener localeSelectListener = new OnLocaleSelectListener() {
        @Override
        public void onLocaleSelected(View view, Locale locale) {
            // The old index is read before selectedLocale changes, so that row can be redrawn
            // unchecked. notifyItemChanged rebinds a row, and bind calls updateChecked. Tapping
            // the row that is already selected notifies the same index twice.
            int previousPosition = locales.indexOf(selectedLocale);
            selectedLocale = locale;
            if (previousPosition != -1) {
                adapter.notifyItemChanged(previousPosition);
            }
            int position = locales.indexOf(selectedLocale);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public Locale getSelectedLocale() {
            return selectedLocale;
        }
    };

    /**
     * Links rows to the activity: rows report taps and ask which locale is selected, while the
     * selection itself stays in the activity.
     */
    public interface OnLocaleSelectListener {
        void onLocaleSelected(View view, Locale locale);

        Locale getSelectedLocale();
    }

    /**
     * The adapter uses the raw type, so onBindViewHolder casts to LocaleViewHolder. The cast holds
     * because onCreateViewHolder creates only LocaleViewHolder.
     */
    public static class LocaleAdapter extends RecyclerView.Adapter {
        private OnLocaleSelectListener listener;
        private final Context context;
        /**
         * The adapter's own copy of the list, replaced as a whole in setLocales.
         */
        private final List<Locale> locales = new ArrayList<>();

        public LocaleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return ListUtil.size(locales);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLocale((LocaleViewHolder) holder, position);
        }

        @Override
        public LocaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_locale, parent, false);
            LocaleViewHolder localeViewHolder = new LocaleViewHolder(view);
            localeViewHolder.setLocaleSelectListener(listener);
            return localeViewHolder;
        }

        public void bindLocale(LocaleViewHolder localeViewHolder, int position) {
            // An out-of-range position leaves the holder showing whatever it was last bound to.
            if (position >= 0 && position < getItemCount()) {
                localeViewHolder.bind(locales.get(position));
            }
        }

        public void setLocales(List<Locale> list) {
            // Clears before adding, so repeated calls replace the list rather than append to it. A
            // list whose ListUtil.size is 0 leaves the adapter empty.
            locales.clear();
            if (ListUtil.size(list) > 0) {
                locales.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setLocaleSelectListener(OnLocaleSelectListener listener) {
            this.listener = listener;
        }
    }

    public static class LocaleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppCompatCheckBox checkBox;
        private final TextView titleView;
        private OnLocaleSelectListener listener;
        private Locale locale;

        public LocaleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.title);
            // Only the title view listens for taps on the row.
            titleView.setOnClickListener(this);
            checkBox = itemView.findViewById(ViewIds.checkbox);
            LocaleUtils.setCheckBoxDrawables(itemView.getContext(), checkBox, DrawableIds.checkboxNormal, DrawableIds.checkboxSelected);
            titleView.setBackground(DrawableUtil.roundRectWithStroke(0x0FFFFFFF, 0x60FFFFFF, DensityUtils.dpToPx(itemView.getContext(), 10.0F)));
        }

        public void bind(Locale locale) {
            this.locale = locale;
            titleView.setText(LocaleUtils.getDisplayName(locale));
            updateChecked();
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onLocaleSelected(v, locale);
            }
        }

        public void setLocaleSelectListener(OnLocaleSelectListener listener) {
            this.listener = listener;
        }

        public void updateChecked() {
            // Compares by identity: setLocales copies the same Locale objects that the activity
            // stores in selectedLocale, so the selected row matches without equals. With no
            // listener, the box stays unchecked.
            checkBox.setChecked(null != listener && locale == listener.getSelectedLocale());
        }
    }
}

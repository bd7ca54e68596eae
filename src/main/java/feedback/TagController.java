/*
 * Builds one tappable tag view in tagBox for each string in R.array.feedbackTags, and mirrors the
 * chosen tags as "#tag" views in displayBox. The chosen set lives in FeedbackManager.getTags(),
 * and this class edits that collection in place. init must run first to create the tag views;
 * after it, each tap toggles a tag and calls refresh, which redraws both boxes from the manager's
 * collection.
 */
package feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.theme.ThemeManager;
import sound.booster.virtualizer.equalizer.R;

/**
 * The feedback tags: every tag in one box (a tap toggles it), the chosen ones in the other.
 */
public class TagController {

    private final FeedbackManager manager;
    private final FlexboxLayout tagBox;
    private final FlexboxLayout displayBox;

    public TagController(FeedbackManager manager, FlexboxLayout tagBox, FlexboxLayout displayBox) {
        this.manager = manager;
        this.tagBox = tagBox;
        this.displayBox = displayBox;
    }

    public void init() {
        tagBox.removeAllViews();
        for (String tag : tagBox.getResources().getStringArray(R.array.feedbackTags)) {
            TextView view = createView(tagBox, "tagItemText", tag);
            view.setOnClickListener(v -> toggle(tag));
            tagBox.addView(view);
        }
        refresh();
    }

    private void toggle(String tag) {
        // remove returns false when the tag was absent, so this one call both unchooses a chosen
        // tag and decides when to add it; two taps return to the starting state.
        if (!manager.getTags().remove(tag)) {
            manager.getTags().add(tag);
        }
        refresh();
    }

    /** Shows the chosen tags again. */
    public void refresh() {
        for (int i = 0; i < tagBox.getChildCount(); i++) {
            View child = tagBox.getChildAt(i);
            // Matches each view by its label text, so this relies on tagBox holding only the
            // TextViews that init created.
            child.setSelected(manager.getTags().contains(((TextView) child).getText().toString()));
        }
        // The display box is rebuilt from scratch on every refresh, in the iteration order of the
        // manager's collection.
        displayBox.removeAllViews();
        for (String tag : manager.getTags()) {
            displayBox.addView(createView(displayBox, "tagDisplay", "#" + tag));
        }
        // The screen paints its views by their tags; the chosen tags just added need that too.
        if (displayBox.getContext() instanceof ThemeManager.ThemeListener) {
            ((ThemeManager.ThemeListener) displayBox.getContext()).onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        }
    }

    private static TextView createView(FlexboxLayout parent, String styleTag, String text) {
        TextView view = new TextView(parent.getContext());
        view.setTag(styleTag);
        view.setText(text);
        // 8 dp in pixels: at density 3.0 this gives 24 px vertical padding, 48 px horizontal
        // padding and 12 px margins on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        view.setLayoutParams(params);
        return view;
    }
}

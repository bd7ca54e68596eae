/*
 * Manages a drop-down PopupWindow, as wide as its anchor view, that lists the manager's effects
 * except the first and marks the current one. show builds the list, adapter and window and scrolls
 * to the current row, while refresh and updatePosition act only on what show created. Tapping an
 * unselected row dismisses the popup and selects that effect. A long press dismisses it and opens
 * EffectEditDialog for that row. When the host is an EqualizerActivity, its mask view highlights
 * the anchor's screen area while the popup is open and is hidden again on any dismissal.
 */
package app.equalizer.dialog;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.view.MaskView;
import com.prisario.equalizer.entity.Effect;

import java.util.List;

import effect.EffectManager;
import app.ids.ExtraResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;
import util.ColorStates;
import util.DensityUtils;
import util.EffectUtil;
import util.ListUtil;
import util.ScreenUtil;
import util.ViewUtils;

public class EffectListPopup {
    private final LayoutInflater inflater;
    private final BaseActivity activity;
    /**
     * A single rectangle reused for the mask and refilled with the anchor's bounds on each show.
     */
    private final RectF rect;
    private EffectAdapter adapter;
    private PopupWindow popup;
    /**
     * Position of the current effect within the list built by effectList, or -1 until a match is
     * found.
     */
    private int selectedIndex = -1;
    private InsetDrawable scrollbarThumb;
    /**
     * Extra distance from the caller. popupHeight adds 10dp to it, or uses a fixed 70dp when it is
     * zero or less.
     */
    private int anchorOffset;

    public EffectListPopup(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.rect = new RectF();
        // setVerticalScrollbarThumbDrawable needs API 29, so this drawable is only built on Q and
        // later. On older versions it stays null, and show checks the same condition before using
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int inset = DensityUtils.dpToPx(activity, 3F);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ThemeManager.getInstance().getCurrentTheme().getBaseColor());
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(DensityUtils.dpToPx(activity, 2F));
            scrollbarThumb = new InsetDrawable(drawable, 0, inset, 0, inset);
        }
    }

    // Shows up to 10 rows, fewer when they do not fit between the anchor and the screen bottom.
    private int popupHeight(View anchorView) {
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        Context context = anchorView.getContext();
        int offset;
        if (anchorOffset > 0) {
            offset = anchorOffset + DensityUtils.dpToPx(context, 10F);
        } else {
            offset = DensityUtils.dpToPx(context, 70F);
        }
        // Space available below the anchor: the screen height minus the anchor's bottom edge, the
        // offset and a further 56dp.
        int maxAllowHeight = ScreenUtil.getScreenHeight(context, true) - (loc[1] + anchorView.getHeight()) - offset - DensityUtils.dpToPx(context, 56F);
        int itemHeight = DensityUtils.dpToPx(context, 38F);
        int padding = DensityUtils.dpToPx(context, 3F) * 2;
        int h = itemHeight * 10 + padding;
        if (h > maxAllowHeight) {
            // Counts the rows to drop, rounded to the nearest whole row. In dp terms, the full
            // height is 38 × 10 + 6 = 386. If 300 is allowed, 86 / 38 rounds to 2, leaving 8 rows
            // and a height of 310.
            int itemCount = Math.round((h - maxAllowHeight) / (float) itemHeight);
            itemCount = 10 - itemCount;
            h = itemHeight * itemCount + padding;
        }
        return h;
    }

    private List<Effect> effectList() {
        List<Effect> list = EffectManager.getInstance().getEffectList();
        // An empty list yields null, which makes show and refresh do nothing.
        if (list.isEmpty()) return null;
        // The first entry is never shown in the popup.
        list.remove(0);
        Effect current = EffectManager.getInstance().getCurrentEffect();
        for (int i = 0; i < list.size(); i++) {
            // Matching is by id against the manager's current effect, and the first hit wins.
            if (list.get(i).getId() == current.getId()) {
                selectedIndex = i;
                break;
            }
        }
        return list;
    }

    public void refresh() {
        // Has an effect only after show has created the adapter.
        if (effectList() != null && adapter != null) {
            adapter.setEffects(effectList());
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void updateMask(final View anchorView, boolean isShow) {
        // Only an EqualizerActivity supplies a mask view; any other host gets no highlight.
        if (this.activity instanceof EqualizerActivity) {
            MaskView maskView = ((EqualizerActivity) activity).getMaskView();
            if (maskView != null) {
                if (isShow) {
                    int[] loc = new int[2];
                    anchorView.getLocationOnScreen(loc);
                    // The rectangle is in screen coordinates from getLocationOnScreen and covers
                    // the anchor's full bounds.
                    rect.set(loc[0], loc[1], loc[0] + anchorView.getWidth(), loc[1] + anchorView.getHeight());
                    maskView.show(rect, DensityUtils.dpToPx(activity, 12F), DensityUtils.dpToPx(activity, 12F));
                } else {
                    maskView.hide();
                }
            }
        }
    }

    public void updatePosition(int anchorOffset, View anchorView) {
        if (popup != null && popup.isShowing()) {
            // The offset is stored first because popupHeight reads it. The width is kept and only
            // the height is recomputed.
            this.anchorOffset = anchorOffset;
            popup.update(anchorView, popup.getWidth(), popupHeight(anchorView));
        }
    }

    public void show(final View anchorView, int anchorOffset) {
        List<Effect> effects = effectList();
        if (effects == null) {
            return;
        }
        // Stored before popupHeight runs below, since that method reads it.
        this.anchorOffset = anchorOffset;
        View contentView = activity.getLayoutInflater().inflate(LayoutIds.pop_effect_list_layout, null);
        ListView listView = contentView.findViewById(ViewIds.pop_effect_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listView.setVerticalScrollbarThumbDrawable(scrollbarThumb);
        }
        adapter = new EffectAdapter(effects);
        listView.setAdapter(adapter);
        int width = anchorView.getWidth();
        int height = popupHeight(anchorView);
        popup = new PopupWindow(contentView, width, height, true);
        popup.setBackgroundDrawable(ThemeManager.getInstance().createRoundedBackground(this.activity));
        popup.setAnimationStyle(ExtraResourceIds.popupListAnim);
        // Made non-focusable after construction. With outside touch off, touches outside the
        // window are not delivered to it.
        popup.setFocusable(false);
        popup.setTouchable(true);
        popup.setOutsideTouchable(false);
        // Every dismissal clears the mask, whether it comes from a row click, a long press or
        // dismiss().
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateMask(anchorView, false);
            }
        });
        // The window already exists at this point. On a destroyed activity it is never shown and
        // the mask is left untouched.
        if (activity.isDestroyed()) {
            return;
        }
        // Drops below the anchor, aligned to the anchor's end edge.
        popup.showAsDropDown(anchorView, 0, 0, Gravity.END);
        updateMask(anchorView, true);
        // Scrolls the current effect to the top, or to the first row while selectedIndex is still
        // -1.
        listView.setSelectionFromTop(Math.max(selectedIndex, 0), 0);
    }

    private class EffectAdapter extends BaseAdapter {
        private List<Effect> effects;

        public EffectAdapter(List<Effect> effects) {
            this.effects = effects;
        }

        @Override
        public Effect getItem(int position) {
            return effects.get(position);
        }

        public void setEffects(List<Effect> effects) {
            this.effects = effects;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtil.size(effects);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EffectViewHolder holder;
            // A newly inflated row stores its holder as the tag, and a recycled row gets it back
            // from the tag. Either way, bind then refreshes the holder for this position.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutIds.pop_effect_item_layout, parent, false);
                holder = new EffectViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EffectViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
            return convertView;
        }

        private class EffectViewHolder implements View.OnClickListener, View.OnLongClickListener {
            private final ImageView icon;
            private final TextView label;
            private final View itemView;
            private Effect effect;

            EffectViewHolder(View itemView) {
                this.itemView = itemView;
                icon = itemView.findViewById(ViewIds.pop_effect_list_item_icon);
                label = itemView.findViewById(ViewIds.pop_effect_list_item_title);
                Theme theme = ThemeManager.getInstance().getCurrentTheme();
                final int baseColor = theme.getBaseColor();
                final int scrimColor = theme.getScrimColor();
                // Text colour and icon tint come from state lists built from the same two theme
                // colours.
                label.setTextColor(ColorStates.createStateColors(scrimColor, baseColor));
                ImageViewCompat.setImageTintList(icon, ColorStates.createStateColors(scrimColor, baseColor));
                itemView.setTag(this);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            private boolean isOwnView(View view) {
                return view == itemView;
            }

            void bind(Effect effect) {
                this.effect = effect;
                icon.setImageResource(effect.getIconRes());
                label.setText(effect.getName(activity));
                Effect current = EffectManager.getInstance().getCurrentEffect();
                // The selected state is recomputed on every bind from the manager's current
                // effect, so a recycled row does not keep an old highlight. The predicate passed
                // along recognises this row's own view.
                ViewUtils.setSelected(itemView, EffectUtil.isSameEffect(this.effect, current), v -> isOwnView(v));
            }

            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and leaves the popup open.
                if (v.isSelected()) {
                    return;
                }
                // Dismissing first clears the mask before the selection changes.
                popup.dismiss();
                EffectManager.getInstance().selectEffect(effect);
            }

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the press, so the click handler does not also run. A
                // destroyed activity skips opening the dialog.
                popup.dismiss();
                if (activity.isDestroyed()) return true;
                EffectEditDialog.newInstanceForEffect(effect).show(activity.getActivityFragmentManager(), null);
                return true;
            }
        }
    }
}

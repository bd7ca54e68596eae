/*
 * Shows a name dialog in one of two modes: mode 0 saves a renamed copy of the effect as a new
 * entry, and any other mode passes the renamed copy to updateEffect. newInstance captures the
 * manager's current effect with a caller-chosen mode, while newInstanceForEffect fixes mode 1 for
 * a given effect. onCreateView picks a layout and fills the field with either a generated unused
 * name or the effect's existing name. The three text-watcher callbacks cooperate to keep input
 * within 80 characters. When the chosen layout has an options button, it opens a confirmation
 * dialog whose button deletes the effect.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.base.activity.BDialogFragment;
import com.prisario.equalizer.entity.Effect;

import java.util.ArrayList;
import java.util.List;

import base.LayoutDialogFragment;
import effect.EffectManager;
import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import util.KeyboardUtil;
import util.ToastUtil;

public class EffectEditDialog extends LayoutDialogFragment implements View.OnClickListener, TextWatcher {
    private final int maxLength = 80;
    /**
     * Length before the current edit, recorded in beforeTextChanged so afterTextChanged can work
     * out how many characters were inserted.
     */
    int lastLength;
    /**
     * Start offset of the latest edit, recorded in onTextChanged.
     */
    int cursor = 0;
    private EditText nameInput;
    private ImageView clearButton;
    private Effect effect;
    private int mode;

    /**
     * The current effect is read when the dialog is created, not when it is shown.
     */
    public static EffectEditDialog newInstance(int mode) {
        EffectEditDialog dialog = new EffectEditDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("target", mode);
        Effect effect = EffectManager.getInstance().getCurrentEffect();
        bundle.putParcelable("effect", effect);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static EffectEditDialog newInstanceForEffect(Effect effect) {
        EffectEditDialog dialog = new EffectEditDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("target", 1);
        bundle.putParcelable("effect", effect);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return 37;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor = start;
        clearButton.setVisibility(nameInput.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();
        if (len > maxLength) {
            // Drop the part of the last insertion that exceeds the limit.
            int selectionStart = cursor + (len - lastLength) - (len - maxLength);
            Editable editable = s.delete(selectionStart, cursor + (len - lastLength));
            // Resetting the text fires the watcher again, but the length is then at most 80, so
            // this branch does not repeat.
            nameInput.setText(editable.toString());
            nameInput.setSelection(selectionStart);
            ToastUtil.show(activity, AppResourceIds.over_limit);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button_negative) {
            dismiss();
        } else if (id == ViewIds.button_options) {
            // The options flow replaces this dialog rather than stacking a second dialog on top of
            // it.
            dismiss();
            showOptions();
        } else if (id == ViewIds.button_positive) {
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.show(activity, AppResourceIds.rename_error_null);
                return;
            }
            if (EffectManager.getInstance().isNameExists(name)) {
                ToastUtil.show(activity, AppResourceIds.rename_error_exist);
            } else {
                dismiss();
                // The new name goes on a copy, so the effect held in the arguments keeps its old
                // name. mode then decides whether the copy is added as a new entry or passed to
                // updateEffect.
                Effect renamedCopy = effect.copy();
                renamedCopy.setName(name);
                if (mode == 0) {
                    EffectManager.getInstance().addEffect(renamedCopy);
                } else {
                    EffectManager.getInstance().updateEffect(renamedCopy);
                }
            }
        } else if (id == ViewIds.clear_button) {
            if (nameInput != null) nameInput.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mode = getArguments().getInt("target");
            effect = getArguments().getParcelable("effect");
        }
        // The extended layout is chosen for custom effects and for mode 0. The options button may
        // be absent from the chosen layout, hence the null check below.
        View rootView = inflater.inflate(effect != null && (effect.isCustom() || mode == 0) ? LayoutIds.edge_rename_dialog_extend : LayoutIds.edge_rename_dialog, container, false);
        TextView titleView = rootView.findViewById(ViewIds.title_text);
        TextView cancelButton = rootView.findViewById(ViewIds.button_negative);
        TextView okButton = rootView.findViewById(ViewIds.button_positive);
        // Assigned before the watcher is registered and before any setText, since onTextChanged
        // uses it.
        clearButton = rootView.findViewById(ViewIds.clear_button);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        TextView optionsButton = rootView.findViewById(ViewIds.button_options);
        if (optionsButton != null) optionsButton.setOnClickListener(this);

        nameInput = rootView.findViewById(ViewIds.preset_name_input);
        nameInput.addTextChangedListener(this);
        KeyboardUtil.showKeyboard(nameInput, activity);
        if (mode == 0) {
            titleView.setText(AppResourceIds.save_as_my_eq);
            okButton.setText(AppResourceIds.save_as_my_eq);
            List<Effect> savedEffectList = EffectManager.getInstance().getEffectList();
            // The first entry of the list is left out, so its name never blocks a generated name.
            savedEffectList.remove(0);
            List<String> titles = new ArrayList<>(savedEffectList.size());
            for (Effect savedEffect : savedEffectList) {
                titles.add(savedEffect.getName());
            }
            String base = activity.getString(AppResourceIds.my_eq) + " ";
            // Counts up from 1 to the first unused suffix. For example, if the titles hold base
            // followed by 1 and by 2, the field gets base followed by 3.
            int sequence = 1;
            while (titles.contains(base + sequence)) sequence++;
            String name = base + sequence;

            nameInput.setText(name);
        } else {
            titleView.setText(AppResourceIds.rename_effect);
            okButton.setText(AppResourceIds.save);
            nameInput.setText(effect.getName(activity));
        }
        Selection.selectAll(nameInput.getText());
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        KeyboardUtil.hideKeyboard(nameInput, activity);
        super.onDismiss(dialogInterface);
    }

    /**
     * The confirmation is shown on the host's fragment manager because this dialog has just been
     * dismissed. Its button listener calls deleteEffect.
     */
    private void showOptions() {
        BaseDialogFragment dialog = BaseDialogFragment.newInstance();
        dialog.setMessage(getString(AppResourceIds.delete_all_effect_content))
                .setNegativeText(getString(AppResourceIds.cancel))
                .setPositiveText(getString(AppResourceIds.delete))
                .setOnButtonClickListener((fragment, which) -> deleteEffect(fragment, which));
        dialog.show(getHostFragmentManager(), null);
    }

    /**
     * Deletes the effect this dialog was opened with and confirms with a toast.
     */
    private void deleteEffect(BDialogFragment fragment, int which) {
        EffectManager.getInstance().deleteEffect(effect);
        ToastUtil.show(activity, AppResourceIds.deleted);
    }
}

/*
 * Shows a dialog for renaming the entity passed to newInstance, which travels through the fragment
 * arguments and is read back in onCreateView. The field starts with the current name fully
 * selected and the keyboard shown, and a clear button is visible only while the field has text.
 * Confirming trims the input and rejects an empty or already used name with a toast. Otherwise it
 * sets the name, stores the entity off the calling thread, and then notifies listeners through the
 * controller.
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

import com.zenlelor.library.entity.EdgeEntity;

import base.LayoutDialogFragment;
import executor.BackgroundExecutor;
import edge.EdgeManager;
import edge.EdgeController;
import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import util.EditTextUtil;
import util.KeyboardUtil;
import util.ThreadUtil;
import util.ToastUtil;

public class EdgeRenameDialog extends LayoutDialogFragment implements View.OnClickListener, TextWatcher {
    private EditText nameInput;
    private ImageView clearButton;
    private EdgeEntity entity;

    /**
     * Passing the entity through the arguments lets onCreateView read it back if the fragment is
     * recreated.
     */
    public static EdgeRenameDialog newInstance(EdgeEntity edgeEntity) {
        EdgeRenameDialog dialog = new EdgeRenameDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", edgeEntity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return 37;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the field rather than s and runs on every edit, including the setText calls
        // in onCreateView and from the clear button. The clear button is therefore hidden exactly
        // when the field is empty.
        clearButton.setVisibility(nameInput.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button_negative) {
            dismiss();
        } else if (id == ViewIds.button_positive) {
            // Trimming means input of only spaces counts as empty, and the duplicate check sees
            // the trimmed name.
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.show(activity, AppResourceIds.rename_error_null);
                return;
            }
            if (EdgeManager.getInstance().containsName(name)) {
                ToastUtil.show(activity, AppResourceIds.rename_error_exist);
            } else {
                // The name is set on the entity on this thread before the background update runs.
                // The change notification is posted only after updateEdge returns, so listeners
                // see the stored state.
                dismiss();
                entity.setName(name);
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        EdgeManager.getInstance().updateEdge(entity);
                        ThreadUtil.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                EdgeController.getInstance().notifyEdgeChanged();
                            }
                        });
                    }
                });
            }
        } else if (id == ViewIds.clear_button) {
            if (nameInput != null) nameInput.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The entity must come from newInstance, because the setText below dereferences it.
            entity = getArguments().getParcelable("entity");
        }
        View rootView = inflater.inflate(LayoutIds.edge_name_dialog, container, false);
        TextView cancelButton = rootView.findViewById(ViewIds.button_negative);
        TextView okButton = rootView.findViewById(ViewIds.button_positive);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        nameInput = rootView.findViewById(ViewIds.preset_name_input);
        // The watcher uses clearButton, but the first text change comes only from setText further
        // down, after clearButton has been assigned.
        nameInput.addTextChangedListener(this);
        clearButton = rootView.findViewById(ViewIds.clear_button);
        clearButton.setOnClickListener(this);

        // Caps input at 12 characters.
        EditTextUtil.setMaxLength(nameInput, 12);
        KeyboardUtil.showKeyboard(nameInput, activity);

        nameInput.setText(entity.getName());
        // Selecting the whole name lets the first keystroke replace it.
        Selection.selectAll(nameInput.getText());
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Hides the keyboard opened in onCreateView on every dismissal, including the dismiss
        // calls in onClick.
        KeyboardUtil.hideKeyboard(nameInput, activity);
        super.onDismiss(dialogInterface);
    }
}

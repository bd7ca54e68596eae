/*
 * Shows a two-button confirm dialog and reports the outcome through two optional callbacks. A
 * button click sets the confirmed and cancelled flags, fires the choice callback and then
 * dismisses. onDismiss turns those flags into one final result for the result callback. Any close
 * other than the cancel button counts as accepted. Listeners must be set before the dialog closes,
 * or their callback is skipped.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import base.BaseDialogFragment;

/**
 * 用法<br/>
 * 1.使用{@link #setOnResultListener(ResultListener)}处理用户选择<br>
 * 2.使用{@link #setOnChoiceListener(ChoiceListener)} 处理用户做了选择<br>
 * <p>
 * 例子<br/>
 * {@code ChoiceDialogFragment choiceDialog = ChoiceDialogFragment.newInstance();
 * choiceDialog.setOnResultListener(new ChoiceDialogFragment.ResultListener() {
 *
 * &#064;Override
 * public void onResult(boolean accept) {
 * }
 * });
 * choiceDialog.setOnChoiceListener(new ChoiceDialogFragment.ChoiceListener() {
 * &#064;Override
 * public void onChoice(boolean ok) {
 * }
 * });
 * choiceDialog.show(getSupportFragmentManager(), TAG);}
 */
public class ChoiceDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ResultListener resultListener;
    private ChoiceListener choiceListener;

    /**
     * Only the cancel button sets this. It stays false for back presses, outside touches and
     * programmatic dismiss, which onDismiss treats as acceptance.
     */
    private boolean cancelled;
    private boolean confirmed;

    public static ChoiceDialogFragment newInstance() {
        return new ChoiceDialogFragment();
    }

    /**
     * Lets callers check whether a fragment is already added under a tag before showing another
     * copy.
     */
    public static boolean hasTag(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag) != null;
    }

    @Override
    public void onClick(View v) {
        // A click on any other view fires no choice callback but still dismisses the dialog.
        if (v.getId() == ViewIds.choiceConfirm) {
            confirmed = true;
            cancelled = false;
            if (choiceListener != null) {
                choiceListener.onChoice(true);
            }
        } else if (v.getId() == ViewIds.choiceCancel) {
            confirmed = false;
            cancelled = true;
            if (choiceListener != null) {
                choiceListener.onChoice(false);
            }
        }
        // Dismissal runs onDismiss, so for a button click onChoice fires before onResult.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Example: confirm sets confirmed to true. The back key leaves both flags false, and this
        // step makes confirmed true. Cancel leaves cancelled true and confirmed false, so onResult
        // gets false.
        if (!cancelled) {
            confirmed = true;
        }
        if (resultListener != null) {
            resultListener.onResult(confirmed);
        }
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both button ids must exist in the inflated layout, because neither findViewById result
        // is null-checked.
        View view = inflater.inflate(LayoutIds.choiceDialog, container, false);
        view.findViewById(ViewIds.choiceConfirm).setOnClickListener(this);
        view.findViewById(ViewIds.choiceCancel).setOnClickListener(this);
        return view;
    }

    public void setOnChoiceListener(ChoiceListener l) {
        this.choiceListener = l;
    }

    public void setOnResultListener(ResultListener l) {
        this.resultListener = l;
    }

    public interface ChoiceListener {
        /**
         * 若用户在对话框上做了选择则当用户选择后次方法回调。
         *
         * @param ok 接收到确认则为{@code true}，{@code false}注销结果。
         */
        void onChoice(boolean ok);
    }

    public interface ResultListener {
        /**
         * 对话框关闭后的最终结果。
         *
         * @param accept 点击取消按钮时为{@code false}，其余方式关闭时为{@code true}
         */
        void onResult(boolean accept);
    }
}

/*
 * Shows a prompt before the microphone permission request, with cancel and confirm buttons and an
 * optional do-not-remind checkbox. Confirm asks the host EqualizerActivity to request the
 * permission. When the dialog was opened at startup (fromInitialize), the notification permission
 * request is chained after it. Closing the dialog without confirming still moves the startup flow
 * on to the notification request and saves a ticked checkbox. The two flags come from arguments
 * read in onCreateContentView, so onClick and onDismiss rely on that method having run first.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenlelor.library.activity.EqualizerActivity;

import app.base.BaseDialogFragment;

import app.core.AppPreferences;
import util.ClickThrottle;

import app.ids.R;

/**
 * 请求录音权限面板
 */
public class DoNotAskAgainDialog extends BaseDialogFragment implements View.OnClickListener {

    private AppCompatCheckBox doNotAskAgainBox;
    /**
     * Defaults to true when the dialog is created without arguments.
     */
    private boolean showDoNotAskAgain = true;
    private boolean fromInitialize = false;
    /**
     * Set only when confirm is forwarded to an EqualizerActivity; onDismiss uses it to tell
     * confirm apart from cancel or back.
     */
    private boolean actionTaken = false;

    /**
     * Packs both flags into the fragment arguments so they survive recreation of the fragment.
     */
    public static DoNotAskAgainDialog newInstance(boolean showDoNotAskAgain, boolean fromInitialize) {
        DoNotAskAgainDialog dialog = new DoNotAskAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDoNotAskAgain", showDoNotAskAgain);
        bundle.putBoolean("fromInitialize", fromInitialize);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * 点击事件
     *
     * @param v the view that was clicked
     */
    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored, so a double tap cannot request permission twice. The
        // checkbox is exempt: each tap toggles it, so each tap is saved.
        if (v.getId() != R.id.record_permission_hint_not_remind_tv && !ClickThrottle.isAllowed()) {
            return;
        }
        // A CompoundButton toggles before its click listener fires, so isChecked is already the
        // new state. The preference stores whether to show the dialog, which is why it is inverted
        // (checked → false). Returning here keeps the dialog open.
        if (v.getId() == R.id.record_permission_hint_not_remind_tv) {
            //  记录是否勾选该复选框
            AppPreferences.getInstance().setShowRecordPermissionDialog(!doNotAskAgainBox.isChecked());
            return;
        } else if (v.getId() == R.id.record_permission_hint_confirm_tv) {
            // If the host is not an EqualizerActivity, confirm only dismisses and actionTaken
            // stays false, so onDismiss treats it like cancel.
            if (activity instanceof EqualizerActivity) {
                actionTaken = true;
                if (fromInitialize)
                    ((EqualizerActivity) activity).requestRecordAudioThenNotificationPermission();
                else
                    ((EqualizerActivity) activity).requestRecordAudioPermission();
            }
        }
        // Reached by cancel and by confirm; the checkbox path returned earlier.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Covers cancel, back and outside taps, so a startup flow whose microphone request was
        // skipped still asks for notifications.
        if (!actionTaken) {
            if (fromInitialize && activity instanceof EqualizerActivity) {
                ((EqualizerActivity) activity).requestNotificationPermission();
            }
            // 记录是否勾选该复选框
            if (doNotAskAgainBox.isChecked()) {
                // Only the ticked case is written here; an unticked box keeps whatever the last
                // checkbox tap stored.
                AppPreferences.getInstance().setShowRecordPermissionDialog(false);
            }
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 获取弹窗传的参数
        if (getArguments() != null) {
            // A missing key reads as false.
            showDoNotAskAgain = getArguments().getBoolean("showDoNotAskAgain");
            // 弹窗是否来自应用启动
            fromInitialize = getArguments().getBoolean("fromInitialize");
        }

        View root = inflater.inflate(R.layout.v_record_permission_hint, container, false);
        root.findViewById(R.id.record_permission_hint_not_remind).setVisibility(showDoNotAskAgain ? View.VISIBLE : View.GONE);
        // When the checkbox row is hidden, the container gets an extra top margin from a dimension
        // resource. The cast requires its parent to be a LinearLayout.
        if (!showDoNotAskAgain) {
            FrameLayout containerView = root.findViewById(R.id.record_permission_hint_container);
            LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) containerView.getLayoutParams();
            containerLayoutParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.record_permission_hint_container_margin_top);
            containerView.setLayoutParams(containerLayoutParams);
        }

        // 拒绝按钮：关闭弹窗
        root.findViewById(R.id.record_permission_hint_cancel_tv).setOnClickListener(this);
        // 授权按钮：点击后申请权限
        TextView confirmTv = root.findViewById(R.id.record_permission_hint_confirm_tv);
        confirmTv.setOnClickListener(this);
        // 不再提示复选框
        doNotAskAgainBox = root.findViewById(R.id.record_permission_hint_not_remind_tv);
        // Routed to onClick, which saves the preference instead of dismissing.
        doNotAskAgainBox.setOnClickListener(this);
        return root;
    }

}

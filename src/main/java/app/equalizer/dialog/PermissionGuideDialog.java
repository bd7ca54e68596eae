/*
 * Guides the user to grant notification access. The positive button dismisses and opens the system
 * settings, and the negative one only dismisses. Unlike OverlayPermissionDialog, it leaves the
 * OpenMusicPlayerDialog opening flag alone on dismissal.
 */
package app.equalizer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.ClickThrottle;
import app.core.MusicPlayerUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import base.BaseDialogFragment;

/**
 * 权限引导对话框
 */
public class PermissionGuideDialog extends BaseDialogFragment 
        implements View.OnClickListener {

    public static PermissionGuideDialog newInstance() {
        return new PermissionGuideDialog();
    }

    @Override
    public void onClick(View v) {
        // Throttled taps are ignored.
        if (!ClickThrottle.isAllowed()) {
            return;
        }

        int id = v.getId();

        // Both buttons dismiss first, and only the positive one then opens the settings, with the
        // same request code as OverlayPermissionDialog.
        dismiss();
        if (id == ViewIds.dialogPositive) {
            // 打开系统设置页面
            MusicPlayerUtils.openNotificationAccessSettings(activity, 12580);
        }

    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.permissionGuideDialog, container, false);
        view.findViewById(ViewIds.dialogPositive).setOnClickListener(this);
        view.findViewById(ViewIds.dialogNegative).setOnClickListener(this);
        return view;
    }

}

/*
 * Tells the user that notification access is needed after picking a player, and offers a positive
 * button that opens the system settings for it. Closing it by any means clears the
 * OpenMusicPlayerDialog opening flag, as the player list does.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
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
 * 权限提示对话框
 * 选择播放器后若未获得权限则显示，引导用户前往设置
 */
public class OverlayPermissionDialog extends BaseDialogFragment implements View.OnClickListener {

    public static OverlayPermissionDialog newInstance() {
        return new OverlayPermissionDialog();
    }

    @Override
    public void onClick(View v) {
        // Throttled taps are ignored. Any other click dismisses first, and only the positive
        // button then opens the notification access settings.
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        int id = v.getId();
        dismiss();
        if (id == ViewIds.dialogPositive) {
            // 打开系统设置页面
            MusicPlayerUtils.openNotificationAccessSettings(activity, 12580);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        OpenMusicPlayerDialog.setOpeningMusicPlayer(false);
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the positive button gets a click handler here.
        View view = inflater.inflate(LayoutIds.overlayPermissionDialog, container, false);
        view.findViewById(ViewIds.dialogPositive).setOnClickListener(this);
        return view;
    }

}

/*
 * Lists the music player apps passed in the arguments and lets the user pick one as the custom
 * player. The list height grows with the item count up to a cap. The adapter binds each entry with
 * its icon, its name and a mark for the saved choice. A tap saves the choice, posts a change event
 * and closes the dialog, then either asks for notification access or, when opened from play
 * control, tries to launch the chosen player. Dismissal clears the opening flag kept by
 * OpenMusicPlayerDialog.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.activity.EqualizerActivity;
import com.zenlelor.library.activity.base.MyApplication;
import com.zenlelor.library.entity.MusicPlayerEntity;

import app.core.AppPreferences;
import util.ClickThrottle;
import app.core.MusicPlayerUtils;
import app.ids.DimenIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.mainthread.MainThreadDispatcher;
import app.theme.ThemeManager;
import base.BaseDialogFragment;
import event.MusicPlayerChangeEvent;
import util.ListUtil;
import util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerListDialog extends BaseDialogFragment {

    private static final String PARAM_LIST_ID = "music_player_list";

    /**
     * Read from the arguments in onCreateDialogView and used by the view holder's click handling.
     */
    private boolean fromPlayControl;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList of
     * parcelable entries or the cast fails.
     */
    public static MusicPlayerListDialog newInstance(List musicPlayerList, boolean fromPlayControl) {
        MusicPlayerListDialog dialog = new MusicPlayerListDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAM_LIST_ID, (ArrayList) musicPlayerList);
        args.putBoolean("from_play_control", fromPlayControl);
        dialog.setArguments(args);
        return dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared on each dismissal, so the opening flag does not stay set after the list closes.
        OpenMusicPlayerDialog.setOpeningMusicPlayer(false);
        super.onDismiss(dialog);
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<MusicPlayerEntity> musicPlayerList = null;
        if (getArguments() != null) {
            musicPlayerList = getArguments().getParcelableArrayList(PARAM_LIST_ID);
        }
        fromPlayControl = getArguments() != null && getArguments().getBoolean("from_play_control", false);
        View root = inflater.inflate(LayoutIds.musicPlayerListDialog, container);
        View recyclerViewContainer = root.findViewById(ViewIds.playerListContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewContainer.getLayoutParams();
        // 确保最小高度为1项高度，避免空列表导致高度为0
        int itemCount = ListUtil.size(musicPlayerList);
        // Example: 0 items give 1 row, 3 give 3 rows and 12 give 7 rows of musicPlayerItemHeight;
        // a longer list scrolls inside that height.
        int displayCount = Math.max(1, Math.min(7, itemCount));
        params.height = displayCount
                * activity.getResources().getDimensionPixelSize(DimenIds.musicPlayerItemHeight);
        recyclerViewContainer.setLayoutParams(params);
        RecyclerView recyclerView = root.findViewById(ViewIds.playerList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        PlayerListAdapter adapter = new PlayerListAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setItems(musicPlayerList);
        return root;
    }

    public class PlayerListAdapter extends RecyclerView.Adapter {

        private List<MusicPlayerEntity> items;

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setItems(List<MusicPlayerEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return ListUtil.size(items);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            // position is always below getItemCount, so items is not empty here.
            viewHolder.bind(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayerViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.musicPlayerItem, parent, false));
        }
    }

    private class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private ImageView iconView;
        private ImageView selectedMark;
        /**
         * The entry last bound. Clicks read it, so a click before bind saves no player.
         */
        private MusicPlayerEntity entity;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.playerIcon);
            titleView = itemView.findViewById(ViewIds.playerName);
            selectedMark = itemView.findViewById(ViewIds.playerSelected);
            itemView.setOnClickListener(this);
        }

        public void bind(MusicPlayerEntity musicPlayer) {
            try {
                this.entity = musicPlayer;
                // 检查Activity状态
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                // Selection compares the package name with the saved custom player, so the package
                // name must be non-null. Any exception while binding is logged rather than thrown.
                boolean selected = this.entity.getPackageName().equals(AppPreferences.getInstance().getCustomMusicPlayer());
                titleView.setSelected(selected);
                selectedMark.setSelected(selected);
                iconView.setImageDrawable(MusicPlayerUtils.getAppIcon(this.entity.getPackageName()));
                titleView.setText(this.entity.getName());
                selectedMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                ThemeManager.getInstance().applyTheme(this.itemView);
            } catch (Exception e) {
                LogUtils.error("MusicPlayerViewHolder", e);
            }
        }

        @Override
        public void onClick(View v) {
            // Throttled taps are ignored.
            if (!ClickThrottle.isAllowed()) {
                return;
            }

            if (this.entity != null) {
                AppPreferences.getInstance().setCustomMusicPlayer(this.entity.getPackageName());
                MainThreadDispatcher.getInstance().dispatch(new MusicPlayerChangeEvent());
            }
            // The dialog is dismissed before the follow-up, so the permission dialog or the player
            // launch comes while this list is closing.
            dismiss();

            // Without notification access the permission dialog is shown and no player is
            // launched, even when opened from play control.
            if (!MyApplication.notificationAccessGranted) {
                OverlayPermissionDialog.newInstance().show(activity.getSupportFragmentManager(), null);
            } else {
                // 从播放控制进入时尝试启动所选播放器
                if (fromPlayControl) {
                    // A failed launch shows a toast only when the host is EqualizerActivity.
                    boolean success = MusicPlayerUtils.launchMusicApp(activity, entity.getPackageName());
                    if (!success && activity instanceof EqualizerActivity) {
                        ((EqualizerActivity) activity).showPlayToast();
                    }
                }
            }

        }
    }
}

/*
 * Lets the user choose the hue of an edge colour and saves it through EdgeManager. onCreateView
 * reads the entity and the mode from the arguments, sets the hue bar from the entity's colour and
 * shows that colour in the preview. Dragging the bar replaces the working colour with a fully
 * saturated, full-brightness one. The positive button writes the working colour into the entity,
 * adds or updates it and calls notifyEdgesChanged; both buttons dismiss the dialog.
 */
package app.equalizer.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.zenlelor.library.entity.EdgeEntity;

import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import edge.EdgeManager;

/**
 * Picks the colour of the EdgeEntity passed under "entity" by its hue. Mode 0 adds the entity as a
 * new edge colour; mode 1 saves the changed colour of a stored one.
 */
public class EdgeEditDialog extends AppCompatDialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;

    private EdgeEntity entity;
    private int mode;
    private View preview;
    /**
     * The colour that the positive button saves; it stays the entity's own colour until the user
     * moves the bar.
     */
    private int color;

    public static EdgeEditDialog newInstance(EdgeEntity edgeEntity, int mode) {
        EdgeEditDialog dialog = new EdgeEditDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", edgeEntity);
        bundle.putInt("mode", mode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        entity = requireArguments().getParcelable("entity");
        mode = requireArguments().getInt("mode");
        View rootView = inflater.inflate(LayoutIds.edgeEditDialog, container, false);
        ((TextView) rootView.findViewById(ViewIds.edgeEditTitle)).setText(mode == MODE_ADD ? AppResourceIds.edgeAddTitle : AppResourceIds.edgeEditTitle);
        preview = rootView.findViewById(ViewIds.edgeEditPreview);
        float[] hsv = new float[3];
        Color.colorToHSV(entity.getColor(), hsv);
        SeekBar hueBar = rootView.findViewById(ViewIds.edgeEditHue);
        // Hue is in degrees, from 0 to 360, so the progress is the rounded hue; the original
        // colour's saturation and brightness are not carried by the bar.
        hueBar.setProgress(Math.round(hsv[0]));
        hueBar.setOnSeekBarChangeListener(this);
        setColor(entity.getColor());
        rootView.findViewById(ViewIds.button_negative).setOnClickListener(this);
        rootView.findViewById(ViewIds.button_positive).setOnClickListener(this);
        return rootView;
    }

    private void setColor(int color) {
        this.color = color;
        preview.setBackgroundColor(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only moves made by the user change the colour, so setting the initial progress does not
        // replace the entity's colour with its saturated form. For example, progress 120 gives
        // pure green, 0xFF00FF00.
        if (fromUser) {
            setColor(Color.HSVToColor(new float[]{progress, 1f, 1f}));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.button_positive) {
            entity.setColor(color);
            // Any mode value other than MODE_ADD takes the update path, and it also gets the edit
            // title.
            if (mode == MODE_ADD) {
                EdgeManager.getInstance().addEdge(entity);
            } else {
                EdgeManager.getInstance().updateEdge(entity);
            }
            EdgeManager.getInstance().notifyEdgesChanged();
        }
        // The negative button, or any other clicked view, only closes the dialog.
        dismiss();
    }
}

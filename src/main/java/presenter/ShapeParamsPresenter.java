package presenter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.zenlelor.library.view.EdgeLightView;

import shape.ShapeConfig;

/**
 * Shows the shape being edited as a small still edge light at the top of the shape panel.
 */
public class ShapeParamsPresenter {
    public interface OnShapeChangedListener {
        void onShapeChanged(ShapeConfig shape);
    }

    private final EdgeLightView preview;
    private OnShapeChangedListener listener;

    private ShapeParamsPresenter(Activity activity, ShapeConfig shape) {
        preview = new EdgeLightView(activity);
        preview.setShape(shape);
    }

    public static ShapeParamsPresenter create(Activity activity, ShapeConfig shape) {
        return new ShapeParamsPresenter(activity, shape);
    }

    public void setOnShapeChangedListener(OnShapeChangedListener listener) {
        this.listener = listener;
    }

    /** Puts the preview into the container in place of an earlier one. */
    public void attachTo(LinearLayout container) {
        container.removeAllViews();
        int height = Math.round(64 * container.getResources().getDisplayMetrics().density);
        container.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}

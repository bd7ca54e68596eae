/*
 * Callback interface through which a RotateView reports new progress values and changes of its
 * active state.
 */
package app.rotate;

import com.zenlelor.library.view.rotate.RotateView;

public interface RotateListener {

	public void onRotateValueChanged(RotateView rotateView, int progress);

	public void onRotateStateChanged(RotateView rotateView, boolean active);

}

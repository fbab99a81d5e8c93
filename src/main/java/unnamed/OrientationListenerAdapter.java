/*
 * Bridges the Nokia OrientationListener interface to an OrientationCallback, passing each display
 * orientation value through unchanged.
 */
package unnamed;

import com.nokia.mid.ui.orientation.OrientationListener;

final class OrientationListenerAdapter implements OrientationListener {
	private final OrientationCallback listener;

	public final void displayOrientationChanged(int orientation) {
		this.listener.onOrientationChanged(orientation);
	}

	OrientationListenerAdapter(NokiaOrientationSensor sensor, OrientationCallback listener) {
		super();
		this.listener = listener;
	}
}

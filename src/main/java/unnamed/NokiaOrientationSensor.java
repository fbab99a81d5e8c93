/*
 * Orientation source backed by the Nokia Orientation API. Each added callback is wrapped in an
 * OrientationListenerAdapter, registered with the platform, and recorded in a static table keyed
 * by the callback.
 */
package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

import java.util.Hashtable;

class NokiaOrientationSensor extends OrientationSensor {
	private static final Hashtable listeners = new Hashtable();

	public NokiaOrientationSensor() {
	}

	public final void addListener(OrientationCallback callback) {
		OrientationListenerAdapter adapter = new OrientationListenerAdapter(this, callback);
		Orientation.addOrientationListener(adapter);
		// The table is static and shared by all instances, so writes are synchronized on it.
		// Adding the same callback again replaces its table entry.
		Hashtable lock = listeners;
		synchronized (lock) {
			this.listeners.put(callback, adapter);
		}
	}
}

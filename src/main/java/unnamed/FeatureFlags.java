/*
 * Build-mode queries. Both return false, so callers that check them take the non-debug and
 * non-trace paths.
 */
package unnamed;

public abstract class FeatureFlags {
	private static boolean debugBuild = false;
	private static boolean traceBuild = false;

	public FeatureFlags() {
		super();
	}

	public static boolean isDebugBuild() {
		return false;
	}

	public static boolean isTraceBuild() {
		return false;
	}
}

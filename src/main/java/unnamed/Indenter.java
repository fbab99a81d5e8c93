package unnamed;

/**
 * The indent of the codec dumps: one tab per level, shared by every describe.
 */
class Indenter {
	private static int level = 0;

	// --------------------------------

	public static String getIndent() {
		StringBuffer indent = new StringBuffer();
		for(int i = 0; i < level; i++) {
			indent.append('\t');
		}
		return indent.toString();
	}

	public static void increase() {
		level++;
	}

	/**
	 * Never goes below no indent.
	 */
	public static void decrease() {
		if(level > 0) {
			level--;
		}
	}
}

package unnamed;

/**
 * The message classes' base: a Packet. setEnabled and getBuffer are Packet's statics.
 */
abstract class TraceSwitch extends Packet {}

package unnamed;

/**
 * The same trace indent as Indenter, under the name some describe methods use.
 */
final class Indent extends Indenter {}

package unnamed;

/**
 * A sent SMS waiting for its result. SmsImpl matches a result to it by its hash code, which the
 * request carries as Guid.
 */
final class SmsRecord {
}

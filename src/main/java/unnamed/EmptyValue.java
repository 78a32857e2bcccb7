/*
 * One-constant enum with no fields or behavior.
 */
package unnamed;

public enum EmptyValue { INSTANCE }

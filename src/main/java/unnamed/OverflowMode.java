/*
 * Overflow policy with one choice, SUSPEND.
 */
package unnamed;

public enum OverflowMode { SUSPEND }

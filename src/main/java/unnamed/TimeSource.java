/*
 * Interface with no members that serves only as a type for time sources.
 */
package unnamed;

public interface TimeSource {}

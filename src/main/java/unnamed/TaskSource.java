/*
 * Marker interface with no members, used only as a type for task sources.
 */
package unnamed;

public interface TaskSource {}

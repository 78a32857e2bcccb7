/*
 * Interface without members that serves only as a type for service sources.
 */
package unnamed;

public interface ServiceSource {}

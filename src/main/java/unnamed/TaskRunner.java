/*
 * Declares nothing and serves only as a type for task runners.
 */
package unnamed;

public interface TaskRunner {}

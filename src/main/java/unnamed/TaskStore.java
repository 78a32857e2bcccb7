/*
 * Interface without methods that serves only as a type for task stores.
 */
package unnamed;

public interface TaskStore {}

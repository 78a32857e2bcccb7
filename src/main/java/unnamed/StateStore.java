/*
 * Declares nothing and serves only as a type for state stores.
 */
package unnamed;

public interface StateStore {}

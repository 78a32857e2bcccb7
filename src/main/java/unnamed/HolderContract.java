/*
 * Interface with no methods.
 */
package unnamed;

public interface HolderContract {}

/*
 * A lazy value under another name; it adds nothing to LazyValue.
 */
package unnamed;

public interface InstanceSupplier extends LazyValue {}

/*
 * Marks a LazyValue that supplies request streams and adds no methods.
 */
package unnamed;

public interface RequestStreamFactory extends LazyValue {}

/*
 * Another name for LazyValue that adds no methods.
 */
package unnamed;

public interface LazyProvider extends LazyValue {}

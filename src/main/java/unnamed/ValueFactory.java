/*
 * A LazyValue subtype with no methods of its own.
 */
package unnamed;

public interface ValueFactory extends LazyValue {}

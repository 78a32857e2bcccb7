/*
 * A LazyValue subtype that adds no methods of its own.
 */
package unnamed;

public interface SettingsFactory extends LazyValue {}

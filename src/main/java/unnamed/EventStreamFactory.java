/*
 * Interface that adds nothing to LazyValue and only gives it another name.
 */
package unnamed;

public interface EventStreamFactory extends LazyValue {}

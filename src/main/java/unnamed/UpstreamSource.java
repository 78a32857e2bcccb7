/*
 * A ChainElement subtype that declares nothing of its own.
 */
package unnamed;

public interface UpstreamSource extends ChainElement {}

/*
 * Pairs a capture node with the role under which it consumes an edge's events.
 */
package unnamed;

/** Consumer of an edge's events for a capture node: role 0 reader, 1 virtual camera, 2 postview. */
public final class NodeConsumer {
  public final CaptureNode node;
  public final int role;

  public NodeConsumer(CaptureNode node, int role) {
    this.node = node;
    this.role = role;
  }
}

/*
 * A use case entry that also carries a Group, whose untyped set collects the shared members.
 */
package unnamed;

import java.util.HashSet;

public class SharedUseCase extends UseCaseEntry {
  public final Group group = new Group();

  public SharedUseCase(UseCaseSettings config) {
    super(config);
  }

  public static class Group {
    public final HashSet members = new HashSet();
  }
}

package unnamed;

/** The Flutter fragment as the host activity names it. */
public final class EngineFragment extends EmbeddedFragment {
}

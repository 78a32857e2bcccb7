package unnamed;

public interface ChainCombiner {
  ChainResult combineWith(ChainBuilder builder);
}

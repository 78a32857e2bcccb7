package unnamed;

public interface ChainResult {}

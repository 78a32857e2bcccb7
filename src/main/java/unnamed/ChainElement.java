package unnamed;

public interface ChainElement {}

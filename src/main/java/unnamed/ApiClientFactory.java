package unnamed;

public interface ApiClientFactory extends LazyValue {}

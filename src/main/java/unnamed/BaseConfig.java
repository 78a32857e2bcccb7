package unnamed;

public interface BaseConfig {
  Object retrieveOption(Object key, Object valueIfMissing);
}

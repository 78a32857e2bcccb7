package unnamed;

public enum ServiceDefaults { INSTANCE }

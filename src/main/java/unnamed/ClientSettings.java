package unnamed;

public interface ClientSettings {}

package unnamed;

/** A surface request was cancelled. */
public class RequestCancelledException extends RuntimeException {}

/*
 * Callback that is handed an operation's error.
 */
package unnamed;

public interface OperationEmitter {
  void onError(Throwable error);
}

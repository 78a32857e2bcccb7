/*
 * Receives Dart's reply after a ReplyBridge has decoded it.
 */
package unnamed;

/** Receives the decoded reply to a message sent to Dart. */
public interface ReplyCallback {
  void removeSettingsConfig(Object reply);
}

/*
 * Callback that a message channel calls with each decoded incoming message and its reply.
 */
package unnamed;

/** Receives a message channel's decoded messages and answers through the reply. */
public interface IncomingHandler {
  void onMessage(Object message, ReplyBridge reply);
}

package unnamed;

/** The answer to one method call, encoded as an envelope and sent back as the call's reply. */
public class ChannelResult {
  private final TextInputCodec codec;
  private final ReplyBridge reply;

  public ChannelResult(TextInputCodec codec, ReplyBridge reply) {
    this.codec = codec;
    this.reply = reply;
  }

  public void success(Object result) {
    reply.reply(codec.encodeSuccessEnvelope(result));
  }

  public void error(String code, String message, Object details) {
    reply.reply(codec.encodeErrorEnvelope(code, message, details));
  }

  public void notImplemented() {
    reply.reply(null);
  }
}

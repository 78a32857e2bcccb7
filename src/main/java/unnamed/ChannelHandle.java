package unnamed;

/**
 * A method channel (ChannelHandle(messenger, name)); ChannelHandle(messengerValue, name) is its
 * provider, whose get() builds the channel on the supplied messenger.
 */
public class ChannelHandle extends ChannelHolder {
  public ChannelHandle(Messenger messenger, String name) {
    super(messenger, name, TextInputCodec.INSTANCE, 4);
  }

  public ChannelHandle(LazyValue messenger, String name) {
    super(8);
    this.first = messenger;
    this.second = name;
  }

  public Object get() {
    return new ChannelHandle((Messenger) ((LazyValue) first).get(), (String) second);
  }
}

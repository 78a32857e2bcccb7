package unnamed;

import android.database.Cursor;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Folded channel class. Kind 4 is a method channel (messenger, name, codec) and kind 5 the
 * engine's back-gesture channel, whose channel is a ChannelHandle; kind 9 reads event rows from a
 * cursor; kind 20 looks up a camera's supported sizes; state holds a settings queue or a surface
 * processor.
 */
public class ChannelHolder implements DatabaseFunction {
  public final int kind;
  public Object first;
  public Object second;
  public Object third;
  public Object state;
  public Object channel;
  public ChannelHandler handler;

  public ChannelHolder(int kind) {
    this.kind = kind;
  }

  public ChannelHolder(Messenger messenger, String name, TextInputCodec codec, int kind) {
    this.kind = kind;
    this.first = messenger;
    this.second = name;
    this.third = codec;
    if (kind == 5) {
      this.channel = new ChannelHandle(messenger, name);
    }
  }

  /** A null handler clears the channel's handler. */
  public void setHandler(ChannelHandler handler) {
    this.handler = handler;
    ((Messenger) first).setHandler((String) second, handler == null ? null : new HandlerBridge(this, handler, 4, false));
  }

  public void invokeMethod(String method, Object arguments, ReplyCallback callback) {
    ByteBuffer call = ((TextInputCodec) third).encodeMethodCall(method, arguments);
    ((Messenger) first).send((String) second, call, callback == null ? null : new ReplyBridge(3, this, callback));
  }

  // Kind 9 reads the events of a cursor into the list in second.
  public ChannelHolder(EventStore store, List events, TransportContext context, int kind) {
    this.kind = kind;
    this.first = store;
    this.second = events;
    this.third = context;
  }

  @Override
  public Object apply(Object cursor) {
    Cursor c = (Cursor) cursor;
    while (c.moveToNext()) {
      String encoding = c.getString(4);
      ((List) second).add(new PersistedEvent(c.getLong(0), (TransportContext) third, new EventRecord(c.getString(1),
          c.getLong(2), c.getLong(3), encoding == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encoding),
          c.getBlob(5), c.isNull(6) ? null : c.getInt(6), new HashMap<>())));
    }
    return second;
  }

  // Kind 20 answers the sizes that the camera offers for a config.
  public ChannelHolder(CameraInfoSource cameraInfo, Size sensorSize) {
    this.kind = 20;
    this.first = cameraInfo;
    this.second = sensorSize;
  }

  /** The camera's sizes for the config's format within its max size, the sensor's ratio first, larger first. */
  public List supportedSizesFor(UseCaseSettings config) {
    ArrayList<Size> sizes = new ArrayList<>();
    Object all = ((CameraInfoSource) first).sizes.get(config.getInputFormat());
    Size max = (Size) config.retrieveOption(UseCaseSettings.OPTION_MAX_SIZE, null);
    for (Object s : all == null ? List.of() : (List) all)
      if (max == null || CombinationResolver.area((Size) s) <= CombinationResolver.area(max)) sizes.add((Size) s);
    Size sensor = (Size) second;
    sizes.sort(Comparator.comparing((Size s) -> sensor != null
        && (long) s.getWidth() * sensor.getHeight() != (long) s.getHeight() * sensor.getWidth())
        .thenComparing(s -> -CombinationResolver.area(s)));
    return sizes;
  }
}

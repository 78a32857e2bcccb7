package unnamed;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * A method channel on the engine's messenger (Binding(messenger, name)), or the view-model store
 * of an owner (Binding(owner)): one view model per owner and type.
 */
public final class Binding extends ChannelHolder {
  private static final WeakHashMap<Object, HashMap<Class, Object>> STORES = new WeakHashMap<>();

  public Binding(EngineMessenger messenger, String name) {
    super(messenger, name, TextInputCodec.INSTANCE, 4);
  }

  public Binding(Object owner) {
    super(6);
    this.first = owner;
  }

  public Object get(Class type) {
    synchronized (STORES) {
      HashMap<Class, Object> models = STORES.computeIfAbsent(first, owner -> new HashMap<>());
      Object model = models.get(type);
      if (model == null) {
        try {
          model = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot create an instance of " + type, e);
        }
        models.put(type, model);
      }
      return model;
    }
  }
}

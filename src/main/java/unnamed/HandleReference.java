package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds an upstream's subscription handle, set once. */
public class HandleReference extends AtomicReference<SubscriptionHandle> {}

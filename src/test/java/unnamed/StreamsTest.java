/*
 * Tests stream plumbing built from small holder objects, plus several Play-services and Bluetooth
 * helpers. The test class is itself the downstream observer and records every subscription handle,
 * value and error in got, so each assertion reads the exact order of deliveries. The tests cover
 * operators that run side actions on values or errors, map values or keep a single subscription;
 * children of a parent that posts its work on the main looper; a provider, a queued-operation
 * runner, a cached Play-services version check, resolution-listener notification and scan-record
 * parsing.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.le.ScanRecord;
import android.content.pm.PackageInfo;
import android.os.*;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.a;
import java.math.BigInteger;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest implements StreamObserver {
  List<Object> got = new ArrayList<>();
  /**
   * Cancelling this handle shows up as "cancel" in got.
   */
  SubscriptionHandle handle = () -> got.add("cancel");
  RuntimeException boom = new RuntimeException();
  /**
   * Delivers synchronously: its handle, the value 1, then the error boom.
   */
  Stream source = o -> { o.onSubscribe(handle); o.onValue(1); o.onError(boom); };
  public void onSubscribe(SubscriptionHandle h) { got.add(h); }
  public void onValue(Object v) { got.add(v); }
  public void onError(Throwable e) { got.add(e); }

  @Test
  public void childrenRunOnTheSchedulersClock() {
    HandleReference ref = new HandleReference();
    // The outer holder runs the item action on values and the middle one runs the callback's
    // action on errors; the chain ends at this test.
    StreamObserver chain = new TaggedHolder(new TaggedHolder(new TaggedHolder(ref, this, 5, false),
        new ActionPair(new CallbackHandler(40, (ItemConsumer) e -> got.add("action"))), 15, false),
        new ActionPair((ItemConsumer) v -> got.add("item")), 16, false);
    Handler main = new Handler(Looper.getMainLooper());
    // Each task is posted on the main looper with its delay in milliseconds, and the returned
    // handle removes that posting.
    MultiStateHolder parent = new MultiStateHolder((t, d, unit) -> {
      main.postDelayed(t, unit.toMillis(d));
      return () -> main.removeCallbacks(t);
    }, 15);
    parent.selectChild(2).wrap(source).subscribe(chain);
    parent.selectChild(2).wrap(o -> o.onValue(2)).subscribe(chain);
    parent.selectChild(4).wrap(source).subscribe(this);
    parent.selectChild(6).wrap(source).subscribe(this);
    // Before the looper runs, only the error path through chain has fired, running its action and
    // then passing boom on.
    assertEquals(List.of("action", boom), got);
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idleFor(9999, TimeUnit.MILLISECONDS);
    // By 9999 ms one wrapped source has delivered in full.
    assertEquals(List.of("action", boom, handle, 1, boom), got);
    looper.idleFor(1, TimeUnit.MILLISECONDS);
    // The rest arrive at exactly 10000 ms, including a 0L value that passed the item action on its
    // way down.
    assertEquals(List.of("action", boom, handle, 1, boom, "item", 0L, handle, 1, boom), got);
    // Index 3 gives the shared EmptyChild instance.
    assertSame(EmptyChild.INSTANCE, parent.selectChild(3));
    UpstreamSource up = new UpstreamSource() {};
    TaggedHolder combined = new TaggedHolder(up);
    // Combining puts the upstream first and the holder's second element after it.
    assertEquals(List.of(up, combined.second), ((ChainBuilder) combined.combineWith(new ChainBuilder())).elements);
  }

  @Test
  public void providerBuildsSyncService() {
    SyncService s = (SyncService) new MultiStateHolder((ApiClientFactory) () -> null,
        (RequestStreamFactory) () -> source, (EventStreamFactory) () -> null, (SettingsFactory) () -> null, 7).get();
    // The request stream comes from its factory, and the scheduler is the default one.
    assertEquals(List.of(source, TaskSchedulers.DEFAULT), List.of(s.requests, s.scheduler));
  }

  @Test
  public void queuedOperationRunsAndPassesErrorsOn() {
    CallbackHandler callback = new CallbackHandler(41, null);
    DeadObjectException dead = new DeadObjectException();
    // null makes the operation succeed; the other two are thrown from run.
    for (Throwable t : new Throwable[] {null, dead, boom}) {
      new TaggedHolder(callback, new QueueOperation() {
        public void run(CallbackHandler c, OperationEmitter e) throws Throwable {
          got.add(c);
          if (t != null) throw t;
        }
        public Throwable wrapDeadObject(DeadObjectException e) { return new IllegalStateException(e); }
      }, 0, false).runQueuedOperation(got::add);
    }
    // Each run adds the callback first; the dead-object run then passes on its wrapped
    // IllegalStateException at index 2 and boom goes on unchanged, so got was callback, callback,
    // wrapped, callback, boom. The success run passes nothing on.
    assertSame(dead, ((Throwable) got.remove(2)).getCause());
    assertEquals(List.of(callback, callback, callback, boom), got);
    List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("QueueOperation");
    // The log keeps the originals that were thrown, not the wrapper.
    assertEquals(List.of(dead, boom), List.of(log.get(0).throwable, log.get(1).throwable));
  }

  @Test
  public void streamErrorRules() {
    RuntimeException inner = new RuntimeException();
    ItemConsumer failing = v -> { throw inner; };
    new TaggedHolder(this, new ActionPair(new CallbackHandler(40, failing)), 15, false).onError(boom);
    // The failing error action does not hide the first error: boom is the cause and the action's
    // exception is suppressed.
    Throwable both = (CompositeError) got.remove(0);
    assertEquals(List.of(boom, inner), List.of(both.getCause(), both.getSuppressed()[0]));
    // A failing value action turns into an error for the observer, got's first entry in the final
    // check.
    new TaggedHolder(this, new ActionPair(failing), 16, false).onValue(1);
    TaggedHolder h = new TaggedHolder(this, (ValueMapper) v -> v.equals(1) ? null : v + "!", 18, false);
    h.onValue(1);
    h.onValue(2);
    // Mapping 1 to null gave an error, yet the value 2 still went through as "2!".
    assertEquals("The mapper function returned a null value.", ((Throwable) got.remove(1)).getMessage());
    // An OutOfMemoryError escapes the call instead of being passed downstream.
    assertThrows(OutOfMemoryError.class, () -> new TaggedHolder(this,
        new ActionPair((ItemConsumer) v -> { throw new OutOfMemoryError(); }), 16, false).onValue(1));
    h = new TaggedHolder(new HandleContainer(), this, 17, false);
    h.onSubscribe(() -> got.add("first"));
    h.onSubscribe(handle);
    h.onValue(3);
    h.onError(boom);
    // The second subscription handle was cancelled, neither handle reached the observer, and the
    // value and error passed through.
    assertEquals(List.of(inner, "2!", "cancel", 3, boom), got);
  }

  TaggedHolder checker = new TaggedHolder(28);

  /**
   * Asks for the error code with a client whose minimum version is min.
   */
  int code(int min) {
    return checker.getErrorCode(RuntimeEnvironment.getApplication(), new a() { public int f() { return min; } });
  }

  @Test
  public void errorCodeChecksPlayServicesAndCaches() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.google.android.gms";
    info.versionCode = 100;
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    pm.installPackage(info);
    assertEquals(0, code(50));
    info.versionCode = 10;
    pm.installPackage(info);
    // Version 10 is installed, yet 40 gives 0: a minimum no higher than the already passed 50 is
    // answered without a fresh check, while 60 is checked and gives 2.
    assertEquals(List.of(0, 0, 2), List.of(code(50), code(40), code(60)));
    pm.deletePackage(info.packageName);
    // With the package gone the answer is 1.
    assertEquals(1, code(150));
  }

  @Test
  public void resolutionListenersGetTheStatus() {
    TaggedHolder h = new TaggedHolder(27);
    ResultListener flagged = f -> got.add(f.status), plain = f -> got.add("plain");
    ((Map) h.second).put(flagged, true);
    ((Map) h.second).put(plain, false);
    Status status = new Status(8);
    // With false only listeners mapped to true get the status; with true all of them run.
    h.notifyResolutionListeners(false, status);
    assertEquals(List.of(status), got);
    h.notifyResolutionListeners(true, status);
    assertTrue(got.size() == 3 && got.contains("plain"));
    ((Map) h.first).put(h, true);
    assertThrows(UnsupportedOperationException.class, () -> h.notifyResolutionListeners(false, status));
  }

  byte[] bytes = new BigInteger("020106030961620303031805160318010205FF4C00070803140918051F78563412"
      + "1115FFEEDDCCBBAA99887766554433221100", 16).toByteArray();
  /**
   * Expected solicitation UUIDs, one each of the 16-bit, 32-bit and 128-bit forms.
   */
  List<ParcelUuid> solicited = List.of(uuid("00001809"), uuid("12345678"),
      ParcelUuid.fromString("00112233-4455-6677-8899-aabbccddeeff"));

  static ParcelUuid uuid(String head) {
    // Appends the Bluetooth base UUID tail, which is how short UUIDs widen to 128 bits.
    return ParcelUuid.fromString(head + "-0000-1000-8000-00805f9b34fb");
  }

  @Test
  public void scanRecordAnswers() {
    // Wraps Android's own parse of the bytes; each accessor must agree with it, and single lookups
    // must match the full maps.
    TaggedHolder r = new TaggedHolder(ScanRecord.parseFromBytes(bytes), null, 0, false);
    ParcelUuid uuid = uuid("00001803");
    assertEquals(List.of("ab", List.of(uuid), solicited),
        List.of(r.getDeviceName(), r.getServiceUuids(), r.getServiceSolicitationUuids()));
    assertArrayEquals(new byte[][] {bytes, {1, 2}, {1, 2}, {7, 8}, {7, 8}}, new byte[][] {r.getScanBytes(),
        r.getServiceDataFor(uuid), (byte[]) r.getServiceData().get(uuid), r.getManufacturerData(0x4C),
        (byte[]) r.getManufacturerSpecificData().get(0x4C)});
  }

  @Test
  public void parserReadsThreeUuidSizes() {
    assertEquals(solicited, ScanRecordParser.parse(bytes).solicitationUuids);
    // A record without any solicitation field gives an empty list rather than null.
    assertEquals(List.of(), ScanRecordParser.parse(new byte[] {2, 1, 6, 0}).solicitationUuids);
  }
}

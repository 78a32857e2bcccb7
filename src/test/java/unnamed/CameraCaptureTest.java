/*
 * Builds capture pipelines with MultiStateHolder from a CaptureConfig option map. It checks which
 * output formats the input side chooses, that frames reach the node's ImageReader only after the
 * main looper runs, and that startCapture tears the pipeline down. The callbacks test drives
 * TaggedHolder's tag-specific success and failure handling for surface processors, result futures
 * and result consumers. It also checks that tag 19 snapshots device quirks when it is constructed.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.ImageReader;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {
  static MultiStateHolder build(boolean virtual, Object... kv) {
    Map<String, Object> o = new HashMap<>();
    // Every build gets a default unpacker that sets format 256; the trailing key/value pairs are
    // applied after it, so they can replace it.
    o.put(ConfigKeys.OPTION_CAPTURE_UNPACKER, (CaptureOptionUnpacker) (c, b) -> b.format = 256);
    for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
    // The config's own format is 256 and the capture size 64x48; the last argument selects the
    // virtual-camera path.
    return new MultiStateHolder(new CaptureConfig(256, o), new Size(64, 48), null, virtual);
  }

  static List<?> formats(MultiStateHolder h) {
    return ((CaptureInput) h.quaternary).outputFormats;
  }

  static ImageReader reader(Object handle) {
    return ((PlatformReader) ((ReaderHandle) handle).reader).reader;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void buildsAndReleasesPipeline() {
    MultiStateHolder h = build(false);
    CaptureNode node = (CaptureNode) h.secondary;
    CaptureInput in = (CaptureInput) h.quaternary;
    Surface s = ((CaptureSurface) in.surface).surface;
    // Posting a drawn canvas pushes one frame into the input surface.
    s.unlockCanvasAndPost(s.lockCanvas(null));
    assertNull(node.image);
    // The image is handed over through the main looper, so it stays null until the looper idles.
    idle();
    assertNotNull(node.image);
    ImageReader r = reader(node.imageReader);
    h.startCapture();
    // startCapture completes the input surface's termination future at once.
    assertTrue(in.surface.terminationFuture.isDone());
    assertNull(r.acquireLatestImage());
    idle();
    // After the looper runs, the reader has been closed, and ImageReader throws
    // IllegalStateException on a closed reader.
    assertThrows(IllegalStateException.class, r::acquireLatestImage);
  }

  @Test
  public void choosesFormatsAndFails() {
    MultiStateHolder h = build(false, FormatKeys.OPTION_DUAL_OUTPUT, 1);
    // With dual output enabled the input asks for two formats, 32 then 256.
    assertEquals(List.of(32, 256), formats(h));
    ImageReader r = reader(((CaptureNode) h.secondary).secondaryImageReader);
    h.startCapture();
    idle();
    assertThrows(IllegalStateException.class, r::acquireLatestImage);
    // On the virtual path an explicit buffer format is used as the only format.
    assertEquals(List.of(7), formats(build(true, CaptureConfig.OPTION_BUFFER_FORMAT, 7)));
    // Pairs are requested output format and expected format: 4101 and 32 pass through unchanged,
    // while 35 becomes 256.
    for (int[] c : new int[][] {{4101, 4101}, {32, 32}, {35, 256}})
      assertEquals(List.of(c[1]), formats(build(true, FormatKeys.OPTION_OUTPUT_FORMAT, c[0])));
    assertThrows(UnsupportedOperationException.class,
        () -> build(false, CaptureConfig.OPTION_READER_PROVIDER, 1));
    // With the unpacker removed, the error names the target taken from OPTION_TARGET_NAME.
    assertEquals("Implementation is missing option unpacker for X",
        assertThrows(IllegalStateException.class, () -> build(false, ConfigKeys.OPTION_CAPTURE_UNPACKER, null,
            TargetKeys.OPTION_TARGET_NAME, "X")).getMessage());
  }

  @Test
  public void callbacks() {
    ChannelHolder ch = new ChannelHolder(0);
    SurfaceProcessorCore core = new SurfaceProcessorCore(Runnable::run);
    ch.state = core;
    SurfaceOutput a = new SurfaceOutput(), b = new SurfaceOutput();
    TaggedHolder cb = new TaggedHolder(21, ch, new OutputTarget(2));
    // Tag 21 hands a new output to the processor core while it is not released.
    cb.onValue(a);
    core.released.set(true);
    // Once the core is released, the output is not kept and is terminated instead.
    cb.onValue(b);
    assertEquals(List.of(a), core.outputs);
    assertTrue(b.terminationFuture.isDone());
    cb.onFailure(new java.util.concurrent.CancellationException());
    // A cancellation is logged at DEBUG, while another failure is logged with the target decoded
    // from OutputTarget(5).
    new TaggedHolder(21, ch, new OutputTarget(5)).onFailure(new Exception());
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SurfaceProcessorNode");
    assertEquals(Log.DEBUG, logs.get(0).type);
    assertTrue(logs.get(1).msg.endsWith("Target: PREVIEW|IMAGE_CAPTURE"));
    CompletionFuture f = new CompletionFuture(), g = new CompletionFuture();
    // For tag 22, a RequestCancelledException cancels the future, and any other failure completes
    // it with null.
    new TaggedHolder(22, f, new ResultCompleter(f)).onFailure(new RequestCancelledException());
    assertTrue(f.isCancelled());
    new TaggedHolder(22, g, new ResultCompleter(g)).onFailure(new Exception());
    assertNull(g.getNow(1));
    SurfaceResult[] r = new SurfaceResult[1];
    TaggedHolder other = new TaggedHolder(3, null, (SurfaceResultConsumer) x -> r[0] = x);
    // Tag 3 maps success to result code 0, cancellation to code 1, and any other failure to an
    // IllegalStateException.
    other.onValue(null);
    assertEquals(0, r[0].code);
    other.onFailure(new RequestCancelledException());
    assertEquals(1, r[0].code);
    assertThrows(IllegalStateException.class, () -> other.onFailure(new Exception()));
    Object quirk = new PreviewGreenTintQuirk();
    DeviceQuirkAccess.QUIRKS.items.add(quirk);
    TaggedHolder quirks = new TaggedHolder(19);
    // The quirk is cleared only after construction, so the holder must have copied it when
    // created.
    DeviceQuirkAccess.QUIRKS.items.clear();
    assertNull(quirks.first);
    assertSame(quirk, quirks.second);
  }
}

/*
 * Tests how suggested stream specs are resolved for new camera use cases beside already attached
 * ones. Each test fills a camera's per-format size lists and per-size frame rates, and registers a
 * resolver holding the supported surface combinations under camera id "0". The holder then picks a
 * resolution, dynamic range and frame range for each new use case, returns the attached use case's
 * spec as it is, and reports the highest frame rate. Failed consistency checks surface as
 * exceptions with fixed messages.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.util.Range;
import android.util.Size;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamSpecsTest {
  static final Size FULL = new Size(4000, 3000), VGA = new Size(640, 480);
  CameraInfoSource cam = new CameraInfoSource("0", new Rect(0, 0, 4000, 3000));
  CombinationResolver res = new CombinationResolver(cam, new Size(1280, 720));
  TaggedHolder holder = new TaggedHolder((CameraConfigSource) type -> null);
  UseCaseEntry still = use(256, StreamUsage.STILL_CAPTURE), preview = use(34, StreamUsage.PREVIEW);

  static UseCaseEntry use(int format, StreamUsage usage) {
    return new UseCaseEntry(new UseCaseSettings(format, usage));
  }

  @Before
  public void setUp() {
    cam.sizes.put(34, List.of(new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), VGA));
    cam.sizes.put(256, List.of(FULL));
    cam.frameRates.put(FULL, 30);
    res.combinations.add(List.of(new SurfaceSpec(34, 2), new SurfaceSpec(256, 5)));
    CombinationRegistry registry = new CombinationRegistry();
    registry.combinations.put("0", res);
    holder.second = registry;
    // still counts as attached only through this spec; the test that clears it triggers the
    // attached-spec check.
    still.attachedStreamSpec = new StreamSpecInfo(FULL, DynamicRangeSpec.SDR, StreamSpecInfo.UNSPECIFIED_FRAME_RATE, null);
  }

  /**
   * Passes preview as the new use case and still as the attached one, on fresh mutable lists, with
   * the given frame range and feature-combination flag.
   */
  SuggestedStreamSpecs resolve(Range frameRate, boolean combo) {
    return holder.resolveSuggestedStreamSpecs(0, cam, new ArrayList<>(List.of(preview)),
        new ArrayList<>(List.of(still)), new OptionBundle(), frameRate, combo);
  }

  /**
   * Resolves every given use case as new, with no attached ones, no frame range and the
   * combination flag off.
   */
  SuggestedStreamSpecs resolveNew(UseCaseEntry... useCases) {
    return holder.resolveSuggestedStreamSpecs(0, cam, new ArrayList<>(List.of(useCases)), new ArrayList<>(),
        new OptionBundle(), null, false);
  }

  /**
   * Runs resolve with no frame range and checks both the exception type and its exact message.
   */
  void fails(Class<? extends Throwable> type, String message, boolean combo) {
    assertEquals(message, assertThrows(type, () -> resolve(null, combo)).getMessage());
  }

  @Test
  public void resolvesNewPreviewBesideAttachedUseCase() {
    still.currentConfig.options.put(UseCaseSettings.OPTION_TARGET_FRAME_RATE, new Range<>(24, 30));
    SuggestedStreamSpecs specs = resolve(new Range<>(15, 30), false);
    // The attached use case gets back its own spec object, not a copy.
    assertSame(still.attachedStreamSpec, specs.specs.get(still));
    StreamSpecInfo spec = (StreamSpecInfo) specs.specs.get(preview);
    // 4:3 sizes come first; 1440x1080 is larger than the preview size, 640x480 fits
    assertEquals(VGA, spec.resolution);
    assertEquals(DynamicRangeSpec.SDR, spec.dynamicRange);
    // The preview's spec carries 24–30, the still's target, rather than the 15–30 passed to
    // resolve.
    assertEquals(new Range<>(24, 30), spec.frameRate);
    // 30 is the only rate recorded, for FULL; VGA has no entry.
    assertEquals(30, specs.maxFrameRate);
    res.combinations.add(List.of(new SurfaceSpec(34, 5)));
    // With a preview-only combination added and both use cases resolved as new, the preview still
    // gets VGA.
    assertEquals(VGA, ((StreamSpecInfo) resolveNew(preview, still).specs.get(preview)).resolution);
  }

  @Test
  public void failedChecksRaiseTheirMessages() {
    // Each step sets one option, checks its message and clears it again, so exactly one check
    // fails at a time.
    preview.currentConfig.options.put(UseCaseSettings.OPTION_SESSION_TYPE, 1);
    fails(IllegalArgumentException.class, "All sessionTypes should be high-speed when any of them is high-speed", false);
    preview.currentConfig.options.clear();
    still.currentConfig.options.put(UseCaseSettings.OPTION_STRICT_FRAME_RATE, true);
    fails(IllegalStateException.class, "All isStrictFpsRequired should be the same", false);
    still.currentConfig.options.clear();
    preview.currentConfig.options.put(UseCaseSettings.OPTION_STABILIZATION, StabilizationMode.PREVIEW);
    fails(IllegalArgumentException.class, "Preview stabilization is not supported by the camera.", true);
    res.combinations.clear();
    fails(IllegalArgumentException.class,
        "No supported surface combination is found for camera 0 with a PREVIEW beside 1 surfaces", false);
    // Combinations are still empty here, yet the attached-spec message wins, so that check runs
    // before any combination search.
    still.attachedStreamSpec = null;
    fails(IllegalArgumentException.class,
        "Attached stream spec cannot be null for already attached use cases.", false);
  }

  @Test
  public void strictRatePassesOverSizesThatCannotReachIt() {
    Size uhd = new Size(3840, 2160), hd = new Size(1920, 1080);
    cam.sizes.put(256, List.of(FULL, uhd, hd));
    cam.frameRates.put(uhd, 30);
    cam.frameRates.put(hd, 60);
    // FULL and 3840x2160 top out at 30, so with a strict 60–60 target only 1920x1080 qualifies,
    // and it lifts the maximum rate to 60.
    still.currentConfig.options.put(UseCaseSettings.OPTION_TARGET_FRAME_RATE, new Range<>(60, 60));
    still.currentConfig.options.put(UseCaseSettings.OPTION_STRICT_FRAME_RATE, true);
    SuggestedStreamSpecs specs = resolveNew(still);
    assertEquals(hd, ((StreamSpecInfo) specs.specs.get(still)).resolution);
    assertEquals(60, specs.maxFrameRate);
  }

  @Test
  public void oneFeatureRetriesWithFeatureCombo() {
    // Moves the only combination to the feature list, so plain resolution has nothing left to
    // match.
    res.featureCombinations.addAll(res.combinations);
    res.combinations.clear();
    res.dynamicRangeResolver.supported.add(DynamicRangeSpec.HDR_DEFAULT);
    // no feature: only the plain combinations are tried
    assertThrows(IllegalArgumentException.class, () -> resolve(null, true));
    preview.currentConfig.options.put(UseCaseSettings.OPTION_DYNAMIC_RANGE, DynamicRangeSpec.HDR_DEFAULT);
    // HDR is requested but the flag is false, so the feature list is not consulted and resolution
    // fails.
    assertThrows(IllegalArgumentException.class, () -> resolve(null, false));
    StreamSpecInfo spec = (StreamSpecInfo) resolve(null, true).specs.get(preview);
    assertEquals(DynamicRangeSpec.HDR_DEFAULT, spec.dynamicRange);
    // Succeeding through the feature list marks the resolver's feature settings as needing the
    // combination.
    assertTrue(res.featureSettings.requiresFeatureCombo);
  }
}

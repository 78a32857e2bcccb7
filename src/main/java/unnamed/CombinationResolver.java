package unnamed;

import android.graphics.ImageFormat;
import android.util.Range;
import android.util.Size;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One camera's supported surface combinations (lists of SurfaceSpec) and the resolving of new configs' specs. */
public class CombinationResolver {
  public final CameraInfoSource camera;
  public final SizeTracker sizeTracker;
  public final HighSpeedResolver highSpeedResolver;
  public final DynamicRangeResolver dynamicRangeResolver = new DynamicRangeResolver();
  /** Plain combinations, and those that a feature-combo query finds supported. */
  public final ArrayList combinations = new ArrayList(), featureCombinations = new ArrayList();
  public boolean previewStabilizationSupported;
  public SizeDefinition sizeDefinition;
  public FeatureSettings featureSettings;

  public CombinationResolver(CameraInfoSource camera, Size displaySize) {
    this.camera = camera;
    sizeTracker = new SizeTracker(displaySize);
    highSpeedResolver = new HighSpeedResolver(camera);
  }

  public static long area(Size s) {
    return (long) s.getWidth() * s.getHeight();
  }

  public SizeDefinition getSizeDefinition() {
    return sizeDefinition;
  }

  public void setFeatureSettings(FeatureSettings settings) {
    featureSettings = settings;
  }

  /** Record is 1080p; the camera has no maximum-resolution mode, so no ultra maximum sizes. */
  public void initSizeDefinition() {
    LinkedHashMap[] m = new LinkedHashMap[5];
    long[] limits = {1280 * 720, 2560 * 1440, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE};
    int[] ratios = {0, 0, 0, 0, 0, 0, 4, 3, 16, 9}; // w:h, 0 for any
    for (int i = 0; i < 5; i++) {
      m[i] = new LinkedHashMap();
      for (Map.Entry e : (Iterable<Map.Entry>) camera.sizes.entrySet())
        m[i].put(e.getKey(), largest((List) e.getValue(), limits[i], ratios[2 * i], ratios[2 * i + 1]));
    }
    sizeDefinition = new SizeDefinition(new Size(640, 480), m[0], sizeTracker.getPreviewSize(), m[1],
        new Size(1920, 1080), m[2], m[3], m[4], new LinkedHashMap());
  }

  /** The largest size within limit pixels, of ratio w:h unless w is 0. */
  static Size largest(List sizes, long limit, int w, int h) {
    Size best = null;
    for (Size s : (List<Size>) sizes)
      if (area(s) <= limit && (w == 0 || s.getWidth() * h == s.getHeight() * w) && (best == null || area(s) > area(best)))
        best = s;
    return best;
  }

  /** Type: YUV, JPEG, JPEG_R, RAW keep their format, others are PRIVATE; size class: the first bound that holds it. */
  public SurfaceSpec transformSurfaceConfig(int cameraMode, int format, Size size, StreamUsage usage) {
    if (sizeDefinition == null) initSizeDefinition();
    SizeDefinition d = sizeDefinition;
    Size[] bounds = {d.analysisSize, (Size) d.s720pSizeMap.get(format), d.previewSize,
        (Size) d.s1440pSizeMap.get(format), d.recordSize, (Size) d.maximumSizeMap.get(format),
        (Size) d.ultraMaximumSizeMap.get(format)};
    int c = 0;
    while (c < 7 && (bounds[c] == null || area(size) > area(bounds[c]))) c++;
    return new SurfaceSpec(format == ImageFormat.YUV_420_888 || format == ImageFormat.JPEG || format == ImageFormat.JPEG_R
        || format == ImageFormat.RAW_SENSOR ? format : ImageFormat.PRIVATE, c);
  }

  /**
   * Configs in order take the first sizes with which all surfaces fit a combination; an earlier config moves on to
   * its next size when a later one finds none.
   */
  public ResolvedSpecs resolveSpecs(FeatureSettings settings, List attached, Map sizes, List configs, List order,
      Map ranges) {
    List combos = settings.requiresFeatureCombo ? featureCombinations : combinations;
    Range rate = settings.targetFrameRate;
    ArrayList surfaces = new ArrayList();
    ResolvedSpecs out = new ResolvedSpecs();
    for (Object item : attached) {
      AttachedSurfaceSpec a = (AttachedSurfaceSpec) item;
      surfaces.add(a.surfaceSpec);
      out.maxFrameRate = Math.min(out.maxFrameRate, camera.maxFrameRate(a.size));
      if (!a.targetFrameRate.equals(rate)) // the session narrowed its frame rate
        out.specsByAttached.put(a, new StreamSpecInfo(a.size, a.dynamicRange, rate, a.implementationOptions));
    }
    Size[] chosen = new Size[order.size()];
    if (!place(settings, combos, surfaces, sizes, configs, order, 0, chosen))
      ArgumentErrors.fail("No supported surface combination is found for camera " + camera.id + " with a "
          + ((UseCaseSettings) configs.get((Integer) order.get(0))).usage + " beside " + attached.size() + " surfaces");
    for (int k = 0; k < chosen.length; k++) {
      UseCaseSettings config = (UseCaseSettings) configs.get((Integer) order.get(k));
      out.maxFrameRate = Math.min(out.maxFrameRate, camera.maxFrameRate(chosen[k]));
      out.specsByConfig.put(config, new StreamSpecInfo(chosen[k], (DynamicRangeSpec) ranges.get(config), rate, null));
    }
    return out;
  }

  /** Whether configs k on, in order, each find a size with which all surfaces fit a combination; chosen holds them. */
  boolean place(FeatureSettings settings, List combos, List surfaces, Map sizes, List configs, List order, int k,
      Size[] chosen) {
    if (k == order.size()) return true;
    UseCaseSettings config = (UseCaseSettings) configs.get((Integer) order.get(k));
    for (Object size : (List) sizes.get(config)) {
      // A strict frame rate passes over sizes that cannot reach its upper bound.
      if (settings.isStrictFpsRequired && camera.maxFrameRate((Size) size) < (Integer) settings.targetFrameRate.getUpper()) continue;
      surfaces.add(transformSurfaceConfig(settings.cameraMode, config.inputFormat, (Size) size, config.usage));
      for (Object combo : combos)
        if (fits(surfaces, 0, (List) combo, new boolean[((List) combo).size()])) {
          chosen[k] = (Size) size;
          if (place(settings, combos, surfaces, sizes, configs, order, k + 1, chosen)) return true;
          break;
        }
      surfaces.remove(surfaces.size() - 1);
    }
    return false;
  }

  /** Whether the surfaces from i on take distinct free slots that they fit in. */
  static boolean fits(List surfaces, int i, List combo, boolean[] used) {
    if (i == surfaces.size()) return true;
    for (int k = 0; k < combo.size(); k++) {
      if (used[k] || !((SurfaceSpec) surfaces.get(i)).fitsIn((SurfaceSpec) combo.get(k))) continue;
      used[k] = true;
      if (fits(surfaces, i + 1, combo, used)) return true;
      used[k] = false;
    }
    return false;
  }

  /** Narrows current by range: unspecified narrows nothing, strict ones must be equal, disjoint keeps current. */
  public static Range intersectRanges(Range range, Range current, boolean strict) {
    if (StreamSpecInfo.UNSPECIFIED_FRAME_RATE.equals(range)) return current;
    if (StreamSpecInfo.UNSPECIFIED_FRAME_RATE.equals(current)) return range;
    Checks.checkArgument("All strict target frame rates should be the same", !strict || range.equals(current));
    try {
      return current.intersect(range);
    } catch (IllegalArgumentException disjoint) {
      return current;
    }
  }
}

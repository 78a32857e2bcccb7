/*
 * Dynamic range kinds, each with a bit depth; UNSPECIFIED carries 0.
 */
package unnamed;

public enum DynamicRangeSpec {
  UNSPECIFIED(0), SDR(8), HDR_DEFAULT(10);

  public final int bitDepth;

  DynamicRangeSpec(int bitDepth) {
    this.bitDepth = bitDepth;
  }
}

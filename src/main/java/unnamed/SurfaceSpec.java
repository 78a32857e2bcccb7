/*
 * fitsIn accepts a surface when the types match and its size class is no larger than the slot's;
 * for example, class 1 fits a slot of class 2.
 */
package unnamed;

/** A surface's type (image format class) and size class; in a combination, the largest class allowed. */
public class SurfaceSpec {
  public final int type;
  public final int sizeClass;

  public SurfaceSpec(int type, int sizeClass) {
    this.type = type;
    this.sizeClass = sizeClass;
  }

  public boolean fitsIn(SurfaceSpec slot) {
    return type == slot.type && sizeClass <= slot.sizeClass;
  }
}

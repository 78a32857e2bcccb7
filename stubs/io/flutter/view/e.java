// Stand-in for the engine's accessibility bridge; a holder of the attached bridge keeps it in a.
package io.flutter.view;

public class e {
  public e a;
}

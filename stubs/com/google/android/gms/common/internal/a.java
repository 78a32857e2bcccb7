// Stand-in for the Play-services client type; f() answers the client's minimum Play-services version.
package com.google.android.gms.common.internal;

public abstract class a {
  public abstract int f();
}

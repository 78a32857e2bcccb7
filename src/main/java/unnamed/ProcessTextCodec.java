/*
 * Aliases the shared TextInputCodec instance, so both channels use one codec object.
 */
package unnamed;

/** The codec of flutter/processtext: the one JSON method codec. */
public final class ProcessTextCodec {
  public static final TextInputCodec INSTANCE = TextInputCodec.INSTANCE;

  private ProcessTextCodec() {}
}

/*
 * Checks several unrelated builders that share MultiStateHolder's four-slot form. One builds
 * AES-CTR-HMAC AEAD keys with their output prefixes and error messages. Another builds HMAC
 * parameters, checking each bound. Others turn text with locale, URL and annotation ranges into
 * spans, and build emoji metadata into a char array and a codepoint trie. The last group covers an
 * ActionMode callback wrapper that adapts compat modes, menus and items and caches one wrapper per
 * object. Helpers return either the built value as a string or the exception message, so one
 * assertion can compare many cases.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TextAnnotation.Kind.*;
import static unnamed.TinkConstants.*;

import android.text.style.*;
import android.view.*;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolderRolesTest {
  static final MacVariant V = MacVariant.TINK;

  static MultiStateHolder h(Object a, Object b, Object c, Object d) { return new MultiStateHolder(a, b, c, d, 0); }
  /**
   * Zero-filled key material of 16 bytes for AES and 32 bytes for HMAC, matching the sizes ctr
   * usually asks for.
   */
  static final TaggedAdapter AES = new TaggedAdapter(0, ByteArray.copyOf(new byte[16])), HMAC = new TaggedAdapter(0, ByteArray.copyOf(new byte[32]));
  static MultiStateHolder ctr(int aes, int hmac, TinkConstants v, Integer id) {
    return h(new CtrHmacParameters(aes, hmac, v), AES, HMAC, id);
  }
  /**
   * Returns the exception message in place of the key, so failures compare as plain strings.
   */
  static String k(MultiStateHolder m) { try { return "" + m.buildAesCtrHmacAeadKey(); } catch (Exception e) { return e.getMessage(); } }
  static String mac(Object size, Object tag, Object hash, Object v) {
    // Concatenates key size, tag size, hash type and variant, for example 16, 32, SHA256 and TINK
    // give "1632SHA256TINK".
    try { MacParameters p = h(size, tag, hash, v).buildHmacParameters(); return "" + p.keySize + p.tagSize + p.hashType + p.variant; } catch (Exception e) { return e.getMessage(); }
  }

  @Test public void buildsOnValidInput() {
    String prefixes = "";
    for (Object[] c : new Object[][] {{TINK, 7}, {CRUNCHY, 258}, {NO_PREFIX, null}}) {
      CtrHmacKey key = ctr(16, 32, (TinkConstants) c[0], (Integer) c[1]).buildAesCtrHmacAeadKey();
      // The key must keep the exact byte objects given, and the id requirement must match.
      assertTrue(key.aesKeyBytes == AES && key.hmacKeyBytes == HMAC && key.idRequirement == c[1]);
      prefixes += HexFormat.of().formatHex(key.outputPrefix.bytes) + ",";
    }
    // TINK prefixes 0x01 then the 4-byte big-endian id (7 gives 0100000007), CRUNCHY prefixes 0x00
    // (258 = 0x102 gives 0000000102), and NO_PREFIX gives no bytes.
    assertEquals("0100000007,0000000102,,", prefixes);
    assertEquals("1632SHA256TINK", mac(16, 32, SHA256, V));
  }

  @Test public void ctrKeyFaults() {
    String fmt = "Cannot create key with%s ID requirement with parameters with%s ID requirement";
    // Expected messages, in order: missing parameters, missing key material, wrong AES size, wrong
    // HMAC size, a prefixed variant without an id, an id without a prefix, and a hash constant
    // used as a variant.
    assertEquals(String.join("|", "Cannot build without parameters", "Cannot build without key material", "AES key size mismatch",
        "HMAC key size mismatch", String.format(fmt, "out", ""), String.format(fmt, "", "out"), "Unknown AesCtrHmacAeadParameters.Variant: SHA1"),
        String.join("|", k(h(null, null, null, 1)), k(h(new CtrHmacParameters(16, 32, TINK), null, null, 1)), k(ctr(32, 32, TINK, 1)),
        k(ctr(16, 16, TINK, 1)), k(ctr(16, 32, CRUNCHY, null)), k(ctr(16, 32, NO_PREFIX, 1)), k(ctr(16, 32, SHA1, 1))));
  }

  @Test public void hmacParameterFaults() {
    // Presence of each field is checked before its range, and the hash type only after key and tag
    // sizes.
    assertEquals(String.join("|", "key size is not set", "tag size is not set", "hash type is not set", "variant is not set",
        "Invalid key size in bytes 15; must be at least 16 bytes", "Invalid tag size in bytes 9; must be at least 10 bytes",
        "unknown hash type; must be SHA256, SHA384 or SHA512"), String.join("|", mac(null, 10, SHA1, V), mac(16, null, SHA1, V),
        mac(16, 10, null, V), mac(16, 10, SHA1, null), mac(15, 10, SHA1, V), mac(16, 9, SHA1, V), mac(16, 10, TINK, V)));
    int i = 3;
    // Ordinals 3 to 7 are paired with these maximum tag sizes; one byte over each maximum must be
    // rejected with that bound named.
    for (int max : new int[] {20, 28, 32, 48, 64}) {
      var t = TinkConstants.values()[i++];
      assertEquals("Invalid tag size in bytes " + (max + 1) + "; can be at most " + max + " bytes for " + t, mac(16, max + 1, t, V));
    }
  }

  static String spans(Object... a) {
    String r = "";
    var s = h(a[0], a[1], a[2], a[3]).toSpannableString();
    // Each span is printed as start-end followed by its locale, URL or TTS type.
    for (Object o : s.getSpans(0, 99, Object.class))
      r += s.getSpanStart(o) + "-" + s.getSpanEnd(o) + (o instanceof LocaleSpan l ? l.getLocale() : o instanceof URLSpan u ? u.getURL() : ((TtsSpan) o).getType()) + " ";
    return r;
  }

  @Test public void spansOverRanges() {
    // Each annotation gives a span over its own range, while the locale and URL cover the whole
    // text.
    assertEquals("0-2android.type.verbatim 3-5de 0-5u 0-5fr ",
        spans("ab cd", "fr", "u", List.of(new TextAnnotation(VERBATIM, 0, 2), new LocaleAnnotation("de", 3, 5))));
  }

  @Test public void skipsOtherKindsAndEmpty() {
    // Without text there is no spannable at all.
    assertNull(h(null, "fr", "u", null).toSpannableString());
    // Empty locale and URL strings add no spans, and neither does an annotation of kind OTHER.
    assertEquals("", spans("hi", "", "", List.of(new TextAnnotation(OTHER, 0, 2))) + spans("hi", null, null, null));
  }

  // Words: root offset, vtable {size 18, field 4 at 4, fields 6 and 16 at 8} of all tables, list table, then the
  // list {count, offsets} and its entries {vtable offset, id, vector offset, count, codepoints}.
  static MultiStateHolder emoji(int... list) {
    ByteBuffer b = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
    b.asIntBuffer().put(new int[] {24, 18, 0x80004, 0, 0, 8, 20, 0, 4}).put(list);
    return new MultiStateHolder(null, new MetadataTable(b));
  }

  @Test public void buildsCharsAndTrie() {
    var h = emoji(2, 8, 24, 44, 0x2764, 4, 1, 0x2764, 64, 0x1F600, 4, 2, 0x2764, 0xFE0F);
    // The first sequence is written as its one char plus a 0, and U+1F600 as its UTF-16 surrogate
    // pair.
    assertArrayEquals(new char[] {0x2764, 0, 0xD83D, 0xDE00}, (char[]) h.secondary);
    var t = ((GlyphTrie) h.tertiary).children.get(0x2764);
    // The root has one child for U+2764, whose entry has index 0 and whose U+FE0F child has index
    // 1.
    assertEquals("101", "" + ((GlyphTrie) h.tertiary).children.size() + t.entry.index + t.children.get(0xFE0F).entry.index);
  }

  @Test public void emptySequenceFails() {
    // A sequence of zero codepoints is rejected.
    assertEquals("invalid metadata codepoint length", assertThrows(IllegalArgumentException.class, () -> emoji(1, 4, 40, 1, 4, 0)).getMessage());
  }

  final List<Object> log = new ArrayList<>(), got = new ArrayList<>();
  /**
   * The callback records the wrapper objects it is given, so their identity can be checked.
   */
  final MultiStateHolder modes = new MultiStateHolder(null, new ActionMode.Callback() {
    public boolean onCreateActionMode(ActionMode m, Menu u) { got.add(m); got.add(u); m.setTitle("T"); u.add("A"); return true; }
    public boolean onPrepareActionMode(ActionMode m, Menu u) { return false; }
    public boolean onActionItemClicked(ActionMode m, MenuItem i) { got.add(m); i.setChecked(true); return false; }
    public void onDestroyActionMode(ActionMode m) {}
  });

  <T> T fake(Class<T> c) {
    // Every proxy logs a call as method name plus first argument and returns null; hashCode is
    // fixed at 1 and equals is identity, so caches tell proxies apart by identity alone.
    return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, (p, m, a) -> switch (m.getName()) {
      case "hashCode" -> 1; case "equals" -> p == a[0]; default -> log.add(m.getName() + a[0]) ? null : null; }));
  }

  @Test public void callbackActsOnWrappedOnes() {
    var mode = fake(CompatActionMode.class);
    assertTrue(modes.handleCreateActionMode(mode, fake(CompatMenu.class)));
    // The callback's false return from onActionItemClicked is passed back unchanged.
    assertFalse(modes.handleActionItem(mode, fake(CompatMenuItem.class)));
    // Calls made on the wrappers reach the compat proxies with their arguments.
    assertEquals(List.of("setTitleT", "addA", "setCheckedtrue"), log);
  }

  @Test public void wrappersCachedPerModeAndMenu() {
    var m = fake(CompatActionMode.class);
    var u = fake(CompatMenu.class);
    modes.handleCreateActionMode(m, u);
    modes.handleCreateActionMode(fake(CompatActionMode.class), u);
    modes.handleCreateActionMode(m, fake(CompatMenu.class));
    modes.handleActionItem(m, fake(CompatMenuItem.class));
    // mode 1, menu 1, mode 2, menu 1, mode 1, menu 2, mode 1
    assertEquals(List.of(0, 1, 2, 1, 0, 5, 0), got.stream().map(got::indexOf).toList());
  }
}

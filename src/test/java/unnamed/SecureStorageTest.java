/*
 * Tests the keystore-backed side of the secure storage holder against the in-process
 * AndroidKeyStore provider. Building the holder from a Context creates an RSA key pair under a
 * package-derived alias if none exists yet, and that private key unwraps AES keys wrapped with its
 * public key. A holder built from an int instead exposes two key sets and reports stored keys as
 * soon as either is non-empty.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.security.Key;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.keystore.DeviceKeyStore;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Must match the alias the holder generates under; every lookup below depends on it.
   */
  private final String alias = context.getPackageName() + ".FlutterSecureStoragePluginKey";
  private KeyStore store;

  @Before
  public void install() throws Exception {
    // Re-registering the providers gives each test an empty store, so the first holder built in a
    // test always generates a fresh key.
    DeviceKeyStore.install();
    store = KeyStore.getInstance("AndroidKeyStore");
    store.load(null);
  }

  @Test
  public void unwrapsAesKeyWrappedWithThePublicKey() throws Exception {
    TaggedHolder h = new TaggedHolder(context);
    SecretKeySpec aes = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");
    Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    c.init(Cipher.WRAP_MODE, store.getCertificate(alias).getPublicKey());
    assertArrayEquals(aes.getEncoded(), h.unwrapWrappedKey(c.wrap(aes)).getEncoded());
    store.deleteEntry(alias);
    assertEquals("No key found under alias: " + alias,
        assertThrows(Exception.class, () -> h.unwrapWrappedKey(new byte[256])).getMessage());
  }

  @Test
  public void keyIsMadeOnceFromTheSpecAndTheLocaleRestored() throws Exception {
    // A non-default locale must come through key generation unchanged.
    Locale.setDefault(Locale.CHINA);
    new TaggedHolder(context);
    Key key = store.getKey(alias, null);
    X509Certificate cert = (X509Certificate) store.getCertificate(alias);
    assertEquals(1, cert.getSerialNumber().intValue());
    assertEquals("CN=" + alias, cert.getSubjectX500Principal().getName());
    // Date.getYear counts from 1900, but the difference is unaffected: the certificate is valid
    // for 25 calendar years.
    assertEquals(25, cert.getNotAfter().getYear() - cert.getNotBefore().getYear());
    new TaggedHolder(context);
    // A second holder finds the alias present and leaves the existing key in place.
    assertEquals(key, store.getKey(alias, null));
    assertEquals(Locale.CHINA, Locale.getDefault());
  }

  @Test
  public void hasStoredKeysOnceEitherSetHoldsAnything() {
    TaggedHolder a = new TaggedHolder(7), b = new TaggedHolder(7);
    assertFalse(a.hasStoredKeys());
    ((TrackedSet) a.first).add("k");
    ((TrackedSet) b.second).add("k");
    // a has only its first set filled and b only its second, so either set alone is enough.
    assertTrue(a.hasStoredKeys() && b.hasStoredKeys());
  }
}

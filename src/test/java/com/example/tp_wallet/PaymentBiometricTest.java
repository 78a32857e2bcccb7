/*
 * Exercises the payment biometric channel end to end. createBiometricKey answers a Base64 X.509 EC
 * public key per alias. authenticateWithCrypto shows a BiometricPrompt and replies only once that
 * prompt resolves, either with a Base64 SHA256withECDSA signature over the UTF-8 data or with an
 * error envelope. The helpers send each call under a caller-chosen reply id, idle the main looper
 * so replies posted there land, and decode the recorded reply. Reusing the same id with reply
 * later reads an answer that arrived after the prompt was resolved.
 */
package com.example.tp_wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.EngineMessenger;
import unnamed.TextInputCodec;
import unnamed.keystore.DeviceKeyStore;

@RunWith(RobolectricTestRunner.class)
public class PaymentBiometricTest {
  private EngineMessenger messenger;

  @Before
  public void launch() {
    DeviceKeyStore.install();
    messenger = (EngineMessenger) Robolectric.buildActivity(MainActivity.class).setup().get()
        .flutterFragment.delegate.engine.executor.messenger;
  }

  /**
   * Every call sends the same data string, including a non-ASCII character, so the signature check
   * depends on UTF-8 encoding.
   */
  private List call(String method, String alias, int id) {
    messenger.handleMessageFromDart("tpw/payment_biometric",
        TextInputCodec.INSTANCE.encodeMethodCall(method, Map.of("alias", alias, "data", "pay 1 ¥")), id);
    return reply(id);
  }

  private List reply(int id) {
    // Replies can be posted to the main looper, so it is drained before the reply map is read.
    shadowOf(Looper.getMainLooper()).idle();
    return (List) TextInputCodec.INSTANCE.decode(messenger.jni.replies.get(id));
  }

  private PublicKey createKey(String alias, int id) throws Exception {
    // The key arrives as Base64 DER in element 0 of the success list and is rebuilt as an EC
    // public key.
    String key = (String) call("createBiometricKey", alias, id).get(0);
    return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
  }

  @Test
  public void createBiometricKeyAnswersOneP256Key() throws Exception {
    PublicKey key = createKey("pay", 1);
    // A 256-bit field size is what distinguishes the P-256 curve here.
    assertEquals(256, ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize());
    // Asking again for the same alias must give back the same key rather than a fresh one, while a
    // new alias gets its own.
    assertEquals(key, createKey("pay", 2));
    assertNotEquals(key, createKey("other", 3));
  }

  @Test
  public void signsOnceTheUserIsAuthenticated() throws Exception {
    PublicKey key = createKey("pay", 1);
    // While the prompt is open no reply exists yet for id 2, so the decoded value is null.
    assertNull(call("authenticateWithCrypto", "pay", 2));
    BiometricPrompt p = ShadowBiometricPrompt.getCurrentPrompt();
    assertEquals("生物识别授权", p.getTitle());
    assertEquals("取消", p.getNegativeButtonText());
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    Signature v = Signature.getInstance("SHA256withECDSA");
    v.initVerify(key);
    v.update("pay 1 ¥".getBytes(StandardCharsets.UTF_8));
    // Reading id 2 again after authentication finds the signature, which must verify against the
    // earlier public key.
    assertTrue(v.verify(Base64.getDecoder().decode((String) reply(2).get(0))));
  }

  @Test
  public void unknownAliasPromptErrorAndCancelAnswerErrors() throws Exception {
    // An alias without a key is rejected at once, with the message at index 1 of the error list.
    assertEquals("Biometric key is not enrolled", call("authenticateWithCrypto", "none", 1).get(1));
    createKey("pay", 2);
    call("authenticateWithCrypto", "pay", 3);
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
    // A prompt error becomes [code as a string, message, null details].
    assertEquals(Arrays.asList("7", "Too many attempts", null), reply(3));
    call("authenticateWithCrypto", "pay", 4);
    ShadowBiometricPrompt.cancelCurrentSession();
    // Cancelling is reported with code "5", matching BiometricPrompt.BIOMETRIC_ERROR_CANCELED.
    assertEquals("5", reply(4).get(0));
  }
}

/*
 * Answers the channel result once for each authentication outcome, turning either a signature or a
 * failure into channel data.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;

/** Answers a signing call: the data's signature once the user is authenticated, else the prompt's error. */
public final class SigningCallback {
  public final String data;
  public final ChannelResult result;

  public SigningCallback(String data, ChannelResult result) {
    this.data = data;
    this.result = result;
  }

  /** The authentication unlocked the crypto object's Signature: answers the Base64 signature of the UTF-8 data. */
  public void onSucceeded(MultiStateHolder crypto) {
    try {
      Signature signature = (Signature) crypto.primary;
      // The Signature must already be initialised for signing, or update and sign throw a
      // SignatureException, which is answered as SIGN_FAILED.
      signature.update(data.getBytes(StandardCharsets.UTF_8));
      // NO_WRAP keeps the Base64 text on one line with no trailing newline.
      result.success(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    } catch (GeneralSecurityException e) {
      result.error("SIGN_FAILED", e.getMessage(), null);
    }
  }

  public void onError(int code, CharSequence message) {
    // The numeric code becomes the error code string, for example 7 gives "7", and a null message
    // becomes the text "null".
    result.error(String.valueOf(code), String.valueOf(message), null);
  }
}

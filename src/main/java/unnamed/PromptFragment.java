/*
 * Runs a crypto-bound biometric prompt for the activity's shared PromptViewModel. onAttach fetches
 * the model, and showPrompt reads its texts, crypto object, executor and callback, so the caller
 * fills these in first. Results, errors and the negative button all go to the model's callback on
 * the model's executor. launchCredentialConfirmation is the device-credential path, started
 * through the host activity.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Shows the system biometric prompt for the activity's PromptViewModel and reports to its callback. */
public final class PromptFragment extends HostedFragment {
  /** The prompt is crypto-bound, so strong biometrics are its only authenticators. */
  private static final int AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public PromptViewModel viewModel;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Binding is keyed by class, so the caller and this fragment get the same model for the
    // activity.
    viewModel = (PromptViewModel) new Binding(activity).get(PromptViewModel.class);
  }

  /** Up to API 28 the system prompt has no device-credential button, so the fragment provides it. */
  public boolean isManagingCredentialButton() {
    return Build.VERSION.SDK_INT <= 28 && AuthFlags.allowsDeviceCredential(AUTHENTICATORS);
  }

  /** Asks for the device PIN, pattern or password instead of a biometric. */
  public void launchCredentialConfirmation() {
    KeyguardManager keyguard = KeyguardHelper.getManager(host);
    // A missing keyguard service, or a device with no secure lock screen, leaves the intent null.
    Intent intent = keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(viewModel.promptInfo.title, null);
    if (intent == null) {
      viewModel.callback.onError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, "No device credential");
      return;
    }
    // Request code 1 goes to the host activity, so the result arrives in the activity's
    // onActivityResult, not in this fragment.
    host.startActivityForResult(intent, 1);
  }

  public void showPrompt() {
    PromptViewModel model = viewModel;
    MultiStateHolder crypto = model.cryptoObject;
    // An override set on the model wins over the prompt settings' negative text.
    String negative = model.negativeTextOverride != null ? model.negativeTextOverride : model.promptInfo.negativeText;
    BiometricPrompt prompt = new BiometricPrompt.Builder(host).setTitle(model.promptInfo.title).setNegativeButton(negative,
        model.executor, (dialog, which) -> model.callback.onError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, negative)).build();
    // The first non-null object wins: Signature, then Cipher, then Mac; otherwise the quaternary
    // value is wrapped as an IdentityCredential.
    BiometricPrompt.CryptoObject started = crypto.primary != null ? new BiometricPrompt.CryptoObject((Signature) crypto.primary)
        : crypto.secondary != null ? new BiometricPrompt.CryptoObject((Cipher) crypto.secondary)
        : crypto.tertiary != null ? new BiometricPrompt.CryptoObject((Mac) crypto.tertiary)
        : new BiometricPrompt.CryptoObject((IdentityCredential) crypto.quaternary);
    prompt.authenticate(started, new CancellationSignal(), model.executor, new BiometricPrompt.AuthenticationCallback() {
      @Override
      public void onAuthenticationError(int code, CharSequence message) {
        // System error codes and messages are passed on unchanged.
        model.callback.onError(code, message);
      }

      @Override
      public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The crypto object that the prompt was started with is the one the user unlocked.
        model.callback.onSucceeded(crypto);
      }
    });
  }
}

/*
 * Hosts the Flutter UI and provides hardware-backed EC signing that needs biometric or credential
 * confirmation. configureFlutterEngine registers plugins and binds two method channels, handled by
 * ChannelHandler with code 0 for app update and 1 for payment biometrics. createBiometricKey
 * returns the Base64 public key of an existing or newly generated secp256r1 key, and loadKeyPair
 * reads that pair back from AndroidKeyStore. authenticateWithCrypto loads the pair, initializes a
 * SHA256withECDSA Signature and shows a prompt fragment carrying it, and SigningCallback gets the
 * outcome along with the data to sign and the channel result. A key must therefore exist under the
 * alias before authentication is requested.
 */
package com.example.tp_wallet;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.imtokenasia.wallet.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Executor;

import unnamed.ArgumentErrors;
import unnamed.AuthFlags;
import unnamed.Binding;
import unnamed.BiometricApi29;
import unnamed.BiometricApi30;
import unnamed.ChannelHandler;
import unnamed.ChannelResult;
import unnamed.ContextExecutors;
import unnamed.EngineExecutor;
import unnamed.EngineFragment;
import unnamed.EngineHandle;
import unnamed.EngineMessenger;
import unnamed.FeatureChecks;
import unnamed.FingerprintHelper;
import unnamed.FragmentRegistry;
import unnamed.HostActivity;
import unnamed.KeyGenCompat;
import unnamed.KeyguardHelper;
import unnamed.MultiStateHolder;
import unnamed.Plugins;
import unnamed.PromptFragment;
import unnamed.PromptSettings;
import unnamed.PromptViewModel;
import unnamed.ShowPromptTask;
import unnamed.SigningCallback;
import unnamed.StateErrors;
import unnamed.TransactionRecord;

public final class MainActivity extends HostActivity {
    /**
     * Handler code for the app update channel; the payment channel passes the literal 1 instead.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void configureFlutterEngine(EngineHandle flutterEngine) {
        EngineExecutor engineExecutor = flutterEngine.executor;
        EngineFragment flutter_fragment = this.flutterFragment;
        // If the field is unset, the fragment is looked up by its tag.
        if (flutter_fragment == null) flutter_fragment = (EngineFragment) fragmentManager().findFragmentByTag("flutter_fragment");
        // Plugins are registered here unless an existing fragment's delegate reports that the
        // engine came from the host.
        if (flutter_fragment == null || !flutter_fragment.delegate.engineFromHost) {
            Plugins.registerAll(flutterEngine);
        }
        // Both channels share one messenger, and the integer code lets the same handler class tell
        // them apart.
        new Binding((EngineMessenger) engineExecutor.messenger, "tpw/app_update").setHandler(new ChannelHandler(this, DEFAULT_CODE));
        new Binding((EngineMessenger) engineExecutor.messenger, "tpw/payment_biometric").setHandler(new ChannelHandler(this, 1));
    }

    public static String createBiometricKey(String alias)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, InvalidKeySpecException {
        // If a pair already exists under the alias, its public key is returned and nothing is
        // generated, so repeat calls with one alias give the same Base64 string.
        final KeyPair keyPair = loadKeyPair(alias);
        if (keyPair != null) {
            return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        }
        // The key can only sign and verify with SHA-256 and needs user authentication for use.
        // Enrolling a new biometric invalidates it, after which initSign on it fails with an
        // InvalidKeyException.
        final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY
        )
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                ;
        // From API 30 the authentication parameters are set by KeyGenCompat. Earlier versions use
        // a validity of -1, meaning every use of the key needs its own authentication.
        if (Build.VERSION.SDK_INT >= 30) {
            KeyGenCompat.setAuthenticationParameters(builder);
        } else {
            builder.setUserAuthenticationValidityDurationSeconds(-1);
        }
        final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        keyPairGenerator.initialize(builder.build());
        final KeyPair generatedPair = keyPairGenerator.generateKeyPair();
        // KeyInfo shows whether the private key material lives in secure hardware, which decides
        // whether the key is kept.
        final KeyInfo keyInfo = KeyFactory.getInstance(generatedPair.getPrivate().getAlgorithm(), "AndroidKeyStore")
                .getKeySpec(generatedPair.getPrivate(), KeyInfo.class);
        if (keyInfo.isInsideSecureHardware()) {
            return Base64.encodeToString(generatedPair.getPublic().getEncoded(), Base64.NO_WRAP);
        }

        // 删除key
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore takes no input stream, so load(null) initializes it. The software-backed
        // key is deleted so a later call won't return it through the early loadKeyPair path.
        ks.load(null);
        ks.deleteEntry(alias);
        // The null return is reached only if StateErrors.raise returns without throwing.
        StateErrors.raise("设备不支持硬件保护的生物识别密钥");
        return null;
    }

    /**
     * Returns null when the alias is absent, its entry is not a private key, or it has no
     * certificate or public key. AndroidKeyStore stores the public half in the certificate saved
     * next to the private key, and it uses no passwords, hence the null passed to getKey.
     */
    public static KeyPair loadKeyPair(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        final Key entry = ks.getKey(alias, null);
        final PrivateKey privateKey = entry instanceof PrivateKey ? (PrivateKey) entry : null;
        if (privateKey != null) {
            final Certificate certificate = ks.getCertificate(alias);
            if (certificate != null) {
                final PublicKey publicKey = certificate.getPublicKey();
                if (publicKey != null) {
                    return new KeyPair(publicKey, privateKey);
                }
            }
        }
        return null;
    }

    public final void authenticateWithCrypto(
            String alias,
            String dataToSign,
            ChannelResult callback) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // This flag, computed for the strong authenticator, picks which negative-text rule applies
        // below and whether crypto authentication is refused before API 30.
        final boolean allowDeviceCredential = AuthFlags.allowsDeviceCredential(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        final KeyPair keyPair = loadKeyPair(alias);
        // With no key under the alias, the method ends before any prompt is built.
        if (keyPair == null) {
            StateErrors.raise("Biometric key is not enrolled");
            return;
        }

        final Signature signature = Signature.getInstance("SHA256withECDSA");
        // The Signature is initialized before the prompt so it can be passed as the crypto object;
        // because the key needs authentication, it can only sign after the prompt succeeds.
        signature.initSign(keyPair.getPrivate());

        final Executor executor = ContextExecutors.mainExecutor(this);

        final SigningCallback internalCallback = new SigningCallback(dataToSign, callback);

        if (executor != null) {
            FragmentRegistry fragmentManager = fragmentManager();
            // The executor and callback are stored on the activity-scoped view model, where the
            // prompt fragment takes them from when it reports a result.
            PromptViewModel viewModel = (PromptViewModel) new Binding(this).get(PromptViewModel.class);
            viewModel.executor = executor;
            viewModel.callback = internalCallback;
            String title = "生物识别授权";
            if (!TextUtils.isEmpty(title)) {
                String cancelLabel = "取消";
                // With the fixed non-empty cancel label this check cannot fire, and the next check
                // raises whenever device credential is allowed. The prompt therefore goes ahead
                // only when allowDeviceCredential is false.
                if (TextUtils.isEmpty(cancelLabel) && !allowDeviceCredential) {
                    ArgumentErrors.raise("Negative text must be set and non-empty.");
                    return;
                }

                if (!TextUtils.isEmpty(cancelLabel) && allowDeviceCredential) {
                    ArgumentErrors.raise("Negative text must not be set if device credential authentication is allowed.");
                    return;
                }
                PromptSettings promptInfo = new PromptSettings(16, title, cancelLabel);
                MultiStateHolder cryptoObject = new MultiStateHolder(signature);

                if (Build.VERSION.SDK_INT < 30 && allowDeviceCredential) {
                    ArgumentErrors.raise("Crypto-based authentication is not supported for device credential prior to API 30.");
                    return;
                }

                if (fragmentManager == null) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                    return;
                }

                // Fragment transactions after onSaveInstanceState would throw, so the request is
                // logged and dropped.
                if (fragmentManager.isStateSaved()) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                    return;
                }

                // An existing prompt fragment is reused by tag so repeated calls do not stack
                // fragments.
                PromptFragment fragment = (PromptFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                if (fragment == null) {
                    fragment = new PromptFragment();
                    TransactionRecord transaction = new TransactionRecord(fragmentManager);
                    transaction.add(0, fragment, "androidx.biometric.BiometricFragment");
                    // Committing and then running pending actions and postponed work attaches the
                    // fragment at once, so getContext below can return non-null.
                    transaction.commit(true);
                    fragmentManager.runPendingActions(true);
                    fragmentManager.flushPostponed();
                }

                Context context = fragment.getContext();
                if (context == null) {
                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                    return;
                }

                // The prompt settings and crypto object go into the fragment's view model, which
                // is what the prompt reads when shown.
                PromptViewModel fragmentViewModel = fragment.viewModel;
                fragmentViewModel.promptInfo = promptInfo;
                fragmentViewModel.cryptoObject = cryptoObject;
                if (fragment.isManagingCredentialButton()) {
                    fragment.viewModel.negativeTextOverride = fragment.getString(R.string.confirm_device_credential_password);
                } else {
                    fragment.viewModel.negativeTextOverride = null;
                }

                // When biometric authentication is unavailable, fall back to confirming the device credential
                if (fragment.isManagingCredentialButton()) {
                    Context appContext = context.getApplicationContext();
                    // The BiometricManager exists only on API 29 and up, and the fingerprint
                    // helper only on API 29 and below; each branch below handles its own null.
                    BiometricManager biometricManager = Build.VERSION.SDK_INT >= 29 ? BiometricApi29.getManager(appContext) : null;
                    FingerprintHelper fingerprintManager = Build.VERSION.SDK_INT <= 29 ? new FingerprintHelper(3) : null;
                    int biometricsErrorFromFingerprint;
                    // Below API 30 the status is worked out by hand. For example, on API 28 with a
                    // fingerprint feature and a secure keyguard it ends as -1, which is not
                    // BIOMETRIC_SUCCESS, so credential confirmation is launched.
                    if (Build.VERSION.SDK_INT < 30) {
                        KeyguardManager keyguardManager = KeyguardHelper.getManager(appContext);
                        biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                        if (keyguardManager == null) {
                            biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                        } else if (AuthFlags.allowsDeviceCredential(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                            keyguardManager = KeyguardHelper.getManager(appContext);
                            if (keyguardManager != null) {
                                biometricsErrorFromFingerprint = !KeyguardHelper.isSecure(keyguardManager) ? BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED : BiometricManager.BIOMETRIC_SUCCESS;

                            } else {
                                biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
                            }
                        } else if (Build.VERSION.SDK_INT == 29) {
                            if (biometricManager == null) {
                                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
                            } else {
                                biometricsErrorFromFingerprint = BiometricApi29.canAuthenticate(biometricManager);
                            }
                        } else if (Build.VERSION.SDK_INT == 28) {
                            boolean hasFingerprint = appContext != null && appContext.getPackageManager() != null
                                    && FeatureChecks.hasFingerprint(appContext.getPackageManager());
                            if (hasFingerprint) {
                                keyguardManager = KeyguardHelper.getManager(appContext);
                                boolean isKeyguardSecure = keyguardManager != null ? KeyguardHelper.isSecure(keyguardManager) : false;
                                if (isKeyguardSecure) {
                                    if (fingerprintManager == null) {
                                        Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
                                    }
                                    biometricsErrorFromFingerprint = -1;
                                } else {
                                    biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                                    if (fingerprintManager == null) {
                                        Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
                                        biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
                                    }
                                }
                            }
                        } else if (fingerprintManager == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
                            biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
                        } else {
                            biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                        }
                    } else if (biometricManager != null) {
                        // On API 30 and up the platform reports the status for the weak
                        // authenticator directly.
                        biometricsErrorFromFingerprint = BiometricApi30.canAuthenticate(biometricManager, BiometricManager.Authenticators.BIOMETRIC_WEAK);
                    } else {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        biometricsErrorFromFingerprint = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
                    }

                    // Any status other than success switches to device credential confirmation and
                    // skips the biometric prompt. ignoringCancel is set first so the fragment can
                    // treat the cancel this switch causes differently.
                    if (biometricsErrorFromFingerprint != BiometricManager.BIOMETRIC_SUCCESS) {
                        fragment.viewModel.ignoringCancel = true;
                        fragment.launchCredentialConfirmation();
                        return;
                    }
                }

                // When the view model asks for a delay, the prompt is posted to the fragment's
                // handler to show after 600 ms instead of at once.
                if (fragment.viewModel.delayingPrompt) {
                    fragment.handler.postDelayed(new ShowPromptTask(fragment), 600L);
                } else {
                    fragment.showPrompt();
                }

            } else {
                ArgumentErrors.raise("Title must be set and non-empty.");
            }
        } else {
            // Reached when ContextExecutors.mainExecutor gives null, in which case no prompt state
            // is set up.
            ArgumentErrors.raise("Executor must not be null.");
        }
    }
}

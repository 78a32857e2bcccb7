// Stand-in for the device's keystore with secure hardware: providers AndroidKeyStore and AndroidKeyStoreBCWorkaround.
package unnamed.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import java.io.*;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.*;
import java.security.spec.*;
import java.text.SimpleDateFormat;
import java.util.*;

public final class DeviceKeyStore extends Provider {
  /** Alias to {private key, certificate chain, creation date, spec}. */
  final HashMap<String, Object[]> entries = new HashMap<>();

  DeviceKeyStore(String name, String... services) {
    super(name, "1", name);
    for (String s : services) {
      String[] t = s.split(" ");
      putService(new Service(this, t[0], t[1], "", null, null) {
        public Object newInstance(Object p) throws NoSuchAlgorithmException {
          // Cipher requests go to the JDK's RSA cipher working on the key material in memory,
          // whereas the real provider decrypts inside the keystore.
          return t[0].equals("KeyStore") ? new Store() : t[0].equals("KeyFactory") ? new Factory()
              : t[0].equals("Cipher") ? Security.getProvider("SunJCE").getService("Cipher", "RSA").newInstance(p) : new Generator(t[1]);
        }
      });
    }
  }

  /** Installs both providers afresh, with an empty store. */
  public static void install() {
    for (Provider p : new Provider[] {new DeviceKeyStore("AndroidKeyStore", "KeyStore AndroidKeyStore", "KeyPairGenerator EC",
        "KeyPairGenerator RSA", "KeyFactory EC", "KeyFactory RSA"), new DeviceKeyStore("AndroidKeyStoreBCWorkaround", "Cipher RSA/ECB/PKCS1Padding")}) {
      Security.removeProvider(p.getName());
      Security.addProvider(p);
    }
  }

  Object at(String a, int i) {
    Object[] e = entries.get(a);
    return e == null ? null : e[i];
  }

  static byte[] der(int tag, byte[]... parts) {
    ByteArrayOutputStream c = new ByteArrayOutputStream(), r = new ByteArrayOutputStream();
    for (byte[] p : parts) c.writeBytes(p);
    int n = c.size();
    r.write(tag);
    if (n > 255) r.write(0x82);
    if (n > 255) r.write(n >> 8);
    else if (n > 127) r.write(0x81);
    r.write(n);
    r.writeBytes(c.toByteArray());
    return r.toByteArray();
  }

  /** UTCTime before 2050, GeneralizedTime from then on. */
  static byte[] time(Date d) {
    boolean utc = d.getTime() < 2524608000000L;
    SimpleDateFormat f = new SimpleDateFormat(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return der(utc ? 23 : 24, f.format(d).getBytes());
  }

  final class Store extends KeyStoreSpi {
    public Key engineGetKey(String a, char[] p) { return (Key) at(a, 0); }
    public Certificate[] engineGetCertificateChain(String a) { return (Certificate[]) at(a, 1); }
    public Certificate engineGetCertificate(String a) { return a == null || at(a, 1) == null ? null : engineGetCertificateChain(a)[0]; }
    public Date engineGetCreationDate(String a) { return (Date) at(a, 2); }
    /**
     * Stores any key and chain as given, ignoring the password and with no spec; the real
     * AndroidKeyStore checks and imports the entry, and its KeyFactory then answers KeyInfo for
     * it, which fails here.
     */
    public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { entries.put(a, new Object[] {k, c, new Date(), null}); }
    public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) throws KeyStoreException { throw new KeyStoreException("Key encoding unknown"); }
    public void engineSetCertificateEntry(String a, Certificate c) { engineSetKeyEntry(a, null, null, new Certificate[] {c}); }
    public void engineDeleteEntry(String a) { entries.remove(a); }
    public Enumeration<String> engineAliases() { return Collections.enumeration(entries.keySet()); }
    public boolean engineContainsAlias(String a) { return entries.containsKey(a); }
    public int engineSize() { return entries.size(); }
    public boolean engineIsKeyEntry(String a) { return at(a, 0) != null; }
    public boolean engineIsCertificateEntry(String a) { return entries.containsKey(a) && at(a, 0) == null; }
    public String engineGetCertificateAlias(Certificate c) {
      for (String a : entries.keySet()) if (c.equals(engineGetCertificate(a))) return a;
      return null;
    }
    public void engineStore(OutputStream s, char[] p) { throw new UnsupportedOperationException("Can not serialize"); }
    public void engineLoad(InputStream s, char[] p) { if (s != null) throw new IllegalArgumentException("InputStream not supported"); }
  }

  /** Makes the pair with the JDK and a self-signed certificate from the spec, and stores both under its alias. */
  final class Generator extends KeyPairGenerator {
    KeyGenParameterSpec spec;

    Generator(String algorithm) { super(algorithm); }

    /**
     * A parameter other than KeyGenParameterSpec fails with ClassCastException, and generating
     * before this call fails with NullPointerException; the real generator throws
     * InvalidAlgorithmParameterException and IllegalStateException instead.
     */
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }

    public KeyPair generateKeyPair() {
      try {
        boolean ec = getAlgorithm().equals("EC");
        KeyPairGenerator g = KeyPairGenerator.getInstance(getAlgorithm());
        if (spec.getAlgorithmParameterSpec() != null) g.initialize(spec.getAlgorithmParameterSpec());
        else g.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : ec ? 256 : 2048);
        KeyPair pair = g.generateKeyPair();
        byte[] alg = ec ? der(48, der(6, new byte[] {42, -122, 72, -50, 61, 4, 3, 2}))
            : der(48, der(6, new byte[] {42, -122, 72, -122, -9, 13, 1, 1, 11}), der(5));
        byte[] name = spec.getCertificateSubject().getEncoded();
        byte[] tbs = der(48, der(2, spec.getCertificateSerialNumber().toByteArray()), alg, name,
            der(48, time(spec.getCertificateNotBefore()), time(spec.getCertificateNotAfter())), name, pair.getPublic().getEncoded());
        Signature s = Signature.getInstance(ec ? "SHA256withECDSA" : "SHA256withRSA");
        s.initSign(pair.getPrivate());
        s.update(tbs);
        Certificate c = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der(48, tbs, alg, der(3, new byte[1], s.sign()))));
        // The stored private key is an ordinary JDK key with a readable encoding, while the real
        // keystore's private keys return null from getEncoded.
        entries.put(spec.getKeystoreAlias(), new Object[] {pair.getPrivate(), new Certificate[] {c}, new Date(), spec});
        return pair;
      } catch (GeneralSecurityException e) {
        throw new ProviderException(e);
      }
    }
  }

  /** Answers KeyInfo for a generated key: inside secure hardware, with its spec's properties. */
  final class Factory extends KeyFactorySpi {
    protected <T extends KeySpec> T engineGetKeySpec(Key k, Class<T> type) throws InvalidKeySpecException {
      for (Object[] e : entries.values()) {
        KeyGenParameterSpec s = (KeyGenParameterSpec) e[3];
        if (s != null && k.equals(e[0])) {
          int size = k instanceof RSAKey ? ((RSAKey) k).getModulus().bitLength() : ((ECKey) k).getParams().getCurve().getField().getFieldSize();
          // Always reports secure hardware and the trusted-environment level whatever the spec
          // says; the real factory reports what the device actually provides.
          return type.cast(new KeyInfo(s.getKeystoreAlias(), true, KeyProperties.ORIGIN_GENERATED, size, s.getKeyValidityStart(), s.getKeyValidityForOriginationEnd(),
              s.getKeyValidityForConsumptionEnd(), s.getPurposes(), s.getEncryptionPaddings(), s.getSignaturePaddings(), s.getDigests(),
              s.getBlockModes(), s.isUserAuthenticationRequired(), s.getUserAuthenticationValidityDurationSeconds(), s.getUserAuthenticationType(),
              s.isUserAuthenticationRequired(), s.isUserAuthenticationValidWhileOnBody(), s.isUnlockedDeviceRequired(), s.isUserPresenceRequired(),
              s.isInvalidatedByBiometricEnrollment(), s.isUserConfirmationRequired(), KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT, s.getMaxUsageCount()));
        }
      }
      throw new InvalidKeySpecException("Not a key of this keystore");
    }
    protected PublicKey engineGeneratePublic(KeySpec k) throws InvalidKeySpecException { throw new InvalidKeySpecException("Use KeyPairGenerator"); }
    protected PrivateKey engineGeneratePrivate(KeySpec k) throws InvalidKeySpecException { throw new InvalidKeySpecException("Use KeyPairGenerator"); }
    protected Key engineTranslateKey(Key k) throws InvalidKeyException { throw new InvalidKeyException("Use KeyStore.setEntry"); }
  }
}

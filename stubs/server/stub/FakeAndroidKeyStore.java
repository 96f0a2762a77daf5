/*
 * Stand-in for the device's AndroidKeyStore, which Robolectric lacks: a plain JCA provider registered
 * under that name, compiled with the tests only, so that the app's Helper runs for real.
 */
package stub;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test-only JCA provider named "AndroidKeyStore" (Robolectric has none): KeyStore "AndroidKeyStore"
 * backed by a map, KeyGenerator "AES" that accepts a KeyGenParameterSpec and stores the key under its alias.
 */
public final class FakeAndroidKeyStore {
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  private FakeAndroidKeyStore() {}

  public static void install() {
    if (Security.getProvider("AndroidKeyStore") != null) return;
    Provider p = new Provider("AndroidKeyStore", "1.0", "fake AndroidKeyStore for Robolectric tests") {};
    p.put("KeyStore.AndroidKeyStore", Spi.class.getName());
    p.put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    Security.addProvider(p);
  }

  public static void uninstall() {
    Security.removeProvider("AndroidKeyStore");
    KEYS.clear();
  }

  public static final class AesKeyGenerator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random = new SecureRandom();

    @Override protected void engineInit(SecureRandom r) {
      throw new IllegalStateException("init with a KeyGenParameterSpec");
    }
    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom r) {
      spec = (KeyGenParameterSpec) params;
      if (r != null) random = r;
    }
    @Override protected void engineInit(int keySize, SecureRandom r) {
      throw new IllegalStateException("init with a KeyGenParameterSpec");
    }
    @Override protected SecretKey engineGenerateKey() {
      int bits = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
      byte[] raw = new byte[bits / 8];
      random.nextBytes(raw);
      // Unlike a key made inside the device's AndroidKeyStore, this is a plain SecretKeySpec.
      // getEncoded gives its raw bytes, and none of the spec's purposes, block modes or paddings
      // travel with it, so any cipher use is accepted.
      SecretKey key = new SecretKeySpec(raw, "AES");
      KEYS.put(spec.getKeystoreAlias(), key);
      return key;
    }
  }

  public static final class Spi extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
      SecretKey k = KEYS.get(alias);
      return k == null ? null : new KeyStore.SecretKeyEntry(k);
    }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    /**
     * This gives the time of the call, not when the key was stored.
     */
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] pw, Certificate[] chain) {
      KEYS.put(alias, (SecretKey) key);
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    /**
     * Store and load do nothing. Keys live only in KEYS within this JVM, and uninstall clears
     * them.
     */
    @Override public void engineStore(OutputStream out, char[] pw) {}
    @Override public void engineLoad(InputStream in, char[] pw) {}
  }
}

/*
 * generateKey must run before cipherInit on the same instance, because only generateKey assigns
 * keyStore. Without it, cipherInit fails on the null keyStore, catches the exception and returns
 * false. Both methods swallow their exceptions, so a caller learns of a failure only through
 * cipherInit's false.
 */
package uz.musaffomobile.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Keeps an AES key in the AndroidKeyStore and a Cipher initialised with it for the fingerprint check.
 */
public class Helper {

    private static final String KEY_NAME = "musaffo_fingerprint";

    private KeyStore keyStore;
    private Cipher cipher;

    public void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must come before any AndroidKeyStore lookup; this key store takes no
            // stream or password.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key requires user authentication, so the Cipher built from it works only after
            // the user authenticates, e.g. with a fingerprint. Its block mode and padding must
            // match the transformation string in cipherInit.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            // ENCRYPT_MODE needs no IV from the caller. With an authentication-bound key, init can
            // throw, for example after new fingerprints are enrolled and the key is invalidated;
            // that ends in the catch and returns false.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Cipher getCipher() {
        return cipher;
    }
}

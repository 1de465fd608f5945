/*
 * Keeps one RSA key pair in the Android key store, generated with user authentication required. It
 * encrypts a string with the public key and decrypts the stored password after a fingerprint
 * check. getInstance builds the single instance only when the device has a sensor and an enrolled
 * fingerprint, and the constructor loads the key store and ensures the key exists. getSignature
 * reads the encrypted password from guest data storage, shows DIDFingerprintDialog with a cipher
 * bound to the private key, waits on DIDAuthenticationFuture for the unlocked cipher, and decrypts
 * with it.
 */
package com.evtetec.id.android.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDSessionConfig;
import com.evtetec.id.android.localdata.DIDGuestDataStorageStrategyFactory;
import com.evtetec.id.android.localdata.DIDLocalData;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Keeps the guest's password encrypted with a key pair in the Android key store whose private key
 * only a fingerprint unlocks: storing needs no fingerprint, reading it back does.
 */
public class DIDFingerprintSupport {
    private static final String TAG = DIDFingerprintSupport.class.getSimpleName();
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "did_fingerprint_key";
    /**
     * Both directions use this transformation; its digest and padding must be among those the key
     * pair was generated with.
     */
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private static DIDFingerprintSupport instance;

    private final KeyStore keyStore;

    private DIDFingerprintSupport() throws Exception {
        keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        ensureKey();
    }

    /**
     * Creates the key pair when it is missing or was invalidated by a change of enrolled fingerprints.
     */
    private void ensureKey() throws Exception {
        if (keyStore.containsAlias(KEY_ALIAS)) {
            try {
                // Initializing a decrypt cipher is the probe: it throws
                // KeyPermanentlyInvalidatedException after the enrolled fingerprints change, and
                // the entry is deleted so the next block generates a new pair. Passwords encrypted
                // under the old key can then no longer be decrypted.
                Cipher.getInstance(TRANSFORMATION).init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(KEY_ALIAS, null));
            } catch (KeyPermanentlyInvalidatedException e) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
        }
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
            // Requiring user authentication binds only the private key, so the public key can
            // still encrypt without a fingerprint, which encrypt relies on.
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(true)
                    .build());
            generator.generateKeyPair();
        }
    }

    /**
     * @return the shared instance, or null when the device has no fingerprint sensor, no enrolled
     * fingerprint or no key store
     */
    public static synchronized DIDFingerprintSupport getInstance(Context context) {
        if (instance == null) {
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
            // Nothing is cached on these failures, so a later call after the guest enrolls a
            // fingerprint can still succeed.
            if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                return null;
            }
            try {
                instance = new DIDFingerprintSupport();
            } catch (Exception e) {
                DIDLogger.logException(TAG, e);
                return null;
            }
        }
        return instance;
    }

    /**
     * @return the value encrypted with the public key, Base64-encoded, or null on failure
     */
    public String encrypt(String value) {
        try {
            // Re-creates the key if it was invalidated after construction, so new data is
            // encrypted under a usable key.
            ensureKey();
            PublicKey keyStoreKey = keyStore.getCertificate(KEY_ALIAS).getPublicKey();
            // The key store's public key object is re-read so that any provider can use it.
            PublicKey publicKey = KeyFactory.getInstance(keyStoreKey.getAlgorithm()).generatePublic(new X509EncodedKeySpec(keyStoreKey.getEncoded()));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The OAEP parameters are given explicitly: SHA-256 for the main digest and SHA-1 for
            // MGF1, the MGF1 digest the key store cipher applies when getSignature decrypts
            // without explicit parameters.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            DIDLogger.logException(TAG, e);
            return null;
        }
    }

    /**
     * Asks for the fingerprint, then decrypts the stored password with the unlocked key. Waits for
     * the guest, so it must not run on the main thread.
     *
     * @param context the activity that shows the fingerprint dialog
     * @return the password, or null when none is stored or the fingerprint was not given
     */
    public String getSignature(Context context) {
        // Reads the "password" entry from the guest data store of the SSO namespace; optString
        // gives an empty string when the entry is absent.
        String encrypted = DIDGuestDataStorageStrategyFactory.getGuestDataStorageStrategy(context, DIDSessionConfig.getSSONamespace())
                .getData(DIDLocalData.getDataWithKeys("password")).getData().optString("password");
        // The context must be an Activity because the dialog is shown through its fragment
        // manager.
        if (encrypted.isEmpty() || !(context instanceof Activity)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // This cipher can't decrypt yet; the fingerprint check in the dialog unlocks it
            // through the CryptoObject.
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(KEY_ALIAS, null));
            final Activity activity = (Activity) context;
            final DIDAuthenticationFuture future = new DIDAuthenticationFuture(new CancellationSignal());
            final DIDFingerprintDialog dialog = DIDFingerprintDialog.newInstance(null, new FingerprintManagerCompat.CryptoObject(cipher), future);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show(activity.getFragmentManager(), TAG);
                }
            });
            // Waits for the dialog to complete the future; a null cipher means no unlocked cipher
            // came back, so no password is returned.
            Cipher unlocked = future.get();
            if (unlocked == null) {
                return null;
            }
            // Decodes with NO_WRAP as encrypt wrote it, then decrypts with the cipher that the
            // fingerprint unlocked.
            return new String(unlocked.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            DIDLogger.logException(TAG, e);
            return null;
        }
    }
}

// Stand-in for a host part that Robolectric lacks: Android's "AndroidKeyStore" JCA provider. Installed by test
// and start code (install()), never by the app. It keeps software AES keys by alias (KeyStore), generates them
// from a KeyGenParameterSpec (KeyGenerator "AES"), and serves the ciphers the SDK asks for on such keys:
// AES/GCM/NoPadding and AES/CBC/PKCS7Padding (done by the JDK's PKCS5Padding, the same padding for AES).
// As on a device, the keys do not export their bytes, so only this provider's ciphers take them.
// enrolNewBiometric() invalidates the keys that a new enrolment invalidates on a device: their cipher init then
// throws KeyPermanentlyInvalidatedException until the alias gets a new key.
package host;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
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
import java.util.function.Supplier;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class FakeAndroidKeyStore extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /**
     * Keys live only in this static map for the JVM's life, and install() empties it, whereas a
     * device's key store keeps keys across app restarts.
     */
    private static final Map<String, StoredKey> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {
        super(NAME, "1.0", "software stand-in for Android's key store");
        putService(new Svc(this, "KeyStore", NAME, Store::new));
        // Only AES key generation and two AES ciphers are served; Android's provider also serves
        // RSA, EC and HMAC keys and further transformations, which find no service here.
        putService(new Svc(this, "KeyGenerator", "AES", Generator::new));
        putService(new Svc(this, "Cipher", "AES/GCM/NoPadding", () -> new KeyCipher("AES/GCM/NoPadding")));
        putService(new Svc(this, "Cipher", "AES/CBC/PKCS7Padding", () -> new KeyCipher("AES/CBC/PKCS5Padding")));
    }

    /** Puts the provider first in the JVM's list (again, if another class loader installed one) with no keys. */
    public static synchronized void install() {
        KEYS.clear();
        Security.removeProvider(NAME);
        Security.insertProviderAt(new FakeAndroidKeyStore(), 1);
    }

    /** A new fingerprint is enrolled: keys made with user authentication and invalidatedByBiometricEnrollment die. */
    public static void enrolNewBiometric() {
        for (StoredKey key : KEYS.values()) {
            if (key.invalidatedByEnrolment) {
                key.invalidated = true;
            }
        }
    }

    /** A key of this store: AES, not exportable (no encoded form), as the device's keys are. */
    static final class StoredKey implements SecretKey {
        final byte[] material;
        final boolean invalidatedByEnrolment;
        final Date created = new Date();
        volatile boolean invalidated;

        StoredKey(byte[] material, boolean invalidatedByEnrolment) {
            this.material = material;
            this.invalidatedByEnrolment = invalidatedByEnrolment;
        }

        @Override
        public String getAlgorithm() {
            return "AES";
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    private static final class Svc extends Provider.Service {
        private final Supplier<Object> factory;

        Svc(Provider provider, String type, String algorithm, Supplier<Object> factory) {
            super(provider, type, algorithm, factory.getClass().getName(), null, null);
            this.factory = factory;
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            return factory.get();
        }

        @Override
        public boolean supportsParameter(Object parameter) {
            return !getType().equals("Cipher") || parameter instanceof StoredKey;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            StoredKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            StoredKey key = KEYS.get(alias);
            return key == null ? null : key.created;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Android's store imports a secret key given with a KeyProtection through setEntry,
            // which reaches this method; here every import fails.
            throw new KeyStoreException("keys are made with KeyGenerator here");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("keys are made with KeyGenerator here");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Android's store keeps certificate entries, but this one refuses them, so the
            // certificate queries here only ever answer false or null.
            throw new KeyStoreException("no certificates here");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("not initialised");
            }
            byte[] material = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
            random.nextBytes(material);
            // Only the invalidation flag is kept from the spec: purposes, block modes, paddings
            // and the user-authentication requirement are dropped, so no cipher here ever checks
            // them.
            StoredKey key = new StoredKey(material,
                    spec.isUserAuthenticationRequired() && spec.isInvalidatedByBiometricEnrollment());
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    /** A cipher on a StoredKey, done by the JDK's cipher of the same transformation on the key's bytes. */
    public static final class KeyCipher extends CipherSpi {
        private final Cipher jdk;

        KeyCipher(String jdkTransformation) {
            try {
                jdk = Cipher.getInstance(jdkTransformation, "SunJCE");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private SecretKeySpec open(Key key) throws InvalidKeyException {
            if (!(key instanceof StoredKey)) {
                throw new InvalidKeyException("not a key of " + NAME);
            }
            StoredKey stored = (StoredKey) key;
            // Android's cipher init also rejects a purpose, block mode or padding the key was not
            // made for, and throws UserNotAuthenticatedException for a key that needs a recent
            // authentication; here only invalidation stops it.
            if (stored.invalidated) {
                throw new KeyPermanentlyInvalidatedException();
            }
            return new SecretKeySpec(stored.material, "AES");
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        }

        @Override
        protected int engineGetBlockSize() {
            return jdk.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return jdk.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return jdk.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return jdk.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            jdk.init(opmode, open(key), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            // The JDK cipher accepts a caller's IV for encryption too, whereas Android refuses one
            // unless the key was made with randomized encryption not required.
            jdk.init(opmode, open(key), params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            jdk.init(opmode, open(key), params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return jdk.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException {
            return jdk.update(input, offset, len, output, outputOffset);
        }

        @Override
        protected void engineUpdateAAD(byte[] src, int offset, int len) {
            jdk.updateAAD(src, offset, len);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws IllegalBlockSizeException, BadPaddingException {
            return jdk.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return jdk.doFinal(input, offset, len, output, outputOffset);
        }
    }
}

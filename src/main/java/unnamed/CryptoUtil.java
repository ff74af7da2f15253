/*
 * Cryptographic helpers built on the JDK security API: making 128-bit AES keys, computing a SHA-1
 * digest over a server id, a shared secret and a public key, decoding X.509-encoded RSA public
 * keys, and running a one-shot Cipher encrypt or decrypt with any Key. encrypt and decrypt pass
 * the key's own algorithm name as the cipher transformation, so an RSA key runs RSA and an AES key
 * runs AES. decryptSecretKey chains these steps: it decrypts the bytes with a private key and
 * wraps the plaintext as an AES key. Checked exceptions, apart from the key generator's, go to
 * UnsafeUtil's throwException instead of being declared.
 */
package unnamed;

import dev.xdark.feder.UnsafeUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    /**
     * Returns a fresh 128-bit (16-byte) AES key. A missing AES algorithm is wrapped in an Error
     * rather than passed on as a checked exception.
     */
    public static SecretKey generateAesKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
            throw new Error(nosuchalgorithmexception);
        }
    }

    public static byte[] digestWithKey(String serverId, PublicKey publicKey, byte[] secret) {
        // Hashes the serverId bytes, then the secret, then the encoded public key. Given the
        // same input, the result equals digestWithSecret's. ISO-8859-1 gives one byte per char,
        // and chars outside Latin-1 become '?'.
        return digest("SHA-1", serverId.getBytes(StandardCharsets.ISO_8859_1), secret, publicKey.getEncoded());
    }

    /**
     * For an AES key from generateAesKey, getEncoded gives its 16 raw key bytes, and those bytes
     * are hashed in the secret's place.
     */
    public static byte[] digestWithSecret(String serverId, PublicKey publicKey, SecretKey secretKey) {
        return digest("SHA-1", serverId.getBytes(StandardCharsets.ISO_8859_1), secretKey.getEncoded(), publicKey.getEncoded());
    }

    /**
     * Feeds every part to one MessageDigest in argument order and returns the final hash, which is
     * 20 bytes for SHA-1. Order matters: swapping the secret and key bytes gives a different
     * digest. With no parts, the result is the hash of empty input.
     */
    private static byte[] digest(String algorithm, byte[]... parts) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[][] partsArray = parts;
            int count = parts.length;

            for (int i = 0; i < count; ++i) {
                byte[] part = partsArray[i];
                messageDigest.update(part);
            }

            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception goes to UnsafeUtil instead of being declared, so callers see
            // no throws clause. The null return only completes the method body.
            UnsafeUtil.unsafe().throwException(e);
            return null;
        }
    }

    /**
     * Decodes X.509 SubjectPublicKeyInfo bytes as an RSA public key. Malformed bytes surface as
     * InvalidKeySpecException through UnsafeUtil.
     */
    public static PublicKey parsePublicKey(byte[] encoded) {
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(encoded);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(spec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            UnsafeUtil.unsafe().throwException(e);
            return null;
        }
    }

    /**
     * Decrypts with the private key's own algorithm and wraps the plaintext bytes as an AES key,
     * so a 16-byte plaintext gives a 128-bit key. SecretKeySpec rejects an empty plaintext with
     * IllegalArgumentException.
     */
    public static SecretKey decryptSecretKey(PrivateKey privateKey, byte[] encrypted) {
        return new SecretKeySpec(decrypt(privateKey, encrypted), "AES");
    }

    public static byte[] encrypt(java.security.Key key, byte[] data) {
        // Mode 1 is Cipher.ENCRYPT_MODE.
        return crypt(1, key, data);
    }

    public static byte[] decrypt(java.security.Key key, byte[] data) {
        // Mode 2 is Cipher.DECRYPT_MODE.
        return crypt(2, key, data);
    }

    /**
     * Builds a new Cipher on every call, so no cipher state carries over between calls. doFinal
     * handles the whole array at once, and bad padding or block length surfaces as
     * BadPaddingException or IllegalBlockSizeException.
     */
    private static byte[] crypt(int mode, java.security.Key key, byte[] data) {
        try {
            return createCipher(mode, key.getAlgorithm(), key).doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            UnsafeUtil.unsafe().throwException(e);
            return null;
        }
    }

    /**
     * The key's algorithm name is the whole transformation, so mode and padding are the provider's
     * defaults for that algorithm.
     */
    private static Cipher createCipher(int mode, String transformation, java.security.Key key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            return cipher;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            UnsafeUtil.unsafe().throwException(e);
            return null;
        }
    }
}

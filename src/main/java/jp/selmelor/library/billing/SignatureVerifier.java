/*
 * Checks that a string was signed with the private half of an RSA public key supplied as Base64
 * text. verify rejects empty inputs. decodeKey turns the Base64 X.509 key into a PublicKey, and
 * verifySignature runs a SHA1withRSA check of the data's bytes against the Base64-decoded
 * signature.
 */
package jp.selmelor.library.billing;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    /**
     * Bad Base64 or key data surfaces as IllegalArgumentException, and a missing RSA provider as
     * RuntimeException, so these cases throw rather than return.
     */
    private static PublicKey decodeKey(String encodedKey) {
        try {
            byte[] keyBytes = Base64.decode(encodedKey);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (Base64DecoderException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean verify(String encodedKey, String signedData, String signature) {
        // Any null or empty argument yields false without touching the key, but a non-empty key
        // that fails to decode still throws from decodeKey.
        if ((!TextUtils.isEmpty(signedData)) &&
                (!TextUtils.isEmpty(encodedKey)) &&
                (!TextUtils.isEmpty(signature))) {
            PublicKey publicKey = decodeKey(encodedKey);
            return verifySignature(publicKey, signedData, signature);
        }
        return false;
    }

    private static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // getBytes uses the platform default charset, so the check only passes if the signer
            // encoded the data the same way.
            verifier.update(signedData.getBytes());
            byte[] signatureBytes = Base64.decode(signature);
            boolean verified = verifier.verify(signatureBytes);
            return verified;
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        } catch (SignatureException e) {
        } catch (Base64DecoderException e) {
        }
        // Reached when any crypto or Base64 step throws, so such failures read as an unverified
        // signature instead of an exception.
        return false;
    }
}

package jp.selmelor.library.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

	@Test
	public void acceptsOnlyDataSignedByTheKey() throws Exception {
		final KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		final Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(pair.getPrivate());
		signer.update("{\"productId\":\"sku\"}".getBytes());
		final String sig = java.util.Base64.getEncoder().encodeToString(signer.sign());
		final String key = java.util.Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

		assertTrue(SignatureVerifier.verify(key, "{\"productId\":\"sku\"}", sig));
		assertFalse(SignatureVerifier.verify(key, "{\"productId\":\"other\"}", sig));
		// no key (the app's keys stay hidden): nothing passes
		assertFalse(SignatureVerifier.verify(null, "{\"productId\":\"sku\"}", sig));
	}
}

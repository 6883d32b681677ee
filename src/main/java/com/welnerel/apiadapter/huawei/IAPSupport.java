/*
 * Checks a purchase signature against an RSA public key taken from app config. The key is Base64
 * text of an X.509-encoded key. The signature is Base64 too, and it is verified with SHA-256 RSA
 * over the UTF-8 bytes of the content. Every checked failure is logged and returns false.
 */
package com.welnerel.apiadapter.huawei;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.welnerel.utility.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class IAPSupport {

    private static final String TAG = "HMS_LOG_CipherUtil";
    private static final String ALGORITHM = "SHA256WithRSA";
    /**
     * The key is read once, during class initialization, so later changes to the config value are
     * not picked up.
     */
    private static final String PUBLIC_KEY = AppConfig.getInstance().getConfigValue("iap_public_key");

    public static boolean doCheck(String content, String sign) {

        boolean verify = false;

        Log.d(TAG,"pulicKey=" + PUBLIC_KEY);

        // A missing or empty key returns false before any key parsing happens.
        if (PUBLIC_KEY == null || PUBLIC_KEY.equals("") || TextUtils.isEmpty(PUBLIC_KEY)) {
            Log.e(TAG, "publicKey is null");
            return verify;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // A malformed Base64 key or signature makes Base64.decode throw
            // IllegalArgumentException, which is not among the caught exceptions.
            byte[] encodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            verify = signature.verify(Base64.decode(sign, Base64.DEFAULT));

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
        }
        // The result is true only when signature.verify succeeded.
        return verify;
    }

}

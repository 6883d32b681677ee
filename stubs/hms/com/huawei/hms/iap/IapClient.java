// Stand-in for HMS IAP billing: never charges, signs its own order data and keeps a test-filled owned-purchase list (not the real SDK).
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Owned purchases live in two index-aligned static lists shared by every client, filled only
 * through addOwnedPurchase and cut by consumeOwnedPurchase; purchase signs fresh order data but
 * adds nothing to them. The payment-result parse ignores its intent and always returns
 * ORDER_STATE_CANCEL with no data, unlike HMS, which reads the outcome from that intent.
 */
public class IapClient {
    /**
     * Made once per process and never exposed, so these signatures match no key the app holds,
     * unlike HMS order signatures.
     */
    private static final KeyPair KEYS;
    private static final List<String> DATA = new ArrayList<>();
    private static final List<String> SIGNATURES = new ArrayList<>();

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KEYS = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void addOwnedPurchase(String inAppPurchaseData, String inAppSignature) {
        synchronized (DATA) {
            DATA.add(inAppPurchaseData);
            SIGNATURES.add(inAppSignature);
        }
    }

    private static <T> Task<T> notSignedIn() {
        return Task.fromException(new IapApiException(
                new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, HuaweiIdAuthManager.signInIntent())));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return HuaweiIdAuthManager.signedIn == null ? notSignedIn() : Task.fromResult(new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return purchase(req.getProductId(), req.getProductName(), req.getAmount(), req.getDeveloperPayload());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return purchase(req.getProductId(), null, null, req.getDeveloperPayload());
    }

    private Task<PurchaseIntentResult> purchase(String productId, String productName, String amount, String payload) {
        if (HuaweiIdAuthManager.signedIn == null) {
            return notSignedIn();
        }
        try {
            String data = new JSONObject()
                    .putOpt("productId", productId)
                    .putOpt("productName", productName)
                    .putOpt("amount", amount)
                    .putOpt("developerPayload", payload)
                    .put("orderId", UUID.randomUUID().toString())
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .toString();
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(KEYS.getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            String signature = Base64.getEncoder().encodeToString(signer.sign());
            Status status = new Status(0, new Intent("com.huawei.hms.stub.PAY"));
            return Task.fromResult(new PurchaseIntentResult(status, data, signature));
        } catch (JSONException | GeneralSecurityException e) {
            return Task.fromException(e);
        }
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        synchronized (DATA) {
            return Task.fromResult(new OwnedPurchasesResult(new ArrayList<>(DATA), new ArrayList<>(SIGNATURES)));
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        synchronized (DATA) {
            for (int i = 0; i < DATA.size(); i++) {
                try {
                    if (new JSONObject(DATA.get(i)).optString("purchaseToken").equals(req.getPurchaseToken())) {
                        DATA.remove(i);
                        SIGNATURES.remove(i);
                        return Task.fromResult(new ConsumeOwnedPurchaseResult(0));
                    }
                } catch (JSONException e) {
                    // not a purchase JSON: cannot match
                }
            }
        }
        return Task.fromException(new IapApiException(new Status(60052, null)));
    }

    /**
     * Returns one bare product per requested id, with no price or name, unlike HMS.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        if (req.getProductIds() != null) {
            for (String id : req.getProductIds()) {
                products.add(new ProductInfo(id));
            }
        }
        return Task.fromResult(new ProductInfoResult(products));
    }
}

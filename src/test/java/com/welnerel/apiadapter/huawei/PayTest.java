/*
 * Checks the payment flow from the game's call to Payment.pay. It covers building the purchase
 * data, refusing a purchase without an order, after logout or before sign-in, reporting owned
 * purchases after login, and the cancel that comes back from the payment screen. Results are read
 * from the pay events that SdkTestBase records as "pay:kind:cpOrderID:message" and from logged
 * messages. In this environment a full purchase is expected to end with the "check sign failed"
 * failure.
 */
package com.welnerel.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.welnerel.Payment;
import com.welnerel.Sdk;
import com.welnerel.User;
import com.welnerel.entity.OrderInfo;

import org.junit.Test;

import java.util.List;

public class PayTest extends SdkTestBase {

    /**
     * Builds a fixed order of one gem60 at amount 6, which the purchase data is expected to carry
     * as the string "6.00".
     */
    static OrderInfo order(String cpOrderId) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsID("gem60");
        order.setGoodsName("60 gems");
        order.setAmount(6);
        order.setCount(1);
        return order;
    }

    @Test
    public void payBuildsThePurchaseAndStopsAtTheSignatureCheck() throws Exception {
        login("p8");
        Payment.getInstance().pay(activity, order("cp8"), role("r8", "Rogue"));

        String paymentData = awaitLog("paymentData");
        assertTrue(paymentData, paymentData.contains("\"productId\":\"gem60\""));
        assertTrue(paymentData, paymentData.contains("\"productName\":\"60 gems\""));
        assertTrue(paymentData, paymentData.contains("\"amount\":\"6.00\""));
        // The developer payload carries the signed-in open id, p8 here.
        assertTrue(paymentData, paymentData.contains("\"developerPayload\":\"p8\""));
        assertTrue(events.contains("pay:failed:cp8:check sign failed"));
    }

    @Test
    public void payIsRefusedWithoutOrderAndAfterLogoutUntilTheNextLogin() throws Exception {
        Payment.getInstance().pay(activity, null, null);
        // With no order, the failure carries an empty order id, hence the two colons.
        assertTrue(events.contains("pay:failed::没有订单信息"));

        login("p8");
        User.getInstance().logout(activity);
        // Clearing events makes the next assertion an exact match: one failure and nothing else.
        events.clear();
        Payment.getInstance().pay(activity, order("cp8a"), null);
        assertEquals(List.of("pay:failed:cp8a:payment disabled, login first"), events);

        login("p8");
        Payment.getInstance().pay(activity, order("cp8b"), null);
        assertTrue(events.contains("pay:failed:cp8b:check sign failed"));
    }

    @Test
    public void payWithoutSignedInAccountStartsTheSignIn() {
        Payment.getInstance().pay(activity, order("cp8c"), null);

        started(HuaweiIdAuthManager.SIGN_IN_ACTION, 3000);
    }

    @Test
    public void ownedPurchaseIsVerifiedByThePaymentServerAfterLogin() throws Exception {
        String purchase = "{\"purchaseToken\":\"tok9\",\"orderId\":\"o9\",\"productId\":\"gem60\",\"developerPayload\":\"p9\"}";
        IapClient.addOwnedPurchase(purchase, "sig9");
        try {
            login("p9");
            awaitLog("第1次请求结果:UNPAID " + purchase);
        } finally {
            // Runs even when the wait times out, consuming the token tok9 that was added above.
            ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
            req.setPurchaseToken("tok9");
            Iap.getIapClient(activity).consumeOwnedPurchase(req);
        }
    }

    @Test
    public void buyingByProductIdStartsThePaymentScreenAndReportsItsCancel() throws Exception {
        login("p10");
        // The order passed to pay is the one the cancel from request 3005 is expected to be
        // reported under.
        Payment.getInstance().pay(activity, order("cp10"), null);
        PayAdapter.getInstance().createPurchaseIntentReq(activity, "gem60", "payload10");

        started("com.huawei.hms.stub.PAY", 3005);
        Sdk.getInstance().onActivityResult(activity, 3005, Activity.RESULT_CANCELED, new Intent());
        assertTrue(events.contains("pay:cancel:cp10"));
    }
}

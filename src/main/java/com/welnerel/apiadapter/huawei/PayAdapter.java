/*
 * Connects a game's payment request to HMS in-app purchases and reports the outcome through the
 * platform's pay notifier. pay stores the order and user token in the shared instance, checks that
 * the IAP environment is ready, then handlePay builds a priced purchase request and starts the
 * checkout screen. The checkout result comes back as an activity result, which
 * handlePurchasePayResult or handlePayResult parses. These check the signature locally with
 * IAPSupport.doCheck, notify the game, and then SignatureValidation posts the receipt to a server
 * on a background thread; once the server answers SUCCESS, the purchase is consumed. Purchases
 * that are already owned are sent back through server validation by getOwnedPurchases.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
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
import com.welnerel.Platform;
import com.welnerel.apiadapter.IPayAdapter;
import com.welnerel.entity.GameRoleInfo;
import com.welnerel.entity.OrderInfo;
import com.welnerel.ex.ExCollector;
import com.welnerel.ex.ExNode;
import com.welnerel.utility.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is shared through getInstance. orderInfo and userId hold the order from the
 * latest pay call, so every result handler and notifier call reports that order, and a later pay
 * call replaces it.
 */
public class PayAdapter implements IPayAdapter
{
	/**
	 * Copied from ActivityAdapter.channelName once, when the instance is built.
	 */
	String logTag = ActivityAdapter.channelName;
	public String errorMessage =null;
	/**
	 * Holder idiom: the JVM creates the instance once, the first time getInstance touches this
	 * class.
	 */
	static class AdapterHolder
	{
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {}
	}

	public static PayAdapter getInstance()
	{
		return AdapterHolder.instance;
	}
    /**
     * Set by pay and read by the async callbacks, the request builder and the notifier helpers,
     * most of which dereference it without a null check.
     */
    private OrderInfo orderInfo;
    /**
     * Holds the userToken given to pay; getOrderId prefers it over the cp order id when it is
     * non-empty.
     */
    private String userId;
    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        return null;
    }

    @Override
    public void pay(Activity activity, String userToken, String payParams, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(logTag, "pay");
        // The fields are not updated yet at this point, so payFailed reports the previous order's
        // id if there is one, or "" if there is none.
        if ( orderInfo == null )
        {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }
        else
        {
            Log.d(logTag, "ordermessage:");
            Log.d(logTag, "getCpOrderID" + orderInfo.getCpOrderID());
        }

        // Stored before any async call so that the success and failure callbacks, which run later,
        // can read the current order.
        this.userId = userToken;
        this.orderInfo = orderInfo;
        try
        {
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);

            // The readiness check is async. Only its success path goes on to handlePay and create
            // the purchase.
            Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
            task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    // Obtain the execution result.
                    Log.d(logTag, "isEnvReady");
                    handlePay(activity);
                }
            }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        Status status = apiException.getStatus();
                        // When the account is not signed in, the sign-in screen is launched under
                        // REQUEST_SIGN_IN, so its outcome comes back through the activity's result
                        // callback under that code.
                        if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(activity, ActivityAdapter.REQUEST_SIGN_IN);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                        } else if (status.getStatusCode() == 60054) {
                            // For status 60054 the game is told at once, with the code appended to
                            // the message.
                            payFailed("ORDER_ACCOUNT_AREA_NOT_SUPPORTED:" + status.getStatusCode());
                        }
                    }
                }
            });
        }
        catch (Exception ex)
        {
            // Covers exceptions thrown synchronously while setting up the call, for example from
            // CheckGameRoleInfo or getIapClient. Callback failures do not reach this catch.
            ExCollector.reportError(ex, ExNode.PAY);
            payFailed(ex);
        }
    }

    /**
     * Skips notification silently when no pay notifier is registered. A null message is sent as
     * "", and the trailing argument is always "".
     */
    public void payFailed(String message)
    {
        Log.e(logTag, "pay failed: " + message);
        if ( Platform.getInstance().getPayNotifier() != null )
        {
            // No order may have been stored yet when pay() was called without order info
            String cpOrderId = orderInfo == null ? "" : orderInfo.getCpOrderID();
            Log.d(logTag, "getCpOrderID" + cpOrderId);
            Platform.getInstance().getPayNotifier().onFailed(cpOrderId, message == null ? "" : message, "");
        }
    }

    /**
     * Logs the throwable through SdkAdapter and passes its message, which may be null, to the
     * notifier. It reads the cp order id from the stored orderInfo.
     */
    public void payFailed(Throwable th)
    {
        Log.e(logTag, "pay failed");

        SdkAdapter.printThrowableInfo(th);

        if ( Platform.getInstance().getPayNotifier() != null )
        {
            Log.d(logTag, "getCpOrderID" + orderInfo.getCpOrderID());
            Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), th.getMessage(), "");
        }
    }

    /**
     * Reports success with the stored user token, the cp order id and the order's extras, so pay
     * must have run first.
     */
    public void paySuccessed()
    {
        Log.d(logTag, "pay success");

        if ( Platform.getInstance().getPayNotifier() != null )
        {
            Log.d(logTag, "getCpOrderID" + orderInfo.getCpOrderID());
            Platform.getInstance().getPayNotifier().onSuccess(userId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    public void payCanceled()
    {
        Log.d(logTag, "pay canceled");
        if ( Platform.getInstance().getPayNotifier() != null )
        {
            Log.d(logTag, "getCpOrderID" + orderInfo.getCpOrderID());
            Platform.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    /**
     * 构造一个 PurchaseIntentWithPriceReq 对象， 用于调用
     * IapClient 的 createPurchaseIntentWithPrice 接口。
     *
     * @return PurchaseIntentWithPriceReq
     */
    public PurchaseIntentWithPriceReq createGetBuyIntentWithPriceReq(OrderInfo orderInfo) {
        // The priced request lets the charge follow the game's order amount. The amount is
        // formatted to two decimals, so an amount of 6 becomes "6.00".
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        // 设置商品类型，0：消耗型商品；1：非消耗型商品；2：自动续期订阅；
        req.setPriceType(0);

        // 设置在 AppGallery Connect 平台为此商品配置的 productId
        req.setProductId(orderInfo.getGoodsID());
        req.setProductName(orderInfo.getGoodsName());

        // 商品价格，与在 AppGallery Connect 平台配置此商品的价格一致。
        req.setAmount(String.format("%.2f",orderInfo.getAmount()));

        // 区分应用内支付请求来源，请填写 3
        req.setSdkChannel("3");
        // Country, currency and service catalog are fixed values, so every order is priced in CNY
        // no matter what the device's region is.
        req.setCountry("CN");
        req.setCurrency("CNY");
        req.setServiceCatalog("X6");
        // 透传参数，用户自定义。可以为 null。
        req.setDeveloperPayload(getOrderId());

        Log.d(logTag, "setProductId :" + orderInfo.getGoodsID());
        Log.d(logTag, "setProductName :" + orderInfo.getGoodsName());
        Log.d(logTag, "setAmount :" + String.format("%.2f",orderInfo.getAmount()));
        Log.d(logTag, "orderInfo.getAmount() :" + orderInfo.getAmount());
        Log.d(logTag, "setDeveloperPayload :" + getOrderId());

        return req;
    }

    private void startStatusResolution(Activity activity, Status status)
    {
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, ActivityAdapter.REQUEST_PAY_RESULT);
            } catch (IntentSender.SendIntentException exp) {
                Log.d(logTag, exp.getMessage());
                payFailed(exp.getMessage());
            }
        } else {
            Log.d(logTag, "intent is null");
            payFailed("intent is null");
        }
    }

    /**
     * Prefixes the count only when it is not 1. For example, count 1 with "Gems" gives "Gems", and
     * count 3 gives "3Gems". The ternary mixes a String and an int, so the branch is boxed and
     * then concatenated.
     */
    public String getGoodsDes()
    {
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    /**
     * The developer payload comes from here. With userId "u42" it returns "u42", and with an empty
     * or null userId it falls back to the cp order id.
     */
    public String getOrderId()
    {
        if ( TextUtils.isEmpty(userId) )
        {
            return orderInfo.getCpOrderID();
        }
        else
        {
            return userId;
        }
    }

    /**
     * Cuts the configured callbackUrl just before its last "callback" and appends "huawei.php".
     * For example, "<base>callback/x" becomes "<base>huawei.php", except that one fixed base is
     * mapped to a fixed payment endpoint. If the value has no "callback", lastIndexOf returns -1
     * and substring throws.
     */
    public String getRequestUrl()
    {
        String callbackUrl = AppConfig.getInstance().getConfigValue("callbackUrl");
        callbackUrl = callbackUrl.substring(0, callbackUrl.lastIndexOf("callback"));

        if ( callbackUrl.equals("http://callback.sdk.quicksdk.net/") )
        {
            callbackUrl = "http://payment.sdk.sdkserver.com/huawei.php";
        }
        else
        {
            callbackUrl += "huawei.php";
        }

        return callbackUrl;
    }

    /**
     * Builds the fixed callback base, then the channel type, a "/" and the product code.
     */
    public String getCallbackURL()
    {
        StringBuilder s = new StringBuilder();
        s.append("http://callback.sdk.quicksdk.net/callback/");
        s.append(AppConfig.getInstance().getChannelType());
        s.append("/");
        s.append(AppConfig.getInstance().getProductCode());

        return s.toString();
    }

    /**
     * Called only after the server has confirmed a receipt. Consuming lets the same consumable
     * product be bought again. Both outcomes are only logged, and the game is not notified.
     */
    private void consumePurchase(final Activity activity, String purchaseToken) {
        // Constructs a ConsumeOwnedPurchaseReq object.
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // purchaseToken is the field returned after a successful payment.
        req.setPurchaseToken(purchaseToken);
        // Constructs an IapClient object.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.i(logTag, "consumePurchase onSuccess:" + result.getReturnCode());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.i(logTag, "returnCode:" + returnCode);
                    Log.i(
                            logTag,
                            "consumePurchase: code:"
                                    + status.getStatusCode()
                                    + " \nmsg:"
                                    + status.getStatusMessage()
                                    + " \nError:"
                                    + status.getErrorString());
                } else {
                    Log.i(logTag, "Other external errors:" + e.getMessage());
                }
            }
        });
    }

	/**
	 * Queries a single consumable product by id. The returned list and the failure code stay
	 * inside the callbacks.
	 */
	public void getProductInfo(final Activity activity, String productId)
	{
		List<String> product = new ArrayList<String>();
		product.add(productId);
		//创建请求参数对象
		ProductInfoReq req = new ProductInfoReq();
		//设置商品类型，0：消耗型商品；1：非消耗型商品；2：自动续期订阅；
		req.setPriceType(0);
		//设置要查询的商品id列表
		req.setProductIds(product);
		// 调用obtainProductInfo方法，异步等待请求返回查询结果。
		Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
		task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
			@Override
			public void onSuccess(ProductInfoResult result) {
				// 调用成功，在result中获取商品列表。
				List<ProductInfo> productList = result.getProductInfoList();
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// 调用失败。
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException)e;
					int returnCode = apiException.getStatusCode();
				}
			}
		});
	}




	/**
	 * Sends the request built from the stored orderInfo. On success, dealSuccess launches
	 * checkout; on failure, the status code decides whether to start a resolution, recover owned
	 * purchases or report a failure.
	 */
	public void handlePay(final Activity activity)
	{
		final IapClient iapClient = Iap.getIapClient(activity);
		Task<PurchaseIntentResult> task = iapClient.createPurchaseIntentWithPrice(createGetBuyIntentWithPriceReq(orderInfo));
		task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				dealSuccess(result, activity);
				Log.d(logTag,"getBuyIntentWithPrice success");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {

				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException)e;
					Status status = apiException.getStatus();
					Log.d(logTag,"status:"+status.getStatusCode()+"status.hasResolution():"+status.hasResolution());

					// Status 60055 or not-signed-in, when the status carries a resolution,
					// launches that screen under REQUEST_PAY. A send failure is only logged.
					if ((status.getStatusCode() == 60055 || status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN)&& status.hasResolution()){
						try {
							status.startResolutionForResult(activity, ActivityAdapter.REQUEST_PAY);
						} catch (IntentSender.SendIntentException exp) {
							Log.e(logTag,exp.getMessage()+":"+exp.hashCode());
						}
					}
					// The product is already owned, so the pending purchase is fetched and
					// validated by the server, which lets it be consumed.
					if (status.getStatusCode() == OrderStatusCode.ORDER_PRODUCT_OWNED) {
						getOwnedPurchases(activity);
					}if (status.getStatusCode() == 60054) {
						payFailed("ORDER_ACCOUNT_AREA_NOT_SUPPORTED:" + status.getStatusCode());
					}
				}
			}
		});
	}
	/**
	 * Lists owned consumables and sends each one to server validation. Each item starts its own
	 * thread.
	 */
	public void getOwnedPurchases(final Activity activity) {
		// 创建OwnedPurchasesReq对象。
		OwnedPurchasesReq req = new OwnedPurchasesReq();
		// 设置商品类型，0：消耗型商品；1：非消耗型商品；2：自动续期订阅；
		req.setPriceType(0);
		// 发起查询已购信息。
		Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
		// 调用obtainOwnedPurchases方法，异步等待请求返回查询结果。
		task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(OwnedPurchasesResult result) {
				if (result != null && result.getInAppPurchaseDataList() != null) {
					for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
						String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
						// The signature list is indexed in step with the data list, so both lists
						// must have the same length and order.
						String inAppSignature = result.getInAppSignature().get(i);
						Log.i(logTag, "inAppPurchaseData" + inAppPurchaseData);
						Log.i(logTag, "InAppSignature:" + inAppSignature);
						SignatureValidation(activity,inAppPurchaseData,inAppSignature);
						// 使用 consumeOwnedPurchase 抵消已经发货的商品。
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException)e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
					Log.i(logTag,"returnCode:"+returnCode);
					Log.i(
							logTag,
							"getPurchases: code:"
									+ status.getStatusCode()
									+ " \nmsg:"
									+ status.getStatusMessage()
									+ " \nError:"
									+ status.getErrorString());
				}
			}
		});
	}
	/**
	 * A variant without price: it buys a product configured in the store by id and launches
	 * checkout under REQUEST_PURCHASE. An IAP failure is reported with its return code.
	 */
	public void createPurchaseIntentReq( final Activity activity ,String productId, String developerPayload){

		// 创建支付请求对象
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(productId);// 商品id，必须为当前应用已配置商品
		req.setPriceType(0);
		req.setDeveloperPayload(developerPayload);// 自定义信息，可为空
		// 接口调用
		Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
		task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Status status = result.getStatus();
				if (status.hasResolution()) {
					try {
						
						status.startResolutionForResult(activity , ActivityAdapter.REQUEST_PURCHASE);
					} catch (IntentSender.SendIntentException exp) {
						Log.e(logTag, exp.getMessage()+":"+exp.hashCode());
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception exception) {
				if (exception instanceof IapApiException) {
					IapApiException apiException = (IapApiException)exception;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
					Log.d(logTag, "returnCode:" + returnCode);
					payFailed("returnCode:" + returnCode);
				}
			}
		});
	}

	/**
	 * Before checkout starts, the payment data and signature returned with the intent are checked
	 * locally. Only a passing check launches checkout under REQUEST_PAY_RESULT.
	 */
	public void dealSuccess(PurchaseIntentResult result,Activity activity)
	{
		
		if(result == null)
		{
			Log.d(logTag,"dealSuccess, result is null");
			payFailed("dealSuccess, result is null");
		}
		else
		{
			Status status = result.getStatus();
			// A missing resolution intent means there is no checkout screen to show, so the order
			// fails at once.
			if(status.getResolution()==null)
			{
				Log.d(logTag,"intent is null");
				payFailed("intent is null");
			}
			else
			{
				String inAppSignature = result.getPaymentSignature();
				String inAppPurchaseData = result.getPaymentData();
				Log.d(logTag,"paymentData"+result.getPaymentData());
				Log.d(logTag,"paymentSignature"+result.getPaymentSignature());

				if(inAppSignature != null && inAppPurchaseData != null){
					if(IAPSupport.doCheck(inAppPurchaseData,inAppSignature))
					{
						if (status.hasResolution()) {
							try {
								status.startResolutionForResult(activity, ActivityAdapter.REQUEST_PAY_RESULT);
							} catch (IntentSender.SendIntentException exp) {
								Log.d(logTag,exp.getMessage());
								payFailed(exp.getMessage());
							}
						} else {
							Log.d(logTag,"intent is null");
							payFailed("intent is null");
						}
					}
					else
					{
						Log.d(logTag, "check sign failed");
						payFailed("check sign failed");
					}
				}
			}
		}
	}

	/**
	 * Handles the checkout activity result. Cancel, fail and owned codes are mapped to notifier
	 * calls; success is checked locally and then sent to the server.
	 */
	public void handlePurchasePayResult(final Activity activity, Intent data)
	{
		if (data == null) {
			Log.e("onActivityResult", "data is null");
			return;
		}
		// Parsing payment result response data.
		PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
		switch (purchaseResultInfo.getReturnCode()) {
			case OrderStatusCode.ORDER_STATE_CANCEL:
				// User cancel payment.
				payCanceled();
				break;
			// Failed and owned results both query owned purchases, because a charge may still have
			// gone through and needs server validation and consumption. The game is told of the
			// failure anyway.
			case OrderStatusCode.ORDER_STATE_FAILED:
			case OrderStatusCode.ORDER_PRODUCT_OWNED:
				// Checking whether the order is successful.
				getOwnedPurchases(activity);
				payFailed("returnCode"+purchaseResultInfo.getReturnCode());
				break;
			case OrderStatusCode.ORDER_STATE_SUCCESS:
				// Pay for success.
				String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
				String inAppSignature = purchaseResultInfo.getInAppDataSignature();
				Log.i(logTag,"InAppPurchaseData:"+inAppPurchaseData);
				Log.i(logTag,"InAppDataSignature:"+inAppSignature);
				Log.i(logTag,"handlePayResult getCpOrderID"+orderInfo.getCpOrderID());
				//先通知游戏支付成功，在向游戏服务器进行验签
				if(inAppPurchaseData != null && inAppSignature != null )
				{
					if(IAPSupport.doCheck(inAppPurchaseData, inAppSignature))
					{
						paySuccessed();
						SignatureValidation(activity, inAppPurchaseData, inAppSignature);
					}
					else
					{
						Log.d(logTag, "check sign failed");
						payFailed("check sign failed");
					}
				}
				else
				{										
					payCanceled();
				}
				
				break;
			// Any other return code gives no notification to the game.
			default:
				break;
		}
	}
	/**
	 * Runs on a new thread because it makes blocking HTTP calls. It sends the product code,
	 * purchase data and signature, and consumes the purchase once the server confirms.
	 */
	public void SignatureValidation(final Activity activity ,final String purchaseData,final String purchaseSign )
	{
		Log.d(logTag, "productCode:" + AppConfig.getInstance().getProductCode());

		new Thread(new Runnable() {
			@Override
			public void run() {
				String requestUrl = getRequestUrl();

				Log.d(logTag, requestUrl);

				Map<String, String> param = new HashMap<String, String>();
				param.put("productCode", AppConfig.getInstance().getProductCode());
				param.put("purchaseData", purchaseData);
				param.put("purchaseSign", purchaseSign);

				String s = "";
				String purchaseToken = null;
				try
				{
					// Parsing is done only to get purchaseToken and to log. The keys are read in
					// order, so if a later key is missing, purchaseToken is already set; if the
					// JSON is invalid or purchaseToken is missing, it stays null.
					JSONObject obj = new JSONObject(purchaseData);
					purchaseToken  = obj.getString("purchaseToken");
					String huaweiOrderId  = obj.getString("orderId");
					String productId = obj.getString("productId"); // 商品id
					String developerPayload = obj.getString("developerPayload");
					Log.d(logTag, "purchaseToken:" + purchaseToken);
					Log.d(logTag, "huaweiOrderId:" + huaweiOrderId);
					Log.d(logTag, "productId:" + productId);
					Log.d(logTag, "developerPayload:" + developerPayload);
				}
				catch (JSONException e)
				{
					Log.d(logTag, "InAppPurchaseData to JSON is Failed:" + e.getMessage());
				}
				
				// Up to five attempts. An IOException or an interrupt ends the loop at once, and
				// nothing is retried after that.
				for ( int i=0; i<5; i++ )
				{
					try
					{
						s = HttpUtils.doPost(requestUrl, param);
						Log.d(logTag, "第" + (i + 1) + "次请求结果:" + s);

						// Success means the text "SUCCESS" appears anywhere in the response body.
						if ( s.contains("SUCCESS") )
						{
							consumePurchase(activity,purchaseToken);
							break;
						}
						else
						{
							// The wait grows with each attempt: 0 s after the first, then 2, 4, 6
							// and 8 s. That adds up to 20 s across five failed attempts, including
							// a wait after the last one.
							Thread.sleep( i * 2 * 1000);
						}
					}
					catch (IOException e)
					{
						Log.d(logTag, "网络请求错误:" + e.getMessage());
						break;
					}
					catch (InterruptedException e)
					{
						Log.d(logTag, "请求线程发成错误：" + e.getMessage());
						break;
					}
				}

                Log.d(logTag, s);
			}
		}).start();
	}
	/**
	 * Unlike handlePurchasePayResult, it does not look at the return code. Any parsed result that
	 * has data and signature is treated as a payment, and a null parse result is reported as a
	 * failure.
	 */
	protected void handlePayResult(final Activity activity, Intent data) {
		PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
		if(purchaseResultInfo != null) {
			Log.d("text","iapRtnCode："+purchaseResultInfo.getReturnCode());
			String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
			String inAppSignature = purchaseResultInfo.getInAppDataSignature();
			Log.i(logTag,"InAppPurchaseData:"+inAppPurchaseData);
			Log.i(logTag,"InAppDataSignature:"+inAppSignature);
			Log.i(logTag,"handlePayResult getCpOrderID"+orderInfo.getCpOrderID());
			//先通知游戏支付成功，在向游戏服务器进行验签
			if(inAppPurchaseData != null && inAppSignature != null )
			{
				if(IAPSupport.doCheck(inAppPurchaseData, inAppSignature))
				{
					paySuccessed();
					SignatureValidation(activity, inAppPurchaseData, inAppSignature);
				}
				else
				{
					Log.d(logTag, "check sign failed");
					payFailed("check sign failed");
				}
			}
			else
			{					
				payCanceled();
			}
		}else{
			Log.d("text", "iap failed");
			payFailed("iap failed");
		}
	}
}

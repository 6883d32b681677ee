/*
 * A singleton adapter that handles three function ids: 105 for player real-name info, 500 for the
 * install referrer and 501 for the advertising ID. Each request first stores the activity and
 * callback in shared fields. The work then runs on a worker thread or an HMS task, and listener
 * classes report back. Referrer and advertising results reach the callback on the UI thread
 * through CallBackResultTask. Player info goes through RealNameCallBack, which builds the result
 * JSON and also forwards updated user info to the Extend plugin.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.welnerel.BaseCallBack;
import com.welnerel.Extend;
import com.welnerel.apiadapter.IExtendAdapter;
import com.welnerel.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * These ids are handled by callFunctionWithParamsCallBack, together with the literal 105 for
     * player extra info.
     */
    private static final int INSTALL_REFERRER_CODE = 500;
    private static final int ADVERTISING_ID_CODE = 501;

    // define activity
    Activity activity;

    // define callback
    BaseCallBack callBack;

    /**
     * The tag is copied from ActivityAdapter.channelName once, when the singleton is constructed.
     */
    String TAG = ActivityAdapter.channelName;

    // advertising id and tracking status
    String[] advertisingInfo;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches AdapterHolder, and JVM
     * class initialization makes that happen once.
     */
    private static class AdapterHolder {
        static ExtendAdapter INSTANCE = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    private void fetchAdvertisingId(Activity activity) {
        Thread thread = new Thread(new AdvertisingIdTask(this, activity));
        thread.start();
    }

    void startInstallReferrer(Activity activity, BaseCallBack callBack) {
        // each connection keeps its own client and listener, so a later call cannot replace them
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();
        InstallReferrerStateListener referrerListener = new InstallReferrerListener(this, referrerClient, callBack);
        referrerClient.startConnection(referrerListener);
    }

    /**
     * Posts to the activity field's UI thread. Code 0 reaches onSuccess and any other code reaches
     * onFailed.
     */
    void postResultToUi(String msg, int responseCode, BaseCallBack callBack) {
        activity.runOnUiThread(new CallBackResultTask(responseCode, msg, callBack));
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public void callFunctionWithParams(Activity activity, int functionId, Object... parameters) {

    }

    /**
     * Wraps the error text under "msg" and calls the JSONObject form of onFailed on the caller's
     * own thread.
     */
    public void CallBackFailed(String error, BaseCallBack callBack){
        JSONObject json = new JSONObject();

        try {
            json.put("msg", error);
        }catch (JSONException e) {
            Log.e(TAG,e.getMessage());
        }
        callBack.onFailed(json);
    }

    public void RealNameCallBack(int age, boolean isRealName, String playTime, BaseCallBack callBack){

        // When either the callback or the activity field is null, no result is reported at all.
        if (callBack != null && this.activity != null) {
            JSONObject infoJson  = RealNameJson(this.activity,age, isRealName, true, playTime);
            if (infoJson != null) {
                Log.d(TAG,infoJson.toString());
                callBack.onSuccess(infoJson);
            }
            else {
                CallBackFailed("failed", callBack);
            }
        }
    }

    public JSONObject RealNameJson(Activity activity, int age, boolean isRealName, boolean isResume, String playTime) {
        JSONObject json = new JSONObject();

        try {
            // Returns null if UserAdapter has no user info or a put fails. Otherwise it sets age
            // and realName as text on the user info, passes it to plugin 10086, and returns uid,
            // age, realName, resumeGame (always true) and playTime under "other".
            if (UserAdapter.getInstance().getUserInfo(activity) != null){
                UserInfo userInfo  = UserAdapter.getInstance().getUserInfo(activity);
                String uid = userInfo.getUID();
                userInfo.setAge(age + "");
                userInfo.setRealName(isRealName + "");
                /**
                 * other should input string
                 */
                Extend.getInstance().callPlugin(activity, 10086, userInfo);

                json.put("uid", uid);
                json.put("age", age);
                json.put("realName", isRealName);
                json.put("resumeGame", true);
                json.put("other", playTime);

                return json;
            }else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String callFunction(Activity activity, int functionId) {
        Log.d(TAG, "callFunction:" + functionId);
        // The support check's result is discarded, and an empty string is returned for every id.
        isFunctionSupported(functionId);
        return "";
    }

    /**
     * @param functionId 函数ID
     * @param callback 回调
     * @param parameter 参数
     */
    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callback, Object... parameter) {
        Log.d(TAG, "callFunctionWithParamsCallBack:" + functionId);
        // Both shared fields are cleared on every dispatch. An id other than 105, 500 or 501
        // therefore leaves them null, and no call reuses the previous activity or callback.
        this.activity = null;
        this.callBack = null;

        if(activity != null){
            this.activity  = activity;
        }

        // player extra info (real name info)
        if (functionId == 105) {
            this.callBack = callback;
            getPlayerExtraInfo(this.callBack);
        }

        if (functionId == ADVERTISING_ID_CODE) {
            advertisingInfo = null;
            if(callback != null){
                this.callBack = callback;
            }
            // This task gets the activity parameter directly rather than the field.
            Thread thread = new Thread(new AdvertisingIdTask(this, activity));
            thread.start();
        }

        if (functionId == INSTALL_REFERRER_CODE) {
            if(callback != null){
                this.callBack = callback;
            }

            // ConnectReferrerTask reads the activity and callBack fields in its constructor, so it
            // captures the values set above before the worker starts.
            Thread thread = new Thread(new ConnectReferrerTask(this));
            thread.start();
        }

    }

    /**
     * Queries the player's real name info and passes it to the callback.
     */
    public void getPlayerExtraInfo(BaseCallBack callBack) {
        // Uses UserAdapter's authHuaweiId and transactionId as they currently stand. Results
        // arrive asynchronously in the two listeners, which use the given callback.
        Task<PlayerExtraInfo> task =
                Games.getPlayersClient(activity, UserAdapter.getInstance().authHuaweiId).getPlayerExtraInfo(UserAdapter.getInstance().transactionId);
        task.addOnSuccessListener(new PlayerInfoSuccessListener(this, callBack))
                .addOnFailureListener(new PlayerInfoFailureListener(this, callBack));
    }

    @Override
    public boolean isFunctionSupported(int functionId) {
        // Exactly the ids 105, 500 and 501 are supported.
        if (functionId == 105 || functionId == INSTALL_REFERRER_CODE
                || functionId == ADVERTISING_ID_CODE) {
            return true;
        } else {
            return false;
        }
    }

}

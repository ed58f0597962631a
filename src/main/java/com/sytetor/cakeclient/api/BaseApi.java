/*
 * Sends form POSTs through one of two HTTP clients and turns the raw response text into listener
 * calls. A subclass builds the parameters and passes a Callback whose onSuccess hands the text
 * back to parse. Parse checks the JSON status and either binds data with Gson or reports failure.
 * The xUtils path also shows a modal progress dialog held in pd.
 */
package com.sytetor.cakeclient.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.http.AbRequestParams;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.DialogUtil;
import com.sytetor.cakeclient.utils.Util;

import java.lang.reflect.Type;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class BaseApi<T> {
    private com.ab.http.AbHttpUtil mHttpUtil = null;
    private static String TAG = "BaseWeb";
    Context mContext;
    private ProgressDialog pd;
    private HttpUtils xHttpUtils;

    /**
     * Reapplies the fixed user agent and a timeout of 5000 on every call, not just when the
     * instance is first fetched.
     */
    private com.ab.http.AbHttpUtil getHttpUtil() {
        if (this.mHttpUtil == null) {
            this.mHttpUtil = com.ab.http.AbHttpUtil.getInstance(this.mContext);
        }
        this.mHttpUtil.setUserAgent("Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        this.mHttpUtil.setTimeout(5000);
        return this.mHttpUtil;
    }

    /**
     * Built once per BaseApi; the socket timeout is reset to 5000 on each fetch.
     */
    private HttpUtils getXHttpUtils(){
        if (this.xHttpUtils == null){
            this.xHttpUtils = new HttpUtils("Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        }
        this.xHttpUtils.configSoTimeout(5000);
        return xHttpUtils;
    }

    public BaseApi(Context context) {
        mContext = context;
    }

    /**
     * Non-static inner class, so subclass constructors must call api.super(). Both methods are
     * empty, so when a subclass overrides only onSuccess, an onFailed call on it never reaches its
     * listener.
     */
    public abstract class Callback{
        protected Callback(){

        }

        /**
         * @param response http response string
         */
        public void onSuccess(String response){

        }

        public void onFailed() {

        }
    }

    /**
     * parse json data
     */
    public void parse(String response, Type type, CustomListener<T> listener) {
        // An empty body fails with no toast, before any JSON parsing.
        if ("".equals(response)) {
            listener.onFailed();
            return;
        }
        try {
            JSONObject jo = new JSONObject(response);
            // A missing status throws into the catch; getString turns a numeric 0 into "0", so
            // both forms match.
            String status = jo.getString("status");
            if ("0".equals(status)) {
                Gson gson = new Gson();
                // getString returns a nested object or array as JSON text, which Gson then binds
                // to type.
                T t = gson.fromJson(jo.getString("data"), type);
                listener.onSuccess(t);
            } else if ("205".equals(status)) {
                DialogUtil.showNotificationDialog(mContext, "登录失效", "请重新登录", "取消",
                        "确定", null, new UserNavigateClickListener(this));

            } else if ("1001".equals(status)) {
                listener.onFailed();
            } else {
                // Other statuses toast msg and fail, while the 1001 branch fails without a toast.
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT)
                        .show();
                listener.onFailed();
            }
        } catch (Exception e) {
            // Exceptions from the listener's own onSuccess land here too, so it then also gets
            // onFailed.
            listener.onFailed();
            Log.e(TAG, "json parse failed : " + e.toString());
            e.printStackTrace();

        }
    }

    /**
     * Variant for replies with no data to bind: status 0 calls the no-argument onSuccess. An empty
     * or non-JSON body throws into the catch, which fails and shows a fixed toast.
     */
    public void parse(String jsonStr, CustomListener listener) {
        try {
            JSONObject jo = new JSONObject(jsonStr);
            String status = jo.getString("status");
            if ("0".equals(status)) {
                listener.onSuccess();
            } else if ("205".equals(status)) {
                DialogUtil.showNotificationDialog(mContext, "登录失效", "请重新登录", "取消",
                        "确定", null, new UserNavigateConfirmListener(this));
            } else if ("9003".equals(status) || "9006".equals(status)
                    || "9002".equals(status) || "9004".equals(status)
                    || "9007".equals(status) || "9008".equals(status)
                    || "9010".equals(status) || "9011".equals(status)) {
                // Only these listed statuses pass msg to onFailed(String), with no toast.
                listener.onFailed(jo.getString("msg"));
            } else {
                Util.showToast("" + jo.getString("msg"));
                listener.onFailed();
            }
        } catch (Exception e) {
            listener.onFailed();
            Util.showToast("网络不给力，请稍后重试！");
            Log.e(TAG, "json parse failed : " + e.toString());
            e.printStackTrace();
        }
    }


    protected void post(String strUrl, AbRequestParams mparams, final Callback callback) {
        getHttpUtil().post(strUrl, mparams, new ProgressRequestHandler(this , callback));
    }

    protected void post(String strUrl , com.lidroid.xutils.http.RequestParams params , final Callback callback){
        // The dialog is shown before the request is sent.
        showProgressDialog();
        getXHttpUtils().send(HttpRequest.HttpMethod.POST , strUrl ,params , new ProgressResponseCallback(this , callback));
    }

    /**
     * Exceptions from dismiss are ignored, and pd is kept rather than cleared.
     */
    protected void closeProgressDialog() {
        if (pd != null) {
            try {
                pd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @SuppressWarnings("deprecation")
    protected void showProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
        pd = ProgressDialog.show(mContext, "", "", true, false);
        pd.setInverseBackgroundForced(true);
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.cake_progressbar, null);

        pd.setContentView(v);
        ImageView realImage = (ImageView) v.findViewById(R.id.imageLoading);

        AnimationDrawable animationDrawable = (AnimationDrawable) realImage
                .getDrawable();
        animationDrawable.start();
        pd.setCancelable(false);
        pd.show();

    }
}

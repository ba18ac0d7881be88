/*
 * Registers a device with a remote service in the background. doInBackground takes app id, MAC and
 * model strings, posts them as form parameters, runs the reply through NewUtils.decrypt and reads
 * its "code" field. Empty input, an empty reply, code 50000 or any exception is logged and ends
 * the call. Code 20000 and any other code return without a log. The pre- and post-execute hooks do
 * nothing, and every path returns void.
 */
package com.qn.device.out;

import sdk.base.internal.support.BackgroundTask;
import qnsdk.core.impl.util.HttpUtils;

import android.text.TextUtils;

import com.torvavio.ble.utils.NewUtils;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qn.device.constant.CheckStatus;

import java.util.HashMap;

import org.json.JSONObject;

class RegisterDeviceTask extends BackgroundTask {
    @Override
    public final void onPreExecute(Object api) {
    }

    @Override
    public final void doInBackground(Object api, Object[] values) {
        // values must be a String[] of at least three entries in the order app id, MAC, model; a
        // shorter array throws ArrayIndexOutOfBoundsException here, outside the try block.
        String[] params = (String[]) values;
        String appId = params[0];
        String deviceMac = params[1];
        String model = params[2];
        // The three values are checked in order, and the first null or empty one is logged and
        // stops the task before any network call.
        if (TextUtils.isEmpty(appId)) {
            QNLogUtils.log("RegisterAsyncTask", "doInBackground中数据异常:" + appId);
            return;
        }
        if (TextUtils.isEmpty(deviceMac)) {
            QNLogUtils.log("RegisterAsyncTask", "doInBackground中数据异常:" + deviceMac);
            return;
        }
        if (TextUtils.isEmpty(model)) {
            QNLogUtils.log("RegisterAsyncTask", "doInBackground中数据异常:" + model);
            return;
        }
        try {
            HashMap<String, Object> params1 = new HashMap<>();
            params1.put("appid", appId);
            params1.put("mac", deviceMac);
            params1.put("internal_model", model);
            String url = "https://sdk.scale-vendor.example//open_api/sdk/register_device";
            int logLevel = QNLogUtils.logLevel;
            String responseStr = HttpUtils.post(url, params1);
            // Only the output of NewUtils.decrypt is parsed as JSON, never the raw response body.
            String result = NewUtils.decrypt(responseStr);
            if (TextUtils.isEmpty(result)) {
                QNLogUtils.log("RegisterAsyncTask", "注册设备服务器数据返回数据为空");
                CheckStatus status = CheckStatus.ERROR_REGISTER_DEVICE;
                status.getCode();
                status.getMsg();
                return;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when "code" is absent, which lands in the catch
                // block below.
                String resultCodeStr = jsonObject.getString("code");
                // Codes are compared as strings ignoring case: 50000 is logged, 20000 returns
                // quietly, and any other code falls out of the if chain and returns with no log.
                if (resultCodeStr.equalsIgnoreCase("50000")) {
                    QNLogUtils.log("RegisterAsyncTask", "注册设备服务器缺少参数");
                    CheckStatus status = CheckStatus.ERROR_REGISTER_DEVICE;
                    status.getCode();
                    status.getMsg();
                    return;
                } else if (resultCodeStr.equalsIgnoreCase("20000")) {
                    return;
                }

            }
        } catch (Exception e) {
            // Catches failures from the request, the decryption and the JSON parsing alike, then
            // prints the stack trace and logs the message.
            e.printStackTrace();
            QNLogUtils.log("RegisterAsyncTask",
                    "注册设备服务器请求错误：" + e.getMessage());
            CheckStatus status = CheckStatus.ERROR_REGISTER_DEVICE;
            status.getCode();
            status.getMsg();
            return;
        }
    }

    @Override
    public final void onPostExecute(Object api, Object aVoid) {
    }

    /**
     * Protected, so only this package or subclasses can create the task, and it passes null to the
     * BackgroundTask constructor.
     */
    protected RegisterDeviceTask() {
        super(null);
    }
}

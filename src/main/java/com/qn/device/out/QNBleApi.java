/*
 * Serves as the single entry point for scanning, connecting and disconnecting Bluetooth scales.
 * initSdk checks BLE support, sets the app id and starts ConfigLoadTask, which calls
 * loadConfigFile on a bundled asset. loadConfigFile decrypts and parses that JSON config, copies
 * it into DeviceModelTable's static fields and packageNames, and may refresh it from a server at
 * most once per 30 minutes. verifyAppId then sets the static checkStatus and sdkInitialized flags.
 * Discovery, connect and disconnect all refuse to act until sdkInitialized is true, so initSdk
 * must finish first. setDiscoveryListener must also come before startBleDeviceDiscovery. Every
 * method reports through the shared static checkStatus, whose message or code is handed to the
 * caller's callback.
 */
package com.qn.device.out;

import qnsdk.core.impl.config.ConfigHolder;
import qnsdk.core.impl.receiver.AdapterStateReceiver;
import qnsdk.core.impl.receiver.ConnectionReceiver;
import app.compose.util.DeviceScanReceiver;
import qnsdk.core.impl.util.DeviceModelTable;
import qnsdk.core.impl.util.FileUtils;
import qnsdk.core.impl.util.HttpUtils;
import qnsdk.core.impl.util.SdkManager;
import qnsdk.core.impl.util.WeakAsyncTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvavio.ble.utils.NewUtils;
import com.qingniu.heightscale.ble.HeightScaleBleServiceManager;
import com.qingniu.qnble.scanner.ScanConfig;
import com.qingniu.qnble.scanner.ScanConfigManager;
import com.qingniu.qnble.utils.BleUtils;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.measure.ble.ScaleBleServiceManager;
import com.qingniu.scale.measure.ble.ScaleFoodietManager;
import com.qingniu.scale.measure.ble.va.ScaleVAManagerService;
import com.qingniu.scale.measure.broadcast.ScaleBroadcastServiceManager;
import com.qingniu.scale.wsp.ble.ScaleWspBleServiceManager;
import com.qn.device.bean.FileData;
import com.qn.device.constant.CheckStatus;
import com.qn.device.constant.QNUnit;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.listener.QNScaleDataListener;
import com.qingniu.qnble.scanner.BleScanService;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each outcome is kept in static fields shared by the whole process, not in per-call return
 * values. A later call from any thread overwrites the checkStatus an earlier caller might still
 * read.
 */
public class QNBleApi implements QNUnit {
    /**
     * Holds the last status written by any method, and each callback reads its message straight
     * after it is set. The static block at the top makes it start as ERROR_NOT_INIT_SDK.
     */
    public static CheckStatus checkStatus;
    /**
     * Only verifyAppId sets this. disconnectDevice, startBleDeviceDiscovery and connectDevice
     * check it first and stop with ERROR_NOT_INIT_SDK while it is false.
     */
    public static boolean sdkInitialized;
    public Context context;
    public SdkManager sdkManager;
    /**
     * initSdk sets this. loadConfigFile compares it case-insensitively with the config's app id,
     * and verifyAppId compares it exactly with DeviceModelTable.appId.
     */
    public String appId;
    public QNUser user;
    /**
     * connectDevice sets this and DisconnectRunnable clears it. disconnectDevice only acts when
     * the given mac equals this device's mac.
     */
    public QNBleDevice connectedDevice;
    /**
     * Replaced on every connectDevice, and the previous receiver is unregistered first so scale
     * events are not delivered twice.
     */
    public ScaleEventReceiver stateReceiver;
    public ScaleEventReceiver2 secondaryHandler;
    public ConnectionReceiver connectionReceiver;
    /**
     * Rebuilt from the config's comma-separated package list. When it is empty, verifyAppId
     * accepts any package name.
     */
    public ArrayList packageNames = new ArrayList();
    /**
     * Held only while a ConfigLoadTask runs. ConfigLoadTask.onPostExecuteWithTarget sets it back
     * to null.
     */
    public QNResultCallback resultCallback;
    /**
     * Posts DisconnectRunnable and is handed to DeviceScanReceiver. It is built on the application
     * context, so it holds no Activity.
     */
    public ContextHandler handler;
    public QNBleDeviceDiscoveryListener discoveryListener;
    public DeviceScanReceiver scanReceiver;
    public AdapterStateReceiver adapterStateReceiver;
    public QNScaleDataListener dataListener;

    static {
        // Sets the initial state, so any status read before initSdk reports that the SDK is not
        // initialized.
        QNBleApi.checkStatus = CheckStatus.ERROR_NOT_INIT_SDK;
    }

    /**
     * Keeps only the application context, so the process-wide singleton never pins an Activity.
     * Each construction also installs a fresh QNConfig into ConfigHolder.
     */
    public QNBleApi(Context context) {
        super();
        new ArrayList();
        this.context = context.getApplicationContext();
        this.handler = new ContextHandler(context.getApplicationContext());
        final Context applicationContext = context.getApplicationContext();
        // Creates the shared SdkManager only once. Its preferences hold the time of the last
        // server config fetch for each app id.
        if (SdkManager.instance == null) {
            SdkManager.instance = new SdkManager(applicationContext.getApplicationContext());
        }
        this.sdkManager = SdkManager.instance;
        ConfigHolder.getInstance().config = new QNConfig();
    }

    /**
     * Builds the instance on the first call and returns that same instance on every later call,
     * whatever context is passed. The instance's ContextHandler binds to the Looper of the thread
     * that constructs it, so the first call must come from a thread that has one.
     */
    public static QNBleApi getInstance(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new QNBleApi(applicationContext);
        }
        return InstanceHolder.instance;
    }

    /**
     * Runs the checks in order and stops at the first failure, setting checkStatus and returning
     * false. Passing all checks returns true without changing checkStatus. The result is given by
     * the return value and checkStatus; the callback parameter is not called here.
     */
    public final boolean checkBle(@NonNull final QNResultCallback qnResultCallback) {
        if (!BleUtils.isBleSupported(this.context)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "checkBle--不支持蓝牙BLE");
            return false;
        }
        if (!BleUtils.isBluetoothEnabled(this.context)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_BLUETOOTH_CLOSED;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "checkBle--没有开启蓝牙");
            return false;
        }
        // Location permission and location mode are only checked below target SDK / API level 31
        final int targetSdkVersion = this.context.getApplicationInfo().targetSdkVersion;
        // Both values must be above 30 to skip the location checks. For example, target 33 on an
        // API 30 phone still checks, and so does target 30 on an API 33 phone.
        if (!(targetSdkVersion > 30 && Build.VERSION.SDK_INT > 30)) {
            if (!BleUtils.hasLocationPermission(this.context)) {
                QNBleApi.checkStatus = CheckStatus.ERROR_LOCATION_PERMISSION;
                QNBleApi.checkStatus.getCode();
                QNBleApi.checkStatus.getMsg();
                QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "checkBle--没有定位权限");
                return false;
            }
            final Context context = this.context;
            // Stays 0 when the setting is missing, so a missing setting is treated like location
            // turned off.
            int intValue = 0;
            try {
                intValue = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
            } catch (Settings.SettingNotFoundException ex) {
                ex.printStackTrace();
            }
            // Location turned off only produces a log line, and the method still returns true.
            if (intValue == 0) {
                QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "checkBle--没有开启定位功能，可能导致扫描不到设备");
            }
        }
        return true;
    }

    /**
     * Passes only when appId is non-null and exactly equals DeviceModelTable.appId, which
     * loadConfigFile copies from a config file that passed its own app id check. The package rule
     * must also pass. On success it installs a default ScanConfig and sets sdkInitialized. The
     * callback, when non-null, gets the status message on both success and failure.
     */
    public final void verifyAppId(final QNResultCallback qnResultCallback) {
        final boolean b = this.appId == null || !this.appId.equals(DeviceModelTable.appId);
        // Cleared first, so a failed check leaves the flag false even if an earlier call had set
        // it.
        QNBleApi.sdkInitialized = false;
        if (!b) {
            CheckStatus status = CheckStatus.OK;
            // When the list is non-empty, the package name must match one entry exactly. For
            // example, the list ["a.b", "c.d"] with package "c.d" gives OK, while package "c"
            // gives ERROR_PACKAGE_NAME.
            if (!this.packageNames.isEmpty()) {
                status = CheckStatus.ERROR_PACKAGE_NAME;
                final String packageName = this.context.getPackageName();
                final Iterator iterator = this.packageNames.iterator();
                while (iterator.hasNext()) {
                    if (((String) iterator.next()).equals(packageName)) {
                        status = CheckStatus.OK;
                        break;
                    }
                }
            }
            QNBleApi.checkStatus = status;
        } else {
            QNBleApi.checkStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
        }
        if (QNBleApi.checkStatus.equals(CheckStatus.OK)) {
            ScanConfigManager.getInstance().config = new ScanConfig.ScanConfigBuilder().build();
            QNBleApi.sdkInitialized = true;
            if (qnResultCallback != null) {
                QNBleApi.checkStatus.getCode();
                qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
            }
        } else {
            QNBleApi.sdkInitialized = false;
            if (qnResultCallback != null) {
                QNBleApi.checkStatus.getCode();
                qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
            }
            QNBleApi.checkStatus.getMsg();
        }
        int logLevel = QNLogUtils.logLevel;
    }

    public final void loadConfigFile(@NonNull final String s, final boolean fromServer, final QNResultCallback qnResultCallback) {
        boolean assetExists;
        // For asset URLs, this only tests that an asset can be opened, using the last path segment
        // as its name. The stream is closed at once.
        if (s != null && s.startsWith("file:///android_asset/")) {
            final String[] split = s.split("/");
            final String path = split[split.length - 1];
            try {
                final InputStream open = this.context.getAssets().open(path);
                if (open != null) {
                    open.close();
                }
                assetExists = true;
            } catch (final Exception ex) {
                ex.printStackTrace();
                assetExists = false;
            }
        } else {
            assetExists = false;
        }
        boolean fileReadable;
        // A missing asset falls through to a plain file test of the whole string. An asset URL is
        // not a real file path, so that test fails and the method ends with
        // ERROR_FIRST_DATA_FILE_URI.
        if (!assetExists) {
            final File file = new File(s);
            fileReadable = file.exists() && file.canRead();
        } else {
            fileReadable = true;
        }
        if (!fileReadable) {
            int logLevel = QNLogUtils.logLevel;
        } else {
            String fileText;
            try {
                fileText = s != null && s.startsWith("file:///android_asset/")
                        ? FileUtils.readAssetText(this.context, s.replace("file:///android_asset/", ""))
                        : FileUtils.readFileText(new File(s));
            } catch (Exception ex2) {
                ex2.printStackTrace();
                QNLogUtils.log("同步读取文件数据异常：" + ex2.getLocalizedMessage());
                fileText = null;
            }
            // Newlines are stripped and the text trimmed before decryption. Null or blank text
            // skips parsing and ends with ERROR_FIRST_DATA_FILE_URI.
            String replaceAll = fileText == null ? null : fileText.replaceAll("\\n", "").trim();
            int logLevel = QNLogUtils.logLevel;
            if (replaceAll != null && !replaceAll.isEmpty()) {
                FileData fileData = null;
                final String decrypt = NewUtils.decrypt(replaceAll);
                try {
                    // The opt getters return empty strings or 0 for missing keys. The four
                    // optional keys are copied only when present, so absent ones keep FileData's
                    // own defaults.
                    final JSONObject jsonObject = new JSONObject(decrypt);
                    FileData object = new FileData();
                    object.appId = jsonObject.optString("app_id");
                    ((FileData) object).serverType = jsonObject.optInt("server_type");
                    ((FileData) object).packageNameArray = jsonObject.optString("package_name_array");
                    ((FileData) object).connectOther = jsonObject.optInt("connect_other");
                    ((FileData) object).defaultModel = jsonObject.optString("default_model");
                    ((FileData) object).defaultMethod = jsonObject.optInt("default_method");
                    ((FileData) object).defaultIndexFlag = jsonObject.optLong("default_index_flag");
                    ((FileData) object).defaultAddedFlag = jsonObject.optInt("default_added_flag");
                    ((FileData) object).updateTimeStamp = jsonObject.optLong("update_time_stamp");
                    if (jsonObject.has("physique_flag")) {
                        ((FileData) object).physiqueFlag = jsonObject.optInt("physique_flag");
                    }
                    if (jsonObject.has("docker_secret_key")) {
                        ((FileData) object).dockerSecretKey = jsonObject.optString("docker_secret_key");
                    }
                    if (jsonObject.has("default_scale_name")) {
                        object.defaultScaleName = jsonObject.optString("default_scale_name");
                    }
                    if (jsonObject.has("follow_method_flag")) {
                        object.followMethodFlag = jsonObject.optInt("follow_method_flag");
                    }
                    final JSONArray optJSONArray = jsonObject.optJSONArray("models");
                    ArrayList<FileData.ModelsBean> object3 = new ArrayList<FileData.ModelsBean>();
                    for (int i = 0; i < optJSONArray.length(); ++i) {
                        FileData.ModelsBean object2 = new FileData.ModelsBean();
                        final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        ((FileData.ModelsBean) object2).model = optJSONObject.optString("model");
                        ((FileData.ModelsBean) object2).method = optJSONObject.optInt("method");
                        ((FileData.ModelsBean) object2).internalModel = optJSONObject.optString("internal_model");
                        ((FileData.ModelsBean) object2).bodyIndexFlag = optJSONObject.optLong("body_index_flag");
                        ((FileData.ModelsBean) object2).addedIndexFlag = optJSONObject.optInt("added_index_flag");
                        object3.add(object2);
                    }
                    object.models = object3;
                    fileData = object;
                } catch (final Exception ex4) {
                    ex4.printStackTrace();
                }
                CheckStatus checkStatus;
                // fileData is still null only when decryption or JSON parsing threw inside the try
                // block.
                if (fileData == null) {
                    QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "decodeFileData--解析出来的数据异常：" + decrypt);
                    checkStatus = CheckStatus.ERROR_INIT_FILE;
                } else {
                    fileData.toString();
                    int parsedLogLevel = QNLogUtils.logLevel;
                    // For a server copy, the file is kept out of the table when the table is newer
                    // or belongs to another app id. The method only re-verifies with what is
                    // already loaded. For example, with a table stamp of 200 and a file stamp of
                    // 100, nothing is copied.
                    if (fromServer && (DeviceModelTable.updateTimeStamp > fileData.updateTimeStamp || !DeviceModelTable.appId.equals(fileData.appId))) {
                        this.verifyAppId(qnResultCallback);
                        return;
                    }
                    // Only a file whose app id matches this.appId, ignoring case, may replace the
                    // shared DeviceModelTable.
                    if (!this.appId.equalsIgnoreCase(fileData.appId)) {
                        checkStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                    } else if (TextUtils.isEmpty(fileData.packageNameArray) || fileData.packageNameArray.contains(this.context.getPackageName())) {
                        final String previousAppId = DeviceModelTable.appId;
                        DeviceModelTable.appId = fileData.appId;
                        DeviceModelTable.connectOther = fileData.connectOther;
                        DeviceModelTable.defaultModel = fileData.defaultModel;
                        DeviceModelTable.defaultMethod = fileData.defaultMethod;
                        DeviceModelTable.defaultIndexFlag = fileData.defaultIndexFlag;
                        DeviceModelTable.defaultAddedFlag = fileData.defaultAddedFlag;
                        DeviceModelTable.updateTimeStamp = fileData.updateTimeStamp;
                        DeviceModelTable.followMethodFlag = fileData.followMethodFlag;
                        try {
                            // An empty name list clears the allowed names. Otherwise the list is
                            // replaced by the comma-split values, so "S1,S2" becomes [S1, S2]. Any
                            // error here is only logged and loading continues.
                            if (TextUtils.isEmpty(fileData.defaultScaleName)) {
                                QNLogUtils.log("QNFileDataUtils", "没有设置允许连接的蓝牙名");
                                DeviceModelTable.allowedBluetoothNames.clear();
                            } else {
                                final String[] split2 = fileData.defaultScaleName.split(",");
                                QNLogUtils.log("QNFileDataUtils", "解析允许连接的蓝牙名：" + fileData.defaultScaleName);
                                if (split2.length > 0) {
                                    DeviceModelTable.allowedBluetoothNames.clear();
                                    Collections.addAll(DeviceModelTable.allowedBluetoothNames, split2);
                                }
                            }
                        } catch (final Exception ex5) {
                            QNLogUtils.log("QNFileDataUtils", "解析允许连接的蓝牙名列表时报错！" + ex5);
                        }
                        // The model list is replaced as a whole, so models from an earlier config
                        // do not remain.
                        DeviceModelTable.models.clear();
                        if (fileData.models != null && !fileData.models.isEmpty()) {
                            DeviceModelTable.models.addAll(fileData.models);
                        }
                        // The server refresh is tried only for server type 0 and only for the
                        // first, local load.
                        final boolean b3 = fileData.serverType == 0 && !fromServer;
                        // Kept alongside the substring test above; verifyAppId uses this list for
                        // its exact per-entry match.
                        this.packageNames.clear();
                        if (!TextUtils.isEmpty(fileData.packageNameArray)) {
                            this.packageNames.addAll(Arrays.asList(fileData.packageNameArray.split(",")));
                        }
                        if (b3) {
                            int updateLogLevel = QNLogUtils.logLevel;
                            // The callback first gets a result from the local file. A refresh
                            // below calls loadConfigFile again, which calls verifyAppId again, so
                            // the same callback can be invoked twice.
                            this.verifyAppId(qnResultCallback);
                            final String appId = this.appId;
                            // Ask the server for a fresh config at most once every 30 minutes per app id
                            if (System.currentTimeMillis() - this.sdkManager.preferences.getLong(appId, 0L) >= 1800000L) {
                                try {
                                    final HashMap hashMap = new HashMap();
                                    hashMap.put("business_app_id", appId);
                                    hashMap.put("current_sdk_version", "0.1.0");
                                    final String response = HttpUtils.post("https://sdk.vendor.example//open_api/sdk/init", hashMap);
                                    final String string2 = NewUtils.decrypt(response);
                                    QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "请求结果:");
                                    // Code "50000" ends everything with ERROR_INVALIDATE_APP_ID.
                                    // Code "20001" is thrown so that it is handled like any other
                                    // request failure in the catch block.
                                    final String string3 = new JSONObject(string2).getString("code");
                                    if (string3.equalsIgnoreCase("50000")) {
                                        QNBleApi.checkStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                                        QNBleApi.checkStatus.getCode();
                                        qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
                                        return;
                                    }
                                    if (string3.equalsIgnoreCase("20001")) {
                                        QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "请求服务器数据时，服务器提示频繁");
                                        throw new Exception("请求服务器数据时，服务器提示频繁");
                                    }
                                    // The fetch time is saved before the file is written, so even
                                    // a failed write waits the full 30 minutes before the next
                                    // request.
                                    final SdkManager manager = this.sdkManager;
                                    final long currentTimeMillis = System.currentTimeMillis();
                                    final SharedPreferences.Editor editor = manager.preferences.edit();
                                    editor.putLong(appId, currentTimeMillis);
                                    editor.commit();
                                    // The raw, still-encrypted response is saved, then reloaded
                                    // through this same method with fromServer true.
                                    if (!FileUtils.writeFile(this.context, response)) {
                                        QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "写文件到本地时出错");
                                        throw new Exception("写文件到本地时出错");
                                    }
                                    this.loadConfigFile(FileUtils.getLocalFilePath(this.context), true, qnResultCallback);
                                    return;
                                } catch (final Exception ex6) {
                                    ex6.printStackTrace();
                                    QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "请求异常" + ex6.getLocalizedMessage());
                                    // When the request fails and a cached download is readable,
                                    // control falls through to reload it. With no readable cache,
                                    // it only re-verifies against the table already loaded.
                                    final File localFile = new File(FileUtils.getLocalFilePath(this.context));
                                    if (!(localFile.exists() && localFile.canRead())) {
                                        ex6.toString();
                                        int errorLogLevel = QNLogUtils.logLevel;
                                        this.verifyAppId(qnResultCallback);
                                        return;
                                    }
                                }
                            }
                            this.loadConfigFile(FileUtils.getLocalFilePath(this.context), true, qnResultCallback);
                            return;
                        }
                        this.verifyAppId(qnResultCallback);
                        int doneLogLevel = QNLogUtils.logLevel;
                        return;
                    } else {
                        checkStatus = CheckStatus.ERROR_PACKAGE_NAME;
                    }
                }
                // Reached only on parse, app id or package failures, none of which touch
                // DeviceModelTable or packageNames.
                QNBleApi.checkStatus = checkStatus;
                checkStatus.getCode();
                qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
                return;
            }
        }
        // Reached when the path cannot be read or the file text is empty.
        QNBleApi.checkStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
        QNBleApi.checkStatus.getCode();
        qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
    }

    /**
     * Validates in order: SDK initialized, non-empty mac, a device connected, and a mac that
     * matches it. Failures and the no-device case only set checkStatus and log. A matching device
     * has its service manager stopped according to its type. DisconnectRunnable then runs 200 ms
     * later, clearing connectedDevice and setting OK.
     */
    public final void disconnectDevice(@NonNull final String s) {
        if (!QNBleApi.sdkInitialized) {
            QNBleApi.checkStatus = CheckStatus.ERROR_NOT_INIT_SDK;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "disconnectDevice--还未初始化就调用了此方法");
        } else if (TextUtils.isEmpty(s)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "设置断开的设备mac为Null");
        } else if (this.connectedDevice == null) {
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "disconnectDevice--还没有设置连接设备就调用断开连接");
            QNBleApi.checkStatus = CheckStatus.OK;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
        } else if (!s.equals(this.connectedDevice.mac)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            QNBleApi.checkStatus.getCode();
            QNBleApi.checkStatus.getMsg();
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "disconnectDevice--设置断开的设备不是当前连接的设备");
        } else {
            final QNBleDevice device = this.connectedDevice;
            final int deviceType = device.deviceType;
            // Type 120 stops only the broadcast manager unless the device is broadcastOnly. A
            // broadcastOnly device of type 120 falls to the final branch, which stops all three
            // general managers.
            if (deviceType == 120 && !device.broadcastOnly) {
                if (ScaleBroadcastServiceManager.instance == null) {
                    ScaleBroadcastServiceManager.instance = new ScaleBroadcastServiceManager(this.context);
                }
                ScaleBroadcastServiceManager.instance.stop();
            } else if (deviceType == 140) {
                final int subType = device.subType;
                // Subtypes 128 and 129 go through the VA service, and other type 140 devices go
                // through the WSP manager.
                if (subType == 128 || subType == 129) {
                    if (ScaleVAManagerService.instance == null) {
                        ScaleVAManagerService.instance = new ScaleVAManagerService(this.context);
                    }
                    ScaleVAManagerService.instance.disconnect();
                    // Dropping the VA instance means the next use builds a new one.
                    ScaleVAManagerService.instance = null;
                } else {
                    if (ScaleWspBleServiceManager.instance == null) {
                        ScaleWspBleServiceManager.instance = new ScaleWspBleServiceManager(this.context);
                    }
                    ScaleWspBleServiceManager.instance.disconnect();
                }
            } else if (deviceType == 160) {
                if (HeightScaleBleServiceManager.instance == null) {
                    HeightScaleBleServiceManager.instance = new HeightScaleBleServiceManager(this.context);
                }
                HeightScaleBleServiceManager.instance.disconnect();
            } else {
                if (ScaleBleServiceManager.instance == null) {
                    ScaleBleServiceManager.instance = new ScaleBleServiceManager(this.context);
                }
                ScaleBleServiceManager.instance.disconnect();
                if (ScaleBroadcastServiceManager.instance == null) {
                    ScaleBroadcastServiceManager.instance = new ScaleBroadcastServiceManager(this.context);
                }
                ScaleBroadcastServiceManager.instance.stop();
                if (ScaleFoodietManager.instance == null) {
                    ScaleFoodietManager.instance = new ScaleFoodietManager(this.context);
                }
                ScaleFoodietManager.instance.disconnect();
            }
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "disconnectDevice方法调用");
            // The device field is cleared only after this delay, so connectedDevice still refers
            // to the device during those 200 ms.
            this.handler.postDelayed(new DisconnectRunnable(this), 200L);
        }
    }

    /**
     * Rejects phones without BLE at once. Otherwise it sets the app id and starts loading the
     * config asynchronously, so the callback's result arrives later from loadConfigFile. The two
     * receivers are registered whether or not the load starts. Each call registers a new pair.
     */
    public final void initSdk(@NonNull final QNResultCallback qnResultCallback) {
        if (!BleUtils.isBleSupported(this.context)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            QNBleApi.checkStatus.getCode();
            qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "initSdk--手机设备不支持蓝牙BLE");
        } else {
            this.appId = "YOUR_APP_ID";
            try {
                this.resultCallback = qnResultCallback;
                // The callback must be stored before execute, because ConfigLoadTask skips loading
                // when resultCallback is null.
                new ConfigLoadTask(this).execute(new String[]{"file:///android_asset/neo_health_onyx_se_config.qn"});
            } catch (final Exception ex) {
                ex.printStackTrace();
                QNLogUtils.log("QNBleApi-qnsdkX-2.7.3",
                        "读取文件数据异常：" + ex);
                QNBleApi.checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                QNBleApi.checkStatus.getCode();
                qnResultCallback.onResult(QNBleApi.checkStatus.getMsg());
            }
            this.connectionReceiver = new ConnectionReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.qingniu.ble.BROADCAST_CONNECTION_STATE");
            intentFilter.addAction("com.qingniu.ble.BROADCAST_ERROR");
            intentFilter.addAction("com.qingniu.ble.BROADCAST_SERVICES_DISCOVERED");
            intentFilter.addAction("com.qingniu.ble.BROADCAST_ON_START_INTERACTING");
            intentFilter.addAction("com.qingniu.ble.DEVICE_READY");
            intentFilter.addAction("com.qingniu.ble.BROADCAST_CONNECT_OUTTIME");
            // Connection events are in-app broadcasts, so they use LocalBroadcastManager. Adapter
            // state changes come from the system, so that receiver is registered on the context
            // below.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.connectionReceiver, intentFilter);
            this.adapterStateReceiver = new AdapterStateReceiver();
            final IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            this.context.registerReceiver(this.adapterStateReceiver, intentFilter2);
        }
    }

    /**
     * Unregisters any previous scan receiver before building a new one, so only the latest
     * listener gets scan events. An unregister error is printed and ignored.
     */
    public final void setDiscoveryListener(final QNBleDeviceDiscoveryListener discoveryListener) {
        if (this.scanReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.scanReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.discoveryListener = discoveryListener;
        this.scanReceiver = new DeviceScanReceiver(discoveryListener, this.handler, this.context);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_appear");
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        intentFilter.addAction("action_scan_fail");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.scanReceiver, intentFilter);
        QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener成功");
    }

    public final void setDataListener(final QNScaleDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Starts the scan; devices reach the discovery listener through the scan receiver.
     */
    public final void startBleDeviceDiscovery(@NonNull final QNResultCallback callback) {
        // Checks initialization first, then that a discovery listener was set. The callback always
        // gets the current status message, even on failure.
        if (!QNBleApi.sdkInitialized) {
            QNBleApi.checkStatus = CheckStatus.ERROR_NOT_INIT_SDK;
        } else if (this.scanReceiver == null) {
            QNBleApi.checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            QNLogUtils.log("QNBleApi-qnsdkX-2.7.3", "startBleDeviceDiscovery--没有设置扫描监听");
        } else {
            QNBleApi.checkStatus = CheckStatus.OK;
            BleScanService.startScan(this.context, "qn-sdk-scan");
        }
        callback.onResult(QNBleApi.checkStatus.getMsg());
    }

    /**
     * Always reports OK, even when no scan receiver exists.
     */
    public final void stopBleDeviceDiscovery(@NonNull final StatusCallback callback) {
        if (this.scanReceiver != null) {
            this.scanReceiver.stopScan();
        }
        QNBleApi.checkStatus = CheckStatus.OK;
        callback.onResult(QNBleApi.checkStatus.getCode(), QNBleApi.checkStatus.getMsg());
    }

    /**
     * Connects a scanned scale for the user; its measurements reach the data listener through the
     * scale event receivers.
     */
    public final void connectDevice(final QNBleDevice device, final QNUser user, @NonNull final StatusCallback callback) {
        // Requires initialization and a device with a non-empty mac. It records the device and
        // user, registers fresh receivers that forward scale events to the current data listener,
        // and connects through ScaleBleServiceManager for every device type. The callback always
        // gets the resulting code and message.
        if (!QNBleApi.sdkInitialized) {
            QNBleApi.checkStatus = CheckStatus.ERROR_NOT_INIT_SDK;
        } else if (device == null || TextUtils.isEmpty(device.mac)) {
            QNBleApi.checkStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
        } else {
            final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.context);
            // The previous receivers are unregistered before new ones are made, so events from an
            // earlier connection do not reach stale listeners.
            if (this.stateReceiver != null) {
                broadcastManager.unregisterReceiver(this.stateReceiver);
            }
            if (this.secondaryHandler != null) {
                broadcastManager.unregisterReceiver(this.secondaryHandler);
            }
            this.connectedDevice = device;
            this.user = user;
            // Binds the data listener set at this moment. A later setDataListener call does not
            // reach these receivers until the next connectDevice.
            this.stateReceiver = new ScaleEventReceiver(device, user, this.dataListener);
            broadcastManager.registerReceiver(this.stateReceiver, filterOf(STATE_ACTIONS));
            this.secondaryHandler = new ScaleEventReceiver2(device, user, this.dataListener);
            broadcastManager.registerReceiver(this.secondaryHandler, filterOf(USER_SCALE_ACTIONS));
            if (ScaleBleServiceManager.instance == null) {
                ScaleBleServiceManager.instance = new ScaleBleServiceManager(this.context);
            }
            ScaleBleServiceManager.instance.connect(device.mac);
            QNBleApi.checkStatus = CheckStatus.OK;
        }
        callback.onResult(QNBleApi.checkStatus.getCode(), QNBleApi.checkStatus.getMsg());
    }

    /**
     * A weight in kilograms as text in the target unit, e.g. 80 kg and WEIGHT_UNIT_LB give "176.4lb".
     */
    public final String convertWeightWithTargetUnit(final double weightKg, final int unit) {
        // Any unit other than WEIGHT_UNIT_LB gives kilograms; for example 0 with any such unit
        // gives "0.0kg". Locale.US keeps '.' as the decimal separator, and rounding is to one
        // decimal place.
        if (unit == QNUnit.WEIGHT_UNIT_LB) {
            return String.format(Locale.US, "%.1flb", weightKg * 2.2046226218);
        }
        return String.format(Locale.US, "%.1fkg", weightKg);
    }

    /**
     * Builds a filter holding every action in the array, so one receiver can be registered for all
     * of them.
     */
    private static IntentFilter filterOf(final String[] actions) {
        final IntentFilter filter = new IntentFilter();
        for (final String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    /**
     * Events for ScaleEventReceiver. The connection-state action appears in this list and in the
     * next one, so both receivers see connection changes.
     */
    private static final String[] STATE_ACTIONS = {
            "com.qingniu.heightscale.ACTION_MEASURE_HEIGHT_FAIL",
            "com.qingniu.scale.constant.BROADCAST_GET_STORE_DATA",
            "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA",
            "com.qingniu.scale.constant.BROADCAST_GET_BATTERY_DATA",
            "com.qingniu.ble.BROADCAST_CONNECTION_STATE",
            "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"};

    /**
     * Events for ScaleEventReceiver2.
     */
    private static final String[] USER_SCALE_ACTIONS = {
            "com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION",
            "com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_SN",
            "com.qingniu.scale.constant.BROADCAST_GET_WSP_RESET_RESULT",
            "com.qingniu.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE",
            "com.qingniu.scale.constant.BROADCAST_GET_USER_REGISTER_DATA",
            "com.qingniu.scale.constant.BROADCAST_VA_USER_REGISTER_DATA",
            "com.qingniu.scale.constant.BROADCAST_GET_USER_VISIT_DATA",
            "com.qingniu.scale.constant.BROADCAST_VA_USER_VISIT_DATA",
            "com.qingniu.scale.constant.BROADCAST_GET_USER_DELETE_DATA",
            "com.qingniu.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA",
            "com.qingniu.scale.constant.BROADCAST_VA_USER_DELETE_DATA",
            "com.qingniu.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT",
            "com.qingniu.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT",
            "com.qingniu.ble.BROADCAST_CONNECTION_STATE"};

    /**
     * Result of a call that reports a status code and message.
     */
    public interface StatusCallback {
        void onResult(int code, String msg);
    }

    /**
     * Holds the singleton created by getInstance. It is a public static field, so any code can
     * read it or replace it.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static class InstanceHolder {
        public static QNBleApi instance;
    }

    /**
     * Holds the QNBleApi only through WeakAsyncTask, which is given it as the target. The work
     * step runs loadConfigFile only for a non-empty path and a still-set resultCallback; otherwise
     * it logs the path and stops. The post-execute step then clears resultCallback.
     */
    public static class ConfigLoadTask extends WeakAsyncTask {
        @Override
        public final void doInBackgroundWithTarget(final Object target, final Object[] params) {
            final QNBleApi qnBleApi = (QNBleApi) target;
            final String[] array = (String[]) params;
            final String path = array[0];
            if (!TextUtils.isEmpty(path)) {
                final QNResultCallback callback = qnBleApi.resultCallback;
                if (callback != null) {
                    qnBleApi.loadConfigFile(array[0], false, callback);
                    return;
                }
            }
            QNLogUtils.log("QNAsyncTask", "doInBackground中数据异常:" + path);
        }

        public ConfigLoadTask(final QNBleApi qnBleApi) {
            super(qnBleApi);
        }

        @Override
        public final void onCancelledWithTarget(final Object target) {
        }

        @Override
        public final void onPostExecuteWithTarget(final Object target, final Object result) {
            final QNBleApi qnBleApi = (QNBleApi) target;
            // Clearing the callback means a stale task cannot deliver results through it after
            // this point.
            qnBleApi.resultCallback = null;
        }
    }

    /**
     * Holds its context only through a weak reference, and handleMessage does nothing with it. Its
     * implicit Handler() constructor binds to the Looper of the creating thread, where posted
     * runnables such as DisconnectRunnable run.
     */
    public static class ContextHandler extends Handler {
        public final WeakReference<Context> contextRef;

        public ContextHandler(final Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public final void handleMessage(final Message message) {
            this.contextRef.get();
        }
    }
}

/*
 * Turns scale broadcasts into listener callbacks for the devices held in deviceMap, keyed by MAC
 * address. onReceive drops the intent unless the map holds a device and a user is set, then
 * switches on the action string. Each branch reads the address extra and calls the listener only
 * when a device is stored under that address. The WSP location, SN and reset actions reach
 * QNWspScaleDataListener methods, and a successful register result also writes the scale-assigned
 * index into the shared user. The remaining handled actions, plus connection states 20, 21 and 22,
 * end in onMeasuringStopped.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.qingniu.scale.wsp.model.recieve.UserDeleteResult;
import com.qingniu.scale.wsp.model.recieve.UserRegisterResult;
import com.qingniu.scale.wsp.model.recieve.UserVisitResult;
import com.qn.device.listener.QNScaleDataListener;
import com.qn.device.listener.QNUserScaleDataListener;
import com.qn.device.listener.QNWspScaleDataListener;

import java.util.HashMap;
import java.util.Objects;

/**
 * 秤事件处理
 *
 */
public class ScaleEventReceiver2 extends BroadcastReceiver {

    /**
     * Devices this receiver answers for, keyed by QNBleDevice.mac; a broadcast whose address extra
     * has no entry here never reaches the listener, and a public field lets other code add entries
     * between broadcasts.
     */
    public HashMap<String, QNBleDevice> deviceMap = new HashMap<>();
    /**
     * May be null, since every callback is guarded by a null check; its runtime type picks which
     * WSP or user-scale callback runs.
     */
    public QNScaleDataListener listener;
    /**
     * Shared user whose index is overwritten by a successful register result; while it is null,
     * onReceive drops every broadcast.
     */
    public QNUser user;

    public ScaleEventReceiver2(@NonNull QNBleDevice bleDevice, @NonNull QNUser user, QNScaleDataListener listener) {
        // The @NonNull mark is not enforced: a null device leaves the map empty, so onReceive
        // returns early until a device is added.
        if (bleDevice != null) {
            deviceMap.put(bleDevice.mac, bleDevice);
        }
        this.user = user;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is dropped before the map, the user or the action is read.
        if (intent == null) {
            return;
        }
        // Checked before the action, so no branch runs while the map is empty; a non-empty map
        // still needs an address match inside each branch.
        if (deviceMap.isEmpty()) {
            QNLogUtils.log("ScaleEventReceiver", "当前绑定的设备为null");
            return;
        }
        if (user == null) {
            QNLogUtils.log("ScaleEventReceiver", "当前绑定的用户为null");
            return;
        }
        String action = intent.getAction();
        // requireNonNull throws NullPointerException for an intent with no action, but only once
        // the map and user checks have passed.
        switch (Objects.requireNonNull(action)) {
            /**
             * wsp秤
             */
            case "com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION":
                boolean location = intent.getBooleanExtra("com.qingniu.scale.constant.EXTRA_WSP_BOW_LOCATION", false);
                String address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // Only a QNWspScaleDataListener is told, via onWspStart, and only for a stored
                // address; other listener types get nothing for this action.
                if (listener != null && deviceMap.get(address) != null) {
                    if (listener instanceof QNWspScaleDataListener) {
                        QNBleDevice device = deviceMap.get(address);
                        ((QNWspScaleDataListener) listener).onWspStart();
                    }
                }
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_WSP_BOW_SN":
                String sn = intent.getStringExtra("com.qingniu.scale.constant.EXTRA_GET_WSP_BOW_SN");
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // Same guard as the location branch, but a matching WSP listener gets onWspStop.
                if (listener != null && deviceMap.get(address) != null) {
                    if (listener instanceof QNWspScaleDataListener) {
                        QNBleDevice device = deviceMap.get(address);
                        ((QNWspScaleDataListener) listener).onWspStop();
                    }
                }
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_WSP_RESET_RESULT":
                boolean result1 = intent.getBooleanExtra("com.qingniu.scale.constant.EXTRA_GET_WSP_RESET_RESULT", false);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (listener != null && deviceMap.get(address) != null) {
                    if (listener instanceof QNWspScaleDataListener) {
                        QNBleDevice device = deviceMap.get(address);
                        // getBooleanExtra defaults to false, so onWspError fires both for a false
                        // result and for a missing extra, while a true result produces no
                        // callback.
                        if (!result1) {
                            ((QNWspScaleDataListener) listener).onWspError();
                        }
                    }
                }
                return;
            /**
             *  用户管理秤
             */
            case "com.qingniu.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE":
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // For a stored address the listener gets onMeasuringStopped, whatever the sync
                // result extra holds.
                if (listener != null && deviceMap.get(address) != null) {
                    boolean userScaleResult = intent.getBooleanExtra("com.qingniu.scale.constant.EXTRA_ON_SYNC_USER_RESULT", false);
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                return;
            // Two action names share one handler, and a missing UserRegisterResult parcel is
            // logged and ends handling.
            case "com.qingniu.scale.constant.BROADCAST_GET_USER_REGISTER_DATA":
            case "com.qingniu.scale.constant.BROADCAST_VA_USER_REGISTER_DATA":
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                UserRegisterResult userRegisterResult = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_USER_REGISTER_DATA");
                if (userRegisterResult == null) {
                    QNLogUtils.log("ScaleEventReceiver", "用户管理秤注册用户结果: userRegisterResult对象为null");
                    return;
                }
                // onMeasuringStopped fires for a stored address before the listener type is
                // examined, whether or not registration succeeded.
                if (listener != null && deviceMap.get(address) != null) {
                    boolean result = userRegisterResult.success;
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();

                    // The WSP type is tested first, so a listener implementing both interfaces
                    // gets only onWspDataReceived and never onUserInfoRequired.
                    if (listener instanceof QNWspScaleDataListener) {
                        if (userRegisterResult.success && deviceMap != null && user != null) {
                            // On success the scale-assigned index replaces the shared user's
                            // index; a result with index 3 leaves user.index at 3 before the
                            // callback runs.
                            user.index = userRegisterResult.index;
                            QNBleDevice registeredDevice = deviceMap.get(address);
                            ((QNWspScaleDataListener) listener).onWspDataReceived();
                        }
                    } else if (listener instanceof QNUserScaleDataListener) {
                        if (userRegisterResult.success && deviceMap != null && user != null) {
                            user.index = userRegisterResult.index;
                            QNBleDevice registeredDevice = deviceMap.get(address);
                            ((QNUserScaleDataListener) listener).onUserInfoRequired();
                        }
                    }
                }
                break;

            case "com.qingniu.scale.constant.BROADCAST_GET_USER_VISIT_DATA":
            case "com.qingniu.scale.constant.BROADCAST_VA_USER_VISIT_DATA":
                // Two visit actions share this handler; a missing UserVisitResult is logged and
                // ends handling.
                UserVisitResult userVisitResult = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_USER_VISIT_DATA");
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (userVisitResult == null) {
                    QNLogUtils.log("ScaleEventReceiver", "用户管理秤访问用户结果: userVisitResult 对象为null");
                    return;
                }
                // A stored address gets onMeasuringStopped whatever bindUser holds.
                if (listener != null && deviceMap.get(address) != null) {
                    int bindUser = userVisitResult.bindUser;
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                // Runs for any address and any listener once the parcel is present, so unknown
                // devices still show up in the log.
                QNLogUtils.log("ScaleEventReceiver", "用户管理秤用户访问结果: " + userVisitResult.bindUser);
                return;


            case "com.qingniu.scale.constant.BROADCAST_GET_USER_DELETE_DATA":
                // This delete action has a single name and reads a UserDeleteResult whose
                // deleteResult is an int, logged after any callback.
                UserDeleteResult userDeleteResult = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_USER_DELETE_DATA");
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (userDeleteResult == null) {
                    QNLogUtils.log("ScaleEventReceiver", "WSP秤删除用户结果: UserDeleteResult 对象为null");
                    return;
                }
                if (listener != null && deviceMap.get(address) != null) {
                    int bindUser = userDeleteResult.deleteResult;
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                QNLogUtils.log("ScaleEventReceiver", "WSP秤删除用户结果: " + userDeleteResult.deleteResult);
                return;
            // Two action names share the user-defined delete handler, which reads a boolean
            // success flag and logs it for any address.
            case "com.qingniu.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA":
            case "com.qingniu.scale.constant.BROADCAST_VA_USER_DELETE_DATA":
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                UserDefinedDeleteResult udDeleteResult = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA");
                if (udDeleteResult == null) {
                    QNLogUtils.log("ScaleEventReceiver", "用户管理秤自定义删除用户结果: UserDefinedDeleteResult 对象为null");
                    return;
                }
                if (listener != null && deviceMap.get(address) != null) {
                    boolean deleteSuccess = udDeleteResult.success;
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                QNLogUtils.log("ScaleEventReceiver", "用户管理秤自定义删除用户结果: " + udDeleteResult.success);
                return;
            case "com.qingniu.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT":
                // The config result extra defaults to false when absent; either way a stored
                // address gets only onMeasuringStopped.
                boolean userConfigResult = intent.getBooleanExtra("com.qingniu.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT", false);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (listener != null && deviceMap.get(address) != null) {
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                return;
            case "com.qingniu.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT":
                // Handled like the config result: the boolean extra is read, and a stored address
                // triggers onMeasuringStopped.
                boolean identifyWeightResult = intent.getBooleanExtra("com.qingniu.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT", false);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (listener != null && deviceMap.get(address) != null) {
                    QNBleDevice device = deviceMap.get(address);
                    listener.onMeasuringStopped();
                }
                return;
            case "com.qingniu.ble.BROADCAST_CONNECTION_STATE":
                // A missing state extra defaults to 0, which matches no case below and so returns
                // silently.
                final int connectionState = intent.getIntExtra("com.qingniu.ble.EXTRA_CONNECTION_STATE", 0);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // States 20, 21 and 22 each send onMeasuringStopped for a stored address, then
                // write their own log line for any address.
                switch (connectionState) {
                    case 22:
                        if (listener != null && deviceMap.get(address) != null) {
                            QNBleDevice device = deviceMap.get(address);
                            listener.onMeasuringStopped();
                        }
                        QNLogUtils.log("ScaleEventReceiver", "蓝牙秤设置WIFI成功");
                        return;
                    case 21:
                        if (listener != null && deviceMap.get(address) != null) {
                            QNBleDevice device = deviceMap.get(address);
                            listener.onMeasuringStopped();
                        }
                        QNLogUtils.log("ScaleEventReceiver", "蓝牙秤设置WIFI失败");
                        return;
                    case 20:
                        if (listener != null && deviceMap.get(address) != null) {
                            QNBleDevice device = deviceMap.get(address);
                            listener.onMeasuringStopped();
                        }
                        QNLogUtils.log("ScaleEventReceiver", "蓝牙秤正在设置WIFI");
                        return;
                    // Any other state returns with no callback and no log.
                    default:
                        return;
                }
            // Unrecognised actions return without logging.
            default:
                return;
        }
        // Reached only from the location, SN and register branches, which end in break; every
        // other branch returns first.
        int logLevel = QNLogUtils.logLevel;
    }
}

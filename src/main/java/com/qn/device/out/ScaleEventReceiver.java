/*
 * Turns scale-service broadcasts into QNScaleDataListener calls for the devices and user given to
 * the constructor. onReceive drops null intents, returns when no device or user is bound, and maps
 * the action string to an index. A second switch then handles each index, notifying only when the
 * address extra names a device in the devices map. Stored-data broadcasts are converted bean by
 * bean into QNScaleStoreData records, with a JSON payload passed to NewUtils.encrypt, before
 * onStoredDataReceived is called; real-time data becomes a QNScaleData for onScaleDataReceived.
 * Battery, weight and connection broadcasts map to other callbacks.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.torvavio.ble.utils.NewUtils;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.BleUser;
import com.qingniu.scale.model.IndicateConfig;
import com.qingniu.scale.model.ScaleMeasuredBean;
import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;
import com.qn.device.listener.QNScaleDataListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleEventReceiver extends BroadcastReceiver {
    /**
     * Must be non-null for any broadcast to be handled; it is also passed into each real-time
     * measurement.
     */
    public QNUser user;
    /**
     * Bound devices keyed by their mac string; every case looks up the intent's address here and
     * ignores addresses that are not present.
     */
    public HashMap devices;
    /**
     * May be null: every branch checks it before calling, and the work done before the call still
     * runs.
     */
    public QNScaleDataListener listener;

    /**
     * A null device is tolerated and simply leaves devices empty, after which onReceive logs and
     * returns on every broadcast.
     */
    public ScaleEventReceiver(@NonNull QNBleDevice device, @NonNull QNUser user, QNScaleDataListener listener) {
        this.devices = new HashMap();
        if (device != null) {
            devices.put(device.mac, device);
        }
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The empty check comes before the action is read, so with no bound device nothing is
        // dispatched.
        if (devices.isEmpty()) {
            QNLogUtils.log(new Object[]{"DataEventReceiver", "当前绑定的设备为null"});
            return;
        }
        if (user == null) {
            QNLogUtils.log(new Object[]{"DataEventReceiver", "当前绑定的用户为null"});
            return;
        }
        // Switching on a String needs a non-null action; an intent without one throws
        // NullPointerException at this switch.
        String action = intent.getAction();
        // Stays -1 for any other action, which the default case of the second switch ignores.
        int i = -1;
        switch (action) {
            case "com.qingniu.heightscale.ACTION_MEASURE_HEIGHT_FAIL":
                i = 0;
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_STORE_DATA":
                i = 1;
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                i = 2;
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_BATTERY_DATA":
                i = 3;
                break;
            case "com.qingniu.ble.BROADCAST_CONNECTION_STATE":
                i = 4;
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                i = 5;
                break;
            default:
                break;
        }
        String address;
        switch (i) {
            case 0:
                // Height-measure failures are reported through onConnectStateChange, and only for
                // a bound address.
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (this.listener != null && devices.get(address) != null) {
                    QNScaleDataListener listener = this.listener;
                    QNBleDevice device = (QNBleDevice) this.devices.get(address);
                    listener.onConnectStateChange();
                }
                break;
            case 1:
                // Stored measurements arrive as ScaleMeasuredBean items; a foreign address is
                // logged and the broadcast is dropped before the list is examined.
                ArrayList list = intent.getParcelableArrayListExtra("com.qingniu.scale.constant.EXTRA_STORE_DATAS");
                String mac = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (devices.get(mac) == null) {
                    QNLogUtils.log(new Object[]{"DataEventReceiver", "获取存储数据的当前设备和传递绑定的设备不同:" + mac + ";mCurDevice:" + devices.get(mac)});
                    return;
                }
                // A null or empty list returns without calling onStoredDataReceived.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Iterates a CopyOnWriteArrayList copy, whose iterator walks a snapshot of the
                // elements.
                CopyOnWriteArrayList list2 = new CopyOnWriteArrayList();
                list2.addAll(list);
                CopyOnWriteArrayList<QNScaleStoreData> storeDataList = new CopyOnWriteArrayList();
                Iterator itr = list2.iterator();
                while (itr.hasNext()) {
                    ScaleMeasuredBean bean = (ScaleMeasuredBean) itr.next();
                    // Beans without scaleData are skipped and produce no record.
                    if (bean != null && bean.scaleData != null) {
                        QNScaleStoreData storeData = new QNScaleStoreData();
                        // Only data types 1 and 2 carry a user record; type 2 is compared against
                        // 240 and type 1 against 255. For example, type 2 with user index 240
                        // builds no user, while index 3 does.
                        if (bean.dataType == 1 || bean.dataType == 2) {
                            int tag = bean.dataType == 2 ? 240 : 255;
                            BleUser bleUser = bean.user;
                            if (bleUser.index > 0 && bleUser.index != tag) {
                                QNUser storeUser = new QNUser();
                                IndicateConfig indicateConfig = bleUser.indicateConfig;
                                QNIndicateConfig qnIndicateConfig;
                                // Display settings are copied field by field into the public
                                // config type; a missing IndicateConfig is passed on as null.
                                if (indicateConfig != null) {
                                    qnIndicateConfig = new QNIndicateConfig();
                                    qnIndicateConfig.showUserName = indicateConfig.showUserName;
                                    qnIndicateConfig.showBmi = indicateConfig.showBmi;
                                    qnIndicateConfig.showBone = indicateConfig.showBone;
                                    qnIndicateConfig.showFat = indicateConfig.showFat;
                                    qnIndicateConfig.showMuscle = indicateConfig.showMuscle;
                                    qnIndicateConfig.showWater = indicateConfig.showWater;
                                    qnIndicateConfig.showHeartRate = indicateConfig.showHeartRate;
                                    qnIndicateConfig.showWeather = indicateConfig.showWeather;
                                    qnIndicateConfig.weightExtend = indicateConfig.weightExtend;
                                    qnIndicateConfig.showVoice = indicateConfig.showVoice;
                                } else {
                                    qnIndicateConfig = null;
                                }
                                // Gender 1 maps to male and every other value maps to female;
                                // shape and goal are fixed to none.
                                storeUser.configure(bleUser.id, bleUser.height, bleUser.gender == 1 ? "male" : "female", bleUser.birthday, bleUser.athleteType, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, bleUser.clothesWeight,
                                        bleUser.index, bleUser.secret, qnIndicateConfig);
                                if (storeData.complete) {
                                    QNLogUtils.log(new Object[]{"QNScaleStoreData", "完整的数据无需调用setUser"});
                                }
                                // complete is set only on this path, so records from other data
                                // types or skipped indexes keep whatever value QNScaleStoreData
                                // starts with.
                                storeData.complete = true;
                            }
                        }
                        BleScaleData bleScaleData = bean.scaleData;
                        // Looked up under the same mac that passed the bound-device check above,
                        // so it is non-null here and supplies mac, extended flag and modelId.
                        QNBleDevice device = (QNBleDevice) devices.get(mac);
                        storeData.resistance50 = bleScaleData.getResistance50();
                        storeData.resistance500 = bleScaleData.getResistance500();
                        // A zero resistance falls back to the true value: getResistance50
                        // returning 0 and getTrueResistance50 returning 480 stores 480, while a
                        // non-zero reading is kept as is.
                        if (storeData.resistance50 == 0) {
                            storeData.resistance50 = bleScaleData.getTrueResistance50();
                        }
                        if (storeData.resistance500 == 0) {
                            storeData.resistance500 = bleScaleData.getTrueResistance500();
                        }
                        storeData.measureTime = bleScaleData.getMeasureTime();
                        storeData.weight = bleScaleData.getWeight();
                        storeData.mac = device.mac;
                        storeData.heartRate = bleScaleData.getHeartRate();
                        bleScaleData.getHeight();
                        // Non-extended devices get category 1 and extended ones get 0.
                        storeData.category = !device.isExtended ? 1 : 0;
                        bleScaleData.getResistanceRH20();
                        storeData.resistanceLH20 = bleScaleData.getResistanceLH20();
                        bleScaleData.getResistanceT20();
                        bleScaleData.getResistanceRF20();
                        bleScaleData.getResistanceLF20();
                        bleScaleData.getResistanceRH100();
                        bleScaleData.getResistanceLH100();
                        bleScaleData.getResistanceT100();
                        bleScaleData.getResistanceRF100();
                        bleScaleData.getResistanceLF100();
                        double weight = storeData.weight;
                        Date measureTime = storeData.measureTime;
                        String macAddress = storeData.mac;
                        int resistance50 = storeData.resistance50;
                        int resistance500 = storeData.resistance500;
                        int heartRate = storeData.heartRate;
                        String modelId = device.modelId;
                        // Set to 1 when the left-hand 20 resistance is positive; only then are the
                        // ten segmental res20 and res100 values added to the JSON.
                        int eightFlag = storeData.resistanceLH20 > 0.0 ? 1 : 0;
                        // Measure time is written as year-month-day hour:minute:second text in the
                        // default time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("weight", weight);
                            jSONObject.put("measure_time", simpleDateFormat.format(measureTime));
                            jSONObject.put("mac", macAddress);
                            jSONObject.put("resistance_50", resistance50);
                            jSONObject.put("resistance_500", resistance500);
                            jSONObject.put("heart_rate", heartRate);
                            jSONObject.put("model_id", modelId);
                            jSONObject.put("eight_flag", eightFlag);
                            jSONObject.put("category", storeData.category);
                            if (eightFlag != 0) {
                                jSONObject.put("res20_left_arm", bleScaleData.getResistanceLH20());
                                jSONObject.put("res20_left_leg", bleScaleData.getResistanceLF20());
                                jSONObject.put("res20_right_arm", bleScaleData.getResistanceRH20());
                                jSONObject.put("res20_right_leg", bleScaleData.getResistanceRF20());
                                jSONObject.put("res20_trunk", bleScaleData.getResistanceT20());
                                jSONObject.put("res100_left_arm", bleScaleData.getResistanceLH100());
                                jSONObject.put("res100_left_leg", bleScaleData.getResistanceLF100());
                                jSONObject.put("res100_right_arm", bleScaleData.getResistanceRH100());
                                jSONObject.put("res100_right_leg", bleScaleData.getResistanceRF100());
                                jSONObject.put("res100_trunk", bleScaleData.getResistanceT100());
                            }
                            NewUtils.encrypt(jSONObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        storeDataList.add(storeData);
                    }
                }
                // Called once per broadcast after the loop, including when every bean was skipped.
                if (this.listener != null) {
                    QNScaleDataListener listener = this.listener;
                    QNBleDevice device = (QNBleDevice) this.devices.get(mac);
                    listener.onStoredDataReceived();
                }
                break;
            case 2:
                // Real-time data arrives as a single ScaleMeasuredBean under the measured-data
                // extra.
                ScaleMeasuredBean bleMeasuredBean = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_MEASURED_DATA");
                String mac3 = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // Needs the bean, its scaleData and the address; if any of them is null, the
                // broadcast is ignored without a log.
                if ((bleMeasuredBean == null ? null : bleMeasuredBean.scaleData) != null && mac3 != null) {
                    if (devices.get(mac3) == null) {
                        QNLogUtils.log(new Object[]{"DataEventReceiver", "获取数据的当前设备和传递绑定的设备不同:" + mac3 + ";mCurDevice:" + devices.get(mac3)});
                        return;
                    }
                    QNScaleData qnScaleData = new QNScaleData();
                    // Values are derived from the bound device, the raw scale data and the bound
                    // user; extraFlag then records the bean's data type.
                    qnScaleData.applyMeasurement((QNBleDevice) devices.get(mac3), bleMeasuredBean.scaleData, this.user);
                    qnScaleData.extraFlag = bleMeasuredBean.dataType;
                    QNLogUtils.log(new Object[]{"DataEventReceiver", "获取到实时数据"});
                    if (this.listener != null) {
                        QNLogUtils.log(new Object[]{"DataEventReceiver", "准备发送数据 mac: " + mac3});
                        QNScaleDataListener listener = this.listener;
                        QNBleDevice device = (QNBleDevice) this.devices.get(mac3);
                        listener.onScaleDataReceived(qnScaleData);
                    }
                    // Each item's name and value is logged after the listener has been called, so
                    // the log follows the delivery.
                    Iterator itemIterator = qnScaleData.itemList.iterator();
                    while (itemIterator.hasNext()) {
                        QNScaleItemData item = (QNScaleItemData) itemIterator.next();
                        QNLogUtils.log(new Object[]{"DataEventReceiver", "获取到测量完成数据 " + item.name + "  " + item.value});
                    }
                    return;
                }
                return;
            case 3:
                // A missing battery extra defaults to 0, and a level of 0 returns without
                // notifying; any other level triggers onStartMeasuring for a bound address.
                int battery = intent.getIntExtra("com.qingniu.scale.constant.EXTRA_BATTERY_DATA", 0);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                if (battery != 0) {
                    if (this.listener != null && devices.get(address) != null) {
                        QNScaleDataListener listener = this.listener;
                        QNBleDevice device = (QNBleDevice) this.devices.get(address);
                        listener.onStartMeasuring();
                    }
                    break;
                }
                return;
            case 4:
                // A missing state defaults to 0, which is not among the listed codes and so
                // returns without notifying.
                int state = intent.getIntExtra("com.qingniu.ble.EXTRA_CONNECTION_STATE", 0);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                switch (state) {
                    // Only these ten state codes reach onConnectStateChange, and only for a bound
                    // address.
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 20:
                    case 21:
                    case 22:
                    case 34:
                    case 35:
                        if (this.listener != null && devices.get(address) != null) {
                            QNScaleDataListener listener = this.listener;
                            QNBleDevice device = (QNBleDevice) this.devices.get(address);
                            listener.onConnectStateChange();
                        }
                        break;
                    default:
                        return;
                }
                break;
            case 5:
                intent.getDoubleExtra("com.qingniu.scale.constant.EXTRA_WEIGHT", 0.0d);
                address = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // Weight updates notify onWeightChanged only for a bound address.
                if (this.listener != null && devices.get(address) != null) {
                    QNScaleDataListener listener = this.listener;
                    QNBleDevice device = (QNBleDevice) this.devices.get(address);
                    listener.onWeightChanged();
                }
                break;
            default:
                return;
        }
        // Read but never used.
        int logLevel = QNLogUtils.logLevel;
    }
}

/*
 * Listens for scan lifecycle broadcasts and turns each advertised scan result into a discovered
 * device for a discovery listener. Start and stop broadcasts tagged with the scan id "qn-sdk-scan"
 * set the scanning flag, clear the device list, and arm or cancel a timeout runnable on the
 * handler that calls stopScan. Device-appear broadcasts are ignored unless scanning is set. Each
 * result must pass a chain of filters (recognised type or filter match, model table, blocked
 * names, name allowlist, one-to-one binding) before its advertisement is decoded into a
 * QNBleDevice. Broadcast and kitchen devices go to their own listener callbacks, and the rest are
 * added to the devices list and reported through onDeviceDiscover.
 */
package app.compose.util;

import qnsdk.core.impl.config.ConfigHolder;
import qnsdk.core.impl.util.DeviceModelTable;
import app.compose.sdk.device.ScanResultFilter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.qingniu.qnble.scanner.BleScanService;
import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.constant.BleConst;
import com.qingniu.scale.decoder.AdvertiseStatusCallback;
import com.qingniu.scale.model.BaseBroadcastData;
import com.qingniu.scale.model.WspOTAInfo;
import com.qingniu.scale.utils.ConvertUtils;
import com.qingniu.scale.utils.MacUtils;
import com.qingniu.scale.utils.ScaleBleUtils;
import com.qn.device.bean.FileData;
import com.qn.device.constant.QNInfoConst;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNBleKitchenDevice;
import com.qn.device.out.QNConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the receiver for the scan intents and also implements AdvertiseStatusCallback. It reacts
 * only to the four actions matched in onReceive, and any other action leaves actionIndex at -1 and
 * does nothing.
 */
public class DeviceScanReceiver extends BroadcastReceiver implements AdvertiseStatusCallback {
    public Context context;
    public Handler handler;
    public QNBleDeviceDiscoveryListener listener;
    /**
     * Read once from the ConfigHolder singleton when the object is built. Its field a is the scan
     * timeout passed to postDelayed, so it is in milliseconds, and the device-appear branch drops
     * results if this reference is null.
     */
    public QNConfig config = ConfigHolder.getInstance().config;
    /**
     * Holds the devices reported during the current scan and is searched by MAC to suppress
     * repeats. It is cleared on start, stop and fail, so a device can be reported again in the
     * next scan.
     */
    public CopyOnWriteArrayList<QNBleDevice> devices = new CopyOnWriteArrayList<>();
    /**
     * Gates device-appear handling. Only a matching start broadcast sets it, and a matching stop
     * broadcast or any scan-fail broadcast clears it.
     */
    public boolean scanning = false;
    /**
     * Posted on the handler when a scan starts with a non-zero timeout. stopScan only requests the
     * stop and removes this task, while the flag and list are reset in the action_stop_scan
     * branch.
     */
    public Runnable scanTimeoutTask = new Runnable() {
        @Override
        public final void run() {
            DeviceScanReceiver.this.stopScan();
        }
    };

    /**
     * Both AdvertiseStatusCallback methods have empty bodies here, so advertise status events have
     * no effect on this receiver.
     */
    @Override
    public final void c() {
    }

    @Override
    public final void e() {
    }

    /**
     * The handler runs the timeout task and the context is used by stopScan. The listener receives
     * every start, stop, fail and discovery callback.
     */
    public DeviceScanReceiver(@NonNull QNBleDeviceDiscoveryListener listener, @NonNull Handler handler, @NonNull Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Maps the action string to a branch index. A switch on a String throws
        // NullPointerException when getAction returns null.
        int actionIndex = -1;
        switch (intent.getAction()) {
            case "action_stop_scan":
                actionIndex = 0;
                break;
            case "action_start_scan":
                actionIndex = 1;
                break;
            case "action_scan_fail":
                actionIndex = 2;
                break;
            case "action_device_appear":
                actionIndex = 3;
                break;
        }
        if (actionIndex == 0) {
            String scanKeyFromBroadcastResult = intent.getStringExtra("extra_scan_id");
            // Only broadcasts carrying this receiver's scan id are handled. A stop for a scan
            // started under another id leaves this state untouched.
            if (scanKeyFromBroadcastResult == null || !scanKeyFromBroadcastResult.equals("qn-sdk-scan")) {
                return;
            }
            // The list is cleared before onStopScan, so the listener already sees an empty list
            // there. The pending timeout is removed because the scan has already ended.
            this.devices.clear();
            this.listener.onStopScan();
            this.scanning = false;
            this.handler.removeCallbacks(this.scanTimeoutTask);
            int logLevel = QNLogUtils.a;
        } else if (actionIndex == 1) {
            String scanKeyFromBroadcastResult2 = intent.getStringExtra("extra_scan_id");
            if (scanKeyFromBroadcastResult2 == null || !scanKeyFromBroadcastResult2.equals("qn-sdk-scan")) {
                return;
            }
            // The flag is set before onStartScan, so results arriving during that callback are
            // already accepted.
            this.scanning = true;
            this.devices.clear();
            this.listener.onStartScan();
            // Any earlier timeout is removed before posting a new one, so a restarted scan does
            // not keep two pending stop requests.
            this.handler.removeCallbacks(this.scanTimeoutTask);
            int scanTimeout = this.config.a;
            // A timeout of 0 means no automatic stop, and any other value below 3000 is raised to
            // 3000. For example, 1500 becomes 3000, 10000 stays 10000, and a negative value also
            // becomes 3000.
            if (scanTimeout != 0 && scanTimeout < 3000) {
                scanTimeout = 3000;
            }
            if (scanTimeout != 0) {
                this.handler.postDelayed(this.scanTimeoutTask, scanTimeout);
            }
            int logLevel = QNLogUtils.a;
        } else if (actionIndex == 2) {
            // State is reset for every fail type, including type 6, which only suppresses the
            // onScanFail callback. A missing extra reads as 0 and is reported.
            this.scanning = false;
            this.devices.clear();
            this.handler.removeCallbacks(this.scanTimeoutTask);
            int fail = intent.getIntExtra("extra_scan_fail_type", 0);
            if (fail == 6) {
                return;
            }
            this.listener.onScanFail(fail);
            int logLevel = QNLogUtils.a;
        } else if (actionIndex == 3) {
            // Results that arrive before a start broadcast or after a stop or fail are dropped.
            if (!this.scanning) {
                return;
            }
            ScanResult scanResult = (ScanResult) intent.getParcelableExtra("extra_device_appear");
            if (scanResult == null) {
                QNLogUtils.b("DeviceReceiver", "mDeviceReceiver--scanResult==null");
                return;
            }
            QNBleDevice device = new QNBleDevice();
            boolean isKnownScale = false;
            // ScaleBleUtils.a returns -1 for an unrecognised advertisement. Such a result is kept
            // only if ScanResultFilter matches it or its name is exactly "QN-HS".
            if (ScaleBleUtils.a(scanResult) != -1) {
                isKnownScale = true;
            }
            if (!isKnownScale && !ScanResultFilter.matches(scanResult)) {
                boolean isHeightScale = false;
                if (scanResult.e() != null && scanResult.e().equals("QN-HS")) {
                    isHeightScale = true;
                }
                if (isHeightScale) {
                    QNLogUtils.b("QNScaleUtils", "设备为身高一体机");
                }
                if (!isHeightScale) {
                    return;
                }
            }
            String deviceName = scanResult.e();
            String internalModel = ScaleBleUtils.c(scanResult);
            // isQNScale is only written to the log below and does not affect filtering.
            boolean isQNScale = QNInfoConst.a.contains(deviceName);
            boolean canConnectOthers = DeviceModelTable.connectOther == 1;
            boolean containsModel = false;
            // A linear scan of the model table for an entry whose internalModel equals the
            // advertised one. The loop stops at the first hit.
            Iterator it = DeviceModelTable.models.iterator();
            while (it.hasNext()) {
                if (((FileData.ModelsBean) it.next()).internalModel.equals(internalModel)) {
                    int logLevel = QNLogUtils.a;
                    containsModel = true;
                    break;
                }
            }
            QNLogUtils.b("QNScaleUtils", "isQNDev：" + isQNScale + ",canConnectOther:" + canConnectOthers + ",isContainModel=" + containsModel + "，defaultModel:" + internalModel);
            // A device may continue when connectOther is 1, whatever its model, or when its
            // internal model is listed in the table. Otherwise it is dropped.
            boolean canConnect = true;
            if (canConnectOthers) {
                QNLogUtils.b("QNScaleUtils", "能连接其他设备");
            } else if (!containsModel) {
                QNLogUtils.b("QNScaleUtils", "不能连接其他设备，且扫描的设备内部型号不包含在设备信息表中：" + scanResult.h() + ";defaultModel:" + internalModel);
                canConnect = false;
            }
            if (!canConnect) {
                return;
            }
            boolean isNeedFilter = false;
            // A name of "SEB-Scale" is always filtered out. A name of "QN-Scale" is filtered only
            // when its internal model appears in BleConst.q, and every other name passes this
            // step.
            if (!"SEB-Scale".equals(scanResult.e())) {
                String model = ScaleBleUtils.c(scanResult);
                String[] strArr = BleConst.q;
                int length = strArr.length;
                boolean inFilterList = false;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    } else if (strArr[index].equals(model)) {
                        inFilterList = true;
                        break;
                    } else {
                        index++;
                    }
                }
                isNeedFilter = inFilterList && "QN-Scale".equals(scanResult.e());
            } else {
                isNeedFilter = true;
            }
            if (isNeedFilter) {
                QNLogUtils.b("DeviceReceiver", "SEB设备，需要过滤，不回调当前连接设备");
                return;
            }
            ArrayList connectableNames = DeviceModelTable.allowedBluetoothNames;
            // An empty allowlist lets every name through. A non-empty one drops any result whose
            // name is not an exact entry.
            if (connectableNames.size() > 0 && !connectableNames.contains(scanResult.e())) {
                QNLogUtils.b("DeviceReceiver", "设备不在可连接的蓝牙名列表中 " + scanResult.h());
                return;
            }
            // A one-to-one broadcast scale carrying another phone's MAC tail is already bound elsewhere
            boolean isBoundToOther = false;
            int advertType = ScaleBleUtils.a(scanResult);
            // For type 124, bytes 21, 20 and 19 of the raw record become six hex digits and are
            // compared with MAC octets 6, 5 and 4 from MacUtils.a(), also in reverse. For example,
            // if the MAC is 11:22:33:44:55:66, the tail is "665544", and record bytes 0x44, 0x55,
            // 0x66 at 19..21 also give "665544", so the device is not bound elsewhere. "FFFFFF"
            // counts as unbound.
            if (advertType == 124) {
                byte[] scanRecord = scanResult.y.T1;
                // A record of 21 bytes or fewer cannot hold the id, so it is logged and treated as
                // not bound.
                if (scanRecord.length <= 21) {
                    QNLogUtils.b("ScaleBleUtils", "广播秤广播异常，无法获取是否已连接");
                } else {
                    String deviceId = String.format("%02X%02X%02X", Byte.valueOf(scanRecord[21]), Byte.valueOf(scanRecord[20]), Byte.valueOf(scanRecord[19]));
                    String[] macParts = MacUtils.a().split(":");
                    String currentMacTail = macParts[5] + macParts[4] + macParts[3];
                    isBoundToOther = !deviceId.equals("FFFFFF") && !deviceId.equals(currentMacTail);
                }
            } else if (advertType == 125) {
                byte[] scanRecord2 = scanResult.y.T1;
                if (scanRecord2.length <= 19) {
                    QNLogUtils.b("ScaleBleUtils", "厨房秤广播异常，无法获取是否已连接");
                } else {
                    String deviceId2 = String.format("%02X%02X%02X", Byte.valueOf(scanRecord2[18]), Byte.valueOf(scanRecord2[17]), Byte.valueOf(scanRecord2[16]));
                    String[] macParts2 = MacUtils.a().split(":");
                    String currentMacTail2 = macParts2[5] + macParts2[4] + macParts2[3];
                    isBoundToOther = !deviceId2.equals("FFFFFF") && !deviceId2.equals(currentMacTail2);
                }
            }
            if (isBoundToOther) {
                QNLogUtils.b("DeviceReceiver", "mDeviceReceiver一对一广播秤已被连接，不回调当前连接设备");
                return;
            }
            device.mac = scanResult.h();
            // Results matching ScanResultFilter get the fixed model id "0334". Others use the
            // internal model read from the advertisement, and the table entry for that id supplies
            // model and method.
            device.modelId = ScanResultFilter.matches(scanResult) ? "0334" : ScaleBleUtils.c(scanResult);
            device.model = DeviceModelTable.findBean(device.modelId).model;
            // The name comes from scanResult.x and falls back to the scan record's S1 when null.
            // The QN-HS branch below tests this resolved name.
            device.name = scanResult.x.getName();
            if (device.name == null) {
                device.name = scanResult.y.S1;
            }
            device.rssi = scanResult.P1;
            SparseArray<byte[]> info = scanResult.y.P1;
            // S1 is false only when the first manufacturer data entry has at least four bytes and
            // byte 3 equals 1. A missing, empty or short entry gives true.
            device.S1 = info == null || info.size() <= 0 || info.valueAt(0) == null || info.valueAt(0).length <= 3 || info.valueAt(0)[3] != 1;
            device.method = DeviceModelTable.findBean(device.modelId).method;
            // subType keeps the raw advertised type, while deviceType is mapped: 120, 121 and 124
            // become 120; 123 and 101 become 130; 131, 128 and 129 become 140; 127 and the
            // fallback become 100. The name QN-HS becomes 160 unless an earlier type branch
            // matched first.
            int deviceType = ScaleBleUtils.a(scanResult);
            device.subType = deviceType;
            if (deviceType != 120) {
                if (deviceType == 121) {
                    device.deviceType = 120;
                    device.T1 = false;
                    device.V1 = true;
                } else if (deviceType == 123) {
                    device.deviceType = 130;
                    device.T1 = false;
                    device.V1 = false;
                } else if (deviceType == 101) {
                    device.deviceType = 130;
                    device.T1 = false;
                    device.V1 = true;
                } else if (deviceType == 124) {
                    device.deviceType = 120;
                    device.broadcastOnly = true;
                    device.T1 = false;
                    device.V1 = true;
                } else if (deviceType == 131) {
                    device.deviceType = 140;
                    device.T1 = true;
                    device.V1 = true;
                    // A value of 0 from ScaleBleUtils.d is replaced by 8, and any other value is
                    // kept.
                    device.W1 = ScaleBleUtils.d(scanResult) == 0 ? 8 : ScaleBleUtils.d(scanResult);
                    byte versionNum = 0;
                    if (ScaleBleUtils.a(scanResult) == 131 || ScaleBleUtils.a(scanResult) == 132) {
                        byte[] manufactureData = scanResult.y.P1.valueAt(0);
                        QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(manufactureData) + ",已注册数为：" + ((int) manufactureData[3]));
                        // X1 takes byte 3 of the first manufacturer data entry as a signed byte.
                        versionNum = manufactureData[3];
                    }
                    device.X1 = versionNum;
                    boolean isSupportBow = false;
                    if (ScaleBleUtils.a(scanResult) == 131) {
                        byte[] manufactureData2 = scanResult.y.P1.valueAt(0);
                        if (manufactureData2.length > 8) {
                            // Flags are single bits of manufacturer byte 8, read only when the
                            // entry is longer than 8 bytes. For example, byte 8 = 0x18 (00011000)
                            // gives bit 3 = 1 for h2 and bit 4 = 1 for Y1.
                            isSupportBow = ((manufactureData2[8] >> 3) & 1) == 1;
                            QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(manufactureData2) + ",是否支持bow协议：" + isSupportBow);
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持bow协议");
                        }
                    }
                    device.h2 = isSupportBow;
                    boolean isSupporBitElectrodeTrue = false;
                    if (ScaleBleUtils.a(scanResult) == 131 || ScaleBleUtils.a(scanResult) == 132) {
                        byte[] manufactureData3 = scanResult.y.P1.valueAt(0);
                        QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(manufactureData3));
                        if (manufactureData3.length > 8) {
                            isSupporBitElectrodeTrue = ((manufactureData3[8] >> 4) & 1) == 1;
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持八电极");
                        }
                    }
                    device.Y1 = isSupporBitElectrodeTrue;
                    boolean isSupportDeviceInfo = false;
                    if (ScaleBleUtils.a(scanResult) == 131 || ScaleBleUtils.a(scanResult) == 132) {
                        byte[] wspManufacturedata = scanResult.y.P1.valueAt(0);
                        if (wspManufacturedata.length > 18) {
                            // d2 is bit 2 of byte 18 and needs an entry longer than 18 bytes. For
                            // example, 0x04 gives 1.
                            int infoReadBit = (wspManufacturedata[18] >> 2) & 1;
                            QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(wspManufacturedata) + " 是否支持设备信息读取：" + infoReadBit);
                            isSupportDeviceInfo = infoReadBit == 1;
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持设备信息读取");
                        }
                    }
                    device.d2 = isSupportDeviceInfo;
                    byte sn = 0;
                    if (ScaleBleUtils.a(scanResult) == 131 || ScaleBleUtils.a(scanResult) == 132) {
                        byte[] manufactureData4 = scanResult.y.P1.valueAt(0);
                        QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(manufactureData4));
                        if (manufactureData4.length > 18) {
                            sn = manufactureData4[18];
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取wsp秤是否支持读取SN码");
                        }
                    }
                    WspOTAInfo otas = null;
                    boolean isSupportOTA = false;
                    if (ScaleBleUtils.a(scanResult) == 131) {
                        byte[] manufactureData5 = scanResult.y.P1.valueAt(0);
                        QNLogUtils.b("ScaleBleUtils", "isWspSupportOTA wsp广播为：" + ConvertUtils.c(manufactureData5));
                        if (manufactureData5.length > 16) {
                            // OTA counts as supported only when byte 7 is exactly 1. The version
                            // is big-endian from bytes 15 and 16, so 0x01, 0x02 gives 258, and pid
                            // and vid are bytes 5 and 6 read unsigned through & 255.
                            isSupportOTA = (manufactureData5[7] & 255) == 1;
                            if (isSupportOTA) {
                                WspOTAInfo otas2 = new WspOTAInfo();
                                int version = ((manufactureData5[15] & 255) << 8) + (manufactureData5[16] & 255);
                                int pid = manufactureData5[5] & 255;
                                int vid = manufactureData5[6] & 255;
                                otas2.y = version;
                                otas2.x = ScaleBleUtils.c(scanResult);
                                otas2.P1 = pid;
                                otas2.Q1 = vid;
                                otas2.R1 = scanResult.h();
                                otas = otas2;
                            } else {
                                QNLogUtils.b("ScaleBleUtils", "wsp协议双模称 不 支持OTA");
                            }
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取wsp协议双模称是否支持OTA");
                        }
                    }
                    // Z1 is set only when the OTA flag byte was 1. Otherwise it keeps its default.
                    if (otas != null) {
                        device.Z1 = true;
                    }
                    WspOTAInfo otas3 = null;
                    // This second info object is built whether or not OTA is flagged, so a2, b2
                    // and c2 get pid, version and vid whenever the entry is longer than 16 bytes.
                    if (ScaleBleUtils.a(scanResult) == 131 || ScaleBleUtils.a(scanResult) == 132) {
                        otas3 = new WspOTAInfo();
                        byte[] manufactureData6 = scanResult.y.P1.valueAt(0);
                        QNLogUtils.b("ScaleBleUtils", "wsp广播为：" + ConvertUtils.c(manufactureData6));
                        if (manufactureData6.length > 16) {
                            int version2 = ((manufactureData6[15] & 255) << 8) + (manufactureData6[16] & 255);
                            int pid2 = manufactureData6[5] & 255;
                            int vid2 = manufactureData6[6] & 255;
                            otas3.y = version2;
                            otas3.x = ScaleBleUtils.c(scanResult);
                            otas3.P1 = pid2;
                            otas3.Q1 = vid2;
                            otas3.R1 = scanResult.h();
                        } else {
                            QNLogUtils.b("ScaleBleUtils", "wsp秤广播异常，无法获取OTA信息");
                            otas3 = null;
                        }
                    }
                    if (otas3 != null) {
                        device.a2 = otas3.P1;
                        device.b2 = otas3.y;
                        device.c2 = otas3.Q1;
                    }
                } else if (!TextUtils.isEmpty(device.name) && device.name.equals("QN-HS")) {
                    device.deviceType = 160;
                    SparseArray<byte[]> manufacture = scanResult.y.P1;
                    // For a QN-HS device, the model id is the first two manufacturer bytes as four
                    // hex digits, so 0x12, 0x34 gives "1234". It falls back to "0000" when the
                    // entry is missing or has 11 bytes or fewer.
                    device.modelId = (manufacture == null || manufacture.size() <= 0 || manufacture.valueAt(0) == null || manufacture.valueAt(0).length <= 11) ? "0000" : String.format("%02X%02X", Byte.valueOf(manufacture.valueAt(0)[0]), Byte.valueOf(manufacture.valueAt(0)[1]));
                    device.T1 = true;
                    device.V1 = false;
                } else if (deviceType == 127) {
                    device.deviceType = 100;
                    device.T1 = false;
                    device.V1 = true;
                    device.Y1 = true;
                } else if (deviceType == 128 || deviceType == 129) {
                    device.deviceType = 140;
                    device.T1 = false;
                    device.V1 = true;
                } else {
                    device.deviceType = 100;
                    device.T1 = deviceType == 130;
                    device.V1 = true;
                    device.g2 = ScanResultFilter.matches(scanResult);
                }
            } else {
                device.deviceType = 120;
                device.T1 = false;
                device.V1 = false;
            }
            // Finds the index of an already listed device with the same MAC, or leaves -1 if none
            // matches.
            int position = -1;
            int index = 0;
            while (true) {
                if (index >= this.devices.size()) {
                    break;
                } else if (this.devices.get(index).mac.equals(device.mac)) {
                    position = index;
                    break;
                } else {
                    index++;
                }
            }
            // This check comes after decoding, so a null config only discards the work done for
            // this result.
            if (this.config == null) {
                QNLogUtils.b("DeviceReceiver", "mDeviceReceiver--mQNConfig==null");
                return;
            }
            // One-to-one broadcast scales (broadcastOnly) also have deviceType 120, but they skip this
            // branch and are listed like connectable devices.
            if (device.deviceType == 120 && !device.broadcastOnly) {
                // The boolean passed to a(...) is false for type 120 and true for types 121 and
                // 124. Any other type with deviceType 120 skips that call.
                QNBleBroadcastDevice bleBroadcastDevice = new QNBleBroadcastDevice();
                byte[] scanRecord3 = scanResult.y.T1;
                int scaleType = ScaleBleUtils.a(scanResult);
                if (scaleType == 120) {
                    bleBroadcastDevice.a(scanResult, false);
                } else if (scaleType == 121 || scaleType == 124) {
                    bleBroadcastDevice.a(scanResult, true);
                }
                // When decoding returns null, the broadcast device keeps its defaults but the
                // listener is still called.
                BaseBroadcastData data = BaseBroadcastData.a(scanRecord3, scaleType);
                if (data != null) {
                    boolean hasGroupInfo = data.Q1;
                    int bodyCheckState = data.R1;
                    // The decoded state is shifted down by one: 2, 3 and 4 become 1, 2 and 3,
                    // while 1 and any other value become 0.
                    int bodyCheckState2 = 0;
                    if (bodyCheckState != 1) {
                        if (bodyCheckState == 2) {
                            bodyCheckState2 = 1;
                        } else if (bodyCheckState == 3) {
                            bodyCheckState2 = 2;
                        } else if (bodyCheckState == 4) {
                            bodyCheckState2 = 3;
                        }
                    }
                    bleBroadcastDevice.T1 = bodyCheckState2;
                    // The body check state is written into the shared ConfigHolder config; its
                    // other settings, such as the scan timeout, are kept.
                    ConfigHolder.getInstance().config.b = bodyCheckState2;
                    bleBroadcastDevice.U1 = data.x;
                    if (hasGroupInfo) {
                        bleBroadcastDevice.W1 = data.y;
                        bleBroadcastDevice.X1 = data.P1;
                        bleBroadcastDevice.V1 = true;
                    } else {
                        bleBroadcastDevice.V1 = false;
                    }
                }
                // Broadcast devices return here without entering the devices list, so they are
                // reported for every advertisement while scanning.
                this.listener.onBroadcastDeviceDiscover();
                return;
            } else if (device.deviceType == 130) {
                // Subtype 101 kitchen devices skip payload decoding and keep only MAC, model, RSSI
                // and the W1 flag. Type 123 is decoded as a 123 record.
                boolean isKitchen101 = device.subType == 101;
                QNBleKitchenDevice kitchenDevice = new QNBleKitchenDevice();
                kitchenDevice.W1 = isKitchen101;
                byte[] scanRecord4 = scanResult.y.T1;
                kitchenDevice.x = scanResult.h();
                kitchenDevice.P1 = ScaleBleUtils.c(scanResult);
                kitchenDevice.y = DeviceModelTable.findBean(kitchenDevice.P1).model;
                kitchenDevice.Q1 = scanResult.P1;
                if (!isKitchen101) {
                    BaseBroadcastData data2 = BaseBroadcastData.a(scanRecord4, 123);
                    if (data2 != null) {
                        int bodyCheckState3 = data2.R1;
                        int value = 0;
                        // States 1 to 5 map to 10 to 14, and any other value, including a null
                        // decode, leaves R1 at 0.
                        if (bodyCheckState3 == 1) {
                            value = 10;
                        } else if (bodyCheckState3 == 2) {
                            value = 11;
                        } else if (bodyCheckState3 == 3) {
                            value = 12;
                        } else if (bodyCheckState3 == 4) {
                            value = 13;
                        } else if (bodyCheckState3 == 5) {
                            value = 14;
                        }
                        kitchenDevice.R1 = value;
                        kitchenDevice.S1 = data2.x;
                        kitchenDevice.U1 = data2.Y1;
                        kitchenDevice.T1 = data2.W1;
                        kitchenDevice.V1 = data2.Z1;
                    }
                }
                // Like broadcast devices, kitchen devices are not listed, so each advertisement
                // triggers this callback again.
                this.listener.onKitchenDeviceDiscover();
                return;
            }
            // Only MACs not yet listed are added and reported, so onDeviceDiscover fires at most
            // once per device per scan. Later advertisements from the same device are ignored
            // until the list is cleared.
            if (position == -1) {
                if (position > -1) {
                    this.devices.set(position, device);
                } else {
                    this.devices.add(device);
                }
                this.listener.onDeviceDiscover(device);
            }
            // This log line also runs for repeat advertisements that were not reported.
            QNLogUtils.b("DeviceReceiver", "扫描到的设备：" + device.mac + "--" + device.name);
        }
    }

    /**
     * Asks BleScanService to stop the scan under the same id and cancels the timeout. It does not
     * touch scanning or devices; those are reset when the stop broadcast comes back.
     */
    public final void stopScan() {
        BleScanService.c(this.context, "qn-sdk-scan");
        this.handler.removeCallbacks(this.scanTimeoutTask);
    }
}

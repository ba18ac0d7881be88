/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.qnble.scanner;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * One advertisement seen by the scan service, sent in the "action_device_appear" broadcast.
 * The field names are the ones the app's scan receiver reads: x = the device, y = the parsed
 * advertisement record, P1 = the signal strength.
 */
public class ScanResult implements Parcelable {
    public final Device x;
    public final Record y;
    public final int P1;

    public ScanResult(String mac, String name, int rssi, byte[] scanRecord, SparseArray<byte[]> manufacturerData) {
        this.x = new Device(mac, name);
        this.y = new Record(scanRecord == null ? new byte[0] : scanRecord, name, manufacturerData == null ? new SparseArray<byte[]>() : manufacturerData);
        this.P1 = rssi;
    }

    /** Advertised name. */
    public String e() {
        return x.getName() != null ? x.getName() : y.S1;
    }

    /** MAC address. */
    public String h() {
        return x.address;
    }

    public static class Device {
        public final String address;
        private final String name;

        public Device(String address, String name) {
            this.address = address;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** T1 = raw advertisement bytes, S1 = advertised local name, P1 = manufacturer data by company id. */
    public static class Record {
        public final byte[] T1;
        public final String S1;
        public final SparseArray<byte[]> P1;

        public Record(byte[] bytes, String name, SparseArray<byte[]> manufacturerData) {
            this.T1 = bytes;
            this.S1 = name;
            this.P1 = manufacturerData;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(x.address);
        dest.writeString(x.getName());
        dest.writeInt(P1);
        dest.writeByteArray(y.T1);
        dest.writeInt(y.P1.size());
        for (int i = 0; i < y.P1.size(); i++) {
            dest.writeInt(y.P1.keyAt(i));
            dest.writeByteArray(y.P1.valueAt(i));
        }
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            String mac = in.readString();
            String name = in.readString();
            int rssi = in.readInt();
            byte[] bytes = in.createByteArray();
            int count = in.readInt();
            SparseArray<byte[]> data = new SparseArray<>();
            for (int i = 0; i < count; i++) {
                data.put(in.readInt(), in.createByteArray());
            }
            return new ScanResult(mac, name, rssi, bytes, data);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}

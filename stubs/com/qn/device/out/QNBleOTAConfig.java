/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

/** OTA settings carried by the scale configs; nothing is set on it in the app. */
public class QNBleOTAConfig implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QNBleOTAConfig> CREATOR = new Creator<QNBleOTAConfig>() {
        @Override
        public QNBleOTAConfig createFromParcel(Parcel in) {
            return new QNBleOTAConfig();
        }

        @Override
        public QNBleOTAConfig[] newArray(int size) {
            return new QNBleOTAConfig[size];
        }
    };
}

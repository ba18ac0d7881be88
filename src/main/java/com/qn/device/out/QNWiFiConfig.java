/*
 * Holds a Wi‑Fi SSID, password and BSSID as strings and moves them through an Android Parcel. The
 * Parcel constructor reads them in the same order that writeToParcel writes them (ssid, password,
 * bssid), so changing one side means changing the other.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

public class QNWiFiConfig implements Parcelable {

    public QNWiFiConfig() {}

    public QNWiFiConfig(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        bssid = in.readString();
    }

    public static final Creator<QNWiFiConfig> CREATOR = new Creator<QNWiFiConfig>() {
        @Override
        public QNWiFiConfig createFromParcel(Parcel in) {
            return new QNWiFiConfig(in);
        }

        @Override
        public QNWiFiConfig[] newArray(int size) {
            return new QNWiFiConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeString(bssid);
    }

    public String ssid;
    public String password;
    public String bssid;

}

/*
 * Carries a Wi‑Fi scale configuration across Android components as a Parcelable: network settings,
 * users to delete, the current user, OTA settings, data and OTA addresses, an encryption string, a
 * location as longitude and latitude strings, and display and feature flags. The Parcel
 * constructor and writeToParcel follow one shared field order, and CREATOR relies on that
 * constructor, so both must change together. Unlike the user scale config, it keeps no list of
 * users and no area type, and it sends bleOtaConfig right after curUser.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QNWspConfig implements Parcelable {

    public QNWspConfig() {}
    public boolean isChange;
    public boolean isCloseHeartRate;
    public boolean isDelayScreenOff;
    public boolean isHideWeight;
    public boolean isReadSN;
    public boolean isRegist;
    public boolean isVisitor;
    /**
     * Read order must mirror writeToParcel: wifiConfig, deleteUsers, curUser and bleOtaConfig,
     * then the flags and strings interleaved as written there; one mismatched step misreads every
     * later field.
     */
    public QNWspConfig(Parcel in) {
        this.wifiConfig = in.readParcelable(QNWiFiConfig.class.getClassLoader());
        // readList fills the list passed to it, so a new empty list is supplied here first.
        this.deleteUsers = new ArrayList();
        in.readList(this.deleteUsers, Integer.class.getClassLoader());
        this.curUser = in.readParcelable(QNUser.class.getClassLoader());
        this.bleOtaConfig = in.readParcelable(QNBleOTAConfig.class.getClassLoader());
        this.isRegist = in.readByte() != 0;
        this.isChange = in.readByte() != 0;
        this.dataUrl = in.readString();
        this.otaUrl = in.readString();
        this.encryption = in.readString();
        this.isVisitor = in.readByte() != 0;
        // Coordinates travel as strings; writeString accepts null, so unset values come back as
        // null.
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.isReadSN = in.readByte() != 0;
        this.isDelayScreenOff = in.readByte() != 0;
        this.isHideWeight = in.readByte() != 0;
        this.isCloseHeartRate = in.readByte() != 0;
    }
    public String otaUrl = "https://ota.vendor.example";
    public String encryption = "YOUR_ENCRYPTION_KEY";
    /**
     * Starts empty so callers can add entries without creating the list; it is replaced when the
     * object is read from a Parcel.
     */
    public ArrayList deleteUsers = new ArrayList<>();
    public QNWiFiConfig wifiConfig;
    public QNUser curUser;
    public QNBleOTAConfig bleOtaConfig;
    public String dataUrl;
    public String longitude;
    public String latitude;
    public static final Creator<QNWspConfig> CREATOR = new Creator<QNWspConfig>() {
        @Override
        public QNWspConfig createFromParcel(Parcel in) {
            return new QNWspConfig(in);
        }
        @Override
        public QNWspConfig[] newArray(int size) {
            return new QNWspConfig[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wifiConfig, flags);
        dest.writeList(this.deleteUsers);
        dest.writeParcelable(this.curUser, flags);
        dest.writeParcelable(this.bleOtaConfig, flags);
        // Flags are written as 1 or 0 bytes and read back as true for any non-zero byte.
        dest.writeByte(this.isRegist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
        dest.writeString(this.dataUrl);
        dest.writeString(this.otaUrl);
        dest.writeString(this.encryption);
        dest.writeByte(this.isVisitor ? (byte) 1 : (byte) 0);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeByte(this.isReadSN ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelayScreenOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHideWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCloseHeartRate ? (byte) 1 : (byte) 0);
    }
    /**
     * Includes every field except bleOtaConfig.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QNWspConfig{");
        sb.append("wifiConfig=").append(this.wifiConfig);
        sb.append(", deleteUsers=").append(this.deleteUsers);
        sb.append(", curUser=").append(this.curUser);
        sb.append(", isRegist=").append(this.isRegist);
        sb.append(", isChange=").append(this.isChange);
        sb.append(", dataUrl='").append(this.dataUrl).append('\'');
        sb.append(", otaUrl='").append(this.otaUrl).append('\'');
        sb.append(", encryption='").append(this.encryption).append('\'');
        sb.append(", isVisitor=").append(this.isVisitor);
        sb.append(", longitude='").append(this.longitude).append('\'');
        sb.append(", latitude='").append(this.latitude).append('\'');
        sb.append(", isReadSN=").append(this.isReadSN);
        sb.append(", isDelayScreenOff=").append(this.isDelayScreenOff);
        sb.append(", isHideWeight=").append(this.isHideWeight);
        sb.append(", isCloseHeartRate=").append(this.isCloseHeartRate);
        sb.append('}');
        return sb.toString();
    }
}

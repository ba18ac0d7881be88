/*
 * Carries a scale user configuration (Wi‑Fi settings, users to delete, the user list, the current
 * user, OTA settings, feature flags and an area type) between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR
 * rebuilds instances through that constructor, so the reads and the writes must be changed
 * together. Booleans travel as single bytes, and nested objects travel through their own
 * Parcelable implementations.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QNUserScaleConfig implements Parcelable {
    public QNUserScaleConfig() { }
    public boolean isChange;
    public boolean isCloseMeasureFat;
    public boolean isDelayScreenOff;
    public boolean isLongTimeValid;
    public boolean isReadSN;
    public boolean isRegist;
    public boolean isVisitor;
    /**
     * Reads fields in exactly the order writeToParcel writes them; a field moved or added on one
     * side only shifts every later read and corrupts the rest of the object.
     */
    public QNUserScaleConfig(Parcel in) {
        this.wifiConfig = in.readParcelable(QNWiFiConfig.class.getClassLoader());
        // readList appends into the list it is given, so a fresh list is made first rather than
        // relying on the field initializer.
        this.deleteUsers = new ArrayList();
        in.readList(this.deleteUsers, Integer.class.getClassLoader());
        // Elements are rebuilt through QNUser.CREATOR; a null list written by writeTypedList comes
        // back as null.
        this.users = in.createTypedArrayList(QNUser.CREATOR);
        this.curUser = in.readParcelable(QNUser.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 bytes that writeToParcel writes.
        this.isRegist = in.readByte() != 0;
        this.isChange = in.readByte() != 0;
        this.otaUrl = in.readString();
        this.encryption = in.readString();
        this.isVisitor = in.readByte() != 0;
        this.isReadSN = in.readByte() != 0;
        this.isDelayScreenOff = in.readByte() != 0;
        this.bleOtaConfig = in.readParcelable(QNBleOTAConfig.class.getClassLoader());
        this.isCloseMeasureFat = in.readByte() != 0;
        this.isLongTimeValid = in.readByte() != 0;
        this.qnAreaType = in.readInt();
    }
    public String otaUrl = "https://ota.vendor.example";
    public String encryption = "";
    public static final Creator<QNUserScaleConfig> CREATOR = new Creator<QNUserScaleConfig>() {
        @Override
        public QNUserScaleConfig createFromParcel(Parcel in) {
            return new QNUserScaleConfig(in);
        }
        @Override
        public QNUserScaleConfig[] newArray(int size) {
            return new QNUserScaleConfig[size];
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
        // users must hold Parcelable QNUser items, since writeTypedList writes each element with
        // its own writeToParcel.
        dest.writeTypedList(this.users);
        dest.writeParcelable(this.curUser, flags);
        dest.writeByte(this.isRegist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
        dest.writeString(this.otaUrl);
        dest.writeString(this.encryption);
        dest.writeByte(this.isVisitor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReadSN ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelayScreenOff ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bleOtaConfig, flags);
        dest.writeByte(this.isCloseMeasureFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLongTimeValid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.qnAreaType);
    }
    /**
     * Left null by the no-argument constructor, unlike deleteUsers, which starts as an empty list.
     */
    public ArrayList users;
    public ArrayList deleteUsers = new ArrayList<>();
    public QNWiFiConfig wifiConfig;
    public QNUser curUser;
    public QNBleOTAConfig bleOtaConfig;
    public int qnAreaType;
    /**
     * Lists every field except users and bleOtaConfig.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QNUserScaleConfig{");
        sb.append("wifiConfig=").append(this.wifiConfig);
        sb.append(", deleteUsers=").append(this.deleteUsers);
        sb.append(", curUser=").append(this.curUser);
        sb.append(", isRegist=").append(this.isRegist);
        sb.append(", isChange=").append(this.isChange);
        sb.append(", otaUrl='").append(this.otaUrl).append('\'');
        sb.append(", encryption='").append(this.encryption).append('\'');
        sb.append(", isVisitor=").append(this.isVisitor);
        sb.append(", isReadSN=").append(this.isReadSN);
        sb.append(", isDelayScreenOff=").append(this.isDelayScreenOff);
        sb.append(", isCloseMeasureFat=").append(this.isCloseMeasureFat);
        sb.append(", isLongTimeValid=").append(this.isLongTimeValid);
        sb.append(", qnAreaType=").append(this.qnAreaType);
        sb.append('}');
        return sb.toString();
    }
}

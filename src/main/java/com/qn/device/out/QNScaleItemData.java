/*
 * Holds one reported measurement item, namely a numeric id, its value, an indicator flag and a
 * display name, as built by QNScaleData.applyMeasurement, and carries those four fields through a
 * Parcel.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 测量数据
 */
public class QNScaleItemData implements Parcelable {
    public int itemId;
    public double value;
    public int indicatorFlag;
    public String name;

    public QNScaleItemData() {

    }


    public static final Parcelable.Creator<QNScaleItemData> CREATOR = new Parcelable.Creator<QNScaleItemData>() {
        public QNScaleItemData createFromParcel(Parcel source) {
            return new QNScaleItemData(source);
        }

        public QNScaleItemData[] newArray(int size) {
            return new QNScaleItemData[size];
        }
    };

    /**
     * Reads itemId, value, indicatorFlag and name in the same order writeToParcel writes them, so
     * the two must change together.
     */
    public QNScaleItemData(Parcel in) {
        this.itemId = in.readInt();
        this.value = in.readDouble();
        this.indicatorFlag = in.readInt();
        this.name = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeDouble(this.value);
        dest.writeInt(this.indicatorFlag);
        dest.writeString(this.name);
    }
}

/*
 * Pairs a serial string with one QNScaleData so that both can be passed through a Parcel together.
 * The nested scale data uses its own Parcelable format, so its itemList and device are not
 * carried.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 测量数据
 */
public class QNShareData implements Parcelable {

    public String sn;
    public QNScaleData scaleData;

    public QNShareData() {

    }

    @Override
    public final String toString() {
        // scaleData prints through Object's default toString, since QNScaleData defines none; a
        // null sn or scaleData prints as null.
        return "QNShareData{" +
                "sn='" + sn + '\'' +
                ", qnScaleData=" + scaleData +
                '}';
    }

    public static final Parcelable.Creator<QNShareData> CREATOR = new Parcelable.Creator<QNShareData>() {
        public QNShareData createFromParcel(Parcel source) {
            return new QNShareData(source);
        }

        public QNShareData[] newArray(int size) {
            return new QNShareData[size];
        }
    };

    public QNShareData(Parcel in) {
        this.sn = in.readString();
        this.scaleData = in.readParcelable(QNScaleData.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sn);
        dest.writeParcelable(this.scaleData, flags);
    }
}

/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One measurement sent by the scale managers in the "EXTRA_MEASURED_DATA" / "EXTRA_STORE_DATAS" extras. */
public class ScaleMeasuredBean implements Parcelable {
    public int dataType;
    public BleScaleData scaleData;
    public BleUser user;

    public ScaleMeasuredBean() {
    }

    public ScaleMeasuredBean(int dataType, BleScaleData scaleData, BleUser user) {
        this.dataType = dataType;
        this.scaleData = scaleData;
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the data type crosses a Parcel; the broadcasts are local, so the objects are passed as they are. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            ScaleMeasuredBean bean = new ScaleMeasuredBean();
            bean.dataType = in.readInt();
            return bean;
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}

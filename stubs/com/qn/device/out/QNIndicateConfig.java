/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

/** What a user scale shows on its display. */
public class QNIndicateConfig implements Parcelable {
    public boolean showUserName;
    public boolean showBmi;
    public boolean showBone;
    public boolean showFat;
    public boolean showMuscle;
    public boolean showWater;
    public boolean showHeartRate;
    public boolean showWeather;
    public boolean weightExtend;
    public boolean showVoice;

    public QNIndicateConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{showUserName, showBmi, showBone, showFat, showMuscle, showWater, showHeartRate, showWeather, weightExtend, showVoice});
    }

    public static final Creator<QNIndicateConfig> CREATOR = new Creator<QNIndicateConfig>() {
        @Override
        public QNIndicateConfig createFromParcel(Parcel in) {
            boolean[] v = in.createBooleanArray();
            QNIndicateConfig c = new QNIndicateConfig();
            c.showUserName = v[0]; c.showBmi = v[1]; c.showBone = v[2]; c.showFat = v[3]; c.showMuscle = v[4];
            c.showWater = v[5]; c.showHeartRate = v[6]; c.showWeather = v[7]; c.weightExtend = v[8]; c.showVoice = v[9];
            return c;
        }

        @Override
        public QNIndicateConfig[] newArray(int size) {
            return new QNIndicateConfig[size];
        }
    };
}

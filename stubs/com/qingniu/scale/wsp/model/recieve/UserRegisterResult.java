/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of a user operation on a user-managed scale. */
public class UserRegisterResult implements Parcelable {
    public boolean success;
    public int index;

    public UserRegisterResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(index);
    }

    public static final Creator<UserRegisterResult> CREATOR = new Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel in) {
            UserRegisterResult result = new UserRegisterResult();
            result.success = in.readInt() != 0;
            result.index = in.readInt();
            return result;
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
        }
    };
}

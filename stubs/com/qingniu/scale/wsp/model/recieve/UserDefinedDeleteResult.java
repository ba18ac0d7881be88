/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of a user operation on a user-managed scale. */
public class UserDefinedDeleteResult implements Parcelable {
    public boolean success;

    public UserDefinedDeleteResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
    }

    public static final Creator<UserDefinedDeleteResult> CREATOR = new Creator<UserDefinedDeleteResult>() {
        @Override
        public UserDefinedDeleteResult createFromParcel(Parcel in) {
            UserDefinedDeleteResult result = new UserDefinedDeleteResult();
            result.success = in.readInt() != 0;
            return result;
        }

        @Override
        public UserDefinedDeleteResult[] newArray(int size) {
            return new UserDefinedDeleteResult[size];
        }
    };
}

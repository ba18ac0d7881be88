/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of a user operation on a user-managed scale. */
public class UserDeleteResult implements Parcelable {
    public int deleteResult;

    public UserDeleteResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deleteResult);
    }

    public static final Creator<UserDeleteResult> CREATOR = new Creator<UserDeleteResult>() {
        @Override
        public UserDeleteResult createFromParcel(Parcel in) {
            UserDeleteResult result = new UserDeleteResult();
            result.deleteResult = in.readInt();
            return result;
        }

        @Override
        public UserDeleteResult[] newArray(int size) {
            return new UserDeleteResult[size];
        }
    };
}

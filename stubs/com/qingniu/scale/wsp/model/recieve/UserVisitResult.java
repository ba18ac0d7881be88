/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of a user operation on a user-managed scale. */
public class UserVisitResult implements Parcelable {
    public int bindUser;

    public UserVisitResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindUser);
    }

    public static final Creator<UserVisitResult> CREATOR = new Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel in) {
            UserVisitResult result = new UserVisitResult();
            result.bindUser = in.readInt();
            return result;
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };
}

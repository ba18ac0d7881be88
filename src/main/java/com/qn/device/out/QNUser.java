/*
 * Describes the person being measured. configure fills the profile in one call after clamping
 * height and birthday, and copy gives QNScaleData a separate instance on which to set selfhood.
 * The copy shares the birthday Date and indicateConfig objects with the original. The Parcelable
 * part stores shape and goal by enum ordinal, with -1 for null.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;

import java.util.Date;

import sdk.internal.core.util.DateHelper;

public class QNUser implements Parcelable, Cloneable {
    public String userId;
    public int height;
    public String gender;
    public Date birthDay;
    public int athleteType;
    public UserShape shape = UserShape.SHAPE_NONE;
    public UserGoal goal = UserGoal.GOAL_NONE;

    public double clothesWeight;

    public int index;
    public int secret;

    /**
     * measureFat and indicateDis are not set by configure and keep their previous values across
     * calls.
     */
    public boolean measureFat;
    public boolean indicateDis;

    /**
     * Not set by configure; QNScaleData.applyMeasurement writes the reading's method value here on
     * its copy.
     */
    public int selfhood;

    public QNIndicateConfig indicateConfig;

    public QNUser() {
    }

    @Override
    public final String toString() {
        return "QNUser{" +
                "userId='" + userId + '\'' +
                ", height=" + height +
                ", gender='" + gender + '\'' +
                ", birthDay=" + birthDay +
                ", athleteType=" + athleteType +
                ", userShape=" + shape +
                ", userGoal=" + goal +
                ", clothesWeight=" + clothesWeight +
                ", index=" + index +
                ", secret=" + secret +
                ", indicateConfig=" + indicateConfig +
                ", measureFat=" + measureFat +
                ", indicateDis=" + indicateDis +
                ", selfhood=" + selfhood +
                '}';
    }

    /**
     * Returns the clone, or this very instance when cloning fails, so callers cannot count on
     * getting a distinct object.
     */
    public final QNUser copy() {
        QNUser copy = null;
        try {
            copy = (QNUser) this.clone();
        } catch (Exception e) {
        }

        return copy == null ? this : copy;
    }

    /**
     * Height is clamped to 40..240 and the birthday to an age of 3..80.
     */
    public final QNUser configure(String userId,
                            int height,
                            String gender,
                            Date birthDay,
                            int athleteType,
                            UserShape shape,
                            UserGoal goal,
                            double clothesWeight,
                            int index,
                            int secret,
                            QNIndicateConfig indicateConfig) {
        // Example: a height of 250 becomes 240 and 30 becomes 40, while values inside the range
        // pass unchanged.
        if (height < 40) {
            height = 40;
        } else if (height > 240) {
            height = 240;
        }

        // When the age from DateHelper.ageOf falls outside the range, the given Date is discarded
        // and replaced by DateHelper.dateOfAge for the nearer bound; for example, an age of 1
        // gives dateOfAge(3).
        int age = DateHelper.ageOf(birthDay);
        if (age < 3) {
            birthDay = DateHelper.dateOfAge(3);
        } else if (age > 80) {
            birthDay = DateHelper.dateOfAge(80);
        }
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthDay = birthDay;
        this.athleteType = athleteType;
        this.shape = shape;
        this.goal = goal;
        this.clothesWeight = clothesWeight;
        this.index = index;
        this.secret = secret;
        this.indicateConfig = indicateConfig;
        return this;
    }

    /**
     * Shallow copy; falls back to this instance if cloning fails.
     */
    @Override
    public final Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (Exception e) {
        }

        return copy == null ? this : copy;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.height);
        dest.writeString(this.gender);
        // A null birthDay is written as -1. Shape and goal go as ordinals with -1 for null, so the
        // enum order must match between writer and reader.
        dest.writeLong(this.birthDay != null ? this.birthDay.getTime() : -1);
        dest.writeInt(this.athleteType);
        dest.writeInt(this.shape == null ? -1 : this.shape.ordinal());
        dest.writeInt(this.goal == null ? -1 : this.goal.ordinal());
        dest.writeDouble(this.clothesWeight);
        dest.writeInt(this.index);
        dest.writeInt(this.secret);
        dest.writeByte(this.measureFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.indicateDis ? (byte) 1 : (byte) 0);
        // indicateConfig is nested as its own Parcelable and selfhood is written last; the Parcel
        // constructor must read in this same order.
        dest.writeParcelable(this.indicateConfig, flags);
        dest.writeInt(this.selfhood);
    }

    public static final Parcelable.Creator<QNUser> CREATOR = new Parcelable.Creator<QNUser>() {
        public QNUser createFromParcel(Parcel source) {
            return new QNUser(source);
        }

        public QNUser[] newArray(int size) {
            return new QNUser[size];
        }
    };

    public QNUser(Parcel in) {
        this.userId = in.readString();
        this.height = in.readInt();
        this.gender = in.readString();
        long tmpBirthday = in.readLong();
        this.birthDay = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.athleteType = in.readInt();
        int tmpShape = in.readInt();
        // A null shape or goal comes back as null rather than SHAPE_NONE or GOAL_NONE, and an
        // ordinal outside values() throws ArrayIndexOutOfBoundsException.
        this.shape = tmpShape == -1 ? null : UserShape.values()[tmpShape];
        int tmpGoal = in.readInt();
        this.goal = tmpGoal == -1 ? null : UserGoal.values()[tmpGoal];
        this.clothesWeight = in.readDouble();
        this.index = in.readInt();
        this.secret = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        this.measureFat = in.readByte() != 0;
        this.indicateDis = in.readByte() != 0;
        this.indicateConfig = in.readParcelable(QNIndicateConfig.class.getClassLoader());
        this.selfhood = in.readInt();
    }
}

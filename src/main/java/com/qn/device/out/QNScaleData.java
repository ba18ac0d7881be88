/*
 * Turns one scale reading into a public result. applyMeasurement copies the user and key figures
 * from a BleScaleData and rebuilds itemList from fixed items, plus those that the device model
 * entry or the eight-electrode flag turns on. It then packs raw resistances and measurement
 * metadata into a JSON object and passes it through NewUtils.encrypt into encryptedData. The
 * previous encryptedData is read during that step, so a repeated call can carry its
 * origin_resistances forward. The Parcelable part moves only the scalar fields, user and
 * encryptedData; itemList and device do not go through the parcel.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvavio.ble.utils.NewUtils;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.model.BleScaleData;
import com.qn.device.bean.FileData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import qnsdk.core.impl.util.DeviceModelTable;
import sdk.internal.core.util.ScaleItemFactory;

public class QNScaleData implements Parcelable {
    /**
     * Assigned only at the end of applyMeasurement's try block and read inside its eight-electrode
     * branch, so until the new JSON is built without error it still holds the previous call's
     * output.
     */
    public String encryptedData;
    /**
     * Rebuilt from empty on each applyMeasurement call; weight and BMI are always its first two
     * entries, followed by the model- and eight-electrode-dependent items in a fixed order.
     */
    public ArrayList<QNScaleItemData> itemList = new ArrayList<>();
    public QNBleDevice device;
    public QNUser user;
    public Date measureTime;

    /**
     * Not set by applyMeasurement; it is only carried through the parcel.
     */
    public int extraFlag;

    /**
     * Both are parsed from the two-part string returned by encryptResistance and keep their
     * earlier values (0 on a fresh object) when that string does not split into exactly two parts.
     */
    public int resistance50;
    public int resistance500;

    public double height;
    public int heightMode;
    public double weight;

    public QNScaleData() {
    }

    /**
     * Precondition: user must not be null, since it is copied at once, while device may be null.
     * Returns this so the call can be chained, also when JSON building fails part way.
     */
    public final QNScaleData applyMeasurement(QNBleDevice device, BleScaleData scaleData, QNUser user) {
        // A copy is taken so that setting selfhood below does not change the caller's user; if
        // cloning fails, copy hands back the same instance and the caller's user is changed after
        // all.
        this.user = user.copy();
        this.user.selfhood = scaleData.getMethod();
        this.measureTime = scaleData.getMeasureTime();
        this.device = device;
        this.height = scaleData.getHeight();
        this.heightMode = scaleData.getHeightMode();
        this.weight = scaleData.getWeight();
        // Example: a result of "512,480" sets resistance50 = 512 and resistance500 = 480, while a
        // result with one or three parts leaves both fields untouched. These Integer.valueOf calls
        // sit outside the try, so a non-numeric part throws NumberFormatException to the caller.
        String resistances = scaleData.encryptResistance(scaleData.getWeight(), scaleData.getResistance50(), scaleData.getResistance500());
        String[] resistanceList = resistances.split(",");
        if (resistanceList.length == 2) {
            resistance50 = Integer.valueOf(resistanceList[0]);
            resistance500 = Integer.valueOf(resistanceList[1]);
        }
        // Clearing first keeps repeated calls on the same object from piling up duplicate items.
        itemList.clear();
        // Weight (id 1) and BMI (id 2) are added for every model, before the model entry is
        // consulted.
        QNScaleItemData weightItemData = new QNScaleItemData();
        weightItemData.name = "weight";
        weightItemData.itemId = 1;
        weightItemData.value = scaleData.getWeight();
        weightItemData.indicatorFlag = 0;
        itemList.add(weightItemData);

        QNScaleItemData bmiItemData = new QNScaleItemData();
        bmiItemData.name = "BMI";
        bmiItemData.itemId = 2;
        bmiItemData.value = scaleData.getBmi();
        bmiItemData.indicatorFlag = 0;
        itemList.add(bmiItemData);
        // Without a device the default model entry decides which items are produced. Note that
        // model_id and category are then left out of the JSON.
        FileData.ModelsBean modelsBean = device == null ? DeviceModelTable.defaultBean() : DeviceModelTable.findBean(device.modelId);
        //判断是否包括脂肪测量
        if (modelsBean.testBit(3)) {
            // Bits 3 to 15 each gate the item with the same itemId. For example, a model entry
            // with only bits 3 and 6 set adds body fat rate (3) and body water rate (6) after
            // weight and BMI, and nothing else from this run.
            QNScaleItemData VfatRItemData = new QNScaleItemData();
            VfatRItemData.name = "body fat rate";
            VfatRItemData.itemId = 3;
            VfatRItemData.value = (scaleData.getBodyfat());
            VfatRItemData.indicatorFlag = 0;
            itemList.add(VfatRItemData);
        }

        if (modelsBean.testBit(4)) {
            QNScaleItemData SFatRItemData = new QNScaleItemData();
            SFatRItemData.name = "subcutaneous fat";
            SFatRItemData.itemId = 4;
            SFatRItemData.value = (scaleData.getSubfat());
            SFatRItemData.indicatorFlag = 0;
            itemList.add(SFatRItemData);
        }

        if (modelsBean.testBit(5)) {
            QNScaleItemData VisfatItemData = new QNScaleItemData();
            VisfatItemData.name = "visceral fat";
            VisfatItemData.itemId = 5;
            VisfatItemData.value = scaleData.getVisfat();
            // indicatorFlag is 1 for visceral fat, BMR, body type, metabolic age and heart rate,
            // and 0 for every other item built directly in this method.
            VisfatItemData.indicatorFlag = 1;
            itemList.add(VisfatItemData);
        }

        if (modelsBean.testBit(6)) {
            QNScaleItemData waterItemData = new QNScaleItemData();
            waterItemData.name = "body water rate";
            waterItemData.itemId = 6;
            waterItemData.value = scaleData.getWater();
            waterItemData.indicatorFlag = 0;
            itemList.add(waterItemData);
        }

        if (modelsBean.testBit(7)) {
            QNScaleItemData muscleRateItemData = new QNScaleItemData();
            muscleRateItemData.name = "muscle rate";
            muscleRateItemData.itemId = 7;
            muscleRateItemData.value = scaleData.getMuscle();
            muscleRateItemData.indicatorFlag = 0;
            itemList.add(muscleRateItemData);
        }

        if (modelsBean.testBit(8)) {
            QNScaleItemData BoneRateItemData = new QNScaleItemData();
            BoneRateItemData.name = "bone mass";
            BoneRateItemData.itemId = 8;
            BoneRateItemData.value = scaleData.getBone();
            BoneRateItemData.indicatorFlag = 0;
            itemList.add(BoneRateItemData);
        }

        if (modelsBean.testBit(9)) {
            QNScaleItemData bmrItemData = new QNScaleItemData();
            bmrItemData.name = "BMR";
            bmrItemData.itemId = 9;
            bmrItemData.value = (scaleData.getBmr());
            bmrItemData.indicatorFlag = 1;
            itemList.add(bmrItemData);
        }

        if (modelsBean.testBit(10)) {
            QNScaleItemData shapeItemData = new QNScaleItemData();
            shapeItemData.name = "body type";
            shapeItemData.itemId = 10;
            shapeItemData.value = (scaleData.getBodyShape());
            shapeItemData.indicatorFlag = 1;
            itemList.add(shapeItemData);
        }

        if (modelsBean.testBit(11)) {
            QNScaleItemData ProteinItenData = new QNScaleItemData();
            ProteinItenData.name = "protein";
            ProteinItenData.itemId = 11;
            ProteinItenData.value = (scaleData.getProtein());
            ProteinItenData.indicatorFlag = 0;
            itemList.add(ProteinItenData);
        }

        if (modelsBean.testBit(12)) {
            QNScaleItemData LBMItemData = new QNScaleItemData();
            LBMItemData.name = "lean body weight";
            LBMItemData.itemId = 12;
            LBMItemData.value = (scaleData.getLbm());
            LBMItemData.indicatorFlag = 0;
            itemList.add(LBMItemData);
        }

        if (modelsBean.testBit(13)) {
            QNScaleItemData MuscleMassItemData = new QNScaleItemData();
            MuscleMassItemData.name = "muscle mass";
            MuscleMassItemData.itemId = 13;
            MuscleMassItemData.value = (scaleData.getMuscleMass());
            MuscleMassItemData.indicatorFlag = 0;
            itemList.add(MuscleMassItemData);
        }

        if (modelsBean.testBit(14)) {
            QNScaleItemData BodyAgeItemData = new QNScaleItemData();
            BodyAgeItemData.name = "metabolic age";
            BodyAgeItemData.itemId = 14;
            BodyAgeItemData.value = (scaleData.getBodyAge());
            BodyAgeItemData.indicatorFlag = 1;
            itemList.add(BodyAgeItemData);
        }

        if (modelsBean.testBit(15)) {
            QNScaleItemData ScoreItemData = new QNScaleItemData();
            ScoreItemData.name = "health score";
            ScoreItemData.itemId = 15;
            ScoreItemData.value = (scaleData.getScore());
            ScoreItemData.indicatorFlag = 0;
            itemList.add(ScoreItemData);
        }
        // Added when the reading has a non-negative heart rate or when bit 16 is set, with a
        // negative reading reported as 0.0. Example: 72 on a model without bit 16 gives an item of
        // 72, -1 with bit 16 gives 0.0, and -1 without bit 16 adds nothing.
        if (scaleData.getHeartRate() >= 0 || modelsBean.testBit(16)) {
            QNScaleItemData heartRateItemData = new QNScaleItemData();
            heartRateItemData.name = "heart rate";
            heartRateItemData.itemId = 16;
            heartRateItemData.value = (scaleData.getHeartRate() >= 0 ? scaleData.getHeartRate() : 0.0);
            heartRateItemData.indicatorFlag = 1;
            itemList.add(heartRateItemData);
        }

        if (modelsBean.testBit(17)) {
            QNScaleItemData HeartIndexData = new QNScaleItemData();
            HeartIndexData.name = "heart index";
            HeartIndexData.itemId = 17;
            HeartIndexData.value = (scaleData.getHeartIndex());
            HeartIndexData.indicatorFlag = 0;
            itemList.add(HeartIndexData);
        }


        // Bit 19 gates two factory-built items, ids 33 and 34, added in that order.
        if (modelsBean.testBit(19)) {
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 33, false));
        }

        if (modelsBean.testBit(19)) {
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 34, false));
        }

        // Id 32 comes from the factory when the reading is eight-electrode data or bit 18 is set,
        // so it can appear without bit 18.
        if (scaleData.isEightData() || modelsBean.testBit(18)) {
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 32, false));
        }

        // Eight-electrode readings add ten per-segment items: ids 101 to 105 for muscle and 106 to
        // 110 for fat. Factory-built ids 111 to 117 follow, and none of these depend on the model
        // entry.
        if (scaleData.isEightData()) {
            QNScaleItemData mLFMItemData = new QNScaleItemData();
            mLFMItemData.name = "right upper limb muscle weight";
            mLFMItemData.itemId = 101;
            mLFMItemData.value = (scaleData.getMuscleRH());
            mLFMItemData.indicatorFlag = 0;
            itemList.add(mLFMItemData);

            QNScaleItemData mLHMItemData = new QNScaleItemData();
            mLHMItemData.name = "left upper limb muscle weight";
            mLHMItemData.itemId = 102;
            mLHMItemData.value = (scaleData.getMuscleLH());
            mLHMItemData.indicatorFlag = 0;
            itemList.add(mLHMItemData);

            QNScaleItemData mTAMItemData = new QNScaleItemData();
            mTAMItemData.name = "trunk muscle weight";
            mTAMItemData.itemId = 103;
            mTAMItemData.value = (scaleData.getMuscleT());
            mTAMItemData.indicatorFlag = 0;
            itemList.add(mTAMItemData);

            QNScaleItemData mLFMItemData2 = new QNScaleItemData();
            mLFMItemData2.name = "lower right muscle weight";
            mLFMItemData2.itemId = 104;
            mLFMItemData2.value = (scaleData.getMuscleRF());
            mLFMItemData2.indicatorFlag = 0;
            itemList.add(mLFMItemData2);

            QNScaleItemData mLLMItemData = new QNScaleItemData();
            mLLMItemData.name = "lower left muscle weight";
            mLLMItemData.itemId = 105;
            mLLMItemData.value = (scaleData.getMuscleLF());
            mLLMItemData.indicatorFlag = 0;
            itemList.add(mLLMItemData);

            QNScaleItemData mLHFItemData = new QNScaleItemData();
            mLHFItemData.name = "right upper limb fat";
            mLHFItemData.itemId = 106;
            mLHFItemData.value = (scaleData.getFatRH());
            mLHFItemData.indicatorFlag = 0;
            itemList.add(mLHFItemData);

            QNScaleItemData mTAFItemData = new QNScaleItemData();
            mTAFItemData.name = "left upper limb fat";
            mTAFItemData.itemId = 107;
            mTAFItemData.value = (scaleData.getFatLH());
            mTAFItemData.indicatorFlag = 0;
            itemList.add(mTAFItemData);

            QNScaleItemData mLFFItemData = new QNScaleItemData();
            mLFFItemData.name = "trunk fat";
            mLFFItemData.itemId = 108;
            mLFFItemData.value = (scaleData.getFatT());
            mLFFItemData.indicatorFlag = 0;
            itemList.add(mLFFItemData);

            QNScaleItemData mLLFItemData = new QNScaleItemData();
            mLLFItemData.name = "right leg fat";
            mLLFItemData.itemId = 109;
            mLLFItemData.value = (scaleData.getFatRF());
            mLLFItemData.indicatorFlag = 0;
            itemList.add(mLLFItemData);

            QNScaleItemData mLLHFItemData = new QNScaleItemData();
            mLLHFItemData.name = "left leg fat";
            mLLHFItemData.itemId = 110;
            mLLHFItemData.value = (scaleData.getFatLF());
            mLLHFItemData.indicatorFlag = 0;
            itemList.add(mLLHFItemData);

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 111, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 112, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 113, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 114, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 115, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 116, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 117, false));
        }

        // These eleven factory items are added for eight-electrode readings or when the model
        // entry's addedIndexFlag equals 1. The fourth argument is the eight-electrode flag for ids
        // 22, 27, 28, 29 and 30 and false for the rest, and the ids go in in the order shown, not
        // numerically.
        if (scaleData.isEightData() || 1 == modelsBean.addedIndexFlag) {
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 22, scaleData.isEightData()));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 26, false));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 27, scaleData.isEightData()));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 31, false));

            itemList.add(ScaleItemFactory.create(this.user, scaleData, 21, false));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 25, false));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 24, false));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 23, false));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 28, scaleData.isEightData()));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 29, scaleData.isEightData()));
            itemList.add(ScaleItemFactory.create(this.user, scaleData, 30, scaleData.isEightData()));
        }

        // A JSONException anywhere in this try, including one from parsing the previous payload,
        // skips the encryption step. encryptedData then keeps its earlier value, while itemList
        // and the fields set above stay updated.
        JSONObject data = new JSONObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isEightData = scaleData.isEightData();
        try {
            // The _adjust keys carry getResistance50/500 and the plain keys carry
            // getTrueResistance50/500; the last_*_adjust keys are always written as 0.
            data.put("resistance_50_adjust", scaleData.getResistance50());
            data.put("resistance_500_adjust", scaleData.getResistance500());
            data.put("resistance_50", scaleData.getTrueResistance50());
            data.put("resistance_500", scaleData.getTrueResistance500());
            data.put("last_resistance_50_adjust", 0);
            data.put("last_resistance_500_adjust", 0);
            data.put("weight", weight);
            // A SimpleDateFormat built from a pattern alone uses the default locale and time zone,
            // so the same instant can format differently on differently configured devices.
            data.put("measure_time", format.format(measureTime));
            data.put("mac", scaleData.getMac());
            data.put("heart_rate", scaleData.getHeartRate());
            if (device != null) {
                data.put("model_id", device.modelId);
            }
            data.put("eight_flag", isEightData ? 1 : 0);
            // Like model_id above, category is only written when a device is present.
            if (device != null) {
                // Category is 0 when categoryFlag is true and 1 when it is false.
                data.put("category", device.categoryFlag ? 0 : 1);
            }
            // The same method value was copied into user.selfhood at the top of this method.
            data.put("method", scaleData.getMethod());

            // Only eight-electrode readings get the per-segment resistances at 20 and 100 and an
            // origin_resistances string.
            if (isEightData) {
                data.put("res20_left_arm", scaleData.getResistanceLH20());
                data.put("res20_left_leg", scaleData.getResistanceLF20());
                data.put("res20_right_arm", scaleData.getResistanceRH20());
                data.put("res20_right_leg", scaleData.getResistanceRF20());
                data.put("res20_trunk", scaleData.getResistanceT20());

                data.put("res100_left_arm", scaleData.getResistanceLH100());
                data.put("res100_left_leg", scaleData.getResistanceLF100());
                data.put("res100_right_arm", scaleData.getResistanceRH100());
                data.put("res100_right_leg", scaleData.getResistanceRF100());
                data.put("res100_trunk", scaleData.getResistanceT100());

                // encryptedData still holds the previous call's payload here, so its
                // origin_resistances is reused when present. A decrypted payload that does not
                // parse as JSON throws JSONException and ends the try.
                String originStr = "";
                if (!TextUtils.isEmpty(NewUtils.decrypt(encryptedData))) {
                    JSONObject originData = new JSONObject(NewUtils.decrypt(encryptedData));
                    if (originData.has("origin_resistances")) {
                        originStr = originData.getString("origin_resistances");
                    }
                }

                // A new string is built only when none was carried over. It holds the segment
                // resistances in the order LH, RH, LF, RF, T at 20 and then at 100, which differs
                // from the key order above, then the weight, with a comma after each of the eleven
                // values.
                if (TextUtils.isEmpty(originStr)) {
                    originStr = scaleData.getResistanceLH20() + ","
                            + scaleData.getResistanceRH20() + ","
                            + scaleData.getResistanceLF20() + ","
                            + scaleData.getResistanceRF20() + ","
                            + scaleData.getResistanceT20() + ","
                            + scaleData.getResistanceLH100() + ","
                            + scaleData.getResistanceRH100() + ","
                            + scaleData.getResistanceLF100() + ","
                            + scaleData.getResistanceRF100() + ","
                            + scaleData.getResistanceT100() + "," + scaleData.getWeight() + ",";
                    data.put("origin_resistances", originStr);
                    QNLogUtils.log("Eight","生成全新的origin_resistances");
                }else{
                    data.put("origin_resistances", originStr);
                    QNLogUtils.log("Eight","延用旧有的origin_resistances");
                }
            }

            // Assigned last, so it is replaced only when every put and the previous-payload parse
            // have succeeded.
            encryptedData = NewUtils.encrypt(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // This early return also skips the resistance log line below.
            return this;
        }
        QNLogUtils.log(QNScaleData.class.getSimpleName(), "resistance50=" + resistance50 + ",resistance500=" + resistance500);
        return this;
    }

    public static final Parcelable.Creator<QNScaleData> CREATOR = new Parcelable.Creator<QNScaleData>() {
        public QNScaleData createFromParcel(Parcel source) {
            return new QNScaleData(source);
        }

        public QNScaleData[] newArray(int size) {
            return new QNScaleData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, with -1 standing for a null
     * measureTime. itemList comes back empty and device null, since neither is written.
     */
    public QNScaleData(Parcel in) {
        this.user = in.readParcelable(QNUser.class.getClassLoader());
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        this.encryptedData = in.readString();
        this.height = in.readDouble();
        this.heightMode = in.readInt();
        this.weight = in.readDouble();
        this.resistance50 = in.readInt();
        this.resistance500 = in.readInt();
        this.extraFlag = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor; user is nested
        // as its own Parcelable and read back with QNUser's class loader.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeString(this.encryptedData);
        dest.writeDouble(this.height);
        dest.writeInt(this.heightMode);
        dest.writeDouble(this.weight);
        dest.writeInt(this.resistance50);
        dest.writeInt(this.resistance500);
        dest.writeInt(this.extraFlag);
    }
}

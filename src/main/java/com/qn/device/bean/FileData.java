/*
 * Holds one configuration record: app and server settings, package names, default model values
 * with their index flags, a timestamp and a list of per-model entries. Each ModelsBean entry
 * carries its own flag values, and testBit reads single bits of bodyIndexFlag. Both classes print
 * every field through toString.
 */
package com.qn.device.bean;

import java.util.List;

public class FileData {

    public String appId;
    public int serverType;
    public String packageNameArray;
    public int connectOther;
    public String defaultModel;
    public int defaultMethod;
    public long defaultIndexFlag;
    public int defaultAddedFlag;
    public long updateTimeStamp;
    public int physiqueFlag;
    public String dockerSecretKey;
    /**
     * May be null, and the string concatenation in toString then prints "null" instead of
     * throwing.
     */
    public List<ModelsBean> models;
    public String defaultScaleName;
    public int followMethodFlag;

    public static class ModelsBean {

        public String model;
        public int method;
        public String internalModel;
        public long bodyIndexFlag;
        public int addedIndexFlag;

        @Override
        public final String toString() {
            return "ModelsBean{" +
                    "model='" + model + '\'' +
                    ", method=" + method +
                    ", internalModel='" + internalModel + '\'' +
                    ", bodyIndexFlag=" + bodyIndexFlag +
                    ", addedIndexFlag=" + addedIndexFlag +
                    '}';
        }

        // Whether the given bit of bodyIndexFlag is set
        public final boolean testBit(int index) {
            // The shift runs before the mask, so bit index is moved to the bottom and isolated.
            // For example, bodyIndexFlag 5 (binary 101) gives true for index 0 and 2 and false for
            // index 1. Java uses only the low six bits of a long shift count, so index 64 acts as
            // 0.
            return 1L == (bodyIndexFlag >> index & 1L);
        }
    }

    @Override
    public final String toString() {
        // Unlike appId, dockerSecretKey and defaultScaleName are printed without quotes.
        return "FileData{" +
                "appId='" + appId + '\'' +
                ", serverType=" + serverType +
                ", packageNameArray='" + packageNameArray + '\'' +
                ", connectOther=" + connectOther +
                ", defaultModel='" + defaultModel + '\'' +
                ", defaultMethod=" + defaultMethod +
                ", defaultIndexFlag=" + defaultIndexFlag +
                ", defaultAddedFlag=" + defaultAddedFlag +
                ", updateTimeStamp=" + updateTimeStamp +
                ", physiqueFlag=" + physiqueFlag +
                ", dockerSecretKey=" + dockerSecretKey +
                ", models=" + models +
                ", defaultScaleName=" + defaultScaleName +
                ", followMethodFlag=" + followMethodFlag +
                '}';
    }
}

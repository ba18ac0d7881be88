/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.util;

import com.qn.device.bean.FileData;

import java.util.ArrayList;

/** The device table loaded from the SDK's config file. */
public class DeviceModelTable {
    public static String appId = "";
    public static int connectOther;
    public static String defaultModel;
    public static int defaultMethod;
    public static long defaultIndexFlag;
    public static int defaultAddedFlag;
    public static long updateTimeStamp;
    public static int followMethodFlag;
    public static ArrayList<String> allowedBluetoothNames = new ArrayList<>();
    public static ArrayList<FileData.ModelsBean> models = new ArrayList<>();

    /** The entry made of the table's defaults. */
    public static FileData.ModelsBean defaultBean() {
        FileData.ModelsBean bean = new FileData.ModelsBean();
        bean.model = defaultModel;
        bean.internalModel = defaultModel;
        bean.method = defaultMethod;
        bean.bodyIndexFlag = defaultIndexFlag;
        bean.addedIndexFlag = defaultAddedFlag;
        return bean;
    }

    /** The entry for an internal model, or the default entry when the table has none. */
    public static FileData.ModelsBean findBean(String internalModel) {
        for (FileData.ModelsBean bean : models) {
            if (bean.internalModel != null && bean.internalModel.equals(internalModel)) {
                return bean;
            }
        }
        return defaultBean();
    }
}

/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.config;

import com.qn.device.out.QNConfig;

/** Holds the SDK's current scan settings. */
public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();
    public QNConfig config = new QNConfig();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}

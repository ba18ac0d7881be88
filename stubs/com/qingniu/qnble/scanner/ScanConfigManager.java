/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.qnble.scanner;

public class ScanConfigManager {
    private static final ScanConfigManager INSTANCE = new ScanConfigManager();
    public ScanConfig config = new ScanConfig.ScanConfigBuilder().build();

    public static ScanConfigManager getInstance() {
        return INSTANCE;
    }
}

/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.qnble.scanner;

public class ScanConfig {
    public static class ScanConfigBuilder {
        public ScanConfig build() {
            return new ScanConfig();
        }
    }
}

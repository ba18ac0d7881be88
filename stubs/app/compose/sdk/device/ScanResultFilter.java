/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package app.compose.sdk.device;

import com.qingniu.qnble.scanner.ScanResult;

/** The SDK's extra match list of non-vendor scales; the stand-in lists none. */
public class ScanResultFilter {
    public static boolean matches(ScanResult result) {
        return false;
    }
}

/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Process-wide SDK state: its preferences. */
public class SdkManager {
    public static SdkManager instance;
    public final SharedPreferences preferences;

    public SdkManager(Context context) {
        this.preferences = context.getSharedPreferences("qn_sdk", Context.MODE_PRIVATE);
    }
}

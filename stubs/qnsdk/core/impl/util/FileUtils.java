/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads and writes the SDK's config file. */
public class FileUtils {
    public static String getLocalFilePath(Context context) {
        return new File(context.getFilesDir(), "qn_sdk_config.qn").getAbsolutePath();
    }

    public static String readAssetText(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return read(in);
        }
    }

    public static String readFileText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    public static boolean writeFile(Context context, String text) {
        try (FileOutputStream out = new FileOutputStream(getLocalFilePath(context))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}

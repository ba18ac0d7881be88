/*
 * Filename filter that accepts a name when it begins with the prefix given at construction. The
 * directory argument is ignored, and the match is case-sensitive.
 */
package app.crashlytics.files;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        String prefix = this.prefix;
        Charset charset = StandardCharsets.UTF_8;
        return name.startsWith(prefix);
    }
}

/*
 * File filter that accepts only directories whose name differs from the one given at construction.
 * Plain files are always rejected, and the comparison is exact and case-sensitive.
 */
package app.crashlytics.files;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.Charset;

public final class NonMatchingDirectoryFilter implements FileFilter {
    public final String excludedName;

    public NonMatchingDirectoryFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        String excludedName = this.excludedName;
        Charset charset = StandardCharsets.UTF_8;
        return file.isDirectory() && !file.getName().equals(excludedName);
    }
}

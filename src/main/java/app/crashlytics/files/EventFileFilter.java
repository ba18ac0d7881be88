/*
 * Filename filter for event files, where the directory argument is ignored. Mode 0 accepts any
 * name starting with "event"; every other mode also rejects names ending in "_". The two shared
 * instances use modes 0 and 1.
 */
package app.crashlytics.files;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter ALL_EVENTS = new EventFileFilter(0);
    public static final EventFileFilter NON_FINALIZED_EVENTS = new EventFileFilter(1);
    public final int mode;

    public EventFileFilter(int i) {
        this.mode = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.mode) {
            case 0: {
                Charset charset = StandardCharsets.UTF_8;
                return name.startsWith("event");
            }
            default: {
                Charset charset = StandardCharsets.UTF_8;
                // Example: "event42_" is rejected here but accepted by mode 0, while "event42"
                // passes in both modes.
                return name.startsWith("event") && !name.endsWith("_");
            }
        }
    }
}

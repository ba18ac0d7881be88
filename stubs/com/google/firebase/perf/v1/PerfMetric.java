/* Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served here): only the members the app calls. */
package com.google.firebase.perf.v1;

/** One performance record as sent to the backend. */
public class PerfMetric {
    private final byte[] bytes;

    public PerfMetric(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The record's wire bytes. */
    public byte[] r() {
        return bytes.clone();
    }
}

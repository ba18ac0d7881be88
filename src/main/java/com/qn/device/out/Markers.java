/*
 * Declares an empty nested class with no fields or methods.
 */
package com.qn.device.out;

public class Markers {
    public static class Marker2 {
    }
}

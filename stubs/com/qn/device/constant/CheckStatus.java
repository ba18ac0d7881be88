/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.constant;

/** Result of an SDK call: a code and a message; OK reads "success". */
public enum CheckStatus {
    OK(0, "success"),
    ERROR_NOT_INIT_SDK(1, "sdk not initialised"),
    ERROR_BLUETOOTH_UNSUPPORTED(2, "bluetooth le not supported"),
    ERROR_BLUETOOTH_CLOSED(3, "bluetooth is off"),
    ERROR_LOCATION_PERMISSION(4, "no location permission"),
    ERROR_ILLEGAL_ARGUMENT(5, "illegal argument"),
    ERROR_INVALIDATE_APP_ID(6, "invalid app id"),
    ERROR_PACKAGE_NAME(7, "package name not allowed"),
    ERROR_INIT_FILE(8, "config file can not be read"),
    ERROR_FIRST_DATA_FILE_URI(9, "config file not found"),
    ERROR_REGISTER_DEVICE(10, "device registration failed");

    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

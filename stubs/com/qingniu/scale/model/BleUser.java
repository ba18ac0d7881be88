/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.model;

import java.util.Date;

/** The user a stored scale record belongs to. */
public class BleUser {
    public String id;
    public int height;
    /** 1 = male. */
    public int gender;
    public Date birthday;
    public int athleteType;
    public double clothesWeight;
    public int index;
    public int secret;
    public IndicateConfig indicateConfig;
}

/*
 * Plain holder for the fields of one stored measurement record, with no behaviour of its own;
 * unset fields keep Java's defaults of zero, false and null.
 */
package com.qn.device.out;

import java.util.Date;

/**
 * @description: 存储的数据
 */
public class QNScaleStoreData {
    public double weight;
    public int index;
    public String mac;
    public Date measureTime;
    public boolean measureFat;
    public double bodyFat;
    public int height;
    public int heightMode;
    public int score;
    public int resistance50;
    public int resistance500;
    public int heartRate;
    public int category;
    public double resistanceLH20;
    /** The record carries its user. */
    public boolean complete;

}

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

}

/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.model;

import java.util.Date;

/** One scale reading with its body composition values, as the scale managers deliver it. */
public class BleScaleData {
    private double weight;
    private double bmi;
    private double bodyfat;
    private double subfat;
    private double visfat;
    private double water;
    private double muscle;
    private double bone;
    private double bmr;
    private double protein;
    private double lbm;
    private double muscleMass;
    private double score;
    private double heartIndex;
    private double height;
    private double muscleRH;
    private double muscleLH;
    private double muscleT;
    private double muscleRF;
    private double muscleLF;
    private double fatRH;
    private double fatLH;
    private double fatT;
    private double fatRF;
    private double fatLF;
    private double resistanceRH20;
    private double resistanceLH20;
    private double resistanceT20;
    private double resistanceRF20;
    private double resistanceLF20;
    private double resistanceRH100;
    private double resistanceLH100;
    private double resistanceT100;
    private double resistanceRF100;
    private double resistanceLF100;
    private int resistance50;
    private int resistance500;
    private int trueResistance50;
    private int trueResistance500;
    private int heartRate;
    private int heightMode;
    private int method;
    private int bodyAge;
    private int bodyShape;
    private Date measureTime;
    private String mac;
    private boolean eightData;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double value) {
        this.weight = value;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double value) {
        this.bmi = value;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double value) {
        this.bodyfat = value;
    }

    public double getSubfat() {
        return subfat;
    }

    public void setSubfat(double value) {
        this.subfat = value;
    }

    public double getVisfat() {
        return visfat;
    }

    public void setVisfat(double value) {
        this.visfat = value;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double value) {
        this.water = value;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double value) {
        this.muscle = value;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double value) {
        this.bone = value;
    }

    public double getBmr() {
        return bmr;
    }

    public void setBmr(double value) {
        this.bmr = value;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double value) {
        this.protein = value;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double value) {
        this.lbm = value;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double value) {
        this.muscleMass = value;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double value) {
        this.score = value;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double value) {
        this.heartIndex = value;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        this.height = value;
    }

    public double getMuscleRH() {
        return muscleRH;
    }

    public void setMuscleRH(double value) {
        this.muscleRH = value;
    }

    public double getMuscleLH() {
        return muscleLH;
    }

    public void setMuscleLH(double value) {
        this.muscleLH = value;
    }

    public double getMuscleT() {
        return muscleT;
    }

    public void setMuscleT(double value) {
        this.muscleT = value;
    }

    public double getMuscleRF() {
        return muscleRF;
    }

    public void setMuscleRF(double value) {
        this.muscleRF = value;
    }

    public double getMuscleLF() {
        return muscleLF;
    }

    public void setMuscleLF(double value) {
        this.muscleLF = value;
    }

    public double getFatRH() {
        return fatRH;
    }

    public void setFatRH(double value) {
        this.fatRH = value;
    }

    public double getFatLH() {
        return fatLH;
    }

    public void setFatLH(double value) {
        this.fatLH = value;
    }

    public double getFatT() {
        return fatT;
    }

    public void setFatT(double value) {
        this.fatT = value;
    }

    public double getFatRF() {
        return fatRF;
    }

    public void setFatRF(double value) {
        this.fatRF = value;
    }

    public double getFatLF() {
        return fatLF;
    }

    public void setFatLF(double value) {
        this.fatLF = value;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(double value) {
        this.resistanceRH20 = value;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(double value) {
        this.resistanceLH20 = value;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(double value) {
        this.resistanceT20 = value;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(double value) {
        this.resistanceRF20 = value;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(double value) {
        this.resistanceLF20 = value;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(double value) {
        this.resistanceRH100 = value;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(double value) {
        this.resistanceLH100 = value;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(double value) {
        this.resistanceT100 = value;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(double value) {
        this.resistanceRF100 = value;
    }

    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(double value) {
        this.resistanceLF100 = value;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int value) {
        this.resistance50 = value;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int value) {
        this.resistance500 = value;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int value) {
        this.trueResistance50 = value;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int value) {
        this.trueResistance500 = value;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int value) {
        this.heartRate = value;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int value) {
        this.heightMode = value;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int value) {
        this.method = value;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int value) {
        this.bodyAge = value;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int value) {
        this.bodyShape = value;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date value) {
        this.measureTime = value;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String value) {
        this.mac = value;
    }

    public boolean isEightData() {
        return eightData;
    }

    public void setEightData(boolean value) {
        this.eightData = value;
    }

    /** The two resistances as "r50,r500" (the stand-in does not encrypt them). */
    public String encryptResistance(double weight, int resistance50, int resistance500) {
        return resistance50 + "," + resistance500;
    }
}

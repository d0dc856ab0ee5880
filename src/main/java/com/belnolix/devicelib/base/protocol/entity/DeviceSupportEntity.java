/*
 * Groups what the device reports it supports into five optional category objects, any of which may
 * be null until filled.
 */
package com.belnolix.devicelib.base.protocol.entity;

/**
 * Support types reported by the device.
 */
public class DeviceSupportEntity {
    public RemindSupport remindSupport;
    public BigDataSaveSupport bigDataSaveSupport;
    public BicycleSupport bicycleSupport;
    public HeartRateSupport heartRateSupport;
    public ANTSupport antSupport;

    /**
     * Keeps the raw remindField alongside separate bit values and named flags; nothing here
     * derives one from another, so whoever fills it must set each.
     */
    public static class RemindSupport {
        public int remindField;
        public int bit0;
        public int bit1;
        public int bit2;
        public int bit3;
        public int bit4;
        public int bit5;
        public int bit6;
        public int bit7;
        public int alarmRemind;
        public int drinkWaterRemind;
        public int sitRemind;
        public int alarmDisplay;
        public int phoneRemind;
        public int incomingCallRemind;
        public int androidMessage;
    }

    public static class BigDataSaveSupport {
        public int bit0;
        public int bit1;
        public int bit2;
        public int bit3;
        public int bit4;
        public int bit5;
    }

    /**
     * Has no fields; the presence of the object is all it carries.
     */
    public static class BicycleSupport {
    }

    public static class HeartRateSupport {
        public int heartRateField;
    }

    public static class ANTSupport {
        public int antField;
    }

    @Override
    public String toString() {
        // Prints only three raw fields, writing null for any absent category; bigDataSaveSupport
        // and bicycleSupport never appear.
        return "DeviceSupportEntity{remindField=" + (remindSupport == null ? null : remindSupport.remindField)
                + ", heartRateField=" + (heartRateSupport == null ? null : heartRateSupport.heartRateField)
                + ", antField=" + (antSupport == null ? null : antSupport.antField) + '}';
    }
}

package com.belnolix.devicelib.base.protocol.entity;

/**
 * Data blocks exchanged with the band.
 */
public class Array {

    /**
     * What the connected device said it supports (bit fields), shared by the decoders.
     */
    public static DeviceSurport deviceSurport = new DeviceSurport();

    public static class RtData {
        public int step;
        public int distance;
        public int calorie;

        @Override
        public String toString() {
            return "RtData{step=" + step + ", distance=" + distance + ", calorie=" + calorie + '}';
        }
    }

    public static class RtStepFrequencyData {
        public int frequency;
        public int frequencyDecimal;
    }

    public static class DeviceSurport {
        public int remindField;
        public int saveDataField;
        public int bicycleField;
        public int heartRateField;
        public int antField;
    }

    public static class UploadCtrlSwitch {
        public int key;
        public int permissionSwitch;
    }
}

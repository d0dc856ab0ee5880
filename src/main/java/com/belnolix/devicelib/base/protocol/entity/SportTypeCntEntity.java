/*
 * Holds one kettlebell record: its type, flag, value and time span, plus a list pairing each sport
 * type with the time spent in it. Sport types are interned per code, so records can compare them
 * with ==.
 */
package com.belnolix.devicelib.base.protocol.entity;

import java.util.ArrayList;

/**
 * One kettlebell record with the time spent in each sport type.
 */
public class SportTypeCntEntity {
    public int recordType;
    public int recordFlag;
    public int recordValue;
    public long startTime;
    public long endTime;
    public final ArrayList<SingleSportTypeTimer> timerList = new ArrayList<>();

    public static class SingleSportTypeTimer {
        public SportType sportType;
        public long duration;
    }

    /**
     * Sport type by its code on the wire; one shared instance per code.
     */
    public static class SportType {
        /**
         * Grows with each new code and is never cleared; getInstance is synchronized because
         * HashMap is not thread-safe.
         */
        private static final java.util.Map<Integer, SportType> TYPES = new java.util.HashMap<>();
        public final int code;

        private SportType(int code) {
            this.code = code;
        }

        /**
         * Returns the stored instance for code, creating and storing it on the first request; e.g.
         * two calls with 3 return the same object.
         */
        public static synchronized SportType getInstance(int code) {
            SportType type = TYPES.get(code);
            if (type == null) {
                type = new SportType(code);
                TYPES.put(code, type);
            }
            return type;
        }
    }

    @Override
    public String toString() {
        return "SportTypeCntEntity{recordType=" + recordType + ", startTime=" + startTime + ", endTime=" + endTime + ", timers=" + timerList.size() + '}';
    }
}

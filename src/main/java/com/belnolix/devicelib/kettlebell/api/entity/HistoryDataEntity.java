/*
 * Gives a fixed text form that always shows the sport count list as null.
 */
package com.belnolix.devicelib.kettlebell.api.entity;

public class HistoryDataEntity {

    @Override
    public final String toString() {
        return "HistoryDataEntity{" +
                "listSportTypeCntData=" + null +
                '}';
    }
}

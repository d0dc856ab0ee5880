/*
 * Serializable value holder for one speed and cadence sensor sample. For the cadence side and the
 * wheel side it keeps a cumulative count, a cumulative time and a rate, all starting at zero, and
 * toString prints all six for logging.
 */
package com.belnolix.devicelib.cadence.api.entity;

import java.io.Serializable;

/**
 * 速度踏频数据实体类
 */
public class CadenceSportEntity implements Serializable {
    /**
     * 踏频 传感器数据累计次数
     */
    public int cadenceClyNumber = 0;
    /**
     * 踏频 传感器数据累计时间
     */
    public int cadenceTime = 0;
    /**
     * 踏频频率
     */
    public float cadenceRate = 0;


    /**
     * 速度 传感器数据累计次数
     */
    public int wheelClyNumber = 0;
    /**
     * 速度 传感器数据累计时间
     */
    public int wheelTime = 0;
    /**
     * 速度频率
     */
    public float wheelRate = 0;

    public CadenceSportEntity() {
    }

    @Override
    public final String toString() {
        return "CadenceSportEntity{" +
                "cadenceClyNumber=" + cadenceClyNumber +
                ", cadenceTime=" + cadenceTime +
                ", cadenceRate=" + cadenceRate +
                ", wheelClyNumber=" + wheelClyNumber +
                ", wheelTime=" + wheelTime +
                ", wheelRate=" + wheelRate +
                '}';
    }
}

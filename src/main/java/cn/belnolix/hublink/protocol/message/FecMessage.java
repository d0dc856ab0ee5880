package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * FE-C 健身器材数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号)
 * 速度(2, 0.01 km/h) 心率(1) 踏频(1) 瞬时功率(2, W) 累计功率(2, W)
 * 代谢当量(2, 0.01 MET) 卡路里消耗速率(2, 0.1 kcal/h) 累计能量(2, kcal)
 */
public class FecMessage extends SensorMessage {

    public Double fecSpeed = 0.0;
    public int heartRate;
    public int fecCadence;
    public int fecInstantPower;
    public int fecSumPower;
    public double fecMetabolism;
    public Double calorieBurn = 0.0;
    public Double fecEnergy = 0.0;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        fecSpeed = u16(body) / 100.0;
        heartRate = u8(body);
        fecCadence = u8(body);
        fecInstantPower = u16(body);
        fecSumPower = u16(body);
        fecMetabolism = u16(body) / 100.0;
        calorieBurn = u16(body) / 10.0;
        fecEnergy = (double) u16(body);
    }
}

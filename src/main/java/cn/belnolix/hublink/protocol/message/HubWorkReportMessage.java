/*
 * Reads fixed-width fields. Temperature uses a signed short, so 0xFF9C is -100 and becomes -10.0,
 * while humidity is unsigned, so 0x0258 gives 60.0.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 集线器工作状态上报：温度(2, 有符号, 0.1 ℃) 湿度(2, 0.1 %) 手环数(2) 工作时长(4, 秒)
 * 累计上报次数(4) 累计未上报时长(4, 秒)
 */
public class HubWorkReportMessage extends HubMessage {

    public double temperature;
    public double humidity;
    public int armbandCount;
    public int workTime;
    public int reportSumCount;
    public int unReportSumTime;

    @Override
    protected void readBody(ByteBuffer body) {
        temperature = body.getShort() / 10.0;
        humidity = u16(body) / 10.0;
        armbandCount = u16(body);
        // All three 4-byte counts are read with signed getInt.
        workTime = body.getInt();
        reportSumCount = body.getInt();
        unReportSumTime = body.getInt();
    }
}

/*
 * Copies the environment readings and reporting counters of a HubWorkReportMessage into a
 * Result902 next to the hub identity, version and magic data; it carries no device id.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.HubWorkReportMessage;

public class HubWorkReportResult902 extends Result902 {

    public double temperature;

    public double humidity;

    public int armbandCount;

    public int workTime;

    public int reportSumCount;

    public int unReportSumTime;

    public HubWorkReportResult902(HubWorkReportMessage message) {
        // The 5-argument super call leaves the inherited rssi at 0, which isValid accepts because
        // its range is -100 to 0 inclusive.
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.temperature = message.temperature;
        this.humidity = message.humidity;
        this.armbandCount = message.armbandCount;
        this.workTime = message.workTime;
        this.reportSumCount = message.reportSumCount;
        this.unReportSumTime = message.unReportSumTime;
    }

    public HubWorkReportResult902() {
    }

    @Override
    public final String toString() {
        // Prints only the hub id, MAC and report values, not the full base state.
        return "HubWorkReportResult902 [" +
                "hubId =" + hubId +
                ", hubMac =" + hubMac +
                ", temperature =" + temperature +
                ", humidity =" + humidity +
                ", armbandCount=" + armbandCount +
                ", workTime=" + workTime +
                ", reportSumCount=" + reportSumCount +
                ", unReportSumTime=" + unReportSumTime +
                "]";
    }
}

/*
 * Tests for ResultParser that build 902-protocol frames by hand, parse them with HubMessage.parse
 * and check the typed results from convertResult. frame() lays out the 0xA5 start byte, a fixed
 * header, a big-endian body length, the body and an 8-bit sum checksum, so each test names only
 * the type and the body fields. Several results depend on earlier frames of the same device:
 * speeds and rates across 16-bit timer wraps, and the heart-rate cache, which is reached through
 * ResultParser rather than the parser instance. Log checks read the shared LogRecorder list.
 */
package cn.belnolix.hublink.protocol

import cn.belnolix.hublink.protocol.common.LogRecorder
import cn.belnolix.hublink.protocol.message.HubMessage
import cn.belnolix.hublink.protocol.result.*
import org.junit.Assert.*
import org.junit.Test

/** Frames of the 902 protocol built byte by byte, parsed and turned into results. */
class ResultParserTest {

    private val parser = ResultParser()

    /**
     * Big-endian: u16(2100) gives [8, 52] because 2100 is 0x0834. A negative value keeps its
     * two's-complement low 16 bits, so u16(-25) gives [0xFF, 0xE7].
     */
    private fun u16(v: Int) = intArrayOf(v shr 8 and 0xFF, v and 0xFF)
    /**
     * ushr keeps the high half unsigned, so u32(7) gives [0, 0, 0, 7].
     */
    private fun u32(v: Int) = u16(v ushr 16) + u16(v and 0xFFFF)
    /**
     * One length byte, then one byte per char: str("HRM") gives [3, 72, 82, 77]. A char above 0xFF
     * would be cut to its low byte by toByte in frame.
     */
    private fun str(s: String) = intArrayOf(s.length) + s.map { it.code }.toIntArray()

    /** Header: version 1, hubId 7, hubMac AA:BB:CC:DD:EE:01, magic 0x1234; then body and checksum. */
    private fun frame(type: Int, vararg parts: Any): ByteArray {
        // An Int part becomes one byte and an IntArray part is spread in order; any other part
        // type fails the cast.
        val body = parts.flatMap { if (it is IntArray) it.toList() else listOf(it as Int) }
        val bytes = listOf(1, type) + u32(7).toList() + listOf(0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0x01) +
            u16(0x1234).toList() + u16(body.size).toList() + body
        // The sum runs from the version byte through the body but leaves out the 0xA5 start byte;
        // only its low 8 bits are kept.
        val sum = bytes.sumOf { it and 0xFF } and 0xFF
        // toByte keeps the low 8 bits, so an rssi of -60 goes out as 0xC4. A frame with body
        // u16(1) is 20 bytes: start, 16 header and length bytes, 2 body bytes and the checksum.
        return (listOf(0xA5) + bytes + sum).map { it.toByte() }.toByteArray()
    }

    private fun convert(type: Int, vararg parts: Any) = parser.convertResult(HubMessage.parse(frame(type, *parts)))

    @Test
    fun bikeFramesGiveSpeedAndCadenceAcrossTimerWrap() {
        // All three frames share this device id, and each later result is checked against the
        // frames before it.
        val dev = u32(0x1001)
        // cadence time, cadence count, wheel time, wheel count, circumference 2100 mm
        convert(HubMessage.TYPE_BIKE, dev, 0x11, 1, -60, u16(0), u16(0), u16(0), u16(0), u16(2100))
        val second = convert(HubMessage.TYPE_BIKE, dev, 0x11, 1, -60, u16(64512), u16(1), u16(64512), u16(2), u16(2100))
        assertEquals(0, (second as BikeResult902).cadence)
        // One crank and two wheel turns in the 1024 ticks across the 16-bit wrap.
        val third = convert(HubMessage.TYPE_BIKE, dev, 0x11, 1, -60, u16(0), u16(2), u16(0), u16(4), u16(2100)) as BikeResult902
        // 65536 − 64512 = 1024 ticks for one crank turn gives 60, so 1024 ticks count as one
        // second. Two wheel turns of 2.1 m in that second are 4.2 m/s, and times 3.6 that is km/h.
        assertEquals(60, third.cadence)
        assertEquals(2 * 2.1 * 3.6, third.speed, 1e-9)
        assertEquals(2, third.bikeCycleNum)
        assertEquals(-60, third.getRssi())
        assertEquals(7, third.hubId)
        assertEquals("AA:BB:CC:DD:EE:01", third.hubMac)
        assertEquals("00001001", third.deviceHexId)
    }

    @Test
    fun cadenceAndSpeedSensorsGiveTheirOwnValues() {
        var cadence: Result902? = null
        var speed: Result902? = null
        for (i in 0..2) {
            cadence = convert(HubMessage.TYPE_CADENCE, u32(0x1002), 0x7A, 1, -50, u16(i * 512), u16(i), u16(2100))
            speed = convert(HubMessage.TYPE_SPEED, u32(0x1003), 0x7B, 1, -50, u16(i * 1024), u16(i * 3), u16(2000))
        }
        // The last two cadence frames are 512 ticks and one turn apart, half a second, which gives
        // 120. The speed frames are 1024 ticks and 3 turns of 2.0 m apart.
        assertEquals(120, (cadence as CadenceResult902).cadence)
        assertEquals(8, cadence.dataType)
        assertEquals(3 * 2.0 * 3.6, (speed as SpeedResult902).speed, 1e-9)
        assertEquals(9, speed.dataType)
    }

    @Test
    fun skipRateFromConsecutiveFramesAndRepeatedTimestampGivesNull() {
        val dev = u32(0x1004)
        assertEquals(0.0, (convert(HubMessage.TYPE_SKIP, dev, -40, u16(65000), u16(10)) as SkipResult902).speed, 0.0)
        // 3 skips in 544 ticks across the 16-bit wrap.
        val wrapped = convert(HubMessage.TYPE_SKIP, dev, -40, u16(8), u16(13)) as SkipResult902
        // 65536 − 65000 + 8 = 544 ticks, and 3 × 1024 / 544 ≈ 5.65 skips per second, expected here
        // as 5.6.
        assertEquals(5.6, wrapped.speed, 0.0)
        assertEquals(13, wrapped.skipCircleNum)
        // This frame repeats the stored timestamp of 8, so no result comes back.
        assertNull(convert(HubMessage.TYPE_SKIP, dev, -40, u16(8), u16(14)))
        // Still measured from the frame at 8 ticks.
        assertEquals(3.0, (convert(HubMessage.TYPE_SKIP, dev, -40, u16(1032), u16(16)) as SkipResult902).speed, 0.0)
    }

    @Test
    fun heartRateFilterKeepsStrongestSignal() {
        val dev = u32(0x2002)
        fun heartRate(rssi: Int, bpm: Int) = convert(HubMessage.TYPE_HEART_RATE, dev, 0x78, 1, rssi, bpm) as HeartRateResult902
        heartRate(-70, 120)
        val weaker = heartRate(-80, 130)
        // The returned result carries the frame's own value even with a weaker signal; only the
        // cache below keeps the stronger reading.
        assertEquals(130, weaker.heartRate)
        assertTrue(weaker.markTime > 0)
        // The key appends the id in decimal, so for 0x2002 it is "heartrate8194".
        assertEquals(120, (ResultParser.heartRateCache["heartrate" + 0x2002] as HeartRateResult902).heartRate)
        heartRate(-60, 140)
        assertEquals(140, (ResultParser.heartRateCache["heartrate" + 0x2002] as HeartRateResult902).heartRate)
    }

    @Test
    fun antFramesBecomeTheirResultsAndSettingsAreLogged() {
        val fec = convert(HubMessage.TYPE_FEC, u32(0x3003), 0x11, 5, -65, u16(2550), 140, 85, u16(210), u16(5000),
            u16(850), u16(6000), u16(120)) as FecResult902
        // Going by these asserts, the raw speed 2550 reads as 25.5, the metabolism 850 as 8.5 and
        // the calorie field 6000 as 600.0.
        assertEquals(25.5, fec.fecSpeed, 1e-9)
        assertEquals(140, fec.heartRate)
        assertEquals(85, fec.fecCadence)
        assertEquals(210, fec.fecInstantPower)
        assertEquals(5000, fec.fecSumPower)
        assertEquals(8.5, fec.fecMetabolism, 1e-9)
        assertEquals(600.0, fec.calorieBurn, 1e-9)
        assertEquals(120.0, fec.fecEnergy, 0.0)
        val third = convert(HubMessage.TYPE_THIRD_ANT, u32(0x4004), 0x0B, 1, -60, 0x10, 0x19) as ThirdAntResult902
        assertArrayEquals(byteArrayOf(0x10, 0x19), third.thirdAntData)
        assertEquals(0x0B, third.deviceType)

        val antSet = convert(HubMessage.TYPE_ANT_SET, u32(0x6006), 0x78, 1, 0) as AntSetResult902
        assertEquals(0x6006L, antSet.deviceId)
        // Only the newest LogRecorder entry is read, so this check must directly follow the
        // convert whose log line it expects.
        assertTrue(LogRecorder.logs.last().endsWith("设置成功!"))
        // u16(0x0102) is 258, the same serial number the log line must end with.
        assertEquals(258, (convert(HubMessage.TYPE_ACK, u16(0x0102)) as AckResult902).ackSerialNumber)
        assertTrue(LogRecorder.logs.last().endsWith("包序号为：258"))
        assertEquals(1, (convert(HubMessage.TYPE_ANT_SET_OVER, 1) as AntSetOverResult902).uploadStatus)
    }

    @Test
    fun bleFramesBecomeTheirResults() {
        // Body order: six MAC bytes, rssi, optional field, uuid, name, then a length byte of 3 for
        // the raw bytes that follow.
        val broadcast = convert(HubMessage.TYPE_BLE_BROADCAST, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, -55, 72, u16(0x180D),
            str("HRM"), 3, 0x02, 0x01, 0x06) as BleBroadcastResult902
        assertEquals("11:22:33:44:55:66", broadcast.bleMac)
        // The 16-bit uuid comes back as four uppercase hex digits.
        assertEquals("180D", broadcast.uuid)
        assertEquals("HRM", broadcast.bleName)
        assertEquals(72, broadcast.bleOptionalField)
        assertEquals(-55, broadcast.getRssi())
        assertArrayEquals(byteArrayOf(2, 1, 6), broadcast.bleBroadcastOrgBytes)
        assertTrue(Result902.isValid(broadcast))
        assertEquals(1, (convert(HubMessage.TYPE_BLE_CONNECTED, u32(0x5005), 1) as BleConnectedResult902).connectResult)
        val set = convert(HubMessage.TYPE_BLE_SET_RESULT, u32(0x5005), u16(0x180D), 0) as BleSetResultResult902
        assertEquals("180D", set.uuid)
        assertEquals(0, set.bleSetResult)
        val data = convert(HubMessage.TYPE_BLE_DATA, u32(0x5005), u16(0x2A37), 0x00, 0x48) as BleDataResult902
        assertEquals("2A37", data.uuid)
        assertArrayEquals(byteArrayOf(0, 0x48), data.bleMessage)
    }

    @Test
    fun hubFramesBecomeTheirResults() {
        val beat = convert(HubMessage.TYPE_HEART_BEAT, 80, 10, 2, 2, 0x01, 0x02, str("HR"), str("180D"), -50, 3,
            192, 168, 1, 20, u16(8899), str("V1.2"), str("H3"), 1, 1) as HeartBeatResult902
        assertEquals(1.0, beat.sendFrequency, 0.0)
        assertEquals(2, beat.hubDataSource)
        assertArrayEquals(byteArrayOf(1, 2), beat.hubRemarksBytes)
        assertEquals("180D", beat.limitUUID)
        assertEquals(-50, beat.getRssi())
        // The four address bytes become the dotted IP, and the u16 port 8899 becomes the string
        // "8899".
        assertEquals("192.168.1.20", beat.ip)
        assertEquals("8899", beat.port)
        assertEquals("V1.2", beat.softwareInfo)
        assertEquals(0x1234, beat.getMagicData())
        assertTrue(Result902.isValid(beat))
        val wifi = convert(HubMessage.TYPE_WIFI_SET, 90, 0, 10, 0, 0, 5, str("gym"), str("V1"), str("H1")) as WifiSetResult902
        assertEquals("10.0.0.5", wifi.hubIp)
        assertEquals("gym", wifi.wifiRemarks)
        assertEquals("H1", wifi.hardwareInfo)
        assertEquals(1, (convert(HubMessage.TYPE_WIFI_SET_RESULT, 1) as WifiSetResultResult902).wifiSetResult)
        val scan = convert(HubMessage.TYPE_WIFI_SCAN, 2, 1, 0x61, 0x62) as WifiScanResult902
        assertEquals(1, scan.pktIndex)
        assertEquals("ab", String(scan.wifiListData))
        val report = convert(HubMessage.TYPE_HUB_WORK_REPORT, u16(-25), u16(455), u16(12), u32(3600), u32(100), u32(30))
            as HubWorkReportResult902
        // u16(-25) read as signed 16 bits and divided by ten gives -2.5; 455 divided by ten gives
        // 45.5.
        assertEquals(-2.5, report.temperature, 1e-9)
        assertEquals(45.5, report.humidity, 1e-9)
        assertEquals(3600, report.workTime)
    }

    @Test
    fun malformedFramesGiveNoResult() {
        val good = frame(HubMessage.TYPE_ACK, u16(1))
        // Only the checksum byte changes, raised by one.
        val badSum = good.copyOf().also { it[it.size - 1] = (it.last() + 1).toByte() }
        assertNull(parser.convertResult(HubMessage.parse(badSum)))
        // Cutting the final byte leaves the frame shorter than header, stated body length and
        // checksum need, and parse gives null.
        assertNull(HubMessage.parse(good.copyOf(good.size - 1)))
        // Consistent length and checksum, but one byte short of an ACK body.
        assertNull(HubMessage.parse(frame(HubMessage.TYPE_ACK, 1)))
        // A type byte of 99, even with a consistent length and checksum, also makes parse give
        // null.
        assertNull(HubMessage.parse(frame(99, 1)))
    }
}

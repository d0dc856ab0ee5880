package com.belnolix.devicelib.base.protocol.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnolix.devicelib.base.protocol.entity.Array;
import com.belnolix.devicelib.base.protocol.entity.HeartRateData;
import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.base.protocol.entity.ScaleStableData;
import com.belnolix.devicelib.base.protocol.entity.SleepData;
import com.belnolix.devicelib.base.protocol.entity.StepData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BleDecodeDataTest {
    private final BleDecodeData decoder = new BleDecodeData();
    private final List<Object[]> parsed = new ArrayList<>();
    private int finished;
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        decoder.rtDecoder.callback = (type, key, data) -> parsed.add(new Object[]{type, key, data});
        decoder.nrtDecoder.callback = decoder.rtDecoder.callback;
        decoder.parseCallback = () -> finished++;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Array.deviceSurport = new Array.DeviceSurport();
    }

    /** Feeds one frame as the transport hands it over: signed bytes in a list. */
    private void feed(int... frame) {
        ArrayList<Byte> data = new ArrayList<>();
        for (int b : frame) {
            data.add((byte) b);
        }
        decoder.decodeData(frame.length, data, false);
        assertTrue(data.isEmpty());
    }

    @Test
    public void realTimeStepsDistanceAndCalories() {
        // type 1, head 0x10, key 1, reserved, length 9: steps 0x012345, distance 1000, calories 1234 tenths
        feed(1, 0x10, 1, 0, 9, 0x01, 0x23, 0x45, 0x00, 0x03, 0xE8, 0x00, 0x04, 0xD2);

        assertEquals(1, parsed.size());
        Array.RtData rtData = (Array.RtData) parsed.get(0)[2];
        assertEquals(0x012345, rtData.step);
        assertEquals(1000, rtData.distance);
        assertEquals(123, rtData.calorie);
        assertEquals(1, finished);
    }

    @Test
    public void historyStepsHeartRateAndSleepAfterTheSupportReply() {
        // The support reply enables motion detail (bit 0), heart rate (bit 1) and sleep (bit 4).
        feed(3, 0x10, 1, 0, 3, 0x00, 0x00, 0x13);
        // Motion detail: 4 samples (2 pairs) from 2024-01-05 10:00:00 (0x6597D320).
        feed(4, 0x10, 1, 0, 9, 4, 0x65, 0x97, 0xD3, 0x20, 1, 30, 2, 45);
        // Heart rate every 600 s: 2 values from the same start.
        feed(4, 0x10, 2, 0, 7, 2, 0x65, 0x97, 0xD3, 0x20, 72, 80);
        // Sleep every 5 min: 2 samples from 2024-01-05 23:00:00 (0x659889F0), the night of the 6th.
        feed(4, 0x10, 5, 0, 7, 2, 0x65, 0x98, 0x89, 0xF0, 1, 2);
        feed(4, 0x10, 0xFF, 0, 0);

        assertEquals(2, parsed.size());
        NrtDataTypeModel model = (NrtDataTypeModel) parsed.get(1)[2];
        assertEquals(255, parsed.get(1)[1]);

        List<StepData> steps = model.stepDataList;
        assertEquals(2, steps.size());
        assertEquals(30, steps.get(0).step);
        assertEquals("2024-01-05 10:00:00", steps.get(0).time);
        assertEquals(2, steps.get(1).motionType);
        assertEquals("2024-01-05 10:01:00", steps.get(1).time);

        List<HeartRateData> heartRates = model.heartRateList;
        assertEquals(2, heartRates.size());
        assertEquals(72, heartRates.get(0).heartRate);
        assertEquals(0x6597D320 * 1000L, heartRates.get(0).timestamp);
        assertEquals("2024-01-05 10:10:00", heartRates.get(1).time);

        List<SleepData> sleep = model.sleepDataList;
        assertEquals(2, sleep.size());
        assertEquals("2024-01-06", sleep.get(0).date);
        assertEquals(2, sleep.get(1).sleepType);
        assertEquals(0x659889F0 + 300L, sleep.get(1).timestamp);
    }

    @Test
    public void scaleHistoryRecordsKeepTheirMeasurementTime() {
        // Scale history (type 6, key 2): a leading byte, then one 13-byte record of 2024-01-05
        // 10:00:00 (0x6597D320): 65.43 kg, 21.5 % fat, bmr 1500, battery 80.
        feed(6, 0x10, 2, 0, 14, 1, 0x65, 0x97, 0xD3, 0x20, 0x19, 0x8F, 0x00, 0xD7, 0x00, 0x05, 0xDC, 80, 0);

        ScaleStableData record = (ScaleStableData) ((List<?>) parsed.get(0)[2]).get(0);
        assertEquals(65.43f, record.weight, 0.001f);
        assertEquals(0x6597D320L, record.time);
    }

    @Test
    public void historyIsSkippedWithoutSupportAndShortFramesAreDropped() {
        // No support reply yet: the heart-rate block is not decoded.
        feed(4, 0x10, 2, 0, 7, 2, 0x65, 0x97, 0xD3, 0x20, 72, 80);
        // A block whose length runs past the end of the frame, and a frame without a head.
        feed(1, 0x10, 1, 0, 9, 0x01, 0x23);
        feed(1);
        feed(4, 0x10, 0xFF, 0, 0);

        assertEquals(1, parsed.size());
        assertTrue(((NrtDataTypeModel) parsed.get(0)[2]).heartRateList.isEmpty());
        assertEquals(4, finished);
    }
}

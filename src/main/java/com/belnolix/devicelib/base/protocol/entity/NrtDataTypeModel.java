/*
 * Collects history records of seven kinds in separate lists that start empty; the list references
 * are final, but their contents can change.
 */
package com.belnolix.devicelib.base.protocol.entity;

import java.util.ArrayList;

/**
 * History (non-real-time) data gathered until the end packet.
 */
public class NrtDataTypeModel {
    public final ArrayList<StepData> stepDataList = new ArrayList<>();
    public final ArrayList<HeartRateData> heartRateList = new ArrayList<>();
    public final ArrayList<PureStepHistoryData> pureStepList = new ArrayList<>();
    public final ArrayList<SleepData> sleepDataList = new ArrayList<>();
    public final ArrayList<DaysTotal> daysTotalList = new ArrayList<>();
    public final ArrayList<SportTypeCntEntity> sportTypeCntList = new ArrayList<>();
    public final ArrayList<FileInfo> fileInfoList = new ArrayList<>();

    @Override
    public String toString() {
        // Includes every element of every list through its own toString, so the output grows with
        // the size of the history.
        return "NrtDataTypeModel{steps=" + stepDataList + ", heartRates=" + heartRateList + ", pureSteps=" + pureStepList
                + ", sleep=" + sleepDataList + ", daysTotal=" + daysTotalList + ", sportTypeCnt=" + sportTypeCntList
                + ", files=" + fileInfoList + '}';
    }
}

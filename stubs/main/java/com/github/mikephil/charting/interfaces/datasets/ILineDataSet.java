// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): a line's data with
// the bounds a chart scales its axes by.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();
}

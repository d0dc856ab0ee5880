// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here): the chart's
// visible y range, which fill formatters may fill down to.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
    float getYChartMin();

    float getYChartMax();
}

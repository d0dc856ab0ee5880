package velrato.android.common.data.unit;

/**
 * The time needed per unit of distance, e.g. 3600 seconds over 12 km is a pace of 300 seconds
 * (5:00) per km. No distance gives a pace of 0.
 */
public class Pace {

    private final double durationSeconds;
    private final float distance;

    public Pace(double durationSeconds, float distance) {
        this.durationSeconds = durationSeconds;
        this.distance = distance;
    }

    /** Seconds per unit of distance. */
    public double getPace() {
        return distance > 0f ? durationSeconds / distance : 0.0;
    }

    /** The pace in whole seconds. */
    public long getSeconds() {
        return Math.round(getPace());
    }
}

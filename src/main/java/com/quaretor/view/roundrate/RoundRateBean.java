package com.quaretor.view.roundrate;

/**
 * One slice of the ring chart: its sweep in degrees and its colour.
 */
public class RoundRateBean {

    private float sweepDegrees;
    private int color;

    public RoundRateBean(float sweepDegrees, int color) {
        this.sweepDegrees = sweepDegrees;
        this.color = color;
    }

    public float getSweepDegrees() {
        return sweepDegrees;
    }

    public int getColor() {
        return color;
    }
}

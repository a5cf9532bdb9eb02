/*
 * Moves a view back and forth along one axis with a sine wave. The offset at interpolated time t
 * is sin(t·π·waveTimes)·waveRange, with its sign and axis chosen by the direction.
 */
package com.quaretor.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SwingAnimation extends Animation {

    /**
     * the swing direction
     */
    public enum SlidingDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    /**
     * Each unit is half a sine period. At t = 1, sin(π·waveTimes) is 0 for whole numbers, so the
     * view ends where it started.
     */
    private int waveTimes = 5; // 晃动的频率(次数)
    /**
     * This is the peak offset. With waveTimes 5 and waveRange 50, t = 0.1 gives sin(π/2)·50 = 50.
     */
    private int waveRange = 50;// 晃动的幅度(像素单位)

    /**
     * Must be non-null, since the switch in applyTransformation reads it.
     */
    private SlidingDirection direction; // 震动的方向

    /**
     * constructor
     *
     * @param waveTimes the number of the shock
     * @param waveRange the range of the shock
     * @param action    the direction of the shock
     */
    public SwingAnimation(int waveTimes, int waveRange, SlidingDirection action) {
        this.waveTimes = waveTimes;
        this.waveRange = waveRange;
        this.direction = action;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        switch (direction) {
            case UP:
                t.getMatrix().setTranslate(0,
                        (float) -(Math.sin(interpolatedTime * Math.PI * waveTimes) * waveRange));
                break;
            case DOWN:
                t.getMatrix().setTranslate(0,
                        (float) (Math.sin(interpolatedTime * Math.PI * waveTimes) * waveRange));
                break;
            case LEFT:
                // The horizontal cases cast to int, which truncates toward zero to whole pixels.
                // The vertical cases keep the fractional offset.
                t.getMatrix().setTranslate(
                        (int) -(Math.sin(interpolatedTime * Math.PI * waveTimes) * waveRange), 0);
                break;
            case RIGHT:
                t.getMatrix().setTranslate(
                        (int) (Math.sin(interpolatedTime * Math.PI * waveTimes) * waveRange), 0);
                break;
        }
    }
}

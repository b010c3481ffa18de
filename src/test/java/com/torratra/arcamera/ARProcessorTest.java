package com.torratra.arcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ARProcessorTest {
    /** Frames of 48 by 80 pixels, a tenth of the screen units, with the ball in the middle. */
    private static final int WIDTH = 48, HEIGHT = 80;

    private final List<Float> mKicks = new ArrayList<Float>();
    private final ARProcessor mProcessor = new ARProcessor();

    public ARProcessorTest() {
        mProcessor.setOnKickEventListener(new ARProcessor.onKickEventListener() {
            @Override
            public void onKickEvent(float degrees) {
                mKicks.add(degrees);
            }
        });
        mProcessor.onMove(new Vector2(240, 400));
    }

    /** A frame with a bright 4 by 4 patch whose corner is at (x, y), in pixels. */
    private void frame(int x, int y) {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int row = y; row < y + 4; row++) {
            for (int column = x; column < x + 4; column++) {
                frame[row * WIDTH + column] = (byte) 200;
            }
        }
        mProcessor.onFrame(frame, WIDTH, HEIGHT);
        mProcessor.renderer();
    }

    /** The patch comes up into the ball, dx pixels to the side at each step further down. */
    private void footFrom(int dx) {
        frame(22 + 3 * dx, 47);
        frame(22 + 2 * dx, 44);
        frame(22 + dx, 41);
        frame(22, 38);
    }

    private void awayAndStill() {
        frame(22, 60);
        frame(22, 60);
    }

    @Test
    public void stillWindowFiresNothing() {
        frame(22, 38);
        frame(22, 38);
        mProcessor.renderer();
        assertTrue(mKicks.isEmpty());
    }

    @Test
    public void oneMovementFiresOnceUntilTheWindowIsStill() {
        footFrom(0);
        assertEquals(1, mKicks.size());
        assertEquals(0, mKicks.get(0), 0.01f);
        awayAndStill();
        footFrom(0);
        assertEquals(2, mKicks.size());
    }

    @Test
    public void directionFollowsTheSideTheFootComesFrom() {
        footFrom(-2);
        awayAndStill();
        footFrom(2);
        assertEquals(2, mKicks.size());
        assertTrue(mKicks.get(0) > 0.3f);
        assertTrue(mKicks.get(1) < -0.3f);
    }
}

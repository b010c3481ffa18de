package com.torratra.arcamera;

import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;

/**
 * Sees kicks in the camera image: compares each new frame's luminance with the previous one in a
 * window around the ball, and reports a movement there as a kick towards the ball.
 */
public class ARProcessor {

    public interface onKickEventListener {
        /** The kick's direction in radians: 0 straight up the screen, positive to the right. */
        void onKickEvent(float degrees);
    }

    /** Screen units the ball's position is given in, as on a 480 by 800 screen. */
    private static final float SCREEN_WIDTH = 480, SCREEN_HEIGHT = 800;
    /** Side of the square window around the ball, in screen units: about the ball's size. */
    private static final float WINDOW_SIZE = 60;
    /** A pixel moves when its luminance changes by more than this between two frames. */
    private static final int MOVE_THRESHOLD = 40;
    /** A kick is seen when more than this share of the window's pixels move. */
    private static final float KICK_FRACTION = 0.1f;

    private onKickEventListener mListener;
    private final Vector2 mBall = new Vector2();
    /** The newest luminance from the camera's thread, taken by renderer(). */
    private byte[] mNewFrame;
    private int mNewWidth, mNewHeight;
    private byte[] mFrame;
    private boolean mArmed = true;

    public void setOnKickEventListener(onKickEventListener listener) {
        mListener = listener;
    }

    /** The ball's centre in screen units, y down. */
    public void onMove(Vector2 position) {
        mBall.set(position);
    }

    /** A camera frame in NV21: its first width by height bytes are the luminance. */
    public synchronized void onFrame(byte[] data, int width, int height) {
        mNewFrame = Arrays.copyOf(data, width * height);
        mNewWidth = width;
        mNewHeight = height;
    }

    /** Called every frame on the render thread. */
    public void renderer() {
        byte[] frame;
        int width, height;
        synchronized (this) {
            frame = mNewFrame;
            width = mNewWidth;
            height = mNewHeight;
            mNewFrame = null;
        }
        if (frame == null) {
            return;
        }
        byte[] previous = mFrame;
        mFrame = frame;
        if (previous == null || previous.length != frame.length) {
            return;
        }
        float toFrameX = width / SCREEN_WIDTH, toFrameY = height / SCREEN_HEIGHT;
        int left = Math.max(0, (int) ((mBall.x - WINDOW_SIZE / 2) * toFrameX));
        int right = Math.min(width, (int) ((mBall.x + WINDOW_SIZE / 2) * toFrameX));
        int top = Math.max(0, (int) ((mBall.y - WINDOW_SIZE / 2) * toFrameY));
        int bottom = Math.min(height, (int) ((mBall.y + WINDOW_SIZE / 2) * toFrameY));
        int moved = 0, all = 0;
        float sumX = 0, sumY = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = y * width + x;
                all++;
                if (Math.abs((frame[i] & 0xff) - (previous[i] & 0xff)) > MOVE_THRESHOLD) {
                    moved++;
                    sumX += x + 0.5f;
                    sumY += y + 0.5f;
                }
            }
        }
        if (moved == 0) {
            mArmed = true;
        } else if (mArmed && moved > KICK_FRACTION * all) {
            mArmed = false;
            if (mListener != null) {
                float fromX = sumX / moved / toFrameX, fromY = sumY / moved / toFrameY;
                // y grows downwards, so a foot below the ball sends it up: angle 0.
                mListener.onKickEvent((float) Math.atan2(mBall.x - fromX, fromY - mBall.y));
            }
        }
    }
}

/*
 * Stand-in for the GL thread that Android runs behind libGDX's view: the host gives the view no
 * surface, so nothing would call its renderer. This gives it a 480 by 800 surface once, then
 * draws one frame at a time, moving Robolectric's clock on 1/60 s a frame.
 */
package com.torratra.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class GLThread {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final Duration FRAME = Duration.ofNanos(1000000000L / 60);

    private final AndroidGraphics mGraphics;
    private final GL10 mGL = NoGL.create();

    /** The surface appears: libGDX creates the game and sizes it. */
    public GLThread(AndroidApplication application) {
        mGraphics = (AndroidGraphics) application.getGraphics();
        Gdx.gl = Gdx.gl20 = (GL20) mGL;
        mGraphics.onSurfaceChanged(mGL, WIDTH, HEIGHT);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(FRAME);
            mGraphics.onDrawFrame(mGL);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs a lifecycle step that waits for the GL thread, such as the activity's pause: frames
     * are drawn on a thread of their own while this thread waits.
     */
    public void whileWaiting(Runnable step) throws InterruptedException {
        final Thread waiting = Thread.currentThread();
        final AtomicBoolean done = new AtomicBoolean();
        Thread gl = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!done.get()) {
                    if (waiting.getState() == Thread.State.TIMED_WAITING
                            || waiting.getState() == Thread.State.WAITING) {
                        mGraphics.onDrawFrame(mGL);
                    }
                    Thread.yield();
                }
            }
        });
        gl.start();
        try {
            step.run();
        } finally {
            done.set(true);
            gl.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.torratra;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torratra.host.GLThread;
import com.torratra.host.Start;
import com.torratra.screen.ARSoccerGame;
import com.torratra.screen.SoccerGameScreen;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/** A game started from the launcher on the host, and what a player does to it. */
public class Play {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final GLThread gl;

    public Play() throws Exception {
        // A new process: the screen's static flags start cleared.
        for (Field field : SoccerGameScreen.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == boolean.class) {
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
        controller = Start.launch();
        activity = controller.get();
        gl = new GLThread(activity);
        // The atlases load on libGDX's own thread, in its time.
        for (int i = 0; i < 500 && Start.dialog() == null; i++) {
            gl.frames(1);
            Thread.sleep(2);
        }
    }

    public SoccerGameScreen screen() {
        return (SoccerGameScreen) ((ARSoccerGame) Gdx.app.getApplicationListener()).getScreen();
    }

    public Object get(String name) throws Exception {
        return field(SoccerGameScreen.class, name).get(screen());
    }

    public void set(String name, Object value) throws Exception {
        field(SoccerGameScreen.class, name).set(screen(), value);
    }

    public boolean shown(int view) {
        return Start.view(activity, view).getVisibility() == View.VISIBLE;
    }

    /** Taps a button of the open dialog on the game's view. */
    public void press(int button) {
        Actor actor = Start.dialog().getButtonTable().getChildren().get(button);
        Vector2 point = Start.stage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, point);
        gl.frames(1);
        touch(MotionEvent.ACTION_UP, point);
        gl.frames(30);
    }

    private void touch(int action, Vector2 point) {
        long now = SystemClock.uptimeMillis();
        Start.view(activity, 1).dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, point.x, point.y, 0));
    }

    /**
     * A bright patch in the camera image moves into the ball from below, from dx screen units to
     * its side, and the frames go on until the ball has flown for the given frames.
     */
    public void kick(float dx, int frames) throws Exception {
        Camera camera = (Camera) field(AndroidLauncher.class, "mCamera").get(activity);
        Vector2 ball = new Vector2(240, 700);
        for (int step = 6; step >= 0; step--) {
            byte[] image = new byte[640 * 480 * 3 / 2];
            float x = ball.x + dx * step / 6, y = ball.y + 90 * step / 6;
            for (int row = (int) ((y - 30) * 0.6f); row < (int) ((y + 30) * 0.6f) && row < 480; row++) {
                int from = (int) ((x - 30) * 4 / 3) + row * 640;
                Arrays.fill(image, from, from + 80, (byte) 255);
            }
            shadowOf(camera).invokePreviewCallback(image);
            gl.frames(1);
        }
        gl.frames(frames);
    }

    /** Frames until a dialog is open, at most the given count. */
    public void untilDialog(int frames) {
        for (int i = 0; i < frames && Start.dialog() == null; i++) {
            gl.frames(1);
        }
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

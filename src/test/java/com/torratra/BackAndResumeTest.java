/*
 * Checks leaving and coming back on a launched game. BACK must store the score only when it beats
 * the stored high score, and must finish the activity. A pause and resume must hold the game for
 * the camera, then rebuild the physics world while keeping the score.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.World;
import com.torratra.host.Start;
import com.torratra.screen.ARSoccerGame;
import com.torratra.screen.SoccerGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackAndResumeTest {

    /**
     * Sets the stored high score and the current score first, so each test only chooses which of
     * the two is higher.
     */
    private Play back(int highScore, int score) throws Exception {
        Play play = new Play();
        ARSoccerGame.settings.setHighScore(highScore);
        play.set("mScore", score);
        // Caught by the game, so Android does not close the activity itself.
        assertTrue(Start.view(play.activity, 1).dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // One frame lets the render thread handle the key that was just dispatched.
        play.gl.frames(1);
        assertTrue(play.activity.isFinishing());
        return play;
    }

    @Test
    public void backStoresABeatenHighScoreAndCloses() throws Exception {
        back(1000, 3000);
        assertEquals(3000, ARSoccerGame.settings.getHighScore());
    }

    @Test
    public void backLeavesAHigherHighScore() throws Exception {
        back(9000, 3000);
        assertEquals(9000, ARSoccerGame.settings.getHighScore());
    }

    @Test
    public void resumeWaitsForTheCameraAndBuildsTheFieldAgainKeepingTheScore() throws Exception {
        final Play play = new Play();
        play.set("mScore", 2000);
        World world = (World) play.get("mWorld");
        // Pausing waits on the render thread, so frames must be drawn on another thread while
        // pause runs.
        play.gl.whileWaiting(new Runnable() {
            @Override
            public void run() {
                play.controller.pause();
            }
        });
        play.controller.resume();
        play.gl.frames(1);
        assertTrue(SoccerGameScreen.isResumeGame);
        long start = System.nanoTime();
        play.gl.frames(2);
        // The wait is measured in real time, not Robolectric's clock: two frames must take at
        // least 5 s.
        assertTrue(System.nanoTime() - start >= 5000000000L);
        assertEquals(SoccerGameScreen.PlayState.PLAY, play.get("mPlayState"));
        // Rebuilt means a different World object, while the score survives in the same screen.
        assertNotSame(world, play.get("mWorld"));
        assertEquals(2000, play.get("mScore"));
    }
}

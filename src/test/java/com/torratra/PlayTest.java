/*
 * Plays the launched game through its dialogs and simulated camera kicks. The tests check a ready
 * start, a goal from below, and a miss from the side. They also check a ball caught in a corner
 * and the end of the game with its exit dialog. Every test starts from ready(), which closes the
 * start dialog so the camera and the music run.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.torratra.host.Start;
import com.torratra.screen.ARSoccerGame;
import com.torratra.screen.SoccerGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Button 0 of the start dialog is the ready button.
     */
    private Play ready() throws Exception {
        Play play = new Play();
        play.press(0);
        return play;
    }

    @Test
    public void readyButtonClosesTheDialogAndShowsTheCamera() throws Exception {
        Play play = ready();
        assertNull(Start.dialog());
        assertTrue(play.shown(0));
        assertTrue(((ARSoccerGame) Gdx.app.getApplicationListener()).getAssets()
                .getGameScreenMusic("data/sfx/music/game/croudsoundgamebg.mp3").isPlaying());
    }

    @Test
    public void kickFromBelowScoresAGoal() throws Exception {
        Play play = ready();
        // A patch rising straight up into the ball, then 120 frames of flight.
        play.kick(0, 120);
        assertEquals(1, play.get("mGoal"));
        assertEquals(1000, play.get("mScore"));
        assertEquals(21, play.get("mKicks"));
        play.gl.frames(200);
        Body ball = (Body) play.get("mBall");
        // After 200 more frames the ball is expected to rest at (-8, 12) in world units.
        assertEquals(new Vector2(-8, 12), ball.getPosition());
        // Up the field the ball is smaller: at y = 12, 640 screen units up, 1.5 - 0.64.
        assertEquals(0.86f, ball.getFixtureList().get(0).getShape().getRadius(), 0.01f);
    }

    @Test
    public void kickFromTheLeftMissesAndTheBallComesBack() throws Exception {
        Play play = ready();
        // A patch coming in from 90 screen units to the left of the ball sends it off to the side.
        play.kick(-90, 120);
        assertEquals(0, play.get("mGoal"));
        assertEquals(21, play.get("mKicks"));
        play.untilDialog(600);
        assertTrue(Start.dialog() instanceof SoccerGameScreen.StartDialog);
        play.gl.frames(1);
        // One frame after the dialog opens, the ball is back at (0, -15), which is (240, 100) in
        // screen units.
        assertEquals(new Vector2(0, -15), ((Body) play.get("mBall")).getPosition());
    }

    @Test
    public void ballRollingIntoACornerIsDroppedOnceAndComesBack() throws Exception {
        Play play = ready();
        // Touching the left and the bottom wall: two contacts in one step queue the ball twice.
        ((Body) play.get("mBall")).setTransform(-9.8f, -17.8f, 0);
        // Two frames give one physics step for the contacts and one for the removal. The queue
        // must then be empty and a single ball must be back at the start.
        play.gl.frames(2);
        assertEquals(Collections.emptyList(), play.get("mBodiesToBeRemoved"));
        assertEquals(new Vector2(0, -15), ((Body) play.get("mBall")).getPosition());
    }

    private Play gameOver(int highScore) throws Exception {
        Play play = ready();
        ARSoccerGame.settings.setHighScore(highScore);
        // With mKicks at 1, the miss that follows is expected to end the game.
        play.set("mKicks", 1);
        play.set("mScore", 5000);
        play.kick(-90, 120);
        play.untilDialog(600);
        assertTrue(Start.dialog() instanceof SoccerGameScreen.ExitDialog);
        assertEquals(22, play.get("mKicks"));
        assertEquals(0, play.get("mScore"));
        assertEquals(0, play.get("mGoal"));
        return play;
    }

    @Test
    public void lastMissStoresABeatenHighScoreAndLeaving() throws Exception {
        Play play = gameOver(3000);
        assertEquals(5000, ARSoccerGame.settings.getHighScore());
        // Button 0 of the exit dialog leaves the game.
        play.press(0);
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void lastMissKeepsAHigherScoreAndStayingOpensTheReadyDialog() throws Exception {
        Play play = gameOver(9000);
        assertEquals(9000, ARSoccerGame.settings.getHighScore());
        // Button 1 stays, and the ready dialog opens within a few frames.
        play.press(1);
        play.untilDialog(5);
        assertTrue(Start.dialog() instanceof SoccerGameScreen.StartDialog);
        assertFalse(play.activity.isFinishing());
    }
}

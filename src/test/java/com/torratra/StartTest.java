/*
 * Checks the game straight after launch, before the ready button is pressed. The field must be
 * built in the play state with its four bodies, the ready dialog must be open, and the camera view
 * and banner must be hidden.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.World;
import com.torratra.host.Start;
import com.torratra.screen.SoccerGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherBuildsTheFieldAndOpensTheReadyDialog() throws Exception {
        Play play = new Play();
        assertEquals(SoccerGameScreen.PlayState.PLAY, play.get("mPlayState"));
        // The ball, the goal post, the side and bottom walls, the back wall.
        assertEquals(4, ((World) play.get("mWorld")).getBodyCount());
        assertTrue(Start.dialog() instanceof SoccerGameScreen.StartDialog);
        // Views 0 and 2 are the camera surface and the banner, in the order the launcher adds
        // them.
        assertFalse(play.shown(0));
        assertFalse(play.shown(2));
    }
}

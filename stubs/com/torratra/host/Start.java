/*
 * The start on the host: the phone's home screen starting the game's launcher, under Robolectric,
 * with the stand-ins for what the host lacks (a silent media player, the GPU, the GL thread).
 * Run by the README's start command: it plays about 5 s of game time, then prints what is on
 * the screen.
 */
package com.torratra.host;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;
import com.torratra.AndroidLauncher;
import com.torratra.screen.ARSoccerGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher as Android does: created, started and resumed. */
    public static ActivityController<AndroidLauncher> launch() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        return Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    /** The launcher's views: the camera preview, the game, and the ad banner's place. */
    public static View view(AndroidLauncher activity, int index) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** The game's stage, last of the processors that take the input. */
    public static Stage stage() {
        Array<InputProcessor> processors = ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors();
        return (Stage) processors.peek();
    }

    /** The newest dialog on the game's stage, or null. */
    public static Dialog dialog() {
        Dialog dialog = null;
        for (Actor actor : stage().getActors()) {
            if (actor instanceof Dialog) {
                dialog = (Dialog) actor;
            }
        }
        return dialog;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AndroidLauncher activity = launch().get();
        new GLThread(activity).frames(300);
        ARSoccerGame game = (ARSoccerGame) Gdx.app.getApplicationListener();
        Dialog dialog = dialog();
        System.out.println("On screen after 5 s:");
        System.out.println("  dialog: " + (dialog == null ? "none" : dialog.getClass().getSimpleName()));
        System.out.println("  camera preview shown: " + (view(activity, 0).getVisibility() == View.VISIBLE));
        System.out.println("  ad banner shown: " + (view(activity, 2).getVisibility() == View.VISIBLE));
        System.out.println("  game music playing: " + game.getAssets()
                .getGameScreenMusic("data/sfx/music/game/croudsoundgamebg.mp3").isPlaying());
    }
}

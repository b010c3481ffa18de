/*
 * Starts the game on the libGDX side and keeps the values every screen reads: the static settings
 * and screen scale, a default font and the asset loader. create() opens the soccer screen with the
 * shared ARProcessor. Requests about the camera and banner go on to the launcher. The statics are
 * set only in create(), so they are null until the game view first gets a surface.
 */
package com.torratra.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.torratra.AndroidLauncher;
import com.torratra.arcamera.ARProcessor;
import com.torratra.constants.Assets;

public class ARSoccerGame extends Game {
    public static Settings settings;
    /** The screen's size over the 480 by 800 screen units. */
    public static Vector2 scale;
    public BitmapFont font;
    private Assets mAssets;
    private final AndroidLauncher mActivity;
    private final ARProcessor mARProcessor;

    public ARSoccerGame(AndroidLauncher activity, ARProcessor arProcessor) {
        mActivity = activity;
        mARProcessor = arProcessor;
    }

    @Override
    public void create() {
        settings = new Settings(mActivity);
        // On a 1080 by 1920 screen the scale is (2.25, 2.4).
        scale = new Vector2(Gdx.graphics.getWidth() / 480f, Gdx.graphics.getHeight() / 800f);
        font = new BitmapFont();
        mAssets = new Assets();
        setScreen(new SoccerGameScreen(this, mARProcessor));
    }

    /** Back from the background: the screen waits for the camera and builds the field anew. */
    @Override
    public void resume() {
        SoccerGameScreen.isResumeGame = true;
        // Setting the current screen again runs its hide(), then show() and resize(), so it starts
        // over with the resume flag set.
        setScreen(getScreen());
    }

    public Assets getAssets() {
        return mAssets;
    }

    public AndroidLauncher getActivity() {
        return mActivity;
    }

    public void playGameMusic() {
        // The first call loads the music and later calls reuse it. It loops, but plays only when
        // sounds are on.
        Music music = mAssets.getGameScreenMusic("data/sfx/music/game/croudsoundgamebg.mp3");
        music.setLooping(true);
        if (settings.isPlaySounds()) {
            music.play();
        }
    }

    public void hideAdView() {
        mActivity.hideAdView();
    }

    public void hideCamera() {
        mActivity.hideCamera();
    }

    public void showCamera() {
        mActivity.showCamera();
    }
}

package com.torratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Common base of the game's screens: a sprite batch that exists before the subclass constructor
 * runs, and a stage on it in the 480 by 800 screen units.
 */
public abstract class BaseScreen implements Screen {
    protected SpriteBatch batch = new SpriteBatch();
    protected Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800), batch);

    @Override
    public void show() {
        // BACK is handed to the screen instead of closing the activity.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

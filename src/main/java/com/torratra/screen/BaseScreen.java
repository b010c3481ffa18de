package com.torratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Common base of the game's screens: a sprite batch that exists before the subclass constructor
 * runs.
 */
public abstract class BaseScreen implements Screen {
    protected SpriteBatch batch = new SpriteBatch();

    @Override
    public void show() {
        // BACK is handed to the screen instead of closing the activity.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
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

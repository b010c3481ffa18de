package com.torratra.constants;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The game's art, sounds, music and fonts, each loaded once and kept. */
public class Assets {

    public enum AssetType {
        GAME("game.atlas");

        private final String mAtlas;

        AssetType(String atlas) {
            mAtlas = atlas;
        }
    }

    private final AssetManager mManager = new AssetManager();

    /** Queues the atlas of the type; update() loads it a piece at a time. */
    public void loadAssets(AssetType type) {
        mManager.load(type.mAtlas, TextureAtlas.class);
    }

    /** Goes on loading; true once the atlas of the type is loaded. */
    public boolean update(AssetType type) {
        mManager.update();
        return mManager.isLoaded(type.mAtlas);
    }

    public TextureRegion getGraphics(AssetType type, String name) {
        return mManager.get(type.mAtlas, TextureAtlas.class).findRegion(name);
    }

    public Sound getSound(String path) {
        return get(path, Sound.class);
    }

    public Music getGameScreenMusic(String path) {
        return get(path, Music.class);
    }

    public BitmapFont getMenuFont(String path) {
        return get(path, BitmapFont.class);
    }

    private <T> T get(String path, Class<T> type) {
        if (!mManager.isLoaded(path, type)) {
            mManager.load(path, type);
            mManager.finishLoading();
        }
        return mManager.get(path, type);
    }
}

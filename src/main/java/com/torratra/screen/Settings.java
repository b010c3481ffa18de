/*
 * Reads and writes the player's values under fixed keys in a private preferences file, falling
 * back to a default for each key never written: "PLAYER NAME", volume 1, sounds on, high score 0.
 */
package com.torratra.screen;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's settings and high score, kept in the app's shared preferences. */
public class Settings {
    private final SharedPreferences mPreferences;

    public Settings(Context context) {
        mPreferences = context.getSharedPreferences("arsoccer", Context.MODE_PRIVATE);
    }

    public String getPlayerName() {
        return mPreferences.getString("playerName", "PLAYER NAME");
    }

    public float getVolume() {
        return mPreferences.getFloat("volume", 1f);
    }

    public boolean isPlaySounds() {
        return mPreferences.getBoolean("playSounds", true);
    }

    public int getHighScore() {
        return mPreferences.getInt("highScore", 0);
    }

    public void setHighScore(int highScore) {
        // commit() writes before it returns, so a score stored just before the activity finishes
        // is already saved.
        mPreferences.edit().putInt("highScore", highScore).commit();
    }
}

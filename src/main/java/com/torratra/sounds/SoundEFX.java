package com.torratra.sounds;

import com.badlogic.gdx.audio.Music;

import java.util.ArrayList;

/** A set of tracks that loop together, such as the crowd behind the game. */
public class SoundEFX {
    private final ArrayList<Music> mTracks;

    public SoundEFX(ArrayList<Music> tracks) {
        mTracks = tracks;
    }

    public void play() {
        for (Music track : mTracks) {
            track.setLooping(true);
            track.play();
        }
    }

    public void stop() {
        for (Music track : mTracks) {
            track.stop();
        }
    }
}

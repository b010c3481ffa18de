package com.torratra.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** User data of a drawn body: its sprite and who it is (1 the ball, 2 the goal post). */
public class Box2Ddata {
    public Sprite sprite;
    public int player;
}

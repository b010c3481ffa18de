package com.torratra.constants;

import com.badlogic.gdx.math.Vector2;

/**
 * Converts between the 480 by 800 screen units, origin at the bottom left, and the 24 by 40 Box2D
 * world centred on the origin: (240, 100) on screen is (0, -15) in the world.
 */
public class WorldUtils {
    private static final float SCREEN_PER_WORLD = 20;

    public static Vector2 convertToBoxPosition(Vector2 screen) {
        return new Vector2(screen.x / SCREEN_PER_WORLD - 12, screen.y / SCREEN_PER_WORLD - 20);
    }

    public static Vector2 convertToWorldPosition(Vector2 box) {
        return new Vector2((box.x + 12) * SCREEN_PER_WORLD, (box.y + 20) * SCREEN_PER_WORLD);
    }
}

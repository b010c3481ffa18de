package com.torratra.screen;

/** User data of a wall body that contacts are told apart by. */
public class WallData {
    public int wallNum;
}

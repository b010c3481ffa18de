package com.torratra.constants;

public class Constants {
    /** True once the game screen has been shown. */
    public static boolean isGameScreenOn = false;
}

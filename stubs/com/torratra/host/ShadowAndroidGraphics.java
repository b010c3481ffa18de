/*
 * Stand-in for the phone's GPU check: libGDX asks EGL whether OpenGL ES 2.0 is there, and the
 * host has no EGL. This Robolectric shadow answers that it is.
 */
package com.torratra.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

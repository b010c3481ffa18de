/*
 * Stacks three views in one frame layout, the camera preview surface, the libGDX game view and a
 * bottom banner, so the game draws over the live camera image. The ARProcessor is created here and
 * handed to both the game and the camera's preview callback. The camera is opened in onResume and
 * released in onPause, so mCamera is null while the activity is paused. The game calls hideCamera,
 * showCamera and hideAdView through ARSoccerGame, and the first two check mCamera before touching
 * the preview.
 */
package com.torratra;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.torratra.arcamera.ARProcessor;
import com.torratra.screen.ARSoccerGame;

import java.io.IOException;

/**
 * The launcher: the camera preview, the game drawn over it and the ad banner's place. The back
 * camera is open while the activity is in front and its frames go to the ARProcessor.
 */
public class AndroidLauncher extends AndroidApplication implements Camera.PreviewCallback {
    private ARProcessor mARProcessor;
    private SurfaceView mCameraView;
    private View mAdView;
    private Camera mCamera;
    /**
     * Read once on each resume, then used by every preview callback to tell the processor the
     * frame's size.
     */
    private Camera.Size mPreviewSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mARProcessor = new ARProcessor();
        FrameLayout layout = new FrameLayout(this);
        mCameraView = new SurfaceView(this);
        // A FrameLayout draws later children on top, so this order puts the game over the camera
        // and the banner over both.
        layout.addView(mCameraView);
        layout.addView(initializeForView(new ARSoccerGame(this, mARProcessor),
                new AndroidApplicationConfiguration()));
        // The ad service is not part of the game: a plain view holds the banner's place.
        mAdView = new View(this);
        layout.addView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open();
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        try {
            mCamera.setPreviewDisplay(mCameraView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.setPreviewCallback(this);
        // A camera view hidden before the pause keeps its preview stopped after resume, until
        // showCamera starts it again.
        if (mCameraView.getVisibility() == View.VISIBLE) {
            mCamera.startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is cleared before release so that no frame arrives for a released camera.
        // Setting mCamera to null lets hideCamera and showCamera skip the preview while paused.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In NV21 the first width by height bytes are the luminance, for example 640 by 480 gives
        // 307200 bytes.
        mARProcessor.onFrame(data, mPreviewSize.width, mPreviewSize.height);
    }

    public void hideAdView() {
        mAdView.setVisibility(View.GONE);
    }

    public void hideCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        mCameraView.setVisibility(View.GONE);
    }

    public void showCamera() {
        mCameraView.setVisibility(View.VISIBLE);
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }
}

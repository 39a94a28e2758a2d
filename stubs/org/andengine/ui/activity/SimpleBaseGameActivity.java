// Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine, applies its options and, with no GL surface to wait for, creates the resources and the scene in onCreate.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	private Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (engineOptions.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setRequestedOrientation(engineOptions.getScreenOrientation().mActivityInfoScreenOrientation);
		if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// A plain View stands in for AndEngine's render surface, so nothing is drawn; it only
		// routes touches to the engine.
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);

		try {
			onCreateResources();
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public void toastOnUiThread(final CharSequence pText) {
		toastOnUiThread(pText, Toast.LENGTH_SHORT);
	}

	public void toastOnUiThread(final CharSequence pText, final int pDuration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SimpleBaseGameActivity.this, pText, pDuration).show();
			}
		});
	}
}

package com.ixlefen.ikeyboard.theme.retro;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly because timer messages keep arriving until onDestroy. Once the
 * activity is collected, messages are dropped.
 */
class MyHandler extends Handler {
	WeakReference<SplashActivity> wActivity;

	public MyHandler(SplashActivity splashActivity) {

		wActivity = new WeakReference<SplashActivity>(splashActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		SplashActivity activity = wActivity.get();
		if (activity != null) {
			// 291: show the next loading frame
			if (msg.what == 291) {
				// Wraps to the first frame before indexing, so the index always stays inside
				// imageIds.
				if (activity.currentImgId >= activity.imageIds.length) {
					activity.currentImgId = 0;
				}
				activity.mAnimImageView.setImageResource(activity.imageIds[activity.currentImgId]);
				activity.currentImgId++;
			}
			// 292: advance progress only up to the random cap while loading is still going on
			if (msg.what == 292 && activity.currentProgress <= SplashActivity.RDMPROGRESS && !SplashActivity.isEndLoad) {
				activity.setProgressBar();
			}
			// 293 / 294: run progress through to the end
			if (msg.what == 293 || msg.what == 294) {
				activity.setProgressBar();

			}
		}
	}
}

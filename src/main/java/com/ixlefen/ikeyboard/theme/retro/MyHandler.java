package com.ixlefen.ikeyboard.theme.retro;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MyHandler extends Handler {
	WeakReference<SplashActivity> wActivity;

	public MyHandler(SplashActivity splashActivity) {

		wActivity = new WeakReference<SplashActivity>(splashActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		SplashActivity mActivity = wActivity.get();
		if (mActivity != null) {
			// 291: show the next loading frame
			if (msg.what == 291) {
				if (mActivity.currentImgId >= mActivity.imageIds.length) {
					mActivity.currentImgId = 0;
				}
				mActivity.mAnimImageView.setImageResource(mActivity.imageIds[mActivity.currentImgId]);
				mActivity.currentImgId++;
			}
			// 292: advance progress only up to the random cap while loading is still going on
			if (msg.what == 292 && mActivity.currentProgress <= SplashActivity.RDMPROGRESS && !SplashActivity.isEndLoad) {
				mActivity.setProgressBar();
			}
			// 293 / 294: run progress through to the end
			if (msg.what == 293 || msg.what == 294) {
				mActivity.setProgressBar();

			}
		}
	}
}

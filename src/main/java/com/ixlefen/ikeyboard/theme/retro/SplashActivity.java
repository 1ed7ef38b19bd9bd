/*
 * Shows a splash screen with a spinning, frame-swapping loading image and a counting progress bar
 * while it fetches theme JSON from a configured URL and, when ads are enabled, waits for an ad
 * load. onCreate seeds ThemeDemoActivity.sJson from the file cache or a bundled asset. It then
 * starts a background POST whose response replaces sJson and is written to the cache. Periodic
 * Timer tasks post codes 291 to 294 to MyHandler, which updates the image and progress on the main
 * thread. The screen moves on to ThemeDemoActivity on an ad broadcast, after a 15-second timeout,
 * or after 3 seconds when ads are off or there is no network.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.ikeyboard.theme.retro.ads.GoogleAdsUtil;
import com.ixlefen.ikeyboard.theme.retro.utils.DeviceUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.HttpRequestService;
import com.ixlefen.ikeyboard.theme.retro.utils.NetworkTools;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.ixlefen.ikeyboard.theme.setings.Settings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    private static final String PARAM_KEY_THEME_PCKNAME = "theme_pkg_name";
    private static final String PARAM_KEY_THEME_COUNTRY = "country";
    private static final String PARAM_KEY_THEME_LANG = "lang";
    private static final String PARAM_KEY_THEME_DEVICE_INFO = "dev_info";
    protected static final int MINPROGRESS = 75;
    protected static final String KEY_PARAMS_THEME_CATEGORY = "cate_id";
    protected static String VALUE_PARAMS_THEME_CATEGORY = "3";
    private static final String ACTION = "finishSplash";
    private static final String LOADSUCACTION = "loadSucAction";
    private static final String LOADFAILACTION = "loadFailAction";
    private final String CACHE_FILE_NAME = "theme_apk_json.json";
    private String mDataSrcUrl;
    private String mCacheFileName;
    private boolean mIsFirstLoaded;
    private StringRequestTask mStringRequestTask;
    private onResponseSuccessListener mResponseListener;
    private onResponseErrorListener mErrorListener;
    private BroadcastReceiver receiver;
    /**
     * MyHandler holds this activity only through a weak reference; it is built during construction
     * on the main thread, so its messages are handled there.
     */
    private Handler animationHandler = new MyHandler(this);
    protected ImageView mAnimImageView;
    /**
     * Placeholder replaced in onCreate by getImageIds; MyHandler wraps currentImgId back to 0 once
     * it reaches this length.
     */
    protected int[] imageIds = new int[5];
    protected int currentImgId = 0;
    protected ProgressBar mProgressBar;
    protected TextView mProgressTextView;
    protected TextView mCheckInfoTextView;
    /**
     * Next percentage that setProgressBar will show; it stops changing once it passes 100.
     */
    protected int currentProgress = 0;
    // progress value (75-94) at which the progress bar waits while ads are loading
    protected static final int RDMPROGRESS = MINPROGRESS + (int) (Math.random() * 20);
    // progress values at which the info text changes
    protected static final int CHECKINFOPROGRESS = 20 + (int) (Math.random() * 35);
    /**
     * Drawn once per class load in 55 to 79, above the first value's range of 20 to 54, so the two
     * info texts appear in that order.
     */
    protected static final int CHECKINFOPROGRESS2 = 55 + (int) (Math.random() * 25);
    /**
     * Static so MyHandler can read it through the class; set true when the ad wait ends, which
     * stops 292 ticks from advancing the bar.
     */
    public static boolean isEndLoad = false;
    protected String mCacheJsonString;
    /**
     * One timer thread runs every periodic task that sendMessage schedules; onDestroy cancels and
     * nulls it, after which sendMessage schedules nothing.
     */
    private Timer mTimer = new Timer();
    private ValueAnimator mValueAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResUtils.getResId(this, "layout", "activity_splash");
        setContentView(layoutId);

        if (getPackageName().startsWith("com.ixlefen.ikeyboard.theme")) {
            ((ImageView) findViewById(ResUtils.getResId(this, "id", "kika_icon"))).setImageResource(ResUtils.getResId(this, "drawable", "ikeyboard"));
        }

        // Reset because the static flag keeps its value from an earlier splash in the same
        // process.
        isEndLoad = false;
        imageIds = getImageIds();
        // Must run before the cache read below, since it sets the mCacheFileName that
        // onLoadResponseStringFromFileCache uses.
        configNetWorkParams();
        initAnimation();
        int progressbarId = ResUtils.getResId(this, "id", "check_progress_pro");
        mProgressBar = (ProgressBar) findViewById(progressbarId);
        int percentId = ResUtils.getResId(this, "id", "check_progress_percent");
        mProgressTextView = (TextView) findViewById(percentId);
        int checkInfoId = ResUtils.getResId(this, "id", "check_ads");
        mCheckInfoTextView = (TextView) findViewById(checkInfoId);

        mCacheJsonString = onLoadResponseStringFromFileCache();
        // A null or empty cache marks a first run, so useCachedOrBundledData falls back to the
        // bundled asset.
        mIsFirstLoaded = TextUtils.isEmpty(mCacheJsonString);
        // the cached or bundled data stands until a response comes
        useCachedOrBundledData();
        if (NetworkTools.isNetworkConnected(this)) {
            startLoadingNetWorkData();
        }

        if (GoogleAdsUtil.isShowAds(this) && NetworkTools.isNetworkConnected(this)) {
            // Every 70 ms the bar gains one step while it is at or below RDMPROGRESS; with
            // RDMPROGRESS 80 that is 81 ticks, about 5.7 seconds, then it holds.
            sendMessage(292, 70);
            onAdsLoadReceiver();
            // give up waiting for the ads after 15 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped if the activity is already finishing, for example because an ad
                    // broadcast has already sent it on.
                    if (!SplashActivity.this.isFinishing()) {
                        isEndLoad = true;
                        // From a hold at 80, the remaining 21 steps at 5 ms take about 105 ms.
                        sendMessage(294, 5);
                        gotoThemeActivity();
                    }
                }
            }, 1000 * 15);
        } else {
            // Without an ad wait, 101 ticks at 30 ms count from 0 to 100 in about 3 seconds,
            // matching the delay before leaving.
            sendMessage(294, 30);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoThemeActivity();
                }
            }, 1000 * 3);
            if (!NetworkTools.isNetworkConnected(this))
                Toast.makeText(this, "No NetWork Connected", Toast.LENGTH_SHORT).show();
        }

    }

    protected void configNetWorkParams() {
        // The source URL is read from the default shared preferences through Settings.
        mDataSrcUrl = Settings.readDataSrcUrl(PreferenceManager.getDefaultSharedPreferences(this));
        mCacheFileName = CACHE_FILE_NAME;
    }

    private void initAnimation() {

        int imageId = ResUtils.getResId(this, "id", "viewAnimator");

        mAnimImageView = (ImageView) findViewById(imageId);
        // endless rotation of the loading image around the Y axis
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(mAnimImageView, "rotationY", 0f, 360f);

        valueAnimator.setDuration(1200);

        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator.start();
        mValueAnimator = valueAnimator;
        // swap the image twice per rotation
        sendMessage(291, 600);
    }


    public void gotoThemeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ThemeDemoActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, and onDestroy then stops the timer,
        // receiver and animator.
        finish();
    }

    protected void onRestoreFileCache(String string) {
        FileUtils.writeStringToFileCache(this, mCacheFileName, string);
    }

    @SuppressLint("NewApi")
    protected void startLoadingNetWorkData() {
        mErrorListener = getErrorListener();
        mResponseListener = getResponseListener();
        // Any earlier task is cancelled and dropped, so the null check below always starts a new
        // one; the listeners are set first so onPostExecute finds them.
        cancelStringRequestTask();
        if (mStringRequestTask == null) {
            mStringRequestTask = new StringRequestTask();
            // Runs on the thread pool rather than the shared serial executor; this call needs API
            // 11, hence the lint suppression.
            mStringRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void cancelStringRequestTask() {
        if (mStringRequestTask != null) {
            mStringRequestTask.cancel(true);
            mStringRequestTask = null;
        }
    }

    private onResponseErrorListener getErrorListener() {
        return new onResponseErrorListener() {

            @Override
            public void onErrorResponse(String error) {
                // On failure the startup data is set again, and ads still load.
                useCachedOrBundledData();
                initGoogleAds(SplashActivity.this);
            }
        };
    }

    // the cached response, or the bundled default if there is none
    private void useCachedOrBundledData() {
        // A success clears mIsFirstLoaded, but mCacheJsonString still holds the text read at
        // startup.
        if (!mIsFirstLoaded && mCacheJsonString != null) {
            ThemeDemoActivity.sJson = mCacheJsonString;
        } else {
            ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(this, "theme_apk_default.json");
        }
    }

    private onResponseSuccessListener getResponseListener() {
        return new onResponseSuccessListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccessResponse(String response) {
                // The raw response is cached before use, so the next launch starts from it.
                onRestoreFileCache(response);
                mIsFirstLoaded = false;

                if (response != null) {
                    ThemeDemoActivity.sJson = response;
                } else {
                    ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(SplashActivity.this, "theme_apk_default.json");
                }

                initGoogleAds(SplashActivity.this);
            }
        };
    }

    /**
     * Five frames, shown in turn by message 291.
     */
    protected int[] getImageIds() {
        return new int[]{ResUtils.getResId(this, "drawable", "loading1"), ResUtils.getResId(this, "drawable", "loading2"), ResUtils.getResId(this, "drawable", "loading3"),
                ResUtils.getResId(this, "drawable", "loading4"), ResUtils.getResId(this, "drawable", "loading5"),};
    }

    protected String onLoadResponseStringFromFileCache() {
        return FileUtils.readStringFromFileCache(this, mCacheFileName);
    }

    private void initGoogleAds(SplashActivity ctx) {
        if (GoogleAdsUtil.isShowAds(ctx))
            GoogleAdsUtil.loadGoogleAds(ctx);
    }

    /**
     * Runs the POST off the main thread and reports back on it. An IOException turns into a null
     * response and its message is kept for the error listener. Both listeners are read from the
     * activity's fields when the task completes.
     */
    private class StringRequestTask extends AsyncTask<Void, Void, Void> {
        private String mResponse;
        private String exceptionInfo;

        @Override
        protected Void doInBackground(Void... arg0) {
            // The request sends package name, country, language and device info as parameters.
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            requestParamsMap.put(PARAM_KEY_THEME_PCKNAME, getPackageName());
            requestParamsMap.put(PARAM_KEY_THEME_COUNTRY, DeviceUtils.getICC(SplashActivity.this));
            requestParamsMap.put(PARAM_KEY_THEME_LANG, DeviceUtils.getLanguage(SplashActivity.this));
            requestParamsMap.put(PARAM_KEY_THEME_DEVICE_INFO, DeviceUtils.getDeviceBaseInfo());
            mResponse = null;
            try {
                mResponse = HttpRequestService.startPostRequest(SplashActivity.this, mDataSrcUrl, requestParamsMap);
            } catch (IOException e) {
                mResponse = null;
                exceptionInfo = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null or empty response, including one after an IOException, goes to the error
            // path; exceptionInfo stays null if no exception was thrown.
            if (!TextUtils.isEmpty(mResponse)) {
                if (mResponseListener != null) {
                    mResponseListener.onSuccessResponse(mResponse);
                }
            } else {
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(exceptionInfo);
                }
            }
        }
    }

    // repeatedly posts msgInfo to the animation handler every "time" milliseconds
    public void sendMessage(final int msgInfo, int time) {
        if (mTimer != null) {
            // Delay 0 and period time: the first message goes out at once, then one every time ms
            // until the timer is cancelled. Each call adds another task, and no task is cancelled
            // on its own.
            mTimer.schedule((new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = msgInfo;
                    animationHandler.sendMessage(message);
                }
            }), 0, time);
        }
    }

    /**
     * Shows the value, then increments it, so 0 through 100 each appear once and later calls
     * change nothing. The info text changes only on an exact match; with CHECKINFOPROGRESS at 37
     * it changes on the 38th call.
     */
    protected void setProgressBar() {
        if (currentProgress <= 100) {
            mProgressBar.setProgress(currentProgress);
            mProgressTextView.setText(currentProgress + "%");

            if (currentProgress == CHECKINFOPROGRESS)
            {
                mCheckInfoTextView.setText("Optimizing graphics for your screen size...");
            }
            if (currentProgress == CHECKINFOPROGRESS2)
            {
                mCheckInfoTextView.setText("Loading matching themes...");
            }

            currentProgress++;

        }
    }

    /**
     * Registered only in the ads branch of onCreate. Success and failure end the wait the same
     * way: stop the hold, run progress to the end every 5 ms, and leave.
     */
    private void onAdsLoadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        filter.addAction(LOADSUCACTION);
        filter.addAction(LOADFAILACTION);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LOADSUCACTION == intent.getAction())
                {
                    isEndLoad = true;
                    sendMessage(293, 5);
                    gotoThemeActivity();
                }
                if (LOADFAILACTION == intent.getAction())
                {
                    isEndLoad = true;
                    sendMessage(293, 5);
                    gotoThemeActivity();
                }
            }
        };
        registerReceiver(receiver, filter);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only when the ads branch ran, so the null check avoids unregistering
        // one that was never registered.
        if (receiver != null)
            unregisterReceiver(receiver);
        if (mTimer != null) {
            // Cancelling stops every periodic message task, and nulling makes any later
            // sendMessage do nothing.
            mTimer.cancel();
            mTimer = null;
        }
        if (mValueAnimator != null)
            mValueAnimator.cancel();
    }


    /**
     * Callback used by StringRequestTask.onPostExecute on the main thread.
     */
    private interface onResponseSuccessListener {

        void onSuccessResponse(String response);

    }

    private interface onResponseErrorListener {

        void onErrorResponse(String error);

    }

}

/*
 * Shows a keyboard theme's detail screen built from the JSON in sJson. The screen has a preview
 * image, a title taken from the package name, buttons to share, rate, follow and apply the theme,
 * and a horizontal list of recommended apps. onCreate parses the JSON into mData and then finds
 * the first installed keyboard from its priority list, because the apply button, the store popup
 * and the recommend dialog all read these fields later. Applying either broadcasts to the
 * installed keyboard or opens its navigation screen, depending on its version and state; with no
 * such keyboard it offers a store link. Ads are shown on start and cancelled on stop, where the
 * activity also finishes itself.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.ikeyboard.theme.adapter.MyAdapter;
import com.ixlefen.ikeyboard.theme.dataparse.JsonParsTool;
import com.ixlefen.ikeyboard.theme.domain.PriorityIMEItem;
import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;
import com.ixlefen.ikeyboard.theme.retro.ads.GoogleAdsUtil;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;
import com.ixlefen.ikeyboard.theme.retro.utils.IMEUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.PackageUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;

public class ThemeDemoActivity extends Activity {

    /**
     * Extra key, set to true on the intent that opens the keyboard's navigation screen.
     */
    private static final String FROMTHIRD = "from_third";
    private ImageLoader mImageLoader;
    /**
     * Public static input: it must hold the theme JSON before onCreate, which parses it once into
     * mData.
     */
    public static String sJson = null;
    private RecyclerView mRecyclerView;

    private TextView mTextViewGetMore;

    private AlertDialog mAppRecommendDialog;

    /**
     * Parsed theme data; read by the list adapter, the recommend dialog, the store popup and the
     * apply button.
     */
    private ThemeAPKOnlineDataStructure mData;

    /**
     * Package name of the first installed keyboard in the priority list, or null if none is
     * installed. It is set once in onCreate and used as a package name, a broadcast action and a
     * version-map key.
     */
    private String mFirstHitInstalledIme;

    private ImageView mShareImageView;
    private Button mActiveThemeButton;
    private ImageView mRateImageView;
    private ImageView mFacebookImageView;

    /**
     * Name under which the preview bitmap is saved for sharing; set at the end of onCreate, before
     * any share click can happen.
     */
    private String mIMGFileName;
    private ImageView mImageView;
    private TextView mThemeTitle;

    /**
     * Path returned by the last save of the preview; empty or null means saving failed.
     */
    private String mImageFileAbsPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = ResUtils.getResId(this, "layout", "activity_theme_domo");
        setContentView(layoutId);

        // Parsing comes first because every later step reads mData.
        mData = JsonParsTool.parseJson(sJson);

        // Must run before any click handler fires, since the apply button branches on
        // mFirstHitInstalledIme; the boolean result is not used here.
        checkDownloadKeyboardHitted();

        initThemeDetailUI();
        initRecommendListView();

        // The loader has to be ready before the recommend dialog below, which calls
        // mImageLoader.displayImage.
        initImageLoader();

        if (mData.mAppRecommend.getIsEnable()) {
            startAppRecommendDialog();
        }

        mIMGFileName = "theme_share.jpg";

    }

    private void initRecommendListView() {
        int recyclerViewId = ResUtils.getResId(ThemeDemoActivity.this, "id", "my_recycler_view");
        mRecyclerView = (RecyclerView) findViewById(recyclerViewId);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // specify an adapter
        MyAdapter myAdapter = new MyAdapter(this, mData.mRecommendList);
        mRecyclerView.setAdapter(myAdapter);
        int get_moreId = ResUtils.getResId(ThemeDemoActivity.this, "id", "get_more");
        mTextViewGetMore = (TextView) findViewById(get_moreId);
        mTextViewGetMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
                // Builds whose package name starts with this prefix link to a different developer
                // page. The same prefix check also changes the popup title and hides the follow
                // button.
                if (getPackageName().startsWith("com.ixlefen.ikeyboard.theme")){
                    url = "https://play.google.com/store/apps/developer?id=Sample+Theme+Studio";
                }
                GooglePlay.startGooglePlayOrByBrowser(ThemeDemoActivity.this, url);
            }
        });
    }

    /**
     * Inflates the recommendation layout, loads the icon from the recommend entry's URL and shows
     * it in a dialog. Tapping the icon opens the target URL in the store or a browser and closes
     * the dialog; the cancel icon only closes it.
     */
    private void startAppRecommendDialog() {
        int recommendAppLayoutId = ResUtils.getResId(this, "layout", "app_recommend_layout");
        View recommendView = LayoutInflater.from(this).inflate(recommendAppLayoutId, null);
        int imgId = ResUtils.getResId(this, "id", "app_img");
        int recommendAppCancelId = ResUtils.getResId(this, "id", "app_cancel");
        ImageView appImageView = (ImageView) recommendView.findViewById(imgId);
        ImageView appCancelView = (ImageView) recommendView.findViewById(recommendAppCancelId);
        mImageLoader.displayImage(mData.mAppRecommend.getIconUrl(), appImageView);
        mAppRecommendDialog = new AlertDialog.Builder(this).setView(recommendView).create();
        appImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GooglePlay.startGooglePlayOrByBrowser(ThemeDemoActivity.this, mData.mAppRecommend.getTargetUrl());
                mAppRecommendDialog.dismiss();
            }
        });
        appCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppRecommendDialog.dismiss();
            }
        });
        mAppRecommendDialog.show();
    }

    /**
     * Reached only when no listed keyboard is installed and the priority list is non-empty, so
     * get(0) below always has an item. "Get it now" opens the store page for the first-priority
     * keyboard, "not now" only closes the popup, and both clicks are logged as events.
     */
    private void initPopupWindow() {

        int popupWindowId = ResUtils.getResId(this, "layout", "goto_google_pupop_window");
        View popup = LayoutInflater.from(this).inflate(popupWindowId, null);
        int styleId = ResUtils.getResId(this, "style", "MyDialog");
        int titleId = ResUtils.getResId(this, "id", "wallpaper_pick_dialog_title");
        if (getPackageName().startsWith("com.ixlefen.ikeyboard.theme")){
            TextView textView = (TextView) popup.findViewById(titleId);
            textView.setText("This theme requires\n iKeyboard - GIF Free");
        }
        final Dialog dialog = new Dialog(this, styleId);

        dialog.setContentView(popup);
        Window dialogWindow = dialog.getWindow();
        // The parameters are read and written back unchanged; only the gravity call alters
        // placement.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setAttributes(lp);

        // Listeners are attached after show(); they only use views from the already-inflated
        // popup.
        dialog.show();

        int not_now = ResUtils.getResId(ThemeDemoActivity.this, "id", "not_now");
        View not_now_view = popup.findViewById(not_now);

        int get_it_now = ResUtils.getResId(ThemeDemoActivity.this, "id", "get_it_now");
        View get_now_view = popup.findViewById(get_it_now);

        not_now_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(ThemeDemoActivity.this, "GOTO_GOOGLE_POPUP_WINDOW", "NOT_NOW");
            }
        });

        get_now_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toDownLoadImeName = mData.mPriorityImeList.get(0).getImeName();
                GooglePlay.gotoGooglePlay(ThemeDemoActivity.this, toDownLoadImeName);
                MobclickAgent.onEvent(ThemeDemoActivity.this, "GOTO_GOOGLE_POPUP_WINDOW", "GET_IT_NOW");
                dialog.dismiss();
            }
        });
    }

    private void initThemeDetailUI() {
        int themeTitleId = ResUtils.getResId(ThemeDemoActivity.this, "id", "theme_title");

        int shareId = ResUtils.getResId(ThemeDemoActivity.this, "id", "share");
        int activeId = ResUtils.getResId(ThemeDemoActivity.this, "id", "active_theme");
        int rateId = ResUtils.getResId(ThemeDemoActivity.this, "id", "rate");
        int facebookId = ResUtils.getResId(ThemeDemoActivity.this, "id", "facebook");
        int imgViewID = ResUtils.getResId(ThemeDemoActivity.this, "id", "preview_img");

        mImageView = (ImageView) findViewById(imgViewID);
        mThemeTitle = (TextView) findViewById(themeTitleId);

        mShareImageView = (ImageView) findViewById(shareId);
        mActiveThemeButton = (Button) findViewById(activeId);
        mRateImageView = (ImageView) findViewById(rateId);
        mFacebookImageView = (ImageView) findViewById(facebookId);
        
        if (getPackageName().startsWith("com.ixlefen.ikeyboard.theme")){
            mFacebookImageView.setVisibility(View.GONE);
        }
        
        // The title is the last dot-separated part of the package name in upper case, e.g.
        // "a.b.theme.retro" gives "RETRO". With no dot, lastIndexOf returns -1, so the whole name
        // is used.
        mThemeTitle.setText(getPackageName().substring(getPackageName().lastIndexOf(".") + 1).toUpperCase(Locale.getDefault()));
        mShareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        mActiveThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyboard was found installed at creation; choose between broadcasting and
                // opening it.
                if (mFirstHitInstalledIme != null) {

                    boolean isImeEnable = IMEUtils.isImeEnabled(ThemeDemoActivity.this, mFirstHitInstalledIme);
                    Log.d("active", mFirstHitInstalledIme);
                    boolean isCurrentImeInvoked = IMEUtils.isImeCurrentInvoked(ThemeDemoActivity.this,
                            mFirstHitInstalledIme);
                    int imeVerCode = IMEUtils.getImeVersionCode(ThemeDemoActivity.this, mFirstHitInstalledIme);
                    int boundVerCode = IMEUtils.sVersionCodeMap.get(mFirstHitInstalledIme);

                    // Versions at or below the bound from sVersionCodeMap get the keyboard's own
                    // screen. For example, installed 90 with bound 100 opens it, while 120 with
                    // bound 100 broadcasts only if both isImeEnabled and isImeCurrentInvoked
                    // returned true, and otherwise opens it too.
                    if (imeVerCode <= boundVerCode) {
                        startKeyboard();
                    } else if (isImeEnable && isCurrentImeInvoked) {
                        sendEnableThemeBroadCast();
                        GoogleAdsUtil.showAds(ThemeDemoActivity.this);
                    } else {
                        startKeyboard();
                    }
                } else {
                    // No keyboard is installed. A non-empty priority list lets the popup point at
                    // its first entry; an empty one leaves just a toast.
                    if (mData.mPriorityImeList.size() != 0) {
                        initPopupWindow();
                    } else {
                        Toast.makeText(ThemeDemoActivity.this, "please go to google play and download our inputmethod!",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        mRateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });

        mFacebookImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUs();
            }
        });

    }

    /**
     * ImageLoader is a process-wide singleton, so its configuration runs only the first time.
     */
    private void initImageLoader() {
        mImageLoader = ImageLoader.getInstance();
        if (!mImageLoader.isInited()) {
            BitmapUtils.InitImageLoader(this);
        }
    }

    /**
     * The broadcast action is the installed keyboard's package name, so only receivers for that
     * action see it. The extras carry this theme's package name and its app_name string.
     */
    private void sendEnableThemeBroadCast() {
        Intent intent = new Intent();
        intent.putExtra("themepackname", getPackageName());
        int appNameId = ResUtils.getResId(this, "string", "app_name");
        String appName = getString(appNameId);
        intent.putExtra("themename", appName);
        intent.setAction(mFirstHitInstalledIme);
        sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each resume is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Scans the priority list in order, stores the first installed package in
     * mFirstHitInstalledIme and returns true. With an empty list or nothing installed, it clears
     * the field and returns false.
     */
    private boolean checkDownloadKeyboardHitted() {
        boolean checkDownloadKeyboardHitted = false;
        for (int i = 0; i < mData.mPriorityImeList.size(); i++) {
            PriorityIMEItem priorityIMEItem = mData.mPriorityImeList.get(i);
            String imeName = priorityIMEItem.getImeName();
            boolean isInstalled = PackageUtils.checkPackageInstalled(this, imeName);
            if (isInstalled) {
                checkDownloadKeyboardHitted = true;
                mFirstHitInstalledIme = imeName;
                return checkDownloadKeyboardHitted;
            }
        }
        mFirstHitInstalledIme = null;
        return checkDownloadKeyboardHitted;
    }

    /**
     * Rechecks installation, since the keyboard may have been removed after onCreate. If it is
     * present, this opens the keyboard's navigation activity by explicit class name with the
     * from_third extra, in a new task that clears any activities above it.
     */
    private void startKeyboard() {
        if (!PackageUtils.checkPackageInstalled(this, mFirstHitInstalledIme)) {
            Toast.makeText(this, "Inputmethod is not installed!", Toast.LENGTH_SHORT).show();
        } else {
            MobclickAgent.onEvent(this, "Enable Theme");
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_MAIN);
            localIntent.setClassName(mFirstHitInstalledIme, "com.qisi.ikeyboarduirestruct.NavigationActivity");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            localIntent.putExtra(FROMTHIRD, true);
            startActivity(localIntent);
        }
    }

    /**
     * Saves the preview view as a bitmap, then sends it with ACTION_SEND as an image stream. An
     * empty path shows a toast and also finishes this activity, while a path whose file is missing
     * only shows the toast.
     */
    public void shareImage() {
        saveBitmapToStorage();
        if (TextUtils.isEmpty(mImageFileAbsPath)) {
            Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            File imageFile = new File(mImageFileAbsPath);
            if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
                intent.setType("image/jpg");
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
            }
        }

    }
    
    /**
     * Renders mImageView with its current content to a bitmap and stores it under mIMGFileName;
     * the returned path replaces any earlier one.
     */
    private void saveBitmapToStorage() {
        mImageFileAbsPath = BitmapUtils.saveBitmap(ThemeDemoActivity.this, BitmapUtils.convertViewToBitmap(mImageView), mIMGFileName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    private void followUs() {
        // start facebook, falling back to the browser
        try {
            Intent followIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000"));
            followIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(followIntent);
        } catch (Exception e) {
            try {
                Intent followIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/SampleStudioPage"));
                followIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(followIntent);
            } catch (Exception e1) {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Opens this theme's own store page by its package name.
     */
    private void rate() {
        GooglePlay.gotoGooglePlay(this, getPackageName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // showAds is called on every start; loading happens only when isShowAds allows it.
        GoogleAdsUtil.showAds(this);
        if (GoogleAdsUtil.isShowAds(this)) {
            GoogleAdsUtil.loadGoogleAds(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAdsUtil.cancelAD(this);
        // Finishing on every stop means returning to the app recreates the activity and parses
        // sJson again, so sJson must still be set then.
        finish(); 
    }
}

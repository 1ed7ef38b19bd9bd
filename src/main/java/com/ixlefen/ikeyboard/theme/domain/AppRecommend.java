/*
 * Holds one app recommendation as plain get/set fields: an enabled flag, an icon URL and a target
 * URL. The flag starts false and the URLs stay null until set.
 */
package com.ixlefen.ikeyboard.theme.domain;

/**
 * Description: 应用推荐的描述类
 */

public class AppRecommend {

    private boolean mIsEnable;
    private String mIconUrl;
    private String mTargetUrl;

    public AppRecommend() {
    }

    public void setIsEnable(boolean isEnable) {
        mIsEnable = isEnable;
    }

    public boolean getIsEnable() {
        return mIsEnable;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

}

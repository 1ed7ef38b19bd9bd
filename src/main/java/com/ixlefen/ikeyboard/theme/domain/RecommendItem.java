/*
 * Plain holder for one recommended theme's icon URL and package name. Both stay null until set,
 * and the parser stores empty strings for missing keys.
 */
package com.ixlefen.ikeyboard.theme.domain;

public class RecommendItem {
    private String mIconUrl;
    private String mPackName;

    public RecommendItem() {
    }

    public void setIconUrl(String url) {
        mIconUrl = url;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setPackName(String packName) {
        mPackName = packName;
    }

    public String getPackName() {
        return mPackName;
    }

}

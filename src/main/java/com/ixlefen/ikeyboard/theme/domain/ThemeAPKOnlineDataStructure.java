/*
 * Mutable result of parsing. The lists and the AppRecommend are created up front, so they are
 * non-null even when parsing stops early; the three strings stay null until set.
 */
package com.ixlefen.ikeyboard.theme.domain;

import java.util.ArrayList;
import java.util.List;

public class ThemeAPKOnlineDataStructure {
    public String mThemeAuthor;
    public String mThemeSize;
    public String mThemeDesc;
    public List<RecommendItem> mRecommendList = new ArrayList<RecommendItem>();
    public List<PriorityIMEItem> mPriorityImeList = new ArrayList<PriorityIMEItem>();
    public AppRecommend mAppRecommend = new AppRecommend();
}

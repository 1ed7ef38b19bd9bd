/*
 * Turns one theme JSON document into a ThemeAPKOnlineDataStructure. It reads the "info" object for
 * author, size and description, then the "theme" array into recommendation items. Next it reads
 * the "down_sort" array into IME priority items sorted highest first, and the first "app" entry
 * into the app recommendation. All steps run in that order inside one try block, so a failure
 * stops parsing but still returns whatever was filled before it.
 */
package com.ixlefen.ikeyboard.theme.dataparse;

import com.ixlefen.ikeyboard.theme.domain.AppRecommend;
import com.ixlefen.ikeyboard.theme.domain.PriorityIMEItem;
import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParsTool {

    private static String KEY_THEMEINFO = "info";
    private static String KEY_THEME_AUTHOR = "themeAuthName";
    private static String KEY_THEME_SIZE = "theme_size";
    private static String KEY_THEME_DESC = "theme_desc";

    private static String KEY_RECOMMEND_THEME = "theme";
    private static String KEY_SORT_IME_LIST = "down_sort";
    private static String KEY_APP_RECOMMEND = "app";


    private static String KEY_RECOMMEND_ICON_URL = "themeIcon";
    private static String KEY_RECOMMEND_PCKNAME = "themePkgName";

    private static String KEY_IME_PRIORITY = "priority";
    private static String KEY_IME_NAME = "name";

    private static String KEY_APP_RECOMMEND_ENABLE = "status";
    private static String KEY_APP_ICON_URL = "icon";
    private static String KEY_APP_TARGET_URL = "url";


    /**
     * Never returns null. Bad input, a missing section (optJSONObject or optJSONArray gives null
     * and the next call on it throws) or a non-numeric priority is caught and printed. The caller
     * then gets the fields set so far plus the defaults from ThemeAPKOnlineDataStructure.
     */
    public static ThemeAPKOnlineDataStructure parseJson(String json) {
        ThemeAPKOnlineDataStructure data = new ThemeAPKOnlineDataStructure();
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONObject themeInfo = jsonObj.optJSONObject(KEY_THEMEINFO);
            data.mThemeAuthor = themeInfo.optString(KEY_THEME_AUTHOR, "TOM");
            data.mThemeSize = themeInfo.optString(KEY_THEME_SIZE, "1.0MB");
            // The description always gets four leading spaces; a missing key yields an empty
            // string, so the result is just four spaces.
            data.mThemeDesc = "    " + themeInfo.optString(KEY_THEME_DESC);

            // parse RecommendList
            JSONArray recommendList = jsonObj.optJSONArray(KEY_RECOMMEND_THEME);
            //遍历list中每一条推荐项
            for (int i = 0; i < recommendList.length(); i++) {
                RecommendItem item = new RecommendItem();
                // Each element must be a JSON object; any other value makes the cast throw and
                // ends parsing, leaving later sections at their defaults.
                JSONObject jsonItem = (JSONObject) recommendList.get(i);
                String iconUrl = jsonItem.optString(KEY_RECOMMEND_ICON_URL, "");
                String pckName = jsonItem.optString(KEY_RECOMMEND_PCKNAME, "");
                item.setIconUrl(iconUrl);
                item.setPackName(pckName);
                data.mRecommendList.add(item);
            }

            // parse Sort IME List
            JSONArray sortImeJsonArray = jsonObj.optJSONArray(KEY_SORT_IME_LIST);
            for (int j = 0; j < sortImeJsonArray.length(); j++) {
                PriorityIMEItem imeItem = new PriorityIMEItem();
                JSONObject jsonItem = (JSONObject) sortImeJsonArray.get(j);
                String priority = jsonItem.optString(KEY_IME_PRIORITY, "0");
                String imeName = jsonItem.optString(KEY_IME_NAME);
                // A missing priority becomes 0, but a present non-numeric one makes parseInt
                // throw, which abandons the rest of this list and the app section.
                imeItem.setPriority(Integer.parseInt(priority));
                imeItem.setImeName(imeName);
                data.mPriorityImeList.add(imeItem);
            }
            // Sorting uses PriorityIMEItem.compareTo, so priorities 1, 5, 3 end up as 5, 3, 1.
            Collections.sort(data.mPriorityImeList); // sort it

            // parse AppRecommend
            JSONArray appRecommendJsonArray = jsonObj.optJSONArray(KEY_APP_RECOMMEND);
            // Only the first entry of the "app" array is read; an empty or missing array throws
            // here and leaves the default AppRecommend in place.
            JSONObject appRecommendJsonObj = (JSONObject) appRecommendJsonArray.get(0);
            AppRecommend appRecommend = new AppRecommend();
            String status = appRecommendJsonObj.optString(KEY_APP_RECOMMEND_ENABLE, "1"); // default is 1
            String iconUrl = appRecommendJsonObj.optString(KEY_APP_ICON_URL);
            String targetUrl = appRecommendJsonObj.optString(KEY_APP_TARGET_URL);

            // A status other than "0" or "1" takes neither branch, so the new AppRecommend keeps
            // its default of false.
            if (status.equals("0")) {
                appRecommend.setIsEnable(false);
            } else if (status.equals("1")) {
                appRecommend.setIsEnable(true);
            }

            appRecommend.setIconUrl(iconUrl);
            appRecommend.setTargetUrl(targetUrl);
            data.mAppRecommend = appRecommend;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}

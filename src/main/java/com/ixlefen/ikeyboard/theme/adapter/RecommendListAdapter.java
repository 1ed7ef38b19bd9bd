/*
 * Feeds recommended theme icons to an AdapterView as an effectively endless list that cycles
 * through the same items. Each position is mapped back into the list with a modulo, so scrolling
 * never runs out of rows. Tapping an icon opens its package on Google Play.
 */
package com.ixlefen.ikeyboard.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendItem> mRecommendItemList;
    private ImageLoader mImageLoader;

    public RecommendListAdapter(Context context, List<RecommendItem> recommendItemList) {
        mContext = context;
        mRecommendItemList = recommendItemList;
        mImageLoader = ImageLoader.getInstance();
        if (!mImageLoader.isInited()) {
            BitmapUtils.InitImageLoader(mContext);
        }
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE for any non-empty list so the view never reaches an end. The
        // real items repeat through the modulo in getItem, getItemId and getView.
        return mRecommendItemList != null && mRecommendItemList.size() != 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position into the list: with 3 items, position 7 maps to index 7 % 3 = 1.
        return mRecommendItemList.size() != 0 ? mRecommendItemList.get(position % mRecommendItemList.size()) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat along with the item they wrap to, so positions 1 and 4 of a 3-item list share
        // id 1.
        return mRecommendItemList.size() != 0 ? (position % mRecommendItemList.size()) : mRecommendItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; otherwise the old row is reused and
        // just rebound below.
        if (convertView == null) {
            int itemLayoutId = ResUtils.getResId(mContext, "layout", "recommend_item_layout");
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutId, null);
        }

        RecommendItem recommendItem;
        if (mRecommendItemList.size() != 0) {
            recommendItem = mRecommendItemList.get(position % mRecommendItemList.size());
        } else {
            recommendItem = mRecommendItemList.get(0);
        }
        int recommend_imgId = ResUtils.getResId(mContext, "id", "recommend_img");
        ImageView img = (ImageView) convertView.findViewById(recommend_imgId);
        mImageLoader.displayImage(recommendItem.getIconUrl(), img);
        // 跳转到google play
        final RecommendItem item = recommendItem;
        // A new listener is set on every bind because convertView is reused for other positions.
        // The final copy lets the anonymous class capture the item for this position.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GooglePlay.gotoGooglePlay(mContext, item.getPackName());
            }
        });
        return convertView;
    }
}

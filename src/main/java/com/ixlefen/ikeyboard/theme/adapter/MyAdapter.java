/*
 * Binds a list of recommended themes into a RecyclerView that shows two icons per row, a top slot
 * and a bottom slot, so row n draws list items 2n and 2n+1. Icons load through the shared
 * Universal Image Loader instance, which the constructor initialises if nothing has yet. Each
 * visible icon stores the item's package name as its view tag and uses this adapter as its click
 * listener. A tap then opens that package on Google Play and logs a Umeng event carrying the same
 * name.
 */
package com.ixlefen.ikeyboard.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<RecommendItem> mRecommendItemList;
    private ImageLoader mImageLoader;

    /**
     * Inner, not static, so it can use the enclosing adapter's mContext when resolving view IDs by
     * name through ResUtils.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageViewTop;
        public ImageView mImageViewBelow;

        public ViewHolder(View v) {
            super(v);
            int imageId = ResUtils.getResId(mContext, "id", "recommend_img_view_top");
            mImageViewTop = (ImageView) v.findViewById(imageId);
            imageId = ResUtils.getResId(mContext, "id", "recommend_img_view_below");
            mImageViewBelow = (ImageView) v.findViewById(imageId);
        }
    }

    /**
     * Provide a suitable constructor (depends on the kind of dataset)
     */
    public MyAdapter(Context context, List<RecommendItem> recommendItemList) {
        mContext = context;
        mRecommendItemList = recommendItemList;
        mImageLoader = ImageLoader.getInstance();
        // Initialises the global loader only when it is not yet set up, so building several
        // adapters does not configure it again.
        if (!mImageLoader.isInited()) {
            BitmapUtils.InitImageLoader(mContext);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is found by resource name and inflated without attaching, since the
        // RecyclerView adds the row itself.
        int themeItemId = ResUtils.getResId(mContext, "layout", "recommend_theme");
        View v = LayoutInflater.from(parent.getContext())
                .inflate(themeItemId, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (mRecommendItemList.size() != 0) {
            // The top slot holds the even index. With 5 items, row 2 shows item 4 on top, and
            // because 5 is not below 5 it hides the bottom slot.
            if (position * 2 < mRecommendItemList.size()) {
                RecommendItem recommendItem1 = mRecommendItemList.get(position * 2);
                mImageLoader.displayImage(recommendItem1.getIconUrl(), holder.mImageViewTop);
                holder.mImageViewTop.setTag(recommendItem1.getPackName());
                holder.mImageViewTop.setOnClickListener(this);
                // Visibility is set back explicitly because holders are recycled and may still
                // have a slot hidden from an earlier short last row.
                holder.mImageViewTop.setVisibility(View.VISIBLE);
            }else {
                holder.mImageViewTop.setVisibility(View.GONE);
            }


            if (position * 2 + 1 < mRecommendItemList.size()) {
                RecommendItem recommendItem2 = mRecommendItemList.get(position * 2+1);
                mImageLoader.displayImage(recommendItem2.getIconUrl(), holder.mImageViewBelow);
                holder.mImageViewBelow.setTag(recommendItem2.getPackName());
                holder.mImageViewBelow.setOnClickListener(this);
                holder.mImageViewBelow.setVisibility(View.VISIBLE);
            }else {
                holder.mImageViewBelow.setVisibility(View.GONE);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Rounds up so an odd count still gets a final half-filled row: 5 items give (5+1)/2 = 3
        // rows, and 4 items give 2.
        return mRecommendItemList == null ? 0 : (mRecommendItemList.size() + 1) / 2;
    }

    @Override
    public void onClick(View v) {
        // The tag is the package name set in onBindViewHolder; views with no String tag, or an
        // empty one, are ignored.
        if (v.getTag() instanceof String) {
            String packagename = (String) v.getTag();
            if (!TextUtils.isEmpty(packagename)) {
                GooglePlay.gotoGooglePlay(mContext, packagename);
                MobclickAgent.onEvent(mContext, "RECOMMEND_THEME_CLICK", packagename);
            }
        }
    }
}

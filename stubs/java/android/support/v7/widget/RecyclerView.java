/*
 * Stand-in for the support library's RecyclerView (com.android.support:recyclerview-v7), which Maven Central
 * does not serve. Only the members this app calls: it creates and binds one holder for every item of its
 * adapter and lays their views out in a row or a column, as its LinearLayoutManager says. It neither scrolls
 * nor recycles.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter<ViewHolder> mAdapter;
    private LayoutManager mLayoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        populate();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        mAdapter = (Adapter<ViewHolder>) adapter;
        populate();
    }

    private void populate() {
        removeAllViews();
        if (mAdapter == null || mLayoutManager == null) {
            return;
        }
        setOrientation(((LinearLayoutManager) mLayoutManager).getOrientation());
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
            mAdapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }
}

/*
 * Builds an animated popup menu from the children of a LinearLayout found after inflation, looking
 * up each view and dimension by name via ResUtils.getResId. onFinishInflate sets every child's
 * click handler to this view, then builds one expand set and one shrink set that share those child
 * views. Expand scales and fades each item in and rotates the last child's image by 45 degrees;
 * shrink reverses this and, unless cancelled, hides the items and dismisses the PopupWindow passed
 * to setPopupWindow. Each start method cancels the other's running set first, and the animators
 * only exist once inflation has finished.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BeadsLayout extends FrameLayout implements View.OnClickListener {

    private LinearLayout mItemsContainer;
    private int mTotalCount;
    private int mItemHeight;
    /**
     * Length in milliseconds that setDuration applies to every child animator of both sets, so
     * each whole transition takes 100 ms.
     */
    private final int ANIMATOR_DURATION = 100;

    private PopupWindow mPopWindow;

    /**
     * Maps a clicked view's id to the listener that onClick forwards to once the shrink animation
     * has started.
     */
    private HashMap<Integer, OnClickListener> mItemOnclickListeners;
    private AnimatorSet mExpandAnimatorSet = new AnimatorSet();
    private AnimatorSet mShrinkAnimationSet = new AnimatorSet();

    public BeadsLayout(Context context) {
        super(context);
        mItemOnclickListeners = new HashMap<Integer, OnClickListener>();
    }

    public BeadsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemOnclickListeners = new HashMap<Integer, OnClickListener>();
    }

    protected void onFinishInflate() {
        int itemsContainerId = ResUtils.getResId(getContext(), "id",
                "items_container");
        mItemsContainer = (LinearLayout) findViewById(itemsContainerId);
        // The count is taken once here, so children added to the container later get no click
        // handler, animation or visibility changes.
        mTotalCount = mItemsContainer.getChildCount();
        for (int i = 0; i < mTotalCount; i++) {
            View view = mItemsContainer.getChildAt(i);
            view.setOnClickListener(this);
        }
        int itemHeightId = ResUtils.getResId(getContext(), "dimen", "item_height");
        mItemHeight = getResources().getDimensionPixelSize(itemHeightId);

        // Both sets walk the children found above, so they must be built after mItemsContainer and
        // mTotalCount are assigned.
        initExpandAnimators();
        initShrinkAnimator();

        int blankViewId = ResUtils.getResId(getContext(), "id", "top_blank_view");
        View blankView = findViewById(blankViewId);
        blankView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                startShrinkAnimator();
                // Returning false leaves the touch unconsumed, so the event still reaches other
                // handlers while the menu shrinks.
                return false;
            }
        });
    }

    /**
     * set the popup window of this view shown in
     */
    public void setPopupWindow(PopupWindow popWindow) {
        mPopWindow = popWindow;
    }

    public void startExpandAnimator() {
        // Cancelling a running shrink first makes its listener skip hiding the items and
        // dismissing the popup.
        if (mShrinkAnimationSet.isRunning()) {
            mShrinkAnimationSet.cancel();
        }
        mExpandAnimatorSet.start();
    }

    public void startShrinkAnimator() {
        if (mExpandAnimatorSet.isRunning()) {
            mExpandAnimatorSet.cancel();
        }
        mShrinkAnimationSet.start();
    }

    public void resumeViews() {
        for (int i = 0; i < mTotalCount; i++) {
            mItemsContainer.getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /**
     * GONE removes the items from layout, and resumeViews reverses this when the next expand
     * starts.
     */
    private void dismissViews() {
        for (int i = 0; i < mTotalCount; i++) {
            mItemsContainer.getChildAt(i).setVisibility(GONE);
        }
    }

    public void initExpandAnimators() {
        ArrayList<Animator> list = new ArrayList<Animator>();
        // Every child except the last is treated as a menu item whose image and label are found by
        // 1-based ids, so child 0 uses "item_img1" and "item_tv1".
        for (int i = 0; i < mTotalCount - 1; i++) {
            ViewGroup viewGroup = (ViewGroup) mItemsContainer.getChildAt(i);
            int itemImgId = ResUtils.getResId(getContext(), "id",
                    "item_img" + (i + 1));
            int itemTvId = ResUtils.getResId(getContext(), "id", "item_tv"
                    + (i + 1));
            ImageView itemImg = (ImageView) viewGroup.findViewById(itemImgId);
            TextView itemTv = (TextView) viewGroup.findViewById(itemTvId);

            // Translation stays at 0, so only scale and alpha change, from 0 to 1 for both. With
            // four children this loop adds six animators, and the rotation adds a seventh.
            Animator animator1 = createUniversalAnimator(itemImg, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1);
            Animator animator2 = createUniversalAnimator(itemTv, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1);

            list.add(animator1);
            list.add(animator2);
        }
        // The last child holds the view that rotates from 0 to 45 degrees during expand and back
        // to 0 during shrink.
        View rotateView = mItemsContainer.getChildAt(mTotalCount - 1);
        int rotateImgId = ResUtils.getResId(getContext(), "id",
                "item4");
        View rotateImg = rotateView.findViewById(rotateImgId);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(rotateImg, "rotation", 0, 45);
        list.add(rotateAnimator);
        mExpandAnimatorSet.playTogether(list);
        mExpandAnimatorSet.setDuration(ANIMATOR_DURATION);
        mExpandAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Items hidden by a finished shrink are made visible here, before the scale and
                // alpha animation begins.
                resumeViews();
            }

        });
    }

    public void initShrinkAnimator() {
        ArrayList<Animator> list = new ArrayList<Animator>();
        for (int i = 0; i < mTotalCount - 1; i++) {
            ViewGroup viewGroup = (ViewGroup) mItemsContainer.getChildAt(i);
            int itemImgId = ResUtils.getResId(getContext(), "id",
                    "item_img" + (i + 1));
            int itemTvId = ResUtils.getResId(getContext(), "id", "item_tv"
                    + (i + 1));
            ImageView itemImg = (ImageView) viewGroup.findViewById(itemImgId);
            TextView itemTv = (TextView) viewGroup.findViewById(itemTvId);

            Animator animator1 = createUniversalAnimator(itemImg, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0);
            Animator animator2 = createUniversalAnimator(itemTv, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0);

            list.add(animator1);
            list.add(animator2);
        }
        View rotateView = mItemsContainer.getChildAt(mTotalCount - 1);
        int rotateImgId = ResUtils.getResId(getContext(), "id",
                "item4");
        View rotateImg = rotateView.findViewById(rotateImgId);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(rotateImg, "rotation", 45, 0);
        list.add(rotateAnimator);
        mShrinkAnimationSet.playTogether(list);
        mShrinkAnimationSet.setDuration(ANIMATOR_DURATION);
        mShrinkAnimationSet.addListener(new AnimatorListenerAdapter() {
            // This flag is reset on every start, so a later shrink that completes normally still
            // hides the items even if an earlier one was cancelled.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            // a shrink canceled by the expand animation hides nothing
            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                dismissViews();
                // The guard makes the dismissal a no-op when no popup was set or it is already
                // closed.
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Animates translationX and translationY together in one ObjectAnimator on the target view.
     */
    private ObjectAnimator createTranslationAnimator(View targetView, float from_x, float to_x,
                                                     float from_y, float to_y) {
        PropertyValuesHolder phX = PropertyValuesHolder.ofFloat("translationX", from_x, to_x);
        PropertyValuesHolder phY = PropertyValuesHolder.ofFloat("translationY", from_y, to_y);
        return ObjectAnimator.ofPropertyValuesHolder(targetView, phX, phY);
    }

    /**
     * Arguments come in from/to pairs for translationX, translationY, scaleX, scaleY and alpha, in
     * that order, and all five properties run in one ObjectAnimator.
     */
    private ObjectAnimator createUniversalAnimator(View targetView, float fromX, float toX, float fromY, float toY,
                                                   float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
                                                   float fromAlpha, float toAlpha) {
        PropertyValuesHolder phX = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        PropertyValuesHolder phY = PropertyValuesHolder.ofFloat("translationY", fromY, toY);
        PropertyValuesHolder phScalX = PropertyValuesHolder.ofFloat("scaleX", fromScaleX, toScaleX);
        PropertyValuesHolder phScalY = PropertyValuesHolder.ofFloat("scaleY", fromScaleY, toScaleY);
        PropertyValuesHolder phAlpha = PropertyValuesHolder.ofFloat("alpha", fromAlpha, toAlpha);
        return ObjectAnimator.ofPropertyValuesHolder(targetView, phX, phY, phScalX, phScalY, phAlpha);
    }

    /**
     * A null listener is ignored, so it never overwrites an existing entry, while a repeated id
     * replaces the earlier listener.
     */
    public void registItemOnclickListener(int id, OnClickListener listener) {
        if (listener != null) {
            mItemOnclickListeners.put(id, listener);
        }
    }

    @Override
    public void onClick(View view) {
        // The menu starts closing before the registered listener runs, so a child with no listener
        // still shrinks the menu when clicked.
        startShrinkAnimator();
        OnClickListener listener = mItemOnclickListeners.get(view.getId());
        if (listener != null) {
            listener.onClick(view);
        }
    }

}

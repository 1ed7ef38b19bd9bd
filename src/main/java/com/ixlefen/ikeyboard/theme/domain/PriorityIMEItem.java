/*
 * Pairs an IME name with an integer priority and orders items by descending priority, because
 * compareTo subtracts this priority from the other's. For example, 5 against 3 gives -2, so 5
 * sorts first; equal priorities compare as 0.
 */
package com.ixlefen.ikeyboard.theme.domain;

/**
 * 代表了推荐IME的优先级队列
 */

public class PriorityIMEItem implements Comparable<PriorityIMEItem> {
    private int mPriority; // 优先级大小
    private String mImeName; // 推荐的IME名称

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setImeName(String imeName) {
        mImeName = imeName;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getImeName() {
        return mImeName;
    }

    @Override
    public int compareTo(PriorityIMEItem another) {
        return another.getPriority() - this.getPriority();
    }
}

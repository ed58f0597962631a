// Stand-in for the AndBase library's AbPullToRefreshView: pull down to refresh, pull up to load more.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AbPullToRefreshView extends LinearLayout {
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    static class Indicator extends LinearLayout {
        final ProgressBar bar;

        Indicator(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            bar = new ProgressBar(context);
            int size = (int) (30 * getResources().getDisplayMetrics().density);
            addView(bar, size, size);
        }
    }

    public static class HeaderView extends Indicator {
        HeaderView(Context context) {
            super(context);
        }

        public void setHeaderProgressBarDrawable(Drawable drawable) {
            bar.setIndeterminateDrawable(drawable);
        }
    }

    public static class FooterView extends Indicator {
        FooterView(Context context) {
            super(context);
        }

        public void setFooterProgressBarDrawable(Drawable drawable) {
            bar.setIndeterminateDrawable(drawable);
        }
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private final HeaderView header;
    private final FooterView footer;
    private final int height;
    private final int slop;
    private OnHeaderRefreshListener headerListener;
    private OnFooterLoadListener footerListener;
    private boolean loadMore = true;
    private int state = IDLE;
    private float downY;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        height = (int) (50 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderView(context);
        footer = new FooterView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.topMargin = -height;
        addView(header, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMore = enable;
    }

    public HeaderView getHeaderView() {
        return header;
    }

    public FooterView getFooterView() {
        return footer;
    }

    public void headerRefreshing() {
        state = REFRESHING;
        scrollTo(0, -height);
        if (headerListener != null) headerListener.onHeaderRefresh(this);
    }

    private void footerLoading() {
        state = LOADING;
        scrollTo(0, height);
        if (footerListener != null) footerListener.onFooterLoad(this);
    }

    public void onHeaderRefreshFinish() {
        if (state == REFRESHING) reset();
    }

    public void onFooterLoadFinish() {
        if (state == LOADING) reset();
    }

    private void reset() {
        state = IDLE;
        scrollTo(0, 0);
    }

    private boolean startPull(MotionEvent e) {
        float dy = e.getY() - downY;
        View content = getChildCount() > 2 ? getChildAt(1) : null;
        if (dy > slop && headerListener != null && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
        } else if (dy < -slop && loadMore && footerListener != null && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = e.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (state >= REFRESHING) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) return startPull(e);
        return state != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (state >= REFRESHING) return true;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = e.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            if (state == IDLE && !startPull(e)) return true;
            int d = (int) ((e.getY() - downY) / 2);
            scrollTo(0, state == PULL_DOWN ? -Math.max(0, d) : Math.max(0, -d));
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == PULL_DOWN && -getScrollY() >= height) headerRefreshing();
            else if (state == PULL_UP && getScrollY() >= height) footerLoading();
            else reset();
            return true;
        }
        return super.onTouchEvent(e);
    }
}

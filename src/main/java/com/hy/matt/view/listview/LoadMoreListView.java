/*
 * A ListView that asks for the next page by itself. When scrolling stops on the last row, it sets
 * loading, shows the footer and calls onLoad. The caller then reports the page size with
 * setResultSize and finishes with loadComplete. The loading flag blocks repeat calls until
 * loadComplete, and loadFull stops them for good once a short page has come back.
 */
package com.hy.matt.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hy.matt.R;

/**
 * 滑到底部时回调OnLoadListener加载下一页，加载中显示底部的"正在加载"。
 * 上一页不足一页(setResultSize小于PAGE_SIZE)时不再加载。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    //每页条数，与调用方请求的size一致
    private static final int PAGE_SIZE = 10;

    private View footerContent;
    private OnLoadListener onLoadListener;
    /**
     * True from the onLoad call until loadComplete; while it is true, no further onLoad is made.
     */
    private boolean loading;
    /**
     * Starts true so the first scroll to the bottom may load. For example, setResultSize(7) makes
     * it false until a later call passes 10 or more.
     */
    private boolean loadFull = true;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        footerContent = footer.findViewById(R.id.load_more_content);
        footerContent.setVisibility(View.GONE);
        // The footer is not selectable and is added in the constructor, before any adapter, so
        // getCount always includes it.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    //本次返回的条数，不足一页说明没有下一页
    public void setResultSize(int size) {
        loadFull = size >= PAGE_SIZE;
    }

    //一页加载结束，隐藏底部
    public void loadComplete() {
        loading = false;
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer. So count > footers means there is at least one data row,
        // and the last visible position equals count - 1 only when the footer row is on screen.
        if (scrollState == SCROLL_STATE_IDLE && !loading && loadFull && onLoadListener != null
                && getAdapter() != null && getAdapter().getCount() > getFooterViewsCount()
                && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            loading = true;
            footerContent.setVisibility(View.VISIBLE);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadListener {
        void onLoad();
    }
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served by Maven Central): only
 * the load-more listener interface the app implements.
 */
package com.chad.library.adapter.base;

public abstract class BaseQuickAdapter {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

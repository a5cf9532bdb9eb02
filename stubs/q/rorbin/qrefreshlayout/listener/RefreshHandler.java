/*
 * Stand-in for the QRefreshLayout library (q.rorbin.qrefreshlayout), which no registry serves:
 * the callback a QRefreshLayout calls when the user pulls to refresh or to load more.
 */
package q.rorbin.qrefreshlayout.listener;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public interface RefreshHandler {
    void onRefresh(QRefreshLayout refresh);

    void onLoadMore(QRefreshLayout refresh);
}

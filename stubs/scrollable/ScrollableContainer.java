/*
 * Stand-in for the scrollable library's ScrollableContainer, which no registry serves: it tells
 * HeaderViewPager whether the current scrollable child is at its top, and hands a fling on to it.
 */
package scrollable;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class ScrollableContainer {
    public interface ScrollableChild {
        View getScrollableView();
    }

    private ScrollableChild scrollableChild;

    public void setScrollableChild(ScrollableChild scrollableChild) {
        this.scrollableChild = scrollableChild;
    }

    public boolean isAtTop() {
        View view = scrollableChild == null ? null : scrollableChild.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public void fling(int velocityY, int distance, int duration) {
        View view = scrollableChild == null ? null : scrollableChild.getScrollableView();
        if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view != null) {
            view.scrollBy(0, distance);
        }
    }
}

/*
 * Stand-in for the QRefreshLayout library (q.rorbin.qrefreshlayout), which no registry serves:
 * a layout around one content view. Pulling down when the content is at its top refreshes;
 * pulling up when it is at its bottom loads more (if enabled). The handler is told, and the
 * header or footer shows until refreshComplete() or loadMoreComplete().
 */
package q.rorbin.qrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class QRefreshLayout extends LinearLayout {
    private RefreshHandler handler;
    private boolean loadMoreEnable = true;
    private View header;
    private TextView footer;
    private View content;
    private float downY;
    private boolean dragging;
    private boolean busy;
    private final int touchSlop;
    private final int trigger;

    public QRefreshLayout(Context context) {
        this(context, null);
    }

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("QRefreshLayout can host only one direct child");
        }
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        setHeaderView(new HeaderView(getContext()));
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载…");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshHandler(RefreshHandler handler) {
        this.handler = handler;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refreshComplete() {
        busy = false;
        header.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        busy = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return dragging;
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        dragging = !busy && ((dy > touchSlop && !content.canScrollVertically(-1))
                || (dy < -touchSlop && loadMoreEnable && !content.canScrollVertically(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragging && !busy && handler != null) {
                    if (dy >= trigger && !content.canScrollVertically(-1)) {
                        busy = true;
                        header.setVisibility(VISIBLE);
                        handler.onRefresh(this);
                    } else if (dy <= -trigger && loadMoreEnable && !content.canScrollVertically(1)) {
                        busy = true;
                        footer.setVisibility(VISIBLE);
                        handler.onLoadMore(this);
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

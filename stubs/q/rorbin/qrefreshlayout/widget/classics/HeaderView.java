/*
 * Stand-in for the QRefreshLayout library (q.rorbin.qrefreshlayout), which no registry serves:
 * the classic header, a line of text that tells the pull state.
 */
package q.rorbin.qrefreshlayout.widget.classics;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class HeaderView extends TextView {
    public HeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在刷新…");
    }
}

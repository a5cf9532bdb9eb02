package com.quaretor.view.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quaretor.R;

import java.util.List;

/**
 * Vertical notice ticker: one line per Marquee, each sliding up out of view as the next slides in.
 */
public class MarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    /**
     * When true, each line starts with a small dot.
     */
    private boolean hasImage;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    /**
     * Replaces the lines shown with these, in order, and starts flipping when there is more than
     * one. A line's position is its index in the list.
     */
    public void startWithList(List<Marquee> marquees) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < marquees.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(marquees.get(i).getTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.c2));
            if (hasImage) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dot_focus, 0, 0, 0);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be set after the list, so it is read at click time.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(textView);
        }
        if (marquees.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

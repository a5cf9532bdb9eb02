/*
 * Shows a full-screen guide of three images in a ViewPager, with a row of dot indicators under it.
 * The page-change listener stores the selected page in currentPage and repaints the dots. The
 * touch listener reads that same field to detect a leftward swipe on the last page. That swipe
 * opens HomeActivity, passes on the bizUpgrade extra it received, calls
 * ConfigService.setNotFirstStart and finishes this screen.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaretor.R;
import com.quaretor.service.ConfigService;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: NavigationActivity
 * @Description: 画面切换显示
 */
public class NavigationActivity extends BaseFragmentActivity {
	private List<View> dotViews;  
    private int currentPage = 0;  
    private String bizUpgrade;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
		
		// The window feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏 隐藏状态栏
        
		setContentView(R.layout.navigation);  
        // Kept only so it can be handed on to HomeActivity when the guide is left.
        bizUpgrade = getIntent().getStringExtra("bizUpgrade");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);  
          
        List<View> list = new ArrayList<View>();  
        dotViews = new ArrayList<View>();  
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);  
          
        // Clears the dot container so that it ends up with exactly one dot per guide image.
        dotLayout.removeAllViews();  
          
        int []imgaeIdArray = new int[] {R.mipmap.pvs1, R.mipmap.pvs2, R.mipmap.pvs3};  
          
        for(int i = 0; i < imgaeIdArray.length; i++) {  
            ImageView iView = new ImageView(this);
            iView.setImageDrawable(getResources().getDrawable(imgaeIdArray[i]));  
			iView.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(iView);  
              
            ImageView dotView = new ImageView(this);  
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
    LinearLayout.LayoutParams.WRAP_CONTENT,  
    LinearLayout.LayoutParams.WRAP_CONTENT);  
            // A 15 px right margin separates adjacent dots.
            params.rightMargin = 15;  
            dotLayout.addView(dotView, params);  
              
            dotViews.add(dotView);  
            // Runs once per added dot. After the loop, dot 0 is drawn as selected because
            // currentPage starts at 0, and the rest are drawn as unselected.
            updateDots();  
        }  
          
        NavigationPagerAdapter navigationPagerAdapter = new NavigationPagerAdapter(list);  
        pager.setAdapter(navigationPagerAdapter);  
        // 在最后一页向左滑动时进入首页
        pager.setOnTouchListener(new PagerTouchListener(list.size()));  
        pager.setOnPageChangeListener(new NavigationPageChangeListener());  
        
    }
	@Override
	protected void onPause() {
		YouMeng.onPause(this, "导航");
		super.onPause();
	}

	@Override
	protected void onResume() {
		YouMeng.onResume(this, "导航");
		super.onResume();
	}
	/**
	 * Repaints every dot: the one at currentPage gets yuandian1, all others get yuandian2.
	 */
	private void updateDots() {  
        for(int i = 0; i < dotViews.size(); i++) {  
            if(i == currentPage) {  
                dotViews.get(i).setBackgroundResource(R.mipmap.yuandian1);  
            } else {  
                dotViews.get(i).setBackgroundResource(R.mipmap.yuandian2);  
            }  
        }  
    }  
      
    private class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {  
  
        @Override  
        public void onPageScrollStateChanged(int state) {  
              
        }  
  
        @Override  
        public void onPageScrolled(int position, float positionOffset,  
                int positionOffsetPixels) {  
        }  
  
        @Override  
        public void onPageSelected(int position) {  
            // This stored index is what the touch listener checks to know it is on the last page.
            currentPage = position;  
            updateDots();  
        }  
    }  
      
    /**
     * Tracks the finger's x position at ACTION_DOWN and ACTION_UP. ACTION_MOVE leaves lastX equal
     * to downX, so the distance check can only pass once the finger is lifted.
     */
    private class PagerTouchListener implements View.OnTouchListener {  
        private float downX;  
        private float lastX;  
        private int pageCount;  
          
        public PagerTouchListener(int pageCount) {  
            this.pageCount = pageCount;  
        }  
          
        @Override  
        public boolean onTouch(View v, MotionEvent event) {  
            switch(event.getAction()) {  
            case MotionEvent.ACTION_DOWN:  
                downX = event.getX();  
                lastX = event.getX();  
                break;  
            case MotionEvent.ACTION_MOVE:  
                break;  
            case MotionEvent.ACTION_UP:  
                lastX = event.getX();  
                break;  
            }  
              
            // Example: on page 2 of 3, a touch that goes down at x=600 and up at x=450 gives a 150
            // px distance, which is over 120, so the guide is left. Returning true consumes the
            // event. Returning false leaves normal paging to the ViewPager.
            if(currentPage == pageCount - 1 && (downX - lastX) > 120) {  
                Intent intent = new Intent(NavigationActivity.this, HomeActivity.class);  
                intent.putExtra("bizUpgrade", bizUpgrade);
                NavigationActivity.this.startActivity(intent);  
                ConfigService.setNotFirstStart(NavigationActivity.this);
                NavigationActivity.this.finish();    
                return true;  
            }  
            return false;  
        }  
    }  
      
    /**
     * Serves the prebuilt image views in list order. Each view is also the key object, so
     * isViewFromObject is a plain identity check.
     */
    private class NavigationPagerAdapter extends PagerAdapter {  
      
        private List<View> views;  
          
        public NavigationPagerAdapter(List<View> views) {  
            this.views = views;  
        }  
          
        @Override  
        public int getCount() {  
            return views.size();  
        }  
          
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return view == object;  
        }  
          
        /**
         * Attaches the stored view to the pager and returns it as its key. destroyItem only
         * detaches it, so the same view can be attached again when its page comes back.
         */
        @Override  
        public Object instantiateItem(View container, int position) {  
            ((ViewPager)container).addView(views.get(position));  
            return views.get(position);  
        }  
          
        @Override  
        public void destroyItem(View container, int position, Object object) {  
            ((ViewPager)container).removeView(views.get(position));  
        }  
    }  
}

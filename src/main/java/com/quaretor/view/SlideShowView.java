/*
 * A carousel that shows one image per home-page banner whose ZDLX is "1", with a row of dot
 * indicators underneath. initData filters the banners, builds one image URL per banner and calls
 * buildViews. buildViews inflates the layout, creates the page and dot views and starts a Handler
 * loop that advances the ViewPager every 3 seconds. Tapping a page opens an activity chosen from
 * that banner's LJDZ link. The static autoScroll flag is shared by every instance; the page-change
 * listener writes it and the constructor reads it.
 */
package com.quaretor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaretor.R;
import com.quaretor.activity.BannerSelectSkipActivity;
import com.quaretor.activity.BannerSelectSkipActivity1;
import com.quaretor.activity.BannerShuangdanActivity;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.modal.IndexInfo;
import com.quaretor.request.MyImageLoader;
import com.quaretor.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件
 */
public class SlideShowView extends FrameLayout implements View.OnClickListener {
	private Context context;
	// 图片URL路径
	private List<String> imageUrls;
	private List<ImageView> imageViews;

	// 滚动图片右下指示器视图
	private List<View> dotViews;
	private ViewPager viewPager;
	// 下一轮播页
	private int nextPosition;
	private List<IndexInfo.BodyEntity.BannersEntity> banners = new ArrayList<IndexInfo.BodyEntity.BannersEntity>();

	// 自动轮播的Handler
	private Handler carouselHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Without a pager the loop ends here; buildViews starts it again. Otherwise the next
			// tick is queued before anything else, so the 3-second loop keeps going even when this
			// tick does nothing.
			if (null == viewPager) {
				return;
			}
			carouselHandler.sendEmptyMessageDelayed(0, 3000); // 间隔3秒执行一次
			if (null != viewPager) {
				// Clearing everything here also drops the tick queued just above, so the loop
				// stops while the window is GONE. onWindowVisibilityChanged restarts it once the
				// window is VISIBLE again.
				if (viewPager.getWindowVisibility() == View.GONE) {
					carouselHandler.removeCallbacksAndMessages(null);
				}
				// banners and imageViews are filled in step, one image per kept banner, so a
				// single banner never scrolls.
				if (banners.size() > 1) {
					synchronized (viewPager) {
						// With 3 images: current 0 gives next 1, current 1 gives 2, and current 2
						// wraps to 0.
						nextPosition = (viewPager.getCurrentItem() + 1) % imageViews.size();
						// On the last page, for example page 2 of 3, the pager jumps to 0 without
						// animation and the following setCurrentItem(0) leaves it there. From page
						// 0 it moves to 1 with animation.
						if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
							viewPager.setCurrentItem(0, false);
						} else if (viewPager.getCurrentItem() == 0) {
							viewPager.setCurrentItem(nextPosition);
						}
						viewPager.setCurrentItem(nextPosition);

					}
				}
			}
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Because this field is static, a drag in one carousel changes the value that every later
	 * constructor checks.
	 */
	private static boolean autoScroll = true;

	// 自定义控件
	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context is kept for inflation, image loading in buildViews and starting activities
		// in onClick.
		this.context = context;
		// Autoplay starts before initData. A tick with no viewPager ends the loop, and buildViews
		// starts it again. Ticks do nothing while there is at most one banner.
		if (autoScroll) {
			startAutoPlay();
		}

	}

	/**
	 * 开始轮播
	 */
	private void startAutoPlay() {
		// This tick runs at once. If initData has not built a pager yet, the handler returns and
		// the loop ends.
		this.carouselHandler.sendEmptyMessage(0);
	}

	/**
	 * indexInfo, its body and its banner list must be non-null, and each banner's ZDLX must be
	 * non-null, because equals is called on it.
	 */
	public void initData(IndexInfo indexInfo) {
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		imageViews.clear();
		dotViews.clear();
		// Clearing banners here keeps repeated calls from piling up old entries. The other lists
		// are created fresh anyway.
		banners.clear();
		// 得到网络获取的图片地址
		List<IndexInfo.BodyEntity.BannersEntity> bannersEntity = indexInfo.getBody().getBanners();
		int bannerEntityLength = bannersEntity.size();
		// 把ZDLX为"1"的banner添加到banners中
		for (int bErr = 0; bErr < bannerEntityLength; bErr++) {
			// Kept banners stay in server order. Index i in banners therefore matches image i,
			// whose view id is set to i for onClick.
			if (bannersEntity.get(bErr).getZDLX().equals("1")) {
				banners.add(bannersEntity.get(bErr));
			}
		}
		// 得到图片的URL地址
		imageUrls = new ArrayList<String>();
		imageUrls.clear();
		if (banners != null) {
			int bannerLength = banners.size();
			for (int i = 0; i < bannerLength; i++) {
				// The body query value is a percent-encoded JSON object,
				// {"imgPath":"<filePath>/banner/<SYTP>"}, where %7B, %22 and %7D stand for {, "
				// and }.
				String url = "https" + "://" + "service.p2plender.example" + ":" + "443" + "/"
						+ "p2p/SourcePortal?service=uc.loanService.creatImage_OPEN&body=" + "%7B%22imgPath%22"
						+ ":" + "%22" + indexInfo.getBody().getFilePath() + "/banner/" + banners.get(i).getSYTP()
						+ "%22" + "%7D";
				imageUrls.add(url);
				MyLog.e("JM", "图片的URL地址" + url);
			}
		}
		buildViews(context);
	}

	/**
	 * 初始化轮播控件
	 */
	private void buildViews(Context context) {
		// With no banner of type "1", nothing is inflated and viewPager stays null, so no tick
		// does anything.
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		// The layout is inflated straight into this FrameLayout, and the lookups below search it.
		mInflater.inflate(R.layout.layout_slideshow, this, true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		// This removes any dots that were already in the layout before new ones are added.
		dotLayout.removeAllViews();
		viewPager =(ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		// 初始化图片资源
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView imageView = new ImageView(context);
			// The view id is the banner index that onClick uses to find the link.
			imageView.setId(i);
			imageView.setOnClickListener(this);
			MyImageLoader.getInstance(context).display(imageView,0,0,imageUrls.get(i),0,0, true);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(imageView);

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 4;
			params.leftMargin = 7;
			dotLayout.addView(dotView, params);
			dotViews.add(dotView);
			// Dot 0 starts focused because the pager opens on page 0. onPageSelected moves the
			// focus afterwards.
			if (i == 0) {// 默认选中第一张图片
				dotViews.get(i).setBackgroundResource(R.mipmap.dot_focus);
			} else {
				dotViews.get(i).setBackgroundResource(R.mipmap.dot_blur);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		// Removing every pending message first leaves exactly one tick chain. The first tick comes
		// 3 seconds later, not at once.
		carouselHandler.removeCallbacksAndMessages(null);
		carouselHandler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Nothing is restarted before buildViews has created the pager.
		if (visibility == View.VISIBLE && viewPager != null) {
			carouselHandler.removeCallbacksAndMessages(null);
			carouselHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Pages are never removed here. The same ImageView objects are reused, and instantiateItem
		 * detaches each one before adding it again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Only a negative position needs this. For example, -1 with 3 images gives -1 % 3 =
			// -1, which becomes 2.
			if ((position % imageViews.size()) < 0) {
				position = position + imageViews.size();
			}
			ImageView view = imageViews.get(position % imageViews.size());
			ViewParent vp = view.getParent();
			// A view can only have one parent. A page reused while still attached has to be
			// removed first, or addView throws.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);

			return view;
		}

		@Override
		public int getCount() {
			// There is one page per image and no virtual pages, so the wrap-around comes from the
			// jumps in the handler and the listener.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// 0：空闲
			// 1：手势拖动中
			// 2：滑动定位中
			case ViewPager.SCROLL_STATE_IDLE:
				// After a manual drag (autoScroll false) settles on the last page, the pager jumps
				// to the first. If it settles on the first page, it jumps to the last. Both jumps
				// are instant. With a single page, the first branch applies.
				if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !autoScroll) {
					viewPager.setCurrentItem(0, false);
				} else if (viewPager.getCurrentItem() == 0 && !autoScroll) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1, false);
				}
				autoScroll = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:// 手势拖动中
				MyLog.e("JM", "轮播器——1收拾滑动，空闲中");
				// A manual drag marks the flag false, so the IDLE case above knows to do its edge
				// jumps.
				autoScroll = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 滑动定位中
				autoScroll = true;
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			for (int i = 0; i < dotViews.size(); i++) {
				// The page count equals imageUrls.size(), so pos % size is just pos, and only the
				// matching dot is focused.
				if (i == pos % (imageUrls.size())) {
					dotViews.get(i).setBackgroundResource(R.mipmap.dot_focus);
				} else {
					dotViews.get(i).setBackgroundResource(R.mipmap.dot_blur);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// 自定义点击事件，进行页面的跳转。
		if (banners != null) {
			// A banner with no link does nothing when tapped.
			if (TextUtils.isEmpty(banners.get(v.getId()).getLJDZ())) {
				return;
			}
			// Links are tested in order, so the first matching substring decides the target. A
			// link that matches none of them opens the generic web page.
			if (banners.get(v.getId()).getLJDZ().contains("/m/about/inviteFriends.html")) {
				MyLog.i("JM", "自定义跳转app界面!!!  包含某个字段进行跳转----12月活动");
				Intent intent = new Intent();
				intent.setClass(context, BannerSelectSkipActivity1.class);
				intent.putExtra("title", banners.get(v.getId()).getBT());
				context.startActivity(intent);
			} else if (banners.get(v.getId()).getLJDZ().contains("/m/about/investBag.html")) {
				MyLog.i("JM", "自定义跳转app界面!!!  包含某个字段进行跳转");
				Intent intent = new Intent();
				intent.setClass(context, BannerSelectSkipActivity.class);
				intent.putExtra("title", banners.get(v.getId()).getBT());
				context.startActivity(intent);
			}else if (banners.get(v.getId()).getLJDZ().contains("/m/about/merryChri.html")) {
				MyLog.i("JM", "自定义跳转app界面!!!  包含某个字段进行跳转");
				Intent intent = new Intent();
				String title=banners.get(v.getId()).getBT();
				if (!TextUtils.isEmpty(banners.get(v.getId()).getLJDZ())) {
					intent.setClass(context, BannerShuangdanActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("url", banners.get(v.getId()).getLJDZ());
					MyLog.e("JM", "banner图点击进入的URL界面:" + banners.get(v.getId()).getLJDZ());
					context.startActivity(intent);
				}
			}
			else {
				// 定制URL 进行页面的跳转 (完整的url进行跳转,)
				String title=banners.get(v.getId()).getBT();
				if (!TextUtils.isEmpty(banners.get(v.getId()).getLJDZ())) {
					Intent intent = new Intent();
					intent.setClass(context,BannerWebActivity .class);
					intent.putExtra("title", title);
					intent.putExtra("url", banners.get(v.getId()).getLJDZ());
					// Only this generic branch passes FXJB as picUrl and BZ as contentDetail.
					intent.putExtra("picUrl",banners.get(v.getId()).getFXJB());
					intent.putExtra("contentDetail", banners.get(v.getId()).getBZ());
					MyLog.e("JM", "banner图点击进入的URL界面:" + banners.get(v.getId()).getLJDZ());
					context.startActivity(intent);
				}
			}
		}
	}
}

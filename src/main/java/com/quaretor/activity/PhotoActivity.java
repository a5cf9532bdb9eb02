/*
 * Shows a full-screen, swipeable viewer of loan images. It reads the image entries and a start
 * index from the launching Intent. One ImageView is created per page and loaded from a URL built
 * from that entry's loan id and file name. Tapping any image closes the viewer.
 */
package com.quaretor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quaretor.R;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.request.MyImageLoader;

import java.util.List;

public class PhotoActivity extends Activity {
	private MyPageAdapter pageAdapter;
	private ViewPager viewPager;
	private List<LoanImagInfo.BodyEntity.LoanImageEntity> infos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		Intent intent = getIntent();
		// Start page; it is 0 when the extra is absent, and ViewPager clamps out-of-range values
		// to the available pages.
		int id = intent.getIntExtra("ID", 0);
		infos = (List<LoanImagInfo.BodyEntity.LoanImageEntity>) intent.getSerializableExtra("infos");
		pageAdapter = new MyPageAdapter();
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(id);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	class MyPageAdapter extends PagerAdapter {

		/**
		 * Set once when the adapter is built in onCreate, after infos has been read, so later
		 * changes to infos do not change the page count.
		 */
		private int count = infos == null?0:infos.size();

		public MyPageAdapter() {
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		 @Override
		    public int getItemPosition(Object object) {
		        // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged
		        // is called.
		        return POSITION_NONE;
		    }

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ImageView img = new ImageView(PhotoActivity.this);
		
			// The loan id and file name of the entry at this position are inserted into the
			// JSON-style body of the request URL.
			String url = "https://service.example:443/p2p/SourcePortal?service=vobank.loanService.creatImage_OPEN&body={\"imgPath\":\"/mnt/vobank/attachments/credit/"+infos.get(position).getLoanId()+"/prototype/"+infos.get(position).getFileName()+"\"}";
			// The same placeholder drawable is passed for both image slots while the network load
			// runs.
			MyImageLoader.getInstance(PhotoActivity.this).display(img, R.mipmap.xianshi,R.mipmap.xianshi, url, 0, 0, true);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			// An exception from addView is ignored, and the view is still returned as the page
			// key.
			try {
				((ViewPager) container).addView(img);
			} catch (Exception e) {
			}
			return img;
		}
	}
}

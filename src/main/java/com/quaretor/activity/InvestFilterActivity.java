/*
 * Shows three grids of filter options (term, return range and project type), checks the options
 * whose codes match the termCount, interestRange and projType extras, and hands the chosen codes
 * back to the caller. setupFilters builds the option lists, marks the initial choices, and wires
 * the grid taps, the title-bar reset action and the confirm button. The tap handlers and
 * MyGridAdapter share the same ChooseBean lists, so each handler changes checked flags and then
 * calls notifyDataSetChanged to redraw. Confirming puts the checked codes into the extras touzi,
 * shouyi and leixing and finishes with result code 200.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.fragment.OneInvestmentFragment;
import com.quaretor.modal.ChooseBean;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

public class InvestFilterActivity extends BaseFragmentActivity{

	private GridView gridInvest;
	private GridView gridIncome;
	private GridView gridType;
	private TextView itemText;
	private MyGridAdapter investAdapter,incomeAdapter,typeAdapter;
	private Button confirmButton;
	/**
	 * Codes read from the launching intent, defaulting to 0, which is the code of the 全部 option in
	 * every grid; setupFilters compares them with ChooseBean.itemNum to pick the initially checked
	 * option.
	 */
	private int termCount,interestRange,projType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investfilter);
		setTitleName("筛选");
		OnlyImageBack(this);
		Intent intent = getIntent();
		termCount = intent.getIntExtra("termCount", 0);
		interestRange = intent.getIntExtra("interestRange", 0);
		projType = intent.getIntExtra("projType", 0);
		gridInvest = (GridView) findViewById(R.id.grid_touzi);
		gridIncome = (GridView) findViewById(R.id.grid_shouyi);
		gridType = (GridView) findViewById(R.id.grid_leixing);
		confirmButton = (Button) findViewById(R.id.bt_sure);
		// Must run after the three grids and the confirm button are found, because it attaches
		// adapters and listeners to them.
		setupFilters();
	}
	
	/**
	 * Renders one ChooseBean list as grid cells. It holds the same list object the tap and reset
	 * handlers mutate, so the checked flags are the only record of the selection.
	 */
	public class MyGridAdapter extends BaseAdapter {
		private List<ChooseBean> items;
		
		public MyGridAdapter(List<ChooseBean> list) {
			items = list;
		}

		@Override
		public int getCount() {
			// A null list is shown as an empty grid instead of throwing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh cell is inflated on every call and convertView is not used, so every redraw
			// rebuilds each cell from the current checked flags.
			View itemView = View.inflate(InvestFilterActivity.this, R.layout.filter_gird_item, null);
			// itemText is an activity field reassigned on each call, so after drawing it refers to
			// the last cell built by whichever adapter ran last.
			itemText = (TextView) itemView.findViewById(R.id.grid_tv);
			itemText.setText(items.get(position).name);
			// Checked cells get the item_checked background with white text; all others get
			// item_default with dark blue-grey text.
			if (items.get(position).checked == true) {
				itemText.setBackgroundResource(R.drawable.item_checked);
				itemText.setTextColor(Color.rgb(255, 255, 255));
			} else {
				itemText.setBackgroundResource(R.drawable.item_default);
				itemText.setTextColor(Color.rgb(45, 65, 94));
			}
			return itemView;
		}
		
	}

	private void setupFilters() {
		// Declared final so the anonymous listeners below can capture and mutate them.
		final List<ChooseBean> touzi = new ArrayList<ChooseBean>();
		final List<ChooseBean> shouyi = new ArrayList<ChooseBean>();
		final List<ChooseBean> leixing = new ArrayList<ChooseBean>();
		
		touzi.add(new ChooseBean("全部",0,false));
		touzi.add(new ChooseBean("3个月以内",1, false));
		touzi.add(new ChooseBean("3至6个月",2, false));
		touzi.add(new ChooseBean("6个月以上",3, false));
		
		shouyi.add(new ChooseBean("全部",0,false));
		// Income codes do not follow display order. For example, 10%至12% carries code 2, so an
		// interestRange of 2 checks the fifth option.
		shouyi.add(new ChooseBean("6%以下",5, false));
		shouyi.add(new ChooseBean("6%至8%",6, false));
		shouyi.add(new ChooseBean("8%至10%",7, false));
		shouyi.add(new ChooseBean("10%至12%",2, false));
		shouyi.add(new ChooseBean("12%以上",8, false));
		
		leixing.add(new ChooseBean("全部",0,false));
		// Type codes are 4, 2, 1, 3 in display order, so a projType of 1 checks 智造类.
		leixing.add(new ChooseBean("电商类",4, false));
		leixing.add(new ChooseBean("消费类", 2, false));
		leixing.add(new ChooseBean("智造类", 1, false));
		leixing.add(new ChooseBean("惠农类", 3, false));
		
		// Codes within each list are distinct, so at most one option per grid is checked here. A
		// code that matches no option, such as a termCount of 5, leaves that grid with nothing
		// checked.
		for (int i = 0; i < touzi.size(); i++) {
			if (touzi.get(i).itemNum == termCount) {
				touzi.get(i).checked = true;
			}
		}
		for (int i = 0; i < shouyi.size(); i++) {
			if (shouyi.get(i).itemNum == interestRange) {
				shouyi.get(i).checked = true;
			}
		}
		for (int i = 0; i < leixing.size(); i++) {
			if (leixing.get(i).itemNum == projType) {
				leixing.get(i).checked = true;
			}
		}
		investAdapter = new MyGridAdapter(touzi);
		gridInvest.setAdapter(investAdapter);
		
		incomeAdapter = new MyGridAdapter(shouyi);
		gridIncome.setAdapter(incomeAdapter);
		
		typeAdapter = new MyGridAdapter(leixing);
		gridType.setAdapter(typeAdapter);
		
		gridInvest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Makes the tapped cell the only checked one. Tapping a cell that is already
				// checked keeps it checked, so a grid can't be cleared by tapping.
				for (int i = 0; i < touzi.size(); i++) {
					if (i == position) {
						touzi.get(i).checked = true;
					} else {
						touzi.get(i).checked = false;
					}
				}
				investAdapter.notifyDataSetChanged();
			}
			
		});
		
		gridIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < shouyi.size(); i++) {
					if (i == position) {
						shouyi.get(i).checked=true;
					} else {
						shouyi.get(i).checked=false;
					}
				}
				incomeAdapter.notifyDataSetChanged();
			}
			
		});
		
		gridType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < leixing.size(); i++) {
					if (i == position) {
						leixing.get(i).checked = true;
					} else {
						leixing.get(i).checked = false;
					}
				}
				typeAdapter.notifyDataSetChanged();
			}
			
		});
		// Reset matches options by the display text 全部 rather than by code 0. It checks that
		// option in each grid, clears the rest, and then refreshes all three adapters.
		setTitleRright("重置", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < touzi.size(); i++) {
					if (touzi.get(i).name.equals("全部")) {
						touzi.get(i).checked = true;
					} else {
						touzi.get(i).checked = false;
					}
				}
				for (int i = 0; i < shouyi.size(); i++) {
					if (shouyi.get(i).name.equals("全部")) {
						shouyi.get(i).checked = true;
					} else {
						shouyi.get(i).checked = false;
					}
				}
				for (int i = 0; i < leixing.size(); i++) {
					if (leixing.get(i).name.equals("全部")) {
						leixing.get(i).checked = true;
					} else {
						leixing.get(i).checked = false;
					}
				}
				investAdapter.notifyDataSetChanged();
				incomeAdapter.notifyDataSetChanged();
				typeAdapter.notifyDataSetChanged();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvestFilterActivity.this,OneInvestmentFragment.class);
				// When a grid has nothing checked, no extra is added for its key.
				for (int i = 0; i < touzi.size(); i++) {
					if (touzi.get(i).checked == true) {
						intent.putExtra("touzi",touzi.get(i).itemNum);
					}
				}
				for (int i = 0; i < shouyi.size(); i++) {
					if (shouyi.get(i).checked == true) {
						intent.putExtra("shouyi",shouyi.get(i).itemNum);
					}
				}
				for (int i = 0; i < leixing.size(); i++) {
					if (leixing.get(i).checked == true) {
						intent.putExtra("leixing",leixing.get(i).itemNum);
					}
				}
				// setResult only hands this intent's extras back to the caller. The
				// OneInvestmentFragment class in the intent is not started by it.
				setResult(200, intent);
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are tracked under the same name so each visit is paired.
		YouMeng.onPageStart("筛选");
	}

	@Override
	protected void onPause() {
		super.onPause();
		YouMeng.onPageEnd("筛选");
	}
}

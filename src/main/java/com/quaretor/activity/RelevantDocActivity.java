/*
 * Lists the document images for one loan, whose id comes from the launching intent. onCreate calls
 * loadData, which asks RequestData for the images with this activity as listener. onSuccess stores
 * the response and, when its result code is 0, showLoanImages fills the list or shows an empty
 * message. Tapping a row opens PhotoActivity at that position with the whole list. The bottom
 * button only closes the screen, and its label changes when the caller's tag is "debt_detail".
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.RelatedDocumentAdapter;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.io.Serializable;
import java.util.List;

/**
 * 相关文件
 */
public class RelevantDocActivity extends BaseFragmentActivity
		implements
			AdapterView.OnItemClickListener,
			RequestListener {

	private RelatedDocumentAdapter docAdapter;
	private String loanId;
	private ListView listView;
	private TextView emptyText;
	private TextView loginText;
	private String tag;
	private Button investButton;

	/**
	 * Stays null until a successful response arrives. onItemClick passes this same list on to
	 * PhotoActivity.
	 */
	private List<LoanImagInfo.BodyEntity.LoanImageEntity> loanImages;

	/**
	 * Assigned in onSuccess before showLoanImages reads its body, so showLoanImages depends on
	 * that order.
	 */
	public LoanImagInfo loanImagInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_relateddocument);
		setTitleName("相关文件");
		OnlyImageBack(this);
		loanId = getIntent().getStringExtra("loanId");
		tag = getIntent().getStringExtra("tag");
		emptyText = (TextView) findViewById(R.id.tv_datastate);
		loginText = (TextView) findViewById(R.id.tv_login);
		loginText.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list);
		investButton = (Button) findViewById(R.id.bt_invest_now);
		// Only the "debt_detail" tag relabels the button. A missing or different tag keeps the
		// layout's label.
		if (tag != null && "debt_detail".equals(tag)) {
			investButton.setText("立即认购");
		}
		// The button does no investing here. It only closes this screen and returns to whichever
		// screen opened it.
		investButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		loadData();
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(this, "RelevantDocActivity");
		super.onPause();
	};

	@Override
	protected void onResume() {
		YouMeng.onResume(this, "RelevantDocActivity");
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(this, Action.PageTag, "相关文件");
		// This only warns. Data is fetched once, from onCreate, so resuming after the network
		// comes back does not reload the list.
		if (!NetworkInfoUtil.isAvailable(this)) {
			this.toastLong("请确认网络已连接");
		}
		super.onResume();

	};

	private void loadData() {
		// With no network, no request is sent, and the list and the empty-state text are left
		// untouched.
		if (!NetworkInfoUtil.isAvailable(this)) {
			this.toastLong("请确认网络已连接");
		} else {
			RequestData.getInstance();
			RequestData.getloanImage(this, loanId, this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showLoanImages() {
		loanImages = loanImagInfo.getBody().getLoanImage();
		// An empty or missing list shows "暂无数据" and attaches no click listener, so there is
		// nothing to tap.
		if (loanImages == null || loanImages.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("暂无数据");
		} else {
			docAdapter = new RelatedDocumentAdapter(this, loanImages);
			listView.setAdapter(docAdapter);
			// CommonUtil sizes the ListView from its rows, with 0 as the extra argument.
			CommonUtil.setListViewHeightBasedOnChildren(listView, 0);
			docAdapter.notifyDataSetChanged();
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		Intent intent = new Intent(this, PhotoActivity.class);
		// "ID" carries the tapped row's position, for example 2 for the third document. "infos"
		// carries the full list, cast to Serializable so it can travel in the intent.
		intent.putExtra("ID", i);
		intent.putExtra("infos", (Serializable) loanImages);
		startActivity(intent);
	}

	@Override
	public void onSuccess(Action method, Object object) {
		// Responses of any other type are ignored, and instanceof is already false for null.
		if (object != null && object instanceof LoanImagInfo) {
			loanImagInfo = (LoanImagInfo) object;
			if (loanImagInfo.getBody().getResultcode() == 0) {
				showLoanImages();
			} else {
				// A nonzero result code shows the server's result text instead of the list.
				toastLong(loanImagInfo.getBody().getResultinfo());
			}
		}
	}

	/**
	 * Request errors are ignored, so the screen stays without data or an error message.
	 */
	@Override
	public void onError(Action method, Object object) {
	}
}

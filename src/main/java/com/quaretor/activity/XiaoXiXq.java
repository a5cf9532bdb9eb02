/*
 * Shows one message in three text views and chooses its source by the "from" extra. "系统" reads the
 * first page-data entry of an IndustryDetail; anything else reads an InnerMailById body. In both
 * cases the content is rendered from HTML.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.IndustryDetail;
import com.quaretor.modal.InnerMailById;

/**
 * One notice ("from" 系统, extra "industryDetail") or one personal mail ("from" 个人, extra
 * "innerMailById", with "name" and "shijian" from the list when it sends them).
 */
public class XiaoXiXq extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_xiaoxi_xq);
		String pageName = getIntent().getStringExtra("pageName");
		// A missing pageName falls back to 消息详情.
		setTitleName(pageName != null ? pageName : "消息详情");
		OnlyImageBack(this);
		TextView title = (TextView) findViewById(R.id.tv_xq_title);
		TextView time = (TextView) findViewById(R.id.tv_xq_time);
		TextView content = (TextView) findViewById(R.id.tv_xq_content);
		// Any value other than "系统", including a missing extra, takes the mail branch.
		if ("系统".equals(getIntent().getStringExtra("from"))) {
			IndustryDetail detail = (IndustryDetail) getIntent().getSerializableExtra("industryDetail");
			// Only entry 0 is read, so the notice extra must carry at least one page-data entry.
			IndustryDetail.BodyEntity.PageDataEntity notice = detail.getBody().getPageData().get(0);
			title.setText(notice.getBT());
			time.setText(notice.getFBSJ());
			content.setText(Html.fromHtml(notice.getNR()));
		} else {
			InnerMailById mail = (InnerMailById) getIntent().getSerializableExtra("innerMailById");
			String name = getIntent().getStringExtra("name");
			String shijian = getIntent().getStringExtra("shijian");
			// The name and shijian extras take precedence over the mail body's sender name and
			// send date.
			title.setText(name != null ? name : mail.getBody().getSendName());
			time.setText(shijian != null ? shijian : mail.getBody().getSendDate());
			content.setText(Html.fromHtml(mail.getBody().getNR()));
		}
	}
}

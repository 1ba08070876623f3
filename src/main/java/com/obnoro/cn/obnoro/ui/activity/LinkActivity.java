/*
 * Shows a screen with a back button in the header and a set of rows bound through
 * LinkActivity$$ViewBinder. loadViewLayout sets up the header, and setListener makes the back
 * button finish the activity. Three rows each open TextActivity with a different "text" extra, and
 * one row only shows a short toast.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

public class LinkActivity extends BaseActivity {

	@BindView(R.id.head_cook) ImageView head_cook;
	@BindView(R.id.head_finish) ImageView head_finsh;
	@BindView(R.id.head_title) TextView head_title;
	@BindView(R.id.index_collect) LinearLayout index_collect;
	@BindView(R.id.index_feedback) LinearLayout index_feedback;
	@BindView(R.id.index_make) LinearLayout index_make;
	@BindView(R.id.index_caching) LinearLayout index_caching;
	@BindView(R.id.index_update) LinearLayout index_update;
	@BindView(R.id.shake_calendar) LinearLayout shake_calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected Activity getContext() {
		return this;
	}

	@Override
	protected int getContentId() {
		return R.layout.activity_link;
	}

	@Override
	protected void loadViewLayout() {
		// The header shows the back button and hides head_cook; MainActivity does the reverse,
		// hiding head_finsh and using head_cook to open this screen.
		head_title.setText("更多");
		head_finsh.setVisibility(View.VISIBLE);
		head_cook.setVisibility(View.GONE);
	}

	@Override
	protected void bindViews() {

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

	@Override
	protected void setListener() {
		head_finsh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		index_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TextActivity is reused by several rows, and the string under the key "text" is
				// the only extra set, so it is what tells the rows apart.
				Intent intent = new Intent(LinkActivity.this,TextActivity.class);
				intent.putExtra("text","疑问自动解答");
				startActivity(intent);
			}
		});
		index_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LinkActivity.this,TextActivity.class);
				intent.putExtra("text","我要反馈");
				startActivity(intent);
			}
		});
		index_make.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This row starts no activity; tapping it only shows a short toast.
				Toast.makeText(LinkActivity.this,"该功能暂未开放！",Toast.LENGTH_SHORT).show();
			}
		});
		index_caching.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LinkActivity.this,TextActivity.class);
				intent.putExtra("text","关于我们");
				startActivity(intent);
			}
		});
	}
}

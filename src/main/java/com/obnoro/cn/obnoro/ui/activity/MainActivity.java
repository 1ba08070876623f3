/*
 * Shows a header and two entries, receive and send, and each entry opens one of two activities
 * depending on utils.getNetWorkStatus. The ISCLICK flag is set in onResume and cleared by the
 * first tap, so receive and send start at most one activity per resume. onResume also reports the
 * resume to the Umeng MobclickAgent.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.utils;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {

	@BindView(R.id.receive_imag) ImageView receive_imag;
	@BindView(R.id.receive) RelativeLayout receive;
	@BindView(R.id.send) RelativeLayout send;
	@BindView(R.id.head) ViewGroup head;
	@BindView(R.id.head_cook) ImageView head_cook;
	@BindView(R.id.head_finish) ImageView head_finsh;
	@BindView(R.id.head_title) TextView head_title;
	/**
	 * Shared by receive and send, so a tap on one also blocks the other until onResume sets the
	 * flag to true again.
	 */
	private boolean ISCLICK;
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
		return R.layout.activity_main;
	}

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void bindViews() {
		head_title.setText("一键备份");
		// Only the back button is hidden here; head_cook stays visible and opens LinkActivity.
		head_finsh.setVisibility(View.GONE);
	}
	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}
	@Override
	protected void setListener() {
		head_cook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent2Activity(LinkActivity.class);
			}
		});
		receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: two quick taps on receive start only one activity, because the first
				// tap sets ISCLICK to false before it navigates.
				if(ISCLICK){
					ISCLICK = false;
					// Only a status of exactly 1 opens ReceiveActivity directly. Any other
					// value opens PhoneHotspotActivity instead; send does the same with
					// SendFileActivity and WifiListActivity.
					if(utils.getNetWorkStatus(MainActivity.this)==1){
						intent2Activity(ReceiveActivity.class);
					}else{
						intent2Activity(PhoneHotspotActivity.class);
					}
				}
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ISCLICK){
					ISCLICK = false;
					if(utils.getNetWorkStatus(MainActivity.this)==1){
						intent2Activity(SendFileActivity.class);
					}else{
						intent2Activity(WifiListActivity.class);
					}
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		ISCLICK = true;
		MobclickAgent.onResume( this );//友盟
	}
}

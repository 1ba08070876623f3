/*
 * Shows a checkable list whose contents are chosen by the "position" extra, and passes the user's
 * choices to ListLogic. onCreate fills listItems from utils or FileManager, then InitView builds a
 * ListAdapter over that list and listens to two buttons. select_all flips the type of every item
 * between 0 and 1. achieve hands the list to ListLogic.Achieve and finishes, and onPause reports
 * the position to ListLogic.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.FileManager;
import com.obnoro.cn.obnoro.Utils.utils;
import com.obnoro.cn.obnoro.controller.Contants;
import com.obnoro.cn.obnoro.controller.ListLogic;
import com.obnoro.cn.obnoro.model.ListItem;
import com.obnoro.cn.obnoro.ui.adapter.ListAdapter;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.achieve) TextView achieve;
	@BindView(R.id.select_all) ImageView select_all;
	@BindView(R.id.recycler_list) RecyclerView recycler_list;

	private List<ListItem> listItems = new ArrayList<>();
	private String TAG = "ListActivity";
	private int type = 0;
	private String position;
	private ListAdapter listadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Contants.File_Path is shared static state, and it is emptied here before each new list
		// is loaded.
		Contants.File_Path.clear();
		position = getIntent().getStringExtra("position");
		// Case "8" fills the existing list in place. Cases "5", "6" and "7" replace it with a list
		// from FileManager after getInstance(this). Any other value leaves it empty.
		switch (position){
			case "8":
				utils.getAppList(this, listItems);
				break;
			case "5":
				FileManager.getInstance(this);
				listItems= FileManager.getImageFolders();
				break;
			case "6":
				FileManager.getInstance(this);
				listItems = FileManager.getVideos();
				break;
			case "7":
				FileManager.getInstance(this);
				listItems = FileManager.getMusics();
				break;
			default:
				break;
		}
		// Runs last, so the adapter is built over whichever list the switch left in listItems.
		InitView();
	}
	@Override
	protected Activity getContext() {
		return this;
	}

	@Override
	protected int getContentId() {
		return R.layout.activity_list;
	}

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void bindViews() {

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

	@Override
	protected void setListener() {

	}

	private void InitView(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_list.setLayoutManager(linearLayoutManager);
		listadapter = new ListAdapter(this,listItems);
		recycler_list.setAdapter(listadapter);
		achieve.setOnClickListener(this);
		select_all.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.achieve:
				ListLogic.getInstance(this).Achieve(listItems,position);
				finish();
				break;
			case R.id.select_all:
				// Example: with three items and type 0, a tap sets type to 1, shows checkbox_on
				// and sets all three items' type to 1; the next tap sets them all back to 0.
				if(type ==0){
					type = 1;
					select_all.setImageResource(R.mipmap.checkbox_on);
					for(int i =0;i <listItems.size();i++){
						listItems.get(i).type = 1;
					}
					listadapter.notifyDataSetChanged();
				}else{
					type = 0;
					select_all.setImageResource(R.mipmap.checkbox_off);
					for(int i =0;i <listItems.size();i++){
						listItems.get(i).type = 0;
					}
					listadapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// finish() also takes the activity through onPause, so after Achieve this call runs with
		// the same position.
		ListLogic.getInstance(this).onPause(position);
	}
}

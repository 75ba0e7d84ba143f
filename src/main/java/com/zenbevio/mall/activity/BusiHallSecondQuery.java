/*
 * Lists second-level business entries for the busiCode and parentId passed in the starting Intent
 * and acts on a tap. getAllSecondBusi loads the Config list, ListAdapter shows it, and the click
 * handler reads it by the same position. An entry whose conflevel is "1" opens an SMS composer
 * addressed to remark1 with remark2 as the body. Any other entry starts BusiHallOpenClose with
 * request code 5. The Back key and the title button both close through doFinish.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.callatra.busi.domain.Config;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

import java.util.List;

public class BusiHallSecondQuery extends BaseActivity {
	private Button title_left_btn;
	private TextView titlename;
	private ListView business_list;
	private String busiCode;
	private String parentId;
	private String title;
	/**
	 * The adapter holds this same list reference, so a ListView position indexes straight into it.
	 */
	List<Config> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesshall_second_query);
		busiCode = getIntent().getStringExtra("busiCode");
		parentId = getIntent().getStringExtra("parentId");
		title = getIntent().getStringExtra("title");
		prepareView();
		setListener();
	}

	private void prepareView() {
		title_left_btn = (Button) findViewById(R.id.title_left_btn);
		titlename = (TextView) findViewById(R.id.titlename);
		business_list = (ListView) findViewById(R.id.business_hall_list);
		titlename.setText(title);
	}

	private void setListener() {
		// The list must be loaded before the adapter is built, because the adapter and the item
		// click listener both read it.
		lists = getAllSecondBusi(busiCode, parentId);
		ListAdapter adapter = new ListAdapter(this, this, lists);
		business_list.setAdapter(adapter);
		title_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFinish();
			}
		});
		business_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Config config = lists.get(position);
				String conflevel = config.getConflevel();// 1表示短信
				if ("1".equals(conflevel)) {
					// ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient
					// filled in, and the sms_body extra fills in the text.
					Uri uri = Uri.parse("smsto:" + config.getRemark1());
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);
					it.putExtra("sms_body", config.getRemark2());
					startActivity(it);
				} else {
					Intent intent = new Intent(BusiHallSecondQuery.this,
							BusiHallOpenClose.class);
					intent.putExtra("config", config);
					intent.putExtra("confLevel", conflevel);
					// Request code 5 marks this launch if a result comes back.
					startActivityForResult(intent, 5);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doFinish();
			// super is skipped for Back, so the default finish does not run in addition to
			// doFinish and its custom animation.
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	final void doFinish() {
		// The result Intent carries no extras, so the caller receives only RESULT_OK.
		setResult(RESULT_OK, new Intent(this, BusiHall.class));
		this.finish();
		// This runs after finish() so that it applies to the closing transition, sliding the
		// opposite way from the open.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// mService comes from BaseActivity and may be null. It is resumed and paused in step with
		// this activity.
		if (mService != null) {
			mService.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//友盟数据分析，放在Activity生命周期中
		if (mService != null) {
			mService.pause();
		}
	}
}

/*
 * Looks up where a mobile number belongs. Once the input is 11 characters long and passes
 * InputValidator.isPhoneNumber, its first 7 digits are sent as a TRANS_MOBILEBELONGQRY request.
 * parseResponse turns the matching reply into a MobileBelong, and onReqSuccess writes the
 * province, city, belong and brand names into belong_tx. The title back button and the back key
 * both go through doFinish, which sets RESULT_OK and plays a slide-out animation.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.InputValidator;

/***
 * 号码归属地
 */
public class BusiBelong extends BaseActivity {
	private Button title_left_btn;
	private TextView titlename;
	private EditText txt_mobile;
	private TextView belong_tx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position);
		prepareView();
		setListener();
	}

	private void prepareView() {
		title_left_btn = (Button) findViewById(R.id.title_btn_left);
		txt_mobile = (EditText) findViewById(R.id.txt_mobile);
		belong_tx = (TextView) findViewById(R.id.belong_tx);
		titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText(getResources().getString(R.string.busi_belong));
	}

	private void setListener() {
		title_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				doFinish();
			}
		});
		// 当输入号码改变时，执行查询
		txt_mobile.addTextChangedListener(new TextWatcher() {
			// 输入字符改变时
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			}

			// 改变之后
			@Override
			public void afterTextChanged(Editable s) {
				// A lookup is sent only at exactly 11 characters; shorter or longer input sends
				// nothing and leaves the last result on screen.
				if (s.toString().length() == 11) {
					MobileBelong req = new MobileBelong();
					if (InputValidator.isPhoneNumber(s.toString())) {
						// Only the first 7 digits are sent; for an 11-digit number, characters 0
						// to 6 form the query.
						req.setPart_mb(s.toString().substring(0, 7));
						req.setTranscode(TransType.TRANS_MOBILEBELONGQRY.getCode());
						sendRequest(req);
					}
				}
			}
		});
	}

	/** 手机号码归属地 返回成功 */
	@Override
	public void onReqSuccess(BaseBean mBaseBean) {
		super.onReqSuccess(mBaseBean);
		if (TransType.TRANS_MOBILEBELONGQRY.code.equals(mBaseBean.getTranscode())) {
			// The type check guards against parseResponse returning the base bean instead of a
			// MobileBelong.
			if (mBaseBean instanceof MobileBelong) {
				MobileBelong result = (MobileBelong) mBaseBean;
				belong_tx.setText(result.getName_prv() + " " + result.getName_city() + " " + result.getName_belong() + " " + result.getName_brand());
			}
		}
	}

	@Override
	public void onReqError(BaseBean mBaseBean) {
		super.onReqError(mBaseBean);
	}

	@Override
	public BaseBean parseResponse(String json) {
		BaseBean mBaseBean = super.parseResponse(json);
		if (json == null) {
			mBaseBean = null;
		} else {
			// Only this transcode is parsed again as MobileBelong; any other transcode keeps the
			// base bean.
			if (TransType.TRANS_MOBILEBELONGQRY.code.equals(mBaseBean.getTranscode())) {
				mBaseBean = (MobileBelong) JSON.parseObject(json, MobileBelong.class);
			}
		}
		return mBaseBean;
	}

	/** 处理返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doFinish();
			// super.onKeyDown is skipped for the back key, so doFinish is the only path that
			// closes the activity.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	final void doFinish() {
		// The result intent targets BusiHall and is returned with RESULT_OK before finishing.
		setResult(RESULT_OK, new Intent(BusiBelong.this, BusiHall.class));
		this.finish();
		// 动画效果
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/** 友盟 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// mService is resumed here and paused in onPause only when it is set.
		if (mService != null) {
			mService.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (mService != null) {
			mService.pause();
		}
	}
}

/*
 * Lets a signed-in user view, open, change or stop a booking record (type_book "2") tied to a
 * phone number, a trigger value and a charge amount, with each step driven by a server round trip.
 * onCreate sends a query, and its response in onReqSuccess decides which of two view stubs is
 * inflated: a summary of an existing booking or an entry form. Submitting the form sends a set or
 * modify request, and stopping sends a modify request. Each success then queries the user's bound
 * bank cards to pick the closing dialog or screen. The modifyType string carries the action in
 * flight from the click to the response handler, and parseResponse picks the bean class by
 * transcode.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.bank.domain.BankBindInfo;
import com.callatra.busi.domain.UserBook;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.secure.widget.InputEditText;

import java.util.regex.Pattern;

/**
 * 
 * @class NeverStop
 * @describe：永不停机设置
 *
 */
public class NeverStop extends BaseActivity implements OnClickListener {

	private static final String TAG = "NeverStop";
	private Button title_left_btn;// 左侧按钮
	private TextView titlename;
	/**
	 * Root of whichever stub was inflated last; initModifyNeverStop hides it before inflating the
	 * form stub.
	 */
	private View view;
	private TextView txt_phonenumb,txt_trigger,txt_chargevalue;
	InputEditText txt_user_name;
	InputEditText pay_passwd;
	private Button never_stop_start;
	private Spinner openNeverStopLine;
	private Spinner openNeverStopNumber;
	private Button btn_stop;
	private Button btn_modify;
	/**
	 * First holds the query response that fills the summary and the modify form; set and modify
	 * responses later replace it.
	 */
	private UserBook userBook;
	/**
	 * Booking id taken from the query response and sent back with stop and modify requests.
	 */
	private String Oid_Book;
	private Button agreement;
	private ActTextWatcher actTextWatcherUserName;
	private ActTextWatcher actTextWatcherPWD;
	String modifyType; 				//0停机，1修改，2开通
	private PopupWindow popWindow;
	private View popview;
	
	/**
	 * Last formatted phone text seen by the watcher. Comparing against it detects deletions and
	 * stops the watcher's own setText from reformatting endlessly.
	 */
	String preCardNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_never_stop_show);
		
		title_left_btn = (Button) findViewById(R.id.title_left_btn);
		titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText(getResources().getString(R.string.edit_never_stop));
		title_left_btn.setOnClickListener(this);
        //查询是否存在永不停机业务
		queryNeverStopService();
	}
	/**
	 * 未存在永不停机业务的界面
	 */
	private void initView()
	{
		// A ViewStub can be inflated only once. The open path (query with no booking) and the
		// modify path (after the summary) each reach this stub a single time.
		ViewStub stub = (ViewStub) findViewById(R.id.neverstop_viewstub);
		view = stub.inflate();
		initEditeView();
		initPopView();	
		never_stop_start = (Button) findViewById(R.id.never_stop_start);
		openNeverStopLine=(Spinner) findViewById(R.id.open_never_stop_line);
		openNeverStopNumber=(Spinner) findViewById(R.id.open_never_stop_number);
		agreement = (Button)findViewById(R.id.btn_agreement);
		agreement.setOnClickListener(this);
	}
	private void initEditeView()
	{
		txt_user_name = (InputEditText) findViewById(R.id.txt_user_name);
		actTextWatcherUserName = new ActTextWatcher(txt_user_name);
		txt_user_name.addTextChangedListener(actTextWatcherUserName);
		
		pay_passwd = (InputEditText) findViewById(R.id.pay_passwd);
		// On any focus change, the submit button is enabled when the password has at least 6
		// characters and the space-stripped phone is valid; the phone prefix is then checked
		// again.
		pay_passwd.setOnFocusChangeListener(new OnFocusChangeListener() {
	          public void onFocusChange(View v, boolean hasFocus) {
	        	  if(pay_passwd.getText().toString().length() >5&& InputValidator.isPhoneNumber(txt_user_name.getText().toString().replaceAll(" ","")) )
				  {
					  setLoginActivated();
				  }
	        	  checkUserName(txt_user_name);
	        	}
	      });
		// The same watcher class serves both fields and branches on the id of the field it was
		// given.
		actTextWatcherPWD = new ActTextWatcher(pay_passwd);
	    pay_passwd.addTextChangedListener(actTextWatcherPWD);
	   
	}
	/**
	 * 用户名错误提示框
	 */
	private void initPopView()
	{
		// The popup is built once and reused; setErrorInputShow and setErrorInputDismiss only
		// toggle it.
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		popview = inflater.inflate(R.layout.popwindow_bg, null); 
        popWindow = new PopupWindow(popview,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
	}
	/**
	 * 该用户存在永不停机业务的显示界面
	 */
	private void initStoppedView()
	{
		ViewStub stub = (ViewStub) findViewById(R.id.neverstop_stoped_viewstub);
		view = stub.inflate();
		txt_phonenumb = (TextView) findViewById(R.id.txt_phonenumb);
		txt_trigger = (TextView) findViewById(R.id.txt_trigger);
		txt_chargevalue = (TextView) findViewById(R.id.txt_chargevalue);
		
		// The summary is filled from the query response, and these text views are later read back
		// by stopNeverService and initModifyNeverStop.
		txt_phonenumb.setText(userBook.getMb_cust());
		txt_trigger.setText(userBook.getValue_trigger());
		txt_trigger.getPaint().setFakeBoldText(true);
		txt_chargevalue.setText(userBook.getMoney_book());
		txt_chargevalue.getPaint().setFakeBoldText(true);
		Oid_Book = userBook.getOid_book();
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_stop.setOnClickListener(this);
		btn_modify = (Button) findViewById(R.id.btn_modify);
		btn_modify.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// never_stop_start only gets this listener in setLoginActivated, so this branch runs only
		// after the form exists and modifyType is set to "1" or "2".
		if (v.getId() == R.id.never_stop_start) {
			if (modifyType.equals("1")) {// 修改
				modifyNeverService();
			}else{//开通
				openNeverStopService();
			}
		}else if(v.getId() == R.id.title_left_btn){
			finish();
		}else if(v.getId() == R.id.btn_stop){
			new CustomDialog.Builder(this)
			.setTitle("提示")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// modifyType must be "0" before the request, so the modify response is
							// treated as a stop and not as an edit.
							modifyType = "0";
							stopNeverService();
						}
					})
			.setMessage("确认停止永不停机业务!")
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					})
			.create().show();
						
		}else if(v.getId() == R.id.btn_modify)
		{
			modifyType = "1";
			initModifyNeverStop();

		}else if(v.getId() == R.id.btn_agreement){
			Intent intent = new Intent(this, Agreement.class);
			intent.putExtra("agr_url", "http://m.shop.example/never_stop_agreement.html");
			intent.putExtra("agr_title", "永不停机协议");
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,  
	                android.R.anim.slide_out_right); 
		}
	}
	/**
	 * 修改永不停机的界面
	 */
	private void initModifyNeverStop()
	{
		// Hides the summary and inflates the form in its place. The form is then prefilled from
		// the summary and the stored values, e.g. trigger "30" selects position 1 and amount "100"
		// selects position 1.
		view.setVisibility(View.GONE);
		initView();
		txt_user_name.setText(txt_phonenumb.getText().toString());
		openNeverStopLine.setSelection(retransChargeMoneyLine(userBook.getValue_trigger()));
		openNeverStopNumber.setSelection(retransChargeMoney(userBook.getMoney_book()));
		never_stop_start.setText("同意协议并修改");
	}
	/**
	 * 开通永不停机业务
	 */
	private void openNeverStopService()
	{
		String phonenumb = txt_user_name.getText().toString().replace(" ", "");;
		int chargeMoney = openNeverStopLine.getSelectedItemPosition();
		int moneyNumber = openNeverStopNumber.getSelectedItemPosition();
		String pwd = pay_passwd.getText().toString();
		
		// When the login has expired, the request is dropped; confirming the dialog opens Login
		// and closes this screen.
		if (!checkRegUserLoginState(this)) {
			new CustomDialog.Builder(this)
			.setTitle("提示")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							Intent intent = new Intent(
									NeverStop.this,
									Login.class);
							
							startActivity(intent);
							finish();
						}
					}).setMessage("登录已经超时，请重新登录!")
					.create().show();
			
			return;
		}else{
			
			// A local bean that shadows the userBook field; the field is left untouched until the
			// response arrives.
			UserBook userBook = new UserBook();
			userBook.setOid_userno(getUserInfo().getOid_userno());
			userBook.setMb_cust(phonenumb);
			userBook.setType_book("2");
			userBook.setFlag_cycle("3");
			userBook.setMoney_book(transChargeMoney(moneyNumber));
			userBook.setSta_book("0");
			
			// The password is digested twice, and the result travels in memo_book.
			String dest2=md5.digest(md5.digest(pwd));
			userBook.setMemo_book(dest2);
			userBook.setValue_trigger(transChargeMoneyLine(chargeMoney));
			userBook.setTranscode(TransType.TRANS_USERBOOKSET.code);
			// Goods id is a fixed prefix plus the amount, e.g. position 1 gives
			// "GLOBAL_HF_NEVER_100".
			userBook.setOid_goodsitem("GLOBAL_HF_NEVER_" + transChargeMoney(moneyNumber));
			
			sendRequest(userBook, R.string.req_nevestop_start);
			
		}
		
	}
	/**
	 * 转换金额数值
	 * @param number
	 */
	private String transChargeMoney(int number)
	{
		String chargeMoney="50";
		// Spinner position to amount: 0 gives "50" and 1 gives "100"; any other position keeps the
		// "50" default.
		switch(number)
		{
		case 0:chargeMoney="50";break;
		case 1:chargeMoney="100";break;
		}
		return chargeMoney;
	}
	/**
	 * 重新转换金额数值
	 * @param number
	 */
	private int retransChargeMoney(String number)
	{
		// Inverse of transChargeMoney; an unrecognised string falls back to position 0.
		int chargeMoney=0;
		if("50".equals(number))
		{
			chargeMoney=0;
		}else if("100".equals(number))
		{
			chargeMoney=1;
		}
		return chargeMoney;
	}
	/**
	 * 转换金额起线数值
	 * @param number
	 */
	private String transChargeMoneyLine(int number)
	{
		String chargeMoneyline="20";
		// Spinner position to trigger: 0 gives "20", 1 gives "30" and 2 gives "50"; other
		// positions default to "20".
		switch(number)
		{
		case 0:chargeMoneyline="20";break;
		case 1:chargeMoneyline="30";break;
		case 2:chargeMoneyline="50";break;
		}
		return chargeMoneyline;
	}
	
	/**
	 * Inverse of transChargeMoneyLine; values other than "20", "30" or "50" map to position 0.
	 */
	private int retransChargeMoneyLine(String number)
	{
		int chargeMoneyline=0;
		if("20".equals(number))
		{
			chargeMoneyline=0;
		}else if("30".equals(number))
		{
			chargeMoneyline=1;
		}else if("50".equals(number)){
			chargeMoneyline=2;
		}
		return chargeMoneyline;
	}
	/**
	 * 获取用户已绑定的银行卡列表
	 */
	private void getsignCardList()
	{
		// Sent after a successful open or modify; the size of the returned card list picks the
		// closing screen.
		BankBindInfo bankBindInfo = new BankBindInfo();
		bankBindInfo.setUser_login(getUserInfo().getUser_login());
		bankBindInfo.setOid_userno(getUserInfo().getOid_userno());
		bankBindInfo.setTranscode(TransType.TRANS_NOCARDMULQRY.code);
		sendRequest(bankBindInfo, R.string.req_get_nocardmulqry);
	}
	
	@Override
	public void onReqSuccess(BaseBean resp) {
		super.onReqSuccess(resp);
		// Responses are routed by transcode, which parseResponse has already used to build the
		// matching bean subclass.
		if (TransType.TRANS_USERBOOKQUERY.code.equals(resp.getTranscode())) {
			userBook = (UserBook) resp;
			// 此处判断用户是否已经开通了永不停机协议
			if (userBook != null && "0".equals(userBook.getSta_book())) {
				initStoppedView();
			} else {
				modifyType="2";
				initView();
			}
		}else if(TransType.TRANS_USERBOOKSET.code.equals(resp.getTranscode()))
		{
			userBook = (UserBook) resp;
			// Only retcode "000000" counts as success; on any other code nothing further happens
			// here.
			if(userBook.getRetcode().equals("000000"))
			{
				getsignCardList();
			}
		}else if(TransType.TRANS_USERBOOKMODIFY.code.equals(resp.getTranscode())){
			userBook = (UserBook) resp;
			if(userBook.getRetcode().equals("000000"))
			{
				// A stop ("0") ends with a dialog that returns to Main; a modify goes on to the
				// card list query like an open does.
				if("0".equals(modifyType)){
					Dialog dialog = builderDialog2(NeverStop.this,"关闭永不停机成功!");
					dialog.show();
				}else{
					getsignCardList();
				}
			}
		}else if(TransType.TRANS_NOCARDMULQRY.code.equals(resp.getTranscode())){
			BankBindInfo mSignCardList =(BankBindInfo) resp;
			// With at least one bound card, a success dialog worded by modifyType closes this
			// screen. With no cards, the screen closes and the result screen opens with type
			// "neverstop".
			if(mSignCardList.getBankBindInfos() !=null && mSignCardList.getBankBindInfos().size() >0){
				if(modifyType.equals("1")){//修改
					
					new CustomDialog.Builder(this)
					.setTitle("提示")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									finish();
								}
							}).setMessage("修改永不停机成功！").create().show();
				}else{
					new CustomDialog.Builder(this)
					.setTitle("提示")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									finish();
								}
							}).setMessage("开通永不停机成功！").create().show();
				}
			}else{
				finish();
				Intent intent =  new Intent(NeverStop.this,FixedChargeAndNeverStopResult.class);
				intent.putExtra("type", "neverstop");
				startActivity(intent);
				
			}
		}
	}
	/**
	 * 查询是否开通永不停机
	 */
	private void queryNeverStopService()
	{
		// Query filter: booking type "2" with status "0", for the current user.
		UserBook userBook = new UserBook();
		userBook.setOid_userno(getUserInfo().getOid_userno());
		userBook.setType_book("2");
		userBook.setSta_book("0");
		userBook.setTranscode(TransType.TRANS_USERBOOKQUERY.code);
	
		sendRequest(userBook, R.string.req_nevestop_qury);
		
	}
	protected Dialog builderDialog2(Context context, String strMessage) {
		// Confirming finishes this screen and starts Main, so after a stop the user lands on the
		// main screen.
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle(R.string.notice);
		builder.setMessage(strMessage);
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
						dialog.cancel();
						
						Intent intent = new Intent(NeverStop.this,
								Main.class);
						startActivity(intent);
						
					}
				});

		return builder.create();
	}

	@Override
	public void onReqError(BaseBean resp) {
		super.onReqError(resp);
		if (null != resp
				&& TransType.TRANS_USERBOOKQUERY.code.equals(resp.getTranscode())) {
		}
		
	}

	/**
	 * 解析response字符串
	 * 
	 * @param response
	 *            服务器返回的响应消息
	 * @return 业务相关返回参数Bean对象
	 */
	@Override
	public BaseBean parseResponse(String response) {
		// A null response yields an empty BaseBean. Otherwise the string is parsed once to read
		// its transcode, then parsed again as the matching subclass, and unknown codes go to the
		// superclass parser.
		BaseBean baseBean = new BaseBean();
		if (response != null) {
			baseBean = JSON.parseObject(response, BaseBean.class);
			if (TransType.TRANS_USERBOOKQUERY.code.equals(
					baseBean.getTranscode())) {
				baseBean = JSON.parseObject(response, UserBook.class);
			}
			else if (TransType.TRANS_USERBOOKSET.code.equals(
					baseBean.getTranscode())) {
				baseBean = JSON.parseObject(response, UserBook.class);
			}
			else if (TransType.TRANS_USERBOOKMODIFY.code.equals(
					baseBean.getTranscode())) {
				baseBean = JSON.parseObject(response, UserBook.class);
			}else if(TransType.TRANS_NOCARDMULQRY.code.equals(baseBean.getTranscode())){
				baseBean = JSON.parseObject(response, BankBindInfo.class);
			}else{
				baseBean = super.parseResponse(response);
			}
		}
		return baseBean;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	/**
	 * 设置错误提示框的位置
	 * @param et
	 */
	private void setErrorInputShow(EditText et)
	{
		if (popWindow != null ) { 
			
            if(!popWindow.isShowing())
            {
            	// Measures the popup content with no size limit so its natural width can be read
            	// before it is shown.
            	int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); 
            	int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); 
            	popview.measure(w,h);
            	int he = popview.getMeasuredWidth();
            	int we = txt_user_name.getWidth();
            	// Right-aligns the popup under the field, using the phone field's width whatever
            	// et is. Example: a 600px field and a 200px popup give an x offset of 410 and a y
            	// offset of -5.
            	popWindow.showAsDropDown(et ,we-he+10, -5); 
            }
					
        } 
		// The warning icon stays on the field even when the popup is missing or already showing.
		et.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.exclamat_mark), null);
		
		return;
	}
	/**
	 * 关闭错误提示框
	 */
	final void setErrorInputDismiss() {
		if (popWindow != null ) { 
			
            if(popWindow.isShowing())
            {
            	popWindow.dismiss();
            }
					
        } 
	}
	
	/**
	 * 检测用户名
	 * @param userName
	 */
	final void checkUserName(InputEditText userName)
	{
			// With one character, the only accepted input is "1"; any other first digit shows the
			// error popup.
			if(userName.getText().toString().length() == 1)
			{
				String regex = "1";
				boolean result = Pattern.matches(regex, userName.getText().toString().substring(0, 1).trim());
				if(!result)
				{
					setErrorInputShow(userName);
					
				}else{
					setErrorInputDismiss();
					userName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.right_mark), null);
				}
			}
			if(userName.getText().toString().length() > 1)
			{
				// With two or more characters, the first two must be "1" followed by 3, 4, 5 or 8,
				// e.g. "15" passes and "12" fails. The icon is cleared only once the whole
				// space-stripped number validates.
				String regex = "1[3458]";
				boolean result = Pattern.matches(regex, userName.getText().toString().substring(0, 2).trim());
				if(!result)
				{
					setErrorInputShow(userName);
				}else{
					setErrorInputDismiss();
					if(InputValidator.isPhoneNumber(userName.getText().toString().replace(" ","")))
					{
						userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
				}
				
			}
	}
	/**
	 * 提交按钮激活
	 */
	final void setLoginActivated()
	{
		never_stop_start.setBackgroundDrawable(getResources().getDrawable(R.drawable.login));
		// Registering the listener here is what makes the submit button work; setLoginUnActivated
		// only turns clickability off and leaves the listener set.
		never_stop_start.setOnClickListener(this);
		never_stop_start.setClickable(true);
	}
	
	/**
	 * 提交按钮未激活
	 */
	final void setLoginUnActivated()
	{
		
		never_stop_start.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_noactive));
		never_stop_start.setClickable(false);
		
	}
	
	/**
	 * 关闭永不停机业务
	 */
	final void stopNeverService()
	{
		// Phone and amount are read back from the summary text views filled by initStoppedView. No
		// sta_book is set, and the reply goes to the TRANS_USERBOOKMODIFY branch with modifyType
		// "0".
		UserBook userBook = new UserBook();
		userBook.setOid_userno(getUserInfo().getOid_userno());
		userBook.setOid_book(Oid_Book);
		userBook.setMb_cust(txt_phonenumb.getText().toString());
		userBook.setMoney_book(txt_chargevalue.getText().toString());
		userBook.setType_book("2");
		userBook.setTranscode(TransType.TRANS_USERBOOKMODIFY.code);
		sendRequest(userBook, R.string.req_nevestop_close);
	}
	/**
	 * 修改永不停机业务
	 */
	private void modifyNeverService()
	{
		String phonenumb = txt_user_name.getText().toString().replace(" ", "");
		int chargeMoney = openNeverStopLine.getSelectedItemPosition();
		int moneyNumber = openNeverStopNumber.getSelectedItemPosition();
		String pwd = pay_passwd.getText().toString();
		
			// Same fields as the open request plus the existing booking id, sent with the modify
			// transcode.
			UserBook userBook = new UserBook();
			userBook.setOid_userno(getUserInfo().getOid_userno());
			userBook.setOid_book(Oid_Book);
			userBook.setMb_cust(phonenumb);
			userBook.setType_book("2");
			userBook.setFlag_cycle("3");
			userBook.setMoney_book(transChargeMoney(moneyNumber));
			userBook.setSta_book("0");
			
			String dest2=md5.digest(md5.digest(pwd));
			userBook.setMemo_book(dest2);
			userBook.setValue_trigger(transChargeMoneyLine(chargeMoney));
			userBook.setTranscode(TransType.TRANS_USERBOOKMODIFY.code);
			sendRequest(userBook, R.string.req_nevestop_update);
			
	
	}
	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (null != mService) {
			mService.resume();
		}
		// A user whose pwd_login_new flag is "true" is told to set a payment password first, and
		// the screen closes on every resume.
		if ("true".equals(getUserInfo().getPwd_login_new())) {
			Toast.makeText(NeverStop.this, "你还没有设置支付密码，请到我的账户设置支付密码", Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}
	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (null != mService) {
			mService.pause();
		}
	}

	class ActTextWatcher implements TextWatcher{

		/*输入控制*/
		private EditText mEditText;
		
		public ActTextWatcher(EditText et) {
			super();
			this.mEditText = et;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		/**
		 * 监听文本输入框,对输入进行加空格处理
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (mEditText.getId() == R.id.txt_user_name) {
				String userName = null;
				// Empty text, or text shorter than the last formatted value (a deletion), turns
				// the submit button off; the popup is hidden only when the field is empty.
				if (s.length() == 0
						|| preCardNum.length() > CommonUtils
								.formatCardNumber(
										txt_user_name.getText().toString())
								.length()) {
					setLoginUnActivated();
					if (s.length() == 0) {
						setErrorInputDismiss();
					}

				}
				// At length 13 the entry counts as complete: the space-stripped number is
				// validated and remembered, and the button turns on once the password has at least
				// 6 characters.
				if (s.length() == 13) {
					if (InputValidator.isPhoneNumber(txt_user_name.getText().toString()
							.replaceAll(" ", ""))) {
						
						preCardNum = CommonUtils.formatCardNumber(txt_user_name.getText().toString());
						if (pay_passwd.getText().toString().length() > 5) {
							setLoginActivated();
						}

					}

				} else {

					userName = txt_user_name.getText().toString();
					// Reformatting calls setText, which runs this watcher again. Because
					// preCardNum already equals the new text, that second pass takes the else
					// branch and only moves the cursor, which ends the loop.
					if (!preCardNum.equals(userName)) {
						String userNameneResult = CommonUtils
								.formatCardNumber(userName);
						checkUserName(txt_user_name);

						preCardNum = userNameneResult;
						if(userName.length() >0)
						{
							txt_user_name.setSelection(userName.length() -1);
						}
						txt_user_name.setText(userNameneResult);
						
					} else {
						if(userName.length() >0)
						{
							txt_user_name.setSelection(userName.length());
						}

					}
				}
					}
					
						
			 else if (mEditText.getId() == R.id.pay_passwd) {
				// Password edits enable the button only while the phone number is also valid;
				// otherwise it is turned off.
				if(s.length() >5&& InputValidator.isPhoneNumber(txt_user_name.getText().toString().replaceAll(" ","")) )
				{
					setLoginActivated();
				}else{
					setLoginUnActivated();
				}
			}

		}

	}

}

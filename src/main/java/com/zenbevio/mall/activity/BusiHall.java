/*
 * Business-hall screen for a mobile number, with two swipeable pages of service buttons. On each
 * resume it resolves the number and its carrier region, either from stored data or through a
 * remote lookup whose reply comes back through parseResponse and onReqSuccess. That region fills
 * busiQueryList, which the second page's buttons index into to open a follow-up query screen.
 * Buttons on the first page instead look up an SMS code per query type and open the messaging app
 * with it prefilled. Taps on the tab buttons and page swipes both run the same tab styling, so the
 * tabs follow the visible page either way.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.adapter.SytViewPagerAdapter;
import com.zenbevio.mall.bean.BusinQuery;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class BusiHall extends BaseActivity {
		
	/**
	 * Number shown in the header and used for the region lookup; set in onResume and read by
	 * queryMobileBelong.
	 */
	private String mobile_phone;
	private Button	title_left_btn;
	private TextView titlename;

	private ImageButton set_sim_btn;
	private TextView phone_mobile;
	private TextView belong_tx;
	Button left_tab_btn,right_tab_btn;
	LinearLayout ic_yyt_lefttab_arrow;
	LinearLayout ic_yyt_righttab_arrow;
	ViewPager mPager;
	
	private View busihall_lefttab_layer;
	private View busihall_righttab_layer;
	
	private List<View> pagerListViews = new ArrayList<View>();
	/**
	 * Service entries for the resolved region, filled by initBusiAdapterList; stays null until a
	 * region is known, and then handleBusiHallClick shows the unsupported toast.
	 */
	private List<BusinQuery> busiQueryList; 
	
	/**
	 * Query-type codes passed to getBusinQueryResult by the four SMS buttons on the first page.
	 */
	String yuErQuery = "CXHFYE";
	String liuLiangQuery = "CXTCLL";
	String yeWuQuery = "CXZZYW";
	String jFenQuery = "JFYECX";
	
	private Button balance_query_btn;
	private Button integration_query_btn;
	private Button flow_query_btn;
	private Button appreciation_query_btn;
	private Button belong_query_btn;
	
	private Button jfjh_btn;
	private Button gyw_btn;
	private Button tcbl_btn;
	private Button ylyw_btn;
	private Button yhyw_btn;
	private Button shyw_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busihall);
	
		// prepareView must run before setListener, because the listeners are attached to the views
		// it looks up.
		prepareView();
		setListener();

	}
	
	private void prepareView() {
		title_left_btn = (Button) this.findViewById(R.id.title_btn_left);
		titlename = (TextView) this.findViewById(R.id.title_text);

		set_sim_btn = (ImageButton) this.findViewById(R.id.set_sim_btn);

		phone_mobile =(TextView) this.findViewById(R.id.phone_num);
		belong_tx =(TextView) this.findViewById(R.id.belong_text);

		left_tab_btn = (Button)findViewById(R.id.business_left_btn);
		right_tab_btn = (Button)findViewById(R.id.business_right_btn);
		
		ic_yyt_lefttab_arrow = (LinearLayout)findViewById(R.id.ic_yyt_lefttab_arrow);
		ic_yyt_righttab_arrow = (LinearLayout)findViewById(R.id.ic_yyt_righttab_arrow);

		mPager = (ViewPager)findViewById(R.id.pager);

		
		// The two pages are inflated without a parent, and the pager adapter hosts them; index 0
		// is the left tab and index 1 is the right tab.
		busihall_lefttab_layer = getLayoutInflater().inflate(R.layout.businesshall_buc, null);
		busihall_righttab_layer = getLayoutInflater().inflate(R.layout.businesshall_recharge, null);

		pagerListViews.add(busihall_lefttab_layer);
		pagerListViews.add(busihall_righttab_layer);
		
		mPager.setAdapter(new SytViewPagerAdapter(pagerListViews));
		mPager.setCurrentItem(0);
		
		titlename.setText(getResources().getString(R.string.BUSINESSHALL));
		
		// These buttons live inside the inflated page views, not the activity layout, so they are
		// looked up on the page view rather than on the activity.
		balance_query_btn = (Button) busihall_lefttab_layer.findViewById(R.id.balance_query_btn);
		integration_query_btn= (Button) busihall_lefttab_layer.findViewById(R.id.integration_query_btn);
		flow_query_btn= (Button) busihall_lefttab_layer.findViewById(R.id.flow_query_btn);
		appreciation_query_btn= (Button) busihall_lefttab_layer.findViewById(R.id.appreciation_query_btn);
		belong_query_btn= (Button) busihall_lefttab_layer.findViewById(R.id.belong_query_btn);
		
		jfjh_btn= (Button) busihall_righttab_layer.findViewById(R.id.jfjh_btn);
		gyw_btn= (Button) busihall_righttab_layer.findViewById(R.id.gyw_btn);
		tcbl_btn= (Button) busihall_righttab_layer.findViewById(R.id.tcbl_btn);
		ylyw_btn= (Button) busihall_righttab_layer.findViewById(R.id.ylyw_btn);
		yhyw_btn= (Button) busihall_righttab_layer.findViewById(R.id.yhyw_btn);
		shyw_btn= (Button) busihall_righttab_layer.findViewById(R.id.shyw_btn);
	}
	
	private void setListener() {
		title_left_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				BusiHall.this.finish();
			}
			
		});


		set_sim_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusiHall.this,BusiHallBindMobile.class);
				// Request code 3; onActivityResult ignores results, so a changed binding is picked
				// up by onResume when this screen returns.
				BusiHall.this.startActivityForResult(intent, 3);
				overridePendingTransition(R.anim.down_in, R.anim.up_out);
			}
			
		});

		

		// Shows page 0 and styles the left tab as active: green text, focusable, and the arrow
		// background; the right tab is reset.
		left_tab_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(0);
				left_tab_btn.setFocusable(true);
				right_tab_btn.setFocusable(false);
				left_tab_btn.setTextColor(getResources().getColor(R.color.green));
				right_tab_btn.setTextColor(getResources().getColor(R.color.darkblack));

				
				ic_yyt_lefttab_arrow.setBackgroundResource(R.drawable.ic_ucj_arrow);
				ic_yyt_righttab_arrow.setBackgroundDrawable(null);
			}
		});
		
		right_tab_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				mPager.setCurrentItem(1);
				right_tab_btn.setFocusable(true);
				left_tab_btn.setFocusable(false);
				left_tab_btn.setTextColor(getResources().getColor(R.color.darkblack));
				right_tab_btn.setTextColor(getResources().getColor(R.color.green));

				ic_yyt_righttab_arrow.setBackgroundResource(R.drawable.ic_ucj_arrow);
				ic_yyt_lefttab_arrow.setBackgroundDrawable(null);
			}
		});
		
		// Keeps the tab styling in step when the user swipes rather than taps; any page other than
		// 1 is styled as the left tab.
		mPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				if(arg0==1){
					right_tab_btn.setFocusable(true);
					left_tab_btn.setFocusable(false);
					left_tab_btn.setTextColor(getResources().getColor(R.color.darkblack));
					right_tab_btn.setTextColor(getResources().getColor(R.color.green));
					ic_yyt_righttab_arrow.setBackgroundResource(R.drawable.ic_ucj_arrow);
					ic_yyt_lefttab_arrow.setBackgroundDrawable(null);
				}else{
					left_tab_btn.setFocusable(true);
					right_tab_btn.setFocusable(false);
					left_tab_btn.setTextColor(getResources().getColor(R.color.green));
					right_tab_btn.setTextColor(getResources().getColor(R.color.darkblack));
					
					ic_yyt_lefttab_arrow.setBackgroundResource(R.drawable.ic_ucj_arrow);
					ic_yyt_righttab_arrow.setBackgroundDrawable(null);
				}
			}
		});
		initLeftTabEvent();
		
		initRightTabEvent();
	}
	
	/**
	 * Each SMS button takes the first entry returned for its query code and opens a send-to-SMS
	 * intent with the entry's number as recipient and its code as the message body. A null or
	 * empty result shows the unsupported-region toast instead.
	 */
	private void initLeftTabEvent() {

		balance_query_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<BusinQuery> list = getBusinQueryResult(yuErQuery);
				if(list!=null && list.size()!=0){
					BusinQuery bq =  list.get(0);
					Uri smsUri = Uri.parse("smsto:"+bq.getSupplierNum());
					Intent smsintent = new Intent(Intent.ACTION_SENDTO,smsUri);
					smsintent.putExtra("sms_body", bq.getCode());
					startActivity(smsintent);
				}else{
					Toast.makeText(BusiHall.this, "对不起，您所在的地区暂不支持该业务", Toast.LENGTH_SHORT).show();
				}	
			}
		});
		
		integration_query_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<BusinQuery> list = getBusinQueryResult(jFenQuery);
				if(list!=null && list.size()!=0){
					BusinQuery bq =  list.get(0);
					Uri smsUri = Uri.parse("smsto:"+bq.getSupplierNum());
					Intent smsintent = new Intent(Intent.ACTION_SENDTO,smsUri);
					smsintent.putExtra("sms_body", bq.getCode());
					startActivity(smsintent);
				}else{
					Toast.makeText(BusiHall.this, "对不起，您所在的地区暂不支持该业务", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		flow_query_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<BusinQuery> list = getBusinQueryResult(liuLiangQuery);
				if(list!=null && list.size()!=0){
					BusinQuery bq =  list.get(0);
					Uri smsUri = Uri.parse("smsto:"+bq.getSupplierNum());
					Intent smsintent = new Intent(Intent.ACTION_SENDTO,smsUri);
					smsintent.putExtra("sms_body", bq.getCode());
					startActivity(smsintent);
				}else{
					Toast.makeText(BusiHall.this, "对不起，您所在的地区暂不支持该业务", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		appreciation_query_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<BusinQuery> list = getBusinQueryResult(yeWuQuery);
				if(list!=null && list.size()!=0){
					BusinQuery bq =  list.get(0);
					Uri smsUri = Uri.parse("smsto:"+bq.getSupplierNum());
					Intent smsintent = new Intent(Intent.ACTION_SENDTO,smsUri);
					smsintent.putExtra("sms_body", bq.getCode());
					startActivity(smsintent);	
				}else{
					Toast.makeText(BusiHall.this, "对不起，您所在的地区暂不支持该业务", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Unlike the other first-page buttons, the region query opens a separate screen with
		// request code 2.
		belong_query_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusiHall.this,BusiBelong.class);
				BusiHall.this.startActivityForResult(intent,2);
				overridePendingTransition(R.anim.down_in, R.anim.up_out);
			}
		});

	}
	/**
	 * Button-to-index mapping for handleBusiHallClick: jfjh 1, gyw 2, tcbl 3, yhyw 4, ylyw 5, shyw
	 * 6. Note that yhyw maps to 4 and ylyw to 5, the reverse of their field order.
	 */
	private void initRightTabEvent() {
		
		jfjh_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(1);
			}
		});
		
		gyw_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(2);
			}
		});
		
		tcbl_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(3);
			}
		});
		
		yhyw_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(4);
			}
		});
		
		ylyw_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(5);
			}
		});
		
		shyw_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBusiHallClick(6);
			}
		});
		
	}
	
	/**
	 * Reads the entry at the given position in busiQueryList and opens the second-level query
	 * screen with its busi code, conf id (sent as parentId) and conf values (sent as title). Entry
	 * 0 is never reached from these buttons, so the list needs at least seven entries for the shyw
	 * button. A null or empty list shows the toast instead.
	 */
	final void handleBusiHallClick(int viewPapterIndex){
		
		if(busiQueryList!=null && (busiQueryList==null||busiQueryList.size()!=0)){
			BusinQuery bq =  busiQueryList.get(viewPapterIndex);
			String busiCode = bq.getBusiCode();
			
			String confId = bq.getConfId();
			String confValues = bq.getConfValues();
			
			Intent intent = new Intent();
			
			intent.putExtra("busiCode", busiCode);
			intent.putExtra("parentId", confId);
			intent.putExtra("title", confValues);
			intent.setClass(BusiHall.this, BusiHallSecondQuery.class);
			startActivityForResult(intent, 4);
			overridePendingTransition(R.anim.down_in, R.anim.up_out);
			
		}else{
			Toast.makeText(BusiHall.this, "对不起，您所在的地区暂不支持该业务", Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * Rebuilt on every resume and on every successful lookup, so the second-page buttons always
	 * use the most recent region.
	 */
	private void initBusiAdapterList(MobileBelong belong) {
		busiQueryList =getAllBusi(belong);
	}
	
	/**
	 * For an 11-digit number, the request carries its first 7 digits. If the number fails
	 * InputValidator.isPhoneNumber, no request is sent and the region text is left unchanged. The
	 * reply arrives through parseResponse and then onReqSuccess.
	 */
	public void queryMobileBelong() {
		MobileBelong req = new MobileBelong();
		if (InputValidator.isPhoneNumber(mobile_phone)) {
			// the lookup uses the number without its last four digits
			req.setPart_mb(mobile_phone.substring(0, mobile_phone.length() - 4));
			req.setTranscode(TransType.TRANS_MOBILEBELONGQRY.getCode());
			sendRequest(req);
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onReqSuccess(BaseBean bean) {
		super.onReqSuccess(bean);
		// Both checks are needed: the transcode selects the lookup reply, and the instanceof check
		// confirms that parseResponse re-parsed it as MobileBelong before the cast.
		if (TransType.TRANS_MOBILEBELONGQRY.code.equals(bean.getTranscode())&& bean instanceof MobileBelong) {
			MobileBelong belong = (MobileBelong) bean;
			// Saves the lookup result so the next onResume can take the stored-belong path without
			// sending another request.
			saveSimInfo(this,belong);
			phone_mobile.setText(mobile_phone);
			// Region label built from the four name fields joined by single spaces; onResume
			// builds the same string for stored data.
			belong_tx.setText(belong.getName_prv()+" "+belong.getName_city()+ " "+ belong.getName_belong()+ " "+belong.getName_brand());
			
			initBusiAdapterList(belong);
			
		}
		
	}
	
	@Override
	public void onReqError(BaseBean bean) {
		super.onReqError(bean);

	}
	
	@Override
	public BaseBean parseResponse(String msg) {
		// The base parse is used only to read the transcode. For a region-lookup reply, the whole
		// message is parsed again as MobileBelong so onReqSuccess receives the subtype it checks
		// for.
		BaseBean bean = super.parseResponse(msg);
		if (msg == null) {

			bean = null;

		} else {
			if (TransType.TRANS_MOBILEBELONGQRY.code.equals(bean.getTranscode())) {
				bean = JSON.parseObject(msg, MobileBelong.class);					
			}
		} 
		return bean;
	}
	
	/**
	 * Region data loaded by the latest onResume, from either the registered-user store or the
	 * phone store.
	 */
	MobileBelong belong ;
	@Override
	protected void onResume() {
		super.onResume();
		// Registered users prefer the stored SIM id and fall back to the login name. Without
		// stored region data a lookup is sent, and the second-page list is filled only when the
		// reply succeeds.
		if(checkRegUserLoginState(this)){
			
			  belong = getBelongInfo();
			  if(belong!=null&&belong.getSimcard_id()!=null){
				  mobile_phone = belong.getSimcard_id();
			  }else{
				  mobile_phone = this.getUserInfo().getUser_login();
			  }
				phone_mobile.setText(mobile_phone);
				if(belong!=null){
					belong_tx.setText(belong.getName_prv()+" "+belong.getName_city()+ " "+ belong.getName_belong()+ " "+belong.getName_brand());
					initBusiAdapterList(belong);
				}else{
					queryMobileBelong();	
				}
			
				
		}else{
			 // Without a registered login, only stored phone region data is used. If there is
			 // none, no lookup is sent and the header and list are left as they were.
			 belong= getPhoneBelongInfo();
			if(belong!=null){
				belong_tx.setText(belong.getName_prv()+" "+belong.getName_city()+ " "+ belong.getName_belong()+ " "+belong.getName_brand());
				initBusiAdapterList(belong);
				mobile_phone = belong.getSimcard_id();
				phone_mobile.setText(mobile_phone);
				
			}
		}
		
		
		// Umeng analytics and mService are resumed here and paused in onPause, so the two
		// lifecycle methods must stay paired.
		MobclickAgent.onResume(this);
		if(mService!=null){
			mService.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if(mService!=null){
			mService.pause();
		}
	}
}

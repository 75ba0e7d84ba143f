/*
 * Lets the user bind a mobile number, either by typing it and asking the server for its province,
 * city, carrier and plan, or, when those details are already shown, by picking the four values
 * from dialogs and saving them locally. onCreate fills the lookup lists, finds the views, then
 * setListener pre-fills any saved record and wires every handler. Whether sim_detail is visible
 * decides the mode. When it is hidden, submit sends a query whose reply goes through parseResponse
 * into onReqSuccess. When it is visible, the chosen names are turned into codes and saved.
 * Watchers on the province and carrier text clear the city or plan that depends on them and
 * rebuild its list.
 */
package com.zenbevio.mall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.bean.YTSpinnerItem;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机号
 */
public class BusiHallBindMobile extends BaseActivity { 
	/** 标题 */
	private Button title_left_btn; 
	/** 确定按钮 */
	Button btn_submit_mobile; 
	/** 选择省份 */
	private LinearLayout province_layer;
	/** 选择城市 */
	private LinearLayout city_layer;
	/** 运营商 */
	private LinearLayout suppliers_layer;
	/** 套餐 */
	private LinearLayout brand_layer;
	/** 选择省份 */
	TextView tx_province;
	/** 选择城市 */
	TextView tx_city;
	/** 选择运营商 */
	TextView tx_suppliers;
	/** 选择套餐 */
	TextView tx_brand;
	/** 城市选择 */
	int selectCity ;
	/** 省份选择 */
	int selectProvince ;
	/** 选择运营商 */
	int selectSupplier;
	/** 选择套餐 */
	int selectBrand;
	/** 省份 */

	List<String> provincesName;
	/** 省份Code */
	List<String> provincesCode;
	/** 城市 */
	List<String> citys;
	/** 运营商 */
	List<String> suppliersName;
	/** 运营商Code */
	List<String> suppliersCode;
	/** 套餐 */
	List<String> brandsName;
	/** 套餐Code */
	List<String> brandsCode;
	/** 标题 */
    private TextView titlename;
    /** 手机号 */
    EditText txt_mobile;
    /** 手机号归属信息 */
    LinearLayout sim_detail;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone);
        // initData must run before setListener, because setListener looks up the pre-filled names
        // in these lists with indexOf. prepareView must also run first, because the listeners use
        // the views it finds.
        initData(); 
        prepareView();//初始化页面控件
        setListener();
		
	}
    
    /**
     * 功能:初始化页面控件
     */
    private void prepareView(){
    	title_left_btn = (Button) findViewById(R.id.title_left_btn); 
    	btn_submit_mobile = (Button)findViewById(R.id.btn_submit_mobile);
    	titlename = (TextView)findViewById(R.id.titlename); 
    	txt_mobile = (EditText)findViewById(R.id.txt_mobile);
    	titlename.setText(R.string.bindMobileLabel);
        
        province_layer = (LinearLayout)findViewById(R.id.province_layer);
        city_layer = (LinearLayout)findViewById(R.id.city_layer);
        suppliers_layer = (LinearLayout)findViewById(R.id.suppliers_layer);
        brand_layer = (LinearLayout)findViewById(R.id.brand_layer);
        tx_province = (TextView)findViewById(R.id. tx_province);
        tx_city = (TextView)findViewById(R.id.tx_city);
        tx_suppliers = (TextView)findViewById(R.id.tx_suppliers);
        tx_brand = (TextView)findViewById(R.id.tx_brand);
        sim_detail=(LinearLayout)findViewById(R.id.sim_detail);
    }
    /**
     * 功能:填充已保存的手机信息并设置事件监听
     */
    private void setListener(){
		/** 初始化运营商信息 */ 
		final MobileBelong mobileBelong = getPhoneBelongInfo(); 
		// Only a saved record makes the detail panel visible. These setText calls run before the
		// watchers are attached further down, so pre-filling does not clear the city or plan.
		if(mobileBelong!=null){ 
		 sim_detail.setVisibility(View.VISIBLE); 
		 tx_province.setText(mobileBelong.getName_prv());
		 tx_city.setText(mobileBelong.getName_city());
		 tx_suppliers.setText(mobileBelong.getName_belong());
		 tx_brand.setText(mobileBelong.getName_brand());
		 txt_mobile.setText(mobileBelong.getSimcard_id());
		}
		// Each selection index is 0 for empty text, otherwise the name's position in its list, or
		// -1 if the name is absent. For example, a saved province that is the third entry gives 2.
		// citys and brandsName are still empty here, so a saved city or plan gives -1, which the
		// choice dialogs show as no checked item.
		selectProvince = CommonUtils.isEmptyString(tx_province.getText().toString())?0:provincesName.indexOf(tx_province.getText().toString());
		selectCity = CommonUtils.isEmptyString(tx_city.getText().toString())?0:citys.indexOf(tx_city.getText().toString());
		selectSupplier = CommonUtils.isEmptyString(tx_suppliers.getText().toString())?0:suppliersName.indexOf(tx_suppliers.getText().toString());
		selectBrand = CommonUtils.isEmptyString(tx_brand.getText().toString())?0:brandsName.indexOf(tx_brand.getText().toString());
    	title_left_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// With the panel visible, the caller gets RESULT_OK; otherwise the screen closes
				// with no result.
				if(sim_detail.getVisibility() == View.VISIBLE){
					Intent intent = new Intent(BusiHallBindMobile.this,BusiHall.class);
					setResult(Activity.RESULT_OK,intent);
					finish();
					overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
				}else{
					finish();
				}
			}
		});
    	//手机号须为11位才能提交
    	txt_mobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Submit is enabled only at exactly 11 characters, so 10 or 12 grey it out. This
				// watcher fires only on edits, so onResume repeats the check for the number set
				// during pre-fill.
				if(txt_mobile.getText().length()!=11){
					btn_submit_mobile.setEnabled(false);
					btn_submit_mobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_huise));
				}else{ 
					btn_submit_mobile.setEnabled(true);
					btn_submit_mobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_ckecious));
				}
			}
		});
	   btn_submit_mobile.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				final String mobile = txt_mobile.getText().toString();
				final String namePro=tx_province.getText().toString();
				final String nameCity=tx_city.getText().toString();
				final String nameSup=tx_suppliers.getText().toString();
				final String nameBan=tx_brand.getText().toString();
				// Passing the 11-character gate is not enough, because the text must also satisfy
				// InputValidator before anything is saved or sent.
				if (!InputValidator.isPhoneNumber(mobile)) {
					Toast.makeText(BusiHallBindMobile.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				// Visible panel means a manual save of the picked values; hidden panel means a
				// server lookup.
				if(sim_detail.getVisibility() == View.VISIBLE){  
					if(CommonUtils.isEmptyString(namePro) || CommonUtils.isEmptyString(nameCity)
							|| CommonUtils.isEmptyString(nameSup) || CommonUtils.isEmptyString(nameBan)){
						Toast.makeText(BusiHallBindMobile.this, "请将信息填写完整!",Toast.LENGTH_LONG).show();
						return;
					} 	 
					 try {
						MobileBelong mobileBelong = new MobileBelong();
						 // Names map to codes by shared index in parallel lists. For example,
						 // carrier "联通" is at index 1 of suppliersName, so its code is
						 // suppliersCode.get(1), which is "LT". A name missing from its list gives
						 // get(-1), which throws into the catch below, so nothing is saved and the
						 // screen stays open.
						 mobileBelong.setCode_prv(provincesCode.get(provincesName.indexOf(namePro)));
						 mobileBelong.setCode_belong(suppliersCode.get(suppliersName.indexOf(nameSup)));
						 // The plan lists are rebuilt for the current carrier before the lookup,
						 // so brandsCode matches the carrier shown. For "电信", the lists become
						 // ["中国电信"] and ["DX"].
						 initBrandData();
						 mobileBelong.setCode_brand(brandsCode.get(brandsName.indexOf(nameBan)));
						 mobileBelong.setName_belong(nameSup);
						 mobileBelong.setName_city(nameCity);
						 mobileBelong.setName_prv(namePro);
						 mobileBelong.setName_brand(nameBan);
						 mobileBelong.setSimcard_id(mobile);
						 savePhoneBelongInfo(BusiHallBindMobile.this, mobileBelong);
						 saveSimInfo(BusiHallBindMobile.this, mobileBelong);
						 // The launching intent is handed back with RESULT_OK.
						 final Intent intent = getIntent(); 
						 setResult(Activity.RESULT_OK, intent);
						 finish();
						 overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{ 
				  // With the panel hidden, the number is sent to the server to fetch its details
				  // instead.
				  queryMobileBelong(mobile);
				}    
			}
		}); 
	   province_layer.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// The helper starts from the current selectProvince. Tapping an item changes only
				// the helper's copy. Pressing OK writes tx_province, and the province watcher then
				// updates selectProvince.
				ButtonOnClick buttonOnClick = new ButtonOnClick(selectProvince,provincesName, tx_province);
				new AlertDialog.Builder(BusiHallBindMobile.this).setTitle("选择省")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(provincesName.toArray(new CharSequence[provincesName.size()]),
						selectProvince,buttonOnClick)
				.setPositiveButton("确定", buttonOnClick)
				.setNegativeButton("取消", null)
				.show();
			}
		});
	   
	   city_layer.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// initCityData finds the province code by the displayed name, so the city dialog
				// needs a province first.
				if(CommonUtils.isEmptyString(tx_province.getText().toString())){
					Toast.makeText(BusiHallBindMobile.this, "请先选择省份!",Toast.LENGTH_LONG).show();
				}else{
					// The city list is rebuilt from the current province just before the dialog
					// shows it.
					initCityData();
					ButtonOnClick buttonOnClick = new ButtonOnClick(selectCity,citys, tx_city);
					new AlertDialog.Builder(BusiHallBindMobile.this).setTitle("选择城市")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setSingleChoiceItems(citys.toArray(new CharSequence[citys.size()]),
									selectCity,buttonOnClick)
							.setPositiveButton("确定", buttonOnClick)
							.setNegativeButton("取消", null)
							.show();
				}
			}
		});
	   
	   suppliers_layer.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				ButtonOnClick buttonOnClick = new ButtonOnClick(selectSupplier,suppliersName, tx_suppliers);
				new AlertDialog.Builder(BusiHallBindMobile.this).setTitle("选择运营商")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setSingleChoiceItems(suppliersName.toArray(new CharSequence[suppliersName.size()]),
								selectSupplier,buttonOnClick)
						.setPositiveButton("确定", buttonOnClick)
						.setNegativeButton("取消", null)
						.show();
			}
		});
	   
	   brand_layer.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// The plan list depends on the carrier text, so a carrier is required first.
				if(CommonUtils.isEmptyString(tx_suppliers.getText().toString())){
					Toast.makeText(BusiHallBindMobile.this, "请先选择运营商!",Toast.LENGTH_LONG).show();
				}else{
					initBrandData();
					ButtonOnClick buttonOnClick = new ButtonOnClick(selectBrand,brandsName, tx_brand);
					new AlertDialog.Builder(BusiHallBindMobile.this).setTitle("选择套餐")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setSingleChoiceItems(brandsName.toArray(new CharSequence[brandsName.size()]),
									selectBrand,buttonOnClick)
							.setPositiveButton("确定", buttonOnClick)
							.setNegativeButton("取消", null)
							.show();
				}
			}
		});
	   
	   tx_province.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A new province makes the old city invalid, so the city index and text are reset
				// and the city list reloads. tx_city has no watcher, so clearing it triggers
				// nothing further.
				selectProvince = provincesName.indexOf(tx_province.getText().toString());
				selectCity = 0;
				tx_city.setText("");
				initCityData();
			}
		});
	   
	   tx_suppliers.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// This mirrors the province watcher: a carrier change clears the plan and rebuilds
				// the plan lists.
				selectSupplier = suppliersName.indexOf(tx_suppliers.getText().toString());
				
				selectBrand = 0;
				tx_brand.setText("");
				initBrandData();
			}
    	}); 
    }
    
    /**
     * 方法名:queryMobileBelong
     * 功能描述 查询手机号归属信息
     * 参数说明
     * @param mobile
     * @return void
     */
    public void queryMobileBelong(String mobile){	
		MobileBelong mobileBelong = new MobileBelong();
		// Only the number minus its last four digits is sent. An 11-digit entry such as
		// "13912345678" becomes the 7-character "1391234".
		mobileBelong.setPart_mb(mobile.substring(0, mobile.length() - 4));
		mobileBelong.setTranscode(TransType.TRANS_MOBILEBELONGQRY.getCode());
		// onReqSuccess below acts only on beans carrying this same transcode.
		sendRequest(mobileBelong);
    }
    
    @Override
	public void onReqSuccess(BaseBean bean) {
		// Any other reply, or a bean of another type, is ignored here.
		if (TransType.TRANS_MOBILEBELONGQRY.code.equals(bean.getTranscode()) && bean instanceof MobileBelong) {
			/** 查询手机号信息结果 */
			MobileBelong mobileBelong = (MobileBelong) bean; 
			// The entered number is attached so the saved record carries it along with the
			// returned details.
			mobileBelong.setSimcard_id(txt_mobile.getText().toString());//添加手机号到缓存中
			savePhoneBelongInfo(BusiHallBindMobile.this, mobileBelong);
			saveSimInfo(BusiHallBindMobile.this, mobileBelong);
			Intent intent = new Intent(BusiHallBindMobile.this,BusiHall.class);
			// With the panel visible, the result goes back to the caller. Otherwise BusiHall is
			// started fresh and this screen closes.
			if (sim_detail.getVisibility()==View.VISIBLE){
				setResult(Activity.RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}else{
				startActivity(intent);
				finish();
			}
		}
    }
    
    @Override
	public void onReqError(BaseBean bean) {
		 super.onReqError(bean);
    }
    
    @Override
	public BaseBean parseResponse(String result) {
		// The base parse is done first to read the transcode. For the mobile-detail query, the
		// whole JSON is then parsed again as MobileBelong so its specific fields are filled.
		BaseBean baBean = super.parseResponse(result);
		if (result == null) {
			return null;
		}else if (TransType.TRANS_MOBILEBELONGQRY.code.equals(baBean.getTranscode()))  {
			baBean = JSON.parseObject(result, MobileBelong.class);
			return baBean;
		}
		return baBean;
	}
    
    
    /**
     * 功能:初始化 省份、城市、运营商、套餐数据
     */
    private void initData(){
    	provincesName = new ArrayList<String>();
    	provincesCode = new ArrayList<String>();
    	citys = new ArrayList<String>(); 
    	suppliersName = new ArrayList<String>(); 
    	suppliersCode = new ArrayList<String>(); 
    	brandsName = new ArrayList<String>(); 
    	brandsCode = new ArrayList<String>(); 
    	// Names and codes are added in the same loop, so index i pairs each province name with its
    	// code. The three carriers and their codes are added in matching order.
    	List<YTSpinnerItem> provinces = getProvinceList();
    	for (YTSpinnerItem provinceName : provinces) {
    		provincesName.add(provinceName.getValue());
    		provincesCode.add(provinceName.getId());
		}
    	suppliersName.add("移动");
    	suppliersName.add("联通");
    	suppliersName.add("电信");
    	suppliersCode.add("YD");
    	suppliersCode.add("LT");
    	suppliersCode.add("DX");
    }
    
    /**
     * 功能:初始化城市数据
     */
    final void initCityData(){
    	// A fresh list replaces the old one each call. The province code is found by the displayed
    	// name's index in provincesName.
    	citys = new ArrayList<String>();
    	String provinceName = tx_province.getText().toString();
    	List<YTSpinnerItem> citiesList = getCity(provincesCode.get(provincesName.indexOf(provinceName)));
    	for (YTSpinnerItem cityName : citiesList) {
    		citys.add(cityName.getValue());
		}
    }
    
    /**
     * 功能:初始化套餐数据
     */
    final void initBrandData(){
    	// Both lists are recreated, then filled from the carrier text. Any text other than "移动" or
    	// "联通", including empty text, gives the single "中国电信" entry.
    	brandsName = new ArrayList<String>(); 
    	brandsCode = new ArrayList<String>();
    	if("移动".equals(tx_suppliers.getText().toString())){
    		brandsName.add("神州行");
        	brandsName.add("动感地带");
        	brandsName.add("全球通");
        	brandsCode.add("SZ");
        	brandsCode.add("DG");
        	brandsCode.add("QQ");
    	}else if("联通".equals(tx_suppliers.getText().toString())){
    		brandsName.add("联通2G");
    		brandsName.add("联通3G"); 
    		brandsCode.add("2G");
    		brandsCode.add("3G");
    	}else{
    		brandsName.add("中国电信"); 
    		brandsCode.add("DX");
    	}
    }
    
    /**
	 * 选择事件监听
	 */
    class ButtonOnClick implements DialogInterface.OnClickListener{
    	/** 选择索引 */
        private int index; 
        TextView tv;
        private List<String> lists;
        /**
         * index holds the pending choice between an item tap and OK. lists and tv are the options
         * and the field that receives the confirmed name.
         */
        public ButtonOnClick(int index,List lists,TextView tv)
        {
            this.index=index;
            this.lists=lists;
            this.tv = tv; 
        }
        
    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    		// A non-negative which is an item tap, so it is only remembered. BUTTON_POSITIVE is
    		// negative and applies the choice. The text is written only if it differs, so
    		// re-confirming the same name does not fire the watcher that would clear city or plan.
    		if(which >= 0){
    			index=which;
    		}else if(which == DialogInterface.BUTTON_POSITIVE){
    			if(index >= 0 && !tv.getText().toString().equals(lists.get(index))){	 
    				tv.setText(lists.get(index));  
                } 
    		}
    	 }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back behaves like the title's left button. When back is handled here, the method returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(sim_detail.getVisibility() == View.VISIBLE){
				final Intent intent = new Intent(BusiHallBindMobile.this,BusiHall.class);
				setResult(Activity.RESULT_OK,intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}else{
				finish();
			}
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	 /**
     * 统计时间方法
     */
    @Override
	protected void onResume() {
		       super.onResume();
			   MobclickAgent.onResume(this);
		       // mService is resumed only when it is set.
		       if (mService != null) {
		       	mService.resume(); 
		       }
		// The pre-filled number is set before the length watcher exists. This check is what
		// enables submit for it, and it refreshes the state on every return to the screen.
		if(txt_mobile.getText().length()!=11){
			btn_submit_mobile.setEnabled(false);
			btn_submit_mobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_huise));
		}else{ 
			btn_submit_mobile.setEnabled(true);
			btn_submit_mobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_ckecious));
		}
	}
 
     
    /**
     * 统计时间方法
     */
    @Override
	protected void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
       if (mService != null) {	   		
       		mService.pause(); 
       }
	}

 
}

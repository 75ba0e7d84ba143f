/*
 * Lets the user choose a top-up value for a phone number and pay for it. The first product query
 * uses the "phonenumb" extra, and its reply fills the value spinner and sets the province and
 * carrier spinners. Confirm fetches the chosen item's detail, and that reply creates an order,
 * either at once for a logged-in user or through the guide dialog. The order reply hands a signed
 * PayOrder to MobileSecurePayer, whose result comes back through mHandler and opens PaySuccess.
 * onReqSuccess and parseResponse both branch on the reply's transcode.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.BizOrder;
import com.callatra.busi.domain.GoodsItem;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.busi.domain.Product;
import com.callatra.busi.domain.ProductQuery;
import com.callatra.busi.domain.ProductQueryResult;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.bean.YTSpinnerItem;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DateUtils;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;
import com.zenbevio.pay.utils.ResultChecker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 商品列表主界面
 *
 */
public class PhoneCharge extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PhoneCharge";
    Spinner province;
    Spinner supplier;
    /**
     * The name lists copy the areaname and srvname arrays in order, so an index into a name list
     * also picks the matching entry of areaname_id or srvname_id. The chosen ids go into provspin
     * and suppspin.
     */
    List<String> suppliers;
    List<String> provinces;
    String suppspin;
    String provspin;
    TextView phoneNumber;
    private Spinner valueList;
    private ArrayAdapter<YTSpinnerItem> valueListAdapter;
    /**
     * Backs the value spinner. It is emptied and refilled in place on each product-query reply.
     */
    private ArrayList<YTSpinnerItem> list = new ArrayList<YTSpinnerItem>();
    private Button title_left_btn;
    private Button recharge_btn;
    private RadioGroup mobileChargeComfirmType;
    /**
     * Product detail from the single-product reply. createOrder reads it, and it is kept across
     * instance-state saves.
     */
    private GoodsItem item;
    private boolean flag_autocheck = false;
    private String chargetype = null;
    Dialog guidenDialog;
    private RelativeLayout lay_unregister;
    private RelativeLayout lay_register;
    /**
     * The last created order, kept so onActivityResult can resume payment after login. Choosing
     * register in the guide dialog clears it.
     */
    BizOrder order;

    /**
     * 充值面额排序规则
     */
    private Comparator<YTSpinnerItem> phoneValueComp = new Comparator<YTSpinnerItem>() {

        @Override
        public int compare(YTSpinnerItem lhs, YTSpinnerItem rhs) {
            // Items with a null or empty price sort before the others, and the left-hand check
            // runs first.
            if ((lhs == null) || CommonUtils.isEmptyString(lhs.getPrice())) {
                return -1;
            }
            if ((rhs == null) || CommonUtils.isEmptyString(rhs.getPrice())) {
                return 1;
            }
            // Prices are compared as numbers, not as text. Example: "100" vs "50" gives 100 > 50,
            // so 1, and 100 sorts after 50, where string order would put it first.
            return Double.parseDouble(lhs.getPrice()) > Double.parseDouble(rhs.getPrice()) ? 1 : -1;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phoneblankcharge);
        initView();
        setTitle(getString(R.string.trader_name));

    }


    /**
     * The first product query goes out by phone number. The province and carrier listeners are
     * attached only when its reply arrives.
     */
    private void initView() {
        final Intent intent = getIntent();

        title_left_btn = (Button) findViewById(R.id.title_left_btn);
        title_left_btn.setOnClickListener(this);
        recharge_btn = (Button) findViewById(R.id.confirm_bottom);
        recharge_btn.setOnClickListener(this);
        phoneNumber = (TextView) findViewById(R.id.phonenumber);
        phoneNumber.setText(CommonUtils.formatPhoneNumber(intent.getStringExtra("phonenumb")));
        valueList = (Spinner) findViewById(R.id.value_list);
        getGoodinfo(false);
        province = (Spinner) findViewById(R.id.province);
        supplier = (Spinner) findViewById(R.id.supplier);

        final String[] prolist = getResources().getStringArray(R.array.areaname);
        final String[] supplist = getResources().getStringArray(R.array.srvname);
        provinces = new ArrayList<String>();
        suppliers = new ArrayList<String>();
        for (int i = 0; i < prolist.length; i++) {
            provinces.add(prolist[i]);
        }
        for (int i = 0; i < supplist.length; i++) {
            suppliers.add(supplist[i]);
        }

    }

    /**
     * With true, the query uses the carrier and province ids chosen in the spinners. With false,
     * it uses the displayed number after CommonUtils.normalizePhoneNumber.
     */
    final void getGoodinfo(boolean getServices) {
        ProductQuery query = new ProductQuery();
        if (getServices) {
            query.setCode_belong(suppspin);
            query.setCode_prv(provspin);
        } else {
            query.setMb_cust(CommonUtils.normalizePhoneNumber(phoneNumber.getText().toString()));
        }

        query.setTranscode(TransType.TRANS_PRODUCT_QUERY.getCode());
        sendRequest(query, "加载中");
    }

    @Override
    public void onReqSuccess(BaseBean bean) {
        // A null reply goes to the error path.
        if (bean == null) {
            onReqError(bean);
        } else if (TransType.TRANS_PROSIGQUERY.getCode().equals(bean.getTranscode())) {
            // The product-detail reply goes on only while a value is selected. A logged-in user
            // gets an order at once; otherwise the guide dialog opens and the confirm button is
            // relabelled for login.
            YTSpinnerItem spinneritem = (YTSpinnerItem) valueList.getSelectedItem();
            if (spinneritem == null) {
                Toast.makeText(PhoneCharge.this, getString(R.string.please_select_pro), Toast.LENGTH_SHORT).show();
            } else {

                item = (GoodsItem) bean;
                if (checkRegUserLoginState(this)) {
                    createOrder();
                } else {
                    createGuidenView();
                    recharge_btn.setText(R.string.logoin);
                }
                phoneNumber.setEnabled(true);
            }
        } else if (TransType.TRANS_PRODUCT_QUERY.getCode().equals(bean.getTranscode())) {
            ProductQueryResult proqueryresult = (ProductQueryResult) bean;
            // Clears the shared list before refilling it from the reply.
            list.removeAll(list);

            List<Product> pros = proqueryresult.getProductlist();
            for (Product p : pros) {
                // The label shows face value and amount paid; e.g. price_goods "50" and
                // money_order "49.5" give "50元(实付49.5元)". The item's price keeps price_goods,
                // which the sort and the default choice use.
                YTSpinnerItem item = new YTSpinnerItem(p.getOid_goodsitem(),
                    p.getPrice_goods() + "元(实付" + p.getMoney_order() + "元)", chargetype, p.getPrice_goods());
                list.add(item);
            }
            // A placeholder entry keeps the spinner from being empty when the reply has no
            // products.
            if (list.size() == 0) {
                YTSpinnerItem item = new YTSpinnerItem("111111", "对不起，没有获取到商品列表", chargetype, "111111");
                list.add(item);
            }

            // The reply's province and carrier names are looked up in the resource name lists. The
            // selection is set before setSpinnerClickListener attaches the listeners.
            province.setSelection(provinces.indexOf(proqueryresult.getPrv_mb()), true);
            supplier.setSelection(suppliers.indexOf(proqueryresult.getName_belong()), true);
            setSpinnerClickListener();
            // Rebuilds the adapter sorted by price, then picks the default entry.
            setValueList("GLOBAL_HF");
            handleDefaultValue();
        } else if (TransType.TRANS_PRODUCT_BUY.code.equals(bean.getTranscode())) {
            // The order reply saves the number without spaces to history. type_user "1" needs a
            // logged-in user, and Login opens with request code 34 when there is none. "0" pays
            // with an empty user number. Any other value does nothing further.
            saveHistory("phonenumb", phoneNumber.getText().toString().replace(" ", ""));
            BizOrder order = (BizOrder) bean;
            this.order = order;
            Log.w(TAG, "===========创建订单成功=============");
            // 已注册用户必须先登录
            if ("1".equals(order.getType_user())) {
                if (!checkRegUserLoginState(this)) {
                    Intent intent = new Intent(this, Login.class);
                    startActivityForResult(intent, 34);
                } else {
                    goLianCallaTra(getUserInfo().getOid_userno(), order);
                }
            } else if ("0".equals(order.getType_user())) {
                goLianCallaTra("", order);
            }
        } else if (TransType.TRANS_USERLOGIN.getCode().equals(bean.getTranscode())) {
            saveUserInfo(this, (UserBase) bean);
        }

    }

    /**
     * Selects the entry priced "50". If none is found, the middle index list.size() / 2 is used;
     * e.g. 5 entries give index 2.
     */
    private void handleDefaultValue() {
        int defKeyIndex = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                YTSpinnerItem item = list.get(i);
                if (item.getPrice().equals("50")) {
                    valueList.setSelection(i);
                    defKeyIndex = i;
                }
            }
        }
        if (defKeyIndex == 0) {
            defKeyIndex = list.size() / 2;
        }
        valueList.setSelection(defKeyIndex);
    }

    /**
     * Records the type, wraps the current list in a new adapter and sorts it with phoneValueComp
     * before the spinner gets the adapter.
     */
    final void setValueList(String type) {
        chargetype = type;
        valueListAdapter = new ArrayAdapter<YTSpinnerItem>(this, android.R.layout.simple_spinner_item, list);
        valueListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        valueListAdapter.sort(phoneValueComp);
        valueList.setAdapter(valueListAdapter);

    }

    @Override
    public void onReqError(BaseBean bean) {
        super.onReqError(bean);
    }

    @Override
    public BaseBean parseResponse(String responseInfo) {
        // The superclass parse supplies the transcode. The raw JSON is then parsed again into the
        // class for that transcode, and any other transcode, including product buy, becomes a
        // BizOrder.
        BaseBean baseBean = super.parseResponse(responseInfo);
        if (baseBean == null) {
            return null;
        }

        if (TransType.TRANS_MOBILEBELONGQRY.getCode().equals(baseBean.getTranscode())) {
            return JSON.parseObject(responseInfo, MobileBelong.class);
        } else if (TransType.TRANS_PRODUCT_QUERY.getCode().equals(baseBean.getTranscode())) {
            return JSON.parseObject(responseInfo, ProductQueryResult.class);
        } else if (TransType.TRANS_PROSIGQUERY.getCode().equals(baseBean.getTranscode())) {
            return JSON.parseObject(responseInfo, GoodsItem.class);
        } else if (TransType.TRANS_USERLOGIN.code.equals(baseBean.getTranscode())) {
            return JSON.parseObject(responseInfo, UserBase.class);
        } else {
            return JSON.parseObject(responseInfo, BizOrder.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm sends a single-product query with the selected entry's id and price. The flow
        // continues in onReqSuccess when the reply arrives.
        if (v.getId() == R.id.confirm_bottom) {
            YTSpinnerItem spinneritem = (YTSpinnerItem) valueList.getSelectedItem();
            if (spinneritem == null) {
                Toast.makeText(PhoneCharge.this, getString(R.string.please_select_pro), Toast.LENGTH_SHORT).show();
            } else {
                BizOrder query = new BizOrder();
                query.setOid_goodsitem(spinneritem.getId());
                query.setPrice_goods(spinneritem.getPrice());
                query.setType_goodsbill("0");
                query.setTranscode(TransType.TRANS_PROSIGQUERY.getCode());
                sendRequest(query);
            }

        } else if (v.getId() == R.id.close_img) {
            if (guidenDialog != null && guidenDialog.isShowing()) {
                guidenDialog.dismiss();
            }
        } else if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }


    private void setchargeable() {
        setValueList("GLOBAL_HF");
    }

    /**
     * Each listener turns spinner choices into ids through the parallel arrays. The spinner that
     * changed indexes its id array by position, and the other spinner's shown name is looked up in
     * its name list. Example: province position 3 and carrier "X" at index 1 in suppliers give
     * areaname_id[3] and srvname_id[1]. Each change rebuilds the adapter and queries products
     * again by those ids.
     */
    private void setSpinnerClickListener() {
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setchargeable();
                suppspin = getResources().getStringArray(R.array.srvname_id)[suppliers.indexOf(supplier.getSelectedItem()
                    .toString())];
                provspin = getResources().getStringArray(R.array.areaname_id)[position];
                if (suppspin != null && provspin != null) {
                    getGoodinfo(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        supplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setchargeable();
                suppspin = getResources().getStringArray(R.array.srvname_id)[position];
                provspin = getResources().getStringArray(R.array.areaname_id)[provinces.indexOf(province.getSelectedItem()
                    .toString())];
                if (suppspin != null && provspin != null) {
                    getGoodinfo(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * The dialog offers three actions. Close just dismisses it. Continuing unregistered creates
     * the order now. Register clears any kept order and opens Login with code 34, so a fresh order
     * is made after login.
     */
    private void createGuidenView() {//引导窗口

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.guiden_layout, (ViewGroup) findViewById(R.id.layout_root));
        guidenDialog = new Dialog(PhoneCharge.this, R.style.dialog);
        guidenDialog.setContentView(layout);
        guidenDialog.show();
        guidenDialog.getWindow().setWindowAnimations(R.style.dialog_animations);
        ((ImageView) layout.findViewById(R.id.close_img)).setOnClickListener(this);

        lay_unregister = (RelativeLayout) layout.findViewById(R.id.go_unreg_layout);
        lay_unregister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createOrder();
                guidenDialog.dismiss();
            }
        });

        lay_register = (RelativeLayout) layout.findViewById(R.id.register);
        lay_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhoneCharge.this.order = null;
                guidenDialog.dismiss();
                Intent intent = new Intent(PhoneCharge.this, Login.class);
                startActivityForResult(intent, 34);
            }
        });

    }

    /**
     * 创建订单
     */
    final void createOrder() {

        // The goods owner is the selected province name followed by the selected carrier name.
        String ownGoods = provinces.get(province.getSelectedItemPosition()) + suppliers.get(supplier.getSelectedItemPosition());
        // The memo joins the number without spaces, the trader name, the item price and the result
        // text with single spaces.
        String memo = phoneNumber.getText().toString().replace(" ", "") + " " + getString(R.string.trader_name) + " " + item.getPrice() + " " +
            getString(R.string.trader_res);
        // When item or the number view is null, a failure toast is shown and no request is sent.
        if (item != null && phoneNumber != null) {
            BizOrder order = new BizOrder();
            order.setOwn_goods(ownGoods);
            // User fields come from getUserInfo(). A guest who continues unregistered still
            // reaches this code.
            order.setUser_login(getUserInfo().getUser_login());
            order.setOid_userno(getUserInfo().getOid_userno());
            order.setName_cust(getUserInfo().getName_user());
            order.setOid_goodsitem(item.getOid_goodsitem());
            order.setAmt_order("1");
            order.setType_goodsbill("0");
            order.setMb_user(phoneNumber.getText().toString().replace(" ", ""));
            order.setName_goods(item.getName_goods());
            order.setOid_chn("1");
            order.setName_goods(item.getName_goods());
            // The goods price takes the item's price, while the amount charged takes price_adv.
            order.setPrice_goods(item.getPrice());
            order.setMemo_order(memo);
            order.setMoney_order(item.getPrice_adv());
            order.setTranscode(TransType.TRANS_PRODUCT_BUY.getCode());
            sendRequest(order, "正在创建订单...");
        } else {
            Toast.makeText(this, getString(R.string.order_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the product detail is saved. The kept order is not restored after recreation.
        outState.putSerializable("order_item", this.item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.item = (GoodsItem) savedInstanceState.getSerializable("order_item");
    }
    //====================================== 连连支付

    private void goLianCallaTra(String userNo, BizOrder order) {
        // With no order, payment cannot start, so the screen shows a failure toast and closes.
        if (order == null) {
            Toast.makeText(this, getString(R.string.order_failed), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The payment request is built from the server's order. Its number, partner, amount and
        // signature come from the order, the creation time is compacted by DateUtils, and the memo
        // becomes the goods name.
        PayOrder orderInfo = new PayOrder();
        orderInfo.setBusi_partner("101001");
        orderInfo.setNo_order(order.getOid_goodsorder());
        orderInfo.setDt_order(DateUtils.toCompactTimestamp(order.getDt_create()));
        orderInfo.setOid_partner(order.getTraderno());
        orderInfo.setMoney_order(order.getMoney_order());
        orderInfo.setNotify_url("http://203.0.113.21/bizgateway/payresult/payResult.htm");
        orderInfo.setName_goods(order.getMemo_order());
        orderInfo.setSign_type("RSA");
        orderInfo.setSign(order.getSign());
        orderInfo.setOid_userno(userNo);

        String jsonOrder = BaseHelper.toJSONString(orderInfo);
        Log.i(TAG, "RQF_PAY:{" + jsonOrder + "}");

        MobileSecurePayer msp = new MobileSecurePayer();
        // The pay result comes back to mHandler as a message with what = 1, which handleMessage
        // reads.
        boolean bRet = msp.pay(jsonOrder, mHandler, 1, this);
        Log.i(TAG, String.valueOf(bRet));

    }

    /**
     * Created when the field is initialised, so the handler exists before any payment starts.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message object is the raw result string. It is parsed to JSON here and
                // passed whole to ResultChecker below.
                String strRet = (String) msg.obj;

                switch (msg.what) {
                    case 1: {
                        //获取支付结果并解析
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // 成功
                        if ("0000".equals(retCode) || "2008".equals(retCode)) {
                            ResultChecker resultChecker = new ResultChecker(strRet);
                            // The result fields are read only when checkSign returns 2. Any other
                            // value shows the order-altered warning dialog.
                            int ret = resultChecker.checkSign();
                            if (ret == 2) {
                                String resulePay = objContent.optString("result_pay");
                                // SUCCESS and PROCESSING, in any letter case, both open
                                // PaySuccess. It gets the number plus the trader name and the
                                // money_order from the pay result.
                                if ("SUCCESS".equalsIgnoreCase(resulePay) || "PROCESSING".equalsIgnoreCase(resulePay)) {
                                    // 支付成功或者支付处理中

                                    finish();
                                    Intent intent = new Intent(PhoneCharge.this, PaySuccess.class);
                                    intent.putExtra("chargePhone", phoneNumber.getText().toString().replace(" ", "") + " " + getString(R.string.trader_name));
                                    intent.putExtra("payMoney", objContent.optString("money_order"));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(PhoneCharge.this, retMsg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // 签名校验失败
                                BaseHelper.showDialog(PhoneCharge.this, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            // 支付失败
                            Toast.makeText(PhoneCharge.this, retMsg, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }

                // Messages with any other what value reach only the superclass handler.
                super.handleMessage(msg);
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Login result started with code 34 is handled. When it reports opert_status
        // true, payment resumes with the kept order, or a new order is created if none is kept.
        // The button label is restored after any OK return.
        if (requestCode == 34 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("opert_status", false)) {
                if (order != null) {
                    goLianCallaTra(getUserInfo().getOid_userno(), order);
                } else {
                    createOrder();
                }
            }
            recharge_btn.setText(R.string.confirm_and_pay);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions follow the activity lifecycle. The mService field, when set, is
        // resumed and paused along with it.
        MobclickAgent.onResume(this);
        if (mService != null) {
            mService.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//Analytics
        if (mService != null) {
            mService.pause();
        }
    }
}

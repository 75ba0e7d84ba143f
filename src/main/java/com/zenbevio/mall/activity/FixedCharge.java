/*
 * Runs a screen for setting up, showing, changing and stopping a scheduled phone top-up. onCreate
 * sends a query and parseResponse turns each reply into the bean type that matches its transcode.
 * onReqSuccess then routes by that transcode. The query result decides which ViewStub is inflated:
 * the entry form or a summary of the existing booking. Open and modify requests are followed by a
 * bank binding query whose result picks the final dialog or result screen. The modifyType field is
 * shared by the click handlers and the reply handlers: "0" for stop, "1" for modify and "2" for
 * open.
 */
package com.zenbevio.mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
 * 定时充值的页面
 */
public class FixedCharge extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FixedCharge";

    private ActTextWatcher actTextWatcherPWD;
    /**
     * Holds whichever stub was inflated most recently. initModifyView hides the summary through it
     * before it is overwritten with the form.
     */
    private View view;
    private Button title_left_btn;
    private TextView titlename;

    private ActTextWatcher actTextWatcherUserName;
    private Button fix_charge_start;
    private Button agreement;
    InputEditText openFixedTimeChargePhone;
    private Spinner openFixedTimeChargeNumber;
    InputEditText openFixedTimeChargePassword;
    private Spinner openFixedTimeChargeDay;
    private Spinner openFixedTimeChargeHour;
    /**
     * Booking id copied from the queried booking in initModifyView so that modifyChargeService can
     * send it back.
     */
    private String Oid_Book;
    private Button btn_stop;
    private Button btn_modify;

    private TextView txt_phonenumb;
    private TextView txt_fixtime;
    private TextView txt_fixmoney;
    private TextView txt_month;

    /**
     * Set to "2" when no active booking is found, to "1" by the modify button and to "0" by stop
     * confirmation. It is read in onClick and onReqSuccess to tell the flows apart.
     */
    String modifyType;

    private PopupWindow popWindow;

    private View popview;

    /**
     * Replaced by every UserBook reply in onReqSuccess. After the query it holds the active
     * booking that the summary and modify views read.
     */
    private UserBook userBook;

    /**
     * Last formatted phone text the watcher produced. Comparing against it tells a user edit apart
     * from the watcher's own setText and detects deletions.
     */
    String preCardNum = "";

    /**
     * Only the title bar is wired here. The body stays empty until the query reply arrives,
     * because which stub to inflate depends on whether a booking exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_time_charge);

        titlename = (TextView) findViewById(R.id.title);
        titlename.setText(getResources().getString(R.string.title_fixed_time_charge));

        title_left_btn = (Button) findViewById(R.id.title_left_btn);
        title_left_btn.setOnClickListener(this);

        queryChargeService();

    }

    /**
     * Inflates the entry form and attaches watchers to the phone and password fields. The submit
     * button gets no click listener here, so it only responds after setLoginActivated has run.
     */
    @SuppressWarnings("deprecation")
    private void initView() {

        ViewStub stubTest = (ViewStub) findViewById(R.id.view_stub_charge_open);
        view = stubTest.inflate();

        fix_charge_start = (Button) view.findViewById(R.id.fix_charge_start);

        openFixedTimeChargePhone = (InputEditText) view
                .findViewById(R.id.openFixedTimeChargePhone);

        actTextWatcherUserName = new ActTextWatcher(openFixedTimeChargePhone);
        openFixedTimeChargePhone.addTextChangedListener(actTextWatcherUserName);

        openFixedTimeChargePassword = (InputEditText) view
                .findViewById(R.id.openFixedTimeChargePassword);
        actTextWatcherPWD = new ActTextWatcher(openFixedTimeChargePassword);
        openFixedTimeChargePassword.addTextChangedListener(actTextWatcherPWD);
        initPopView();

        openFixedTimeChargeDay = (Spinner) view.findViewById(R.id.openFixedTimeChargeDay);
        openFixedTimeChargeHour = (Spinner) view.findViewById(R.id.openFixedTimeChargeHour);
        openFixedTimeChargeNumber = (Spinner) view.findViewById(R.id.openFixedTimeChargeNumber);

        // Looked up on the activity rather than on the inflated stub, so the id must be reachable
        // from the activity's content view.
        agreement = (Button) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
    }

    /**
     * Inflates the summary stub and fills it from userBook. value_trigger is split on a comma,
     * with the day first and the hour second.
     */
    @SuppressWarnings("deprecation")
    private void initChargedView() {

        ViewStub stubCharge = (ViewStub) findViewById(R.id.view_stub_charged);
        view = stubCharge.inflate();

        txt_phonenumb = (TextView) findViewById(R.id.txt_phonenumb);
        txt_fixtime = (TextView) findViewById(R.id.txt_fixtime);
        txt_fixmoney = (TextView) findViewById(R.id.txt_fixmoney);
        txt_month = (TextView) findViewById(R.id.txt_month);
        txt_phonenumb.setText(userBook.getMb_cust());
        // Html.fromHtml renders the font tag from transChargeDate, so the day number shows
        // highlighted.
        txt_month.setText(Html.fromHtml(transChargeDate(Integer
                .parseInt(userBook.getValue_trigger().split(",")[0]))
                + "充值"));
        txt_fixtime.setText(transChargeTime(Integer.parseInt(userBook.getValue_trigger().split(
                ",")[1])));
        txt_fixtime.getPaint().setFakeBoldText(true);// 加粗
        txt_fixmoney.setText(userBook.getMoney_book());
        txt_fixmoney.getPaint().setFakeBoldText(true);// 加粗

        btn_stop = (Button) findViewById(R.id.btn_stop);
        btn_stop.setOnClickListener(this);
        btn_modify = (Button) findViewById(R.id.btn_modify);
        btn_modify.setOnClickListener(this);

    }

    /**
     * Reuses the open form for editing. The summary is hidden first, then the form stub is
     * inflated and pre-filled from the queried booking.
     */
    private void initModifyView() {
        view.setVisibility(View.GONE);
        initView();

        openFixedTimeChargePhone.setText(CommonUtils.formatPhoneNumber(userBook.getMb_cust()));
        // Spinner positions are zero-based while the stored values start at 1. For example, a
        // trigger of "15,8" selects day position 14 and hour position 7.
        openFixedTimeChargeDay.setSelection(Integer.parseInt(userBook.getValue_trigger().split(
                ",")[0]) - 1);
        openFixedTimeChargeHour.setSelection(Integer.parseInt(userBook.getValue_trigger().split(
                ",")[1]) - 1);
        openFixedTimeChargeNumber.setSelection(retransChargeMoney(userBook.getMoney_book()));
        Oid_Book = userBook.getOid_book();
        fix_charge_start.setText("同意协议并修改");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        } else if (v.getId() == R.id.fix_charge_start) {
            // A modifyType of "1" means the form came from the modify button; any other value
            // sends an open request.
            if (modifyType.equals("1")) {
                modifyChargeService();
            } else {
                openChargeService();
            }

        } else if (v.getId() == R.id.btn_stop) {
            new CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before sending so that the MODIFY reply is read as a stop and
                            // not as an edit.
                            modifyType = "0";
                            stopChargeService();
                        }
                    }).setMessage("确认停止定时充值业务!").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        } else if (v.getId() == R.id.btn_modify) {
            modifyType = "1";
            initModifyView();
        } else if (v.getId() == R.id.agreement) {
            Intent agreement = new Intent(this, Agreement.class);
            agreement.putExtra("agr_url", "http://m.paymall.example/fixed_time_agreement.html");
            agreement.putExtra("agr_title", "定时充值用户协议");
            startActivity(agreement);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

    }

    /**
     * Builds a MODIFY request from the form. It carries the stored booking id, spaces are stripped
     * from the phone number, and the selected day and hour are turned back into 1-based values.
     */
    private void modifyChargeService() {

        // 修改定时充值业务
        String phonenumb = openFixedTimeChargePhone.getText().toString().replace(" ", "");
        long day = openFixedTimeChargeDay.getSelectedItemId() + 1;
        long hour = openFixedTimeChargeHour.getSelectedItemId() + 1;
        int moneynumb = openFixedTimeChargeNumber.getSelectedItemPosition();
        String PWD = openFixedTimeChargePassword.getText().toString();

        UserBook userBook = new UserBook();
        userBook.setOid_userno(getUserInfo().getOid_userno());
        userBook.setOid_book(Oid_Book);
        userBook.setMb_cust(phonenumb);
        userBook.setType_book("1");
        userBook.setFlag_cycle("3");
        // Maps the amount spinner position to an amount string, for example position 1 becomes
        // "100".
        userBook.setMoney_book(transChargeMoney(moneynumb));
        userBook.setSta_book("0");
        // The password is not sent as typed; md5.digest is applied to it twice.
        userBook.setMemo_book(md5.digest(md5.digest(PWD)));
        // 触发时间
        userBook.setValue_trigger(day + "," + hour);
        userBook.setTranscode(TransType.TRANS_USERBOOKMODIFY.code);
        sendRequest(userBook, R.string.req_fixcharge_update);

    }

    /**
     * Reuses the MODIFY transcode with only the booking id, user, phone and type. The stop case is
     * recognised in onReqSuccess through modifyType, not through the request itself.
     */
    final void stopChargeService() {

        // 解除定时充值
        UserBook userBook = new UserBook();
        userBook.setOid_userno(getUserInfo().getOid_userno());
        userBook.setOid_book(this.userBook.getOid_book());
        // Takes the phone number from the summary text, which was set unformatted from mb_cust.
        userBook.setMb_cust(txt_phonenumb.getText().toString());
        userBook.setType_book("1");
        userBook.setTranscode(TransType.TRANS_USERBOOKMODIFY.code);
        sendRequest(userBook, R.string.req_fixcharge_close);

    }

    /**
     * Builds a SET request from the form, unless the login check fails. In that case a dialog
     * sends the user to Login and this screen finishes.
     */
    private void openChargeService() {

        // 开通定时充值业务
        String phonenumb = openFixedTimeChargePhone.getText().toString().replace(" ", "");
        long day = openFixedTimeChargeDay.getSelectedItemId() + 1;
        long hour = openFixedTimeChargeHour.getSelectedItemId() + 1;
        int moneynumb = openFixedTimeChargeNumber.getSelectedItemPosition();
        String PWD = openFixedTimeChargePassword.getText().toString();

        if (!checkRegUserLoginState(FixedCharge.this)) {
            new CustomDialog.Builder(this).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(FixedCharge.this, Login.class);
                    startActivity(i);
                    finish();
                }
            }).setMessage("登录已经超时，请重新登录!").create().show();
            return;
        }

        UserBook userBook = new UserBook();
        userBook.setOid_userno(getUserInfo().getOid_userno());
        userBook.setMb_cust(phonenumb);
        userBook.setType_book("1");
        userBook.setFlag_cycle("3");
        userBook.setMoney_book(transChargeMoney(moneynumb));
        userBook.setSta_book("0");
        userBook.setMemo_book(md5.digest(md5.digest(PWD)));
        // 触发时间
        userBook.setValue_trigger(day + "," + hour);
        userBook.setOid_goodsitem("GLOBAL_HF");
        userBook.setTranscode(TransType.TRANS_USERBOOKSET.code);
        sendRequest(userBook, R.string.waiting_login_tip);

    }

    // 单笔代签约查询
    private void getsignCardList() {
        // Sent after a successful open or modify. Its reply decides whether a success dialog
        // appears or the result screen opens.
        BankBindInfo mbbi = new BankBindInfo();
        mbbi.setUser_login(getUserInfo().getUser_login());
        mbbi.setOid_userno(getUserInfo().getOid_userno());
        mbbi.setTranscode(TransType.TRANS_NOCARDMULQRY.code);
        sendRequest(mbbi, R.string.req_get_nocardmulqry);
    }

    // 定时充值查询
    private void queryChargeService() {
        // The booking state "0" is sent with the query, and onReqSuccess treats only a returned
        // state of "0" as an active booking.
        UserBook ub = new UserBook();
        ub.setOid_userno(getUserInfo().getOid_userno());
        ub.setType_book("1");
        ub.setSta_book("0");
        ub.setTranscode(TransType.TRANS_USERBOOKQUERY.code);
        sendRequest(ub, R.string.req_fixcharge_query);
    }

    // 数值转换
    private String transChargeMoney(int moneynumb) {

        // Any position other than 1, including 0 and unexpected values, yields "50".
        String num = "50";
        if (moneynumb == 0) {
            num = "50";
        } else if (moneynumb == 1) {
            num = "100";
        }
        return num;
    }

    // 数值转换
    private int retransChargeMoney(String moneynumb) {

        // Inverse of transChargeMoney: "100" gives position 1 and every other string gives
        // position 0.
        int num = 0;
        if ("50".equals(moneynumb)) {
            num = 0;
        } else if ("100".equals(moneynumb)) {
            num = 1;
        }
        return num;
    }

    // 转化为日期
    private String transChargeDate(int day) {

        // The day is wrapped in a coloured font tag for Html.fromHtml. Day 29 is replaced by a
        // plain "last day of the month" text, so for example 12 shows as day 12 and 29 shows that
        // text.
        String date = "每月<font color='#ff6600'>" + day + "</font>号";

        if (day == 29) {
            date = "每月最后一天";
        }

        return date;
    }

    // 转化成时间
    private String transChargeTime(int times) {
        // The hour is shown as a whole hour, for example 8 becomes "8:00".
        String chargetime = times + ":00";
        return chargetime;
    }

    @Override
    public void onReqSuccess(BaseBean bean) {
        super.onReqSuccess(bean);

        // 定时充值查询
        if (TransType.TRANS_USERBOOKQUERY.code.equals(bean.getTranscode())) {

            // A null booking or a state other than "0" counts as no booking, so the entry form is
            // shown in open mode.
            userBook = (UserBook) bean;
            if (userBook == null || !("0".equals(userBook.getSta_book()))) {
                modifyType = "2";
                initView();
            } else {
                initChargedView();
            }

            // 定时充值开通
        } else if (TransType.TRANS_USERBOOKSET.code.equals(bean.getTranscode())) {
            userBook = (UserBook) bean;

            // Only the retcode "000000" moves on to the bank binding query; other codes get no
            // further handling here.
            if (userBook.getRetcode().equals("000000")) {
                getsignCardList();
            }

            // 定时充值取消和修改用户绑定
        } else if (TransType.TRANS_USERBOOKMODIFY.code.equals(bean.getTranscode())) {
            userBook = (UserBook) bean;

            if (userBook.getRetcode().equals("000000")) {

                // Stop and modify share this transcode. modifyType "0" ends with a closed dialog
                // and finishes, while the edit flow goes on to the bank binding query.
                if ("0".equals(modifyType)) {
                    new CustomDialog.Builder(this).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                        }).setMessage("关闭定时充值成功!").create().show();
                } else {
                    getsignCardList();
                }

            }

            // 单笔代签约查询
        } else if (TransType.TRANS_NOCARDMULQRY.code.equals(bean.getTranscode())) {
            BankBindInfo mbbi = (BankBindInfo) bean;

            // A non-empty binding list ends with a success dialog worded for modify or open,
            // according to modifyType.
            if (null != mbbi.getBankBindInfos() && mbbi.getBankBindInfos().size() > 0) {

                if (modifyType.equals("1")) {
                    new CustomDialog.Builder(this).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                        }).setMessage("修改定时充值成功！").create().show();
                } else {
                    new CustomDialog.Builder(this).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                        }).setMessage("开通定时充值成功！").create().show();

                }
            } else {
                // With no bindings, this screen finishes and FixedChargeAndNeverStopResult opens
                // with type "fixedcharge".
                finish();
                Intent intent = new Intent(this, FixedChargeAndNeverStopResult.class);
                intent.putExtra("type", "fixedcharge");
                startActivity(intent);
            }

        }

    }

    @Override
    public void onReqError(BaseBean bean) {
        super.onReqError(bean);

        if (bean != null && TransType.TRANS_USERBOOKQUERY.code.equals(bean.getTranscode())) {
        }

    }

    @Override
    public BaseBean parseResponse(String response) {
        // The response is parsed once as BaseBean only to read its transcode, then parsed again as
        // the concrete class that onReqSuccess will cast to. Unknown transcodes fall back to the
        // parent parser.
        BaseBean userBook = null;
        if (response != null) {
            // 解析接口返回的JSON
            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
            // 定时充值查询
            if (TransType.TRANS_USERBOOKQUERY.code.equals(baseBean.getTranscode())) {
                userBook = JSON.parseObject(response, UserBook.class);
                // 定时充值开通
            } else if (TransType.TRANS_USERBOOKSET.code.equals(baseBean.getTranscode())) {
                userBook = JSON.parseObject(response, UserBook.class);
                // 定时充值取消和修改
            } else if (TransType.TRANS_USERBOOKMODIFY.code.equals(baseBean.getTranscode())) {
                userBook = JSON.parseObject(response, UserBook.class);
                // 单笔代签约查询;开通定时充值
            } else if (TransType.TRANS_NOCARDMULQRY.code.equals(baseBean.getTranscode())) {
                userBook = JSON.parseObject(response, BankBindInfo.class);
            } else {
                userBook = super.parseResponse(response);
            }

            return userBook;
        }
        // A null response yields an empty BaseBean instead of null.
        return new BaseBean();
    }

    private void initPopView() {
        // Builds the error popup once per form inflation. setErrorInputShow and
        // setErrorInputDismiss only check whether it is showing.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popview = inflater.inflate(R.layout.activity_popwindow, null);
        popWindow = new PopupWindow(popview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private void setErrorInputShow(EditText input) {
        if (popWindow != null && !popWindow.isShowing()) {
            // Measuring with UNSPECIFIED specs gives the popup's natural width before it is shown.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview.measure(w, h);
            int width = popview.getMeasuredWidth();
            int widthTow = openFixedTimeChargePhone.getWidth();
            // Right-aligns the popup under the field with a small nudge. With a phone field 600
            // wide and a popup 200 wide, the x offset is 600 - 200 + 10 = 410 and the popup is
            // raised by 5.
            popWindow.showAsDropDown(input, widthTow - width + 10, -5);
        }

        // Whether or not the popup was already showing, the field gets the delete icon on its
        // right.
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                R.drawable.delete), null);
    }

    final void setErrorInputDismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    final void checkUserName(InputEditText input) {

        // With one character, that character must be "1", and an ok icon is shown when it is.
        if (input.getText().toString().length() == 1) {
            if (!Pattern.matches("1", input.getText().toString().substring(0, 1).trim())) {
                setErrorInputShow(input);

            } else {
                setErrorInputDismiss();
                input.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ok), null);
            }
        }

        if (input.getText().toString().length() > 1) {
            // With two or more characters, the first two must be a "1" followed by 1 to 9. The
            // icon is cleared only once the space-stripped text passes
            // InputValidator.isPhoneNumber.
            if (!Pattern.matches("1[123456789]", input.getText().toString().substring(0, 2).trim())) {
                setErrorInputShow(input);
            } else {
                setErrorInputDismiss();
                if (InputValidator.isPhoneNumber(input.getText().toString().replace(" ", "")))
                    input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }
        }

    }

    /**
     * Also attaches the click listener, which initView never does, so the submit button stays
     * inert until this runs.
     */
    final void setLoginActivated() {
        fix_charge_start.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login));
        fix_charge_start.setOnClickListener(this);
        fix_charge_start.setClickable(true);
    }

    final void setLoginUnActivated() {
        fix_charge_start.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_xlogin));
        fix_charge_start.setClickable(false);
    }

    /**
     * A single watcher class serves both form fields and branches on the id of the field it was
     * built with.
     */
    class ActTextWatcher implements TextWatcher {
        private EditText mEditText;

        public ActTextWatcher(EditText editText) {
            super();
            mEditText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (mEditText.getId() == R.id.openFixedTimeChargePhone) {
                // Empty text, or text shorter than the last formatted value (a deletion), disables
                // submit. The popup is hidden only when the field is empty.
                if (s.length() == 0 || preCardNum.length() > CommonUtils.formatCardNumber(openFixedTimeChargePhone.getText().toString()).length()) {
                    setLoginUnActivated();

                    if (s.length() == 0) {
                        setErrorInputDismiss();
                    }
                }
                // At 13 characters the number is validated, and submit is enabled if the password
                // already has 6 or more characters. No reformatting happens at this length.
                if (s.length() == 13) {

                    if (InputValidator.isPhoneNumber(openFixedTimeChargePhone.getText().toString().replaceAll(" ", ""))) {
                        preCardNum = CommonUtils.formatCardNumber(openFixedTimeChargePhone.getText().toString());
                        if (openFixedTimeChargePassword.getText().toString().length() > 5) {
                            setLoginActivated();
                        }
                    }
                } else {
                    String current = openFixedTimeChargePhone.getText().toString();
                    // Only text differing from preCardNum is reformatted. This keeps the nested
                    // afterTextChanged call from setText from formatting again.
                    if (!preCardNum.equals(current)) {
                        String card = CommonUtils.formatCardNumber(current);
                        checkUserName(openFixedTimeChargePhone);
                        // preCardNum must be updated before setText. The re-entrant call then
                        // finds equal text and only moves the cursor to the end, as long as
                        // formatting already-formatted text gives the same text.
                        preCardNum = card;

                        if (current.length() > 0) {
                            openFixedTimeChargePhone.setSelection(current.length() - 1);
                        }

                        openFixedTimeChargePhone.setText(card);
                    } else {
                        if (current.length() > 0) {
                            openFixedTimeChargePhone.setSelection(current.length());
                        }
                    }

                }
            } else if (mEditText.getId() == R.id.openFixedTimeChargePassword) {
                // The password branch enables submit only when the password is longer than 5
                // characters and the phone field holds a valid number, mirroring the check in the
                // phone branch.
                if (s.length() > 5 && InputValidator.isPhoneNumber(openFixedTimeChargePhone.getText().toString().replaceAll(" ", ""))) {
                    setLoginActivated();
                } else {
                    setLoginUnActivated();
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mService != null) {
            mService.resume();
        }
        // A user flagged with pwd_login_new "true" cannot stay on this screen and is told to set a
        // payment password first.
        if ("true".equals(getUserInfo().getPwd_login_new())) {
            Toast.makeText(this, "你还没有设置支付密码，请到我的账户设置支付密码", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // mService is paused and resumed alongside the analytics session only when it is present.
        if (mService != null) {
            mService.pause();
        }
    }
    
}

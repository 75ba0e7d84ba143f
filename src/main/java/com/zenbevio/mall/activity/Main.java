/*
 * Runs the app's main screen, where the user enters or picks a phone number to top up and opens
 * the other screens. onCreate builds the views through initView, starts and binds the
 * floating-button service, and starts the auto-run service. It also sends a version-compare
 * request when more than 24 hours have passed or a forced update is configured; the reply returns
 * through parseResponse and onReqSuccess. Typing in the number field runs ActTextWatcher, which
 * reformats the text and calls checkUserName to show or hide the error popup. The watcher and the
 * layout callbacks share the preCardNum and b_iserrorlayout fields. Screens that need a login
 * first open Login with a request code, and onActivityResult then opens the target screen.
 */
package com.zenbevio.mall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.busi.domain.VerCtl;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.anim.ElasticEaseInterpolator;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.common.UpdateManager;
import com.zenbevio.mall.service.FloatButtonServer;
import com.zenbevio.mall.service.ServiceBinder;
import com.zenbevio.mall.util.ActivityStack;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.mall.widget.InputAutoCompleteTextView;
import com.zenbevio.mall.widget.Panel;
import com.zenbevio.mall.widget.ResizeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 主界面活动
 */
public class Main extends BaseActivity implements View.OnClickListener,
        Panel.OnPanelListener {

    private ImageView img_busihall, img_consumrecord, img_wallet, img_more;

    private Button btn_phbook, btn_gift, btn_never_stop, btn_fixtime_charge;

    InputAutoCompleteTextView txt_phonenumb;
    Panel bottomPanel;
    RelativeLayout top_layout;

    /**
     * Built once in onCreate and reused by onDestroy and the exit dialog, so every stop and unbind
     * names the same service.
     */
    Intent serviceIntent = null;

    Button btn_next;
    private LinearLayout lay_inner;
    private ScrollView lay_scroll;
    private ResizeLayout lay_main;
    private View popview;
    private PopupWindow popWindow;
    private ActTextWatcher actTextWatcherUserName;
    /**
     * Last formatted number the watcher accepted. A mismatch with the field text means the user
     * edited it; a match means the change came from the watcher's own setText, which stops it
     * reformatting in a loop.
     */
    String preCardNum = "";
    /**
     * When true, a version reply with no release URL shows the "already newest" toast once and
     * then clears the flag.
     */
    private boolean showIsNew = false;
    /**
     * Set by setErrorInputShow and by dismissing a visible popup, and reset to false after every
     * resize. While it is true, OnLay skips revalidation.
     */
    boolean b_iserrorlayout = false;
    private static final String TAG = "Main";

	private LinearLayout edittext_layout;

	/**
	 * Binding is asynchronous, so mService stays null until onServiceConnected runs. onResume
	 * checks for null before calling resume.
	 */
	ServiceConnection sConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((ServiceBinder)binder).getServer();
            mService.init();
        }

        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    // 自动补齐功能的回车键的回调监听
    TextView.OnEditorActionListener mOnEditorActionListenernew = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isAction = false;
            // Only the Done action hides the keyboard and consumes the event; any other action
            // returns false so the widget's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                isAction = true;
            }
            return isAction;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);

        // Views must exist before anything below touches them, because the update reply and the
        // service callbacks use these fields.
        initView();
        serviceIntent = new Intent(Main.this, FloatButtonServer.class);
        // The service is both bound and started, so it keeps running until both stopService and
        // unbindService have been called, as onDestroy does.
        bindService(serviceIntent, sConnection, BIND_AUTO_CREATE);
        startService(serviceIntent);
        // The stored time is reset right after the request is sent, not when a reply arrives. A
        // failed request therefore still waits another 24 hours unless a forced update is
        // configured.
        if (isMoreThan24Hours("LAST_UPDATE_APP_NANOTIME_FIX")
                || checkForceUpdateVersion()) {
            checkUpdate();
            setUpdateTime("LAST_UPDATE_APP_NANOTIME_FIX");
        }
        // The package is set explicitly because recent Android versions reject implicit intents
        // for starting services.
        Intent AutoRunServiceIntent = new Intent("com.zenbevio.mall.service.AutoRunService").setPackage(getPackageName());
        startService(AutoRunServiceIntent);
        sendFloatBtnCancelBra();

    }

    /**
     * 由后台服务启动时，发送取消悬浮按钮的广播
     */
	private void sendFloatBtnCancelBra() {
	    // Sends the cancel broadcast only when the launching intent carries AutoRunService=true; a
	    // normal launch leaves the floating button alone.
	    Intent i = getIntent();
	    boolean bl_IsAutoService = i.getBooleanExtra("AutoRunService", false);
	    if (bl_IsAutoService) {
	        Intent intent_cancel = new Intent();
	        intent_cancel
	                .setAction("com.zenbevio.mall.service.LANUCHER_FLOATBUTTONCANCEL");
	        sendBroadcast(intent_cancel);
	    }
	}

	private boolean checkForceUpdateVersion() {
		// Reads force_updateversion from the private local_cache preferences, with an empty
		// default, and leaves the decision to UpdateManager.checkForceUpdateConfig.
		SharedPreferences sharedPreferences;
		String forceUpdateVersion;
		sharedPreferences = getSharedPreferences(
				"local_cache",
				0);
		forceUpdateVersion = sharedPreferences.getString("force_updateversion",
				"");
		return UpdateManager.checkForceUpdateConfig(forceUpdateVersion, this);
	}

    /**
     * 初始化组件
     */
    private void initView() {
        lay_scroll = (ScrollView) this.findViewById(R.id.lay_scroll);
        lay_inner = (LinearLayout) this.findViewById(R.id.lay_inner);
        bottomPanel = (Panel) findViewById(R.id.bottomPanel);
        bottomPanel.setOnPanelListener(this);
        bottomPanel.setInterpolator(new ElasticEaseInterpolator());

        btn_next = (Button) findViewById(R.id.btn_next);
        // First-run hint: the panel opens at once without animation and closes with animation
        // after 3000 ms. The fiststart flag is saved only if the panel is still open then, so a
        // user who closed it sooner sees the hint again on the next launch.
        if (!getLocalCache().getBoolean("fiststart", false)) {
            bottomPanel.setOpen(true, false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (bottomPanel.isOpen()) {
                        bottomPanel.setOpen(false, true);
                        getLocalCache().edit().putBoolean("fiststart", true).commit();
                    }
                }
            }, 3000);
        }
        img_busihall = (ImageView) findViewById(R.id.img_busihall);
        img_busihall.setOnClickListener(this);

        img_consumrecord = (ImageView) findViewById(R.id.img_consumrecord);
        img_consumrecord.setOnClickListener(this);

        img_wallet = (ImageView) findViewById(R.id.img_wallet);
        img_wallet.setOnClickListener(this);

        img_more = (ImageView) findViewById(R.id.img_more);
        img_more.setOnClickListener(this);

        txt_phonenumb = (InputAutoCompleteTextView) findViewById(R.id.txt_phonenumb);
        txt_phonenumb.setOnClickListener(this);
        String phonenumb = getLatestPhone("phonenumb");

        // Pre-fills the last used number, formatted and with the caret at the end, and enables
        // Next. Otherwise Next has no click listener until the watcher accepts a full number.
        if (!CommonUtils.isEmptyString(phonenumb)) {
            txt_phonenumb.setText(CommonUtils.formatCardNumber(phonenumb));
            Selection.setSelection(txt_phonenumb.getText(), txt_phonenumb.getText().length());
            btn_next.setBackgroundResource(R.drawable.btn_normal_selector);
            btn_next.setOnClickListener(this);
        }
        actTextWatcherUserName = new ActTextWatcher(this, txt_phonenumb);
        txt_phonenumb.addTextChangedListener(actTextWatcherUserName);
        txt_phonenumb.setOnEditorActionListener(mOnEditorActionListenernew);

        edittext_layout = (LinearLayout) findViewById(R.id.layout);

        btn_phbook = (Button) findViewById(R.id.btn_phbook);
        btn_phbook.setOnClickListener(this);

        btn_gift = (Button) findViewById(R.id.btn_gift);
        btn_gift.setOnClickListener(this);

        btn_never_stop = (Button) findViewById(R.id.btn_never_stop);
        btn_never_stop.setOnClickListener(this);

        btn_fixtime_charge = (Button) findViewById(R.id.btn_fixtime_charge);
        btn_fixtime_charge.setOnClickListener(this);

        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        lay_main = (ResizeLayout) findViewById(R.id.lay_main);
        // Posted to the handler so the visibility changes run after the current layout pass. When
        // the height drops below the old height, the header and bottom panel hide to leave room;
        // any other resize shows them again.
        lay_main.setOnResizeListener(new ResizeLayout.OnResizeListener() {

            @Override
            public void OnResize(int w, final int h, final int oldw, final int oldh) {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (h < oldh) {
                            top_layout.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.GONE);
                        } else {

                            top_layout.setVisibility(View.VISIBLE);
                            bottomPanel.setVisibility(View.VISIBLE);
                        }

                        b_iserrorlayout = false;
                    }
                });
            }

            @Override
            public void OnLay() {
                // Runs on every layout. Unless the error flag is set, it hides the popup and
                // re-checks the prefix of the current text.
                String name = txt_phonenumb.getText().toString();

                if (name == null) {
                    return;
                }
                if (b_iserrorlayout) {

                } else {
                    setErrorInputDismiss();
                    checkUserName(txt_phonenumb);
                }
            }
        });

        // The error popup is inflated once at wrap-content size and reused by every later
        // setErrorInputShow call.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popview = inflater.inflate(R.layout.popwindow, null);
        popWindow = new PopupWindow(popview, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the installed version name, the version type string and the version-compare
     * transaction code. The reply is matched on that code in parseResponse and onReqSuccess.
     */
    private void checkUpdate() {
        processingMsg = getString(R.string.label_getversioning);
        VerCtl content = new VerCtl();
        content.setVersion(CommonUtils.getVersionName(this));
        content.setVerType(getString(R.string.VER_TYPE));
        content.setTranscode(TransType.TRANS_VERCOMPARE.code);
        sendRequest(content, "hide");
    }

    /**
     * Each branch either sets it, or starts Login for a result and returns early, which skips the
     * shared startActivity at the end. Login requests use code 1 for the wallet, 2 for never-stop
     * and 3 for fixed charge, and pass the target class name as next_activity.
     */
    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.img_busihall:
                // 获取当前用户设备号绑定手机号
                MobileBelong belong = getPhoneBelongInfo();
                // A user who is not logged in reaches BusiHall only if a bound phone number is
                // found for the device; otherwise the binding screen opens first.
                if (!checkRegUserLoginState(this)) {
                    if (belong == null) {
                        // 如果未登录、未绑定手机号，跳到绑定页面
                        it = new Intent(this, BusiHallBindMobile.class);
                    } else {
                        // 有获取到当前设备绑定的手机号,则跳转到业务大厅
                        it = new Intent(this, BusiHall.class);
                    }

                } else {

                    // 已登陆，则跳到业务大厅
                    it = new Intent(this, BusiHall.class);
                }
                break;
            case R.id.img_consumrecord:
                it = new Intent(this, BillList.class);// 消费记录
                break;
            case R.id.img_wallet:
                if (!checkRegUserLoginState(this)) {
                    it = new Intent(this, Login.class);
                    it.putExtra("next_activity", MalletAccount.class.getName());
                    startActivityForResult(it, 1);
                    return;
                } else {
                    it = new Intent(this, MalletAccount.class);
                }
                break;
            case R.id.img_more:
                it = new Intent(this, More.class);
                break;
            case R.id.btn_next:
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                it = new Intent(this, PhoneCharge.class);
                // Spaces are removed before sending, so a displayed "131 2345 6789" reaches
                // PhoneCharge as "13123456789".
                it.putExtra("phonenumb", txt_phonenumb.getText().toString()
                        .replace(" ", ""));
                break;
            case R.id.txt_phonenumb:
                break;
            case R.id.btn_gift:

                break;
            case R.id.btn_phbook:
                try {
                    // Request code 4 sends the picked contact back to onActivityResult. The catch
                    // covers devices with no contacts app.
                    Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(in, 4);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"对不起，未能打开您的电话薄", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_never_stop:
                //未登陆，跳转到登陆页面
                if (!checkRegUserLoginState(this)) {
                    it = new Intent(this, Login.class);
                    it.putExtra("next_activity", NeverStop.class.getName());
                    startActivityForResult(it, 2);
                    return;
                } else {
                    //已登陆跳转到无限充值页面
                    it = new Intent(this, NeverStop.class);
                }
                break;
            case R.id.btn_fixtime_charge:
                //未登陆，跳转到登陆页面
                if (!checkRegUserLoginState(this)) {
                    it = new Intent(this, Login.class);
                    it.putExtra("next_activity", FixedCharge.class.getName());
                    startActivityForResult(it, 3);
                    return;
                } else {
                    //已登陆跳转到充值规划页面
                    it = new Intent(this, FixedCharge.class);
                }
                break;
            default:
                Toast.makeText(this, "未定义动作", Toast.LENGTH_LONG).show();
                break;

        }
        if (it != null) {
            startActivity(it);
        }

    }

    @Override
    public void onReqSuccess(BaseBean bean) {
        super.onReqSuccess(bean);
        // Only version-compare replies are handled here. A non-empty release URL hands the URL and
        // release notes to UpdateManager.checkUpdateInfo.
        if (TransType.TRANS_VERCOMPARE.code.equals(bean.getTranscode())) {
            VerCtl ver = (VerCtl) bean;
            if (ver != null && !CommonUtils.isEmptyString(ver.getReleaseURL())) {
                new UpdateManager(this, ver.getReleaseURL(), ver.getVerContent())
                        .checkUpdateInfo();
            } else {
            	if(showIsNew) {
            		Toast.makeText(this, R.string.label_is_new_version,
            				Toast.LENGTH_SHORT).show();
            		showIsNew = false;
            	}
            }
        }
    }

    @Override
    public void onReqError(BaseBean bean) {
        super.onReqError(bean);
    }

    @Override
    public BaseBean parseResponse(String response) {
        // The base parse reads the transaction code. A version-compare reply is then parsed again
        // as VerCtl so the update fields are filled, and a null response gives null.
        BaseBean basebean = super.parseResponse(response);
        if (response == null) {
            basebean = null;
        } else {

            if (TransType.TRANS_VERCOMPARE.code.equals(basebean.getTranscode())) {
                basebean = JSON.parseObject(response, VerCtl.class);
            }
        }
        return basebean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1–3 come back from Login, and the target screen opens only on RESULT_OK, so a
        // cancelled login returns the user to this screen.
        if (requestCode == 1) {// 到我的钱袋
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(this, MalletAccount.class));
            }
        } else if (requestCode == 2) {// 无限充值
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(this, NeverStop.class));
            }
        } else if (requestCode == 3) {// 规划充值
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(this, FixedCharge.class));
            }
        } else if (requestCode == 4) {// 通讯录选择号码
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The first row of the picked contact goes to getContactPhone. The number is
                // normalized before validation, so only the normalized form is stored in the
                // field, and setting it runs the text watcher.
                Cursor cursor = managedQuery(data.getData(), null, null,
                        null, null);
                if (cursor.moveToFirst()) {
                    String phonenumb = getContactPhone(cursor);
                    if (!InputValidator.isPhoneNumber(CommonUtils
                            .normalizePhoneNumber(phonenumb))) {
                        txt_phonenumb.setText("");
                        CustomDialog.Builder builder = new CustomDialog.Builder(Main.this);
                        builder.setTitle(R.string.label_promopt);
                        builder.setMessage(R.string.label_phone_format_error);
                        builder.setPositiveButton(R.string.label_ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                    } else {
                        phonenumb = CommonUtils.normalizePhoneNumber(phonenumb);
                        txt_phonenumb.setText(phonenumb);
                    }
                }
            }
        } else {
            // Any request code not listed above shows its number in a toast.
            Toast.makeText(
                    this,
                    "未定义Activity返回" + requestCode,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取通讯录联系人电话号码
     *
     * @param cursor
     * @return
     */
    private String getContactPhone(Cursor cursor) {

        // A null cursor, or a contact whose HAS_PHONE_NUMBER is 0, yields an empty string, which
        // then fails validation in the caller.
        if (cursor == null) {
            return "";
        }
        int phoneColumn = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        List<String> phonenumList = new ArrayList<String>();
        String phone = "";
        if (phoneColumn > 0) {
            int idColumn = cursor
                    .getColumnIndex(ContactsContract.Contacts._ID);
            String cantactID = cursor.getString(idColumn);

            // 得到联系人的电话号码
            Cursor phones = getContentResolver().query(
                    Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = " + cantactID, null,
                    null);
            if (phones != null && phones.moveToFirst()) {
                phone = phones
                        .getString(phones
                                .getColumnIndex(Phone.NUMBER));
            }
            phones.moveToFirst();
            // Every number is collected, and phone ends as the last one. With numbers A and B, B
            // is returned and placed in the field at once, while the dialog below lets the user
            // replace it with A.
            while (!phones.isAfterLast()) {

                String strPhoneNumber = phones.getString(phones
                        .getColumnIndex(Phone.NUMBER));
                phone = strPhoneNumber;
                phonenumList.add(strPhoneNumber);
                phones.moveToNext();
            }
            // The choice dialog appears only for contacts with more than one number; a single
            // number is used directly.
            if (phonenumList.size() > 1) {
                PhoneNumbSeletDialog(phonenumList.toArray(new String[phonenumList.size()]));
            }
            if (phones != null && !phones.isClosed()) {
                phones.close();
            }
        }
        return phone;
    }

    /**
     * Item 0 is preselected. Tapping an item dismisses the dialog and applies the same
     * normalize-and-validate rule as onActivityResult.
     */
    private void PhoneNumbSeletDialog(final String[] phonenum) {
        new AlertDialog.Builder(this).setTitle("请选择需要充值的号码")
                .setSingleChoiceItems(phonenum, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                String phonenumb = phonenum[which];
                                if (!InputValidator.isPhoneNumber(CommonUtils
                                        .normalizePhoneNumber(phonenumb))) {
                                    txt_phonenumb.setText("");
                                    CustomDialog.Builder builder = new CustomDialog.Builder(Main.this);
                                    builder.setTitle(R.string.label_promopt);
                                    builder.setMessage(
                                                    R.string.label_phone_format_error);
                                    builder.setPositiveButton(
                                                    R.string.label_ok,
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .create().show();
                                } else {
                                    phonenumb = CommonUtils
                                            .normalizePhoneNumber(phonenumb);
                                    txt_phonenumb.setText(phonenumb);
                                }

                            }
                        }).create().show();
    }

    @Override
    public void onPanelClosed(Panel panel) {
        // Opening or closing the panel changes the visible height, so the view is scrolled again
        // to keep the bottom of the content in view.
        scrollToBottom(lay_scroll, lay_inner);
    }

    @Override
    public void onPanelOpened(Panel panel) {
        scrollToBottom(lay_scroll, lay_inner);
    }

    /**
     * Posted so it runs after layout, once measured heights exist. The offset is the inner height
     * minus the scroll view's height, clamped at 0: 900 − 600 scrolls to 300, and 500 − 600 stays
     * at 0.
     */
    public static void scrollToBottom(final View scroll, final View inner) {
        new Handler().post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }

                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both calls are needed because the service was both started and bound in onCreate.
        stopService(serviceIntent);
        unbindService(sConnection);
        super.onDestroy();
    }

    /**
     * EditText手机号输入有误的提示显示
     *
     * @param EditText
     */
    private void setErrorInputShow(EditText EditText) {
        // The popup is measured unconstrained to get its natural width before it is shown. The x
        // offset twidth − width + 10 places it near the field's right edge: a 600 px field and a
        // 200 px popup give 410, and −5 lifts it slightly onto the field.
        if (popWindow != null && !popWindow.isShowing()) {
            int spec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            //测量该View的高度和宽度
            popview.measure(spec, spec);
            int width = popview.getMeasuredWidth();
            int twidth = txt_phonenumb.getWidth();
            popWindow.showAsDropDown(EditText, twidth - width + 10, -5);

        }
        // The error icon and flag are set even when the popup is already showing.
        EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, this
                .getResources().getDrawable(R.drawable.user_errow), null);
        b_iserrorlayout = true;
    }

    /**
     * 隐藏手机号输入有误的提示
     */
    final void setErrorInputDismiss() {

        // Only a visible popup is dismissed, and only then is the error flag set.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            b_iserrorlayout = true;
        }
    }

    /**
     * 效验手机号码有效性
     *
     * @param EditText
     */
    final void checkUserName(EditText EditText) {
        // Only the prefix is checked. A single character must be "1", and two or more must start
        // with "1" followed by 1–9, so "13…" shows the tick and "10…" shows the error. Empty text
        // changes nothing.
        if (EditText.getText().toString().length() == 1) {
            if (Pattern.matches("1", EditText.getText().toString()
                    .substring(0, 1).trim())) {
                setErrorInputDismiss();

                EditText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        this.getResources().getDrawable(
                                R.drawable.user_true), null);
            } else {
                setErrorInputShow(EditText);
            }
        }
        if (EditText.getText().toString().length() > 1) {
            if (Pattern.matches("1[123456789]", EditText.getText().toString()
                    .substring(0, 2).trim())) {
                setErrorInputDismiss();

                EditText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        this.getResources().getDrawable(
                                R.drawable.user_true), null);
            } else {
                setErrorInputShow(EditText);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The autocomplete history for key phonenumb is reloaded on every resume, so numbers saved
        // on other screens appear.
        initAutoComplete("phonenumb", txt_phonenumb, edittext_layout);
        if (mService != null) {
            mService.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding Back opens only one confirmation dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            CommonUtils.vibrate(this);
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("确认");
            builder.setMessage(R.string.label_exit_promopt);
            builder.setPositiveButton(R.string.label_ok,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming clears the user info, stops and unbinds the service,
                            // finishes every activity on the stack, sends the user home and ends
                            // the process.
                            clearUserInfo(Main.this);
                            stopService(serviceIntent);
                            unbindService(sConnection);
                            finish();
                            ActivityStack.finishAll();
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            home
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(home);
                            System.exit(0);
                        }
                    });
            builder.setNegativeButton(R.string.label_cancel,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 文本框内容改变监听器
     */
    class ActTextWatcher implements TextWatcher {
        /**
         * Holds the Main instance explicitly and reads and writes its fields directly;
         * afterTextChanged works on main.txt_phonenumb.
         */
        final Main main;

        private EditText mEditText;

        public ActTextWatcher(final Main main, EditText pEditText) {
            this.main = main;
            mEditText = pEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next is disabled when the field is empty or shorter than preCardNum, which means the
            // user deleted text. Threshold 1 brings suggestions back after one character.
            if (s.length() == 0
                    || ((main.preCardNum.length() > (CommonUtils.formatCardNumber(main.txt_phonenumb
                    .getText().toString())).length()))) {
                if (s.length() == 0) {
                    this.main.setErrorInputDismiss();
                }
                main.btn_next.setBackgroundDrawable(main.getResources().getDrawable(R.drawable.btn_unable));
                main.btn_next.setClickable(false);
                main.txt_phonenumb.setThreshold(1);
            }
            // At exactly 13 characters, the text without spaces is validated. A valid number is
            // stored, Next is enabled and the caret moves to the end; an invalid one leaves
            // everything unchanged.
            if (s.length() == 13) {
                if (!InputValidator.isPhoneNumber(main.txt_phonenumb.getText().toString()
                        .replaceAll(" ", ""))) {
                } else {
                    main.preCardNum = CommonUtils.formatCardNumber(main.txt_phonenumb.getText().toString());

                    main.btn_next.setBackgroundDrawable(main.getResources().getDrawable(R.drawable.btn_normal_selector));
                    main.btn_next.setOnClickListener(main);

                    Selection.setSelection(
                            main.txt_phonenumb.getText(),
                            main.txt_phonenumb.getText().length());

                   // Posted so it runs after autocomplete filtering for this change. Threshold 14
                   // is above the 13-character length, so no suggestions reopen for the completed
                   // number.
                   new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            main.txt_phonenumb.dismissDropDown();
                            main.txt_phonenumb.setThreshold(14);
                        }
                    });
                }
            } else {
                String currentCardNum = main.txt_phonenumb.getText().toString();
                // preCardNum is updated before setText, so the nested callback that setText
                // triggers sees equal text and only moves the caret to the end. That leaves the
                // caret after the reformatted text and avoids a second reformat.
                if (!main.preCardNum.equals(currentCardNum)) {
                    String tempCardNo = CommonUtils.formatCardNumber(currentCardNum);
                    main.checkUserName(main.txt_phonenumb);
                    main.preCardNum = tempCardNo;

                    int len = currentCardNum.length();
                    if (len > 0) {
                        main.txt_phonenumb.setSelection(len - 1);
                    }
                    main.txt_phonenumb.setText(tempCardNo);
                } else if (currentCardNum.length() > 0) {
                    int len = currentCardNum.length();
                    main.txt_phonenumb.setSelection(len);
                }
            }
        }

    }
}

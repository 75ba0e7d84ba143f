/*
 * Drives the add-bank-card input form: it fills the form for a chosen bank card, validates the
 * user's entries, and either asks the server for an SMS code or hands a finished BankCard to the
 * owning screen. Requests to change card or submit go out as messages on the Handler passed in.
 * The separate listener and watcher classes in this package hold a reference to the form and read
 * or write its package-visible fields (the edits, the buttons, dialog, calendar, and the required
 * flags). Text watchers and the SMS countdown call refreshButtonState, which keeps the send and
 * next buttons in step with what has been typed. bindCard must run before submitting, since it
 * sets the selected card and which optional fields apply.
 */
package com.zenbevio.secure.bankcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.secure.util.ImageDownloader;
import com.zenbevio.secure.util.ImageLoadListener;
import com.zenbevio.secure.util.ImageRequest;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.ProgressController;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;
import com.zenbevio.secure.widget.LLPasswordTransformationImage;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加银行卡界面
 * 
 */
public final class BankCardForm extends BasePage implements View.OnClickListener, ImageLoadListener
{
	/**
	 * 图片加载对象
	 */
	private ImageDownloader logoLoader;
	/**
	 * 输入表单使用的Handler
	 */
	private final Handler handler;
	/**
	 * 银行名称
	 */
	private final TextView nameView;
	/**
	 * 银行LOGO
	 */
	private final ImageView logoView;
	/**
	 * 账号类型
	 */
	private final TextView typeView;
	/**
	 * 卡号
	 */
	private final TextView numberView;
	/**
	 * 完成
	 */
	private final Button nextButton;
	/**
	 * 换卡
	 */
	private final Button typeChangeButton;
	/**
	 * The four edits below, along with validEdit and the three keyboard edits, are shown or hidden
	 * per card by bindCard according to the required flags.
	 */
	private final InputEditText nameEdit;
	private final InputEditText smsEdit;
	final InputEditText validEdit;
	final LLKeyboardInputEditText idCardEdit;
	final LLKeyboardInputEditText phoneEdit;
	final LLKeyboardInputEditText cv2Edit;

	/**
	 * Selected bank and the full card number; both are replaced together by bindCard, and a null
	 * item means no bank has been chosen yet.
	 */
	private BankCardItem bankCardItem;
	private String cardNo = "";
	/**
	 * Fallback focus target used by Cv2TextWatcher when the view to the left of the CVV2 field
	 * does not accept typed input.
	 */
	final EditText preEdit;// 这里也要定义一个平滑输入的对象
	/** 指定到期日 */
	Dialog dialog;
	private final View smsLayout;
	final Button smsSendButton;
	private final BankCardCacheManager cacheManager;
	final BaseActivity activity3;
	/**
	 * Read once at construction, so "current month" for default expiry text and the expiry check
	 * means the month the form was created.
	 */
	final Calendar calendar = Calendar.getInstance();
	/**
	 * Lets the non-locked prefill in bindCard copy name and ID from the pay request only on the
	 * first bind, so later card changes do not overwrite user edits.
	 */
	private boolean autoFilled = true;
	private View rootView = null;
	private PayRequest payRequest;
	private LLPasswordTransformationImage eyeView;
	private ProgressController smsTimer;
	/**
	 * 持卡人姓名是否必填
	 */
	private boolean nameRequired = false;
	/**
	 * CVV2码是否必填
	 */
	boolean cv2Required = true;
	/**
	 * 卡有效期是否必填
	 */
	boolean validRequired = true;
	/**
	 * 短信验证码是否必填
	 */
	private boolean smsRequired = false;

	/**
	 * Wires every view inside rootId, attaches the listeners, and starts the logo download thread;
	 * release must be called later to stop that thread.
	 */
	public BankCardForm(final BaseActivity activity, int rootId, Handler handler)
	{
		super(activity);

		// 获取请求参数
		payRequest = activity.getPayRequest(BaseActivity.mCallingPid);

		rootView = activity.findViewById(rootId);
		// 输入表单使用的Handler
		this.activity3 = activity;
		this.handler = handler;
		cacheManager = BankCardCacheManager.get(activity3);
		// 输入表单的各项元素
		logoView = (ImageView) rootView.findViewById(R.id.bank_logo);
		nameView = (TextView) rootView.findViewById(R.id.bank_name);
		typeView = (TextView) rootView.findViewById(R.id.bank_type);
		typeChangeButton = (Button) rootView.findViewById(R.id.bank_type_change);
		preEdit = (EditText) rootView.findViewById(R.id.ll_stand_pre_edit);

		numberView = (TextView) rootView.findViewById(R.id.bank_no);
		nameEdit = (InputEditText )rootView.findViewById(R.id.bankcard_name);
		smsEdit = (InputEditText )rootView.findViewById(R.id.bankcard_sms);
		smsLayout = rootView.findViewById(R.id.bankcard_sms_layout);
		smsSendButton = (Button) rootView.findViewById(R.id.bankcard_sms_send);
		idCardEdit = (LLKeyboardInputEditText) rootView.findViewById(R.id.bankcard_idcard);
		phoneEdit = (LLKeyboardInputEditText) rootView.findViewById(R.id.bankcard_phone);
		validEdit = (InputEditText) rootView.findViewById(R.id.bankcard_valid);
		// TYPE_NULL keeps the soft keyboard away from the expiry field; its value comes only from
		// the picker or from clear.
		validEdit.setInputType(InputType.TYPE_NULL);
		cv2Edit = (LLKeyboardInputEditText) rootView.findViewById(R.id.bankcard_cv2);
		/** 设置按钮颜色 */
		nextButton = (Button) rootView.findViewById(R.id.ll_stand_btn_next);
		eyeView = (LLPasswordTransformationImage) rootView.findViewById(R.id.ll_stand_eye);

		// The next button starts gray and disabled until refreshButtonState finds the input
		// complete.
		nextButton.setTextColor(this.activity.getResources().getColor(R.color.ll_stand_gray));
		nextButton.setEnabled(false);
		// 监听事件
		typeChangeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		smsSendButton.setOnClickListener(this);

		nameEdit.addTextChangedListener(new FieldTextWatcher(this));
		smsEdit.addTextChangedListener(new FieldTextWatcher(this));
		TextView toXiyi = (TextView) rootView.findViewById(R.id.ll_stand_agreement);
		toXiyi.setText(Html
				.fromHtml("<font color='#999999'>同意</font><font color='#519ff9'>《服务协议》</font>"));
		rootView.findViewById(R.id.ll_stand_agreement).setOnClickListener(new AgreementClickListener2(this));
		idCardEdit.addTextChangedListener(new IdCardTextWatcher2(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		cv2Edit.addTextChangedListener(new Cv2TextWatcher(this));
		validEdit.addTextChangedListener(new FieldTextWatcher(this));

		// 年月选择器
		OnExpiryDateSetListener dateListener = new DatePickerCallback(this);
		validEdit.setOnFocusChangeListener(new ExpiryFocusListener(this, dateListener));
		validEdit.setOnClickListener(new ExpiryClickListener(this, dateListener));
		// 启动图片下载对象
		logoLoader = new ImageDownloader(activity3);
		logoLoader.setLoadListener(this);
		// Logo images are cached under a "banklogo" directory inside the app cache, with a
		// trailing slash added to the path.
		logoLoader.setCacheDir(new File(activity3.getCacheDir(), "banklogo").getAbsolutePath() + "/");
		logoLoader.start();
		smsTimer = ProgressController.obtain(1);

		eyeView.init();
	}

	/** 清空输入表单中用户输入数据 */
	@Override
	public final void clear() {

		// Resets the fields that belong to the holder rather than the card; name is left as is,
		// and expiry is set to the construction month, e.g. month index 2 gives "3月  / " followed
		// by the year and "年".
		idCardEdit.setText("");
		phoneEdit.setText("");
		validEdit.setText((calendar.get(Calendar.MONTH) + 1) + "月  " + "/ "
				+ calendar.get(Calendar.YEAR) + "年");
		cv2Edit.setText("");
		smsEdit.setText("");
		idCardEdit.resetState();
		phoneEdit.resetState();
	}

	/** 输入表单的事件处理函数 */
	@Override
	public final void onClick(final View v)
	{

		// Button identity picks the action: card change posts message 2 with the current
		// selection, next validates and posts message 4 with a new BankCard, and send validates
		// then requests an SMS code.
		if (v == typeChangeButton)
		{
			// 换卡
			handler.obtainMessage(2,
					new BankCardSelection(bankCardItem, cardNo)).sendToTarget();
		} else if (v == nextButton)
		{
			if (validateInput())
			{
				// 检查合法性
				List<BankCard> list = activity3.getBindCardInfo();
				// A card counts as already bound when its last four digits and its bank code both
				// match a bound card; the user is told and nothing is posted.
				for (int i = 0; i < list.size(); i++) {
					BankCard bankCard = list.get(i);
					String current_card_no = cardNo;
					String current_bank_code = bankCardItem.bankcode;
					if (SecureUtils.getLastFourDigits(current_card_no).equals(SecureUtils.getLastFourDigits(bankCard.getCard_no())) && bankCard.getBank_code().equals(current_bank_code))
					{
						Toast.makeText(activity3, "该卡已被绑定", Toast.LENGTH_LONG).show();
						return;
					}
				}
				BankCard bankcard = createCard();
				handler.obtainMessage(4, bankcard).sendToTarget();
			}
		} else if (v == smsSendButton)
		{
			if (validateInput())
			{
				// The countdown starts before the request is sent, so the send button stays
				// disabled even if the request then fails.
				smsTimer.startCountdown();
				BankCard card = createCard();
				// 拼接请求参数
				JSONObject json = new JSONObject();
				JsonUtils.put(json, "oid_userno", JsonUtils.getString(activity3.getUserInfo(), "oid_userno"));
				// createCard always sets card type "1", so this currently always yields pay_type
				// "3".
				String pay_type = "0".equals(card.getCard_type()) ? "2" : "3";
				JsonUtils.put(json, "pay_type", pay_type);
				JsonUtils.put(json, "cardno", card.getCard_no());
				JsonUtils.put(json, "bankcode", card.getBank_code());
				JsonUtils.put(json, "cust_name", "");
				JsonUtils.put(json, "cardtype", card.getCard_type());
				JsonUtils.put(json, "acctname", card.getAcctname());
				JsonUtils.put(json, "bind_mob", card.getBind_phone());
				JsonUtils.put(json, "validate", card.getCredit_valid());
				JsonUtils.put(json, "cvv2", card.getCredit_cv2_code());
				JsonUtils.put(json, "idtype", "0");
				JsonUtils.put(json, "idno", card.getId_card());
				// 添加风险关键数据
				JsonUtils.put(json, "user_login", JsonUtils.getString(activity3.getUserInfo(), "user_login"));
				JsonUtils.put(json, "pay_chnl", "10");
				JsonUtils.put(json, "flag_kyc", "1");
				JsonUtils.put(json, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);

				activity3.sendRequest(json, "正在下发短信",new SmsRequestCallback(this));
			}
		}
	}

	/** 创建银行卡的BankCard模型 */
	private BankCard createCard()
	{
		BankCard card = new BankCard();
		if (bankCardItem != null)
		{
			card.setBank_code(bankCardItem.getCode());
			card.setBank_name(bankCardItem.getName());
		}
		card.setCard_no(cardNo);
		String card_type = "1";
		card.setCard_type(card_type);
		card.setBind_phone(phoneEdit.getText().toString().replaceAll(" ", "").trim());
		card.setCredit_cv2_code(cv2Required ? cv2Edit.getText().toString().replaceAll(" ", "").trim() : "");
		card.setCredit_valid(validRequired ? SecureUtils.getExpiryDate(validEdit.getText().toString()) : "");
		card.setId_card(idCardEdit.getText().toString().replaceAll(" ", ""));
		card.setAcctname(nameRequired ? nameEdit.getText().toString().trim() : "");
		card.setIs_backup(true);
		card.setSms_code(smsRequired ? smsEdit.getText().toString().replaceAll(" ", "").trim() : "");
		return card;
	}

	/**
	 * 更换输入表单中的银行卡
	 * 
	 * @param item
	 *            银行卡从卡列表中选中的
	 */
	public final void bindCard(BankCardItem item, String no)
	{
		// The countdown listener is reattached on each bind so countdown ticks update this form's
		// send button.
		smsTimer.setCountdownListener(new SmsCountdownListener(this));
		refreshButtonState();
		bankCardItem = item;
		cardNo = no;
		if (bankCardItem == null)
		{
			nameView.setText("");
		} else
		{
			// 更换银行卡时清空非账号输入数据
			if (!nameView.getText().toString().equals(bankCardItem.bankname))
			{
				clear();
			}
			// 添加银行卡前的预处理：补全银行卡可选项信息
			nameView.setText(bankCardItem.bankname);
			String param = BankCardCacheManager.get(activity3).getBankPara(item.bankcode,
					item.card_type);
			nameRequired = SecureUtils.isSecondDigitOne(param);
			cv2Required = SecureUtils.isSixthDigitOne(param);
			validRequired = SecureUtils.isSeventhDigitOne(param);
			smsRequired = SecureUtils.isEighthDigitOne(param);

			nameEdit.setVisibility(nameRequired ? View.VISIBLE : View.GONE);
			rootView.findViewById(R.id.bankcard_cv2_layout).setVisibility(cv2Required ? View.VISIBLE : View.GONE);
			validEdit.setVisibility(validRequired ? View.VISIBLE : View.GONE);
			smsLayout.setVisibility(smsRequired ? View.VISIBLE : View.GONE);
			rootView.findViewById(R.id.ll_stand_agreement).setVisibility(smsRequired ? View.VISIBLE : View.GONE);
			
			if (payRequest != null)
			{
				// With flag_modify "1" the prefilled name and ID are locked: the key listener is
				// removed and the edits lose focus, so the user cannot change them.
				if (payRequest.getFlag_modify().equals("1"))
				{
					if (nameRequired)
						nameEdit.setText(payRequest.getAcct_name());
					idCardEdit.setText(payRequest.getId_no());
					nameEdit.setOnKeyListener(null);
					nameEdit.setFocusable(false);
					idCardEdit.setOnKeyListener(null);
					idCardEdit.setFocusable(false);
				} else
				{
					if (autoFilled)
					{
						autoFilled = false;
						if (nameRequired)
							nameEdit.setText(payRequest.getAcct_name());
						idCardEdit.setText(payRequest.getId_no());
					}
				}
			}
		}
		numberView.setText(SecureUtils.formatWithSpaces(cardNo));
		if (bankCardItem == null)
		{
			logoView.setImageDrawable(null);
		} else
		{
			String logoUrl = cacheManager.getLogoUrlByCode(bankCardItem.getCode());
			String logoMd5 = bankCardItem.icon_md5;
			String bankCode = bankCardItem.getCode();
			int defaultLogoId = cacheManager.getLogoByCode(bankCode);
			// A nonzero resource id means a bundled logo exists; the tag is set to "" so a
			// download still in flight for an earlier card will not overwrite it.
			if (defaultLogoId != 0)
			{
				logoView.setTag("");
				logoView.setImageDrawable(null);
				Drawable d = activity3.getResources().getDrawable(defaultLogoId);
				logoView.setBackgroundDrawable(d);
			} else
			{
				// The tag of bank code plus icon md5 is what onLogoLoaded compares against before
				// showing a downloaded bitmap.
				logoView.setTag(bankCode + logoMd5);
				logoView.setBackgroundDrawable(null);
				logoLoader.addRequest(new BankLogoTask(this, bankCardItem, logoUrl));
			}
		}
	}

	/**
	 * 检查输入的用户数据是否合法
	 * 
	 * @return 是否合法
	 */
	private boolean validateInput()
	{
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;

		String date;
		// Builds the current month as YYMM: the month is zero-padded (9 becomes "09", 11 stays
		// "11"), appended to the four-digit year, and the first two year digits are dropped.
		date = month < 10 ? year + "0" + month : year + "" + month;
		date = date.substring(2);
		final String expiry = validEdit.getText().toString().trim();
		final String validData = SecureUtils.getExpiryDate(expiry) ;
		final String cv2 = cv2Edit.getText().toString().replaceAll(" ", "");
		final String idCard = idCardEdit.getText().toString().replaceAll(" ", "");
		final String no = cardNo;
		final String phone = phoneEdit.getText().toString().replaceAll(" ", "");
		final String name = nameEdit.getText().toString().trim();

		boolean success = true;
		if (bankCardItem == null)
		{
			CustomAlertDialog alert = new CustomAlertDialog(activity3);
			alert.setTitle("提示");
			alert.setIcon(0);
			alert.hideIcon();
			alert.setMessage("请选择支付银行!");
			alert.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogDismissListener(this, alert));
			alert.show();
			success = false;
		} else if (!IdCardValidator.getInstance().isValid(idCard))
		{
			idCardEdit.setError("请输入有效身份证号!");
			success = false;
		} else if (!CardValidator.isValidPhone(phone))
		{
			phoneEdit.setError("请输入有效的手机号!");
			success = false;
		}
		else if (validRequired && expiry.equals(""))
		{
			validEdit.setError("请输入有效的信用卡到期日期！");
			success = false;
		} else if (Integer.parseInt(validData) < Integer.parseInt(date))
		{
			Toast.makeText(activity3, R.string.ll_credit_error_toast, Toast.LENGTH_SHORT).show();
			success = false;
		} else if (cv2Required && (cv2.equals("") || cv2.length() < 3))
		{
			cv2Edit.setError("请输入有效的银行卡背面三位数字！");
			success = false;
		} else if (nameRequired && !CardValidator.isValidName(name))
		{
			nameEdit.setError("请输入有效的持卡人姓名！");
			success = false;
		}
		return success;
	}

	/**
	 * 当银行LOGO下载完成后，回调的接口
	 * 
	 * @param request
	 *            图片请求
	 */
	@Override
	public final void onLogoLoaded(ImageRequest request)
	{
		// 根据回调中的Tag和LOGO对象为视图设置LOGO图片
		if (request.bitmap != null)
		{
			String tag = (((BankLogoTask) request).bankCode + request.getKey());
			if (tag.equals(logoView.getTag()))
			{
				logoView.setImageBitmap(request.bitmap);
			}
		}
	}

	/**
	 * 释放资源
	 */
	public final void release()
	{
		// Stops the logo download thread started in the constructor.
		if (logoLoader != null)
		{
			logoLoader.quit();
		}
	}

	/**
	 * 提交、发送验证码按钮的状态同步
	 */
	final void refreshButtonState()
	{
		boolean inputReady;
		boolean smsReady;
		// 取出输入表单中的用户输入数据
		String expiry = validEdit.getText().toString().trim();
		String cv2 = cv2Edit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().replaceAll(" ", "");
		String no = cardNo;
		String phone = phoneEdit.getText().toString().replaceAll(" ", "");
		String name = nameEdit.getText().toString().trim();
		if (bankCardItem == null)
		{
			inputReady = false;
		} else if (idCard.length() != 18)
		{
			inputReady = false;
		} else if (phone.length() != 11)
		{
			inputReady = false;
		} else if (validRequired && "".equals(expiry))
		{
			inputReady = false;
		} else if (nameRequired && "".equals(name))
		{
			inputReady = false;
		} else if (cv2Required && cv2.length() < 3)
		{
			inputReady = false;
		} else
		{
			inputReady = true;
		}


		smsReady = !smsRequired || !TextUtils.isEmpty(smsEdit.getText().toString());

		// Once the countdown has finished, the button text goes back from the seconds display that
		// SmsCountdownListener shows.
		if (smsTimer.isFinished())
		{
			smsSendButton.setText("获取");
		}

		if (inputReady && smsTimer.isFinished())
		{
			smsSendButton.setEnabled(true);
		} else
		{
			smsSendButton.setEnabled(false);
		}

		if (!inputReady || !smsReady)
		{
			nextButton.setEnabled(false);
			nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			nextButton.setTextColor(activity.getResources().getColor(R.color.ll_stand_gray));
		} else
		{
			nextButton.setEnabled(true);
			nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ll_stand_btn));
			nextButton.setTextColor(activity.getResources().getColor(R.color.ll_stand_white));
		}
	}
}

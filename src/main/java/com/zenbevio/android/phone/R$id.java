/*
 * Holds named int constants that other code can use in place of writing raw numbers. Every member
 * is a public static final int with a literal initializer, so each is a compile-time constant, and
 * the class has no state and no methods. The values run from 2131165184 (normal) up to 2131165619
 * (start_btn). Names that belong together often sit on neighbouring numbers, and the comments
 * below trace those runs.
 */
package com.zenbevio.android.phone;

/**
 * The class is final and declares no constructor, so it can't be subclassed. The implicit public
 * constructor would only build an object with no instance fields, so members are read statically,
 * for example R$id.about_btn; the $ is an ordinary character in a Java identifier.
 */
public final class R$id {
	/**
	 * Each field is a constant variable, so Java copies its number into every class that names it
	 * when that class is compiled. Changing a value here therefore reaches an already-built caller
	 * only after the caller is recompiled. The same property lets these names serve as switch case
	 * labels, where two names holding one number would fail with a duplicate-label error.
	 */
	public static final int about_btn = 2131165273;
	/**
	 * The account_* names together with ic_account and ic_message fill 2131165198 through
	 * 2131165205 in this order: account_name, account_mobile, account_wallet_money, ic_message,
	 * account_msg, account_bind_mobile, ic_account, account_money. account_banklist (2131165208)
	 * lies just beyond that run.
	 */
	public static final int account_banklist = 2131165208;
	public static final int account_bind_mobile = 2131165203;
	public static final int account_mobile = 2131165199;
	public static final int account_money = 2131165205;
	public static final int account_msg = 2131165202;
	public static final int account_name = 2131165198;
	public static final int account_wallet_money = 2131165200;
	public static final int agreement = 2131165345;
	
	/**
	 * Declaration order has no effect on any value, because each name gets its number only from
	 * its own literal; this group sits ahead of the alert_* names without consequence. bank_name,
	 * bank_type, bank_type_change and bank_no hold 2131165429 to 2131165432 in that order, so
	 * bank_no comes after the type-change entry.
	 */
	public static final int bank_logo = 2131165384;
	public static final int bank_name = 2131165429;  // 银行名称
	public static final int bank_no = 2131165432;
	public static final int bank_type = 2131165430;
	public static final int bank_type_change = 2131165431;
	/**
	 * The alert names mix with two ll_custom_* names in one run: alert_title_icon 2131165367,
	 * alert_title 2131165368, ll_custom_contentPanel 2131165369, ll_custom_scrollView 2131165370,
	 * alert_icon 2131165371 and alert_message 2131165372.
	 */
	public static final int alert_icon = 2131165371;
	public static final int alert_message = 2131165372;
	public static final int alert_title = 2131165368;
	public static final int alert_title_icon = 2131165367;
	public static final int alert_view = 2131165217;
	/**
	 * The *_query_btn names fill 2131165285 to 2131165289 in the order balance, integration, flow,
	 * appreciation, belong, while their declarations follow name order instead. jfjh_btn
	 * (2131165290) continues straight on from belong_query_btn.
	 */
	public static final int appreciation_query_btn = 2131165288;
	public static final int balance_query_btn = 2131165285;
	public static final int ball = 2131165535;
	/**
	 * bank_card_image (2131165438) lies between bankcard_cv2_layout (2131165437) and bankcard_cv2
	 * (2131165439), so the layout and its field aren't adjacent numbers.
	 */
	public static final int bank_card_image = 2131165438;
	public static final int bank_code = 2131165385;
	public static final int bank_code_suspend = 2131165386;
	/**
	 * normal (2131165184), bankcard (2131165185), idcard (2131165186) and mobile (2131165187) are
	 * the four lowest values in the class. top, bottom, left and right follow at once, from
	 * 2131165188 to 2131165191.
	 */
	public static final int bankcard = 2131165185;
	/**
	 * The bankcard_* names continue the bank_* run from 2131165433 (bankcard_name) to 2131165443
	 * (bankcard_sms_send). ll_stand_eye (2131165440) sits between bankcard_cv2 and
	 * bankcard_sms_layout.
	 */
	public static final int bankcard_cv2 = 2131165439;
	public static final int bankcard_cv2_layout = 2131165437;
	public static final int bankcard_idcard = 2131165434;
	public static final int bankcard_name = 2131165433;
	public static final int bankcard_phone = 2131165435;
	public static final int bankcard_sms = 2131165442;
	public static final int bankcard_sms_layout = 2131165441;
	public static final int bankcard_sms_send = 2131165443;
	public static final int bankcard_valid = 2131165436;
	public static final int belong_query_btn = 2131165289;
	public static final int belong_tx = 2131165262;
	public static final int bill_detail_layout = 2131165250;
	public static final int bill_status = 2131165249;
	public static final int bill_time = 2131165248;
	public static final int bill_type_icon = 2131165245;
	public static final int bind_bank_list = 2131165206;
	/**
	 * Numerically the four edge names go top, bottom, left, right, that is 2131165188 to
	 * 2131165191, which is not the order they are declared in.
	 */
	public static final int bottom = 2131165189;
	public static final int bottomPanel = 2131165565;
	public static final int brand_layer = 2131165277;
	public static final int btnBack = 2131165192;
	public static final int btn_back = 2131165608;
	public static final int btn_closePop = 2131165297;
	public static final int btn_confirm = 2131165575;
	public static final int btn_findpwd = 2131165554;
	public static final int btn_fixtime_charge = 2131165564;
	public static final int btn_gift = 2131165559;
	public static final int btn_login = 2131165551;
	public static final int btn_modify = 2131165337;
	public static final int btn_never_stop = 2131165563;
	public static final int btn_next = 2131165562;
	public static final int btn_phbook = 2131165561;
	public static final int btn_quit = 2131165609;
	public static final int btn_register = 2131165553;
	public static final int btn_resendSMS = 2131165311;
	public static final int btn_resend_sms = 2131165329;
	public static final int btn_stop = 2131165336;
	public static final int btn_submit = 2131165592;
	public static final int btn_submit_account = 2131165319;
	public static final int btn_submit_mobile = 2131165279;
	public static final int btn_submit_passwd = 2131165322;
	public static final int btn_submit_sms = 2131165332;
	public static final int busi_detail_tx = 2131165280;
	public static final int busihall_vPager = 2131165267;
	public static final int business_list = 2131165283;
	/**
	 * The button and text names interleave. button1 is 2131165348 and text1 is 2131165349, then
	 * button2 is 2131165350 and text2 is 2131165351, and so on until text5 at 2131165357, so each
	 * textN is its buttonN plus one. Only the literals link them, and sv (2131165358) comes right
	 * after text5.
	 */
	public static final int button1 = 2131165348;
	public static final int button2 = 2131165350;
	public static final int button3 = 2131165352;
	public static final int button4 = 2131165354;
	public static final int button5 = 2131165356;
	public static final int cancel_busi_btn = 2131165282;
	/**
	 * Each category comes as a triple of consecutive numbers ordered _item, plain, _selected.
	 * category_all_item, category_all and category_all_selected are 2131165228 to 2131165230.
	 * Fast, slow, fixed and never-stop follow in three-number steps up to 2131165242, so
	 * slow_charge (2131165234–236) sits before fixed_charge (2131165237–239) even though it is
	 * declared after it.
	 */
	public static final int category_all = 2131165229;
	public static final int category_all_item = 2131165228;
	public static final int category_all_selected = 2131165230;
	public static final int category_fast_charge = 2131165232;
	public static final int category_fast_charge_item = 2131165231;
	public static final int category_fast_charge_selected = 2131165233;
	public static final int category_fixed_charge = 2131165238;
	public static final int category_fixed_charge_item = 2131165237;
	public static final int category_fixed_charge_selected = 2131165239;
	public static final int category_list_layout = 2131165227;
	public static final int category_never_stop = 2131165241;
	public static final int category_never_stop_item = 2131165240;
	public static final int category_never_stop_selected = 2131165242;
	public static final int category_slow_charge = 2131165235;
	public static final int category_slow_charge_item = 2131165234;
	public static final int category_slow_charge_selected = 2131165236;
	public static final int cb_savepassword = 2131165550;
	public static final int cb_show = 2131165321;
	public static final int change_pay_pwd = 2131165213;
	public static final int charge_money = 2131165247;
	public static final int checkBox1 = 2131165316;
	public static final int city_layer = 2131165272;
	public static final int close_btn = 2131165581;
	public static final int con_layout = 2131165359;
	public static final int content = 2131165219;
	public static final int copyright_name = 2131165540;
	public static final int d_icon = 2131165220;
	public static final int detail_bill_no = 2131165253;
	public static final int detail_bill_status = 2131165256;
	public static final int detail_carrieroperator_icon = 2131165251;
	public static final int detail_charge_type = 2131165257;
	public static final int detail_pay_btn = 2131165259;
	public static final int detail_pay_type = 2131165258;
	public static final int detail_phone_number = 2131165254;
	public static final int detail_sale_price = 2131165255;
	public static final int detail_tel_fare = 2131165252;
	public static final int dialog_message = 2131165221;
	public static final int edittext_layout = 2131165560;
	public static final int feature_dot = 2131165612;
	public static final int find_pay_pwd = 2131165214;
	public static final int fix_charge_start = 2131165346;
	public static final int fixcharge_setting = 2131165338;
	public static final int fixcharged = 2131165339;
	public static final int flow_query_btn = 2131165287;
	public static final int gyw_btn = 2131165291;
	public static final int help_btn = 2131165578;
	public static final int ic_account = 2131165204;
	public static final int ic_bank_card = 2131165207;
	public static final int ic_change_login_pwd = 2131165210;
	public static final int ic_change_pay_pwd = 2131165212;
	public static final int ic_find_pay_pwd = 2131165215;
	public static final int ic_head_warp = 2131165197;
	public static final int ic_message = 2131165201;
	public static final int ic_pay_bankcard_login = 2131165301;
	public static final int ic_pay_bankcard_unlogin = 2131165299;
	public static final int ic_recharge_type = 2131165244;
	public static final int ic_yyt_lefttab_arrow = 2131165263;
	public static final int ic_yyt_righttab_arrow = 2131165265;
	public static final int idcard = 2131165186;
	/**
	 * image1 to image6 are the consecutive values 2131165613 to 2131165618. feature_dot
	 * (2131165612) comes just before them and start_btn (2131165619) just after.
	 */
	public static final int image1 = 2131165613;
	public static final int image2 = 2131165614;
	public static final int image3 = 2131165615;
	public static final int image4 = 2131165616;
	public static final int image5 = 2131165617;
	public static final int image6 = 2131165618;
	public static final int img_busihall = 2131165568;
	public static final int img_consumrecord = 2131165569;
	public static final int img_log = 2131165534;
	public static final int img_logo = 2131165546;
	public static final int img_more = 2131165571;
	public static final int img_wallet = 2131165570;
	public static final int input_hint = 2131165331;
	public static final int integration_query_btn = 2131165286;
	public static final int item_layout = 2131165383;
	public static final int item_name = 2131165284;

	public static final int jfjh_btn = 2131165290;
	public static final int lay_button = 2131165552;
	public static final int lay_checkbox = 2131165549;
	public static final int lay_groupbtn = 2131165347;
	public static final int lay_inner = 2131165557;
	public static final int lay_interactive = 2131165543;
	public static final int lay_login = 2131165541;
	public static final int lay_loginScrollView = 2131165542;
	public static final int lay_logo = 2131165544;
	public static final int lay_main = 2131165555;
	public static final int lay_register = 2131165298;

	public static final int lay_scroll = 2131165556;

	public static final int lay_unregister = 2131165300;
	public static final int left = 2131165190;
	public static final int left_tab_btn = 2131165264;
	public static final int list_item_lay = 2131165603;
	public static final int ll_bank_list_view = 2131165393;
	public static final int ll_bank_list_view_container = 2131165388;
	public static final int ll_banklist_title = 2131165389;
	public static final int ll_button_cancel = 2131165394;
	public static final int ll_card_tab_rg = 2131165390;
	/**
	 * The bank-list picker names span 2131165388 to 2131165394: container, title, card_tab_rg,
	 * credit_card_rbtn, debit_card_rbtn, bank_list_view, then button_cancel. The two radio names
	 * are therefore adjacent at 2131165391 and 2131165392.
	 */
	public static final int ll_credit_card_rbtn = 2131165391;
	public static final int ll_custom = 2131165374;
	public static final int ll_custom_buttonPanel = 2131165375;
	public static final int ll_custom_contentPanel = 2131165369;
	public static final int ll_custom_customPanel = 2131165373;
	public static final int ll_custom_parent_view = 2131165364;

	public static final int ll_custom_scrollView = 2131165370;
	public static final int ll_custom_topPanel = 2131165365;
	public static final int ll_debit_card_rbtn = 2131165392;
	public static final int ll_keyboardview = 2131165382;

	/**
	 * The auth-idcard screen takes 2131165376 to 2131165382: titile, back_btn, idcard_text,
	 * et_idcard, next_btn, noset_btn, then ll_keyboardview. The spelling titile is part of the
	 * name and must be used as written.
	 */
	public static final int ll_stand_auth_idcard_back_btn = 2131165377;
	public static final int ll_stand_auth_idcard_titile = 2131165376;
	public static final int ll_stand_bankcard = 2131165454;
	public static final int ll_stand_back_btn = 2131165461;
	public static final int ll_stand_bank_card_bg = 2131165395;
	public static final int ll_stand_bank_icon = 2131165396;
	public static final int ll_stand_bank_name = 2131165397;
	public static final int ll_stand_bcb_add_btn = 2131165477;
	public static final int ll_stand_bankcardno = 2131165426;
	public static final int ll_stand_bind_phone = 2131165401;
	public static final int ll_stand_bottom_layout = 2131165476;
	public static final int ll_stand_btn_back = 2131165517;
	public static final int ll_stand_btn_next = 2131165427;
	public static final int ll_stand_button1 = 2131165362;
	public static final int ll_stand_button2 = 2131165363;
	public static final int ll_stand_call_btn = 2131165485;
	public static final int ll_stand_card_detail = 2131165468;
	public static final int ll_stand_card_no = 2131165400;
	public static final int ll_stand_card_no_interception = 2131165399;
	public static final int ll_stand_card_type = 2131165398;
	public static final int ll_stand_cardlist = 2131165467;
	public static final int ll_stand_check_pattern_backbtn = 2131165524;
	public static final int ll_stand_check_pattern_introbtn = 2131165525;
	public static final int ll_stand_checking_dot = 2131165513;

	/**
	 * ll_stand_checking_dot01 to dot07 are the consecutive numbers 2131165505 to 2131165511.
	 * ll_stand_checking_hint takes 2131165512, which pushes the plain ll_stand_checking_dot to
	 * 2131165513, outside the numbered run.
	 */
	public static final int ll_stand_checking_dot01 = 2131165505;
	public static final int ll_stand_checking_dot02 = 2131165506;
	public static final int ll_stand_checking_dot03 = 2131165507;

	public static final int ll_stand_checking_dot04 = 2131165508;
	public static final int ll_stand_checking_dot05 = 2131165509;
	
	public static final int ll_stand_checking_dot06 = 2131165510;
	public static final int ll_stand_checking_dot07 = 2131165511;
	public static final int ll_stand_checking_hint = 2131165512;
	public static final int ll_stand_checking_zhuan = 2131165503;
	public static final int ll_stand_datePicker = 2131165408;

	/**
	 * Within the date fields the numeric order is month 2131165405, day 2131165406, year
	 * 2131165407, then ll_stand_datePicker 2131165408, with ll_stand_parent at 2131165404 just
	 * before them.
	 */
	public static final int ll_stand_day = 2131165406;
	/**
	 * The debit-card names reuse the bank_* pattern on their own numbers: logo 2131165446, name
	 * 2131165447, type 2131165448, type_change 2131165449, no 2131165450, idcard 2131165451, phone
	 * 2131165452 and btn_next 2131165453. Code using the bank_* names is therefore not addressing
	 * these.
	 */
	public static final int ll_stand_debit_bank_logo = 2131165446;
	public static final int ll_stand_debit_bank_name = 2131165447;
	public static final int ll_stand_debit_bank_no = 2131165450;
	public static final int ll_stand_debit_bank_type = 2131165448;
	public static final int ll_stand_debit_bank_type_change = 2131165449;
	public static final int ll_stand_debit_bankcard_idcard = 2131165451;
	public static final int ll_stand_debit_bankcard_phone = 2131165452;
	public static final int ll_stand_debit_btn_next = 2131165453;
	public static final int ll_stand_decrement = 2131165466;

	public static final int ll_stand_detail_bank_card_bg = 2131165469;
	public static final int ll_stand_detail_bank_icon = 2131165470;

	public static final int ll_stand_detail_bank_name = 2131165471;
	public static final int ll_stand_detail_card_no_interception = 2131165473;
	public static final int ll_stand_detail_card_type = 2131165472;
	public static final int ll_stand_detail_pay_btn = 2131165475;
	public static final int ll_stand_et_idcard = 2131165379;
	public static final int ll_stand_eye = 2131165440;
	public static final int ll_stand_failure_result_layout = 2131165482;

	public static final int ll_stand_find_pay_back_btn = 2131165409;
	public static final int ll_stand_findpwd_id_card_et = 2131165412;
	public static final int ll_stand_findpwd_resend_sms_btn = 2131165415;

	public static final int ll_stand_findpwd_sendsms_next_btn = 2131165424;
	public static final int ll_stand_findpwd_sms_code = 2131165422;

	public static final int ll_stand_findpwdsend_place_sms_title = 2131165423;
	public static final int ll_stand_findpwdsendsms_resend_sms_btn = 2131165421;
	public static final int ll_stand_gq = 2131165403;
	public static final int ll_stand_id_card_et = 2131165492;
	public static final int ll_stand_id_tv_loadingmsg = 2131165515;
	public static final int ll_stand_idcard_text = 2131165378;
	public static final int ll_stand_increment = 2131165464;

	public static final int ll_stand_intro_btn = 2131165463;
	public static final int ll_stand_layout_first_pay = 2131165425;
	public static final int ll_stand_layout_first_pay_credit_card = 2131165428;

	public static final int ll_stand_layout_first_pay_debit_card = 2131165445;
	public static final int ll_stand_layout_product_info = 2131165455;
	public static final int ll_stand_loadingImageView = 2131165514;

	public static final int ll_stand_loadingmsg_dot = 2131165516;
	public static final int ll_stand_lockIndicator = 2131165528;
	public static final int ll_stand_lockView = 2131165522;
	public static final int ll_stand_message = 2131165361;

	public static final int ll_stand_modifybtn = 2131165483;
	public static final int ll_stand_month = 2131165405;
	public static final int ll_stand_name_et = 2131165491;
	public static final int ll_stand_new_pass_word_et = 2131165418;
	public static final int ll_stand_next = 2131165413;

	public static final int ll_stand_next_btn = 2131165380;
	public static final int ll_stand_noset_btn = 2131165381;
	public static final int ll_stand_notpay_btn = 2131165498;
	public static final int ll_stand_otherpaybtn = 2131165484;
	public static final int ll_stand_parent = 2131165404;
	public static final int ll_stand_parentPanel = 2131165360;
	public static final int ll_stand_patternBottomDescription = 2131165523;
	public static final int ll_stand_patternCheck = 2131165519;
	public static final int ll_stand_patternSetting = 2131165520;
	public static final int ll_stand_patternTitle = 2131165526;
	public static final int ll_stand_patternTopDescription = 2131165521;
	public static final int ll_stand_pay_excep_introbtn = 2131165479;
	public static final int ll_stand_pay_failure_reason = 2131165480;
	public static final int ll_stand_pay_money = 2131165501;
	public static final int ll_stand_pay_pass_word_et = 2131165474;
	public static final int ll_stand_pay_pwd_et = 2131165490;
	public static final int ll_stand_payexcep_return_btn = 2131165481;
	public static final int ll_stand_paymain_flipper = 2131165488;
	public static final int ll_stand_paysuccess_btn = 2131165502;
	public static final int ll_stand_place_sms_title = 2131165496;
	public static final int ll_stand_pre_edit = 2131165410;
	public static final int ll_stand_pro_money_text = 2131165459;
	public static final int ll_stand_pro_name = 2131165500;
	public static final int ll_stand_pro_name_text = 2131165458;
	public static final int ll_stand_pro_trader_text = 2131165457;
	public static final int ll_stand_refresh_btn = 2131165489;

	public static final int ll_stand_resend_sms_btn = 2131165494;

	public static final int ll_stand_resizeroot = 2131165487;

	public static final int ll_stand_return_btn = 2131165486;
	public static final int ll_stand_set_paypwd_btn = 2131165478;
	public static final int ll_stand_setpaypwd_btn = 2131165493;

	public static final int ll_stand_show_pwd_cb = 2131165419;
	public static final int ll_stand_sms_code = 2131165495;

	public static final int ll_stand_sms_et = 2131165416;
	public static final int ll_stand_sms_title = 2131165417;
	public static final int ll_stand_step_one_layout = 2131165411;
	public static final int ll_stand_step_two_layout = 2131165414;
	public static final int ll_stand_step_two_next = 2131165420;
	public static final int ll_stand_text_progress = 2131165504;
	public static final int ll_stand_timepicker_input = 2131165465;
	public static final int ll_stand_title = 2131165460;

	public static final int ll_stand_title_text = 2131165518;
	public static final int ll_stand_title_txt = 2131165462;
	public static final int ll_stand_TitleShadow = 2131165527;

	public static final int ll_stand_trader_info = 2131165456;
	public static final int ll_stand_trader_name = 2131165499;

	public static final int ll_stand_year = 2131165407;
	/**
	 * ll_stand_agreement_no (2131165402) and ll_stand_agree_pay_btn (2131165497) are declared
	 * after ll_stand_year, out of name order. Their numbers stay whatever their literals say.
	 */
	public static final int ll_stand_agreement_no = 2131165402;

	public static final int ll_stand_agree_pay_btn = 2131165497;
	public static final int ll_stand_agreement = 2131165444;
	public static final int loading_name = 2131165536;
	public static final int login_btn_back = 2131165545;
	public static final int logo = 2131165193;
	public static final int main_pull_refresh_view = 2131165243;

	public static final int mobile = 2131165187;
	/**
	 * The four confirm names run 2131165303 to 2131165306 as Province, Supplier, FaceValue,
	 * Charge. The word Comfirm is spelled this way in every one and must match exactly when
	 * referenced.
	 */
	public static final int mobileChargeComfirmCharge = 2131165306;
	public static final int mobileChargeComfirmFaceValue = 2131165305;
	public static final int mobileChargeComfirmProvince = 2131165303;
	public static final int mobileChargeComfirmSupplier = 2131165304;
	public static final int mobile_phone = 2131165246;
	public static final int modify_login_pwd = 2131165209;
	public static final int modify_pay_pwd = 2131165211;
	public static final int modify_pay_pwd_layout = 2131165593;
	/**
	 * The dialog buttons take 2131165222 to 2131165224, with neutralButton lowest, then
	 * negativeButton, then positiveButton. dialog_message (2131165221) comes directly before them.
	 */
	public static final int negativeButton = 2131165223;
	public static final int neutralButton = 2131165222;
	public static final int never_stop_start = 2131165585;
	public static final int newVersionMessage = 2131165610;
	public static final int new_btn = 2131165577;
	public static final int new_pass_word = 2131165314;
	public static final int new_password = 2131165573;
	public static final int next = 2131165309;
	public static final int normal = 2131165184;
	public static final int old_password = 2131165572;

	/**
	 * The fixed-time fields fill 2131165340 to 2131165344 as Phone, Day, Hour, Number, Password.
	 * openFixedTimeChargePhone holds the smallest of these numbers even though it is declared last
	 * in the group.
	 */
	public static final int openFixedTimeChargeDay = 2131165341;

	public static final int openFixedTimeChargeHour = 2131165342;
	public static final int openFixedTimeChargeNumber = 2131165343;
	public static final int openFixedTimeChargePassword = 2131165344;
	public static final int openFixedTimeChargePhone = 2131165340;
	public static final int openNeverStopLine = 2131165582;
	public static final int openNeverStopNumber = 2131165583;

	public static final int open_busi_btn = 2131165281;

	public static final int panelContent = 2131165566;
	public static final int panelHandle = 2131165567;
	public static final int pay_passwd = 2131165584;
	public static final int phone_mobile = 2131165261;
	public static final int positiveButton = 2131165224;
	public static final int progress = 2131165594;
	public static final int province_layer = 2131165270;

	/**
	 * The pull names run 2131165595 to 2131165602: refresh_header first, then load progress, image
	 * and text, then refresh progress, image and text, and finally refresh_updated_at. The
	 * progress view leads each load/refresh triple numerically.
	 */
	public static final int pull_to_load_image = 2131165597;
	public static final int pull_to_load_progress = 2131165596;
	public static final int pull_to_load_text = 2131165598;
	public static final int pull_to_refresh_header = 2131165595;

	public static final int pull_to_refresh_image = 2131165600;
	public static final int pull_to_refresh_progress = 2131165599;

	public static final int pull_to_refresh_text = 2131165601;
	public static final int pull_to_refresh_updated_at = 2131165602;
	public static final int right = 2131165191;
	public static final int right_tab_btn = 2131165266;
	public static final int scrollView = 2131165611;

	public static final int select_icon = 2131165387;
	public static final int select_payway_view = 2131165296;
	public static final int set_id_card = 2131165591;
	public static final int set_password = 2131165589;

	public static final int set_password_name = 2131165590;
	public static final int set_pay_pwd_layout = 2131165588;
	public static final int set_sim_btn = 2131165260;
	public static final int share_btn = 2131165576;

	public static final int shenfengzheng = 2131165308;

	public static final int shyw_btn = 2131165295;
	public static final int sim_detail = 2131165269;
	/**
	 * simple_item_0 and simple_item_1 are 2131165604 and 2131165605. They follow list_item_lay at
	 * 2131165603.
	 */
	public static final int simple_item_0 = 2131165604;
	public static final int simple_item_1 = 2131165605;
	public static final int sms_title = 2131165313;

	public static final int start_btn = 2131165619;
	public static final int step_one_layout = 2131165307;
	public static final int step_two_layout = 2131165310;
	public static final int step_two_next = 2131165317;
	public static final int stop_setting = 2131165579;
	public static final int stopped = 2131165580;
	/**
	 * The stub names alternate: stub_account 2131165323, stub1_id 2131165324, stub_sms 2131165325,
	 * stub2_id 2131165326, stub_new_passwd 2131165327, stub3_id 2131165328. Each stubN_id is
	 * therefore one more than the stub_* name before it.
	 */
	public static final int stub1_id = 2131165324;
	public static final int stub2_id = 2131165326;
	public static final int stub3_id = 2131165328;
	public static final int stub_account = 2131165323;
	public static final int stub_new_passwd = 2131165327;
	public static final int stub_sms = 2131165325;
	public static final int suppliers_layer = 2131165275;
	public static final int support_platforms = 2131165195;
	public static final int sv = 2131165358;
	public static final int tcbl_btn = 2131165292;
	public static final int tel_number = 2131165196;
	public static final int text1 = 2131165349;
	public static final int text2 = 2131165351;
	public static final int text3 = 2131165353;
	public static final int text4 = 2131165355;
	public static final int text5 = 2131165357;
	public static final int textView1 = 2131165315;
	public static final int textView4 = 2131165574;
	public static final int text_log = 2131165537;
	public static final int title = 2131165218;
	public static final int title_bar = 2131165606;
	public static final int title_left_btn = 2131165225;
	public static final int title_mid_text = 2131165607;
	public static final int title_template = 2131165366;

	public static final int titlename = 2131165226;
	public static final int top = 2131165188;
	public static final int top_layout = 2131165558;
	public static final int tx_brand = 2131165278;
	public static final int tx_city = 2131165274;
	public static final int tx_province = 2131165271;
	public static final int tx_suppliers = 2131165276;
	public static final int txt_chargevalue = 2131165587;
	public static final int txt_fixmoney = 2131165335;
	public static final int txt_fixtime = 2131165333;
	public static final int txt_mobile = 2131165268;
	public static final int txt_month = 2131165334;
	public static final int txt_passwd = 2131165320;
	public static final int txt_phonenumb = 2131165302;
	public static final int txt_sms = 2131165330;
	public static final int txt_trigger = 2131165586;
	public static final int txt_user_name = 2131165547;
	public static final int txt_user_passwd = 2131165548;
	public static final int txt_username = 2131165318;
	public static final int version_text = 2131165194;
	public static final int wait_descip = 2131165538;
	public static final int wait_dot = 2131165539;
	public static final int webview = 2131165216;
	public static final int yanzhenma = 2131165312;
	/**
	 * The short *_btn names fill 2131165290 to 2131165295 as jfjh, gyw, tcbl, ylyw, yhyw, shyw, so
	 * ylyw_btn is the smaller of these two. The yt_* names declared below continue elsewhere, at
	 * 2131165529 to 2131165533, starting with yt_toast_view.
	 */
	public static final int yhyw_btn = 2131165294;
	public static final int ylyw_btn = 2131165293;
	/** 加载中 图片 */
	public static final int yt_loadingImageView = 2131165530;
	/** 加载中 背景 */
	public static final int yt_loading_bg = 2131165531;
	/** 加载中 信息 */
	public static final int yt_loadingmsg = 2131165532;
	/** 加载中 动态点 */
	public static final int yt_loadingmsg_dot = 2131165533;
	/** 控件容器 */
	public static final int yt_toast_view = 2131165529;
	
}

package com.zenbevio.android.phone;

public final class R {

	public static final class array {
		/** Initial province data */
		public static final int provinces = 0x7f0c0000;
		/** Initial province data */
		public static final int provvalue = 0x7f0c0001;
		public static final int suppliers = 0x7f0c0002;
		public static final int suppvalue = 0x7f0c0003;
		public static final int types = 0x7f0c0004;
		public static final int fixedChargeDay = 0x7f0c0005;
		public static final int fixedChargeHour = 0x7f0c0006;
		public static final int fixedChargeNumber = 0x7f0c0007;
		/** Default never to stop line */
		public static final int neverStopLine = 0x7f0c0008;
		/** Default never to stop number */
		public static final int neverStopNumber = 0x7f0c0009;
	}

	public static final class dimen {
		/** Height of floating keyboard */
		public static final int ll_keyboard_height = 0x7f090002;
		/** Height of floating keyboard gap*/
		public static final int ll_keyboard_gap = 0x7f090001;
		/** Floating keyboard word size */
		public static final int ll_keyboard_textsize = 0x7f090000;
		/** Floating keyboard double height */
		public static final int ll_keyboard_double_height = 0x7f090003;
		/** Floating parent view width  */
		public static final int float_view_width = 0x7f090004;
		/**  Floating parent view height */
		public static final int float_view_height = 0x7f090005;
		public static final int float_buttons_width = 0x7f090006;
		public static final int float_buttons_height = 0x7f090007;
	}

	public static final class attr {
		/**总长度，单位是字符*/
		public static final int totalLength=0x7f010000;
		/**每个字符的宽度，单位是像素*/
		public static final int eachLength=0x7f010001;
		/**分割长度，单位是字符*/
		public static final int delimiter=0x7f010002;
		/**占位字符，单位是字符*/
		public static final int placeHolder=0x7f010003;
		/**气泡是否开启*/
		public static final int balloonHintEnabled=0x7f010004;
		/**错误气泡是否开启*/
		public static final int errHintEnabled=0x7f010005;
		/**viewType*/
		public static final int viewType=0x7f010006;
		/**动画持续时间*/
		public static final int animationDuration=0x7f010007;
		/**位置*/
		public static final int position=0x7f010008;
		/**把手*/
		public static final int handle=0x7f010009;
		/**内容菜单*/
		public static final int content=0x7f01000a;
		public static final int linearFlying=0x7f01000b;
		/**权重*/
		public static final int weight=0x7f01000c;
		/**打开状态下的把手*/
		public static final int openedHandle=0x7f01000d;
		/**关闭状态下的把手*/
		public static final int closedHandle=0x7f01000e;
		/**transitionDrawable*/
		public static final int transitionDrawable=0x7f01000f;
		/**transitionDrawable的长度*/
		public static final int transitionDrawableLength=0x7f010010;
		/**transitionTextColor的值*/
		public static final int transitionTextColorUp=0x7f010011;
		/**transitionTextColor的值*/
		public static final int transitionTextColorDown=0x7f010012;
		/**空闲超时*/
		public static final int idleTimeout=0x7f010013;
		/**分组按钮-“-”*/
		public static final int decreaseButton=0x7f010014;
		/**分组按钮-“+”*/
		public static final int increaseButton=0x7f010015;
	};
	
	public static final class color{
		public static final int ll_stand_white = 0x7f080000;
		public static final int ll_stand_gray = 0x7f080001;
		public static final int ll_stand_black = 0x7f080002;
		public static final int ll_stand_text_color = 0x7f080003;
		public static final int ll_stand_darkgray = 0x7f080004;
		public static final int ll_stand_red = 0x7f080005;
		public static final int ll_stand_text_gray = 0x7f080006;
		public static final int ll_stand_ButtonColorBlue = 0x7f080007;
		public static final int ll_stand_TextColorWhite = 0x7f080008;
		public static final int ll_stand_patterntop_color = 0x7f080009;
		public static final int ll_stand_text_orange = 0x7f08000a;
		public static final int ll_stand_text_blue = 0x7f08000b;
		public static final int ll_stand_light_red = 0x7f08000c;
		public static final int ll_stand_banklist_line = 0x7f08000d;
	    public static final int white = 0x7f08000e;
	    public static final int gray = 0x7f08000f;
	    public static final int black = 0x7f080010;
	    public static final int dark_gray = 0x7f080011;
	    public static final int bg_color = 0x7f080012;
	    public static final int orange = 0x7f080013;
	    public static final int text_color = 0x7f080014;
	    public static final int font_colors = 0x7f080015;
	    public static final int font_colors_login = 0x7f080016;
	    public static final int slider_font_colors = 0x7f080019;
	    public static final int gift_font_colors = 0x7f080017;
	    public static final int yyt_ic_font_color = 0x7f08001a;
	    public static final int ll_stand_color_radiobutton = 0x7f080018;
	}
	
	public static final class anim {
		/**进入动画*/
		public static final int ll_slide_in_up=0x7f040002;
		/**退出动画*/
		public static final int ll_slide_out_down=0x7f040003;
		/**进入动画*/
		public static final int ll_stand_slide_in_up=0x7f04000a;
		/**退出动画*/
		public static final int ll_stand_slide_out_down=0x7f04000c;
		public static final int ll_stand_cycle=0x7f040006;
		/**左移动画*/
		public static final int ll_stand_slide_left=0x7f04000b;
		/**右移动画*/
		public static final int ll_stand_slide_right=0x7f04000d;
		/**生成振动动画*/
		public static final int ll_stand_shake=0x7f040009;
		/**“登入授权”界面进场动画*/
		public static final int ll_stand_accredit_popupwindow_in=0x7f040004;
		/**“登入授权”界面退场动画*/
		public static final int ll_stand_accredit_popupwindow_out=0x7f040005;
		/**“更多”界面*/
		public static final int ll_stand_in=0x7f040007;
		/**“更多”界面*/
		public static final int ll_stand_out=0x7f040008;
		
		public static final int dialog_enter = 0x7f040000;
		public static final int dialog_exit = 0x7f040001;
		
		public static final int welcome_scale_in = 0x7f040017;
	    public static final int welcome_scale_out = 0x7f040018;
		
	    public static final int zoomin = 0x7f040019;
	    public static final int zoomout = 0x7f04001a;

	    public static final int qz_comm_stack_push = 0x7f040012;
	    public static final int qz_comm_stack_pop = 0x7f040011;
	    
	    public static final int qz_comm_slide_in_from_left = 0x7f04000e;
	    public static final int qz_comm_slide_out_to_right = 0x7f040010;
	    
	    public static final int qz_comm_slide_in_from_right = 0x7f04000f;
	    
	    public static final int slide_in_right = 0x7f040014;
	    public static final int slide_out_right = 0x7f040015;

	    public static final int slide_in_down = 0x7f040013;
	    public static final int slide_out_up = 0x7f040016;
	    
		
	}
}

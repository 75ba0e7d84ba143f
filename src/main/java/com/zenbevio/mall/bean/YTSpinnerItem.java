/*
 * Dropdown entry whose fields are set only by the constructors and have no setters.
 */
package com.zenbevio.mall.bean;

/**
 * 下拉框的一项：id 是提交用的代码，value 是显示的文字，充值面额另带类型和面值。
 */
public class YTSpinnerItem {
	private String id;
	private String value;
	private String type;
	private String price;

	public YTSpinnerItem(String id, String value) {
		this.id = id;
		this.value = value;
	}

	/**
	 * The two-argument constructor leaves type and price null, so getPrice returns null for plain
	 * entries.
	 */
	public YTSpinnerItem(String id, String value, String type, String price) {
		this(id, value);
		this.type = type;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public String getPrice() {
		return price;
	}

	/** ArrayAdapter 用 toString 显示每一项 */
	@Override
	public String toString() {
		return value;
	}
}

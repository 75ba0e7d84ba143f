/*
 * Wraps a list of BankSigned records in a public field with accessors; the list is null until set,
 * and the setter keeps the caller's reference rather than a copy.
 */
package com.callatra.sign.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class BankSignedQuery extends BaseBean {

	private final static long serialVersionUID = 1;
	
	public List<BankSigned> resultList;

	public List<BankSigned> getResultList() {
		return resultList;
	}

	public void setResultList(List<BankSigned> resultList) {
		this.resultList = resultList;
	}

}

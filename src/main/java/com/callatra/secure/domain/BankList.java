/*
 * Holds a serializable bank list payload: a version string, a download location and a memo. It
 * also holds separate debit and credit lists of bank detail entries, and separate debit and credit
 * lists of suspended entries kept as plain strings. Each getter returns the stored reference and
 * each setter keeps the caller's list, so nothing is copied and a null stays null.
 */
package com.callatra.secure.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表详细信息
 *
 */
public class BankList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bank_version;

    private String url_download;

    private String memo;

    /**
     * Serializing this object succeeds only if each stored list and every element in it are
     * serializable as well. Otherwise writeObject throws NotSerializableException.
     */
    private List<BankDetailInfo> debit_banklist;
    
    private List<BankDetailInfo> credit_banklist;

    private List<String> debit_suspend_banklist;
    
    private List<String> credit_suspend_banklist;

    public String getBank_version() {
        return bank_version;
    }

    public void setBank_version(String bank_version) {
        this.bank_version = bank_version;
    }

    public String getUrl_download() {
        return url_download;
    }

    public void setUrl_download(String url_download) {
        this.url_download = url_download;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

	public List<BankDetailInfo> getDebit_banklist() {
		return debit_banklist;
	}

	public void setDebit_banklist(List<BankDetailInfo> debit_banklist) {
		this.debit_banklist = debit_banklist;
	}

	public List<BankDetailInfo> getCredit_banklist() {
		return credit_banklist;
	}

	public void setCredit_banklist(List<BankDetailInfo> credit_banklist) {
		this.credit_banklist = credit_banklist;
	}

	public List<String> getDebit_suspend_banklist() {
		return debit_suspend_banklist;
	}

	public void setDebit_suspend_banklist(List<String> debit_suspend_banklist) {
		this.debit_suspend_banklist = debit_suspend_banklist;
	}

	public List<String> getCredit_suspend_banklist() {
		return credit_suspend_banklist;
	}

	public void setCredit_suspend_banklist(List<String> credit_suspend_banklist) {
		this.credit_suspend_banklist = credit_suspend_banklist;
	}

}

package zenlador.express.model;

import java.io.Serializable;

/**
 * One bound payout account: the channel code ("ALIPAY" or "WX") and the account number.
 */
public class AccountInfo implements Serializable {
	/**
	 * Serializable with no declared serialVersionUID, so changing the fields changes the default
	 * UID.
	 */
	private String accountType;
	private String accountCode;

	/**
	 * Nothing is checked; a null type or code is stored as given.
	 */
	public AccountInfo(String accountType, String accountCode) {
		this.accountType = accountType;
		this.accountCode = accountCode;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAccountCode() {
		return accountCode;
	}

}

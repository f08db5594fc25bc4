package zenlador.express.model;

import java.io.Serializable;

/**
 * Serializable payment bean, with no serialVersionUID declared.
 */
public class PaymentInfo implements Serializable {
    private String  orderNo;
    private String  payeeName;
    private String  payeeAccount;
    private String  payeeBank;
    private String  remark;
    private double  amount;
    private double  fee;
    /**
     * Starts at -1, so a record whose status was never set can be told apart from a status of 0.
     */
    private int     status = -1;
    private String  statusText;
    /**
     * Starts as an empty string, so getMemo returns null only after setMemo(null) is called.
     */
    private String  memo   = "";
    private int     count;
    private String  createTime;
    private int     type;
    private String  extra;
    private float   rate;
    private float   discount;
    private int     level;
    private String  channel;
    private String  receiptUrl;
    private String  notes;
    private String  callbackUrl;
    /**
     * Kept apart from amount and fee; nothing here computes one from the others.
     */
    private double  totalAmount;
    private String  currency;
    private double  quantity;
    private String  payeeName2;
    private int     onlinePayStatus;

    public double getQuantity() {
        return quantity;
    }

    /** 订单离骑手的距离（千米），即 quantity */
    public double getDistance() {
        return quantity;
    }

    /** 取件地址，即 payeeName */
    public String getAddress() {
        return payeeName;
    }

    /** 详细地址，即 payeeBank */
    public String getAddressDetail() {
        return payeeBank;
    }

    /** 下单用户的手机号，即 orderNo（用户以手机号为 uid） */
    public String getPhone() {
        return orderNo;
    }

    public void setPayeeName2(String payeeName2) {
        this.payeeName2 = payeeName2;
    }

    public void setOnlinePayStatus(int onlinePayStatus) {
        this.onlinePayStatus = onlinePayStatus;
    }

    public void setTotalAmount(double total_amount) {
        this.totalAmount = total_amount;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * amount, fee and totalAmount are doubles, so sums of decimal values can carry binary
     * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getCount() {
        return count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

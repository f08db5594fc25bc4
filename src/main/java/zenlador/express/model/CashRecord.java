/*
 * Serializable value object for one cash record. It holds an amount with its channel and account,
 * the courier id and name, request and confirm times, a reason and an integer status. There is no
 * logic beyond accessors and toString.
 */
package zenlador.express.model;

import java.io.Serializable;

public class CashRecord implements Serializable {
    private String        cid;
    private String        time;
    /**
     * amount is a double, so totals summed from many records can carry binary rounding error.
     */
    private double        amount;
    private String        channel;
    private String        account;
    private String        cname;
    private String        confirmTime;
    private String        reason;
    /**
     * status is a plain int, and no constants or checks are defined for it in this class.
     */
    private int           status;

    public int getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReason() {
        return this.reason;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * The parameter keeps the snake_case name that toString also prints (confirm_time), but the
     * value is stored in confirmTime.
     */
    public void setConfirmTime(String confirm_time) {
        this.confirmTime = confirm_time;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Prints every field, including cid, account and cname, which can be set but have no getter
     * here.
     */
    @Override
    public String toString() {
        return "CashRecord [cid=" + cid + ", time=" + time + ", amount=" + amount + ", channel=" + channel
               + ", account=" + account + ", cname=" + cname + ", confirm_time=" + confirmTime + ", reason=" + reason
               + ", status=" + status + "]";
    }

}

/*
 * Serializable record of one reward payment. It links a user id and a courier id to an amount, a
 * bonus, an order number, a channel, a subject, body text, a status and a time. Only plain
 * accessors are present. uid, cid and bonus can be set but not read back here, so they reach
 * callers only through toString.
 */
package zenlador.express.model;

import java.io.Serializable;

public class RewardRecord implements Serializable {
    private String uid;
    private String cid;
    /**
     * amount and bonus are separate doubles. Nothing in this class adds them, so any total must be
     * worked out by the caller.
     */
    private double amount;
    private String subject;
    private String body;
    private String orderNo;
    private String channel;
    /**
     * status is an unconstrained int; no values are checked or named in this class.
     */
    private int    status;
    private double bonus;
    private String time;

    public String getTime() {
        return time;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBody() {
        return body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The parameter follows the order_no key that toString prints, while the field itself is
     * orderNo.
     */
    public void setOrderNo(String order_no) {
        this.orderNo = order_no;
    }

    public int getStatus() {
        return status;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * time is left out of this output, although it has accessors.
     */
    @Override
    public String toString() {
        return "RewardRecord [uid=" + uid + ", cid=" + cid + ", amount=" + amount + ", subject=" + subject + ", body="
               + body + ", order_no=" + orderNo + ", channel=" + channel + ", status=" + status + ", bonus=" + bonus
               + "]";
    }

}

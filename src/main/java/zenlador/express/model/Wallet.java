/*
 * Plain holder for a courier's wallet summary: an integer score, a double balance, a total order
 * count, and counts of good and bad tags. cid and tagBad can only be set, so they can be seen only
 * through toString. The class does not implement Serializable.
 */
package zenlador.express.model;

public class Wallet {
    private String cid;
    private int    score;
    private double balance;
    /**
     * Set through a parameter named order_no-style (order_sum) but stored as orderSum; toString
     * prints it under orderSum.
     */
    private int    orderSum;   // 总成交单量
    private int    tagGood;
    private int    tagBad;

    public int getScore() {
        return score;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public double getBalance() {
        return balance;
    }

    public void setOrderSum(int order_sum) {
        this.orderSum = order_sum;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public void setTagGood(int tagGood) {
        this.tagGood = tagGood;
    }

    public int getTagGood() {
        return tagGood;
    }

    public void setTagBad(int tagBad) {
        this.tagBad = tagBad;
    }

    @Override
    public String toString() {
        return "Wallet [cid=" + cid + ", score=" + score + ", balance=" + balance + ", orderSum=" + orderSum
               + ", tagGood=" + tagGood + ", tagBad=" + tagBad + "]";
    }

}

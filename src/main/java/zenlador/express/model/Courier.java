/*
 * Serializable profile of a courier. It holds identity, contact, registration, company and work
 * code, location, score, balance and push fields such as regId, alias and tag. It is a plain data
 * holder. mac, captchaTime, score, regId, alias, tag and balance have no accessor here, so they
 * can be seen only through toString.
 */
package zenlador.express.model;

import java.io.Serializable;

public class Courier implements Serializable {
    private String  cid;
    private String  cname;
    /**
     * sex is an int code; this class defines no constants for it and exposes only a setter.
     */
    private int     sex;
    private String  phone;
    private String  mac;
    /**
     * captcha is written only by setCode; there is no setter or getter named after the field.
     */
    private String  captcha;
    private String  captchaTime;
    private String  regTime;
    private int     status;
    /**
     * score and balance are floats, which hold only about seven significant decimal digits.
     */
    private float   score;
    private String  company;
    private String  workcode;
    private String  identifyNum;
    private String  regId;
    private String  alias;
    private String  tag;
    private float   balance;
    private String  province;
    private String  city;
    private String  area;
    private String  referrer;
    private String  manualComment;

    public String getManualComment() {
        return manualComment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setManualComment(String mc) {
        this.manualComment = mc;
    }

    public String getCid() {
        return cid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegTime() {
        return regTime;
    }

    /**
     * The parameter uses the snake_case form, but the value is stored in regTime.
     */
    public void setRegTime(String reg_time) {
        this.regTime = reg_time;
    }

    public int getStatus() {
        return status;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setWorkcode(String workcode) {
        this.workcode = workcode;
    }

    public String getWorkcode() {
        return workcode;
    }

    public void setIdentifyNum(String identifyNum) {
        this.identifyNum = identifyNum;
    }

    public String getIdentifyNum() {
        return identifyNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * The SMS code (captcha) the courier last entered.
     */
    public void setCode(String code) {
        this.captcha = code;
    }

    /**
     * Prints all fields. The keys captchatime, identifynum, regid and refferrer differ in spelling
     * or case from the field names, so any code that reads this output must match the printed
     * keys.
     */
    @Override
    public String toString() {
        return "Courier [cid=" + cid + ", cname=" + cname + ", phone=" + phone + ", mac=" + mac + ", captcha="
               + captcha + ", captchatime=" + captchaTime + ", regTime=" + regTime + ", status=" + status + ", score="
               + score + ", company=" + company + ", workcode=" + workcode + ", sex=" + sex + ", identifynum="
               + identifyNum + ", regid=" + regId + ", alias=" + alias + ", tag=" + tag + ", balance=" + balance
               + ", province=" + province + ", city=" + city + ", area=" + area + ", refferrer=" + referrer
               + ", manualComment=" + manualComment + "]";
    }

}

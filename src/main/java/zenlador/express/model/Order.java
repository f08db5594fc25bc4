/*
 * Mutable serializable bean for one order as the server lists it: defaults come from the field
 * initialisers, then setters fill it. The adapters read distance, address, addressDetail, status,
 * userName and orderTime. getPhone and getUid both return the uid field. Several fields, such as
 * volume, weight, score and company, have a setter but no getter here.
 */
package zenlador.express.model;

import java.io.Serializable;

/**
 * An order as the server lists it; serializable, with no serialVersionUID declared.
 */
public class Order implements Serializable {
    /**
     * The user's id, also returned by getPhone as the phone number.
     */
    private String  uid;
    private String  address;
    private String  origin;
    private String  addressDetail;
    private String  destination;
    private double  volume;
    private double  weight;
    /**
     * Starts at -1, so an order whose oid was never set can be told apart from an oid of 0.
     */
    private int     oid = -1;
    private String  cid;
    /**
     * Starts as an empty string, so getGenTime returns null only after setGenTime(null) is called.
     */
    private String  genTime   = "";
    /**
     * Defaults to 0. TripAdapter treats 1 as already grabbed; UnpaidOrderAdapter maps the value
     * through AppUtils to a label and colour.
     */
    private int     status;
    private String  trackingNo;
    private int     subOid;
    private String  context;
    private float   fee;
    private float   score;
    private int     notifyCount;
    private String  courierName;
    private String  userName;
    private String  confirmTime;
    private String  callbackUrl;
    /**
     * Filled by setTotalAmount and read by getTotalAmount; defaults to 0.0.
     */
    private double  totalAmount;
    private String  orderTime;
    /**
     * Defaults to 0.0, which TripAdapter would show as "0.0千米".
     */
    private double  distance;
    private String  company;
    /**
     * Defaults to 0 and has only a setter.
     */
    private int     onlinePayStatus;

    /** 订单离骑手的距离（千米） */
    public double getDistance() {
        return distance;
    }

    /** 取件地址 */
    public String getAddress() {
        return address;
    }

    /** 详细地址 */
    public String getAddressDetail() {
        return addressDetail;
    }

    /** 下单用户的手机号，即 uid（用户以手机号为 uid） */
    public String getPhone() {
        return uid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setOnlinePayStatus(int onlinePayStatus) {
        this.onlinePayStatus = onlinePayStatus;
    }

    /**
     * The parameter is named total_amount, but it sets totalAmount.
     */
    public void setTotalAmount(double total_amount) {
        this.totalAmount = total_amount;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Shown as given in the order rows; no format is checked.
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Shown as the customer name in UnpaidOrderAdapter rows.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Changes the grab label in TripAdapter and the status title and colour in UnpaidOrderAdapter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setSubOid(int subOid) {
        this.subOid = subOid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;

    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public int getOid() {
        return oid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public int getStatus() {
        return status;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Changes what both getUid and getPhone return.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Both TripAdapter and UnpaidOrderAdapter begin their address text with this value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * TripAdapter shows nothing for a null detail; UnpaidOrderAdapter appends the value after two
     * spaces.
     */
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

}

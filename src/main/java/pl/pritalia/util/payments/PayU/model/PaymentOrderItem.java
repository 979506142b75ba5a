/*
 * Mutable serializable record of one payment order, filled through setters and read through
 * getters with no validation. Most fields start null or zero, and groupType starts as UNKNOWN. The
 * product list is final and created empty with capacity 2. setProductsList adds to that list and
 * getProductsList hands out the same list, so callers share it and can change it.
 */
package pl.pritalia.util.payments.PayU.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.pritalia.util.payments.PayU.constants.PaymentMethodGroupType;

public class PaymentOrderItem implements Serializable {

    private String                   redirectUrl           = null;
    private String                   orderId               = null;
    private String                   extOrderId            = null;

    /**
     * orderCreateDate holds the date as text while orderCreateDateMillis holds it as epoch
     * milliseconds. The two are set separately, and nothing keeps them in step.
     */
    private String                   orderCreateDate       = null;
    private long                     orderCreateDateMillis = 0;
    private String                   notifyUrl             = null;
    private String                   continueUrl           = null;
    private String                   customerIp            = null;
    private int                      merchantPosId         = 0;
    private String                   description           = null;
    private String                   currencyCode          = null;
    /**
     * totalAmount is stored exactly as passed; no scaling or currency conversion happens here.
     */
    private float                    totalAmount           = 0;

    /**
     * orderStatus is written by setStatus and read by getStatus, whose names do not match the
     * field name.
     */
    private String                   orderStatus           = null;
    private String                   paymentId             = null;
    private String                   type                  = null;

    private PaymentMethodGroupType   groupType             = PaymentMethodGroupType.UNKNOWN;
    /**
     * Final, so the reference never changes. Its contents grow only through setProductsList or
     * through callers holding the list returned by getProductsList.
     */
    private final List<PaymentProductItem> productsList           = new ArrayList<>(2);

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtOrderId(String extOrderId) {
        this.extOrderId = extOrderId;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public void setOrderCreateDateMillis(long orderCreateDateMillis) {
        this.orderCreateDateMillis = orderCreateDateMillis;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setContinueUrl(String continueUrl) {
        this.continueUrl = continueUrl;
    }

    public void setCustomerIp(String customerIp) {
        this.customerIp = customerIp;
    }

    public void setMerchantPosId(int merchantPosId) {
        this.merchantPosId = merchantPosId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Passing null replaces the UNKNOWN default with null, after which getGroupType returns null.
     */
    public void setGroupType(PaymentMethodGroupType groupType) {
        this.groupType = groupType;
    }

    // Appends to the existing list rather than replacing it
    public void setProductsList(List<PaymentProductItem> productsList) {
        // Calling it twice with the same two items leaves four entries. A null argument makes
        // addAll throw NullPointerException.
        this.productsList.addAll(productsList);
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns extOrderId, which is set through setExtOrderId despite the different getter name.
     */
    public String getExtensionOrderId() {
        return extOrderId;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public long getOrderCreateDateMillis() {
        return orderCreateDateMillis;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getContinueUrl() {
        return continueUrl;
    }

    public String getCustomerIp() {
        return customerIp;
    }

    public int getMerchantPosId() {
        return merchantPosId;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return orderStatus;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public PaymentMethodGroupType getGroupType() {
        return groupType;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the internal list itself rather than a copy, so any change a caller makes shows up
     * in this order.
     */
    public List<PaymentProductItem> getProductsList() {
        return productsList;
    }
}

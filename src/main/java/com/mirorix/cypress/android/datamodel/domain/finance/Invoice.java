/*
 * Persistent invoice holding its lines as InvoiceItem entries, stored money amounts, dates as
 * longs, a payment status and ids of the carrier and shipper payment FinancialTransactions. No
 * value is derived: subtotal and total are set by the caller and not summed from the items.
 * Payment status starts as pending and changes only through its setter. The transactions are
 * linked by id only, so reading them needs a separate lookup.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Encapsulates the customer invoice lines, dates and payment state.
 * </p>
 *
 */
public class Invoice extends PrimaryDbObject {
    private String attachedToId;//Identifier of transaction that it is attached to.
    /**
     * Stored as given; invoiceItems are not summed into subtotal or total, so the caller keeps
     * them consistent.
     */
    private float subtotal;
    /**
     * Starts as an empty list rather than null, so items can be added through getInvoiceItems() on
     * a new invoice; setInvoiceItems can still replace it with null.
     */
    private List<InvoiceItem> invoiceItems = new ArrayList<InvoiceItem>();
    private float total;
    private String terms;
    /**
     * Creation, due, scheduled and paid dates are longs that read 0 until set; the class does not
     * order or compare them.
     */
    private long creationDate;

    private long dueDate;

    /**
     * either by check or by some automatic swipe
     */
    private long scheduledForDate;

    private long paidOnDate;//Paid on date

    private InvoiceReference reference;
    /**
     * Every new invoice starts pending, whatever its dates say.
     */
    private InvoicePaymentStatus invoicePaymentStatus = InvoicePaymentStatus.pending;
    private InvoicePaymentType paymentType;//by cash, by something else
    /**
     * Stored alongside paymentType and paidOnDate with no check that they are set together.
     */
    private String paymentConfirmedByUserId;//Paid by
    private String companyId;//Bill to
    /**
     * Stored apart from nextDayPayRatePercentage; neither is derived from the other or from total.
     */
    private float nextDayPayRate;
    private float nextDayPayRatePercentage;
    /**
     * Ids only, not objects; these and attachedToId are separate fields that this class does not
     * compare.
     */
    private String carrierPaymentFinancialTransactionId;
    private String shipperPaymentFinancialTransactionId;

    public List<InvoiceItem> getInvoiceItems() {
        return invoiceItems;
    }

    public void setInvoiceItems(List<InvoiceItem> invoiceItems) {
        this.invoiceItems = invoiceItems;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public long getScheduledForDate() {
        return scheduledForDate;
    }

    public void setScheduledForDate(long scheduledForDate) {
        this.scheduledForDate = scheduledForDate;
    }

    public long getPaidOnDate() {
        return paidOnDate;
    }

    public void setPaidOnDate(long paidOnDate) {
        this.paidOnDate = paidOnDate;
    }

    public InvoiceReference getReference() {
        return reference;
    }

    public void setReference(InvoiceReference reference) {
        this.reference = reference;
    }

    public InvoicePaymentStatus getInvoicePaymentStatus() {
        return invoicePaymentStatus;
    }

    public void setInvoicePaymentStatus(InvoicePaymentStatus invoicePaymentStatus) {
        this.invoicePaymentStatus = invoicePaymentStatus;
    }

    public InvoicePaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(InvoicePaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentConfirmedByUserId() {
        return paymentConfirmedByUserId;
    }

    public void setPaymentConfirmedByUserId(String paymentConfirmedByUserId) {
        this.paymentConfirmedByUserId = paymentConfirmedByUserId;
    }

    public float getNextDayPayRate() {
        return nextDayPayRate;
    }

    public void setNextDayPayRate(float nextDayPayRate) {
        this.nextDayPayRate = nextDayPayRate;
    }

    public float getNextDayPayRatePercentage() {
        return nextDayPayRatePercentage;
    }

    public void setNextDayPayRatePercentage(float nextDayPayRatePercentage) {
        this.nextDayPayRatePercentage = nextDayPayRatePercentage;
    }

    public String getAttachedToId() {
        return attachedToId;
    }

    public void setAttachedToId(String attachedToId) {
        this.attachedToId = attachedToId;
    }

    public String getCarrierPaymentFinancialTransactionId() {
        return carrierPaymentFinancialTransactionId;
    }

    public void setCarrierPaymentFinancialTransactionId(String carrierPaymentFinancialTransactionId) {
        this.carrierPaymentFinancialTransactionId = carrierPaymentFinancialTransactionId;
    }

    public String getShipperPaymentFinancialTransactionId() {
        return shipperPaymentFinancialTransactionId;
    }

    public void setShipperPaymentFinancialTransactionId(String shipperPaymentFinancialTransactionId) {
        this.shipperPaymentFinancialTransactionId = shipperPaymentFinancialTransactionId;
    }
}

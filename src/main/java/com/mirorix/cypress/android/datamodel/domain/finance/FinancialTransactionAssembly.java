/*
 * Mutable holder that wraps one FinancialTransaction and gathers the amounts, party ids, invoices
 * and load address used to build it. No amount is computed here: totals, subtotals, tax, fees and
 * percentages are each set by the caller and stored independently. Most float fields read 0 until
 * set, while taxRate is a boxed Float that reads null. Only setTaxRate returns the assembly for
 * chaining; every other setter returns void.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import com.mirorix.cypress.android.datamodel.domain.common.Address;

/**
 * Assembles the amounts, parties and invoices of a financial transaction.
 */
public class FinancialTransactionAssembly {

    /**
     * Set by the constructor and replaceable through the setter; the assembly keeps the reference
     * it is given.
     */
    private FinancialTransaction financialTransaction;

    /**
     * total carrier payment
     */
    private float carrierPaymentTotal;

    /**
     * Independent of carrierPaymentTotal; the class never checks how the two relate.
     */
    private float carrierPaymentSubTotal;

    /**
     * Boxed so that an unset rate reads as null rather than 0; unboxing getTaxRate() into a float
     * before it is set throws NullPointerException.
     */
    private Float taxRate;

    /**
     * Persistable id of the shipper the transaction is based on.
     */
    private String shipperId;

    /**
     * Persistable id of the carrier the transaction is based on.
     */
    private String carrierId;

    /**
     * Invoice and carrier invoice fields are plain references and are not linked to
     * financialTransaction by this class.
     */
    private Invoice shipperInvoice;

    private Invoice carrierInvoice;

    private float loadPrice;

    /**
     * The fee amount and the percentage field are stored separately; neither is worked out from
     * the other or from loadPrice.
     */
    private float go99AdminFee;

    private float go99FinanceRevenue;

    private float go99AdminFeePercentage;

    private float go99RevenuePercentage;

    /**
     * Stored apart from nextDayPayRatePercentage with no derivation between them; Invoice holds
     * the same pair.
     */
    private float nextDayPayRate;

    private float nextDayPayRatePercentage;

    private float shipperTax;

    /**
     * Nothing here checks that shipperTotal equals shipperSubTotal plus shipperTax, for example
     * 100 plus 13 giving 113.
     */
    private float shipperSubTotal;

    private float shipperTotal;

    /**
     * Address of the load this transaction is based on.
     */
    private Address address;

    public FinancialTransactionAssembly(FinancialTransaction financialTransaction) {
        this.financialTransaction = financialTransaction;
    }

    public Float getTaxRate() {
        return taxRate;
    }

    /**
     * Returns this, so it can follow construction in one expression, such as new
     * FinancialTransactionAssembly(tx).setTaxRate(0.13f); a null rate is accepted and stored.
     */
    public FinancialTransactionAssembly setTaxRate(Float taxRate) {
        this.taxRate = taxRate;
        return this;
    }

    public FinancialTransaction getFinancialTransaction() {
        return financialTransaction;
    }

    public void setFinancialTransaction(FinancialTransaction financialTransaction) {
        this.financialTransaction = financialTransaction;
    }

    public float getShipperTotal() {
        return shipperTotal;
    }

    public void setShipperTotal(float shipperTotal) {
        this.shipperTotal = shipperTotal;
    }

    public float getShipperSubTotal() {
        return shipperSubTotal;
    }

    public void setShipperSubTotal(float shipperSubTotal) {
        this.shipperSubTotal = shipperSubTotal;
    }

    public String getShipperId() {
        return shipperId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public float getShipperTax() {
        return shipperTax;
    }

    public void setShipperTax(float shipperTax) {
        this.shipperTax = shipperTax;
    }

    public float getLoadPrice() {
        return loadPrice;
    }

    public void setLoadPrice(float loadPrice) {
        this.loadPrice = loadPrice;
    }

    public float getGo99FinanceRevenue() {
        return go99FinanceRevenue;
    }

    public void setGo99FinanceRevenue(float go99FinanceRevenue) {
        this.go99FinanceRevenue = go99FinanceRevenue;
    }

    public float getGo99AdminFee() {
        return go99AdminFee;
    }

    public void setGo99AdminFee(float go99AdminFee) {
        this.go99AdminFee = go99AdminFee;
    }

    public float getGo99RevenuePercentage() {
        return go99RevenuePercentage;
    }

    public void setGo99RevenuePercentage(float go99RevenuePercentage) {
        this.go99RevenuePercentage = go99RevenuePercentage;
    }

    public float getGo99AdminFeePercentage() {
        return go99AdminFeePercentage;
    }

    public void setGo99AdminFeePercentage(float go99AdminFeePercentage) {
        this.go99AdminFeePercentage = go99AdminFeePercentage;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public float getCarrierPaymentSubTotal() {
        return carrierPaymentSubTotal;
    }

    public void setCarrierPaymentSubTotal(float carrierPaymentSubTotal) {
        this.carrierPaymentSubTotal = carrierPaymentSubTotal;
    }

    public float getCarrierPaymentTotal() {
        return carrierPaymentTotal;
    }

    public void setCarrierPaymentTotal(float carrierPaymentTotal) {
        this.carrierPaymentTotal = carrierPaymentTotal;
    }

    public Invoice getShipperInvoice() {
        return shipperInvoice;
    }

    public void setShipperInvoice(Invoice shipperInvoice) {
        this.shipperInvoice = shipperInvoice;
    }

    public boolean hasNoDispute() {
        return false;
    }

    public Invoice getCarrierInvoice() {
        return carrierInvoice;
    }

    public void setCarrierInvoice(Invoice carrierInvoice) {
        this.carrierInvoice = carrierInvoice;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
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

}

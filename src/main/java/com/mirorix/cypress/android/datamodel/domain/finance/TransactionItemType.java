/*
 * Enumerates transaction item kinds, each paired with a label string and a taxation code saying
 * whether sales tax applies. The delay entries come in pairs by direction between shipper and
 * carrier, and each has a disputed variant. TAX and FINANCE_REVENUE carry noTax; every other
 * constant carries salesTax.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

public enum TransactionItemType {

    DELAY_PICKUP_SHIPPER_TO_CARRIER("label.transaction.type.delay.pickup.shipper.carrier", TaxationCode.salesTax),
    DELAY_PICKUP_CARRIER_TO_SHIPPER("label.transaction.type.delay.pickup.carrier.shipper", TaxationCode.salesTax),
    DELAY_DROP_OFF_SHIPPER_TO_CARRIER("label.transaction.type.delay.drop.off.shipper.carrier", TaxationCode.salesTax),
    DELAY_DROP_OFF_CARRIER_TO_SHIPPER("label.transaction.type.delay.drop.off.carrier.shipper", TaxationCode.salesTax),
    DELAY_PICKUP_SHIPPER_TO_CARRIER_DISPUTED("label.transaction.type.delay.pickup.shipper.carrier.disputed", TaxationCode.salesTax),
    DELAY_PICKUP_CARRIER_TO_SHIPPER_DISPUTED("label.transaction.type.delay.pickup.carrier.shipper.disputed", TaxationCode.salesTax),
    DELAY_DROP_OFF_SHIPPER_TO_CARRIER_DISPUTED("label.transaction.type.delay.drop.off.shipper.carrier.disputed", TaxationCode.salesTax),
    DELAY_DROP_OFF_CARRIER_TO_SHIPPER_DISPUTED("label.transaction.type.delay.drop.off.carrier.shipper.disputed", TaxationCode.salesTax),
    LOAD_PRICE("label.transaction.type.load.price", TaxationCode.salesTax),
    TAX("label.transaction.type.tax", TaxationCode.noTax),
    FINANCE_REVENUE("label.transaction.type.finance.revenue", TaxationCode.noTax),
    ADMINISTRATION_REVENUE("label.transaction.type.admin.revenue", TaxationCode.salesTax),
    ADJUSTMENT("label.transaction.type.", TaxationCode.salesTax);

    /**
     * Because this enum is private, code outside TransactionItemType can call getTaxationCode but
     * cannot declare a variable of its type; it can only compare the value or pass it on.
     */
    private enum TaxationCode {
        salesTax,
        noTax
    }

    private TaxationCode taxationCode;
    private String label;


    /**
     * Runs once per constant when the enum class initializes. The fields are assigned only here,
     * since no setters exist.
     */
    TransactionItemType(String label, TaxationCode taxationCode) {
        this.taxationCode = taxationCode;
        this.label = label;
    }


    public TaxationCode getTaxationCode() {
        return taxationCode;
    }

    public String getLabel() {
        return label;
    }
}

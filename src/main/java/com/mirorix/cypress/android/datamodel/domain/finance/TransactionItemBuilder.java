/*
 * Builds a TransactionItem through a fixed chain of calls: amount, then type, account,
 * accountHolder, description and finally transaction(). Each interface returns the next step, so
 * the compiler enforces that order and each value must be supplied. The nested lambdas only
 * capture arguments. Only transaction() creates an item, and each call produces a new instance
 * with a new random id.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import java.util.UUID;

public class TransactionItemBuilder {

    public interface TransactionInterface {
        TransactionItem transaction();
    }

    public interface DescriptionInterface {
        TransactionInterface description(String description);
    }

    public interface AccountHolderInterface {
        DescriptionInterface accountHolder(String accountHolderId);
    }

    public interface AccountInterface {
        AccountHolderInterface account(AccountType accountType);
    }

    public interface TransTypeInterface {
        AccountInterface type(TransactionItemType transactionItemType);
    }

    public static TransTypeInterface amount(float amount, String currency) {
        return transactionItemType ->
                accountType -> accountHolderId ->
                        description -> () -> {
                            TransactionItem transactionItem = new TransactionItem();
                            transactionItem.setAccountId(accountHolderId);
                            transactionItem.setAccountType(accountType);
                            transactionItem.setAmount(amount);
                            transactionItem.setCurrency(currency);
                            transactionItem.setTransactionItemType(transactionItemType);
                            transactionItem.setDescription(description);
                            // Overwrites the id the constructor already generated with another
                            // random UUID.
                            transactionItem.setId(UUID.randomUUID().toString());
                            transactionItem.setDescription(description);

                            return transactionItem;

                        };
    }


}

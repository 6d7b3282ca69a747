package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

/**
 * A person a company keeps on file. The id stays null until the server has stored the contact.
 * type is a key of the contacts code table, not a ContactType constant.
 */
public class Contact extends RelatedDbObject {
    private String name;
    private String email;
    private String type;
    /**
     * Null until set. The setter keeps the caller's list.
     */
    private List<PhoneNumber> phoneNumbers;
    private Address address;

    public Contact() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Identity is the id alone. Two contacts not yet stored both have a null id and are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;

        Contact that = (Contact) o;

        return getId() != null ? getId().equals(that.getId()) : that.getId() == null;
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}

/*
 * Assembles a CompanyProfile through a fixed chain of step interfaces. Callers give id and name
 * first, then email, avatar, delay rate, phone numbers, addresses, contacts, profile types, user
 * status, company status, business number, nscNumber, blurb, insurance and employee ids in that
 * order, and only then can they reach build(). Each step is a lambda that closes over the values
 * passed so far, and no profile exists until build() runs.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.Insurance;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;

import java.util.Arrays;

public class CompanyProfileBuilder {

    /**
     * Each step interface declares exactly one method, so it is a functional interface that the
     * nested lambdas in name() can implement; a second abstract method would stop those lambdas
     * from compiling.
     */
    public interface EmailInterface {
        AvatarInterface email(String email);
    }

    public interface AvatarInterface {
        DelayRateInterface avatar(Image avatar);
    }

    public interface DelayRateInterface {
        PhoneNumberInterface delayRate(Price delayRate);
    }

    public interface PhoneNumberInterface {
        AddressInterface phoneNumbers(PhoneNumber... phoneNumbers);
    }

    public interface AddressInterface {
        ContactInterface addresses(Address... addresses);
    }

    public interface ContactInterface {
        CompanyProfileTypesInterface contacts(Contact... contacts);
    }

    public interface CompanyProfileTypesInterface {
        UserStatusInterface companyProfileTypes(CompanyProfileType... companyProfileType);
    }

    public interface UserStatusInterface {
        CompanyStatusInterface userStatus(UserProfileStatus userProfileStatus);
    }

    public interface CompanyStatusInterface {
        BusinessNumberInterface companyStatus(CompanyProfileStatus companyProfileStatus);
    }

    public interface BusinessNumberInterface {
        NscNumberInterface businessNumber(String businessNumber);
    }

    public interface NscNumberInterface {
        BlurbInterface nscNumber(String nscNumber);
    }

    public interface BlurbInterface {
        InsuranceInterface blurb(String blurb);
    }

    public interface InsuranceInterface {
        ActiveEmployeeInterface insurance(Insurance insurance);
    }

    public interface ActiveEmployeeInterface {
        /**
         * The final value step: its arguments become the profile's active employee ids, and it
         * returns the only step that exposes build().
         */
        BuildInterface employees(String ... activeEmployees);
    }

    public interface BuildInterface {
        CompanyProfile build();
    }

    // Step builder: each call captures one field and returns the next step until build().
    public static EmailInterface name(final String id, final String name) {
        // Each lambda parameter is the value given to one step's method, and the lambda it returns
        // is the next step.
        return email -> avatar -> delayRate -> phoneNumbers -> addresses -> contacts -> companyProfileTypes ->
                userStatus -> companyStatus -> businessNumber -> nscNumber -> blurb -> insurance -> activeEmployees
                -> () -> {
                    // A new profile is made on every build() call, so calling build() twice on the
                    // same step gives two distinct objects filled from the same captured values.
                    CompanyProfile companyProfile = new CompanyProfile();
                    companyProfile.setId(id);
                    companyProfile.setEmail(email);
                    companyProfile.setAvatar( avatar );
                    companyProfile.setDelayRate( delayRate );
                    // Arrays.asList wraps the varargs array without copying it, giving a
                    // fixed-size list. Later writes to an array the caller passed in show through
                    // that list. A step called with no arguments yields an empty list, while an
                    // explicit null array makes asList throw NullPointerException here, at build
                    // time.
                    companyProfile.setPhoneNumbers(Arrays.asList(phoneNumbers));
                    companyProfile.setAddresses(Arrays.asList(addresses));
                    companyProfile.setContacts(Arrays.asList(contacts));
                    companyProfile.setCompanyProfileTypes(Arrays.asList(companyProfileTypes));
                    companyProfile.setUserProfileStatus(userStatus);
                    companyProfile.setCompanyProfileStatus(companyStatus);
                    companyProfile.setBusinessNumber(businessNumber);
                    companyProfile.setNscNumber(nscNumber);
                    companyProfile.setBlurb(blurb);
                    companyProfile.setInsurance(insurance);
                    companyProfile.setActiveEmployeeIds(Arrays.asList(activeEmployees));
                    companyProfile.setName(name);
                    return companyProfile;
                };
    }

}

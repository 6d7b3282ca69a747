/*
 * Assembles a UserProfile through a fixed chain of single-method step interfaces, so a caller must
 * supply every field in one set order before build() can be reached. There are two entry points.
 * employeeOf takes a company id and name and then asks for the user id. create takes the user id
 * at once and later passes null for both company values. Each step method returns a lambda that
 * captures the values gathered so far, plus one UserProfile made at the entry point, and forwards
 * them with the new value to the next step method. Apart from the id that create sets at once,
 * buildUserProfile writes everything onto that profile when build() runs.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.TransactionItem;
import com.mirorix.cypress.android.datamodel.domain.user.DriversLicense;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds only static methods and nested step interfaces and has no fields of its own. Every value
 * in flight lives in lambda captures and in the one UserProfile that each chain shares.
 */
public class UserProfileBuilder {
    // Step builder: each step collects one value and hands back the next step until build().
    public static IdInterface employeeOf(String companyId, String companyName) {
        // Made once per employeeOf call and captured by every later step. Two build() calls on the
        // same chain therefore mutate and return this same object, as do builds on two branches
        // split from one stored intermediate step; the second build overwrites the fields of the
        // first.
        UserProfile userProfile = new UserProfile();
        // The returned lambda implements IdInterface.id, so the employee path asks for the user id
        // after the company values, while create takes it first.
        return id -> employeeOfNamesStep(companyId, companyName, userProfile, id);
    }

    /**
     * companyId and companyName are carried unchanged through each employeeOf step until
     * buildUserProfile, where a non-null companyId becomes the first active employer id.
     */
    static UserNamesInterface employeeOfNamesStep(String companyId, String companyName, UserProfile userProfile,
                                                  String id) {
        return (first, middle, last) ->
                employeeOfEmailStep(companyId, companyName, id, userProfile, first, middle, last);
    }

    static EmailInterface employeeOfEmailStep(String companyId, String companyName, String id, UserProfile userProfile,
                                              String first, String middle, String last) {
        return (email) ->
                employeeOfUserProfileTypeStep(companyId, companyName, id, userProfile, first, middle, last, email);
    }

    static UserProfileTypeInterface employeeOfUserProfileTypeStep(String companyId, String companyName,
                                                                  String id, UserProfile userProfile,
                                                                  String first, String middle, String last,
                                                                  String email) {
        return (userProfileTypes) ->
                employeeOfUserProfileStatusStep(companyId, companyName, id, userProfile, first, middle,
                        last, email, userProfileTypes);
    }

    static UserProfileStatusInterface employeeOfUserProfileStatusStep(String companyId, String companyName,
                                                                      String id, UserProfile userProfile,
                                                                      String first, String middle, String last,
                                                                      String email,
                                                                      UserProfileType[] userProfileType) {
        return (status) ->
                employeeOfUserStatusStep(companyId, companyName, id, userProfile, first, middle,
                        last, email, userProfileType, status);
    }

    static UserStatusInterface employeeOfUserStatusStep(String companyId, String companyName, String id,
                                                        UserProfile userProfile,
                                                        String first, String middle, String last,
                                                        String email, UserProfileType[] userProfileType,
                                                        UserProfileStatus status) {
        // The lambda parameter named userProfileStatus is a UserStatus, while the earlier status
        // argument is the UserProfileStatus. The names cross over, so follow the types, not the
        // names, when editing these argument lists.
        return (userProfileStatus) ->
                employeeOfAvatarStep(companyId, companyName, id, userProfile, first, middle,
                        last, email, status, userProfileType, userProfileStatus);
    }

    /**
     * Each employeeOf step orders its parameters differently from the step before, so an added or
     * moved value must be matched in the previous lambda's call. Type checks catch most slips, but
     * the many String values (companyId, companyName, id, first, middle, last, email, pin) can be
     * swapped with no compile error.
     */
    static AvatarInterface employeeOfAvatarStep(String companyId, String companyName, String id,
                                                UserProfile userProfile, String first,
                                                String middle, String last, String email,
                                                UserProfileStatus status, UserProfileType[] userProfileType,
                                                UserStatus userProfileStatus) {
        return (image) ->
                employeeOfPinStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, userProfileType, image);
    }

    static PinInterface employeeOfPinStep(String companyId, String companyName, String id,
                                          UserProfile userProfile, String first,
                                          String middle, String last, String email,
                                          UserStatus userProfileStatus, UserProfileStatus status,
                                          UserProfileType[] userProfileType, Image image) {
        return (pin) ->
                employeeOfPhoneNumberStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, image, userProfileType, pin);
    }

    static PhoneNumberInterface employeeOfPhoneNumberStep(String companyId, String companyName, String id,
                                                          UserProfile userProfile, String first,
                                                          String middle, String last, String email,
                                                          UserStatus userProfileStatus, UserProfileStatus status,
                                                          Image image, UserProfileType[] userProfileType,
                                                          String pin) {
        // phoneNumbers arrives as the varargs array of PhoneNumberInterface, and only its
        // reference is captured. If a caller passes an existing array and changes it before
        // build(), the changed contents are what end up in the profile.
        return (phoneNumbers) ->
                employeeOfAddressStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers);
    }

    static AddressInterface employeeOfAddressStep(String companyId, String companyName, String id,
                                                  UserProfile userProfile, String first,
                                                  String middle, String last, String email,
                                                  UserStatus userProfileStatus, UserProfileStatus status,
                                                  Image image, String pin, UserProfileType[] userProfileType,
                                                  PhoneNumber[] phoneNumbers) {
        return (addresses) ->
                employeeOfDelayStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers, addresses);
    }

    static DelayInterface employeeOfDelayStep(String companyId, String companyName, String id,
                                              UserProfile userProfile, String first,
                                              String middle, String last, String email,
                                              UserStatus userProfileStatus, UserProfileStatus status,
                                              Image image, String pin, UserProfileType[] userProfileType,
                                              PhoneNumber[] phoneNumbers, Address[] addresses) {
        // transactionItem is the value later handed to setDelayRate. It is captured as given, null
        // included, because buildUserProfile does not check it.
        return (transactionItem) ->
                employeeOfEmployerStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers, addresses,
                        transactionItem);
    }

    static EmployerInterface employeeOfEmployerStep(String companyId, String companyName, String id,
                                                    UserProfile userProfile, String first,
                                                    String middle, String last, String email,
                                                    UserStatus userProfileStatus, UserProfileStatus status,
                                                    Image image, String pin, UserProfileType[] userProfileType,
                                                    PhoneNumber[] phoneNumbers, Address[] addresses,
                                                    TransactionItem transactionItem) {
        return (employers) ->
                employeeOfMemberCreationStep(companyId, companyName, id, userProfile, first, middle, last,
                        email, userProfileStatus, status, image, pin, transactionItem, userProfileType,
                        phoneNumbers, addresses, employers);
    }

    static MemberCreationInterface employeeOfMemberCreationStep(String companyId, String companyName, String
                                                                        id, UserProfile userProfile,
                                                                String first, String middle, String last,
                                                                String email, UserStatus userProfileStatus,
                                                                UserProfileStatus status, Image image, String pin,
                                                                TransactionItem transactionItem,
                                                                UserProfileType[] userProfileType,
                                                                PhoneNumber[] phoneNumbers, Address[] addresses,
                                                                String[] employers) {
        // memberSince is a primitive long, so this step can never receive null; buildUserProfile
        // passes it to setMemberSinceTimeStamp as is.
        return (memberSince) ->
                employeeOfDlStep(companyId, companyName, id, userProfile, first, middle, last, email,
                        userProfileStatus, status, image, pin, transactionItem, memberSince, userProfileType,
                        phoneNumbers, addresses, employers);
    }

    static DlInterface employeeOfDlStep(String companyId, String companyName, String id,
                                        UserProfile userProfile, String first, String middle,
                                        String last, String email, UserStatus userProfileStatus,
                                        UserProfileStatus status, Image image, String pin,
                                        TransactionItem transactionItem, long memberSince,
                                        UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers,
                                        Address[] addresses, String[] employers) {
        // driversLicense is the one array that may be null. buildUserProfile skips
        // setDriversLicense for a null array, whereas a null types, phone, address or employer
        // array makes Arrays.asList throw.
        return (driversLicense) ->
                employeeOfRatingStep(companyId, companyName, id, userProfile, first, middle, last, email,
                        userProfileStatus, status, image, pin, transactionItem, memberSince, userProfileType,
                        phoneNumbers, addresses, employers, driversLicense);
    }

    static RatingInterface employeeOfRatingStep(String companyId, String companyName,
                                                String id, UserProfile profile, String first,
                                                String middle, String last, String email,
                                                UserStatus userProfileStatus,
                                                UserProfileStatus status, Image image, String pin,
                                                TransactionItem transactionItem, long memberSince,
                                                UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers,
                                                Address[] addresses, String[] employers,
                                                DriversLicense[] driversLicense) {
        // rating is a primitive float captured here and set last of all in buildUserProfile.
        return (rating) ->
                employeeOfBuildStep(companyId, companyName, id, profile, first, middle, last, email,
                        userProfileStatus, status, image, pin, transactionItem, memberSince,
                        userProfileType, phoneNumbers, addresses, employers, driversLicense, rating);
    }

    static BuildInterface employeeOfBuildStep(String companyId, String companyName,
                                              String id, UserProfile profile, String first,
                                              String middle, String last, String email,
                                              UserStatus userProfileStatus,
                                              UserProfileStatus status, Image image, String pin,
                                              TransactionItem transactionItem, long memberSince,
                                              UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers,
                                              Address[] addresses, String[] employers,
                                              DriversLicense[] driversLicense, float rating) {
        // The build lambda takes no arguments and may be called more than once. Each call reruns
        // buildUserProfile on the same captured profile.
        return () ->
                employeeOfProfile(companyId, companyName, id, profile, first, middle, last, email,
                        userProfileStatus, status, image, pin, transactionItem, memberSince, rating,
                        userProfileType, phoneNumbers, addresses, employers, driversLicense);
    }

    /**
     * Differs from createProfile only in passing the company id and name captured at employeeOf,
     * rather than nulls, into buildUserProfile.
     */
    static UserProfile employeeOfProfile(String companyId, String companyName, String id,

                                         UserProfile profile, String first, String middle,
                                         String last, String email, UserStatus userProfileStatus,
                                         UserProfileStatus status, Image image, String pin,
                                         TransactionItem transactionItem, long memberSince, float rating,
                                         UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers,
                                         Address[] addresses, String[] employers,
                                         DriversLicense[] driversLicense) {
        return buildUserProfile(companyId, companyName, id, profile, first, middle, last, email,
                userProfileStatus, status, image, pin, transactionItem, memberSince, rating, userProfileType,
                phoneNumbers, addresses, employers, driversLicense);
    }

    /**
     * Starts the chain without a company; the returned step asks for the names straight away,
     * skipping the id step that employeeOf needs.
     */
    public static UserNamesInterface create(String id) {
        UserProfile userProfile = new UserProfile();
        // buildUserProfile later calls setId again with this same id, since createProfile forwards
        // it unchanged as userId.
        userProfile.setId(id);

        return UserProfileBuilder.createNamesStep(id, userProfile);
    }

    /**
     * Each create step returns a lambda for the next step interface and carries id and the shared
     * profile forward untouched, mirroring the employeeOf steps without the two company values.
     */
    static UserNamesInterface createNamesStep(String id, UserProfile userProfile) {
        return (first, middle, last) -> createEmailStep(id, userProfile, first, middle, last);
    }

    static EmailInterface createEmailStep(String id, UserProfile userProfile, String first, String middle, String last) {
        return (email) -> createUserProfileTypeStep(id, userProfile, first, middle, last, email);
    }

    static UserProfileTypeInterface createUserProfileTypeStep(String id, UserProfile userProfile, String first, String middle, String last, String email) {
        return (userProfileTypes) -> createUserProfileStatusStep(id, userProfile, first, middle, last, email, userProfileTypes);
    }

    static UserProfileStatusInterface createUserProfileStatusStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserProfileType[] userProfileType) {
        return (status) -> createUserStatusStep(id, userProfile, first, middle, last, email, userProfileType, status);
    }

    static UserStatusInterface createUserStatusStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserProfileType[] userProfileType, UserProfileStatus status) {
        // Same crossing of names as on the employee path: userProfileStatus here is the
        // UserStatus, and status is the UserProfileStatus.
        return (userProfileStatus) -> createAvatarStep(id, userProfile, first, middle, last, email, status, userProfileType, userProfileStatus);
    }

    static AvatarInterface createAvatarStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserProfileStatus status, UserProfileType[] userProfileType, UserStatus userProfileStatus) {
        return (image) -> createPinStep(id, userProfile, first, middle, last, email, userProfileStatus, status, userProfileType, image);
    }

    static PinInterface createPinStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, UserProfileType[] userProfileType, Image image) {
        return (pin) -> createPhoneNumberStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, userProfileType, pin);
    }

    static PhoneNumberInterface createPhoneNumberStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, UserProfileType[] userProfileType, String pin) {
        return (phoneNumbers) -> createAddressStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers);
    }

    static AddressInterface createAddressStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers) {
        return (addresses) -> createDelayStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers, addresses);
    }

    static DelayInterface createDelayStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return (transactionItem) -> createEmployerStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, userProfileType, phoneNumbers, addresses, transactionItem);
    }

    static EmployerInterface createEmployerStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, TransactionItem transactionItem) {
        return (employers) -> createMemberCreationStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, userProfileType, phoneNumbers, addresses, employers);
    }

    static MemberCreationInterface createMemberCreationStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, TransactionItem transactionItem, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        // memberSince goes last in createDlStep's parameter list, unlike employeeOfDlStep where it
        // follows transactionItem. The two paths order their arguments independently, so edit each
        // one against its own signatures.
        return (memberSince) -> createDlStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, userProfileType, phoneNumbers, addresses, employers, memberSince);
    }

    static DlInterface createDlStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, TransactionItem transactionItem, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, long memberSince) {
        return (driversLicense) -> createRatingStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, memberSince, userProfileType, phoneNumbers, addresses, employers, driversLicense);
    }

    static RatingInterface createRatingStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, TransactionItem transactionItem, long memberSince, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicense) {
        return (rating) -> createBuildStep(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, memberSince, userProfileType, phoneNumbers, addresses, employers, driversLicense, rating);
    }

    static BuildInterface createBuildStep(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, TransactionItem transactionItem, long memberSince, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicense, float rating) {
        // The build lambda of the create path. Like the employee one, it can be called repeatedly
        // and returns the same profile each time.
        return () -> createProfile(id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, memberSince, rating, userProfileType, phoneNumbers, addresses, employers, driversLicense);
    }

    /**
     * Passing null for companyId and companyName means no company id is put in front of the
     * employers, and setCompanyName receives null.
     */
    static UserProfile createProfile(String id, UserProfile userProfile, String first, String middle, String last, String email, UserStatus userProfileStatus, UserProfileStatus status, Image image, String pin, TransactionItem transactionItem, long memberSince, float rating, UserProfileType[] userProfileType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicense) {
        return buildUserProfile(null, null, id, userProfile, first, middle, last, email, userProfileStatus, status, image, pin, transactionItem, memberSince, rating, userProfileType, phoneNumbers, addresses, employers, driversLicense);
    }

    /**
     * Writes every gathered value onto the given profile in a fixed order and returns that same
     * instance. Arrays become lists through Arrays.asList, which wraps the array as a fixed-size
     * view rather than copying it. A null array there throws NullPointerException partway through,
     * after earlier setters have run. For example, a null userProfileTypes array fails after the
     * id, company name, email and names are already set.
     */
    private static UserProfile buildUserProfile(String companyId, String companyName, String userId,
                                                UserProfile userProfile, String first,
                                                String middle, String last, String email, UserStatus userProfileStatus,
                                                UserProfileStatus status, Image image, String pin,
                                                TransactionItem transactionItem, long memberSince,
                                                float rating, UserProfileType[] userProfileType,
                                                PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers,
                                                DriversLicense[] driversLicense) {
        // A fresh list on every call stops repeated build() calls from piling up ids. Building
        // twice with companyId c1 and employers e2 still yields [c1, e2], not four entries.
        userProfile.setActiveEmployerIds(new ArrayList<>());
        // companyId is added before the employers. employeeOf("c1", "n") followed by
        // employers("e2", "e3") gives [c1, e2, e3]. On the create path companyId is null, so the
        // list holds only the employers.
        if (companyId != null) {
            userProfile.getActiveEmployerIds().add(companyId);
        }
        // On the employeeOf path this is the first point at which the id from IdInterface reaches
        // the profile.
        userProfile.setId(userId);
        // Called even when companyName is null, so the create path always passes null here.
        userProfile.setCompanyName(companyName);
        userProfile.setEmail(email);
        userProfile.setFirstName(first);
        userProfile.setMiddleName(middle);
        userProfile.setLastName(last);
        // userProfileTypes() with no arguments yields an empty array and thus an empty list. An
        // explicitly null array makes asList throw.
        userProfile.setUserProfileTypes(Arrays.asList(userProfileType));
        userProfile.setUserProfileStatus(status);
        userProfile.setUserStatus(userProfileStatus);
        userProfile.setAvatar(image);
        userProfile.setPin(pin);
        // Like the addresses below, the result is a fixed-size list, so later add or remove calls
        // on it throw UnsupportedOperationException, while set writes through to the caller's
        // array.
        userProfile.setPhoneNumbers(Arrays.asList(phoneNumbers));
        userProfile.setAddresses(Arrays.asList(addresses));
        userProfile.setDelayRate(transactionItem);
        // Appends after any companyId. An empty employers() call leaves just the company id on the
        // employee path, or an empty list on the create path.
        userProfile.getActiveEmployerIds().addAll(Arrays.asList(employers));
        userProfile.setMemberSinceTimeStamp(memberSince);
        // driverLicences(null) passes a null array, as does driverLicences((DriversLicense[])
        // null). In that case the setter is skipped and the profile keeps whatever value it
        // already held. driverLicences() with no arguments instead sets an empty list.
        if (driversLicense != null) {
            userProfile.setDriversLicense(Arrays.asList(driversLicense));
        }
        // Set last, after every array has been converted, so the rating is stored only if none of
        // the earlier asList calls threw.
        userProfile.setRating(rating);
        return userProfile;
    }


    /**
     * Each step interface has a single abstract method, which lets the step methods return lambdas
     * for them; each return type names the only step that may follow. IdInterface is returned only
     * by employeeOf, since create hands back a UserNamesInterface directly.
     */
    public interface IdInterface {
        UserNamesInterface id(String id);
    }

    /**
     * Takes all three name parts in one call and passes each, null included, unchanged to its own
     * setter.
     */
    public interface UserNamesInterface {
        EmailInterface name(String first, String middle, String last);
    }

    public interface EmailInterface {
        UserProfileTypeInterface email(String email);
    }

    /**
     * Varargs, so any number of types may be listed. An empty call gives an empty list, while a
     * null array fails only at build time, not here.
     */
    public interface UserProfileTypeInterface {
        UserProfileStatusInterface userProfileTypes(UserProfileType... userProfileTypes);
    }

    /**
     * UserProfileStatus comes first and UserStatus in the next step; the two are separate types
     * set by separate setters.
     */
    public interface UserProfileStatusInterface {
        UserStatusInterface userProfileStatus(UserProfileStatus status);
    }

    /**
     * The method is named userStatus, but its parameter is called userProfileStatus; the value
     * goes to setUserStatus.
     */
    public interface UserStatusInterface {
        AvatarInterface userStatus(UserStatus userProfileStatus);
    }

    public interface AvatarInterface {
        PinInterface avatar(Image image);
    }

    public interface PinInterface {
        PhoneNumberInterface pin(String pin);
    }

    /**
     * Varargs like addresses and employers, with the same empty and null behaviour as
     * userProfileTypes.
     */
    public interface PhoneNumberInterface {
        AddressInterface phoneNumber(PhoneNumber... phoneNumbers);
    }

    public interface AddressInterface {
        DelayInterface address(Address... addresses);
    }

    /**
     * Takes a TransactionItem, which buildUserProfile stores through setDelayRate; the chain then
     * moves on to employers.
     */
    public interface DelayInterface {
        EmployerInterface delayRate(TransactionItem transactionItem);
    }

    public interface EmployerInterface {
        /**
         * Varargs, with the same empty versus null behaviour as userProfileTypes. This list
         * is added to the profile's active employer ids.
         */
        MemberCreationInterface employers(String... employers);
    }

    /**
     * A primitive long passed unchanged to setMemberSinceTimeStamp at build time.
     */
    public interface MemberCreationInterface {
        DlInterface memberSince(long memberSince);
    }

    /**
     * The one varargs step whose null array is tolerated at build time; the profile's licence list
     * is then left unset.
     */
    public interface DlInterface {
        RatingInterface driverLicences(DriversLicense... driversLicense);
    }

    /**
     * The last value in the chain; its result offers nothing but build().
     */
    public interface RatingInterface {
        BuildInterface rating(float rating);
    }

    /**
     * May be called more than once. Each call reruns buildUserProfile on the same shared profile,
     * resets the active employer ids, and returns that instance.
     */
    public interface BuildInterface {
        UserProfile build();
    }
}

/*
 * Gathers the parameters of a shipping request search: text query, paging offset, origin and
 * destination, scope, a date, sort, posting status, ownership and expiry flags, dispute and
 * reference filters, and an admin flag. Both constructors pass the shared values to setters of
 * AbstractSearchCriteria, store the posting status as its enum name and convert the date string to
 * a Long. The first constructor also stores company, user and admin values and accepts a date
 * given as a plain digit string; the second leaves those unset and lets disputed be null. Two
 * helpers classify how the origin location was given.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.DataOffset;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.search.AbstractSearchCriteria;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;
import com.mirorix.cypress.android.datamodel.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 *
 * This class contains the search criteria for shipping requests. In addition to that provided in the parent class this class provides search by date
 */
public class ShippingRequestSearchCriteria extends AbstractSearchCriteria {

    public enum SearchScope {
        all,
        created,
        assigned,
        assignedDriver,
        assignedCarrier;
    }

    /**
     * Defaults to all, but both constructors pass their argument straight to setSearchScope, so a
     * null argument leaves the scope null.
     */
    private SearchScope searchScope = SearchScope.all;

    /**
     * Holds the PostingStatus enum name, such as draft, or null when the constructor got no
     * status.
     */
    private String status;
    /**
     * Null when no date string was given, or when parsing failed and no digit fallback applied.
     */
    private Long date;
    private boolean showOnlyMine;
    private boolean showExpired;
    private boolean searchByScore = false;

    /**
     * Boxed so it can be null; only the second constructor can leave it null, because the first
     * receives a primitive boolean.
     */
    private Boolean disputed;

    // Reference used to filter the shipping requests
    private String reference;

    private boolean isAdmin;

    /**
     * Set only through its setter; null until then.
     */
    private List<Location> narrowedDownLocations;

    public ShippingRequestSearchCriteria(String q
            , DataOffset dataOffset
            , Location originLocation
            , Location destLocation
            , SearchScope searchScope
            , String date
            , String sort
            , PostingStatus status
            , String userId
            , String companyId
            , boolean showOnlyMine
            , boolean showExpired
            , boolean searchByScore
            , boolean disputed
            , String reference
            , boolean isAdmin) {
        setQ(q);
        setDataOffset(dataOffset);
        setOriginLocation(originLocation);
        setDestLocation(destLocation);
        setSearchScope(searchScope);
        setSort(sort);
        if (status != null)
            setStatus(status.name());
        setShowOnlyMine(showOnlyMine);
        // The date string is first parsed by DateUtil.formatDate; on ParseException the date
        // becomes null instead of the exception leaving the constructor.
        if (date != null) {
            try {
                long dateInMilli = DateUtil.formatDate(date);
                setDate(dateInMilli);
            } catch (ParseException e) {
                setDate(null);
            }
        }
        setCompanyId(companyId);
        setUserProfileId(userId);
        // Runs after the parse, so an all-digit string always wins and is taken as the number
        // itself: "12345" ends as 12345 whether or not formatDate accepted it. A digit string too
        // long for a long makes Long.parseLong throw NumberFormatException out of the constructor.
        if (date != null && date.matches("\\d+"))
            setDate(Long.parseLong(date));
        setShowExpired(showExpired);
        this.searchByScore = searchByScore;
        this.disputed = disputed;
        this.reference = reference;
        this.isAdmin = isAdmin;
    }

    /**
     * Unlike the first constructor, this one sets no company, user or admin values and has no
     * digit-string fallback, so a digit string that formatDate rejects leaves date null.
     */
    public ShippingRequestSearchCriteria(String q
            , DataOffset dataOffset
            , Location originLocation
            , Location destLocation
            , SearchScope searchScope
            , String date
            , String sort
            , PostingStatus status
            , boolean showOnlyMine
            , boolean showExpired
            , boolean searchByScore
            , Boolean disputed
            , String reference) {
        setQ(q);
        setDataOffset(dataOffset);
        setOriginLocation(originLocation);
        setDestLocation(destLocation);
        setSearchScope(searchScope);
        setSort(sort);
        if (status != null)
            setStatus(status.name());
        setShowOnlyMine(showOnlyMine);
        if (date != null) {
            try {
                long dateInMilli = DateUtil.formatDate(date);
                setDate(dateInMilli);
            } catch (ParseException e) {
                setDate(null);
            }
        }
        setShowExpired(showExpired);
        this.searchByScore = searchByScore;
        this.disputed = disputed;
        this.reference = reference;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SearchScope getSearchScope() {
        return searchScope;
    }

    public void setSearchScope(SearchScope searchScope) {
        this.searchScope = searchScope;
    }

    public boolean isShowOnlyMine() {
        return showOnlyMine;
    }

    public void setShowOnlyMine(boolean showOnlyMine) {
        this.showOnlyMine = showOnlyMine;
    }

    /**
     * True only when the origin exists and both of its coordinates are non-null; the destination
     * is not checked.
     */
    public boolean latitudeAndLongitudePassedin() {
        return getOriginLocation() != null && getOriginLocation().getLatitude() != null && getOriginLocation().getLongitude() != null;
    }

    /**
     * Excludes the first case, so the two helpers are never both true. For example, an origin with
     * a name and a latitude but no longitude makes this true and the other false.
     */
    public boolean latitudeAndLongitudeNotPassedinButLocationNameIsSet() {
        return !latitudeAndLongitudePassedin() && getOriginLocation() != null && getOriginLocation().getName() != null;
    }

    public boolean isShowExpired() {
        return showExpired;
    }

    public void setShowExpired(boolean showExpired) {
        this.showExpired = showExpired;
    }

    public boolean isSearchByScore() {
        return searchByScore;
    }

    public void setSearchByScore(boolean searchByScore) {
        this.searchByScore = searchByScore;
    }

    public Boolean getDisputed() {
        return disputed;
    }

    public void setDisputed(Boolean disputed) {
        this.disputed = disputed;
    }

    public List<Location> getNarrowedDownLocations() {
        return narrowedDownLocations;
    }

    public void setNarrowedDownLocations(List<Location> narrowedDownLocations) {
        this.narrowedDownLocations = narrowedDownLocations;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
}

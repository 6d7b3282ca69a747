/*
 * Persistent checklist of DocumentChecklistItem entries meant for one RegistrationType, with a
 * lastUpdated long whose unit the code does not fix. Equality and hash use only the id inherited
 * from RelatedDbObject, so two instances with the same id match whatever items they hold.
 */
package com.mirorix.cypress.android.datamodel.domain;

import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.ArrayList;
import java.util.List;

public class DocumentChecklist extends RelatedDbObject {
    private RegistrationType intendedFor;
    private long lastUpdated;
    /**
     * Starts as an empty list, so getChecklist returns non-null until setChecklist replaces it,
     * possibly with null.
     */
    private List<DocumentChecklistItem> checklist = new ArrayList<>();

    public RegistrationType getIntendedFor() {
        return intendedFor;
    }

    public void setIntendedFor(RegistrationType intendedFor) {
        this.intendedFor = intendedFor;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public List<DocumentChecklistItem> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<DocumentChecklistItem> checklist) {
        this.checklist = checklist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentChecklist)) return false;

        DocumentChecklist that = (DocumentChecklist) o;

        // Two instances that both have null ids count as equal, and hashCode gives 0 for them,
        // which keeps the two methods consistent.
        return getId() != null ? getId().equals(that.getId()) : that.getId() == null;

    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}

package com.mirorix.cypress.android.fileupload;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Create the interface to handle the relationship between the DocumentListPresenter and the
 * DocumentListScreen(View).
 */
public interface DocumentListView extends DisplayMessage {

    /**
     * Receives the company's documents; entries without a CDN URL are already dropped.
     */
    void updateList(ArrayList<Attachment> attachments);

    /**
     * Receives the document-type codes; each code's "label" value is its display name.
     */
    void getListOfDocuments(Collection<Code> codeMap);
}

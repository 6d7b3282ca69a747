package com.mirorix.cypress.android.common;

/**
 * Constants shared across the app: intent keys, request codes, date patterns, image and document
 * limits, and fixed texts.
 */
public class AppConstant {

    /**
     * Broadcast sent when the session ends. NetworkModule and NetworkService send this literal.
     */
    public static final String INTENT_ACTION_LOGOUT = "com.package.ACTION_LOGOUT";

    // Intent and bundle keys. The load keys match the literal names read and written elsewhere.
    public static final String INTENT_KEY_LOAD_ID = "loadId";
    public static final String INTENT_KEY_NOTE_SOURCE = "noteSource";
    public static final String INTENT_KEY_FROM_ASSIGNED_LOADS = "fromAssignedLoads";
    public static final String INTENT_KEY_FROM_MY_LOADS = "fromMyLoads";
    public static final String INTENT_KEY_FROM_MARKET_PLACE = "fromMarketPlace";
    /**
     * LoadProgressStagesScreen puts the supervisor name under "name".
     */
    public static final String INTENT_KEY_SUPERVISOR_NAME = "name";
    /**
     * Returned as the "status" value by the dispute screen, so it must differ from "done".
     */
    public static final String INTENT_KEY_DISPUTE = "dispute";
    public static final String INTENT_KEY_COMMENTS = "comments";
    public static final String INTENT_KEY_COMPANY_PROFILE = "companyProfile";
    public static final String INTENT_KEY_CONTACT_DATA = "contactData";
    public static final String INTENT_KEY_VOID_CHECK_ATTACHMENT_ID = "voidCheckAttachmentId";
    public static final String INTENT_KEY_INITIAL_DATE = "initialDate";
    public static final String INTENT_KEY_ASSIGN_DRIVER = "assignDriver";
    public static final String INTENT_KEY_SEARCH = "search";
    public static final String INTENT_KEY_SELECTED_DRIVER_ID = "selectedDriverId";
    public static final String INTENT_KEY_IS_FROM_LIST_ACTOR_SCREEN = "isFromListActorScreen";
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_KEY_NAME = "name";
    public static final String INTENT_KEY_PHONE = "phone";
    public static final String INTENT_KEY_EMAIL = "email";

    /**
     * Set when the find-address screen returns an address; readers reset it to false.
     */
    public static boolean IS_FROM_FIND_ADDRESS = false;

    // Request codes. They differ from the codes the screens already use (1, 2, 100-103, 1777).
    public static final int PERMISSION_CALLBACK_CONSTANT = 1001;
    public static final int REQUEST_PERMISSION_SETTING = 1002;

    // Joda patterns for display, and ISO local time for the quote schedules sent to the server.
    public static final String DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm a";
    public static final String DATE_TIME_FORMAT_1 = "hh:mm a, MMM dd";
    public static final String DATE_TIME_FORMAT_QUOTES = "yyyy-MM-dd'T'HH:mm:ss";
    // SimpleDateFormat patterns.
    public static final String DATE_TIME_FORMAT_FILTER_SEARCH = "MM-dd-yyyy";
    public static final String DATE_TIME_FORMATTER_LOAD_DETAILS = "hh:mm a";

    public static final long MILLI_SECONDS_IN_AN_HOUR = 60 * 60 * 1000;

    // Documents and images.
    public static final int BYTES_IN_ONE_MB = 1024 * 1024;
    /**
     * In MB.
     */
    public static final int MAX_DOCUMENT_SIZE = 5;
    public static final int DOCUMENT_IMAGE_COMPRESSED_SAMPLE_SIZE = 2;
    public static final int IMAGE_QUALITY = 80;
    public static final int REDUCE_IMAGE_WIDTH_PERCENTAGE = 20;
    public static final int REDUCE_IMAGE_HEIGHT_PERCENTAGE = 20;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;
    public static final String EXTERNAL_PATH = "external";
    public static final String RESIZE_BITMAP_FILE_NAME = "resized_document";

    /**
     * Followed by the last four digits of the number.
     */
    public static final String CONTACT_NUMBER_MASKED_PREFIX = "(XXX) XXX-";

    public static final String API_VERSION = "v1";
    public static final String NULL_TEXT = "null";
    public static final String KM_TEXT = "km";
    public static final String CURRENCY_SYMBOL = "$";

    // Dock411 credentials are issued by Dock411; none are known here.
    public static final String DOCK_411_PRODUCT_ID = "";
    public static final String DOCK_411_PRODUCT_KEY = "";
    public static final String DOCK_411_CUSTOMER_ID = "";
    public static final String DOCK_411_CUSTOMER_KEY = "";

    public static final String ERROR_MESSAGE_NULL_LISTENER_DATE_TIME_PICKER = "A listener must be set before the date time picker is shown.";

    // Texts shown for server error codes 50019, 50102 and 50011.
    public static final String cannot_open_load = "This load cannot be opened.";
    public static final String error_load_cancelled = "This load has been cancelled.";
    public static final String error_another_driver_assigned = "Another driver has been assigned to this load.";
}

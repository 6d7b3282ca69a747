/*
 * Shows one load to a carrier and lets them quote on it, suggest other pick-up and drop-off times,
 * choose a payment term, assign a driver, or cancel an existing quote. onCreate injects the
 * service, reads the user context and unit preferences, builds the presenter and asks it for
 * payment terms, while onResume asks it for the load details. The presenter answers through view
 * callbacks such as updateUI, setPaymentTermsDetails, onQuotePriceSuccess, showMessage and
 * finishActivity. Changes to the pay amount or the payment term request a new quote price, whose
 * answer fills the shipper price, the per-distance rate and the success bar. The action button's
 * label decides whether a tap submits or cancels, and the suggested dates with their two error
 * flags, shared by the date picker listener and onClick, decide whether a submission may go ahead.
 */
package com.mirorix.cypress.android.quotesubmission;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.Delivery;
import com.mirorix.cypress.android.datamodel.domain.delivery.Flexibility;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentOptionsResponse;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.PaymentTermsValues;
import com.mirorix.cypress.android.datamodel.paymentoptionsmodel.QuotePriceResponse;
import com.mirorix.cypress.android.datetimepicker.DateTimePicker;
import com.mirorix.cypress.android.datetimepicker.DateTimePickerDialogFragment;
import com.mirorix.cypress.android.listactors.ListActorScreen;
import com.mirorix.cypress.android.quotesubmission.service.QuoteSubmissionService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class QuoteSubmissionScreen extends AppCompatActivity implements QuoteSubmissionView, View.OnClickListener {

    /**
     * Pay amount entered by the carrier. Its text, with commas removed, is what getCarrierPrice
     * returns and what calculateShipperPay prices.
     */
    @BindView(R.id.my_pay_amount_edittext)
    EditText myPayEditText;
    /**
     * Amount priced when the pay field is blank, and the text at which the decrease button does
     * nothing.
     */
    private final static String DEFAULT_TRANSACTION_AMOUNT = "0.00";
    @BindView(R.id.destination_city_load_screen)
    TextView destinationCityTextView;
    @BindView(R.id.text_day_source)
    TextView sourceDayMonthTextView;
    @BindView(R.id.text_date)
    TextView sourceDateTextView;
    @BindView(R.id.load_detail_pick_up_year)
    TextView pickUpYearTextView;
    @BindView(R.id.load_detail_drop_off_year)
    TextView dropOffYearTextView;
    @BindView(R.id.text_time)
    TextView sourceTimeTextView;
    @BindView(R.id.text_day_dest)
    TextView destDayTextView;
    @BindView(R.id.text_date_dest)
    TextView destDateTextView;
    @BindView(R.id.text_time_dest)
    TextView destTimeTextView;
    @BindView(R.id.list_price_load_screen)
    TextView listPriceTextView;
    @BindView(R.id.pick_up_city_load_screen)
    TextView pickUpCityTextView;
    @BindView(R.id.quote_view_pick_up_date)
    TextView quoteViewPickUpDateTextView;
    @BindView(R.id.quote_view_drop_off_date)
    TextView quoteViewDropOffDateTextView;
    /**
     * updateUI fills this with a count of hours or minutes, or with the expiration date, depending
     * on how much time is left.
     */
    @BindView(R.id.expiring_hours_load_screen)
    TextView expiredTimeTextView;
    @BindView(R.id.expiry_time_unit)
    TextView expiryTimeUnitTextView;
    @BindView(R.id.quote_entry_view)
    RelativeLayout quoteView;
    @BindView(R.id.quote_dialog_price_load_details)
    TextView shipperPriceTextView;
    @BindView(R.id.calculated_quoted_price)
    TextView calculatedQuoteTextView;
    @BindView(R.id.text_my_pay)
    TextView myPayTextView;
    @BindView(R.id.main_layout)
    LinearLayout mainContainer;
    @BindView(R.id.loading_screen)
    LinearLayout loadingLayout;
    @BindView(R.id.required_field_text_view)
    TextView requiredFieldTextView;
    @BindView(R.id.action_load_screen)
    Button actionButton;
    @BindView(R.id.show_status_load_screen)
    TextView statusTextView;
    @BindView(R.id.driver_contact_text)
    TextView driverContactTextView;
    @BindView(R.id.driver_name_text)
    TextView driverNameTextView;
    @BindView(R.id.drop_off_date_flexible)
    TextView dropOffDateFlexibleTextView;
    @BindView(R.id.pick_up_date_flexible)
    TextView pickUpDateFlexibleTextView;
    @BindView(R.id.expire_in_text)
    TextView expireInTextView;
    @BindView(R.id.expired_load_text)
    TextView expiredLoadTextView;
    @BindView(R.id.expand_quote_view_layout)
    RelativeLayout hideAbilityToQuoteLayout;
    /**
     * Injected in onCreate and passed to the presenter, so injection has to happen before the
     * presenter is built.
     */
    @Inject
    QuoteSubmissionService service;
    @BindView(R.id.net30_button)
    Button net30Button;
    @BindView(R.id.next_day_pay_button)
    Button nextDayPayButton;
    @BindView(R.id.terms_payment_text)
    TextView termsOfPaymentTextView;
    /**
     * Painted with the gradient from seekBarGradientDrawable behind the success bar, which the
     * user cannot drag.
     */
    @BindView(R.id.rate_guide_seek_bar)
    ImageView rateGuideSeekBarImageView;
    @BindView(R.id.my_pay_layout)
    RelativeLayout myPayRelativeLayout;
    @BindView(R.id.driver_selected_quote_view)
    TextView driverLabelTextView;
    @BindView(R.id.driver_email_text)
    TextView driverEmailTextView;
    @BindView(R.id.expiry_time_layout)
    LinearLayout expiryTimeLinearLayout;

    /**
     * Key of the chosen payment term, sent with the quote. It stays empty until payment terms
     * arrive.
     */
    private String selectedPaymentTerm = "";
    private QuoteSubmissionPresenter loadDetailPresenter;
    /**
     * Created only when the user confirms a submit or a cancel. finishActivity expects it to
     * exist.
     */
    private ProgressDialog pDialog;
    private String loadId;
    /**
     * Formats the clock time shown under the pick-up and drop-off dates.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat(AppConstant.DATE_TIME_FORMATTER_LOAD_DETAILS);
    private BroadcastReceiver logoutReceiver;
    /**
     * Built by registerDateListener, which has to run before showDateDialog hands this to the
     * picker.
     */
    private DateTimePickerDialogFragment.OnDateTimePickerInteractionListener mDateTimeListener = null;
    /**
     * Keeps a second picker from opening while one is up. The listener clears it on OK or cancel.
     */
    private boolean isDateTimeDialogShown;
    /**
     * Pick-up time the carrier proposes. It is null until a bid supplies one, the user picks one,
     * or submit copies the original date into it.
     */
    private LocalDateTime suggestedPickUpDate;
    /**
     * Set from the driver-list result and never reset in this class, so every later resume skips
     * reloading the load details.
     */
    private boolean isFromListActorScreen = false;
    private LocalDateTime suggestedDropOffDate;
    private LocalDateTime originalPickUpDate;
    private LocalDateTime originalDropOffDate;
    private DateTimeFormatter formatter = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT);
    /**
     * Id of the date view whose picker is open, so the OK callback knows which suggested date to
     * change.
     */
    private int currentViewId;
    private boolean isFromMyLoads = false;
    private boolean isFromMyQuotes = false;
    /**
     * Status of the bid shown. While it is null, updateUI opens the quote layout with the submit
     * label.
     */
    private BidStatus bidStatus;
    /**
     * Winning bid if the load has one, otherwise the load's own bid. It is the source of the
     * suggested dates, the carrier price and the bid id to withdraw.
     */
    private Bid bid = null;
    private UserContext userContext;
    private String assignDriverId;
    private Load originalLoad;
    /**
     * Set true when the chosen pick-up date lies in the past. onClick refuses to submit while this
     * flag or the drop-off flag is set.
     */
    private boolean isSuggestedPickUpDateError;
    private boolean isSuggestedDropOffDateError;
    /**
     * Read once in onCreate and not refreshed, so every later network check uses that first
     * result.
     */
    private boolean isNetworkOnline = false;
    /**
     * Both payment term values come from setPaymentTermsDetails. Until then no quote price is
     * requested and the selected term does not change.
     */
    private PaymentTermsValues paymentTermsValuesNextDayPay;
    private PaymentTermsValues paymentTermsValuesNet30 = null;
    /**
     * False means net 30 is selected, which is also the default.
     */
    private boolean isNextDayPaySelected;
    /**
     * Request code that matches the driver list's result in onActivityResult.
     */
    private final int REQUEST_CODE_ASSIGNED_DRIVER_DETAILS = 99;
    private Go99Preferences go99Preferences;
    private String distanceUnits;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    /**
     * Currency of the load's price, sent with each quote-price request.
     */
    private String currency;
    /**
     * Symbol placed before amounts. It falls back to CURRENCY_SYMBOL when unset or stored as the
     * null text.
     */
    private String currencyUnits;

    /**
     * Called by showDateDialog and by the date listener to open and release the picker guard.
     */
    public void setDateTimeDialogShown(boolean dateTimeDialogShown) {
        isDateTimeDialogShown = dateTimeDialogShown;
    }

    /**
     * These two setters are called from the flexibility setup, the submit path and the date
     * listener, and they keep the error flags in step with the chosen dates.
     */
    public void setSuggestedPickUpDateError(boolean suggestedPickUpDateError) {
        isSuggestedPickUpDateError = suggestedPickUpDateError;
    }

    public void setSuggestedDropOffDateError(boolean suggestedDropOffDateError) {
        isSuggestedDropOffDateError = suggestedDropOffDateError;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_submission_screen);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Without the quote-submission component nothing can be injected, so the screen sends the
        // user to the splash screen and closes.
        Go99Application go99Application = (Go99Application) getApplicationContext();
        if(go99Application.getQuoteSubmissionComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
        } else {
            go99Application.getQuoteSubmissionComponent().inject(this);
            getSupportActionBar().setTitle(R.string.action_bar_title_load);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Extras carry the load id and where the screen was opened from; without them loadId
            // stays null.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                loadId = bundle.getString(AppConstant.INTENT_KEY_LOAD_ID);
                isFromMyLoads = bundle.getBoolean(AppConstant.INTENT_KEY_FROM_MY_LOADS, false);
                isFromMyQuotes = bundle.getBoolean("fromMyQuotes", false);
            }
            // The network state is read once here and decides whether the payment terms are
            // requested below.
            isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
            if (!isNetworkOnline) {
                Toast.makeText(getBaseContext(), R.string.connectivity_state, Toast.LENGTH_LONG).show();
            }
            // get() waits for the read that execute() started, so the preferences are ready before
            // the user context is read from them.
            ReadTokenFromPreference readTokenFromPreference = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPreference.execute();
            try {
                go99Preferences = readTokenFromPreference.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();
            distanceUnits = go99Preferences.getDistanceUnits();
            currencyUnits = go99Preferences.getCurrencyUnits();
            // A missing value or the literal null text falls back to KM_TEXT.
            if (distanceUnits == null || distanceUnits.equalsIgnoreCase(AppConstant.NULL_TEXT)) {
                distanceUnits = AppConstant.KM_TEXT;
            }
            if (currencyUnits == null || currencyUnits.equalsIgnoreCase(AppConstant.NULL_TEXT)) {
                currencyUnits = AppConstant.CURRENCY_SYMBOL;
            }
            // The presenter is built after injection because it takes the injected service.
            loadDetailPresenter = new QuoteSubmissionPresenter(this, this, service);

            initializeViews();

            if (!isNetworkOnline) {
                Utils.showToastMessage(this, getString(R.string.connectivity_state));
            } else {
                // Uses the access token from the stored user context. The answer arrives in
                // setPaymentTermsDetails.
                loadDetailPresenter.getPaymentTermsTypes(userContext.getAccessToken());
            }

            // initializeViews leaves both layouts visible, so this hides the main content again
            // until updateUI or showUI runs.
            loadingProcess();
            registerDateListener();
            registerLogoutReceiver();
            // File.separator is '/' on Android, so this matches the symbol, amount, '/', unit form
            // that onQuotePriceSuccess writes.
            calculatedQuoteTextView.setText(currencyUnits + "0.00" + File.separator + distanceUnits);
        }
    }

    /**
     * The receiver is only registered on the injected path, so it is null when onCreate sent the
     * user to the splash screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @OnClick(R.id.text_my_pay)
    public void onClickMyPayToolTip() {
        Utils.showToastMessage(this, getString(R.string.info_text_load_details));
    }

    /**
     * onActivityResult runs before onResume, so coming back from the driver list sets
     * isFromListActorScreen first and the details are not reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFromListActorScreen) {
            loadDetailPresenter.loadDetails(loadId, isFromMyLoads);
        } else {
            // With no bid, or only a withdrawn one, the button shows the submit label again so a
            // new quote can be sent with the chosen driver.
            if (bid == null || bidStatus == BidStatus.withdrawn) {
                actionButton.setText(R.string.submit_caps_on);
                actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the loading layout in place of the main content.
     */
    public void loadingProcess() {
        loadingLayout.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    /**
     * Wires the click targets to onClick, attaches the pay field's currency formatting and
     * keyboard handling, and sets up the success bar.
     */
    public void initializeViews() {
        loadingLayout.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this);
        quoteViewDropOffDateTextView.setOnClickListener(this);
        quoteViewPickUpDateTextView.setOnClickListener(this);
        Button assignDriverButton = (Button) findViewById(R.id.assign_driver_button);
        assignDriverButton.setOnClickListener(this);
        LinearLayout quoteLayout = (LinearLayout) findViewById(R.id.quote_layout);
        quoteLayout.setOnClickListener(this);
        myPayEditText.addTextChangedListener(new CurrencyWatcher());
        myPayEditText.setOnFocusChangeListener(new MyOnFocusChangeListener());

        // On the first run the payment term values are still null, so this changes nothing until
        // they arrive.
        setSelectedPaymentTermText();
        // Disabled so the user cannot drag it. Only onQuotePriceSuccess moves it.
        seekBar.setEnabled(false);
        rateGuideSeekBarImageView.setImageDrawable(seekBarGradientDrawable());
    }

    /**
     * Next-day pay wins only when it is selected and loaded. Otherwise net 30 is used if loaded,
     * and with neither loaded the key and the text stay as they were.
     */
    private void setSelectedPaymentTermText() {
        if (isNextDayPaySelected && paymentTermsValuesNextDayPay != null) {
            selectedPaymentTerm = paymentTermsValuesNextDayPay.getKey();
            termsOfPaymentTextView.setText(getString(R.string.astrix) + " " + paymentTermsValuesNextDayPay.getDescription());
        } else if (paymentTermsValuesNet30 != null) {
            selectedPaymentTerm = paymentTermsValuesNet30.getKey();
            termsOfPaymentTextView.setText(getString(R.string.astrix) + " " + paymentTermsValuesNet30.getDescription());
        }
    }

    /**
     * The picker opens at the given date. currentViewId records which quote view asked, so the OK
     * callback updates the right date.
     */
    private void showDateDialog(LocalDateTime localDateTime, int currentViewId) {
        if (!isDateTimeDialogShown) {
            setDateTimeDialogShown(true);
            this.currentViewId = currentViewId;
            new DateTimePicker.Builder(getSupportFragmentManager()).setListener(mDateTimeListener).setInitialDate(
                    localDateTime.toDate()).build().show();
        }
    }

    /**
     * Closes the progress dialog, returns RESULT_OK with fromMyQuotes set to true, and closes the
     * screen.
     */
    @Override
    public void finishActivity() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("fromMyQuotes", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Swaps the loading layout for the main content.
     */
    @Override
    public void showUI() {
        mainContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void updateUI(ShippingRequest shippingRequest) {
        // Only the first load of the shipping request is shown. Its price currency and its id are
        // used by later quote-price requests.
        Load load = shippingRequest.getLoads().get(0);
        originalLoad = load;
        loadingLayout.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(originalLoad.getLoadNumber());

        currency = originalLoad.getPrice().getCurrency();

        Delivery delivery = load.getDelivery();
        // City in bold, province in plain text, for drop-off and pick-up.
        destinationCityTextView
                .setText(HtmlCompact.fromHtml("<b>" + delivery.getDropOff().getAddress().getCity() + "</b> " +
                        delivery.getDropOff().getAddress().getProvince()));
        pickUpCityTextView
                .setText(HtmlCompact.fromHtml("<b>" + delivery.getPickup().getAddress().getCity() + "</b> " +
                        delivery.getPickup().getAddress().getProvince()));

        // Each date's flexibility decides whether its quote date view can open a picker.
        Flexibility fromDateFlexible = delivery.getPickup().getSchedule().getFlexibility();
        setFlexibilityOnPickUpAndDropOffView(fromDateFlexible, quoteViewPickUpDateTextView, pickUpDateFlexibleTextView);
        Flexibility toDateFlexible = delivery.getDropOff().getSchedule().getFlexibility();
        setFlexibilityOnPickUpAndDropOffView(toDateFlexible, quoteViewDropOffDateTextView, dropOffDateFlexibleTextView);

        //getExpiry Time
        float hour = Utils.getExpiryTime(originalLoad.getExpiration());
        // Hours left until expiration, cut to whole units by the cast: 5.7 shows 5 hrs. More than
        // 48 shows the expiration date under the 'expire on' label, below zero shows the expired
        // text, and the remaining values show minutes, so 0.25 becomes 15 mins.
        if (hour > 1 && hour < 48) {
            String timeUnit = getString(R.string.hrs);
            expiredTimeTextView.setText(String.format(getString(R.string.formatter), (long) hour));
            expiryTimeUnitTextView.setText(timeUnit);
            expiryTimeLinearLayout.setVisibility(View.VISIBLE);
            expiredLoadTextView.setVisibility(View.GONE);
        } else if (hour > 48) {
            String timeUnit = formatter.print(originalLoad.getExpiration());
            expiredTimeTextView.setText(timeUnit);
            expiryTimeUnitTextView.setVisibility(View.GONE);
            expiryTimeLinearLayout.setVisibility(View.VISIBLE);
            expiredLoadTextView.setVisibility(View.GONE);
            expireInTextView.setText(R.string.expire_on);
        } else if (hour < 0) {
            expiryTimeLinearLayout.setVisibility(View.GONE);
            expiredLoadTextView.setVisibility(View.VISIBLE);
        } else {
            String timeUnit = getString(R.string.mins);
            expiredTimeTextView.setText(String.format(getString(R.string.formatter), (long) (hour * 60)));
            expiryTimeUnitTextView.setText(timeUnit);
            expiryTimeLinearLayout.setVisibility(View.VISIBLE);
            expiredLoadTextView.setVisibility(View.GONE);
        }
        //set Date
        originalDropOffDate = LocalDateTime.parse(delivery.getDropOff().getSchedule().getFrom());
        originalPickUpDate = LocalDateTime.parse(delivery.getPickup().getSchedule().getFrom());

        if (load.getWinningBid() != null) { //if winning bid
            bid = load.getWinningBid();
        } else if (load.getBid() != null) { //otherwise the load's bid
            bid = load.getBid();
        }

        if (bid != null) {
            bidStatus = bid.getBidStatus();
            // A pending or accepted bid can be cancelled; onClick reads this label.
            if (bidStatus == BidStatus.pending || bidStatus == BidStatus.accepted) {
                actionButton.setText(R.string.cancel);
            }
            // A withdrawn bid hides the pay and price rows and leaves the suggested dates as they
            // were. Any other status shows the carrier price and takes the starts of the bid's
            // suggested windows.
            if (!bidStatus.equals(BidStatus.withdrawn)) {
                myPayRelativeLayout.setVisibility(View.VISIBLE);
                if (bid.getCarrierPrice() != null) {
                    listPriceTextView.setText(currencyUnits + " " + Utils.formatAmount(bid.getCarrierPrice().getAmount()));
                }
                listPriceTextView.setVisibility(View.VISIBLE);
                String suggestedTime = bid.getSuggestedDeliveryTime().getFrom();
                suggestedDropOffDate = new LocalDateTime(suggestedTime);
                String suggestedPickUpTime = bid.getSuggestedPickupTime().getFrom();
                suggestedPickUpDate = new LocalDateTime(suggestedPickUpTime);
            } else {
                listPriceTextView.setVisibility(View.GONE);
                myPayRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            // With no bid the suggestions start equal to the load's own dates.
            suggestedDropOffDate = originalDropOffDate;
            suggestedPickUpDate = originalPickUpDate;
        }

            // The quote date views show the original dates even when a bid suggested others. The
            // pick-up and drop-off panels may be overwritten below by arrival or delivery times.
            quoteViewPickUpDateTextView.setText(formatter.print(originalPickUpDate));
            quoteViewDropOffDateTextView.setText(formatter.print(originalDropOffDate));
            setDropOffDate(originalDropOffDate);
            setPickUpDate(originalPickUpDate);
            // With no bid status recorded, the quote layout opens with the submit label.
            if (bidStatus == null) {
                manageViews();
            }
            // Arrival and drop-off times are parsed only when present, since an empty text would
            // not parse.
            LocalDateTime arrivedAtPickedUpDatetime = null;
            if (originalLoad.getDelivery().getPickup().getArrivedTime() != null &&
                    !originalLoad.getDelivery().getPickup().getArrivedTime().isEmpty()) {
                arrivedAtPickedUpDatetime = LocalDateTime.parse(originalLoad.getDelivery().getPickup().getArrivedTime());
            }
            LocalDateTime arrivedAtDropOffDatetime = null;
            if (originalLoad.getDelivery().getDropOff().getArrivedTime() != null &&
                    !originalLoad.getDelivery().getDropOff().getArrivedTime().isEmpty()) {
                arrivedAtDropOffDatetime = LocalDateTime.parse(originalLoad.getDelivery().getDropOff().getArrivedTime());
            }
            LocalDateTime dropOffDatetime = null;
            if (originalLoad.getDelivery().getDropOff().getTime() != null &&
                    !originalLoad.getDelivery().getDropOff().getTime().isEmpty()) {
                dropOffDatetime = LocalDateTime.parse(originalLoad.getDelivery().getDropOff().getTime());
            }
            // A positive pick-up timestamp hides the action button only when the screen was opened
            // from My Loads. Otherwise a positive arrival timestamp puts the arrival time in the
            // pick-up panel.
            if (load.getDelivery().getPickup().getTimestamp() > 0) {
                if (isFromMyLoads) {
                    actionButton.setVisibility(View.GONE);
                }
            } else if (load.getDelivery().getPickup().getArrivedTimestamp() > 0) {
                setPickUpDate(arrivedAtPickedUpDatetime);
            }
            // A positive drop-off timestamp shows that drop-off time and hides the action button
            // whichever screen opened this one. Otherwise a positive arrival timestamp shows the
            // arrival time.
            if (load.getDelivery().getDropOff().getTimestamp() > 0) {
                setDropOffDate(dropOffDatetime);
                actionButton.setVisibility(View.GONE);
            } else if (load.getDelivery().getDropOff().getArrivedTimestamp() > 0) {
                setDropOffDate(arrivedAtDropOffDatetime);
            }
            // Rebuilds the options menu after the bid state changes.
            invalidateOptionsMenu();
    }

    /**
     * A fixed date greys out and disables its quote view so no picker can open, and clears both
     * suggested-date error flags. A flexible date is enabled again, but its text colour is left as
     * it was.
     */
    private void setFlexibilityOnPickUpAndDropOffView(Flexibility dateFlexible, TextView quoteViewDateTextView, TextView dateFlexibleTextView) {
        if (dateFlexible.equals(Flexibility.fixed)) {
            quoteViewDateTextView.setEnabled(false);
            quoteViewDateTextView.setClickable(false);
            quoteViewDateTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.lightNotificationBackgrounds));
            dateFlexibleTextView.setText(R.string.not_flexible);
            setSuggestedPickUpDateError(false);
            setSuggestedDropOffDateError(false);
        } else {
            quoteViewDateTextView.setEnabled(true);
            quoteViewDateTextView.setClickable(true);
            dateFlexibleTextView.setText(R.string.flexible);
        }
    }

    /**
     * Sets the submit label and opens the quote layout. The status text is set but stays hidden.
     */
    private void manageViews() {
        actionButton.setText(R.string.submit_caps_on);
        statusTextView.setText(R.string.available_caps_on);
        statusTextView.setVisibility(View.GONE);
        hideAbilityToQuoteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also used for local validation messages. It closes any progress dialog first, and only the
     * two listed error texts close the screen.
     */
    @Override
    public void showMessage(String message) {
        if(pDialog!=null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
        if (message.equals(AppConstant.cannot_open_load) || message.equals(AppConstant.error_load_cancelled)) {
            finish();
        }
    }

    /**
     * Suggested pick-up date, or the original when none has been suggested.
     */
    @Override
    public LocalDateTime getPickUpDate() {
        return suggestedPickUpDate == null ? originalPickUpDate : suggestedPickUpDate;
    }

    /**
     * Fills the pick-up panel: short weekday, short month with the day of the month in bold, the
     * year, and the clock time from timeFormat.
     */
    private void setPickUpDate(LocalDateTime date) {
        sourceDayMonthTextView.setText(date.dayOfWeek().getAsShortText());
        sourceDateTextView.setText(
                HtmlCompact.fromHtml(date.monthOfYear().getAsShortText() + " " + "<b>" + date.dayOfMonth().getAsText() + "</b>"));
        pickUpYearTextView.setText(date.year().getAsText());
        sourceTimeTextView.setText(timeFormat.format(date.toDate()));
    }

    @Override
    public LocalDateTime getDropOffDate() {
        // Suggested drop-off date, or the original when none has been suggested.
        return suggestedDropOffDate == null ? originalDropOffDate : suggestedDropOffDate;
    }

    /**
     * Same layout as setPickUpDate, for the drop-off panel.
     */
    private void setDropOffDate(LocalDateTime date) {
        destDayTextView.setText(date.dayOfWeek().getAsShortText());
        destDateTextView.setText(
                HtmlCompact.fromHtml(date.monthOfYear().getAsShortText() + " " + "<b>" + date.dayOfMonth().getAsText() + "</b>"));
        dropOffYearTextView.setText(date.year().getAsText());
        destTimeTextView.setText(timeFormat.format(date.toDate()));
    }

    /**
     * Pay text without commas, so "1,250.00" becomes "1250.00". An empty field gives null.
     */
    @Override
    public String getCarrierPrice() {
        return !TextUtils.isEmpty(myPayEditText.getText()) ? myPayEditText.getText().toString().replaceAll(",", "") : null;
    }


    /**
     * Only shows the message; unlike showMessage it leaves the progress dialog and the screen as
     * they are.
     */
    @Override
    public void serverDownError(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }


    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    /**
     * Net 30 becomes the default selection and both buttons get their term labels. A missing code
     * or value throws inside the try, which shows the API error toast; fields set before that
     * point keep their new values.
     */
    @Override
    public void setPaymentTermsDetails(PaymentOptionsResponse paymentOptionsResponse) {
        if (paymentOptionsResponse != null) {
            try {
                paymentTermsValuesNextDayPay = paymentOptionsResponse.getCodes().getNextDayPay().getValues();
                paymentTermsValuesNet30 = paymentOptionsResponse.getCodes().getNet30().getValues();
                termsOfPaymentTextView.setText("* " + paymentTermsValuesNet30.getDescription());
                selectedPaymentTerm = paymentTermsValuesNet30.getKey();
                nextDayPayButton.setText(paymentTermsValuesNextDayPay.getTerms());
                net30Button.setText(paymentTermsValuesNet30.getTerms());
            } catch (Exception e) {
                Utils.showToastMessage(this, getString(R.string.api_error));
            }
        }
    }

    /**
     * The rate per distance unit is the shipper pay divided by the load's distance, so 1500 over
     * 600 gives 2.5. The success prediction is scaled to a percentage and cut by the int cast, so
     * 0.737 moves the bar to 73.
     */
    @Override
    public void onQuotePriceSuccess(QuotePriceResponse quotePriceResponse) {
        if (quotePriceResponse != null) {
            try {
                double shipperPay = quotePriceResponse.getQuotePrice().getAmount();
                shipperPriceTextView.setText((Utils.formatAmount(shipperPay)));
                calculatedQuoteTextView.setText(
                        (currencyUnits + (Utils.formatAmount(shipperPay / originalLoad.getDelivery().getDistance().getValue())) + "/"
                                + distanceUnits));
                seekBar.setProgress((int) (quotePriceResponse.getSuccessPrediction().doubleValue() * 100));
            } catch (Exception e) {
                Utils.showToastMessage(this, getString(R.string.api_error));
            }
        }
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.action_load_screen:
                // Offline, both submit and cancel only show the connectivity message.
                if (isNetworkOnline) {
                    // The label set by updateUI, manageViews or onResume decides the action,
                    // matched with contains.
                    if (actionButton.getText().toString().contains(getString(R.string.submit_caps_on))) {
                        // Nothing happens while either original date is missing.
                        if (originalPickUpDate != null && originalDropOffDate != null) {
                            quoteView.setVisibility(View.VISIBLE);
                            requiredFieldTextView.setVisibility(View.VISIBLE);

                            // Dates not yet suggested take the originals, and their error flags
                            // are cleared.
                            if (suggestedPickUpDate == null) {
                                suggestedPickUpDate = originalPickUpDate;
                                setSuggestedPickUpDateError(false);
                            }
                            if (suggestedDropOffDate == null) {
                                suggestedDropOffDate = originalDropOffDate;
                                setSuggestedDropOffDateError(false);
                            }
                            // The order check runs first: a pick-up at 10:00 on the 5th with a
                            // drop-off at 09:00 the same day shows the order warning. After that,
                            // a past date chosen in the picker blocks the submission.
                            if (suggestedPickUpDate.toDateTime().getMillis() > suggestedDropOffDate.toDateTime().getMillis()) {
                                Toast.makeText(getBaseContext(), R.string.drop_off_pick_up_date_validation_text, Toast.LENGTH_LONG).show();
                            } else if (isSuggestedDropOffDateError || isSuggestedPickUpDateError) {
                                showMessage(getString(R.string.choose_future_date));
                            } else {
                                submitQuoteDialog();
                            }

                        }
                    } else if (actionButton.getText().toString().contains(getString(R.string.cancel))) {
                        confirmationDialogTOCancelQuotes();
                    }
                } else {
                    showMessage(getResources().getString(R.string.connectivity_state));
                }
                break;
            case R.id.info_text:
                showLoadDetailsToolTip();
                break;
            case R.id.quote_view_pick_up_date:
                onPickUpOrDropOffDateViewClicked(suggestedPickUpDate, originalPickUpDate, view.getId());
                break;
            case R.id.quote_view_drop_off_date:
                onPickUpOrDropOffDateViewClicked(suggestedDropOffDate, originalDropOffDate, view.getId());
                break;
            case R.id.assign_driver_button:
                openDriverList();
                break;
        }
    }

    /**
     * Opens the picker at the suggested date when there is one, otherwise at the original.
     */
    private void onPickUpOrDropOffDateViewClicked(LocalDateTime suggestedDate, LocalDateTime originalDate, int viewId) {
        if (suggestedDate != null) {
            showDateDialog(suggestedDate, viewId);
        } else {
            showDateDialog(originalDate, viewId);
        }
    }

    /**
     * Tooltip for the pay label.
     */
    @OnClick(R.id.my_pay_text_view)
    public void onPayClick(View v) {
        Utils.showToastMessage(this, getString(R.string.your_pay_tooltip));
    }

    /**
     * At exactly 0.00 or below 25 nothing changes, so the amount never goes below zero. The step
     * comes from calculateAmount on the current amount: 1005 drops by 100 to 905, and 980 drops by
     * 25 to 955.
     */
    @OnClick(R.id.my_pay_decrease_button)
    public void onDecreaseAmountButtonClick(View v) {
        double payment = getParsedPayment();
        if (myPayEditText.getText().toString().equals(DEFAULT_TRANSACTION_AMOUNT) || payment < INCREMENT_DECREMENT_AMOUNT_1) {
            return;
        }
        myPayEditText.setText(Utils.formatAmount(payment - calculateAmount(payment)));
        calculateShipperPay(myPayEditText.getText().toString().trim());
    }

    /**
     * The step is taken on the current amount: 980 rises by 25 to 1005, and 1000 rises by 100 to
     * 1100. A new quote price is requested afterwards.
     */
    @OnClick(R.id.my_pay_increase_button)
    public void onIncreaseAmountButtonClick(View v) {
        double payment = getParsedPayment();
        myPayEditText.setText(Utils.formatAmount(calculateAmount(payment) + payment));
        calculateShipperPay(myPayEditText.getText().toString().trim());
    }


    /**
     * Toast text depends on where the screen was opened from; with neither flag set nothing is
     * shown.
     */
    private void showLoadDetailsToolTip() {
        if (isFromMyLoads) {
            Toast.makeText(getBaseContext(), R.string.info_text_load_details, Toast.LENGTH_LONG).show();
        } else if (isFromMyQuotes) {
            Toast.makeText(getBaseContext(), R.string.your_pay_tooltip, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Selecting a term restyles both buttons, updates the term text and key, and requests a price
     * for the new term.
     */
    @OnClick(R.id.net30_button)
    public void net30OnClick(View v) {
        isNextDayPaySelected = false;
        setBackgroundTermsOfPayment();
    }

    @OnClick(R.id.next_day_pay_button)
    public void nextDayPayOnClick(View v) {
        isNextDayPaySelected = true;
        setBackgroundTermsOfPayment();
    }

    /**
     * Focus is turned back on here because openDriverList turns it off.
     */
    @OnClick(R.id.my_pay_amount_edittext)
    public void myPayAmountOnClick(View v) {
        myPayEditText.setFocusableInTouchMode(true);
        myPayEditText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Commas are removed and blank text counts as 0.0. Text that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    private double getParsedPayment() {
        String paymentStr = myPayEditText.getText().toString().replaceAll(",", "").trim();
        return paymentStr != null && !paymentStr.isEmpty() ? Double.parseDouble(paymentStr) : 0.0;
    }

    /**
     * Exactly one button gets the selected drawable and light text; the other gets the unselected
     * drawable and border-coloured text.
     */
    private void setBackgroundTermsOfPayment() {

        if (isNextDayPaySelected) {
            nextDayPayButton.setBackground(getResources().getDrawable(R.drawable.half_rounded_corner_next_day_pay_selected));
            nextDayPayButton.setTextColor(getResources().getColor(R.color.screenBackgrounds));
            net30Button.setBackground(getResources().getDrawable(R.drawable.half_rounded_corner_net30_unselected));
            net30Button.setTextColor(getResources().getColor(R.color.buttonBorders));

        } else {
            net30Button.setBackground(getResources().getDrawable(R.drawable.half_rounded_corner_net30_selected));
            net30Button.setTextColor(getResources().getColor(R.color.screenBackgrounds));
            nextDayPayButton.setBackground(getResources().getDrawable(R.drawable.half_rounded_corner_next_day_pay_unselected));
            nextDayPayButton.setTextColor(getResources().getColor(R.color.buttonBorders));
        }
        setSelectedPaymentTermText();
        calculateShipperPay(myPayEditText.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the driver-list request is handled, and only when data came back.
        if (requestCode == REQUEST_CODE_ASSIGNED_DRIVER_DETAILS && data != null) {
            assignDriverId = data.getStringExtra(AppConstant.INTENT_KEY_ID);
            // This flag later makes onResume skip reloading and makes the submit send
            // assignDriverId.
            isFromListActorScreen = data.getBooleanExtra(AppConstant.INTENT_KEY_IS_FROM_LIST_ACTOR_SCREEN, false);

            String name = data.getStringExtra((AppConstant.INTENT_KEY_NAME));
            // Empty name, phone or email values leave the matching view as it was.
            if (name != null && !name.isEmpty()) {
                driverLabelTextView.setText(R.string.driver_label);
                driverNameTextView.setText(name);
                driverLabelTextView.setVisibility(View.VISIBLE);
                driverNameTextView.setVisibility(View.VISIBLE);
            }
            String phone = data.getStringExtra((AppConstant.INTENT_KEY_PHONE));
            if (phone != null && !phone.isEmpty()) {
                driverContactTextView.setText(PhoneNumberUtils.formatNumber(phone));
                driverContactTextView.setVisibility(View.VISIBLE);
            }
            String email = data.getStringExtra((AppConstant.INTENT_KEY_EMAIL));
            if (email != null && !email.isEmpty()) {
                driverEmailTextView.setText(email);
                driverEmailTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the driver list for this load and passes the bid's current driver id, when there is
     * one, so it can be shown as selected.
     */
    private void openDriverList() {
        myPayEditText.setFocusable(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppConstant.INTENT_KEY_ASSIGN_DRIVER, true);
        bundle.putString(AppConstant.INTENT_KEY_LOAD_ID, originalLoad.getId());
        bundle.putBoolean(AppConstant.INTENT_KEY_SEARCH, true);
        if (bid != null && bid.getLoadDriver() != null) {
            String selectedDriverId = bid.getLoadDriver().getDriverProfile().getId();
            bundle.putString(AppConstant.INTENT_KEY_SELECTED_DRIVER_ID, selectedDriverId);
        }
        Intent intent = new Intent(this, ListActorScreen.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_ASSIGNED_DRIVER_DETAILS);
    }

    /**
     * Builds an HTML confirmation with the load number, the original window, the shipper price
     * shown, the dates in the quote views, and the chosen driver or a not-assigned note.
     */
    private void submitQuoteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String confirmSubmissionMessage =
                getString(R.string.confirm_submission_of_quote) + " " + originalLoad.getLoadNumber() + " " +
                        getString(R.string.from_small) + " " + formatter.print(originalPickUpDate) + "-" + formatter.print(
                        originalDropOffDate) +
                        "<br>";
        String quotePrice = "<br>" + getString(R.string.quote_price) + "<b>" + shipperPriceTextView.getText().toString() + "</b><br>";
        String pickUpDatTime = getString(R.string.pick_up_date_time) + " <b>" + quoteViewPickUpDateTextView.getText().toString() + "</b><br>";
        String dropOffDateTime = getString(R.string.drop_off_date_time) + " <b>" + quoteViewDropOffDateTextView.getText().toString() + "</b><br>";
        String driverNameOrMessage;
        if (isFromListActorScreen) {
            driverNameOrMessage = getString(R.string.driver_with_colon) + " <b>" + driverNameTextView.getText().toString() + "</b><br>";
        } else {
            driverNameOrMessage = getString(R.string.driver_with_colon) + "<b> " + getString(R.string.not_assigned) + " </b> " +
                    getString(R.string.you_may_assign_driver) + "<br>";
        }

        alertDialogBuilder
                .setMessage(
                        HtmlCompact.fromHtml(confirmSubmissionMessage + quotePrice + pickUpDatTime + dropOffDateTime + driverNameOrMessage));
        // Yes opens an indeterminate progress dialog that cannot be cancelled, which
        // finishActivity or showMessage closes, then submits with the selected term key and any
        // chosen driver.
        alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            pDialog = ProgressDialog
                    .show(this, getString(R.string.submitting_quotes), getString(R.string.please_wait), true, false);
            loadDetailPresenter.submitQuotes(originalLoad, isFromListActorScreen, assignDriverId, selectedPaymentTerm,
                    userContext);
        });

        // No only closes the confirmation.
        alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks before withdrawing the bid by its id. The wording differs for assignments opened from
     * My Loads.
     */
    private void confirmationDialogTOCancelQuotes() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (isFromMyLoads) {
            alertDialogBuilder.setMessage(R.string.wish_to_cancel_assignment);
        } else {
            alertDialogBuilder.setMessage(R.string.wish_to_cancel_quote);
        }
        alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            if (isFromMyLoads) {
                pDialog = ProgressDialog
                        .show(this, getString(R.string.cancelling_assignment), getString(R.string.please_wait), true, false);
            } else {
                pDialog = ProgressDialog.show(this, getString(R.string.cancelling_quotes), getString(R.string.please_wait), true, false);
            }
            loadDetailPresenter.withdrawQuote(bid.getId());
        });

        alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home arrow acts like back; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Creates the picker callbacks that showDateDialog passes on. Both callbacks release the
     * picker guard.
     */
    private void registerDateListener() {
        mDateTimeListener = new DateTimePickerDialogFragment.OnDateTimePickerInteractionListener() {

            @Override
            public void onOkButtonClicked(Date date) {
                setDateTimeDialogShown(false);
                // Current local time, which the chosen date is compared against.
                LocalDateTime localDateTime = new LocalDateTime();
                if (currentViewId == R.id.quote_view_pick_up_date) {
                    suggestedPickUpDate = new LocalDateTime(date);
                    setPickupAndDropOffDate(localDateTime, suggestedPickUpDate, quoteViewPickUpDateTextView, true);
                } else if (currentViewId == R.id.quote_view_drop_off_date) {
                    suggestedDropOffDate = new LocalDateTime(date);
                    setPickupAndDropOffDate(localDateTime, suggestedDropOffDate, quoteViewDropOffDateTextView, false);
                }
            }

            @Override
            public void onCancelDialog() {
                setDateTimeDialogShown(false);
            }
        };
    }

    /**
     * A past date is still stored and shown, but the view gets an error and its flag is set, which
     * onClick checks. A later date that is not in the past clears the error and the flag.
     */
    private void setPickupAndDropOffDate(LocalDateTime localDateTime, LocalDateTime suggestedDate, TextView dateTextView, boolean isPickUp) {
        if (suggestedDate.isBefore(localDateTime)) {
            dateTextView.setError(getString(R.string.select_future_date));
            showMessage(getString(R.string.select_future_date));
            dateTextView.setText(formatter.print(suggestedDate));
            if (isPickUp) {
                setSuggestedPickUpDateError(true);
            } else {
                setSuggestedDropOffDateError(true);
            }
        } else {
            if (isPickUp) {
                setSuggestedPickUpDateError(false);
            } else {
                setSuggestedDropOffDateError(false);
            }
            dateTextView.setError(null);
            dateTextView.setText(formatter.print(suggestedDate));
        }
    }

    /**
     * Goes through Float.toString so the decimal text, not the binary float, is rounded:
     * round(2.345f, 2) rounds "2.345" half up to 2.35.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. On the logout action it opens sign-in
     * in a new task and clears the existing task.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstant.INTENT_ACTION_LOGOUT);
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent intent1 = new Intent(QuoteSubmissionScreen.this, SignInScreen.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Hides the keyboard when the pay field loses focus.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                hideKeyboard(view);
            }
        }

    }

    /**
     * Keeps the pay field formatted as an amount. onTextChanged reformats the typed text and keeps
     * the cursor near the same digit, and afterTextChanged rebuilds the amount from its digits and
     * requests a new quote price.
     */
    public class CurrencyWatcher implements TextWatcher {

        /**
         * Last text written by onTextChanged. The same text again is ignored, so the rewrite does
         * not loop.
         */
        String current = "";
        /**
         * True while afterTextChanged rewrites the Editable, since replace() fires the watchers
         * again.
         */
        boolean isEditing = false;

        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (!isEditing) {
                isEditing = true;
                // Every non-digit is dropped and the rest is read as cents. For example, typing 1,
                // 2, 3 gives 1.23, written as Utils.formatAmount does, which the number parsers
                // read.
                String digits = s.toString().replaceAll("\\D", "");
                try {
                    String formatted = Utils.formatAmount(Double.parseDouble(digits) / 100);
                    s.replace(0, s.length(), formatted);
                } catch (NumberFormatException nfe) {
                    // Text with no digits, for example after deleting everything, empties the
                    // field.
                    s.clear();
                }
                isEditing = false;
            }

            // The price request waits until a load is shown, because it needs the load's id.
            if (!s.toString().isEmpty() && originalLoad != null) {
                calculateShipperPay(myPayEditText.getText().toString().trim());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Commas are stripped before parsing, so a formatted amount parses as a plain number.
            String charSequence = s.toString().replaceAll(",", "");
            if (charSequence.isEmpty() || charSequence.toString().equals(current)) {
                return;
            }
            // The cursor and the length are read before reformatting so the cursor can be moved by
            // the change in length.
            int cursorPosition = myPayEditText.getSelectionStart();

            int lengthBeforeComma = myPayEditText.length();
            double parsed;
            try {
                parsed = Double.parseDouble(charSequence.toString());
            } catch (NumberFormatException nfe) {
                return;
            }
            // Detach while rewriting the text so this watcher is not re-entered
            myPayEditText.removeTextChangedListener(this);
            current = Utils.formatAmount(parsed);
            int lengthAfterComma = current.length();
            myPayEditText.setText(current);
            // If formatting makes the text two characters longer, a cursor at 4 moves to 6. A
            // result of zero or less keeps the old position.
            int selectionIndex = cursorPosition + (lengthAfterComma - lengthBeforeComma);
            if (selectionIndex > 0) {
                myPayEditText.setSelection(selectionIndex);
            } else {
                myPayEditText.setSelection(cursorPosition);
            }
            myPayEditText.addTextChangedListener(this);
        }
    }

    /**
     * Step sizes for the pay buttons, chosen by calculateAmount from the current amount.
     */
    private final int INCREMENT_DECREMENT_AMOUNT_1 = 25;
    private final int INCREMENT_DECREMENT_AMOUNT_2 = 100;
    private final int INCREMENT_DECREMENT_AMOUNT_3 = 250;

    /**
     * Amounts under 1000 step by 25, under 5000 by 100, and from 5000 by 250. So 999 steps by 25,
     * 1000 by 100 and 5000 by 250.
     */
    private double calculateAmount(double payment) {
        double amount;
        if (payment < 1000) {
            amount = INCREMENT_DECREMENT_AMOUNT_1;
        } else if (payment < 5000) {
            amount = INCREMENT_DECREMENT_AMOUNT_2;
        } else {
            amount = INCREMENT_DECREMENT_AMOUNT_3;
        }

        return amount;
    }

    /**
     * Blank text is priced as 0.00. Offline shows a toast instead of a request, and if the
     * selected term's values have not loaded, nothing is requested.
     */
    private void calculateShipperPay(String myPay) {
        String s = myPay.replaceAll(",", "");
        if (s == null || s.equals("")) {
            s = DEFAULT_TRANSACTION_AMOUNT;
        }
        if (!isNetworkOnline) {
            Utils.showToastMessage(this, getString(R.string.connectivity_state));
        } else if (isNextDayPaySelected && paymentTermsValuesNextDayPay != null) {
            // Sends the token, the amount, the load's currency, the selected term's key and the
            // load id. The answer arrives in onQuotePriceSuccess.
            loadDetailPresenter
                    .getQuotePrice(userContext.getAccessToken(), Double.parseDouble(s), currency, paymentTermsValuesNextDayPay.getKey(),
                            originalLoad.getId());
        } else if (!isNextDayPaySelected && paymentTermsValuesNet30 != null) {
            loadDetailPresenter
                    .getQuotePrice(userContext.getAccessToken(), Double.parseDouble(s), currency, paymentTermsValuesNet30.getKey(),
                            originalLoad.getId());
        }
    }

    /**
     * Ten colour stops mirrored around the centre, left to right: the seek-bar colour at both
     * ends, then button background, and a light band in the middle.
     */
    private GradientDrawable seekBarGradientDrawable() {
        GradientDrawable gradientDrawable =
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                        ContextCompat.getColor(this, R.color.seek_bar_color),
                        ContextCompat.getColor(this, R.color.buttonBackground),
                        ContextCompat.getColor(this, R.color.buttonBackground),
                        ContextCompat.getColor(this, R.color.seek_bar_center_light_color),
                        ContextCompat.getColor(this, R.color.seek_bar_center_light_color),
                        ContextCompat.getColor(this, R.color.seek_bar_center_light_color),
                        ContextCompat.getColor(this, R.color.seek_bar_center_light_color),
                        ContextCompat.getColor(this, R.color.buttonBackground),
                        ContextCompat.getColor(this, R.color.buttonBackground),
                        ContextCompat.getColor(this, R.color.seek_bar_color),
                });
        gradientDrawable.setCornerRadius(2.1313619E9F);
        return gradientDrawable;
    }

}

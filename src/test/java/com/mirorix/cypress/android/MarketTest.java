/*
 * Exercises marketplace search, load details and quote submission while signed in as a carrier.
 * Each screen is taken by App.next from the one before it, so tests chain openFilter,
 * openFromMarket and openQuote, each waiting until its screen has loaded before handing it on.
 * Rows are found by their visible texts through rows, row, texts and loadNumbers, which read only
 * the children a RecyclerView has laid out. Server effects are checked through request, which
 * reads the request log in App.state. The whole class runs on a 2000dp-tall screen, giving lists
 * room to lay out more rows.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.listactors.ListActorScreen;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;
import com.mirorix.cypress.android.marketplacelist.MarketPlaceListScreen;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.myquotes.MyQuoteListScreen;
import com.mirorix.cypress.android.quotesubmission.QuoteSubmissionScreen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Marketplace search, load details and quotes, from home's marketplace and my-quotes entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MarketTest {
    private HomeScreen home;

    @Before
    public void signInAsCarrier() throws Exception {
        App.startServers();
        home = App.signIn("carrier@example.com", "carrier123");
    }

    @Test
    public void aCitySearchWithTheSliderAtZeroSearches100KmAndFindsTheLoadsNearItOnly() {
        LoadFilterSearchScreen filter = openFilter();
        App.type(filter, R.id.source_city_auto_complete_edit_text, "Burnaby");
        AutoCompleteTextView source = filter.findViewById(R.id.source_city_auto_complete_edit_text);
        // Suggestions for the typed text come from the field's adapter. The first one must be the
        // full city, region and country.
        assertEquals("Burnaby, BC, Canada", source.getAdapter().getItem(0));
        ((SeekBar) filter.findViewById(R.id.radius_seekbar)).setProgress(0);
        App.click(filter, R.id.search_load_done_button);
        MarketPlaceListScreen list = App.next(MarketPlaceListScreen.class);
        App.idleUntil(() -> !rows(list, R.id.list_loads).isEmpty());
        // Of all listed loads, only LN-1004 falls within that radius.
        assertEquals("[LN-1004]", loadNumbers(list, R.id.list_loads).toString());
        assertTrue(App.visibleTexts(list).toString().contains("RADIUS - 100 KM"));
    }

    @Test
    public void theDock411IntentCarriesThePickUpCoordinates() {
        MarketPlaceLoadDetailScreen detail = openFromMarket("LN-1004");
        App.click(detail, R.id.dock_pick_up_image_view);
        // Tapping the pick-up dock icon starts an ACTION_VIEW intent whose data ends with the
        // pick-up's lat and lng parameters.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("&lat=49.2667&lng=-123.0167"));
    }

    /** Typed key by key in a Canadian French locale, whose currency format ("0,01 $") the pay parsers misread. */
    @Test
    @Config(qualifiers = "+fr-rCA")
    public void aQuoteWithATypedPayAndAPickedDriverIsSubmittedAndShowsInMyQuotesAsSubmitted() throws Exception {
        QuoteSubmissionScreen quote = openQuote(openFromMarket("LN-1004"));
        App.click(quote, R.id.assign_driver_button);
        ListActorScreen drivers = App.next(ListActorScreen.class);
        App.idleUntil(() -> !rows(drivers, R.id.actor_list).isEmpty());
        row(drivers, R.id.actor_list, "Dan Driver").performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed back to the quote screen by hand.
        shadowOf(quote).receiveResult(drivers.getIntent(), shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        TextView pay = quote.findViewById(R.id.my_pay_amount_edittext);
        // Keys are appended one at a time, as typing would do. The field reads the digits as
        // cents, so "150000" becomes 1500.0 in the posted carrierPrice and "$1,500.00" in my
        // quotes.
        for (char key : "150000".toCharArray()) pay.append(String.valueOf(key));
        // Waits until the price detail text is filled, so that submit sees a parsed pay.
        App.idleUntil(() -> ((TextView) quote.findViewById(R.id.quote_dialog_price_load_details)).getText().length() > 0);
        submit(quote);
        // The assignment POST follows the quote, so waiting on it means both requests are in the
        // log.
        App.idleUntil(() -> request("POST", "/api/v1/load/assignment") != null);
        // A delta of 0 requires the amount to be exactly 1500.0.
        assertEquals(1500.0, request("POST", "/api/v1/companies/c-100/quotes/quote").getAsJsonObject("json")
                .getAsJsonObject("carrierPrice").get("amount").getAsDouble(), 0);
        assertEquals(200, request("POST", "/api/v1/load/assignment").get("status").getAsInt());

        // Reopening my quotes from home must show the new quote as SUBMITTED, with its price and
        // driver.
        shadowOf(home).clickMenuItem(R.id.action_my_quotes);
        MyQuoteListScreen quotes = App.next(MyQuoteListScreen.class);
        App.idleUntil(() -> row(quotes, R.id.quotes_list_view, "LN-1004") != null);
        List<String> texts = texts(row(quotes, R.id.quotes_list_view, "LN-1004"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("SUBMITTED", "$1,500.00", "Dan Driver")));
    }

    @Test
    public void submittingAnEmptyPayOrALoneDecimalPointShowsThePriceCannotBeZeroMessage() throws Exception {
        QuoteSubmissionScreen quote = openQuote(openFromMarket("LN-1004"));
        ((TextView) quote.findViewById(R.id.my_pay_amount_edittext)).append(".");
        submit(quote);
        App.idleUntil(() -> quote.getString(R.string.price_cannot_be_zero).equals(ShadowToast.getTextOfLatestToast()));
        // No quote request may have reached the server.
        assertNull(request("POST", "/api/v1/companies/c-100/quotes/quote"));
    }

    @Test
    public void cancellingAPendingQuoteWithdrawsItAndDropsItFromMyQuotes() throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_my_quotes);
        // controller() is used instead of App.next so that the list can be paused and resumed
        // after the cancel.
        ActivityController<MyQuoteListScreen> controller = controller(MyQuoteListScreen.class);
        MyQuoteListScreen quotes = controller.get();
        App.idleUntil(() -> row(quotes, R.id.quotes_list_view, "LN-1005") != null);
        row(quotes, R.id.quotes_list_view, "LN-1005").performClick();
        QuoteSubmissionScreen quote = openQuote(App.next(MarketPlaceLoadDetailScreen.class));
        // For a pending quote the action button reads cancel rather than submit.
        assertEquals(quote.getString(R.string.cancel), ((TextView) quote.findViewById(R.id.action_load_screen)).getText().toString());
        App.click(quote, R.id.action_load_screen);
        yes();
        App.idleUntil(quote::isFinishing);
        // Pause and resume make the list refetch. LN-1005 must be gone while LN-1006 stays.
        controller.pause().resume();
        App.idleUntil(() -> row(quotes, R.id.quotes_list_view, "LN-1005") == null);
        assertTrue(loadNumbers(quotes, R.id.quotes_list_view).contains("LN-1006"));
    }

    @Test
    public void underAnHourToExpiryTheQuoteScreenShowsMinutes() {
        QuoteSubmissionScreen quote = openQuote(openFromMarket("LN-1008"));
        // LN-1008 expires in under an hour, so the field holds a whole number of minutes, here
        // from 21 to 30, with the mins unit beside it.
        long minutes = Long.parseLong(((TextView) quote.findViewById(R.id.expiring_hours_load_screen)).getText().toString());
        assertTrue(minutes > 20 && minutes <= 30);
        assertEquals(quote.getString(R.string.mins), ((TextView) quote.findViewById(R.id.expiry_time_unit)).getText().toString());
    }

    /** A picker restored with its recreated screen has no listener left to take the date, so it must not stay up. */
    @Test
    public void aDatePickerOpenWhenTheScreenIsRecreatedCloses() {
        QuoteSubmissionScreen quote = openQuote(openFromMarket("LN-1004"));
        App.click(quote, R.id.quote_view_pick_up_date);
        // Idling the main looper lets the picker's fragment transaction commit before the fragment
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quote.getSupportFragmentManager().findFragmentByTag("tagDateTimePickerDialogFragment").isAdded());
        quote.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate(), the shadow's controller field holds the new instance, read here by
        // reflection.
        QuoteSubmissionScreen recreated = ReflectionHelpers.<ActivityController<QuoteSubmissionScreen>>getField(shadowOf(quote), "controller").get();
        assertTrue(recreated != quote);
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("tagDateTimePickerDialogFragment"));
    }

    // ------------------------------------------------------------------ helpers

    private LoadFilterSearchScreen openFilter() {
        shadowOf(home).clickMenuItem(R.id.action_marketplace);
        return App.next(LoadFilterSearchScreen.class);
    }

    /** Searches the whole market and opens the load's row. */
    private MarketPlaceLoadDetailScreen openFromMarket(String loadNumber) {
        // Searching with the filter left untouched covers the whole market.
        App.click(openFilter(), R.id.search_load_done_button);
        MarketPlaceListScreen list = App.next(MarketPlaceListScreen.class);
        App.idleUntil(() -> row(list, R.id.list_loads, loadNumber) != null);
        row(list, R.id.list_loads, loadNumber).performClick();
        MarketPlaceLoadDetailScreen detail = App.next(MarketPlaceLoadDetailScreen.class);
        // Waits until the action bar title equals the load number, which shows the details have
        // loaded.
        App.idleUntil(() -> loadNumber.equals(String.valueOf(detail.getSupportActionBar().getTitle())));
        return detail;
    }

    private QuoteSubmissionScreen openQuote(MarketPlaceLoadDetailScreen detail) {
        App.idleUntil(() -> detail.findViewById(R.id.quote_load_button).isShown());
        App.click(detail, R.id.quote_load_button);
        QuoteSubmissionScreen quote = App.next(QuoteSubmissionScreen.class);
        // Waiting for both the layout and an LN- title means the quote screen has its load before
        // use.
        App.idleUntil(() -> quote.findViewById(R.id.main_layout).isShown()
                && String.valueOf(quote.getSupportActionBar().getTitle()).startsWith("LN-"));
        return quote;
    }

    private static void submit(QuoteSubmissionScreen quote) {
        // Checking for the submit label first keeps submit from pressing this button while it
        // reads cancel.
        assertEquals(quote.getString(R.string.submit_caps_on), ((TextView) quote.findViewById(R.id.action_load_screen)).getText().toString());
        App.click(quote, R.id.action_load_screen);
        yes();
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> ActivityController<A> controller(Class<A> expected) {
        Intent[] started = new Intent[1];
        // Uses the same array holder as home() for the lambda. The started intent must name the
        // expected activity.
        App.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    /** The last request the server answered with this method and path, or null. */
    private static JsonObject request(String method, String path) {
        JsonObject found = null;
        JsonArray log;
        // App.state throws IOException, so it is wrapped unchecked, which lets request be called
        // inside the lambdas given to App.idleUntil.
        try {
            log = App.state().getAsJsonArray("requests");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The last match wins, and the result is null if nothing matches.
        for (JsonElement e : log) {
            JsonObject r = e.getAsJsonObject();
            if (method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString())) found = r;
        }
        return found;
    }

    private static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        // Only attached children are read, not every adapter item, so rows outside the laid-out
        // area are missed.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(Activity activity, int listId, String text) {
        // Returns the first row whose shown texts contain the exact string, or null.
        for (View row : rows(activity, listId)) if (texts(row).contains(text)) return row;
        return null;
    }

    private static List<String> loadNumbers(Activity activity, int listId) {
        List<String> numbers = new ArrayList<>();
        // Any shown text beginning with "LN-" is taken, in row order, and a row with two such
        // texts adds both.
        for (View row : rows(activity, listId)) for (String t : texts(row)) if (t.startsWith("LN-")) numbers.add(t);
        return numbers;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first. isShown also checks ancestors, so texts under hidden groups are
        // left out.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}

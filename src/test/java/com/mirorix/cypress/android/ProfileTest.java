/*
 * Drives the profile, profile editor, contacts, documents, search, invitation and relations
 * screens under Robolectric against servers started before each test. Each test signs in, reaches
 * a screen from home's menu through open, and steps through it with App's type, click and
 * idleUntil. It then checks both what the screens show and what the server recorded. Following
 * screens are taken with App.next in the order they start. Server state is read through db and its
 * user, company and contact shortcuts, which use fixed indexes, and calls are counted by requests.
 * Activity results that Robolectric does not route by itself are handed over with returnTo, and
 * list screens are made to reload with resume.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.contacts.contact.AddContactActivity;
import com.mirorix.cypress.android.contacts.contactlist.ContactListActivity;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;
import com.mirorix.cypress.android.fileupload.AddDocumentScreen;
import com.mirorix.cypress.android.fileupload.DocumentListScreen;
import com.mirorix.cypress.android.fileupload.UpdateDocumentScreen;
import com.mirorix.cypress.android.findaddress.FindAddressScreen;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.inviteactor.InviteActorScreen;
import com.mirorix.cypress.android.listactors.ListActorScreen;
import com.mirorix.cypress.android.profile.ContactDetailsScreen;
import com.mirorix.cypress.android.profile.ProfileViewScreen;
import com.mirorix.cypress.android.profile.ViewDocumentScreen;
import com.mirorix.cypress.android.searchactor.SearchActorScreen;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, edit profile, contacts, documents, invitations, relations and search, from home's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before every test, so the row counts and fixed indexes the tests rely on (one contact
     * and two documents for the first company, the first user being the signed-in driver) rest on
     * the data the servers hold at that point.
     */
    @Before
    public void servers() throws Exception {
        App.startServers();
    }

    @Test
    public void theCarriersOwnProfileShowsItsCompanyContactsAndDocumentsWhichOpen() {
        HomeScreen home = App.signIn("carrier@example.com", "carrier123");
        ProfileViewScreen profile = open(home, R.id.action_profile, ProfileViewScreen.class);
        // Waits for a document title first, so the profile's loaded data is on screen before all
        // visible texts are checked at once.
        until(profile, "Cargo insurance 2018");
        // containsAll only asks that each text appears somewhere on screen, in any order; the size
        // label is read from the app's own string resource.
        assertTrue(App.visibleTexts(profile).containsAll(Arrays.asList("Carla Carrier", "Northwind Freight Ltd", "Sam Dispatch",
                profile.getString(R.string.smallest_file_size))));
        // The contact row opens the contact details screen, which must come to show the contact's
        // email.
        App.click(profile, R.id.clickTextView);
        until(App.next(ContactDetailsScreen.class), "sam@northwind.example");
        ViewGroup documents = profile.findViewById(R.id.document_list_layout);
        // The first child of the document section opens the viewer, whose "path" extra must be an
        // https address.
        documents.getChildAt(0).performClick();
        assertTrue(App.next(ViewDocumentScreen.class).getIntent().getStringExtra("path").startsWith("https://"));
        // After back on the profile, the test expects home as the next screen App.next returns.
        profile.onBackPressed();
        App.next(HomeScreen.class);
    }

    @Test
    public void anEditedNameAndANewAddressReachTheServerAndShowOnTheProfile() throws Exception {
        HomeScreen home = App.signIn("driver@example.com", "driver123");
        EditProfileScreen edit = edit(home);
        App.type(edit, R.id.update_profile_first_name, "Daniel");
        // The address field is only touched with an empty text; the finder screen that follows is
        // what the test expects this to open.
        App.type(edit, R.id.update_profile_address, "");
        FindAddressScreen find = App.next(FindAddressScreen.class);
        App.type(find, R.id.fill_address_view, "Calgary");
        RecyclerView rows = find.findViewById(R.id.address_recycler_view);
        // Suggestions arrive asynchronously, so the list is polled until it has a row before the
        // first one is chosen.
        App.idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        App.idleUntil(find::isFinishing);
        // The finder's result is not delivered to the editor on its own, so returnTo hands over
        // its result code and data; without it the chosen address would never reach the form.
        returnTo(edit, find);
        App.click(edit, R.id.add_button);
        App.idleUntil(edit::isFinishing);
        // The first user record is expected to be the signed-in driver; the first address's city
        // must be the picked suggestion.
        JsonObject saved = user(0);
        assertEquals("Daniel", saved.get("firstName").getAsString());
        assertEquals("Calgary", saved.getAsJsonArray("addresses").get(0).getAsJsonObject().get("city").getAsString());
        // Reopening the profile from home must show the saved values, the address written as city,
        // province and country.
        ProfileViewScreen again = open(home, R.id.action_profile, ProfileViewScreen.class);
        until(again, "Calgary, AB, Canada");
        until(again, "Daniel");
    }

    @Test
    public void aMiddleNameStaysAsTypedThroughASecondSave() throws Exception {
        HomeScreen home = App.signIn("driver@example.com", "driver123");
        EditProfileScreen edit = edit(home);
        App.type(edit, R.id.update_profile_middle_name, "Ann");
        App.click(edit, R.id.add_button);
        App.idleUntil(edit::isFinishing);
        // The second editor opens with the middle name the server now holds and is saved
        // untouched, so a save that dropped or changed an unedited middle name fails the check
        // below.
        EditProfileScreen again = edit(home);
        App.click(again, R.id.add_button);
        App.idleUntil(again::isFinishing);
        assertEquals("Ann", user(0).get("middleName").getAsString());
    }

    @Test
    public void anInvalidEmailDisablesSaveAndAnInvalidPhoneIsRefused() throws Exception {
        EditProfileScreen edit = edit(App.signIn("driver@example.com", "driver123"));
        App.type(edit, R.id.update_profile_email, "driver@");
        // Right after typing, with no click, the field must carry the error and save must be
        // disabled.
        assertEquals("Invalid email", ((TextView) edit.findViewById(R.id.update_profile_email)).getError().toString());
        assertFalse(edit.findViewById(R.id.add_button).isEnabled());
        App.type(edit, R.id.update_profile_email, "driver@example.com");
        // Six digits fail the phone check: the click only shows the toast, the editor stays open
        // and no PUT whose path contains "/profile" is answered.
        App.type(edit, R.id.update_profile_main_phone, "604555");
        App.click(edit, R.id.add_button);
        assertEquals(edit.getString(R.string.message_enter_valid_phone_number), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(0, requests("PUT", "/profile"));
    }

    @Test
    public void aContactIsAddedEditedAndRemoved() throws Exception {
        EditProfileScreen edit = edit(App.signIn("carrier@example.com", "carrier123"));
        App.click(edit, R.id.update_profile_contact_layout);
        ContactListActivity list = App.next(ContactListActivity.class);
        ListView rows = list.findViewById(R.id.contact_list);
        // The company starts with one contact; waiting for that count also makes sure the list has
        // loaded before adding.
        App.idleUntil(() -> rows.getCount() == 1);
        App.click(list, R.id.add_contact_button);
        AddContactActivity add = App.next(AddContactActivity.class);
        // A phone number alone is refused with the empty-name toast; only once a name is typed
        // does done close the screen.
        App.type(add, R.id.add_contact_main_contact, "4035550199");
        App.click(add, R.id.contact_done_button);
        assertEquals(add.getString(R.string.message_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        App.type(add, R.id.add_contact_name, "Pat Billing");
        App.click(add, R.id.contact_done_button);
        App.idleUntil(add::isFinishing);
        // contact(1) is the first company's second contact, the one just added after the existing
        // one.
        assertEquals("Pat Billing", contact(1).get("name").getAsString());
        // The list reloads only on resume, so pausing and resuming it stands in for coming back
        // from the closed screen; its count then rises to two.
        resume(list);
        App.idleUntil(() -> rows.getCount() == 2);
        // Clicking the new row opens the same add screen with save and remove buttons, used here
        // to edit it.
        shadowOf(rows).performItemClick(1);
        AddContactActivity change = App.next(AddContactActivity.class);
        App.type(change, R.id.add_contact_name, "Pat Payables");
        App.click(change, R.id.contact_save_button);
        App.idleUntil(change::isFinishing);
        assertEquals("Pat Payables", contact(1).get("name").getAsString());
        shadowOf(rows).performItemClick(1);
        AddContactActivity remove = App.next(AddContactActivity.class);
        App.click(remove, R.id.contact_remove_button);
        App.idleUntil(remove::isFinishing);
        // Removal is checked on the server: the first company is back to its one contact.
        assertEquals(1, company(0).getAsJsonArray("contacts").size());
    }

    @Test
    public void aDocumentIsUploadedRenamedAndRemoved() throws Exception {
        EditProfileScreen edit = edit(App.signIn("carrier@example.com", "carrier123"));
        App.click(edit, R.id.update_profile_document_layout);
        DocumentListScreen list = App.next(DocumentListScreen.class);
        ListView rows = list.findViewById(R.id.document_list);
        // Two documents exist at first, so the upload is expected at index 2 of the company's
        // documents.
        App.idleUntil(() -> rows.getCount() == 2);
        AddDocumentScreen add = pick(list, "licence.jpg");
        App.type(add, R.id.document_name, "Operating licence 2019");
        // The spinner shows labels while the server stores a type key, so choosing this label is
        // expected to save "license" as documentType below.
        select(add.findViewById(R.id.type_of_document_spinner), "Operating licence");
        App.click(add, R.id.btn_done);
        App.idleUntil(add::isFinishing);
        assertEquals(add.getString(R.string.file_uploaded), ShadowToast.getTextOfLatestToast());
        JsonObject uploaded = company(0).getAsJsonArray("documents").get(2).getAsJsonObject();
        // Name and type are joined so one assertion shows both values on failure.
        assertEquals("Operating licence 2019 license", uploaded.get("userDefinedName").getAsString() + " " + uploaded.get("documentType").getAsString());
        resume(list);
        // After resume the list must reload to three rows, the new document being the third.
        App.idleUntil(() -> rows.getCount() == 3);
        // Clicking the third row opens the update screen for the uploaded document.
        shadowOf(rows).performItemClick(2);
        UpdateDocumentScreen update = App.next(UpdateDocumentScreen.class);
        App.type(update, R.id.document_name, "Operating licence 2020");
        App.click(update, R.id.document_save_button);
        App.idleUntil(update::isFinishing);
        assertEquals("Operating licence 2020", company(0).getAsJsonArray("documents").get(2).getAsJsonObject().get("userDefinedName").getAsString());
        shadowOf(rows).performItemClick(2);
        UpdateDocumentScreen remove = App.next(UpdateDocumentScreen.class);
        App.click(remove, R.id.document_remove_button);
        // Removal is confirmed only by polling the server until two documents remain; db throws no
        // checked exception, so it can be called inside this lambda.
        App.idleUntil(() -> company(0).getAsJsonArray("documents").size() == 2);
    }

    @Test
    public void anUploadWithoutTitleOrTypeOrOfAnotherKindIsRefused() throws Exception {
        EditProfileScreen edit = edit(App.signIn("carrier@example.com", "carrier123"));
        App.click(edit, R.id.update_profile_document_layout);
        // pick writes PNG content under a ".gif" name, so only the file name marks it as another
        // kind.
        AddDocumentScreen add = pick(App.next(DocumentListScreen.class), "scan.gif");
        // Each refusal is met in turn: an empty title first, then a missing type, then the format,
        // and each click must give its own message.
        App.type(add, R.id.document_name, "");
        App.click(add, R.id.btn_done);
        assertEquals(add.getString(R.string.enter_document_title), ShadowToast.getTextOfLatestToast());
        App.type(add, R.id.document_name, "Scan");
        App.click(add, R.id.btn_done);
        assertEquals(add.getString(R.string.select_document_type), ShadowToast.getTextOfLatestToast());
        select(add.findViewById(R.id.type_of_document_spinner), "Other");
        App.click(add, R.id.btn_done);
        // With title and type set, the format is refused as an error on the name field rather than
        // as a toast.
        assertEquals(add.getString(R.string.invalid_document_format), ((TextView) add.findViewById(R.id.document_name)).getError().toString());
        // No upload was sent: counts POSTs whose path contains "/documents/".
        assertEquals(0, requests("POST", "/documents/"));
    }

    @Test
    public void aDriversSearchOpensACarrierAndOffersToInviteWhomItDoesNotFind() throws Exception {
        SearchActorScreen search = open(App.signIn("dora@example.com", "dora1234"), R.id.action_search, SearchActorScreen.class);
        App.type(search, R.id.search_edit_text, "Blue Line");
        App.click(search, R.id.search_button);
        until(search, "Bea Lind");
        ((RecyclerView) search.findViewById(R.id.actor_list)).getChildAt(0).performClick();
        until(App.next(ProfileViewScreen.class), "Blue Line Carriers");
        // The search screen stays usable after the profile opens; a name with no match shows the
        // nobody-found text and the invite button.
        App.type(search, R.id.search_edit_text, "Nora Freight");
        App.click(search, R.id.search_button);
        until(search, "Nobody found");
        App.click(search, R.id.invite_button);
        InviteActorScreen invite = App.next(InviteActorScreen.class);
        // An incomplete address is refused with a toast and the screen stays open.
        App.type(invite, R.id.email_invite_screen, "nora@");
        App.click(invite, R.id.done_button);
        assertEquals("Not a valid email", ShadowToast.getTextOfLatestToast());
        App.type(invite, R.id.email_invite_screen, "nora@example.com");
        App.click(invite, R.id.done_button);
        App.idleUntil(invite::isFinishing);
        assertEquals("Invitation to Nora Freight has been sent.", ShadowToast.getTextOfLatestToast());
        // The first invitation must hold the typed email, the inviting driver's id and the kind of
        // actor invited; the same id is recorded as driverId for this driver in the association
        // test below.
        JsonObject sent = db().getAsJsonArray("invitations").get(0).getAsJsonObject();
        assertEquals("nora@example.com u-101 carrier", sent.get("email").getAsString() + " " + sent.get("invitedBy").getAsString()
                + " " + sent.get("kind").getAsString());
    }

    @Test
    public void connectingToASearchedDriverChangesBothSidesStatus() throws Exception {
        HomeScreen home = App.signIn("carrier@example.com", "carrier123");
        SearchActorScreen search = open(home, R.id.action_search, SearchActorScreen.class);
        App.type(search, R.id.search_edit_text, "Dora");
        App.click(search, R.id.search_button);
        RecyclerView rows = search.findViewById(R.id.actor_list);
        // Exactly one row must match before it is clicked, so the tapped result is the searched
        // driver.
        App.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ProfileViewScreen profile = App.next(ProfileViewScreen.class);
        until(profile, "Dora Wheeler");
        // The profile's action button asks for confirmation in a dialog; the positive button sends
        // the request and the profile then closes.
        App.click(profile, R.id.action_profile_button);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idleUntil(profile::isFinishing);
        ListActorScreen drivers = open(home, R.id.action_relations, ListActorScreen.class);
        until(drivers, "Dora Wheeler");
        List<String> row = App.visibleTexts(drivers);
        // visibleTexts lists texts in screen order, so the row's status is the text right after
        // the name.
        assertEquals("WAITING", row.get(row.indexOf("Dora Wheeler") + 1));
        // the driver's side: the carrier asked, so Dora is offered to accept or reject
        JsonObject a = db().getAsJsonArray("associations").get(2).getAsJsonObject();
        // The new association is the third record; it must name the driver and company ids, be
        // pending and record the carrier as initiator.
        assertEquals("u-101 c-100 pending carrier", a.get("driverId").getAsString() + " " + a.get("companyId").getAsString()
                + " " + a.get("status").getAsString() + " " + a.get("initiator").getAsString());
    }

    @Test
    public void theRelationsListShowsAConnectedCarrier() {
        ListActorScreen list = open(App.signIn("driver@example.com", "driver123"), R.id.action_relations, ListActorScreen.class);
        until(list, "Northwind Freight Ltd");
        List<String> texts = App.visibleTexts(list);
        // As above, the status is the text that follows the name.
        assertEquals("CONNECTED", texts.get(texts.indexOf("Northwind Freight Ltd") + 1));
        RecyclerView rows = list.findViewById(R.id.actor_list);
        // The first row opens the connected carrier's profile, which then offers to disconnect.
        rows.getChildAt(0).performClick();
        ProfileViewScreen profile = App.next(ProfileViewScreen.class);
        until(profile, "disconnect");
    }

    /** Opens the signed-in user's profile, then its editor, and waits for the form. */
    static EditProfileScreen edit(HomeScreen home) {
        ProfileViewScreen profile = open(home, R.id.action_profile, ProfileViewScreen.class);
        // The profile must be loaded and its main layout shown before the edit button is clicked.
        App.idleUntil(() -> profile.findViewById(R.id.main_layout).isShown());
        App.click(profile, R.id.edit_profile_button);
        EditProfileScreen edit = App.next(EditProfileScreen.class);
        // An enabled save button is taken as the sign that the form has loaded; the invalid-email
        // test relies on it starting enabled.
        App.idleUntil(() -> edit.findViewById(R.id.add_button).isEnabled());
        return edit;
    }

    /** Adds a document from the gallery, as the user picks a file of this name there. */
    static AddDocumentScreen pick(DocumentListScreen list, String name) throws Exception {
        // the document types come after the screen opens: a row shows its type's label once they are in
        ListView rows = list.findViewById(R.id.document_list);
        // getView with no view to reuse builds a fresh row from the adapter's current data, so the
        // label read is not a stale one; the first row must read as the insurance certificate
        // label.
        App.idleUntil(() -> rows.getCount() > 0 && "Insurance certificate".equals(
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.document_type)).getText().toString()));
        App.click(list, R.id.add_document_button);
        // The add button offers a choice dialog; its second entry must start a pick with
        // ACTION_PICK, which started waits for.
        shadowOf(dialog().getListView()).performItemClick(1);
        Intent gallery = started(Intent.ACTION_PICK);
        File file = new File(list.getCacheDir(), name);
        // An 8 by 8 PNG is written under the given name whatever its extension, so the file exists
        // and decodes while only its name sets the kind.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // The app looks up the picked content URI through the content resolver; this one-row
        // cursor answers with the file's path in MediaStore's DATA column.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{file.getPath()}});
        shadowOf(list.getContentResolver()).setCursor(picked, row);
        // Delivering RESULT_OK for the gallery intent with the picked URI as data completes the
        // pick, after which the add screen is expected to open.
        shadowOf(list).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        return App.next(AddDocumentScreen.class);
    }

    /** The dialog the screen shows now. */
    static AlertDialog dialog() {
        // Cast to the support AlertDialog; a latest dialog of another kind throws
        // ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a menu item of home and returns the screen it opens. */
    static <A extends Activity> A open(HomeScreen home, int item, Class<A> screen) {
        // The shadow calls home's options-item handling as a tap on this item would.
        shadowOf(home).clickMenuItem(item);
        return App.next(screen);
    }

    /** Waits until the screen shows a text. */
    static void until(Activity screen, String text) {
        // On timeout the error is rethrown with the texts on screen and the latest toast, so a
        // failure shows what appeared instead.
        try {
            App.idleUntil(() -> App.visibleTexts(screen).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + App.visibleTexts(screen) + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Hands the result a finished screen set to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished screen's own intent is the request Robolectric matches to its start call,
        // which gives back the request code; result code and data are what that screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The screen comes to the front again, as when the screen it opened closes. */
    static void resume(Activity screen) {
        // Pause comes before resume so the lifecycle calls run in the order the platform uses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** The next intent with this action the app started (another app's screen, such as the camera). */
    static Intent started(String action) {
        // A one-element array lets the lambda store the intent, since it can only assign through
        // an effectively final reference.
        Intent[] found = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents with other actions are
        // consumed and dropped; the first one with this action is returned.
        App.idleUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && action.equals(found[0].getAction()));
        return found[0];
    }

    /** Picks the entry with this label in a drop-down. */
    static void select(Spinner spinner, String label) {
        // Items are compared with equals, so they must be the label strings themselves; with
        // duplicates the last match is selected, and with none the wait below runs out.
        for (int i = 0; i < spinner.getCount(); i++) if (label.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        App.idleUntil(() -> label.equals(spinner.getSelectedItem()));
    }

    /** The server's data now. */
    static JsonObject db() {
        try {
            // The IOException is wrapped unchecked so that db and the shortcuts below can be
            // called inside idleUntil lambdas.
            return App.state().getAsJsonObject("db");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static JsonObject user(int i) {
        // Returns the profile object nested in the i-th user, not the user record.
        return db().getAsJsonArray("users").get(i).getAsJsonObject().getAsJsonObject("profile");
    }

    static JsonObject company(int i) {
        // The i-th company record as the server holds it.
        return db().getAsJsonArray("companies").get(i).getAsJsonObject();
    }

    static JsonObject contact(int i) {
        // Contacts are always read from the first company.
        return company(0).getAsJsonArray("contacts").get(i).getAsJsonObject();
    }

    /** How many requests of this method to a path holding this part the server answered. */
    static int requests(String method, String path) throws Exception {
        int n = 0;
        for (JsonElement e : App.state().getAsJsonArray("requests")) {
            JsonObject r = e.getAsJsonObject();
            // Uses contains, so a part such as "/profile" also matches any longer path holding it;
            // SignUpTest's count matches by prefix instead.
            if (method.equals(r.get("method").getAsString()) && r.get("path").getAsString().contains(path)) n++;
        }
        return n;
    }
}

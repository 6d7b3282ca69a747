/*
 * Acts as the Android application object: it keeps a static reference to itself and holds one
 * Dagger component per feature screen or service. Startup configuration runs in this order:
 * loadConfiguration fetches a host, and handleConfigurationReceived turns it into service and
 * security URLs. It then calls resolveDependencies, which builds a single NetComponent from those
 * URLs and builds every feature component on top of it. Until that has happened, every component
 * getter returns null. The polling and geofence services may register before or after the
 * components exist, and injection runs whenever both sides are present.
 */
package com.mirorix.cypress.android.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.mirorix.cypress.android.account.service.AccountComponent;
import com.mirorix.cypress.android.account.service.DaggerAccountComponent;
import com.mirorix.cypress.android.addnote.service.DaggerDelayComponent;
import com.mirorix.cypress.android.addnote.service.DaggerGeneralNoteComponent;
import com.mirorix.cypress.android.addnote.service.DaggerSignatureComponent;
import com.mirorix.cypress.android.addnote.service.DelayComponent;
import com.mirorix.cypress.android.addnote.service.GeneralNoteComponent;
import com.mirorix.cypress.android.addnote.service.SignatureComponent;
import com.mirorix.cypress.android.common.UrlConfigService;
import com.mirorix.cypress.android.contacts.contact.ContactComponent;
import com.mirorix.cypress.android.contacts.contact.DaggerContactComponent;
import com.mirorix.cypress.android.contacts.contactlist.ContactListComponent;
import com.mirorix.cypress.android.contacts.contactlist.DaggerContactListComponent;
import com.mirorix.cypress.android.dependencies.AppModule;
import com.mirorix.cypress.android.dependencies.DaggerNetComponent;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.dependencies.NetworkModule;
import com.mirorix.cypress.android.editprofile.service.DaggerUpdateProfileComponent;
import com.mirorix.cypress.android.editprofile.service.UpdateProfileComponent;
import com.mirorix.cypress.android.external.service.DaggerDriverActivityComponent;
import com.mirorix.cypress.android.external.service.DriverActivityComponent;
import com.mirorix.cypress.android.fileupload.service.DaggerDocumentListComponent;
import com.mirorix.cypress.android.fileupload.service.DocumentListComponent;
import com.mirorix.cypress.android.findaddress.service.DaggerFindAddressComponent;
import com.mirorix.cypress.android.findaddress.service.FindAddressComponent;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService;
import com.mirorix.cypress.android.home.pollingService.DaggerPollingAssignedLoadComponent;
import com.mirorix.cypress.android.home.pollingService.PollingAssignedLoadComponent;
import com.mirorix.cypress.android.home.service.DaggerHomeServiceComponent;
import com.mirorix.cypress.android.home.service.HomeServiceComponent;
import com.mirorix.cypress.android.inviteactor.service.DaggerInviteComponent;
import com.mirorix.cypress.android.inviteactor.service.InviteComponent;
import com.mirorix.cypress.android.listactors.service.DaggerListActorComponent;
import com.mirorix.cypress.android.listactors.service.ListActorComponent;
import com.mirorix.cypress.android.location.GeofenceIntentService;
import com.mirorix.cypress.android.location.geofenceService.DaggerGeofenceLoadDetailComponent;
import com.mirorix.cypress.android.location.geofenceService.GeofenceLoadDetailComponent;
import com.mirorix.cypress.android.location.locationService.DaggerLocationUpdateComponent;
import com.mirorix.cypress.android.location.locationService.LocationUpdateComponent;
import com.mirorix.cypress.android.marketplacecriteria.service.DaggerMarketFilterComponent;
import com.mirorix.cypress.android.marketplacecriteria.service.MarketFilterComponent;
import com.mirorix.cypress.android.marketplacelist.service.DaggerMarketListComponent;
import com.mirorix.cypress.android.marketplacelist.service.MarketListComponent;
import com.mirorix.cypress.android.marketplaceloaddetails.service.DaggerMarketPLaveLoadDetailsComponent;
import com.mirorix.cypress.android.marketplaceloaddetails.service.MarketPLaveLoadDetailsComponent;
import com.mirorix.cypress.android.myquotes.service.DaggerMyQuoteListComponent;
import com.mirorix.cypress.android.myquotes.service.MyQuoteListComponent;
import com.mirorix.cypress.android.noteslist.service.DaggerNotesListComponent;
import com.mirorix.cypress.android.noteslist.service.NotesListComponent;
import com.mirorix.cypress.android.notification.service.DaggerNotificationListComponent;
import com.mirorix.cypress.android.notification.service.NotificationListComponent;
import com.mirorix.cypress.android.profile.service.DaggerProfileViewComponent;
import com.mirorix.cypress.android.profile.service.ProfileViewComponent;
import com.mirorix.cypress.android.progress.service.DaggerLoadProgressStageComponent;
import com.mirorix.cypress.android.progress.service.LoadProgressStageComponent;
import com.mirorix.cypress.android.quotesubmission.service.DaggerQuoteSubmissionComponent;
import com.mirorix.cypress.android.quotesubmission.service.QuoteSubmissionComponent;
import com.mirorix.cypress.android.reset.service.DaggerResetPasswordComponent;
import com.mirorix.cypress.android.reset.service.ResetPasswordComponent;
import com.mirorix.cypress.android.searchactor.service.DaggerSearchActorComponent;
import com.mirorix.cypress.android.searchactor.service.SearchActorComponent;
import com.mirorix.cypress.android.settings.service.DaggerSettingsComponent;
import com.mirorix.cypress.android.settings.service.SettingsComponent;
import com.mirorix.cypress.android.signin.service.DaggerLoginComponent;
import com.mirorix.cypress.android.signin.service.LoginComponent;
import com.mirorix.cypress.android.signup.creationservice.DaggerUserCreateComponent;
import com.mirorix.cypress.android.signup.creationservice.UserCreateComponent;
import com.mirorix.cypress.android.utils.UrlBuilder;

import org.acra.ACRA;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/*
 * The application context
 * Creates the diferent injectable components
 * */
public class Go99Application extends Application {
	/**
	 * Assigned in onCreate, so it is null for any code that runs before the application's
	 * onCreate.
	 */
	private static Go99Application sApplication;
	private UserCreateComponent userCreateComponent;
	private ProfileViewComponent profileViewComponent;
	private LoginComponent loginComponent;
	private HomeServiceComponent homeServiceComponent;
	private UpdateProfileComponent updateProfileComponent;
	private SettingsComponent settingsComponent;
	private ResetPasswordComponent resetPasswordComponent;
	private LoadProgressStageComponent loadProgressStageComponent;
	private SearchActorComponent searchActorComponent;
	private NotificationListComponent notificationListComponent;
	private NotesListComponent notesListComponent;
	private MyQuoteListComponent myQuoteListComponent;
	private MarketPLaveLoadDetailsComponent marketPlaceLoadDetailsComponent;
	private QuoteSubmissionComponent quoteSubmissionComponent;
	private MarketListComponent marketListComponent;
	private MarketFilterComponent marketFilterComponent;
	private ListActorComponent listsctorComponent;
	private InviteComponent inviteComponent;
	private SignatureComponent signatureComponent;
	private DelayComponent delayCompomnent;
	private GeneralNoteComponent generalNoteComponent;
	private AccountComponent accountComponent;
	private LocationUpdateComponent locationUpdateComponent;
	private GeofenceLoadDetailComponent geofenceLoadDetailComponent;
	private DriverActivityComponent driverActivityComponent;
	private PollingAssignedLoadComponent pollingComponent;
	private DocumentListComponent documentListComponent;
	private ContactListComponent contactListComponent;
	private ContactComponent contactComponent;
	private FindAddressComponent findAddressComponent;
	/**
	 * Holds the security base URL built from the fetched host; NetworkModule receives this value.
	 */
	private String urlSecurity;
	/**
	 * Holds the service base URL; handleConfigurationReceived treats a null value here as "not
	 * configured yet".
	 */
	private String urlDomain;
	/**
	 * Kept so that injection can still happen if the service registers before pollingComponent has
	 * been built.
	 */
	private PollingAssignedLoadListService pollingAssignedLoadListService;
	/**
	 * Kept so that injection can still happen if the service registers before
	 * geofenceLoadDetailComponent has been built.
	 */
	private GeofenceIntentService geofenceIntentService;

	/**
	 * Returns null if called before onCreate has stored the instance.
	 */
	public static Go99Application getApplication() {
		return sApplication;
	}

	/**
	 * Dereferences sApplication directly, so calling it before onCreate throws a
	 * NullPointerException instead of returning null.
	 */
	public static Context getContext() {
		return Go99Application.getApplication().getApplicationContext();
	}

	/**
	 * attachBaseContext runs before onCreate, so the setup done here is in place before any
	 * application code in onCreate runs.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed before classes from secondary dex files are loaded on
		// platforms without native multidex support, hence right after the base context is
		// attached.
		MultiDex.install(this);
		// Initialising ACRA here rather than in onCreate means crash reporting is already active
		// if onCreate itself fails.
		ACRA.init(this);
	}

	@Override
	public void onCreate() {
		// Stored before super.onCreate so that getApplication and getContext work for anything
		// triggered from there on.
		sApplication = this;
		if (!"prod".equals("prod")) {
			Timber.plant(new Timber.DebugTree());
		}
		super.onCreate();
	}

	/**
	 * Nothing is fetched until the caller subscribes to the returned Single. On success, the host
	 * is handled on the main thread before it is emitted to the subscriber. On error, the error
	 * passes through and no URLs or components are set.
	 */
	public Single<String> loadConfiguration() {
		return UrlConfigService.fetchHost()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(host -> handleConfigurationReceived(host));
	}

	/**
	 * Event fired when the host configuration is fetched
	 * Instantiates all the dependency injection modules using
	 * the base url configuration built from the fetched host
	 *
	 * @param host the fetched host
	 */
	public void handleConfigurationReceived(String host) {
		//Only build the diagraph once
		if (getUrlDomain() == null) {
			// The two URLs must be set before resolveDependencies, because getNetworkComponent
			// reads both fields when it creates NetworkModule. Once urlDomain is non-null, later
			// hosts are ignored. For example, a second loadConfiguration call with a different
			// host leaves the first URLs and components in place.
			setUrlDomain(UrlBuilder.buildServiceUrl(host));
			setUrlSecurity(UrlBuilder.buildSecurityUrl(host));
			resolveDependencies();
		}
	}

	/**
	 * Public and unguarded, so each call builds a new NetComponent and replaces every feature
	 * component. If it runs before the URLs are set, NetworkModule is created with null URLs.
	 */
	public void resolveDependencies() {

		// Built once per call and passed to every builder below, so all feature components created
		// in this call depend on the same NetComponent instance.
		final NetComponent netComponent = getNetworkComponent();

		// Each feature component follows the same pattern: a generated builder receives the shared
		// netComponent and builds the component, overwriting any earlier one stored in its field.
		userCreateComponent = DaggerUserCreateComponent.builder()
				.netComponent(netComponent).build();

		profileViewComponent = DaggerProfileViewComponent.builder()
		.netComponent(netComponent).build();

		loginComponent = DaggerLoginComponent.builder()
		.netComponent(netComponent).build();

		homeServiceComponent = DaggerHomeServiceComponent.builder()
		.netComponent(netComponent).build();

		updateProfileComponent = DaggerUpdateProfileComponent.builder()
		.netComponent(netComponent).build();
		
		settingsComponent = DaggerSettingsComponent.builder()
		.netComponent(netComponent).build();

		searchActorComponent = DaggerSearchActorComponent.builder()
		.netComponent(netComponent).build();

		resetPasswordComponent = DaggerResetPasswordComponent.builder()
		.netComponent(netComponent).build();
	
		loadProgressStageComponent = DaggerLoadProgressStageComponent.builder()
		.netComponent(netComponent).build();
	
		notificationListComponent = DaggerNotificationListComponent.builder()
		.netComponent(netComponent).build();
	
		notesListComponent = DaggerNotesListComponent.builder()
		.netComponent(netComponent).build();
	
		myQuoteListComponent = DaggerMyQuoteListComponent.builder()
		.netComponent(netComponent).build();
	
		marketPlaceLoadDetailsComponent = DaggerMarketPLaveLoadDetailsComponent.builder()
		.netComponent(netComponent).build();
	
		quoteSubmissionComponent = DaggerQuoteSubmissionComponent.builder()
		.netComponent(netComponent).build();
	
		marketListComponent = DaggerMarketListComponent.builder()
		.netComponent(netComponent).build();
	
		marketFilterComponent = DaggerMarketFilterComponent.builder()
		.netComponent(netComponent).build();

        listsctorComponent = DaggerListActorComponent.builder()
        .netComponent(netComponent)
        .build();

		inviteComponent = DaggerInviteComponent.builder()
		.netComponent(netComponent)
		.build();

		driverActivityComponent = DaggerDriverActivityComponent.builder()
		.netComponent(netComponent)
		.build();

		signatureComponent = DaggerSignatureComponent.builder()
		.netComponent(netComponent)
		.build();

		delayCompomnent = DaggerDelayComponent.builder()
		.netComponent(netComponent)
		.build();

		generalNoteComponent = DaggerGeneralNoteComponent.builder()
		.netComponent(netComponent)
		.build();

		accountComponent = DaggerAccountComponent.builder()
				.netComponent(netComponent)
				.build();

		locationUpdateComponent = DaggerLocationUpdateComponent.builder()
				.netComponent(netComponent)
				.build();
		
		documentListComponent = DaggerDocumentListComponent.builder()
		.netComponent(netComponent)
		.build();
		
		contactListComponent = DaggerContactListComponent.builder()
		.netComponent(netComponent)
		.build();
		
		contactComponent = DaggerContactComponent.builder()
		.netComponent(netComponent)
		.build();

		findAddressComponent = DaggerFindAddressComponent.builder()
		.netComponent(netComponent)
		.build();

		// pollingComponent must be assigned before injectServiceIntoPollingComponent runs at the
		// end of this method, or a service that registered earlier would stay uninjected.
		pollingComponent = DaggerPollingAssignedLoadComponent.builder()
		.netComponent(netComponent)
		.build();

		// Like pollingComponent, this must exist before
		// injectServiceIntoGeofenceLoadDetailComponent is called below.
		geofenceLoadDetailComponent = DaggerGeofenceLoadDetailComponent.builder()
		.netComponent(netComponent)
		.build();

		// Covers services that registered before configuration arrived. If a service has not
		// registered yet, the call does nothing and its setter performs the injection later.
		injectServiceIntoPollingComponent();
		injectServiceIntoGeofenceLoadDetailComponent();
	}

	/**
	 * Works in either order. Example: the service registers first while pollingComponent is null,
	 * so nothing is injected; later resolveDependencies builds the component and injects it. If
	 * the component already exists, injection happens right here. Passing null clears the stored
	 * service and skips injection.
	 */
	public void setPollingAssignedLoadListService(PollingAssignedLoadListService pollingAssignedLoadListService) {
		this.pollingAssignedLoadListService = pollingAssignedLoadListService;
		injectServiceIntoPollingComponent();
	}

	private void injectServiceIntoPollingComponent() {
		// Both must be present, because injection needs a built component and a service instance
		// to inject into.
		if (pollingComponent != null && pollingAssignedLoadListService != null) {
			pollingComponent.inject(pollingAssignedLoadListService);
		}
	}

	/**
	 * Same ordering rule as setPollingAssignedLoadListService: injection happens now if
	 * geofenceLoadDetailComponent exists, otherwise at the end of resolveDependencies.
	 */
	public void setGeofenceIntentService(GeofenceIntentService geofenceIntentService) {
		this.geofenceIntentService = geofenceIntentService;
		injectServiceIntoGeofenceLoadDetailComponent();
	}

	private void injectServiceIntoGeofenceLoadDetailComponent() {
		// Skips silently when either the component or the service is missing, so calling it early
		// is harmless.
		if (geofenceLoadDetailComponent != null && geofenceIntentService != null) {
			geofenceLoadDetailComponent.inject(geofenceIntentService);
		}
	}

	/**
	 * This getter and the component getters below it return null until resolveDependencies has
	 * run, typically after loadConfiguration succeeds. After a later resolveDependencies call they
	 * return the replacement instance.
	 */
	public UserCreateComponent getUserCreateComponent() {
		return userCreateComponent;
	}

	public ProfileViewComponent getProfileViewComponent() {
		return profileViewComponent;
	}

	public LoginComponent getLoginComponent() {
		return loginComponent;
	}

	public HomeServiceComponent getHomeServiceComponent() {
		return homeServiceComponent;
	}

	public UpdateProfileComponent getUpdateProfileComponent() {
		return updateProfileComponent;
	}

	/**
	 * Not cached: every call builds a new NetComponent with a new AppModule and NetworkModule.
	 * Each call reads urlDomain and urlSecurity as they are at that moment, so calling it before
	 * configuration yields a component built with null URLs.
	 */
	public NetComponent getNetworkComponent() {
		return DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(urlDomain, urlSecurity))
                .build();
	}
	public SettingsComponent getSettingsComponent() {
		return settingsComponent;
	}

	public ResetPasswordComponent getResetPasswordComponent() {
		return resetPasswordComponent;
	}

	public SearchActorComponent getSearchActorComponent() {
		return searchActorComponent;
	}

	public LoadProgressStageComponent getLoadProgressStageComponent() {
		return loadProgressStageComponent;
	}

	public NotificationListComponent getNotificationListComponent() {
		return notificationListComponent;
	}

	public NotesListComponent getNotesListComponent() {
		return notesListComponent;
	}

	public MyQuoteListComponent getMyQuoteListComponent() {
		return myQuoteListComponent;
	}

	public MarketPLaveLoadDetailsComponent getMarketPlaceLoadDetailsComponent() {
		return marketPlaceLoadDetailsComponent;
	}

	public QuoteSubmissionComponent getQuoteSubmissionComponent() {
		return quoteSubmissionComponent;
	}

	public MarketListComponent getMarketListComponent() { return marketListComponent;}

	public MarketFilterComponent getMarketFilterComponent() { return marketFilterComponent;}

	public ListActorComponent getListsctorComponent() { return listsctorComponent;}

	public InviteComponent getInviteComponent() { return inviteComponent;}

	public SignatureComponent getSignatureComponent() { return signatureComponent;}

	public DelayComponent getDelayCompomnent() {
		return delayCompomnent;
	}

	public GeneralNoteComponent getGeneralNoteComponent() {
		return generalNoteComponent;
	}

	public AccountComponent getAccountComponent() {
		return accountComponent;
	}

	public LocationUpdateComponent getLocationUpdateComponent() {
		return locationUpdateComponent;
	}

	public GeofenceLoadDetailComponent getGeofenceLoadDetailComponent() {
		return geofenceLoadDetailComponent;
	}

	public DriverActivityComponent getDriverActivityComponent() {
		return driverActivityComponent;
	}

	/**
	 * Used by resolveDependencies and the polling setter as the sole injector for
	 * PollingAssignedLoadListService.
	 */
	public PollingAssignedLoadComponent getPollingComponent() {
		return pollingComponent;
	}

	public DocumentListComponent getDocumentListComponent() {
		return documentListComponent;
	}

	public ContactListComponent getContactListComponent() {
		return contactListComponent;
	}

	public ContactComponent getContactComponent() {
		return contactComponent;
	}

	public FindAddressComponent getFindAddressComponent() {
		return findAddressComponent;
	}

	/**
	 * Null until handleConfigurationReceived or setUrlSecurity assigns it.
	 */
	public String getUrlSecurity() {
		return urlSecurity;
	}

	/**
	 * Only stores the value. Components built earlier keep the URL they were created with, and
	 * only a later resolveDependencies call picks up the new value.
	 */
	public void setUrlSecurity(String urlSecurity) {
		this.urlSecurity = urlSecurity;
	}

	/**
	 * Its null check in handleConfigurationReceived is what makes configuration run at most once.
	 */
	public String getUrlDomain() {
		return urlDomain;
	}

	/**
	 * Setting a non-null domain here before configuration arrives makes
	 * handleConfigurationReceived skip URL building and resolveDependencies entirely.
	 */
	public void setUrlDomain(String urlDomain) {
		this.urlDomain = urlDomain;
	}
}

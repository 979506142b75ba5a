/*
 * Drives the login options screen, where the user picks Google, Facebook, e-mail login,
 * registration or skipping. Navigation, messages, loading and finishing go out through
 * BaseViewModel setters, and the screen texts go out through LiveData and a StateFlow. Google and
 * Facebook clients are built once in init. Their results come back through onActivityResult, which
 * either starts another screen or reads the provider account. A provider account with an e-mail
 * goes to socialMediaLoginUser, which runs the backend login on Dispatchers.IO. It then sends the
 * user to MainActivity or SocialMediaRequiredInformationActivity. receiveIntentExtras must run
 * after construction to switch the screen into register mode.
 */
package pl.pritalia.activity.loginOptions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.register.RegisterActivity
import pl.pritalia.activity.socialMediaRequiredInformation.SocialMediaRequiredInformationActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.data.constants.SocialMediaType
import pl.pritalia.util.Base.Base.isNull
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.GooglePlayServicesHandler
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage
import java.io.Serializable

/**
 * ViewModel of the login options screen (social media login, e-mail login and registration).
 */
class LoginOptionsViewModel @AssistedInject constructor(@Assisted application: Application) :
		BaseViewModel(application) {
	/**
	 * TAG is also passed as the source name to every mosquitoLogEntry call below.
	 */
	companion object {
		const val TAG = "LoginOptionsViewModel"

		/**
		 * The returned factory ignores modelClass and always builds a LoginOptionsViewModel
		 * through the assisted factory, so the unchecked cast holds only when the caller asks for
		 * this class.
		 */
		fun providesFactory(
			assistedFactory: LoginOptionsViewModelFactory,
			application: Application
		): ViewModelProvider.Factory {
			return object : ViewModelProvider.Factory {
				@Suppress("UNCHECKED_CAST")
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					return assistedFactory.create(application) as T
				}
			}
		}
	}

	/** true = register, false = login */
	private var register: Boolean = false

	/**
	 * These strings are read from the application's resources on first use and then kept, so a
	 * locale change while the ViewModel lives does not refresh them.
	 */
	private val loggingInProgress: String by lazy {
		application.getString(R.string.logging_in_progress)
	}

	private val loginTitle: String by lazy {
		application.getString(R.string.sign_in)
	}
	private val registerTitle: String by lazy {
		application.getString(R.string.register)
	}

	/**
	 * This lazy value reads register on first access, and that access happens during construction
	 * at _headerText below. At that point register is still false, so it always yields the login
	 * header; receiveIntentExtras later replaces the value. The same holds for subHeaderTitleText.
	 */
	private val headerTitleText: String by lazy {
		if (register) {
			application.getString(R.string.login_options_register_header)
		} else {
			application.getString(R.string.login_options_login_header)
		}
	}
	private val subHeaderTitleText: String by lazy {
		if (register) {
			application.getString(R.string.login_options_register_sub_header)
		} else {
			application.getString(R.string.login_options_login_sub_header)
		}
	}

	/**
	 * Checked once per ViewModel. When false, the Google client is never built and
	 * onLoginWithGoogleClicked returns without doing anything.
	 */
	private val googlePlayServicesAvailable: Boolean by lazy {
		GooglePlayServicesHandler.areAvailable(application.applicationContext)
	}

	/**
	 * Holds string resource IDs for the title, header and sub header; receiveIntentExtras is the
	 * only place that updates it.
	 */
	private val mutableState = MutableStateFlow(LoginOptionsState())
	val state: StateFlow<LoginOptionsState> = mutableState.asStateFlow()
	
	/**
	 * The initial value is always the login variant, because register is false while properties
	 * initialise.
	 */
	private val _headerText = MutableLiveData<String?>(headerTitleText)
	val headerText: LiveData<String?> get() = _headerText

	private val _subHeaderText = MutableLiveData<String?>(subHeaderTitleText)
	val subHeaderText: LiveData<String?> get() = _subHeaderText

	private val _facebookButtonVisibility = MutableLiveData(true)
	val facebookButtonVisibility: LiveData<Boolean> get() = _facebookButtonVisibility

	/**
	 * Reset to null at the start of every Facebook click, then set to the permission list when the
	 * device is online.
	 */
	private val _loginWithFacebook = MutableLiveData<List<String?>?>(null)
	val loginWithFacebook: LiveData<List<String?>?> get() = _loginWithFacebook

	private val _googleButtonVisibility = MutableLiveData(true)
	val googleButtonVisibility: LiveData<Boolean> get() = _googleButtonVisibility

	//region private properties

	private var socialMediaLoginUserJob: Job? = null

	/** Whether the Google sign in client could be set up */
	private var signInWithGoogleButtonEnabled = true
	/**
	 * Stays null when Play services are missing or the client setup throws; callers use ?. so a
	 * null client yields a null sign-in intent.
	 */
	private var googleSignInClient: GoogleSignInClient? = null

	private var facebookCallbackManager: CallbackManager? = null
	private var facebookLoginManager: LoginManager? = null
	//endregion

	//region initialization
	init {
		// Order matters: Google setup decides signInWithGoogleButtonEnabled before the Google
		// button visibility is computed from it, and the Facebook callback is registered before
		// any result can reach facebookCallbackManager.
		when {
			googlePlayServicesAvailable -> {
				try {
					/**
					 * Configure sign-in to request the user's ID, email address and basic profile.
					 */
					val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
						.requestEmail()
						.requestProfile()
						.requestId()
						.build()

					// Signing out here, and again after each Google result in onActivityResult,
					// means no Google account from an earlier run is reused silently.
					googleSignInClient = GoogleSignIn.getClient(App.applicationContext(), gso).apply {
						/** Sign out any previously signed in Google account */
						signOut()
					}
					signInWithGoogleButtonEnabled = true
				} catch (exception: Exception) {
					App.getInstance()?.logEvent(
						false,
						EventType.EXCEPTION,
						this.javaClass,
						"GoogleSignInClient init Exception -> " + exception.message
					)
					signInWithGoogleButtonEnabled = false
				}
			}
			else -> {
				signInWithGoogleButtonEnabled = false
			}
		}
		// Visible only when the client was built and the app setting is true. A missing setting
		// falls back to false, so when Play services are available but no
		// SOCIAL_MEDIA_LOGIN_GOOGLE_BUTTON_VISIBLE entry exists, the button is hidden.
		setGoogleButtonVisibility(false, signInWithGoogleButtonEnabled && App.appSettingsList.firstOrNull { appSetting ->
			appSetting.settingsType == SettingsType.SOCIAL_MEDIA_LOGIN_GOOGLE_BUTTON_VISIBLE
		}?.value ?: false)

		/** Facebook initialization */
		facebookCallbackManager = CallbackManager.Factory.create()
		// LoginManager is a process-wide singleton. The callback registered here receives results
		// only when onActivityResult forwards them to facebookCallbackManager.
		facebookLoginManager = LoginManager.getInstance()?.apply {
			setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
			logOut()
			registerCallback(facebookCallbackManager,
				object : FacebookCallback<LoginResult> {
					// Success does not finish the login by itself. It checks for a current access
					// token, then asks the Graph API for the profile, and only the e-mail from
					// that reply can start socialMediaLoginUser.
					override fun onSuccess(loginResult: LoginResult) {
						if (isNull(loginResult)) {
							App.getInstance()?.logEvent(
								false,
								EventType.FACEBOOK_SIGN_IN,
								this.javaClass,
								"Oops. Login result is null."
							)
							return
						}
						// With no token the user sees errorBaseText, whereas a null login result
						// above only logs and shows nothing.
						if (isNull(AccessToken.getCurrentAccessToken())) {
							App.getInstance()?.logEvent(
								false,
								EventType.FACEBOOK_SIGN_IN,
								this.javaClass,
								"Oops. Current access token is null"
							)
							setMessage(false, errorBaseText)
							return
						}
						/** Get basic user info from facebook to use for login */
						val request = GraphRequest.newMeRequest(
							AccessToken.getCurrentAccessToken(),
							object : GraphRequest.GraphJSONObjectCallback {
								// A missing response or JSON body ends the callback silently, with
								// no message and no Facebook logout.
								override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
									run {
										if (isNull(response)) return@run

										val data = response?.jsonObject
										if (isNull(data)) return@run
										val email = Jason.getString(data, "email")
										val name = Jason.getString(data, "name")
										val firstName = Jason.getString(data, "first_name")
										val lastName = Jason.getString(data, "last_name")
										try {
											App.getInstance()?.logEvent(
												false,
												EventType.FACEBOOK_SIGN_IN,
												this.javaClass,
												"received: email -> ${!isNull(email)} name -> ${!isNull(name)} firstName -> ${!isNull(firstName)} lastName -> ${!isNull(lastName)}".trimIndent()
											)
											// E-mail is required. First and last name are passed
											// as received and may be null, while the username
											// proposal and both consents are always null here.
											if (!isNull(email)) {
												socialMediaLoginUser(
													SocialMediaType.FACEBOOK,
													email!!,
													null,
													firstName,
													lastName,
													null,
													null
												)
											} else {
												/** received e-mail is null or empty */
												setMessage(false, errorLoginFacebookAuth)
												mosquitoLogEntry(
													"https://facebook.com",
													500,
													TAG,
													"FacebookAuth received e-mail is null or empty.",
													null,
													null
												)
											}
											// Runs after both the login and the missing e-mail
											// branch, so the next Facebook click starts from a
											// logged-out state.
											facebookLoginManager?.logOut()
										} catch (exception: Exception) {
											// The user message is shown only when the exception
											// carries a message text; otherwise only the mosquito
											// entry and the debug log are written.
											var errorMessage: String
											mosquitoLogEntry(
												"https://facebook.com",
												500,
												TAG,
												"FacebookAuth Exception -> " + exception.message,
												null,
												null
											)
											Log.d("socialMediaLogin", "[onActivityResult] FacebookAuth Exception -> " + exception.message)
											exception.message?.let { msg ->
												errorMessage = errorLoginFacebookAuth
												setMessage(false, errorMessage)
												App.getInstance()?.logEvent(
													false, EventType.EXCEPTION, this.javaClass, "FacebookCallback onCompleted() -> $msg"
												)
											}
										}
									}
								}
							}
						)
						// The me request returns only the fields listed here; of these, email,
						// first_name and last_name are used and name is only checked for presence
						// in the log.
						val parameters = Bundle()
						parameters.putString("fields", "id,name,email,gender,birthday,first_name,last_name")
						request.parameters = parameters
						request.executeAsync()
					}

					// Cancellation is only logged; no message is shown and the loading state is
					// left as the click set it.
					override fun onCancel() {
						App.getInstance()?.logEvent(
							false, EventType.EXCEPTION, this.javaClass, "FacebookCallback onCancel()"
						)
					}

					// Errors are logged but no user-facing message is set here.
					override fun onError(error: FacebookException) {
						mosquitoLogEntry(
							"https://facebook.com",
							500,
							TAG,
							"FacebookAuth FacebookException -> " + error.message,
							null,
							null
						)
						error.message?.let { msg ->
							App.getInstance()?.logEvent(
								false, EventType.EXCEPTION, this.javaClass, "FacebookCallback onError() -> " + msg
							)
						}
					}
				}
			)
		}

		// A missing setting gives null, which the let turns into false, so the Facebook button is
		// hidden unless SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE is present and true.
		setFacebookButtonVisibility(
			false, App.appSettingsList.firstOrNull { appSetting ->
				appSetting.settingsType == SettingsType.SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE
			}?.value.let { it != null && it }
		)
	}
	//endregion

	//region internal LiveData setValue methods
	protected fun setFacebookButtonVisibility(async: Boolean, value: Boolean) {
		// async true uses postValue, which may be called from background threads; async false sets
		// the value directly and must run on the main thread. All the setters below follow this
		// rule.
		if (async) {
			_facebookButtonVisibility.postValue(value)
		} else {
			_facebookButtonVisibility.value = value
		}
	}
	private fun setHeaderText(async: Boolean, value: String?) {
		if (async) {
			_headerText.postValue(value)
		} else {
			_headerText.value = value
		}
	}

	private fun setSubHeaderText(async: Boolean, value: String?) {
		if (async) {
			_subHeaderText.postValue(value)
		} else {
			_subHeaderText.value = value
		}
	}

	private fun setGoogleButtonVisibility(async: Boolean, value: Boolean) {
		if (async) {
			_googleButtonVisibility.postValue(value)
		} else {
			_googleButtonVisibility.value = value
		}
	}

	private fun setLoginWithFacebook(async: Boolean, value: List<String?>?) {
		if (async) {
			_loginWithFacebook.postValue(value)
		} else {
			_loginWithFacebook.value = value
		}
	}
	//endregion

	//region Components lifecycle
	fun receiveIntentExtras(
		register: Boolean
	) {
		// Switches the texts to register or login mode. The stored flag also decides which screen
		// onLoginRegisterByEmailClicked opens.
		this.register = register
		setTitle(false, if (register) registerTitle else loginTitle)
		setHeaderText(false, getApplication<Application>().getString(if (register) R.string.login_options_register_header else R.string.login_options_login_header))
		setSubHeaderText(false, getApplication<Application>().getString(if (register) R.string.login_options_register_sub_header else R.string.login_options_login_sub_header))
		// The three resource IDs are passed positionally, so they fill the first three parameters
		// of LoginOptionsState in this order: title, header, sub header.
		mutableState.value = mutableState.value.copy(
			if (register) R.string.register else R.string.sign_in,
			if (register) R.string.login_options_register_header else R.string.login_options_login_header,
			if (register) R.string.login_options_register_sub_header else R.string.login_options_login_sub_header
		)
	}

	override fun onStart() {
		super.onStart()
	}
	fun onBackPressed() {
		// Leaving by back press still reports RESULT_OK to the caller.
		setFinishRequested(false, Triple(Activity.RESULT_OK, null, false))
	}
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Each result first clears the pending activity target and message, so a target from an
		// earlier event is not acted on again.
		setActivityToStart(true, Triple(null, null, null))
		setMessage(false, null)

		// A successful registration opens LoginActivity and forwards the returned e-mail, password
		// and flags. Without result data, LoginActivity opens empty, and both cases use
		// RequestCode.LOGIN so its result comes back here.
		if (requestCode == RequestCode.REGISTRATION && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				val bundle = Bundle()
				bundle.putBoolean(Extras.AFTER_REGISTER, data.getBooleanExtra(Extras.AFTER_REGISTER, false))
				bundle.putBoolean(Extras.SUBSCRIBE_LOYALTY, data.getBooleanExtra(Extras.SUBSCRIBE_LOYALTY, false))
				bundle.putString(Extras.EMAIL, data.getStringExtra(Extras.EMAIL))
				bundle.putString(Extras.PASSWORD, data.getStringExtra(Extras.PASSWORD))
				setActivityToStart(true, Triple(LoginActivity::class.java, bundle, RequestCode.LOGIN))
			} else {
				setActivityToStart(true, Triple(LoginActivity::class.java, null, RequestCode.LOGIN))
			}
		} else if (requestCode == RequestCode.LOGIN && resultCode == Activity.RESULT_OK) {
			Log.d("LoginOptionsViewModel", "onActivityResult login")
			setFinishRequested(false, Triple(Activity.RESULT_OK, null, false))
		} else if (requestCode == RequestCode.AUTH_GOOGLE) {
			Log.d("socialMediaLogin", "[onActivityResult] requestCode -> AUTH_GOOGLE")
			/**
			 * The Task returned from this call is always completed, no need to attach a listener.
			 */
			val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)

			try {
				/**
				 * Returns the result immediately or throws an ApiException if it is not available.
				 */
				val account = completedTask.getResult(ApiException::class.java)
				Log.d("socialMediaLogin", "[onActivityResult] account -> $account")
				/** You can read all the relevant information off of the GoogleSignInAccount */
				val email = account?.email
				val firstName = account?.givenName
				val lastName = account?.familyName
				Flog.a("socialMediaLogin",
					"[fetchOrGetUserProfile] email -> ${account.email} / displayName -> ${account.displayName} / givenName -> ${account.givenName} / familyName -> ${account.familyName} / email -> ${account.email}"
				)
				account?.let {
					App.getInstance()?.logEvent(
						EventType.GOOGLE_SIGN_IN, this.javaClass,
						"received: email -> ${!isNull(email)} name -> ${!isNull(firstName)} surname -> ${!isNull(lastName)}"
					)
					// The Google client is signed out as soon as the account has been read,
					// whether or not it has an e-mail.
					googleSignInClient?.signOut()
					if (!isNull(email)) {
						socialMediaLoginUser(SocialMediaType.GOOGLE, email!!, null, firstName, lastName, null, null)
					} else {
						/** received e-mail is null or empty */
						setMessage(false, errorLoginGoogleAuth)
						mosquitoLogEntry(
							"https://google.com",
							500,
							TAG,
							"GoogleSignInAccount received e-mail is null or empty.",
							null,
							null
						)
					}
				} ?: run {
					App.getInstance()?.logEvent(
						EventType.GOOGLE_SIGN_IN, this.javaClass,
						"Oops. GoogleSignInAccount is null."
					)
					setMessage(false, errorLoginGoogleAuth)
					mosquitoLogEntry(
						"https://google.com",
						500,
						TAG,
						"Oops. GoogleSignInAccount is null",
						null,
						null
					)
				}
			} catch (exception: ApiException) {
				/**
				 * The ApiException status code indicates the detailed failure reason.
				 * Please refer to the GoogleSignInStatusCodes class reference for more information.
				 */
				Log.d("socialMediaLogin", "[onActivityResult] ApiException -> " + exception.message)
				// Status codes map to user messages. SIGN_IN_REQUIRED, SIGN_IN_FAILED,
				// INVALID_ACCOUNT and INTERNAL_ERROR show errorLoginGoogleAuth, and NETWORK_ERROR
				// shows errorNoInternetConnectionText. SIGN_IN_CANCELLED,
				// SIGN_IN_CURRENTLY_IN_PROGRESS and unknown codes only log. For example, a user
				// cancelling the chooser shows no message.
				var errorMessage: String
				var debugMessage: String? = null
				var dialogMessage: String? = null
				when {
					GoogleSignInStatusCodes.SIGN_IN_REQUIRED == exception.statusCode -> {
						// The client attempted to connect to the service but the user is not signed in. The client may choose to continue without using the API. Alternately, if Status.hasResolution() returns true the client may call Status.startResolutionForResult(Activity, int) to prompt the user to sign in. After the sign in activity returns with Activity.RESULT_OK further attempts should succeed.
						debugMessage =
							"The client attempted to connect to the service but the user is not signed in. The client may choose to continue without using the API. Alternately, if Status.hasResolution() returns true the client may call Status.startResolutionForResult(Activity, int) to prompt the user to sign in. After the sign in activity returns with Activity.RESULT_OK further attempts should succeed."
					}
					GoogleSignInStatusCodes.SIGN_IN_CANCELLED == exception.statusCode -> {
						// The sign in was cancelled by the user or wrong configuration.
						debugMessage = "The sign in was cancelled by the user or wrong configuration."
					}
					GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS == exception.statusCode -> {
						// A sign in process is currently in progress and the current one cannot continue
						debugMessage = "A sign in process is currently in progress and the current one cannot continue"
					}
					GoogleSignInStatusCodes.SIGN_IN_FAILED == exception.statusCode -> {
						// The sign in attempt didn't succeed with the current account
						debugMessage = "The sign in attempt didn't succeed with the current account"
					}
					GoogleSignInStatusCodes.NETWORK_ERROR == exception.statusCode -> {
						// Network error.
						debugMessage = "Network error."
					}
					GoogleSignInStatusCodes.INVALID_ACCOUNT == exception.statusCode -> {
						// Invalid account.
						debugMessage = "Invalid account."
					}
					GoogleSignInStatusCodes.INTERNAL_ERROR == exception.statusCode -> {
						// Internal error.
						debugMessage = "Internal error."
					}
					else -> {
						// Unknown reason
					}
				}
				if (GoogleSignInStatusCodes.SIGN_IN_REQUIRED == exception.statusCode
					|| GoogleSignInStatusCodes.SIGN_IN_FAILED == exception.statusCode
					|| GoogleSignInStatusCodes.INVALID_ACCOUNT == exception.statusCode
					|| GoogleSignInStatusCodes.INTERNAL_ERROR == exception.statusCode
				) {
					errorMessage = errorLoginGoogleAuth
					setMessage(false, errorMessage)
				} else if (GoogleSignInStatusCodes.NETWORK_ERROR == exception.statusCode) {
					errorMessage = errorNoInternetConnectionText
					setMessage(false, errorMessage)
				}
				// dialogMessage repeats the same mapping so the log entries below can record which
				// message, if any, the user saw.
				if (GoogleSignInStatusCodes.SIGN_IN_REQUIRED == exception.statusCode
					|| GoogleSignInStatusCodes.SIGN_IN_FAILED == exception.statusCode
					|| GoogleSignInStatusCodes.INVALID_ACCOUNT == exception.statusCode
					|| GoogleSignInStatusCodes.INTERNAL_ERROR == exception.statusCode
				) {
					dialogMessage = errorLoginGoogleAuth
				} else if (GoogleSignInStatusCodes.NETWORK_ERROR == exception.statusCode) {
					dialogMessage = errorNoInternetConnectionText
				}
				if (!isNull(dialogMessage)) setMessage(false, dialogMessage)
				mosquitoLogEntry(
					"https://google.com",
					500,
					TAG,
					"GoogleSignInAccount ApiException(statusCode = ${exception.statusCode}) -> ${exception.message}\n" +
							"debugMessage -> $debugMessage\n" +
							"dialogMessage -> $dialogMessage",
					null,
					null
				)
				App.getInstance()?.logEvent(
					EventType.EXCEPTION, this.javaClass, "GoogleSignInAccount ApiException(statusCode = ${exception.statusCode}) -> ${exception.message}\n" +
							"debugMessage -> $debugMessage\n" +
							"dialogMessage -> $dialogMessage"
				)

				Log.d("socialMediaLogin", "[onActivityResult] GoogleSignInAccount ApiException(statusCode = ${exception.statusCode}) -> ${exception.message}\n" +
						"debugMessage -> $debugMessage\n" +
						"dialogMessage -> $dialogMessage")
			}
		}
		// Every result is also forwarded to Facebook's callback manager, whatever the request
		// code. This is how Facebook login results reach the callback registered in init.
		facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Logs out of both providers, drops the client references and cancels any backend login still
	 * running, so the Facebook callback and the job do not outlive the ViewModel.
	 */
	override fun onCleared() {
		super.onCleared()

		facebookLoginManager?.logOut()

		googleSignInClient?.signOut()

		facebookLoginManager = null
		googleSignInClient = null
		facebookCallbackManager = null

		socialMediaLoginUserJob?.cancel("new request for job")
		socialMediaLoginUserJob = null
	}
	//endregion


	//region GUI events
	fun onRegisterClicked(
		title: String
	) {
		App.getInstance()?.logEvent(false, EventType.BUTTON_CLICK, this.javaClass, title)
		// The target is a Triple of activity class, extras bundle and request code; an all-null
		// Triple clears the pending target before the real one is set.
		setActivityToStart(true, Triple(null, null, null))
		setActivityToStart(true, Triple(RegisterActivity::class.java, null, RequestCode.REGISTRATION))
	}

	/**
	 * The click first clears the pending intent, message and loading state. It then returns
	 * silently without Play services, shows the offline message when there is no network, and
	 * otherwise emits the Google sign-in intent tagged AUTH_GOOGLE so its result lands in
	 * onActivityResult.
	 */
	fun onLoginWithGoogleClicked(
		title: String
	) {
		App.getInstance()?.logEvent(false, EventType.BUTTON_CLICK, this.javaClass, title)

		setIntentToStartActivity(true, Pair(null, null))
		setMessage(false, null)
		setLoading(false, Pair(false, null))

		if (!googlePlayServicesAvailable) {
			return
		}

		if (!Networking.isOnline(getApplication<Application>())) {
			setMessage(false, errorNoInternetConnectionText)
			App.getInstance()?.logEvent(
				false, EventType.NO_INTERNET_CONNECTIVITY, this.javaClass, "no internet connectivity while starting performComplexLoginOperation()"
			)

			return
		}

		try {
			// When googleSignInClient is null, this emits a Pair of null and AUTH_GOOGLE.
			setIntentToStartActivity(true, Pair(googleSignInClient?.signInIntent, RequestCode.AUTH_GOOGLE))
		} catch (exception: Exception) {
			App.getInstance()?.logEvent(
				false, EventType.EXCEPTION, this.javaClass, exception.message,
			)
		}
	}

	fun onLoginRegisterByEmailClicked(title: String) {
		// Uses the mode stored by receiveIntentExtras, so before that call this always opens
		// LoginActivity.
		handleShowLoginOrRegisterScreen(title, register)
	}
	private fun handleShowLoginOrRegisterScreen(title: String, register: Boolean) {
		App.getInstance()?.logEvent(false, EventType.BUTTON_CLICK, this.javaClass, title)

		setActivityToStart(true, Triple(null, null, null))

		val bundle = Bundle()
		bundle.putBoolean(Extras.REGISTER, register)
		setActivityToStart(
			true, Triple(
				if (register) RegisterActivity::class.java else LoginActivity::class.java,
				bundle,
				if (register) RequestCode.REGISTRATION else RequestCode.LOGIN
			)
		)
	}

	/**
	 * Skipping finishes this screen with RESULT_CANCELED and opens MainActivity with no request
	 * code, so no result returns here.
	 */
	fun onSkipClicked(title: String) {
		App.getInstance()?.logEvent(false, EventType.BUTTON_CLICK, this.javaClass, title)

		setActivityToStart(true, Triple(null, null, null))
		setFinishRequested(false, Triple(Activity.RESULT_CANCELED, null, true))
		setActivityToStart(true, Triple(MainActivity::class.java, null, null))
	}

	/**
	 * The click only publishes the permission list. The Facebook result arrives later through
	 * onActivityResult and the callback registered in init.
	 */
	fun onLoginWithFacebookClicked(title: String) {
		setMessage(false, null)
		setLoading(false, Pair(false, null))
		setLoginWithFacebook(false, null)

		App.getInstance()?.logEvent(false, EventType.BUTTON_CLICK, this.javaClass, title)

		if (!Networking.isOnline(getApplication<Application>())) {
			setMessage(false, errorNoInternetConnectionText)
			App.getInstance()?.logEvent(
				false, EventType.NO_INTERNET_CONNECTIVITY, this.javaClass, "no internet connectivity while starting performComplexLoginOperation()"
			)
		} else {
			// "email" must be granted for the Graph reply to contain the e-mail that the success
			// callback requires.
			val facebookPermissionsList = listOf("public_profile", "email")
			setLoginWithFacebook(false, facebookPermissionsList)
			App.getInstance()?.logEvent(
				false,
				EventType.FACEBOOK_SIGN_IN,
				this.javaClass,
				"requesting permissions -> " + facebookPermissionsList.toTypedArray().contentToString()
			)
		}
	}
	//endregion

	//region internal methods
	private fun socialMediaLoginUser(
		socialMediaType: SocialMediaType,
		email: String?,
		usernameProposal: String?,
		firstName: String?,
		lastName: String?,
		agreeTerms: Boolean?,
		agreeMarketing: Boolean?
	) {
		// Cancelling the previous job means only the most recent social login request can publish
		// navigation or messages.
		socialMediaLoginUserJob?.cancel("new request for job")
		socialMediaLoginUserJob = viewModelScope.launch(Dispatchers.IO) {
			// Posts a neutral snackbar with no text to clear any previous error before the new
			// attempt.
			setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

			// A null e-mail ends the job before loading is switched on, so no loading state needs
			// to be undone.
			if (isNull(email)) {
				Log.d("socialMediaLogin", "[loginUser] facebook / email is empty !")
				setMessage(true, errorSocialMediaEmailNotProvided)
				return@launch
			} else {
				// Turns loading on and clears any pending finish or start request before the
				// backend call.
				setLoading(true, Pair(true, loggingInProgress))
				setFinishRequested(true, Triple(null, null, null))
				setActivityToStart(true, Triple(null, null, null))
				run {
					try {
						Log.d("socialMediaLogin", "[socialMediaLoginUser] usernameProposal -> $usernameProposal")
						Log.d("socialMediaLogin", "[socialMediaLoginUser] firstName -> $firstName")
						Log.d("socialMediaLogin", "[socialMediaLoginUser] lastName -> $lastName")
						val accountRepository = accountRepository
						val result = accountRepository.socialMediaLogUser(
							socialMediaType,
							email!!,
							usernameProposal,
							firstName,
							lastName,
							agreeTerms,
							agreeMarketing
						)
						App.getInstance()?.logEvent(
							EventType.ACTION, this.javaClass, "[socialMediaLoginUser] result -> $result"
						)
						// On failure the backend error text is shown when present, otherwise the
						// generic errorLogin.
						if (!result.success) {
							setSnackbarMessage(
								true, Pair(
									SnackBarMessage.TYPE.NEGATIVE,
												result.error?.message ?: errorLogin
								)
							)
						} else {
							/** The user has to provide additional required information before the login can finish */
							if (result.needsAdditionalRequiredInformation) {
								// The whole result is passed under Extras.OBJECT, and the target
								// has no request code, so its outcome does not come back to
								// onActivityResult.
								val bundle = Bundle().apply {
									putSerializable(Extras.OBJECT, result as Serializable)
								}
								setActivityToStart(
									true, Triple(
										null, null, null
									)
								)
								setActivityToStart(
									true, Triple(
										SocialMediaRequiredInformationActivity::class.java, bundle, null
									)
								)
							} else {
								// After a complete login, account data is refreshed before this
								// screen finishes with RESULT_OK and MainActivity is started.
								val refreshResult = accountRepository.refresh()
								App.getInstance()?.logEvent(
									EventType.ACTION, this.javaClass, "[socialMediaLogin] refreshResult -> $refreshResult"
								)
								setFinishRequested(true, Triple(Activity.RESULT_OK, null, true))
								setActivityToStart(
									true, Triple(
										MainActivity::class.java, null, null
									)
								)
							}
						}
					} catch (noInternetConnectionException: NoInternetConnectionException) {
						// Only NoInternetConnectionException is turned into a negative snackbar
						// here.
						noInternetConnectionException.printStackTrace()
						setSnackbarMessage(
							true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText
							)
						)
					}
				}
				// Loading is switched off after both success and handled failure paths.
				setLoading(true, Pair(false, null))
			}
			// The field is cleared only if it still refers to this coroutine. A newer job started
			// meanwhile therefore keeps its reference and can still be cancelled.
			if (socialMediaLoginUserJob === coroutineContext[Job]) socialMediaLoginUserJob = null
		}
	}
	//endregion
}

/*
 * Wires the app's dependency graph as a tree of Hilt components. At the root is a singleton
 * component built once from 22 modules, with an activity-retained component beneath it and
 * activity, fragment, view, view-model and service components beneath those. Each child keeps
 * references to its ancestors and asks them for shared objects, while most use cases, data sources
 * and mappers are built fresh on every request. Long-lived objects are cached in memoizing
 * providers held by the singleton component: the three Retrofit instances and their HTTP clients,
 * the two product data stores, the network log store and the tabs navigation bridge. Each
 * component creates objects through a nested SwitchingProvider, whose integer id selects a case in
 * a switch. Activities and fragments get fields through inject methods, and view models are looked
 * up by class-name string in a map of providers.
 */
package pl.pritalia;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.play.core.review.ReviewManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import pl.pritalia.activity.base.BaseActivity;
import pl.pritalia.activity.base.HelperViewModel;
import pl.pritalia.activity.base.HelperViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.basket.BasketActivity;
import pl.pritalia.activity.basket.BasketViewModel;
import pl.pritalia.activity.basket.BasketViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationActivity;
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationViewModel;
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.login.LoginActivity;
import pl.pritalia.activity.login.LoginActivity_MembersInjector;
import pl.pritalia.activity.login.LoginViewModel;
import pl.pritalia.activity.login.LoginViewModelFactory;
import pl.pritalia.activity.loginOptions.LoginOptionsActivity;
import pl.pritalia.activity.loginOptions.LoginOptionsActivity_MembersInjector;
import pl.pritalia.activity.loginOptions.LoginOptionsViewModel;
import pl.pritalia.activity.loginOptions.LoginOptionsViewModelFactory;
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity;
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity_MembersInjector;
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterFactory;
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterViewModel;
import pl.pritalia.activity.main.MainActivity;
import pl.pritalia.activity.main.MainActivity_MembersInjector;
import pl.pritalia.activity.main.MainViewModel;
import pl.pritalia.activity.main.MainViewModelFactory;
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity;
import pl.pritalia.activity.offerPromoting.OfferPromotingViewModel;
import pl.pritalia.activity.offerPromoting.OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.payment.basketResult.BasketResultActivity;
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity;
import pl.pritalia.activity.payment.browser.PaymentBrowserViewModel;
import pl.pritalia.activity.payment.browser.PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.payment.processing.PaymentProcessingActivity;
import pl.pritalia.activity.payment.processing.PaymentProcessingViewModel;
import pl.pritalia.activity.payment.processing.PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.payment.resultInformation.PaymentResultInformationActivity;
import pl.pritalia.activity.payment.summary.OrderSummaryActivity;
import pl.pritalia.activity.payment.summary.OrderSummaryViewModel;
import pl.pritalia.activity.payment.summary.OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity;
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity_MembersInjector;
import pl.pritalia.activity.payment.summary.PaymentSummaryFactory;
import pl.pritalia.activity.payment.summary.PaymentSummaryViewModel;
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity;
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel;
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity;
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel;
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity;
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity_MembersInjector;
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsFactory;
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsViewModel;
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity;
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity_MembersInjector;
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerViewModel;
import pl.pritalia.activity.productOffer.owner.ProductOfferOwnerFactory;
import pl.pritalia.activity.productOffer.owner.ProductOfferOwnerNavigator;
import pl.pritalia.activity.productOwner.ProductOwnerActivity;
import pl.pritalia.activity.productOwner.ProductOwnerViewModel;
import pl.pritalia.activity.productOwner.ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity.register.RegisterActivity;
import pl.pritalia.activity.register.RegisterActivity_MembersInjector;
import pl.pritalia.activity.register.RegisterViewModel;
import pl.pritalia.activity.register.RegisterViewModelFactory;
import pl.pritalia.activity.search.results.SearchResultFactory;
import pl.pritalia.activity.search.results.SearchResultsActivity;
import pl.pritalia.activity.search.results.SearchResultsActivity_MembersInjector;
import pl.pritalia.activity.search.results.SearchResultsViewModel;
import pl.pritalia.activity.start.SplashStartActivity;
import pl.pritalia.activity.start.SplashStartActivity_MembersInjector;
import pl.pritalia.activity.start.SplashStartFactory;
import pl.pritalia.activity.start.SplashStartViewModel;
import pl.pritalia.activity_fragment.product.StartFragment;
import pl.pritalia.activity_fragment.product.StartViewModel;
import pl.pritalia.activity_fragment.product.StartViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;
import pl.pritalia.activity_fragment.profile.ProfileBaseInformationFragment;
import pl.pritalia.activity_fragment.profile.ProfileFragment;
import pl.pritalia.activity_fragment.profile.ProfileViewModel;
import pl.pritalia.activity_fragment.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.analytics.AnalyticsModule;
import pl.pritalia.analytics.AnalyticsModule_ProvideFacebookAnalyticsFactory;
import pl.pritalia.data.datasource.AuthDataSource;
import pl.pritalia.data.datasource.BasketDataSource;
import pl.pritalia.data.datasource.InpostDataSource;
import pl.pritalia.data.datasource.MessagingDataSource;
import pl.pritalia.data.datasource.OrderDataSource;
import pl.pritalia.data.datasource.ProductDataSource;
import pl.pritalia.data.datastore.DeliveryPointDataStore;
import pl.pritalia.data.datastore.ProfileDataStore;
import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.datasource.conversations.ConversationsDatasource;
import pl.pritalia.datasource.profile.ProfileDataSource;
import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.di.config.CompoundAppInitializer;
import pl.pritalia.di.modules.DispatchersModule;
import pl.pritalia.di.modules.DispatchersModule_ProvideDispatcherIOFactory;
import pl.pritalia.di.modules.InitializersModule;
import pl.pritalia.di.modules.InitializersModule_ProvideInitializersFactory;
import pl.pritalia.di.modules.LocationServicesModule;
import pl.pritalia.di.modules.LocationServicesModule_ProvideLocationServicesFactory;
import pl.pritalia.di.modules.UtilsModule;
import pl.pritalia.di.modules.UtilsModule_ProvideSecurePreferencesFactory;
import pl.pritalia.di.modules.api.AuthModule;
import pl.pritalia.di.modules.api.AuthModule_ProvideAuthApiFactory;
import pl.pritalia.di.modules.api.BasketModule;
import pl.pritalia.di.modules.api.BasketModule_ProvideBasketModuleFactory;
import pl.pritalia.di.modules.api.CommonModule;
import pl.pritalia.di.modules.api.CommonModule_ProvideCommonApiFactory;
import pl.pritalia.di.modules.api.InpostModule;
import pl.pritalia.di.modules.api.InpostModule_ProvideInpostApiFactory;
import pl.pritalia.di.modules.api.MessagingModule;
import pl.pritalia.di.modules.api.MessagingModule_ProvideMessagingApiFactory;
import pl.pritalia.di.modules.api.OrderModule;
import pl.pritalia.di.modules.api.OrderModule_ProvideOrderApiFactory;
import pl.pritalia.di.modules.api.ProductModule;
import pl.pritalia.di.modules.api.ProductModule_ProvideProductApiFactory;
import pl.pritalia.di.modules.api.ProductModule_ProvidePublicProductApiFactory;
import pl.pritalia.di.modules.api.ProfileModule;
import pl.pritalia.di.modules.api.ProfileModule_ProvideProfileModuleFactory;
import pl.pritalia.di.modules.api.ProfileModule_PublicProfileModuleFactory;
import pl.pritalia.domain.common.UtilsModule_ProvideReviewManagerFactory;
import pl.pritalia.domain.conversations.mapper.MessageBasketShippingMapper;
import pl.pritalia.domain.conversations.mapper.MessageThreadDetailsMapper;
import pl.pritalia.domain.conversations.mapper.UserMessageMapper;
import pl.pritalia.domain.conversations.useCase.AskForProductUseCase;
import pl.pritalia.domain.conversations.useCase.GetThreadDetailsUseCase;
import pl.pritalia.domain.common.mapper.AnnouncementMapper;
import pl.pritalia.domain.common.mapper.CityMapper;
import pl.pritalia.domain.common.mapper.FaqMapper;
import pl.pritalia.domain.common.mapper.ProvinceMapper;
import pl.pritalia.domain.common.mapper.SimpleProductMapper;
import pl.pritalia.domain.common.mapper.StaticPageMapper;
import pl.pritalia.domain.common.usecase.ChangePasswordUseCase;
import pl.pritalia.domain.common.usecase.GetAnnouncementDetailsUseCase;
import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase;
import pl.pritalia.domain.common.usecase.GetContactTopicListUseCase;
import pl.pritalia.domain.common.usecase.GetFaqUseCase;
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase;
import pl.pritalia.domain.common.usecase.GetStaticPageUseCase;
import pl.pritalia.domain.common.usecase.IsUserLoggedInUseCase;
import pl.pritalia.domain.common.usecase.SendContactFormUseCase;
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase;
import pl.pritalia.domain.mapper.BasketMapper;
import pl.pritalia.domain.mapper.BoxMachineChoiceMapper;
import pl.pritalia.domain.mapper.CreateOrderMapper;
import pl.pritalia.domain.mapper.DeliveryPointMapper;
import pl.pritalia.domain.mapper.OrderSummaryMapper;
import pl.pritalia.domain.mapper.ProductOfferDetailsMapper;
import pl.pritalia.domain.mapper.ProductOfferMapper;
import pl.pritalia.domain.mapper.ProfileMapper;
import pl.pritalia.domain.mapper.PromotionOptionsMapper;
import pl.pritalia.domain.product.dataStore.ProductDataStore;
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper;
import pl.pritalia.domain.product.mapper.AttributesMapper;
import pl.pritalia.domain.product.mapper.CreateProductMapper;
import pl.pritalia.domain.product.mapper.CreateProductRequestMapper;
import pl.pritalia.domain.product.mapper.DeliveryMethodMapper;
import pl.pritalia.domain.product.mapper.HotOfferSectionsMapper;
import pl.pritalia.domain.product.mapper.PlatformAdMapper;
import pl.pritalia.domain.product.mapper.ProductAttributesMapper;
import pl.pritalia.domain.product.mapper.ProductCategoryMapper;
import pl.pritalia.domain.product.mapper.ProductMapper;
import pl.pritalia.domain.product.usecase.AddImageToProductUseCase;
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase;
import pl.pritalia.domain.product.usecase.AskForPriceUseCase;
import pl.pritalia.domain.product.usecase.ClearDatastoreUseCase;
import pl.pritalia.domain.product.usecase.CreateProductUseCase;
import pl.pritalia.domain.product.usecase.FetchAssistantSectionsUseCase;
import pl.pritalia.domain.product.usecase.FetchNewestProductsShortUseCase;
import pl.pritalia.domain.product.usecase.FetchShortHotOffersUseCase;
import pl.pritalia.domain.product.usecase.GetAllHotOffersUseCase;
import pl.pritalia.domain.product.usecase.GetAssistantSectionsUseCase;
import pl.pritalia.domain.product.usecase.GetAttributesTemplateUseCase;
import pl.pritalia.domain.product.usecase.GetDeliveryMethodsUseCase;
import pl.pritalia.domain.product.usecase.GetNewestProductsUseCase;
import pl.pritalia.domain.product.usecase.GetOffersForAssistantUseCase;
import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.product.usecase.GetPlatformAdsUseCase;
import pl.pritalia.domain.product.usecase.GetProductAttributesUseCase;
import pl.pritalia.domain.product.usecase.GetProductDetailsUseCase;
import pl.pritalia.domain.product.usecase.GetPublishedProductsUseCase;
import pl.pritalia.domain.product.usecase.GetShortHotOffersUseCase;
import pl.pritalia.domain.product.usecase.GetShortNewestProductsUseCase;
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase;
import pl.pritalia.domain.product.usecase.PublishProductUseCase;
import pl.pritalia.domain.product.usecase.RegisterBannerClickUseCase;
import pl.pritalia.domain.product.usecase.RemoveProductFromFavoritesUseCase;
import pl.pritalia.domain.product.usecase.categories.FetchProductCategories;
import pl.pritalia.domain.product.usecase.categories.GetCategoriesByIdUseCase;
import pl.pritalia.domain.product.usecase.categories.GetMainCategoriesUseCase;
import pl.pritalia.domain.product.usecase.categories.GetParentCategoryUseCase;
import pl.pritalia.domain.profile.mapper.AccountStatisticsMapper;
import pl.pritalia.domain.profile.mapper.CountersMapper;
import pl.pritalia.domain.profile.usecase.DeleteAccountUseCase;
import pl.pritalia.domain.profile.usecase.GetAccountStatisticsUseCase;
import pl.pritalia.domain.profile.usecase.GetAnnouncementsUseCase;
import pl.pritalia.domain.profile.usecase.GetBoughtPaidOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetBoughtUnpaidOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase;
import pl.pritalia.domain.profile.usecase.GetProfileCountersUseCase;
import pl.pritalia.domain.profile.usecase.GetProfileDetailsUseCase;
import pl.pritalia.domain.profile.usecase.GetPublishedActiveOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetPublishedInactiveOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetSoldOffersUseCase;
import pl.pritalia.domain.profile.usecase.LogOutUseCase;
import pl.pritalia.domain.profile.usecase.UpdateProfileUseCase;
import pl.pritalia.domain.usecase.auth.LoginUserUseCase;
import pl.pritalia.domain.usecase.auth.RegisterUserUseCase;
import pl.pritalia.domain.usecase.basket.AddToBasketUseCase;
import pl.pritalia.domain.usecase.basket.AskForDeliveryUseCase;
import pl.pritalia.domain.usecase.basket.ConfirmShippingUseCase;
import pl.pritalia.domain.usecase.basket.CreateBasketOrderUseCase;
import pl.pritalia.domain.usecase.basket.GetBasketUseCase;
import pl.pritalia.domain.usecase.basket.RemoveFromBasketUseCase;
import pl.pritalia.domain.usecase.common.GetForbiddenWordsUseCase;
import pl.pritalia.domain.usecase.common.GetLocationBySearchTermUseCase;
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase;
import pl.pritalia.domain.usecase.inpost.GetDeliveryPointsByCityUseCase;
import pl.pritalia.domain.usecase.inpost.GetLastDeliveryPointUseCase;
import pl.pritalia.domain.usecase.inpost.GetNearestDeliveryPointsUseCase;
import pl.pritalia.domain.usecase.inpost.SaveDeliveryPointUseCase;
import pl.pritalia.domain.usecase.messaging.GetThreadMessagesUseCase;
import pl.pritalia.domain.usecase.messaging.SendMessageUseCase;
import pl.pritalia.domain.usecase.order.GetOrderUseCase;
import pl.pritalia.domain.usecase.product.AddImageToOfferUseCase;
import pl.pritalia.domain.usecase.product.BuyProductUseCase;
import pl.pritalia.domain.usecase.product.CreateProductOfferUseCase;
import pl.pritalia.domain.usecase.product.GetBoxMachineChoicesMethodsUseCase;
import pl.pritalia.domain.usecase.product.GetCategoriesUseCase;
import pl.pritalia.domain.usecase.product.GetCityListUseCase;
import pl.pritalia.domain.usecase.product.GetProductEditDetailsUseCase;
import pl.pritalia.domain.usecase.product.GetProductOfferDetailsUseCase;
import pl.pritalia.domain.usecase.product.GetProductTemplateUseCase;
import pl.pritalia.domain.usecase.product.GetProductsWithAdsUseCase;
import pl.pritalia.domain.usecase.product.GetPromotingOptionsUseCase;
import pl.pritalia.domain.usecase.product.GetSingleProductUseCase;
import pl.pritalia.domain.usecase.product.GetUserProductUseCase;
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase;
import pl.pritalia.domain.usecase.product.RegisterAdClickUseCase;
import pl.pritalia.domain.usecase.product.RemoveFromFavoritesUseCase;
import pl.pritalia.domain.usecase.product.RemoveImagesUseCase;
import pl.pritalia.domain.usecase.product.UpdateProductOfferUseCase;
import pl.pritalia.domain.usecase.product.UpdateSelectedCategory;
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase;
import pl.pritalia.domain.usecase.profile.GetUserProfileUseCase;
import pl.pritalia.domain.usecase.summary.GetOrderSummaryUseCase;
import pl.pritalia.domain.usecase.summary.GetPromotionSummaryUseCase;
import pl.pritalia.domain.usecase.summary.GetUserLocationUseCase;
import pl.pritalia.domain.usecase.summary.PayPromotionOrderUseCase;
import pl.pritalia.navigation.ProductNavigatorImpl;
import pl.pritalia.navigation.ProfileNavigatorImpl;
import pl.pritalia.navigation.TabsNavigationBridge;
import pl.pritalia.network.api.AuthApi;
import pl.pritalia.network.api.BasketApi;
import pl.pritalia.network.api.CommonApi;
import pl.pritalia.network.api.InPostApi;
import pl.pritalia.network.api.MessagingApi;
import pl.pritalia.network.api.OrderApi;
import pl.pritalia.network.api.ProductApi;
import pl.pritalia.network.api.ProfileApi;
import pl.pritalia.network.publicApi.PublicProductApi;
import pl.pritalia.network.publicApi.PublicProfileApi;
import pl.pritalia.retrofit.base.RetrofitBaseModule;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvideInpostHttpClientFactory;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvideInpostRetrofitFactory;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvideOkHttpClientFactory;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvidePublicHttpClientFactory;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvidePublicRetrofitFactory;
import pl.pritalia.retrofit.base.RetrofitBaseModule_ProvideRetrofitFactory;
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor;
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor;
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor;
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore;
import pl.pritalia.retrofit.common.CommonModule_ProvidePublicCommonApiFactory;
import pl.pritalia.retrofit.common.PublicCommonApi;
import pl.pritalia.retrofit.conversations.ConversationsApi;
import pl.pritalia.retrofit.conversations.ConversationsModule;
import pl.pritalia.retrofit.conversations.ConversationsModule_ProvideConversationsApiFactory;
import pl.pritalia.retrofit.product.ProductPublicApi;
import pl.pritalia.retrofit.profile.ProfileModule_ProvideProfileApiFactory;
import pl.pritalia.serialization.SerializationModule;
import pl.pritalia.serialization.SerializationModule_ProvideJsonSerializationFactory;
import pl.pritalia.ui.common.changePassword.ChangePasswordActivity;
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel;
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.common.contact.ContactActivity;
import pl.pritalia.ui.common.contact.ContactViewModel;
import pl.pritalia.ui.common.contact.ContactViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.common.navigation.AppReviewNavigationImpl;
import pl.pritalia.ui.conversations.AskForProductActivity;
import pl.pritalia.ui.conversations.AskForProductViewModel;
import pl.pritalia.ui.conversations.AskForProductViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.categories.CategoriesActivity;
import pl.pritalia.ui.product.categories.CategoriesFragment;
import pl.pritalia.ui.product.categories.CategoriesViewModel;
import pl.pritalia.ui.product.categories.CategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.create.CreateProductActivity;
import pl.pritalia.ui.product.create.CreateProductViewModel;
import pl.pritalia.ui.product.create.CreateProductViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.details.ProductDetailsActivity;
import pl.pritalia.ui.product.details.ProductDetailsViewModel;
import pl.pritalia.ui.product.details.ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.home.HomeFragment;
import pl.pritalia.ui.product.home.HomeFragment_MembersInjector;
import pl.pritalia.ui.product.home.HomeViewModel;
import pl.pritalia.ui.product.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.navigation.ProductNavigator;
import pl.pritalia.ui.product.price.AskForPriceActivity;
import pl.pritalia.ui.product.price.AskForPriceViewModel;
import pl.pritalia.ui.product.price.AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.price.PriceInputHelper;
import pl.pritalia.ui.product.search.SearchActivity;
import pl.pritalia.ui.product.search.SearchActivity_MembersInjector;
import pl.pritalia.ui.product.search.SearchViewModel;
import pl.pritalia.ui.product.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.search.filter.FilterActivity;
import pl.pritalia.ui.product.search.filter.FilterViewModel;
import pl.pritalia.ui.product.search.filter.FilterViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.product.search.sort.SortActivity;
import pl.pritalia.ui.product.search.sort.SortViewModel;
import pl.pritalia.ui.product.search.sort.SortViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.faq.FaqActivity;
import pl.pritalia.ui.profile.faq.FaqViewModel;
import pl.pritalia.ui.profile.faq.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsFragment;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsFragment_MembersInjector;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsNavigator;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.staticPage.StaticPageActivity;
import pl.pritalia.ui.profile.staticPage.StaticPageViewModel;
import pl.pritalia.ui.profile.staticPage.StaticPageViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.statistics.StatisticsFragment;
import pl.pritalia.ui.profile.statistics.StatisticsViewModel;
import pl.pritalia.ui.profile.statistics.StatisticsViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.transactions.TransactionsTabFragment;
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel;
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel;
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel;
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel;
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel;
import pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory;
import pl.pritalia.ui.util.utils.validators.InputValidator;

import retrofit2.Retrofit;

/**
 * Holds the whole graph as private nested classes. Outside code reaches it only through builder(),
 * which yields the singleton component, and every other component is reached through that
 * component's builder methods. The class-level suppression covers two kinds of cast: the raw
 * Provider casts used when view-model providers go into the map, and the unchecked casts to T in
 * each SwitchingProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private and empty, so the outer class is never instantiated; it only groups the nested
  // components.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Each call returns a new, independent Builder. Two builders therefore produce two separate
  // singleton graphs, each with its own cached clients, stores and bridge.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances for the singleton component. Every setter rejects null and returns
  // the builder for chaining, and calling a setter twice keeps the last value. Only the
  // application context module has no default, so build() fails unless a caller supplied it.
  public static final class Builder {
    /**
     * Each module field stays null until its setter fills it. build() then replaces every
     * remaining null with a freshly constructed default, except the application context module,
     * which must be set.
     */
    private AnalyticsModule analyticsModule;

    private ApplicationContextModule applicationContextModule;

    private AuthModule authModule;

    private BasketModule basketModule;

    private CommonModule commonModule;

    /**
     * Shares its simple name with CommonModule above but comes from the retrofit.common package.
     * The two are separate modules, stored in separate fields and both handed to the component.
     */
    private pl.pritalia.retrofit.common.CommonModule retrofitCommonModule;

    private ConversationsModule conversationsModule;

    private DispatchersModule dispatchersModule;

    /**
     * Domain-layer dispatchers module, separate from the app-level DispatchersModule above.
     * View-model code draws on one or the other depending on which use case it builds.
     */
    private pl.pritalia.domain.common.DispatchersModule domainDispatchersModule;

    private InitializersModule initializersModule;

    private InpostModule inpostModule;

    private LocationServicesModule locationServicesModule;

    private MessagingModule messagingModule;

    private OrderModule orderModule;

    private ProductModule productModule;

    /**
     * Product module from the retrofit.product package, kept apart from the api ProductModule
     * above; the two back different product API interfaces.
     */
    private pl.pritalia.retrofit.product.ProductModule retrofitProductModule;

    private ProfileModule profileModule;

    /**
     * Profile module from the retrofit.profile package. It supplies the API behind the
     * datasource.profile ProfileDataSource, while the api ProfileModule above supplies the
     * data.datasource one.
     */
    private pl.pritalia.retrofit.profile.ProfileModule retrofitProfileModule;

    private RetrofitBaseModule retrofitBaseModule;

    private SerializationModule serializationModule;

    private UtilsModule utilsModule;

    /**
     * Domain UtilsModule, the source of the ReviewManager. The app UtilsModule above supplies the
     * secure preferences instead.
     */
    private pl.pritalia.domain.common.UtilsModule domainUtilsModule;

    /**
     * Private so that builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is null-checked and then dropped. build() never reads it, so passing one has
      // no effect beyond that check.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Replaces the AnalyticsModule that build() would otherwise create. A null argument throws
     * NullPointerException before the field changes.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * The one module callers must supply. It carries the application context from which
     * SessionManager, the review manager, the location client, the delivery point data store and
     * the analytics logger are all built.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder basketModule(BasketModule basketModule) {
      this.basketModule = Preconditions.checkNotNull(basketModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Overloads commonModule by parameter type. Java picks this overload for the retrofit.common
     * module and stores it in its own field, so setting one overload never overwrites the other.
     */
    public Builder commonModule(pl.pritalia.retrofit.common.CommonModule commonModule) {
      this.retrofitCommonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder conversationsModule(ConversationsModule conversationsModule) {
      this.conversationsModule = Preconditions.checkNotNull(conversationsModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    /**
     * Same overloading as commonModule: the domain.common dispatchers module lands in
     * domainDispatchersModule, leaving the app-level one untouched.
     */
    public Builder dispatchersModule(
        pl.pritalia.domain.common.DispatchersModule dispatchersModule) {
      this.domainDispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder initializersModule(InitializersModule initializersModule) {
      this.initializersModule = Preconditions.checkNotNull(initializersModule);
      return this;
    }

    public Builder inpostModule(InpostModule inpostModule) {
      this.inpostModule = Preconditions.checkNotNull(inpostModule);
      return this;
    }

    public Builder locationServicesModule(LocationServicesModule locationServicesModule) {
      this.locationServicesModule = Preconditions.checkNotNull(locationServicesModule);
      return this;
    }

    public Builder messagingModule(MessagingModule messagingModule) {
      this.messagingModule = Preconditions.checkNotNull(messagingModule);
      return this;
    }

    public Builder orderModule(OrderModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    /**
     * The retrofit.product overload; it fills retrofitProductModule only.
     */
    public Builder productModule(pl.pritalia.retrofit.product.ProductModule productModule) {
      this.retrofitProductModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    /**
     * The retrofit.profile overload; it fills retrofitProfileModule only.
     */
    public Builder profileModule(pl.pritalia.retrofit.profile.ProfileModule profileModule) {
      this.retrofitProfileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder retrofitBaseModule(RetrofitBaseModule retrofitBaseModule) {
      this.retrofitBaseModule = Preconditions.checkNotNull(retrofitBaseModule);
      return this;
    }

    public Builder serializationModule(SerializationModule serializationModule) {
      this.serializationModule = Preconditions.checkNotNull(serializationModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * The domain.common overload; it fills domainUtilsModule, which feeds reviewManager() on the
     * singleton.
     */
    public Builder utilsModule(pl.pritalia.domain.common.UtilsModule utilsModule) {
      this.domainUtilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Fills in defaults and hands all modules to SingletonCImpl. The builder stays usable after
     * build(). A second build() yields a new component that shares the same module instances but
     * none of the cached providers, so it gets its own Retrofit, stores and bridge.
     */
    public App_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Throws IllegalStateException if applicationContextModule was never set. Any defaults
      // filled before this check are discarded along with the builder's failed call.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Every remaining module is defaulted with its no-argument constructor when unset. A caller
      // therefore only needs a setter to replace a module's default instance.
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (basketModule == null) {
        this.basketModule = new BasketModule();
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (retrofitCommonModule == null) {
        this.retrofitCommonModule = new pl.pritalia.retrofit.common.CommonModule();
      }
      if (conversationsModule == null) {
        this.conversationsModule = new ConversationsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      if (domainDispatchersModule == null) {
        this.domainDispatchersModule = new pl.pritalia.domain.common.DispatchersModule();
      }
      if (initializersModule == null) {
        this.initializersModule = new InitializersModule();
      }
      if (inpostModule == null) {
        this.inpostModule = new InpostModule();
      }
      if (locationServicesModule == null) {
        this.locationServicesModule = new LocationServicesModule();
      }
      if (messagingModule == null) {
        this.messagingModule = new MessagingModule();
      }
      if (orderModule == null) {
        this.orderModule = new OrderModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (retrofitProductModule == null) {
        this.retrofitProductModule = new pl.pritalia.retrofit.product.ProductModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (retrofitProfileModule == null) {
        this.retrofitProfileModule = new pl.pritalia.retrofit.profile.ProfileModule();
      }
      if (retrofitBaseModule == null) {
        this.retrofitBaseModule = new RetrofitBaseModule();
      }
      if (serializationModule == null) {
        this.serializationModule = new SerializationModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (domainUtilsModule == null) {
        this.domainUtilsModule = new pl.pritalia.domain.common.UtilsModule();
      }
      // The builder passes all 22 modules in a fixed positional order that matches the
      // SingletonCImpl constructor. Several parameters share a simple name but come from different
      // packages, so a reordering would surface as a compile error only where the types differ.
      return new SingletonCImpl(analyticsModule, applicationContextModule, authModule, basketModule, commonModule, retrofitCommonModule, conversationsModule, dispatchersModule, domainDispatchersModule, initializersModule, inpostModule, locationServicesModule, messagingModule, orderModule, productModule, retrofitProductModule, profileModule, retrofitProfileModule, retrofitBaseModule, serializationModule, utilsModule, domainUtilsModule);
    }
  }

  // Creates the activity-retained component. It takes no instance arguments, so build() can run at
  // any time, and each call makes a new retained component with its own lifecycle object.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // The new retained component holds only the singleton reference; activity and view-model
      // components are created from it later.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builds an activity component bound to one Activity. The retained component is fixed when the
  // builder is made, so every activity component from this builder shares the retained scope that
  // created it.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here with NullPointerException. Leaving the activity unset entirely is
      // caught separately, in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was never called. Otherwise it builds a
      // component whose constructor wires all eleven of its providers.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component beneath an existing activity component. The fragment must be set
  // before build(), and the ancestors are fixed when the builder is made.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The new fragment component reuses the three ancestor components as passed. Anything scoped
      // that it asks for therefore comes from the activity, retained or singleton scope.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a component for a View inside a fragment. It carries all four ancestors so that lookups
  // can reach fragment, activity, retained and singleton scope.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Throws IllegalStateException when view() was never called; otherwise the view component is
      // attached under the given fragment component.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like the fragment-scoped view builder, but attached directly to an activity, with no fragment
  // in the chain.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component per view-model request. Both the SavedStateHandle and the
  // ViewModelLifecycle are mandatory. build() checks the handle first, so if both are missing the
  // IllegalStateException names SavedStateHandle.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here; a missing call is reported only in build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component from the singleton alone, so services get no retained or activity
  // ancestors.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for views inside fragments. It keeps only the ancestor references; the View passed
  // in is not retained by the component.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference held in a named field, following the same pattern as the other components, so
     * that nested builders and providers can be given this component by field.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Component for one fragment. It handles field injection for fragments and defers to its
  // activity component for view-model factories.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Builds a new navigator on each call, around a new AppReviewNavigationImpl. Every injected
     * HomeFragment therefore gets its own navigator and review helper.
     */
    private ProductNavigator productNavigator() {
      return new ProductNavigator(singletonCImpl.appReviewNavigationImpl());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory factory. A fragment and its host activity therefore
      // see the same view-model key set, and their view-model components hang off the same
      // retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the parent of any views created inside the fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Fragments with nothing to inject still get an entry point. The body is empty, so calling it
     * leaves the fragment unchanged.
     */
    @Override
    public void injectStartFragment(StartFragment startFragment) {
    }

    @Override
    public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
    }

    /**
     * Delegates to the private helper that sets HomeFragment's two navigator fields.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectProfileBaseInformationFragment(
        ProfileBaseInformationFragment profileBaseInformationFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectStatisticsFragment(StatisticsFragment statisticsFragment) {
    }

    @Override
    public void injectTransactionsTabFragment(TransactionsTabFragment transactionsTabFragment) {
    }

    /**
     * Delegates to the helper that sets the profile details navigator.
     */
    @Override
    public void injectProfileDetailsFragment(ProfileDetailsFragment profileDetailsFragment) {
      injectProfileDetailsFragment2(profileDetailsFragment);
    }

    /**
     * Sets both navigator fields on the HomeFragment and returns the same instance.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      // The external navigator is a ProductNavigatorImpl over the singleton TabsNavigationBridge.
      // Tab switches requested from the home fragment therefore reach the same bridge that
      // MainActivity receives.
      HomeFragment_MembersInjector.injectExternalNavigator(instance, singletonCImpl.productNavigatorImpl());
      // The inner navigator is a separate ProductNavigator, built around the review navigation
      // helper.
      HomeFragment_MembersInjector.injectNavigator(instance, productNavigator());
      return instance;
    }

    private ProfileDetailsFragment injectProfileDetailsFragment2(ProfileDetailsFragment instance) {
      // ProfileDetailsNavigator takes no arguments and is created anew for each injection.
      ProfileDetailsFragment_MembersInjector.injectNavigator(instance, new ProfileDetailsNavigator());
      return instance;
    }
  }

  // Component for views attached straight to an activity. Like the fragment-scoped variant, it
  // keeps only ancestor references.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Component for one activity. It owns eleven memoized providers: ten view-model factories that
  // some activities receive by field injection, and one BasketApi. Use cases and data sources are
  // built on each call by private methods, which pull shared clients and stores from the singleton
  // component.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Each factory provider is a SingleCheck over a SwitchingProvider. An activity component
     * therefore creates one factory of each kind on first use and hands the same factory to later
     * injections.
     */
    private Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

    private Provider<LoginOptionsViewModelFactory> loginOptionsViewModelFactoryProvider;

    private Provider<LoginOrRegisterFactory> loginOrRegisterFactoryProvider;

    /**
     * Held per activity component, so each activity component caches its own BasketApi. That copy
     * is separate from the one cached in any view-model component, though both are built from the
     * singleton's main Retrofit.
     */
    private Provider<BasketApi> provideBasketModuleProvider;

    private Provider<MainViewModelFactory> mainViewModelFactoryProvider;

    private Provider<PaymentSummaryFactory> paymentSummaryFactoryProvider;

    private Provider<ProductOfferDetailsFactory> productOfferDetailsFactoryProvider;

    private Provider<ProductOfferOwnerFactory> productOfferOwnerFactoryProvider;

    private Provider<RegisterViewModelFactory> registerViewModelFactoryProvider;

    private Provider<SearchResultFactory> searchResultFactoryProvider;

    private Provider<SplashStartFactory> splashStartFactoryProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are assigned only after the ancestor fields are set. SwitchingProvider reads
      // those fields lazily, at get() time, so nothing is resolved during construction.
      initialize(activityParam);
    }

    /**
     * Builds a new AuthDataSource on every call. Its parts are the singleton's AuthApi, the secure
     * preferences from the app UtilsModule and a fresh SessionManager.
     */
    private AuthDataSource authDataSource() {
      return new AuthDataSource(singletonCImpl.authApi(), UtilsModule_ProvideSecurePreferencesFactory.provideSecurePreferences(singletonCImpl.utilsModule), singletonCImpl.sessionManager());
    }

    private LoginUserUseCase loginUserUseCase() {
      // LoginUserUseCase receives a second SessionManager, distinct from the one inside its
      // AuthDataSource, because sessionManager() constructs a new object on every call.
      return new LoginUserUseCase(authDataSource(), singletonCImpl.sessionManager());
    }

    private BasketDataSource basketDataSource() {
      // Only the BasketApi is cached; the data source wrapping it is new on every call.
      return new BasketDataSource(provideBasketModuleProvider.get());
    }

    private GetBasketUseCase getBasketUseCase() {
      // The use case and its BasketMapper are new per call; only the API beneath them is shared
      // within this component.
      return new GetBasketUseCase(basketDataSource(), new BasketMapper());
    }

    private GetReviewInfoUseCase getReviewInfoUseCase() {
      // Review info comes from a ReviewManager rebuilt from the application context on each call.
      return new GetReviewInfoUseCase(singletonCImpl.reviewManager());
    }

    /**
     * The data.datasource ProfileDataSource. It combines the authenticated ProfileApi on the main
     * Retrofit with the PublicProfileApi on the public Retrofit. The view-model component also has
     * a different one, the datasource.profile ProfileDataSource.
     */
    private pl.pritalia.data.datasource.ProfileDataSource profileDataSource() {
      return new pl.pritalia.data.datasource.ProfileDataSource(singletonCImpl.profileApi(), singletonCImpl.publicProfileApi());
    }

    private GetUserProfileUseCase getUserProfileUseCase() {
      // The mapper and the IO dispatcher are new per call. The dispatcher comes from the app-level
      // DispatchersModule, not the domain one.
      return new GetUserProfileUseCase(profileDataSource(), new ProfileMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private AddToBasketUseCase addToBasketUseCase() {
      return new AddToBasketUseCase(basketDataSource());
    }

    private GetProductOfferDetailsUseCase getProductOfferDetailsUseCase() {
      // Uses the singleton's data.datasource ProductDataSource, which is rebuilt per call over the
      // cached main and public Retrofit instances.
      return new GetProductOfferDetailsUseCase(singletonCImpl.productDataSource(), new ProductOfferDetailsMapper());
    }

    private RegisterAdClickUseCase registerAdClickUseCase() {
      return new RegisterAdClickUseCase(singletonCImpl.productDataSource());
    }

    private GetProductEditDetailsUseCase getProductEditDetailsUseCase() {
      return new GetProductEditDetailsUseCase(singletonCImpl.productDataSource(), new ProductOfferDetailsMapper());
    }

    /**
     * Receives the single cached ProductDataStore instance, the same one that the view-model
     * component's category and home-feed use cases read.
     */
    private InitDatastoreUseCase initDatastoreUseCase() {
      return new InitDatastoreUseCase(singletonCImpl.productDataStoreProvider.get());
    }

    /**
     * Built per injection around a new AppReviewNavigationImpl.
     */
    private ProductOfferOwnerNavigator productOfferOwnerNavigator() {
      return new ProductOfferOwnerNavigator(singletonCImpl.appReviewNavigationImpl());
    }

    private RegisterUserUseCase registerUserUseCase() {
      return new RegisterUserUseCase(authDataSource());
    }

    private GetLoggedUserProfileUseCase getLoggedUserProfileUseCase() {
      return new GetLoggedUserProfileUseCase(profileDataSource(), new ProfileMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    /**
     * The data.datasource CommonDataSource over the main-Retrofit CommonApi. In this component it
     * backs only the minimum supported version check.
     */
    private pl.pritalia.data.datasource.CommonDataSource commonDataSource() {
      return new pl.pritalia.data.datasource.CommonDataSource(singletonCImpl.commonApi());
    }

    private GetMinSupportedVersionUseCase getMinSupportedVersionUseCase() {
      return new GetMinSupportedVersionUseCase(commonDataSource());
    }

    /**
     * Wires each provider to its switch id. The ids label cases in SwitchingProvider.get() and
     * need not follow field order: the BasketApi provider uses id 4 and is assigned before the
     * main factory, which uses id 3. If an id here and its case disagree, the caller gets an
     * object of the wrong type, which shows up as a ClassCastException where it is used.
     */
    private void initialize(final Activity activityParam) {
      this.loginViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<LoginViewModelFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.loginOptionsViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<LoginOptionsViewModelFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.loginOrRegisterFactoryProvider = SingleCheck.provider(new SwitchingProvider<LoginOrRegisterFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.provideBasketModuleProvider = SingleCheck.provider(new SwitchingProvider<BasketApi>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
      this.mainViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<MainViewModelFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.paymentSummaryFactoryProvider = SingleCheck.provider(new SwitchingProvider<PaymentSummaryFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.productOfferDetailsFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProductOfferDetailsFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      this.productOfferOwnerFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProductOfferOwnerFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.registerViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<RegisterViewModelFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      this.searchResultFactoryProvider = SingleCheck.provider(new SwitchingProvider<SearchResultFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
      this.splashStartFactoryProvider = SingleCheck.provider(new SwitchingProvider<SplashStartFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 10));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a new InternalFactoryFactory on each call. It pairs the view-model key set with a
      // fresh ViewModelCBuilder tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists the keys of the 32 view models built through the view-model component, and the
      // capacity of 32 matches the number of add calls. The provider map in ViewModelCImpl also
      // has 32 entries, one per view model, so adding a view model means touching both.
      return SetBuilder.<String>newSetBuilder(32).add(AnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AskForPriceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AskForProductViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BasketViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BoughtOffersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ContactViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateProductViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FilterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HelperViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OfferPromotingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderSummaryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentBrowserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentProcessingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PickDeliveryPointViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProductOfferCreateUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProductOwnerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishedOffersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SoldOffersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SortViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StartViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StaticPageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StatisticsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TransactionsTabViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder. The caller must supply a SavedStateHandle and a
      // ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the parent of the fragment components built from it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Activities with nothing to inject still get an entry point, with an empty body.
     */
    @Override
    public void injectBasketActivity(BasketActivity basketActivity) {
    }

    @Override
    public void injectAskForProductActivity(AskForProductActivity askForProductActivity) {
    }

    @Override
    public void injectAskForPriceActivity(AskForPriceActivity askForPriceActivity) {
    }

    /**
     * Delegates to injectLoginActivity2, which sets the factory field. Every non-empty inject
     * method below uses the same delegation pattern.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectDeliveryConfirmationActivity(
        DeliveryConfirmationActivity deliveryConfirmationActivity) {
    }

    @Override
    public void injectLoginOptionsActivity(LoginOptionsActivity loginOptionsActivity) {
      injectLoginOptionsActivity2(loginOptionsActivity);
    }

    @Override
    public void injectLoginOrRegisterActivity(LoginOrRegisterActivity loginOrRegisterActivity) {
      injectLoginOrRegisterActivity2(loginOrRegisterActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectOfferPromotingActivity(OfferPromotingActivity offerPromotingActivity) {
    }

    @Override
    public void injectPaymentProcessingActivity(
        PaymentProcessingActivity paymentProcessingActivity) {
    }

    @Override
    public void injectPaymentBrowserActivity(PaymentBrowserActivity paymentBrowserActivity) {
    }

    @Override
    public void injectOrderSummaryActivity(OrderSummaryActivity orderSummaryActivity) {
    }

    @Override
    public void injectPaymentResultInformationActivity(
        PaymentResultInformationActivity paymentResultInformationActivity) {
    }

    @Override
    public void injectPaymentSummaryActivity(PaymentSummaryActivity paymentSummaryActivity) {
      injectPaymentSummaryActivity2(paymentSummaryActivity);
    }

    @Override
    public void injectBasketResultActivity(BasketResultActivity basketResultActivity) {
    }

    @Override
    public void injectProductDetailsActivity(ProductDetailsActivity productDetailsActivity) {
    }

    @Override
    public void injectPickDeliveryPointActivity(
        PickDeliveryPointActivity pickDeliveryPointActivity) {
    }

    @Override
    public void injectProductOfferCreateUpdateActivity(
        ProductOfferCreateUpdateActivity productOfferCreateUpdateActivity) {
    }

    @Override
    public void injectProductOfferDetailsActivity(
        ProductOfferDetailsActivity productOfferDetailsActivity) {
      injectProductOfferDetailsActivity2(productOfferDetailsActivity);
    }

    @Override
    public void injectProductOwnerActivity(ProductOwnerActivity productOwnerActivity) {
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      injectRegisterActivity2(registerActivity);
    }

    @Override
    public void injectSearchResultsActivity(SearchResultsActivity searchResultsActivity) {
      injectSearchResultsActivity2(searchResultsActivity);
    }

    @Override
    public void injectCategoriesActivity(CategoriesActivity categoriesActivity) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
    }

    @Override
    public void injectContactActivity(ContactActivity contactActivity) {
    }

    @Override
    public void injectFilterActivity(FilterActivity filterActivity) {
    }

    @Override
    public void injectSortActivity(SortActivity sortActivity) {
    }

    @Override
    public void injectSplashStartActivity(SplashStartActivity splashStartActivity) {
      injectSplashStartActivity2(splashStartActivity);
    }

    @Override
    public void injectProductOfferDetailsOwnerActivity(
        ProductOfferDetailsOwnerActivity productOfferDetailsOwnerActivity) {
      injectProductOfferDetailsOwnerActivity2(productOfferDetailsOwnerActivity);
    }

    @Override
    public void injectCreateProductActivity(CreateProductActivity createProductActivity) {
    }

    @Override
    public void injectStaticPageActivity(StaticPageActivity staticPageActivity) {
    }

    @Override
    public void injectFaqActivity(FaqActivity faqActivity) {
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    /**
     * Calls the memoized provider. Repeated injections through the same activity component
     * therefore receive the same LoginViewModelFactory object.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginViewModelFactory(instance, loginViewModelFactoryProvider.get());
      return instance;
    }

    private LoginOptionsActivity injectLoginOptionsActivity2(LoginOptionsActivity instance) {
      LoginOptionsActivity_MembersInjector.injectLoginOptionsViewModelFactory(instance, loginOptionsViewModelFactoryProvider.get());
      return instance;
    }

    private LoginOrRegisterActivity injectLoginOrRegisterActivity2(
        LoginOrRegisterActivity instance) {
      LoginOrRegisterActivity_MembersInjector.injectLoginOrRegisterFactory(instance, loginOrRegisterFactoryProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity receives three things: its view-model factory, the singleton
      // TabsNavigationBridge and a review navigator built fresh for this injection.
      MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
      // Backed by DoubleCheck, so this is the same bridge that the product navigators for
      // HomeFragment and SearchActivity use.
      MainActivity_MembersInjector.injectNavigationBridge(instance, singletonCImpl.tabsNavigationBridgeProvider.get());
      MainActivity_MembersInjector.injectReviewNavigator(instance, singletonCImpl.appReviewNavigationImpl());
      return instance;
    }

    private PaymentSummaryActivity injectPaymentSummaryActivity2(PaymentSummaryActivity instance) {
      PaymentSummaryActivity_MembersInjector.injectPaymentSummaryFactory(instance, paymentSummaryFactoryProvider.get());
      return instance;
    }

    private ProductOfferDetailsActivity injectProductOfferDetailsActivity2(
        ProductOfferDetailsActivity instance) {
      ProductOfferDetailsActivity_MembersInjector.injectProductOfferDetailsFactory(instance, productOfferDetailsFactoryProvider.get());
      return instance;
    }

    private ProductOfferDetailsOwnerActivity injectProductOfferDetailsOwnerActivity2(
        ProductOfferDetailsOwnerActivity instance) {
      // The owner factory is memoized per activity component, unlike the navigator on the next
      // line.
      ProductOfferDetailsOwnerActivity_MembersInjector.injectProductOfferOwnerFactory(instance, productOfferOwnerFactoryProvider.get());
      // The owner navigator is rebuilt on each injection, around its own AppReviewNavigationImpl.
      ProductOfferDetailsOwnerActivity_MembersInjector.injectNavigator(instance, productOfferOwnerNavigator());
      return instance;
    }

    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
      RegisterActivity_MembersInjector.injectRegisterViewModelFactory(instance, registerViewModelFactoryProvider.get());
      return instance;
    }

    private SearchResultsActivity injectSearchResultsActivity2(SearchResultsActivity instance) {
      SearchResultsActivity_MembersInjector.injectFactory(instance, searchResultFactoryProvider.get());
      return instance;
    }

    private SplashStartActivity injectSplashStartActivity2(SplashStartActivity instance) {
      SplashStartActivity_MembersInjector.injectSplashStartFactory(instance, splashStartFactoryProvider.get());
      return instance;
    }

    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      // SearchActivity gets only the external navigator, which holds the shared
      // TabsNavigationBridge like the one in HomeFragment.
      SearchActivity_MembersInjector.injectExternalNavigator(instance, singletonCImpl.productNavigatorImpl());
      return instance;
    }

    /**
     * Creates the activity-scoped objects by id. Each instance keeps its component references, so
     * the factories it returns can call back into the activity component when they later build
     * view models.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Every case builds a new object; caching is done by the SingleCheck wrappers set up in
        // initialize().
        switch (id) {
          case 0: // pl.pritalia.activity.login.LoginViewModelFactory 
          // The anonymous factory defers work: use cases are resolved only when create() runs.
          // Each LoginViewModel it creates therefore gets its own LoginUserUseCase and
          // AuthDataSource.
          return (T) new LoginViewModelFactory() {
            @Override
            public LoginViewModel create(Application application) {
              return new LoginViewModel(activityCImpl.loginUserUseCase(), application);
            }
          };

          case 1: // pl.pritalia.activity.loginOptions.LoginOptionsViewModelFactory 
          return (T) new LoginOptionsViewModelFactory() {
            @Override
            public LoginOptionsViewModel create(Application application) {
              // Needs only the Application; no use cases are resolved for this view model.
              return new LoginOptionsViewModel(application);
            }
          };

          case 2: // pl.pritalia.activity.loginOrRegister.LoginOrRegisterFactory 
          return (T) new LoginOrRegisterFactory() {
            @Override
            public LoginOrRegisterViewModel create(Application application, Intent intent) {
              // Receives the Application and the launching Intent and nothing from the graph.
              return new LoginOrRegisterViewModel(application, intent);
            }
          };

          case 3: // pl.pritalia.activity.main.MainViewModelFactory 
          return (T) new MainViewModelFactory() {
            @Override
            public MainViewModel create(Application application) {
              // MainViewModel gets a fresh GetBasketUseCase backed by this component's cached
              // BasketApi, plus review info built from a new ReviewManager.
              return new MainViewModel(application, activityCImpl.getBasketUseCase(), activityCImpl.getReviewInfoUseCase());
            }
          };

          case 4: // pl.pritalia.network.api.BasketApi 
          // BasketApi is made from BasketModule and the singleton's main Retrofit, whose client
          // factory is handed the auth interceptor.
          return (T) BasketModule_ProvideBasketModuleFactory.provideBasketModule(singletonCImpl.basketModule, singletonCImpl.provideRetrofitProvider.get());

          case 5: // pl.pritalia.activity.payment.summary.PaymentSummaryFactory 
          return (T) new PaymentSummaryFactory() {
            @Override
            public PaymentSummaryViewModel create(Application application, Intent intent) {
              // PaymentSummaryViewModel shares the single ProductDataStoreImpl instance with every
              // other holder in the app.
              return new PaymentSummaryViewModel(singletonCImpl.productDataStoreImplProvider.get(), application, intent);
            }
          };

          case 6: // pl.pritalia.activity.productOffer.details.ProductOfferDetailsFactory 
          return (T) new ProductOfferDetailsFactory() {
            @Override
            public ProductOfferDetailsViewModel create(Application application, Intent intent) {
              // Takes six collaborators plus the application and intent. ProductDataStoreImpl is
              // shared and every use case is new. GetBasketUseCase and AddToBasketUseCase each
              // wrap their own BasketDataSource over the same cached BasketApi.
              return new ProductOfferDetailsViewModel(singletonCImpl.productDataStoreImplProvider.get(), activityCImpl.getUserProfileUseCase(), activityCImpl.addToBasketUseCase(), activityCImpl.getBasketUseCase(), activityCImpl.getProductOfferDetailsUseCase(), activityCImpl.registerAdClickUseCase(), application, intent);
            }
          };

          case 7: // pl.pritalia.activity.productOffer.owner.ProductOfferOwnerFactory 
          return (T) new ProductOfferOwnerFactory() {
            @Override
            public ProductOfferDetailsOwnerViewModel create(Application application, Intent intent) {
              // Three use cases plus application and intent. The edit-details use case reads
              // through the data.datasource ProductDataSource, and the datastore initializer wraps
              // the shared domain ProductDataStore.
              return new ProductOfferDetailsOwnerViewModel(activityCImpl.getProductEditDetailsUseCase(), activityCImpl.initDatastoreUseCase(), activityCImpl.getReviewInfoUseCase(), application, intent);
            }
          };

          case 8: // pl.pritalia.activity.register.RegisterViewModelFactory 
          return (T) new RegisterViewModelFactory() {
            @Override
            public RegisterViewModel create(Application application) {
              // RegisterUserUseCase gets its own AuthDataSource, and with it its own
              // SessionManager.
              return new RegisterViewModel(activityCImpl.registerUserUseCase(), application);
            }
          };

          case 9: // pl.pritalia.activity.search.results.SearchResultFactory 
          return (T) new SearchResultFactory() {
            @Override
            public SearchResultsViewModel create(Application application, Intent intent) {
              // Search results get only the ad-click use case from the graph; everything else
              // comes from the application and intent.
              return new SearchResultsViewModel(application, intent, activityCImpl.registerAdClickUseCase());
            }
          };

          case 10: // pl.pritalia.activity.start.SplashStartFactory 
          return (T) new SplashStartFactory() {
            @Override
            public SplashStartViewModel create(Application application, Intent intent) {
              // SplashStartViewModel gets a fresh SessionManager from the singleton plus two use
              // cases: the logged-user profile loader and the minimum-version check.
              return new SplashStartViewModel(activityCImpl.getLoggedUserProfileUseCase(), singletonCImpl.sessionManager(), activityCImpl.getMinSupportedVersionUseCase(), application, intent);
            }
          };

          // Reached only for an id not wired in initialize(); ids 0 through 10 all have cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for one view model. It keeps the SavedStateHandle for the view models that read it
  // and caches BasketApi and OrderApi for itself. It builds every use case fresh, so no two view
  // models share a use case instance created here.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Passed unchanged to eight view models: AskForPrice, AskForProduct, Categories, Filter,
     * ProductDetails, Search, Sort and StaticPage. Each view-model component holds its own handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * View-model providers are plain SwitchingProviders without memoization. Each get() constructs
     * a new view model, and keeping it alive is up to whoever calls the provider.
     */
    private Provider<AnnouncementsViewModel> announcementsViewModelProvider;

    private Provider<AskForPriceViewModel> askForPriceViewModelProvider;

    private Provider<AskForProductViewModel> askForProductViewModelProvider;

    /**
     * Cached with SingleCheck, as the OrderApi provider is. The four basket-backed use cases in
     * BasketViewModel therefore share one BasketApi while each wraps it in its own
     * BasketDataSource.
     */
    private Provider<BasketApi> provideBasketModuleProvider;

    private Provider<BasketViewModel> basketViewModelProvider;

    private Provider<BoughtOffersViewModel> boughtOffersViewModelProvider;

    private Provider<CategoriesViewModel> categoriesViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private Provider<CreateProductViewModel> createProductViewModelProvider;

    private Provider<DeliveryConfirmationViewModel> deliveryConfirmationViewModelProvider;

    private Provider<FaqViewModel> faqViewModelProvider;

    private Provider<FilterViewModel> filterViewModelProvider;

    private Provider<HelperViewModel> helperViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<OfferPromotingViewModel> offerPromotingViewModelProvider;

    private Provider<OrderApi> provideOrderApiProvider;

    private Provider<OrderSummaryViewModel> orderSummaryViewModelProvider;

    private Provider<PaymentBrowserViewModel> paymentBrowserViewModelProvider;

    private Provider<PaymentProcessingViewModel> paymentProcessingViewModelProvider;

    private Provider<PickDeliveryPointViewModel> pickDeliveryPointViewModelProvider;

    private Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

    private Provider<ProductOfferCreateUpdateViewModel> productOfferCreateUpdateViewModelProvider;

    private Provider<ProductOwnerViewModel> productOwnerViewModelProvider;

    private Provider<ProfileDetailsViewModel> profileDetailsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PublishedOffersViewModel> publishedOffersViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SoldOffersViewModel> soldOffersViewModelProvider;

    private Provider<SortViewModel> sortViewModelProvider;

    private Provider<StartViewModel> startViewModelProvider;

    private Provider<StaticPageViewModel> staticPageViewModelProvider;

    private Provider<StatisticsViewModel> statisticsViewModelProvider;

    private Provider<TransactionsTabViewModel> transactionsTabViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // All providers are wired in initialize() before any lookup can happen. The handle is stored
      // first, because several SwitchingProvider cases read the savedStateHandle field.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The datasource.profile ProfileDataSource, over the retrofit.profile API and the shared Json.
     * The announcements, bought, sold, published, statistics, counters, profile details, update,
     * logout, delete-account and logged-user-id use cases use this one. profileDataSource2 serves
     * the profile loaders and ProfileDataStore.
     */
    private ProfileDataSource profileDataSource() {
      return new ProfileDataSource(singletonCImpl.retrofitProfileApi(), singletonCImpl.provideJsonSerializationProvider.get());
    }

    private GetAnnouncementsUseCase getAnnouncementsUseCase() {
      return new GetAnnouncementsUseCase(profileDataSource());
    }

    /**
     * The datasource.common CommonDataSource, over both the authenticated and the public common
     * APIs. commonDataSource2 is the data.datasource variant over CommonApi alone, used for the
     * version check, the usecase.common forbidden words and location search.
     */
    private CommonDataSource commonDataSource() {
      return new CommonDataSource(singletonCImpl.retrofitCommonApi(), singletonCImpl.publicCommonApi(), singletonCImpl.provideJsonSerializationProvider.get());
    }

    private GetAnnouncementDetailsUseCase getAnnouncementDetailsUseCase() {
      return new GetAnnouncementDetailsUseCase(commonDataSource(), singletonCImpl.sessionManager(), new AnnouncementMapper());
    }

    private AskForProductUseCase askForProductUseCase() {
      // The conversations data source is rebuilt from the singleton on every call, with the main
      // Retrofit and the shared Json.
      return new AskForProductUseCase(singletonCImpl.conversationsDatasource());
    }

    private GetThreadDetailsUseCase getThreadDetailsUseCase() {
      // The thread details mapper is composed from a user message mapper and a basket shipping
      // mapper, each new per call.
      return new GetThreadDetailsUseCase(singletonCImpl.conversationsDatasource(), new MessageThreadDetailsMapper(new UserMessageMapper(), new MessageBasketShippingMapper()));
    }

    /**
     * The suffix 2 separates the conversations SendMessageUseCase, used by AskForProductViewModel,
     * from the messaging SendMessageUseCase used by DeliveryConfirmationViewModel.
     */
    private pl.pritalia.domain.conversations.useCase.SendMessageUseCase sendMessageUseCase2() {
      return new pl.pritalia.domain.conversations.useCase.SendMessageUseCase(singletonCImpl.conversationsDatasource(), new UserMessageMapper());
    }

    private AskForPriceUseCase askForPriceUseCase() {
      // Built on retrofitProductDataSource, the datasource.product source with Json. The
      // singleton's productDataSource is the data.datasource source without it, and each use case
      // is tied to one or the other.
      return new AskForPriceUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private BasketDataSource basketDataSource() {
      return new BasketDataSource(provideBasketModuleProvider.get());
    }

    private GetBasketUseCase getBasketUseCase() {
      return new GetBasketUseCase(basketDataSource(), new BasketMapper());
    }

    private RemoveFromBasketUseCase removeFromBasketUseCase() {
      return new RemoveFromBasketUseCase(basketDataSource());
    }

    private AddToBasketUseCase addToBasketUseCase() {
      return new AddToBasketUseCase(basketDataSource());
    }

    private CreateBasketOrderUseCase createBasketOrderUseCase() {
      // The IO dispatcher comes from the app-level DispatchersModule. The category and home-feed
      // use cases further down use the domain DispatchersModule instead.
      return new CreateBasketOrderUseCase(basketDataSource(), new CreateOrderMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private GetSingleProductUseCase getSingleProductUseCase() {
      return new GetSingleProductUseCase(singletonCImpl.productDataSource(), new ProductOfferMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    /**
     * The data.datasource ProfileDataSource, over the authenticated ProfileApi and the
     * PublicProfileApi. It backs the logged-user and other-user profile loaders and
     * ProfileDataStore.
     */
    private pl.pritalia.data.datasource.ProfileDataSource profileDataSource2() {
      return new pl.pritalia.data.datasource.ProfileDataSource(singletonCImpl.profileApi(), singletonCImpl.publicProfileApi());
    }

    private GetLoggedUserProfileUseCase getLoggedUserProfileUseCase() {
      return new GetLoggedUserProfileUseCase(profileDataSource2(), new ProfileMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    /**
     * The data.datasource CommonDataSource, over CommonApi on the main Retrofit.
     */
    private pl.pritalia.data.datasource.CommonDataSource commonDataSource2() {
      return new pl.pritalia.data.datasource.CommonDataSource(singletonCImpl.commonApi());
    }

    private GetMinSupportedVersionUseCase getMinSupportedVersionUseCase() {
      return new GetMinSupportedVersionUseCase(commonDataSource2());
    }

    private AskForDeliveryUseCase askForDeliveryUseCase() {
      return new AskForDeliveryUseCase(basketDataSource());
    }

    private GetBoughtPaidOffersUseCase getBoughtPaidOffersUseCase() {
      return new GetBoughtPaidOffersUseCase(profileDataSource(), new SimpleProductMapper());
    }

    private GetBoughtUnpaidOffersUseCase getBoughtUnpaidOffersUseCase() {
      return new GetBoughtUnpaidOffersUseCase(profileDataSource(), new SimpleProductMapper());
    }

    private GetLoggedUserIdUseCase getLoggedUserIdUseCase() {
      // Gets its own SessionManager alongside the datasource.profile source.
      return new GetLoggedUserIdUseCase(profileDataSource(), singletonCImpl.sessionManager());
    }

    /**
     * Builds its own GetLoggedUserIdUseCase and is handed a further new SessionManager beside it.
     * The two SessionManager objects in one GetOldProductDetails are therefore distinct.
     */
    private GetOldProductDetails getOldProductDetails() {
      return new GetOldProductDetails(singletonCImpl.retrofitProductDataSource(), getLoggedUserIdUseCase(), singletonCImpl.sessionManager());
    }

    private GetMainCategoriesUseCase getMainCategoriesUseCase() {
      // The three category use cases all read the one cached domain ProductDataStore and run on
      // the dispatcher from the domain DispatchersModule.
      return new GetMainCategoriesUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private GetCategoriesByIdUseCase getCategoriesByIdUseCase() {
      return new GetCategoriesByIdUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private GetParentCategoryUseCase getParentCategoryUseCase() {
      return new GetParentCategoryUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private ChangePasswordUseCase changePasswordUseCase() {
      return new ChangePasswordUseCase(commonDataSource());
    }

    private GetContactTopicListUseCase getContactTopicListUseCase() {
      return new GetContactTopicListUseCase(commonDataSource());
    }

    private SendContactFormUseCase sendContactFormUseCase() {
      return new SendContactFormUseCase(commonDataSource());
    }

    private AddImageToProductUseCase addImageToProductUseCase() {
      return new AddImageToProductUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private CreateProductUseCase createProductUseCase() {
      return new CreateProductUseCase(singletonCImpl.retrofitProductDataSource(), new CreateProductRequestMapper(), new CreateProductMapper());
    }

    /**
     * CityMapper wraps a new ProvinceMapper and is rebuilt for each GetCitiesForProvinceUseCase.
     */
    private CityMapper cityMapper() {
      return new CityMapper(new ProvinceMapper());
    }

    private GetCitiesForProvinceUseCase getCitiesForProvinceUseCase() {
      return new GetCitiesForProvinceUseCase(commonDataSource(), cityMapper());
    }

    private GetAttributesTemplateUseCase getAttributesTemplateUseCase() {
      return new GetAttributesTemplateUseCase(singletonCImpl.retrofitProductDataSource(), new ProductAttributesMapper());
    }

    private GetDeliveryMethodsUseCase getDeliveryMethodsUseCase() {
      return new GetDeliveryMethodsUseCase(singletonCImpl.retrofitProductDataSource(), new DeliveryMethodMapper());
    }

    private GetProvinceListUseCase getProvinceListUseCase() {
      return new GetProvinceListUseCase(commonDataSource(), new ProvinceMapper());
    }

    private PublishProductUseCase publishProductUseCase() {
      return new PublishProductUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private GetBoxMachineChoicesMethodsUseCase getBoxMachineChoicesMethodsUseCase() {
      // Reads through the data.datasource ProductDataSource. DeliveryConfirmation and
      // ProductOfferCreateUpdate view models each get their own instance.
      return new GetBoxMachineChoicesMethodsUseCase(singletonCImpl.productDataSource(), new BoxMachineChoiceMapper());
    }

    private MessagingDataSource messagingDataSource() {
      return new MessagingDataSource(singletonCImpl.messagingApi());
    }

    private GetThreadMessagesUseCase getThreadMessagesUseCase() {
      return new GetThreadMessagesUseCase(messagingDataSource());
    }

    /**
     * The usecase.common variant over commonDataSource2, given to the DeliveryConfirmation and
     * ProductOfferCreateUpdate view models. ProfileDetails gets getForbiddenWordsUseCase2 instead.
     */
    private GetForbiddenWordsUseCase getForbiddenWordsUseCase() {
      return new GetForbiddenWordsUseCase(commonDataSource2());
    }

    private SendMessageUseCase sendMessageUseCase() {
      return new SendMessageUseCase(messagingDataSource());
    }

    private ConfirmShippingUseCase confirmShippingUseCase() {
      return new ConfirmShippingUseCase(basketDataSource());
    }

    private GetFaqUseCase getFaqUseCase() {
      return new GetFaqUseCase(commonDataSource(), new FaqMapper());
    }

    private GetProductAttributesUseCase getProductAttributesUseCase() {
      return new GetProductAttributesUseCase(singletonCImpl.retrofitProductDataSource(), new AttributesMapper());
    }

    private GetShortNewestProductsUseCase getShortNewestProductsUseCase() {
      // This and the next two feed use cases read the cached domain ProductDataStore, so
      // HomeViewModel's feeds come from the same store object that the four fetch use cases on the
      // singleton fill.
      return new GetShortNewestProductsUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private GetAssistantSectionsUseCase getAssistantSectionsUseCase() {
      return new GetAssistantSectionsUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private GetShortHotOffersUseCase getShortHotOffersUseCase() {
      return new GetShortHotOffersUseCase(singletonCImpl.productDataStoreProvider.get(), pl.pritalia.domain.common.DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.domainDispatchersModule));
    }

    private AddToFavoritesUseCase addToFavoritesUseCase() {
      return new AddToFavoritesUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private RemoveProductFromFavoritesUseCase removeProductFromFavoritesUseCase() {
      return new RemoveProductFromFavoritesUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private GetPlatformAdsUseCase getPlatformAdsUseCase() {
      // Each call builds a new ads use case with its own PlatformAdMapper. Several view models and
      // listing use cases call this separately.
      return new GetPlatformAdsUseCase(singletonCImpl.retrofitProductDataSource(), new PlatformAdMapper());
    }

    private RegisterBannerClickUseCase registerBannerClickUseCase() {
      return new RegisterBannerClickUseCase(singletonCImpl.retrofitProductDataSource());
    }

    private IsUserLoggedInUseCase isUserLoggedInUseCase() {
      // Checks login state through a new SessionManager.
      return new IsUserLoggedInUseCase(singletonCImpl.sessionManager());
    }

    private InitDatastoreUseCase initDatastoreUseCase() {
      return new InitDatastoreUseCase(singletonCImpl.productDataStoreProvider.get());
    }

    private GetPromotingOptionsUseCase getPromotingOptionsUseCase() {
      return new GetPromotingOptionsUseCase(singletonCImpl.productDataSource(), new PromotionOptionsMapper());
    }

    private PublishProductOfferUseCase publishProductOfferUseCase() {
      return new PublishProductOfferUseCase(singletonCImpl.productDataSource());
    }

    private GetReviewInfoUseCase getReviewInfoUseCase() {
      return new GetReviewInfoUseCase(singletonCImpl.reviewManager());
    }

    private GetOrderSummaryUseCase getOrderSummaryUseCase() {
      return new GetOrderSummaryUseCase(singletonCImpl.productDataSource(), new OrderSummaryMapper());
    }

    private OrderDataSource orderDataSource() {
      // OrderDataSource is new on each call, over the component's cached OrderApi. The promotion
      // summary, promotion payment and order lookups therefore share one API object within a
      // view-model component.
      return new OrderDataSource(provideOrderApiProvider.get());
    }

    private GetPromotionSummaryUseCase getPromotionSummaryUseCase() {
      return new GetPromotionSummaryUseCase(orderDataSource());
    }

    private BuyProductUseCase buyProductUseCase() {
      return new BuyProductUseCase(singletonCImpl.productDataSource());
    }

    private PayPromotionOrderUseCase payPromotionOrderUseCase() {
      return new PayPromotionOrderUseCase(orderDataSource());
    }

    private GetOrderUseCase getOrderUseCase() {
      return new GetOrderUseCase(orderDataSource());
    }

    private GetUserLocationUseCase getUserLocationUseCase() {
      // The fused location client is rebuilt from the application context on each call.
      return new GetUserLocationUseCase(singletonCImpl.fusedLocationProviderClient());
    }

    private InpostDataSource inpostDataSource() {
      return new InpostDataSource(singletonCImpl.inPostApi());
    }

    private GetNearestDeliveryPointsUseCase getNearestDeliveryPointsUseCase() {
      return new GetNearestDeliveryPointsUseCase(inpostDataSource(), new DeliveryPointMapper());
    }

    private GetDeliveryPointsByCityUseCase getDeliveryPointsByCityUseCase() {
      return new GetDeliveryPointsByCityUseCase(inpostDataSource(), new DeliveryPointMapper());
    }

    private GetLocationBySearchTermUseCase getLocationBySearchTermUseCase() {
      return new GetLocationBySearchTermUseCase(commonDataSource2());
    }

    private DeliveryPointDataStore deliveryPointDataStore() {
      // A new DeliveryPointDataStore on each call. The last-point and save use cases in
      // PickDeliveryPointViewModel each hold their own instance over the same application context.
      return new DeliveryPointDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetLastDeliveryPointUseCase getLastDeliveryPointUseCase() {
      return new GetLastDeliveryPointUseCase(deliveryPointDataStore());
    }

    private SaveDeliveryPointUseCase saveDeliveryPointUseCase() {
      return new SaveDeliveryPointUseCase(deliveryPointDataStore());
    }

    private GetProductDetailsUseCase getProductDetailsUseCase() {
      return new GetProductDetailsUseCase(singletonCImpl.retrofitProductDataSource(), new ProductMapper());
    }

    /**
     * The suffix 2 marks the usecase.product province list over the data.datasource
     * ProductDataSource, given only to ProductOfferCreateUpdateViewModel. The other view models
     * get the domain.common one with a ProvinceMapper.
     */
    private pl.pritalia.domain.usecase.product.GetProvinceListUseCase getProvinceListUseCase2() {
      return new pl.pritalia.domain.usecase.product.GetProvinceListUseCase(singletonCImpl.productDataSource());
    }

    private GetCityListUseCase getCityListUseCase() {
      return new GetCityListUseCase(singletonCImpl.productDataSource());
    }

    private GetProductTemplateUseCase getProductTemplateUseCase() {
      return new GetProductTemplateUseCase(singletonCImpl.productDataSource());
    }

    private GetProfileDetailsUseCase getProfileDetailsUseCase() {
      // Uses the domain.profile ProfileMapper, a different class from the domain.mapper
      // ProfileMapper used by the profile loaders.
      return new GetProfileDetailsUseCase(profileDataSource(), new pl.pritalia.domain.profile.mapper.ProfileMapper());
    }

    private CreateProductOfferUseCase createProductOfferUseCase() {
      return new CreateProductOfferUseCase(singletonCImpl.productDataSource());
    }

    private UpdateProductOfferUseCase updateProductOfferUseCase() {
      return new UpdateProductOfferUseCase(singletonCImpl.productDataSource());
    }

    private AddImageToOfferUseCase addImageToOfferUseCase() {
      return new AddImageToOfferUseCase(singletonCImpl.productDataSource());
    }

    private RemoveImagesUseCase removeImagesUseCase() {
      return new RemoveImagesUseCase(singletonCImpl.productDataSource());
    }

    /**
     * The usecase.product AddToFavoritesUseCase over the data.datasource source, used by the
     * ProductOwner and Start view models. Home, ProductDetails and Search use the domain.product
     * one over the datasource.product source.
     */
    private pl.pritalia.domain.usecase.product.AddToFavoritesUseCase addToFavoritesUseCase2() {
      return new pl.pritalia.domain.usecase.product.AddToFavoritesUseCase(singletonCImpl.productDataSource());
    }

    private RemoveFromFavoritesUseCase removeFromFavoritesUseCase() {
      return new RemoveFromFavoritesUseCase(singletonCImpl.productDataSource());
    }

    private GetUserProductUseCase getUserProductUseCase() {
      return new GetUserProductUseCase(singletonCImpl.productDataSource(), new ProductOfferMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private GetUserProfileUseCase getUserProfileUseCase() {
      return new GetUserProfileUseCase(profileDataSource2(), new ProfileMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private UpdateProfileUseCase updateProfileUseCase() {
      return new UpdateProfileUseCase(profileDataSource(), new pl.pritalia.domain.profile.mapper.ProfileMapper());
    }

    /**
     * The domain.common.usecase variant over the datasource.common source, used only by
     * ProfileDetailsViewModel.
     */
    private pl.pritalia.domain.common.usecase.GetForbiddenWordsUseCase getForbiddenWordsUseCase2() {
      return new pl.pritalia.domain.common.usecase.GetForbiddenWordsUseCase(commonDataSource());
    }

    private LogOutUseCase logOutUseCase() {
      // Logout and account deletion each get their own SessionManager alongside the
      // datasource.profile source.
      return new LogOutUseCase(profileDataSource(), singletonCImpl.sessionManager());
    }

    private DeleteAccountUseCase deleteAccountUseCase() {
      return new DeleteAccountUseCase(profileDataSource(), singletonCImpl.sessionManager());
    }

    private ClearDatastoreUseCase clearDatastoreUseCase() {
      return new ClearDatastoreUseCase(singletonCImpl.productDataStoreProvider.get());
    }

    private ProfileDataStore profileDataStore() {
      // ProfileDataStore is not cached. Each ProfileViewModel gets a new one, built from a
      // logged-user profile use case and a separate data.datasource ProfileDataSource.
      return new ProfileDataStore(getLoggedUserProfileUseCase(), profileDataSource2(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private GetPublishedActiveOffersUseCase getPublishedActiveOffersUseCase() {
      return new GetPublishedActiveOffersUseCase(profileDataSource(), new SimpleProductMapper());
    }

    private GetPublishedInactiveOffersUseCase getPublishedInactiveOffersUseCase() {
      return new GetPublishedInactiveOffersUseCase(profileDataSource(), new SimpleProductMapper());
    }

    private GetOffersForAssistantUseCase getOffersForAssistantUseCase() {
      // Each of the four listing use cases here builds its own GetPlatformAdsUseCase and
      // AssistantSectionsMapper. SearchViewModel therefore ends up holding four separate ad use
      // case instances.
      return new GetOffersForAssistantUseCase(singletonCImpl.retrofitProductDataSource(), singletonCImpl.assistantSectionsMapper(), getPlatformAdsUseCase());
    }

    private GetAllHotOffersUseCase getAllHotOffersUseCase() {
      return new GetAllHotOffersUseCase(singletonCImpl.retrofitProductDataSource(), singletonCImpl.assistantSectionsMapper(), getPlatformAdsUseCase());
    }

    private GetPublishedProductsUseCase getPublishedProductsUseCase() {
      return new GetPublishedProductsUseCase(singletonCImpl.retrofitProductDataSource(), singletonCImpl.assistantSectionsMapper(), getPlatformAdsUseCase());
    }

    private GetNewestProductsUseCase getNewestProductsUseCase() {
      return new GetNewestProductsUseCase(singletonCImpl.retrofitProductDataSource(), singletonCImpl.assistantSectionsMapper(), getPlatformAdsUseCase());
    }

    private GetSoldOffersUseCase getSoldOffersUseCase() {
      return new GetSoldOffersUseCase(profileDataSource(), new SimpleProductMapper());
    }

    private UpdateSelectedCategory updateSelectedCategory() {
      // This and the next two use cases take the shared ProductDataStoreImpl rather than the
      // domain ProductDataStore. StartViewModel receives both the store and these wrappers, all
      // pointing at the same instance.
      return new UpdateSelectedCategory(singletonCImpl.productDataStoreImplProvider.get());
    }

    private GetCategoriesUseCase getCategoriesUseCase() {
      // Uses the domain.mapper ProductCategoryMapper, a different class from the domain.product
      // one used by FetchProductCategories.
      return new GetCategoriesUseCase(singletonCImpl.productDataStoreImplProvider.get(), new pl.pritalia.domain.mapper.ProductCategoryMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private GetProductsWithAdsUseCase getProductsWithAdsUseCase() {
      return new GetProductsWithAdsUseCase(singletonCImpl.productDataStoreImplProvider.get(), new ProductOfferMapper(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));
    }

    private GetStaticPageUseCase getStaticPageUseCase() {
      return new GetStaticPageUseCase(commonDataSource(), new StaticPageMapper());
    }

    private GetAccountStatisticsUseCase getAccountStatisticsUseCase() {
      return new GetAccountStatisticsUseCase(profileDataSource(), new AccountStatisticsMapper());
    }

    private GetProfileCountersUseCase getProfileCountersUseCase() {
      return new GetProfileCountersUseCase(profileDataSource(), new CountersMapper());
    }

    /**
     * Only BasketApi (id 4) and OrderApi (id 17) are memoized; the 32 view-model providers build a
     * new instance on each get(). Ids are switch labels and do not follow assignment order: the
     * BasketApi provider with id 4 is assigned before BasketViewModel with id 3, and OrderApi with
     * id 17 before OrderSummaryViewModel with id 16.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.announcementsViewModelProvider = new SwitchingProvider<AnnouncementsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.askForPriceViewModelProvider = new SwitchingProvider<AskForPriceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.askForProductViewModelProvider = new SwitchingProvider<AskForProductViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.provideBasketModuleProvider = SingleCheck.provider(new SwitchingProvider<BasketApi>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.basketViewModelProvider = new SwitchingProvider<BasketViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.boughtOffersViewModelProvider = new SwitchingProvider<BoughtOffersViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.categoriesViewModelProvider = new SwitchingProvider<CategoriesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.changePasswordViewModelProvider = new SwitchingProvider<ChangePasswordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.contactViewModelProvider = new SwitchingProvider<ContactViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.createProductViewModelProvider = new SwitchingProvider<CreateProductViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.deliveryConfirmationViewModelProvider = new SwitchingProvider<DeliveryConfirmationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.faqViewModelProvider = new SwitchingProvider<FaqViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.filterViewModelProvider = new SwitchingProvider<FilterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.helperViewModelProvider = new SwitchingProvider<HelperViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.offerPromotingViewModelProvider = new SwitchingProvider<OfferPromotingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.provideOrderApiProvider = SingleCheck.provider(new SwitchingProvider<OrderApi>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.orderSummaryViewModelProvider = new SwitchingProvider<OrderSummaryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.paymentBrowserViewModelProvider = new SwitchingProvider<PaymentBrowserViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.paymentProcessingViewModelProvider = new SwitchingProvider<PaymentProcessingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.pickDeliveryPointViewModelProvider = new SwitchingProvider<PickDeliveryPointViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.productDetailsViewModelProvider = new SwitchingProvider<ProductDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.productOfferCreateUpdateViewModelProvider = new SwitchingProvider<ProductOfferCreateUpdateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.productOwnerViewModelProvider = new SwitchingProvider<ProductOwnerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.profileDetailsViewModelProvider = new SwitchingProvider<ProfileDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.publishedOffersViewModelProvider = new SwitchingProvider<PublishedOffersViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.soldOffersViewModelProvider = new SwitchingProvider<SoldOffersViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.sortViewModelProvider = new SwitchingProvider<SortViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.startViewModelProvider = new SwitchingProvider<StartViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.staticPageViewModelProvider = new SwitchingProvider<StaticPageViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.statisticsViewModelProvider = new SwitchingProvider<StatisticsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.transactionsTabViewModelProvider = new SwitchingProvider<TransactionsTabViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view model's fully qualified class name to its provider, and a lookup by a name
      // not listed returns null. The raw Provider casts are needed because a
      // Provider<FaqViewModel> is not a Provider<ViewModel> under Java generics. Example: the
      // FaqViewModel key gives faqViewModelProvider, whose get() runs case 11 and builds
      // FaqViewModel over GetFaqUseCase and CommonDataSource, which resolves both the main and the
      // public Retrofit.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(32).put("pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel", ((Provider) announcementsViewModelProvider)).put("pl.pritalia.ui.product.price.AskForPriceViewModel", ((Provider) askForPriceViewModelProvider)).put("pl.pritalia.ui.conversations.AskForProductViewModel", ((Provider) askForProductViewModelProvider)).put("pl.pritalia.activity.basket.BasketViewModel", ((Provider) basketViewModelProvider)).put("pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel", ((Provider) boughtOffersViewModelProvider)).put("pl.pritalia.ui.product.categories.CategoriesViewModel", ((Provider) categoriesViewModelProvider)).put("pl.pritalia.ui.common.changePassword.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("pl.pritalia.ui.common.contact.ContactViewModel", ((Provider) contactViewModelProvider)).put("pl.pritalia.ui.product.create.CreateProductViewModel", ((Provider) createProductViewModelProvider)).put("pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationViewModel", ((Provider) deliveryConfirmationViewModelProvider)).put("pl.pritalia.ui.profile.faq.FaqViewModel", ((Provider) faqViewModelProvider)).put("pl.pritalia.ui.product.search.filter.FilterViewModel", ((Provider) filterViewModelProvider)).put("pl.pritalia.activity.base.HelperViewModel", ((Provider) helperViewModelProvider)).put("pl.pritalia.ui.product.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("pl.pritalia.activity.offerPromoting.OfferPromotingViewModel", ((Provider) offerPromotingViewModelProvider)).put("pl.pritalia.activity.payment.summary.OrderSummaryViewModel", ((Provider) orderSummaryViewModelProvider)).put("pl.pritalia.activity.payment.browser.PaymentBrowserViewModel", ((Provider) paymentBrowserViewModelProvider)).put("pl.pritalia.activity.payment.processing.PaymentProcessingViewModel", ((Provider) paymentProcessingViewModelProvider)).put("pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel", ((Provider) pickDeliveryPointViewModelProvider)).put("pl.pritalia.ui.product.details.ProductDetailsViewModel", ((Provider) productDetailsViewModelProvider)).put("pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel", ((Provider) productOfferCreateUpdateViewModelProvider)).put("pl.pritalia.activity.productOwner.ProductOwnerViewModel", ((Provider) productOwnerViewModelProvider)).put("pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel", ((Provider) profileDetailsViewModelProvider)).put("pl.pritalia.activity_fragment.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel", ((Provider) publishedOffersViewModelProvider)).put("pl.pritalia.ui.product.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel", ((Provider) soldOffersViewModelProvider)).put("pl.pritalia.ui.product.search.sort.SortViewModel", ((Provider) sortViewModelProvider)).put("pl.pritalia.activity_fragment.product.StartViewModel", ((Provider) startViewModelProvider)).put("pl.pritalia.ui.profile.staticPage.StaticPageViewModel", ((Provider) staticPageViewModelProvider)).put("pl.pritalia.ui.profile.statistics.StatisticsViewModel", ((Provider) statisticsViewModelProvider)).put("pl.pritalia.ui.profile.transactions.TransactionsTabViewModel", ((Provider) transactionsTabViewModelProvider)).build();
    }

    /**
     * Builds view-model-scope objects by id. Each view model pulls its use cases from
     * viewModelCImpl and its shared stores, navigators and session objects from singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel 
          // AnnouncementsViewModel also gets a ProfileNavigatorImpl, built new on each call.
          return (T) new AnnouncementsViewModel(viewModelCImpl.getAnnouncementsUseCase(), singletonCImpl.profileNavigatorImpl(), viewModelCImpl.getAnnouncementDetailsUseCase());

          case 1: // pl.pritalia.ui.product.price.AskForPriceViewModel 
          // PriceInputHelper is new per view model, and the component's SavedStateHandle is passed
          // through.
          return (T) new AskForPriceViewModel(viewModelCImpl.askForPriceUseCase(), new PriceInputHelper(), viewModelCImpl.savedStateHandle);

          case 2: // pl.pritalia.ui.conversations.AskForProductViewModel 
          // Uses the conversations SendMessageUseCase (sendMessageUseCase2) and the thread details
          // use case, both over a new ConversationsDatasource.
          return (T) new AskForProductViewModel(viewModelCImpl.getThreadDetailsUseCase(), viewModelCImpl.sendMessageUseCase2(), viewModelCImpl.savedStateHandle);

          case 3: // pl.pritalia.activity.basket.BasketViewModel 
          // BasketViewModel takes eight collaborators. Four of them wrap BasketDataSource
          // instances over this component's one BasketApi, while the product and profile lookups
          // go through the singleton's product and profile APIs.
          return (T) new BasketViewModel(viewModelCImpl.getBasketUseCase(), viewModelCImpl.removeFromBasketUseCase(), viewModelCImpl.createBasketOrderUseCase(), viewModelCImpl.getSingleProductUseCase(), viewModelCImpl.getLoggedUserProfileUseCase(), viewModelCImpl.getMinSupportedVersionUseCase(), viewModelCImpl.askForDeliveryUseCase(), new ProductCompatibilityMapper());

          case 4: // pl.pritalia.network.api.BasketApi 
          // Same construction as case 4 in the activity component, but cached separately in this
          // component.
          return (T) BasketModule_ProvideBasketModuleFactory.provideBasketModule(singletonCImpl.basketModule, singletonCImpl.provideRetrofitProvider.get());

          case 5: // pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel 
          // Both bought-offer lists read the datasource.profile source, and product details for a
          // tapped offer go through GetOldProductDetails.
          return (T) new BoughtOffersViewModel(viewModelCImpl.getBoughtPaidOffersUseCase(), viewModelCImpl.getBoughtUnpaidOffersUseCase(), viewModelCImpl.getOldProductDetails(), singletonCImpl.profileNavigatorImpl());

          case 6: // pl.pritalia.ui.product.categories.CategoriesViewModel 
          // The handle comes first, followed by three category use cases over the shared domain
          // ProductDataStore.
          return (T) new CategoriesViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getMainCategoriesUseCase(), viewModelCImpl.getCategoriesByIdUseCase(), viewModelCImpl.getParentCategoryUseCase());

          case 7: // pl.pritalia.ui.common.changePassword.ChangePasswordViewModel 
          // Two independent ui.util InputValidator instances, so they share no state created here.
          return (T) new ChangePasswordViewModel(viewModelCImpl.changePasswordUseCase(), new InputValidator(), new InputValidator());

          case 8: // pl.pritalia.ui.common.contact.ContactViewModel 
          return (T) new ContactViewModel(viewModelCImpl.getContactTopicListUseCase(), viewModelCImpl.sendContactFormUseCase());

          case 9: // pl.pritalia.ui.product.create.CreateProductViewModel 
          return (T) new CreateProductViewModel(viewModelCImpl.addImageToProductUseCase(), viewModelCImpl.createProductUseCase(), viewModelCImpl.getCitiesForProvinceUseCase(), viewModelCImpl.getAttributesTemplateUseCase(), viewModelCImpl.getDeliveryMethodsUseCase(), viewModelCImpl.getProvinceListUseCase(), viewModelCImpl.publishProductUseCase());

          case 10: // pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationViewModel 
          // Nine arguments. The two validators are the domain.validator InputValidator, not the
          // ui.util one used by ChangePassword and ProfileDetails, and the messaging
          // SendMessageUseCase is used rather than the conversations one.
          return (T) new DeliveryConfirmationViewModel(viewModelCImpl.getBoxMachineChoicesMethodsUseCase(), viewModelCImpl.getThreadMessagesUseCase(), viewModelCImpl.getForbiddenWordsUseCase(), viewModelCImpl.sendMessageUseCase(), viewModelCImpl.confirmShippingUseCase(), viewModelCImpl.getSingleProductUseCase(), new pl.pritalia.domain.validator.InputValidator(), new ProductCompatibilityMapper(), new pl.pritalia.domain.validator.InputValidator());

          case 11: // pl.pritalia.ui.profile.faq.FaqViewModel 
          return (T) new FaqViewModel(viewModelCImpl.getFaqUseCase());

          case 12: // pl.pritalia.ui.product.search.filter.FilterViewModel 
          // Reuses the domain.common province and city use cases that ProfileDetails and
          // CreateProduct also receive, each as a new instance.
          return (T) new FilterViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getProvinceListUseCase(), viewModelCImpl.getCitiesForProvinceUseCase(), viewModelCImpl.getProductAttributesUseCase(), new PriceInputHelper());

          case 13: // pl.pritalia.activity.base.HelperViewModel 
          return (T) new HelperViewModel(viewModelCImpl.getMinSupportedVersionUseCase());

          case 14: // pl.pritalia.ui.product.home.HomeViewModel 
          // HomeViewModel takes eleven collaborators. Four work over the cached domain
          // ProductDataStore; favorites, ads, banner clicks and old product details go through the
          // datasource.product source; and the login checks each build their own SessionManager.
          return (T) new HomeViewModel(viewModelCImpl.getShortNewestProductsUseCase(), viewModelCImpl.getAssistantSectionsUseCase(), viewModelCImpl.getShortHotOffersUseCase(), viewModelCImpl.addToFavoritesUseCase(), viewModelCImpl.removeProductFromFavoritesUseCase(), viewModelCImpl.getPlatformAdsUseCase(), viewModelCImpl.registerBannerClickUseCase(), viewModelCImpl.getOldProductDetails(), viewModelCImpl.isUserLoggedInUseCase(), viewModelCImpl.getLoggedUserIdUseCase(), viewModelCImpl.initDatastoreUseCase());

          case 15: // pl.pritalia.activity.offerPromoting.OfferPromotingViewModel 
          // OfferPromotingViewModel's options and publish use cases read the data.datasource
          // ProductDataSource; review info comes from a new ReviewManager.
          return (T) new OfferPromotingViewModel(viewModelCImpl.getPromotingOptionsUseCase(), viewModelCImpl.publishProductOfferUseCase(), viewModelCImpl.getReviewInfoUseCase());

          case 16: // pl.pritalia.activity.payment.summary.OrderSummaryViewModel 
          // OrderSummaryViewModel also gets an AppEventsLogger, built from the application context
          // on each call.
          return (T) new OrderSummaryViewModel(viewModelCImpl.getOrderSummaryUseCase(), viewModelCImpl.getPromotionSummaryUseCase(), viewModelCImpl.buyProductUseCase(), viewModelCImpl.payPromotionOrderUseCase(), singletonCImpl.appEventsLogger());

          case 17: // pl.pritalia.network.api.OrderApi 
          // OrderApi on the main Retrofit, cached per view-model component.
          return (T) OrderModule_ProvideOrderApiFactory.provideOrderApi(singletonCImpl.orderModule, singletonCImpl.provideRetrofitProvider.get());

          case 18: // pl.pritalia.activity.payment.browser.PaymentBrowserViewModel 
          // Has no dependencies and takes nothing from the graph.
          return (T) new PaymentBrowserViewModel();

          case 19: // pl.pritalia.activity.payment.processing.PaymentProcessingViewModel 
          return (T) new PaymentProcessingViewModel(viewModelCImpl.getOrderUseCase());

          case 20: // pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel 
          // Six use cases: location, nearest points and points by city over the inpost Retrofit,
          // location search over commonDataSource2, and last and saved point over two separate
          // DeliveryPointDataStore objects.
          return (T) new PickDeliveryPointViewModel(viewModelCImpl.getUserLocationUseCase(), viewModelCImpl.getNearestDeliveryPointsUseCase(), viewModelCImpl.getDeliveryPointsByCityUseCase(), viewModelCImpl.getLocationBySearchTermUseCase(), viewModelCImpl.getLastDeliveryPointUseCase(), viewModelCImpl.saveDeliveryPointUseCase());

          case 21: // pl.pritalia.ui.product.details.ProductDetailsViewModel 
          // The SavedStateHandle is passed last. Favorites and details use the domain.product use
          // cases over the datasource.product source.
          return (T) new ProductDetailsViewModel(viewModelCImpl.getProductDetailsUseCase(), viewModelCImpl.getPlatformAdsUseCase(), viewModelCImpl.addToFavoritesUseCase(), viewModelCImpl.removeProductFromFavoritesUseCase(), viewModelCImpl.addToBasketUseCase(), viewModelCImpl.askForProductUseCase(), viewModelCImpl.savedStateHandle);

          case 22: // pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel 
          // Sixteen positional arguments. Three of them are new domain.validator InputValidator
          // instances, one per constructor slot, and ProductDataStoreImpl is the shared instance.
          return (T) new ProductOfferCreateUpdateViewModel(viewModelCImpl.getProvinceListUseCase2(), viewModelCImpl.getCityListUseCase(), viewModelCImpl.getProductTemplateUseCase(), viewModelCImpl.getBoxMachineChoicesMethodsUseCase(), viewModelCImpl.getProfileDetailsUseCase(), viewModelCImpl.createProductOfferUseCase(), viewModelCImpl.updateProductOfferUseCase(), viewModelCImpl.addImageToOfferUseCase(), viewModelCImpl.publishProductOfferUseCase(), viewModelCImpl.getForbiddenWordsUseCase(), singletonCImpl.productDataStoreImplProvider.get(), new pl.pritalia.domain.validator.InputValidator(), new pl.pritalia.domain.validator.InputValidator(), new pl.pritalia.domain.validator.InputValidator(), viewModelCImpl.removeImagesUseCase(), viewModelCImpl.initDatastoreUseCase());

          case 23: // pl.pritalia.activity.productOwner.ProductOwnerViewModel 
          // Takes the usecase.product favorites pair over the data.datasource source and a fresh
          // SessionManager.
          return (T) new ProductOwnerViewModel(viewModelCImpl.addToFavoritesUseCase2(), viewModelCImpl.removeFromFavoritesUseCase(), viewModelCImpl.getUserProductUseCase(), viewModelCImpl.getUserProfileUseCase(), new ProductCompatibilityMapper(), singletonCImpl.sessionManager());

          case 24: // pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel 
          // Fifteen arguments, six of them fresh ui.util InputValidator instances. The profile is
          // read and updated through the datasource.profile source, and logout and account
          // deletion each receive their own SessionManager.
          return (T) new ProfileDetailsViewModel(viewModelCImpl.getProvinceListUseCase(), viewModelCImpl.getCitiesForProvinceUseCase(), viewModelCImpl.getProfileDetailsUseCase(), viewModelCImpl.updateProfileUseCase(), viewModelCImpl.getForbiddenWordsUseCase2(), viewModelCImpl.logOutUseCase(), viewModelCImpl.deleteAccountUseCase(), new InputValidator(), new InputValidator(), new InputValidator(), new InputValidator(), new InputValidator(), new InputValidator(), viewModelCImpl.initDatastoreUseCase(), viewModelCImpl.clearDatastoreUseCase());

          case 25: // pl.pritalia.activity_fragment.profile.ProfileViewModel 
          // ProfileViewModel pairs the shared ProductDataStoreImpl with a new ProfileDataStore.
          return (T) new ProfileViewModel(singletonCImpl.productDataStoreImplProvider.get(), viewModelCImpl.profileDataStore());

          case 26: // pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel 
          return (T) new PublishedOffersViewModel(viewModelCImpl.getPublishedActiveOffersUseCase(), viewModelCImpl.getPublishedInactiveOffersUseCase(), viewModelCImpl.getOldProductDetails(), singletonCImpl.profileNavigatorImpl());

          case 27: // pl.pritalia.ui.product.search.SearchViewModel 
          // SearchViewModel takes the handle first and four listing use cases that each carry
          // their own ads use case.
          return (T) new SearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getOffersForAssistantUseCase(), viewModelCImpl.getAllHotOffersUseCase(), viewModelCImpl.getPublishedProductsUseCase(), viewModelCImpl.getNewestProductsUseCase(), viewModelCImpl.addToFavoritesUseCase(), viewModelCImpl.registerBannerClickUseCase(), viewModelCImpl.getOldProductDetails());

          case 28: // pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel 
          return (T) new SoldOffersViewModel(viewModelCImpl.getSoldOffersUseCase(), viewModelCImpl.getOldProductDetails(), singletonCImpl.profileNavigatorImpl());

          case 29: // pl.pritalia.ui.product.search.sort.SortViewModel 
          return (T) new SortViewModel(viewModelCImpl.savedStateHandle);

          case 30: // pl.pritalia.activity_fragment.product.StartViewModel 
          // StartViewModel takes nine collaborators. The ProductDataStoreImpl passed first is the
          // same instance wrapped by UpdateSelectedCategory, GetCategoriesUseCase and
          // GetProductsWithAdsUseCase.
          return (T) new StartViewModel(singletonCImpl.productDataStoreImplProvider.get(), viewModelCImpl.getLoggedUserProfileUseCase(), viewModelCImpl.updateSelectedCategory(), viewModelCImpl.addToFavoritesUseCase2(), viewModelCImpl.removeFromFavoritesUseCase(), new ProductCompatibilityMapper(), singletonCImpl.sessionManager(), viewModelCImpl.getCategoriesUseCase(), viewModelCImpl.getProductsWithAdsUseCase());

          case 31: // pl.pritalia.ui.profile.staticPage.StaticPageViewModel 
          return (T) new StaticPageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getStaticPageUseCase());

          case 32: // pl.pritalia.ui.profile.statistics.StatisticsViewModel 
          return (T) new StatisticsViewModel(viewModelCImpl.getAccountStatisticsUseCase());

          case 33: // pl.pritalia.ui.profile.transactions.TransactionsTabViewModel 
          return (T) new TransactionsTabViewModel(viewModelCImpl.getProfileCountersUseCase());

          // Ids 0 through 33 all have cases; only an id not set in initialize() lands here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that outlives an activity's configuration changes and is the parent of activity and
  // view-model components. Its only binding of its own is the ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck ensures one lifecycle object per retained component, even when several threads
     * make the first call at once.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and, through it,
      // the same lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return the cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to Hilt's lifecycle module; DoubleCheck caches the result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component holding only the singleton reference; the Service passed in is not kept.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Root component. It stores every module, caches long-lived objects in eleven providers, and
  // offers private factory methods that child components call to build APIs, data sources and
  // helpers. Child components can reach these private members because all of them are nested in
  // the same outer class.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The module fields are final and set once in the constructor; SwitchingProvider and the
     * factory methods read them when called.
     */
    private final AnalyticsModule analyticsModule;

    private final ApplicationContextModule applicationContextModule;

    private final AuthModule authModule;

    private final BasketModule basketModule;

    private final CommonModule commonModule;

    private final pl.pritalia.retrofit.common.CommonModule retrofitCommonModule;

    private final ConversationsModule conversationsModule;

    private final DispatchersModule dispatchersModule;

    private final pl.pritalia.domain.common.DispatchersModule domainDispatchersModule;

    private final InitializersModule initializersModule;

    private final InpostModule inpostModule;

    private final LocationServicesModule locationServicesModule;

    private final MessagingModule messagingModule;

    private final OrderModule orderModule;

    private final ProductModule productModule;

    private final pl.pritalia.retrofit.product.ProductModule retrofitProductModule;

    private final ProfileModule profileModule;

    private final pl.pritalia.retrofit.profile.ProfileModule retrofitProfileModule;

    private final RetrofitBaseModule retrofitBaseModule;

    private final SerializationModule serializationModule;

    private final UtilsModule utilsModule;

    private final pl.pritalia.domain.common.UtilsModule domainUtilsModule;

    /**
     * Self-reference passed to each SwitchingProvider and child builder.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * DoubleCheck: exactly one ProductDataStoreImpl for the app, shared by activity and view-model
     * components.
     */
    private Provider<ProductDataStoreImpl> productDataStoreImplProvider;

    /**
     * DoubleCheck: one domain ProductDataStore, a separate object from ProductDataStoreImpl, fed
     * by four fetch use cases on the datasource.product source.
     */
    private Provider<ProductDataStore> productDataStoreProvider;

    /**
     * DoubleCheck: the single NetworkLogStore behind every LogStoreInterceptor, so the log
     * interceptors of all three HTTP clients hold the same store.
     */
    private Provider<NetworkLogStore> networkLogStoreProvider;

    /**
     * The main HTTP client, which is given the log, auth and app version interceptors.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * SingleCheck-cached Json, shared by all three Retrofit instances and by the data sources that
     * take Json directly.
     */
    private Provider<Json> provideJsonSerializationProvider;

    /**
     * The main Retrofit, cached with SingleCheck. Most authenticated APIs are built on it.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * DoubleCheck: MainActivity and every ProductNavigatorImpl hold this one bridge.
     */
    private Provider<TabsNavigationBridge> tabsNavigationBridgeProvider;

    private Provider<OkHttpClient> providePublicHttpClientProvider;

    /**
     * The public Retrofit, over its own HTTP client. It is used for the public product, profile
     * and common APIs.
     */
    private Provider<Retrofit> providePublicRetrofitProvider;

    private Provider<OkHttpClient> provideInpostHttpClientProvider;

    /**
     * A third Retrofit, over a client that receives only the log interceptor. Only inPostApi()
     * uses it.
     */
    private Provider<Retrofit> provideInpostRetrofitProvider;

    private SingletonCImpl(AnalyticsModule analyticsModuleParam,
        ApplicationContextModule applicationContextModuleParam, AuthModule authModuleParam,
        BasketModule basketModuleParam, CommonModule commonModuleParam,
        pl.pritalia.retrofit.common.CommonModule retrofitCommonModuleParam,
        ConversationsModule conversationsModuleParam, DispatchersModule dispatchersModuleParam,
        pl.pritalia.domain.common.DispatchersModule domainDispatchersModuleParam,
        InitializersModule initializersModuleParam, InpostModule inpostModuleParam,
        LocationServicesModule locationServicesModuleParam, MessagingModule messagingModuleParam,
        OrderModule orderModuleParam, ProductModule productModuleParam,
        pl.pritalia.retrofit.product.ProductModule retrofitProductModuleParam,
        ProfileModule profileModuleParam,
        pl.pritalia.retrofit.profile.ProfileModule retrofitProfileModuleParam,
        RetrofitBaseModule retrofitBaseModuleParam, SerializationModule serializationModuleParam,
        UtilsModule utilsModuleParam, pl.pritalia.domain.common.UtilsModule domainUtilsModuleParam) {
      // Fields are assigned in an order unrelated to the parameter order. Since initialize() only
      // wraps providers and resolves nothing, no assignment depends on another.
      this.analyticsModule = analyticsModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.utilsModule = utilsModuleParam;
      this.initializersModule = initializersModuleParam;
      this.authModule = authModuleParam;
      this.retrofitBaseModule = retrofitBaseModuleParam;
      this.serializationModule = serializationModuleParam;
      this.basketModule = basketModuleParam;
      this.domainUtilsModule = domainUtilsModuleParam;
      this.productModule = productModuleParam;
      this.dispatchersModule = dispatchersModuleParam;
      this.retrofitProductModule = retrofitProductModuleParam;
      this.profileModule = profileModuleParam;
      this.retrofitProfileModule = retrofitProfileModuleParam;
      this.commonModule = commonModuleParam;
      this.retrofitCommonModule = retrofitCommonModuleParam;
      this.conversationsModule = conversationsModuleParam;
      this.domainDispatchersModule = domainDispatchersModuleParam;
      this.messagingModule = messagingModuleParam;
      this.orderModule = orderModuleParam;
      this.locationServicesModule = locationServicesModuleParam;
      this.inpostModule = inpostModuleParam;

      // Runs after all module fields are set, so the providers created there can later read any
      // module.
      initialize(analyticsModuleParam, applicationContextModuleParam, authModuleParam, basketModuleParam, commonModuleParam, retrofitCommonModuleParam, conversationsModuleParam, dispatchersModuleParam, domainDispatchersModuleParam, initializersModuleParam, inpostModuleParam, locationServicesModuleParam, messagingModuleParam, orderModuleParam, productModuleParam, retrofitProductModuleParam, profileModuleParam, retrofitProfileModuleParam, retrofitBaseModuleParam, serializationModuleParam, utilsModuleParam, domainUtilsModuleParam);

    }

    /**
     * The fused location client is not cached; each call builds one from the application context.
     */
    private FusedLocationProviderClient fusedLocationProviderClient() {
      return LocationServicesModule_ProvideLocationServicesFactory.provideLocationServices(locationServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private MessagingApi messagingApi() {
      // A new MessagingApi on each call over the cached main Retrofit. Only the Retrofit object is
      // shared.
      return MessagingModule_ProvideMessagingApiFactory.provideMessagingApi(messagingModule, provideRetrofitProvider.get());
    }

    /**
     * The data.datasource ProductDataSource, over two APIs: the authenticated ProductApi on the
     * main Retrofit and PublicProductApi on the public Retrofit. It is new on every call,
     * including the one captured by ProductDataStoreImpl.
     */
    private ProductDataSource productDataSource() {
      return new ProductDataSource(productApi(), publicProductApi());
    }

    private ProductApi productApi() {
      return ProductModule_ProvideProductApiFactory.provideProductApi(productModule, provideRetrofitProvider.get());
    }

    private PublicProductApi publicProductApi() {
      return ProductModule_ProvidePublicProductApiFactory.providePublicProductApi(productModule, providePublicRetrofitProvider.get());
    }

    /**
     * Uses the domain UtilsModule, not the app UtilsModule that supplies secure preferences.
     */
    private ReviewManager reviewManager() {
      return UtilsModule_ProvideReviewManagerFactory.provideReviewManager(domainUtilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private FetchProductCategories fetchProductCategories() {
      // Uses the domain.product ProductCategoryMapper, distinct from the domain.mapper one that
      // GetCategoriesUseCase receives.
      return new FetchProductCategories(retrofitProductDataSource(), new ProductCategoryMapper());
    }

    /**
     * The datasource.product ProductDataSource: authenticated and public product APIs plus the
     * shared Json instance.
     */
    private pl.pritalia.datasource.product.ProductDataSource retrofitProductDataSource() {
      return new pl.pritalia.datasource.product.ProductDataSource(retrofitProductApi(), productPublicApi(), provideJsonSerializationProvider.get());
    }

    private ConversationsDatasource conversationsDatasource() {
      return new ConversationsDatasource(conversationsApi(), provideJsonSerializationProvider.get());
    }

    private ConversationsApi conversationsApi() {
      return ConversationsModule_ProvideConversationsApiFactory.provideConversationsApi(conversationsModule, provideRetrofitProvider.get());
    }

    private pl.pritalia.retrofit.product.ProductApi retrofitProductApi() {
      return pl.pritalia.retrofit.product.ProductModule_ProvideProductApiFactory.provideProductApi(retrofitProductModule, provideRetrofitProvider.get());
    }

    /**
     * A new interceptor for each client, each wrapping the one cached NetworkLogStore.
     */
    private LogStoreInterceptor logStoreInterceptor() {
      return new LogStoreInterceptor(networkLogStoreProvider.get());
    }

    /**
     * Each call wraps a new SessionManager, so the main and public clients hold distinct
     * SessionManager objects.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(sessionManager());
    }

    /**
     * Not cached: every consumer gets its own SessionManager over the application context, so no
     * two consumers hold the same SessionManager object.
     */
    private SessionManager sessionManager() {
      return new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ProductPublicApi productPublicApi() {
      return pl.pritalia.retrofit.product.ProductModule_ProvidePublicProductApiFactory.providePublicProductApi(retrofitProductModule, providePublicRetrofitProvider.get());
    }

    private FetchNewestProductsShortUseCase fetchNewestProductsShortUseCase() {
      return new FetchNewestProductsShortUseCase(retrofitProductDataSource(), new SimpleProductMapper());
    }

    /**
     * New on each call; the four listing use cases in the view-model component each get their own.
     */
    private AssistantSectionsMapper assistantSectionsMapper() {
      return new AssistantSectionsMapper(new SimpleProductMapper());
    }

    private FetchAssistantSectionsUseCase fetchAssistantSectionsUseCase() {
      return new FetchAssistantSectionsUseCase(retrofitProductDataSource(), assistantSectionsMapper());
    }

    private HotOfferSectionsMapper hotOfferSectionsMapper() {
      return new HotOfferSectionsMapper(new SimpleProductMapper());
    }

    private FetchShortHotOffersUseCase fetchShortHotOffersUseCase() {
      return new FetchShortHotOffersUseCase(retrofitProductDataSource(), hotOfferSectionsMapper());
    }

    private InPostApi inPostApi() {
      // Built on the third Retrofit rather than the main or public one.
      return InpostModule_ProvideInpostApiFactory.provideInpostApi(inpostModule, provideInpostRetrofitProvider.get());
    }

    private AppEventsLogger appEventsLogger() {
      return AnalyticsModule_ProvideFacebookAnalyticsFactory.provideFacebookAnalytics(analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ProfileApi profileApi() {
      return ProfileModule_ProvideProfileModuleFactory.provideProfileModule(profileModule, provideRetrofitProvider.get());
    }

    private PublicProfileApi publicProfileApi() {
      return ProfileModule_PublicProfileModuleFactory.publicProfileModule(profileModule, providePublicRetrofitProvider.get());
    }

    private AuthApi authApi() {
      return AuthModule_ProvideAuthApiFactory.provideAuthApi(authModule, provideRetrofitProvider.get());
    }

    private ProductNavigatorImpl productNavigatorImpl() {
      // A new navigator on each call, but each one wraps the cached TabsNavigationBridge.
      return new ProductNavigatorImpl(new ProductCompatibilityMapper(), tabsNavigationBridgeProvider.get());
    }

    private ProfileNavigatorImpl profileNavigatorImpl() {
      // ProfileNavigatorImpl holds no bridge, only a new ProductCompatibilityMapper.
      return new ProfileNavigatorImpl(new ProductCompatibilityMapper());
    }

    private CommonApi commonApi() {
      return CommonModule_ProvideCommonApiFactory.provideCommonApi(commonModule, provideRetrofitProvider.get());
    }

    private pl.pritalia.retrofit.common.CommonApi retrofitCommonApi() {
      return pl.pritalia.retrofit.common.CommonModule_ProvideCommonApiFactory.provideCommonApi(retrofitCommonModule, provideRetrofitProvider.get());
    }

    private pl.pritalia.retrofit.profile.ProfileApi retrofitProfileApi() {
      return ProfileModule_ProvideProfileApiFactory.provideProfileApi(retrofitProfileModule, provideRetrofitProvider.get());
    }

    private PublicCommonApi publicCommonApi() {
      return CommonModule_ProvidePublicCommonApiFactory.providePublicCommonApi(retrofitCommonModule, providePublicRetrofitProvider.get());
    }

    private AppReviewNavigationImpl appReviewNavigationImpl() {
      // Wraps a new ReviewManager on each call.
      return new AppReviewNavigationImpl(reviewManager());
    }

    private void initialize(final AnalyticsModule analyticsModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthModule authModuleParam, final BasketModule basketModuleParam,
        final CommonModule commonModuleParam,
        final pl.pritalia.retrofit.common.CommonModule retrofitCommonModuleParam,
        final ConversationsModule conversationsModuleParam,
        final DispatchersModule dispatchersModuleParam,
        final pl.pritalia.domain.common.DispatchersModule domainDispatchersModuleParam,
        final InitializersModule initializersModuleParam, final InpostModule inpostModuleParam,
        final LocationServicesModule locationServicesModuleParam,
        final MessagingModule messagingModuleParam, final OrderModule orderModuleParam,
        final ProductModule productModuleParam,
        final pl.pritalia.retrofit.product.ProductModule retrofitProductModuleParam,
        final ProfileModule profileModuleParam,
        final pl.pritalia.retrofit.profile.ProfileModule retrofitProfileModuleParam,
        final RetrofitBaseModule retrofitBaseModuleParam,
        final SerializationModule serializationModuleParam, final UtilsModule utilsModuleParam,
        final pl.pritalia.domain.common.UtilsModule domainUtilsModuleParam) {
      // Each provider is a SwitchingProvider labelled with a case id. DoubleCheck wraps the
      // stores, log store and bridge; SingleCheck wraps the HTTP clients, Json and Retrofit
      // instances. SingleCheck does not lock, so two threads racing on a first get() can each
      // build a client, whereas DoubleCheck synchronizes and keeps one. Nothing is resolved here,
      // and assignment order is free because providers read each other only inside get().
      this.productDataStoreImplProvider = DoubleCheck.provider(new SwitchingProvider<ProductDataStoreImpl>(singletonCImpl, 5));
      this.productDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<ProductDataStore>(singletonCImpl, 8));
      this.networkLogStoreProvider = DoubleCheck.provider(new SwitchingProvider<NetworkLogStore>(singletonCImpl, 2));
      this.provideOkHttpClientProvider = SingleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 1));
      this.provideJsonSerializationProvider = SingleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 3));
      // Example of a first get(): id 0 asks provider 1 for the OkHttpClient. That builds a
      // LogStoreInterceptor (resolving the NetworkLogStore, id 2), an AuthInterceptor with a new
      // SessionManager, and an AppVersionInterceptor. Provider 3 then supplies Json,
      // RetrofitBaseModule combines the two, and later calls return the cached Retrofit.
      this.provideRetrofitProvider = SingleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 0));
      this.tabsNavigationBridgeProvider = DoubleCheck.provider(new SwitchingProvider<TabsNavigationBridge>(singletonCImpl, 4));
      this.providePublicHttpClientProvider = SingleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.providePublicRetrofitProvider = SingleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.provideInpostHttpClientProvider = SingleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.provideInpostRetrofitProvider = SingleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 9));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module contributes to this set, so it is always empty.
      return Collections.emptySet();
    }

    @Override
    public void injectApp(App app) {
      // Injects the Application by setting its app initializer field.
      injectApp2(app);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      // The initializer is built at injection time, so a second injectApp call would install a
      // different CompoundAppInitializer object.
      App_MembersInjector.injectAppInitializer(instance, compoundAppInitializer());
      return instance;
    }

    private CompoundAppInitializer compoundAppInitializer() {
      // A new CompoundAppInitializer wrapping whatever InitializersModule provides, built each
      // time injectApp runs.
      return new CompoundAppInitializer(InitializersModule_ProvideInitializersFactory.provideInitializers(initializersModule));
    }

    /**
     * Builds singleton-scope objects by id. It is the only code here that creates the cached
     * clients, Retrofit instances, stores and bridge.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // retrofit2.Retrofit 
          // Main Retrofit: the main OkHttpClient plus the shared Json.
          return (T) RetrofitBaseModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.retrofitBaseModule, singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonSerializationProvider.get());

          case 1: // okhttp3.OkHttpClient 
          // The interceptors are passed as log, auth, app version; the public client below
          // receives them as log, app version, auth. How that order is used is decided inside
          // RetrofitBaseModule.
          return (T) RetrofitBaseModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.retrofitBaseModule, singletonCImpl.logStoreInterceptor(), singletonCImpl.authInterceptor(), new AppVersionInterceptor());

          case 2: // pl.pritalia.retrofit.base.interceptors.NetworkLogStore 
          // Plain construction; DoubleCheck makes it the single instance.
          return (T) new NetworkLogStore();

          case 3: // kotlinx.serialization.json.Json 
          return (T) SerializationModule_ProvideJsonSerializationFactory.provideJsonSerialization(singletonCImpl.serializationModule);

          case 4: // pl.pritalia.navigation.TabsNavigationBridge 
          return (T) new TabsNavigationBridge();

          case 5: // pl.pritalia.data.datastore.product.ProductDataStoreImpl 
          // ProductDataStoreImpl keeps the one data.datasource ProductDataSource it receives at
          // creation. Resolving it forces the main and public Retrofit chains to be built.
          return (T) new ProductDataStoreImpl(singletonCImpl.productDataSource(), DispatchersModule_ProvideDispatcherIOFactory.provideDispatcherIO(singletonCImpl.dispatchersModule));

          case 6: // retrofit2.Retrofit 
          // Public Retrofit: its own client plus the same Json as the main one.
          return (T) RetrofitBaseModule_ProvidePublicRetrofitFactory.providePublicRetrofit(singletonCImpl.retrofitBaseModule, singletonCImpl.providePublicHttpClientProvider.get(), singletonCImpl.provideJsonSerializationProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // The public client gets the same three kinds of interceptor as the main client, each a
          // new object, with auth and app version in swapped positions.
          return (T) RetrofitBaseModule_ProvidePublicHttpClientFactory.providePublicHttpClient(singletonCImpl.retrofitBaseModule, singletonCImpl.logStoreInterceptor(), new AppVersionInterceptor(), singletonCImpl.authInterceptor());

          case 8: // pl.pritalia.domain.product.dataStore.ProductDataStore 
          // The domain ProductDataStore is assembled from four fetch use cases, each holding its
          // own datasource.product source. The hot offers use HotOfferSectionsMapper and the
          // assistant sections use AssistantSectionsMapper.
          return (T) new ProductDataStore(singletonCImpl.fetchProductCategories(), singletonCImpl.fetchNewestProductsShortUseCase(), singletonCImpl.fetchAssistantSectionsUseCase(), singletonCImpl.fetchShortHotOffersUseCase());

          case 9: // retrofit2.Retrofit 
          // Third Retrofit, over the inpost client and the shared Json.
          return (T) RetrofitBaseModule_ProvideInpostRetrofitFactory.provideInpostRetrofit(singletonCImpl.retrofitBaseModule, singletonCImpl.provideInpostHttpClientProvider.get(), singletonCImpl.provideJsonSerializationProvider.get());

          case 10: // okhttp3.OkHttpClient 
          // The client for the third Retrofit receives only the log interceptor, with no auth or
          // app version interceptor.
          return (T) RetrofitBaseModule_ProvideInpostHttpClientFactory.provideInpostHttpClient(singletonCImpl.retrofitBaseModule, singletonCImpl.logStoreInterceptor());

          // All ids 0 through 10 used in initialize() have cases; any other id throws
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

/*
 * Defines the Dagger component tree that Hilt uses to inject the Android app, from one app-wide
 * root down to per-activity, per-fragment, per-view, per-view-model and per-service scopes.
 * SingletonC is the root. It holds the app-wide modules and can build ActivityRetainedC and
 * ServiceC. ActivityRetainedC can build ActivityC and ViewModelC, ActivityC can build FragmentC
 * and ViewC, and FragmentC can build ViewWithFragmentC. Each child is reached only through its
 * parent, via a nested Builder that a small @Binds module exposes as Hilt's builder type. So a
 * parent instance must exist before any child can be created, and a child can use its ancestors'
 * bindings.
 */
package pl.pritalia;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import pl.pritalia.activity.base.BaseActivity_GeneratedInjector;
import pl.pritalia.activity.base.HelperViewModel_HiltModules;
import pl.pritalia.activity.basket.BasketActivity_GeneratedInjector;
import pl.pritalia.activity.basket.BasketViewModel_HiltModules;
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationActivity_GeneratedInjector;
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationViewModel_HiltModules;
import pl.pritalia.activity.login.LoginActivity_GeneratedInjector;
import pl.pritalia.activity.loginOptions.LoginOptionsActivity_GeneratedInjector;
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity_GeneratedInjector;
import pl.pritalia.activity.main.MainActivity_GeneratedInjector;
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity_GeneratedInjector;
import pl.pritalia.activity.offerPromoting.OfferPromotingViewModel_HiltModules;
import pl.pritalia.activity.payment.basketResult.BasketResultActivity_GeneratedInjector;
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity_GeneratedInjector;
import pl.pritalia.activity.payment.browser.PaymentBrowserViewModel_HiltModules;
import pl.pritalia.activity.payment.processing.PaymentProcessingActivity_GeneratedInjector;
import pl.pritalia.activity.payment.processing.PaymentProcessingViewModel_HiltModules;
import pl.pritalia.activity.payment.resultInformation.PaymentResultInformationActivity_GeneratedInjector;
import pl.pritalia.activity.payment.summary.OrderSummaryActivity_GeneratedInjector;
import pl.pritalia.activity.payment.summary.OrderSummaryViewModel_HiltModules;
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity_GeneratedInjector;
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity_GeneratedInjector;
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointViewModel_HiltModules;
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity_GeneratedInjector;
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateViewModel_HiltModules;
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity_GeneratedInjector;
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity_GeneratedInjector;
import pl.pritalia.activity.productOwner.ProductOwnerActivity_GeneratedInjector;
import pl.pritalia.activity.productOwner.ProductOwnerViewModel_HiltModules;
import pl.pritalia.activity.register.RegisterActivity_GeneratedInjector;
import pl.pritalia.activity.search.results.SearchResultsActivity_GeneratedInjector;
import pl.pritalia.activity.start.SplashStartActivity_GeneratedInjector;
import pl.pritalia.activity_fragment.product.StartFragment_GeneratedInjector;
import pl.pritalia.activity_fragment.product.StartViewModel_HiltModules;
import pl.pritalia.activity_fragment.profile.ProfileBaseInformationFragment_GeneratedInjector;
import pl.pritalia.activity_fragment.profile.ProfileFragment_GeneratedInjector;
import pl.pritalia.activity_fragment.profile.ProfileViewModel_HiltModules;
import pl.pritalia.analytics.AnalyticsModule;
import pl.pritalia.di.modules.DispatchersModule;
import pl.pritalia.di.modules.InitializersModule;
import pl.pritalia.di.modules.LocationServicesModule;
import pl.pritalia.di.modules.UtilsModule;
import pl.pritalia.di.modules.api.AuthModule;
import pl.pritalia.di.modules.api.BasketModule;
import pl.pritalia.di.modules.api.CommonModule;
import pl.pritalia.di.modules.api.InpostModule;
import pl.pritalia.di.modules.api.MessagingModule;
import pl.pritalia.di.modules.api.OrderModule;
import pl.pritalia.di.modules.api.ProductModule;
import pl.pritalia.di.modules.api.ProfileModule;
import pl.pritalia.di.modules.navigation.NavigationModule;
import pl.pritalia.retrofit.base.RetrofitBaseModule;
import pl.pritalia.retrofit.conversations.ConversationsModule;
import pl.pritalia.serialization.SerializationModule;
import pl.pritalia.ui.common.changePassword.ChangePasswordActivity_GeneratedInjector;
import pl.pritalia.ui.common.changePassword.ChangePasswordViewModel_HiltModules;
import pl.pritalia.ui.common.contact.ContactActivity_GeneratedInjector;
import pl.pritalia.ui.common.contact.ContactViewModel_HiltModules;
import pl.pritalia.ui.common.navigation.AppReviewNavigationModule;
import pl.pritalia.ui.conversations.AskForProductActivity_GeneratedInjector;
import pl.pritalia.ui.conversations.AskForProductViewModel_HiltModules;
import pl.pritalia.ui.product.categories.CategoriesActivity_GeneratedInjector;
import pl.pritalia.ui.product.categories.CategoriesFragment_GeneratedInjector;
import pl.pritalia.ui.product.categories.CategoriesViewModel_HiltModules;
import pl.pritalia.ui.product.create.CreateProductActivity_GeneratedInjector;
import pl.pritalia.ui.product.create.CreateProductViewModel_HiltModules;
import pl.pritalia.ui.product.details.ProductDetailsActivity_GeneratedInjector;
import pl.pritalia.ui.product.details.ProductDetailsViewModel_HiltModules;
import pl.pritalia.ui.product.home.HomeFragment_GeneratedInjector;
import pl.pritalia.ui.product.home.HomeViewModel_HiltModules;
import pl.pritalia.ui.product.price.AskForPriceActivity_GeneratedInjector;
import pl.pritalia.ui.product.price.AskForPriceViewModel_HiltModules;
import pl.pritalia.ui.product.search.SearchActivity_GeneratedInjector;
import pl.pritalia.ui.product.search.SearchViewModel_HiltModules;
import pl.pritalia.ui.product.search.filter.FilterActivity_GeneratedInjector;
import pl.pritalia.ui.product.search.filter.FilterViewModel_HiltModules;
import pl.pritalia.ui.product.search.sort.SortActivity_GeneratedInjector;
import pl.pritalia.ui.product.search.sort.SortViewModel_HiltModules;
import pl.pritalia.ui.profile.faq.FaqActivity_GeneratedInjector;
import pl.pritalia.ui.profile.faq.FaqViewModel_HiltModules;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsFragment_GeneratedInjector;
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel_HiltModules;
import pl.pritalia.ui.profile.staticPage.StaticPageActivity_GeneratedInjector;
import pl.pritalia.ui.profile.staticPage.StaticPageViewModel_HiltModules;
import pl.pritalia.ui.profile.statistics.StatisticsFragment_GeneratedInjector;
import pl.pritalia.ui.profile.statistics.StatisticsViewModel_HiltModules;
import pl.pritalia.ui.profile.transactions.TransactionsTabFragment_GeneratedInjector;
import pl.pritalia.ui.profile.transactions.TransactionsTabViewModel_HiltModules;
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel_HiltModules;
import pl.pritalia.ui.profile.transactions.bought.BoughtOffersViewModel_HiltModules;
import pl.pritalia.ui.profile.transactions.published.PublishedOffersViewModel_HiltModules;
import pl.pritalia.ui.profile.transactions.sold.SoldOffersViewModel_HiltModules;

/**
 * Serves only as a namespace for the nested component and module types, so code refers to them as
 * App_HiltComponents.ActivityC and so on.
 */
public final class App_HiltComponents {
  /**
   * A private constructor keeps the holder from being instantiated, since all its members are
   * static nested types.
   */
  private App_HiltComponents() {
  }

  /**
   * This is the component for views that live inside a fragment. It has no modules of its own, so
   * it injects only with bindings inherited from FragmentC and the components above it. FragmentC
   * is the only place that installs its builder module.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending Hilt's ViewWithFragmentComponentBuilder lets the view component manager take this
     * builder through FragmentC's entry point without knowing the concrete subcomponent type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This is the per-activity component. Each *_GeneratedInjector interface it implements adds an
   * inject method for one activity class, so a new injected activity must be added to this list or
   * it cannot be injected. It also implements the entry points that let an activity reach the
   * default view-model factories and the builders for FragmentC and ViewC. For example, an
   * activity whose onCreate injects itself gets the retained component for its scope, builds
   * ActivityC through ActivityC.Builder and calls the inject method from that activity's injector
   * interface.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent, BaseActivity_GeneratedInjector,
      BasketActivity_GeneratedInjector,
      DeliveryConfirmationActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoginOptionsActivity_GeneratedInjector,
      LoginOrRegisterActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      OfferPromotingActivity_GeneratedInjector,
      BasketResultActivity_GeneratedInjector,
      PaymentBrowserActivity_GeneratedInjector,
      PaymentProcessingActivity_GeneratedInjector,
      PaymentResultInformationActivity_GeneratedInjector,
      OrderSummaryActivity_GeneratedInjector,
      PaymentSummaryActivity_GeneratedInjector,
      PickDeliveryPointActivity_GeneratedInjector,
      ProductOfferCreateUpdateActivity_GeneratedInjector,
      ProductOfferDetailsActivity_GeneratedInjector,
      ProductOfferDetailsOwnerActivity_GeneratedInjector,
      ProductOwnerActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      SearchResultsActivity_GeneratedInjector,
      SplashStartActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      ContactActivity_GeneratedInjector,
      AskForProductActivity_GeneratedInjector,
      CategoriesActivity_GeneratedInjector,
      CreateProductActivity_GeneratedInjector,
      ProductDetailsActivity_GeneratedInjector,
      AskForPriceActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      FilterActivity_GeneratedInjector,
      SortActivity_GeneratedInjector,
      FaqActivity_GeneratedInjector,
      StaticPageActivity_GeneratedInjector {
    // ActivityRetainedC can create this builder because its ActivityCBuilderModule binds it to
    // Hilt's ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This is the component for views attached directly to an activity. It has no modules and sees
   * ActivityC's bindings and those above it. It cannot see fragment bindings, because views hosted
   * in fragments use ViewWithFragmentC instead.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC installs ViewCBuilderModule, which exposes this builder as Hilt's
     * ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A fresh instance of this component is built for each view model. Each BindsModule adds that
   * view model's provider to the map Hilt's view-model factory reads through
   * ViewModelFactoriesEntryPoint. Every view model listed here also has a matching KeyModule in
   * ActivityRetainedC, and both entries are needed. Without the BindsModule the factory finds no
   * provider, and without the KeyModule the factory does not treat the class as a Hilt view model.
   */
  @Subcomponent(
      modules = {
          AnnouncementsViewModel_HiltModules.BindsModule.class,
          AskForPriceViewModel_HiltModules.BindsModule.class,
          AskForProductViewModel_HiltModules.BindsModule.class,
          BasketViewModel_HiltModules.BindsModule.class,
          BoughtOffersViewModel_HiltModules.BindsModule.class,
          CategoriesViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ContactViewModel_HiltModules.BindsModule.class,
          CreateProductViewModel_HiltModules.BindsModule.class,
          DeliveryConfirmationViewModel_HiltModules.BindsModule.class,
          FaqViewModel_HiltModules.BindsModule.class,
          FilterViewModel_HiltModules.BindsModule.class,
          HelperViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          OfferPromotingViewModel_HiltModules.BindsModule.class,
          OrderSummaryViewModel_HiltModules.BindsModule.class,
          PaymentBrowserViewModel_HiltModules.BindsModule.class,
          PaymentProcessingViewModel_HiltModules.BindsModule.class,
          PickDeliveryPointViewModel_HiltModules.BindsModule.class,
          ProductDetailsViewModel_HiltModules.BindsModule.class,
          ProductOfferCreateUpdateViewModel_HiltModules.BindsModule.class,
          ProductOwnerViewModel_HiltModules.BindsModule.class,
          ProfileDetailsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PublishedOffersViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SoldOffersViewModel_HiltModules.BindsModule.class,
          SortViewModel_HiltModules.BindsModule.class,
          StartViewModel_HiltModules.BindsModule.class,
          StaticPageViewModel_HiltModules.BindsModule.class,
          StatisticsViewModel_HiltModules.BindsModule.class,
          TransactionsTabViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ActivityRetainedC can create this builder because its ViewModelCBuilderModule binds it to
    // Hilt's ViewModelComponentBuilder. The component therefore inherits retained-scope bindings,
    // not activity bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This is the per-fragment component, a child of ActivityC, so fragments can use activity-scoped
   * bindings. The injector interfaces give one inject method per listed fragment, and a new
   * injected fragment must be added here. The view-with-fragment builder entry point is how views
   * inside a fragment get ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent, StartFragment_GeneratedInjector,
      ProfileBaseInformationFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      CategoriesFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ProfileDetailsFragment_GeneratedInjector,
      StatisticsFragment_GeneratedInjector,
      TransactionsTabFragment_GeneratedInjector {
    /**
     * ActivityC installs FragmentCBuilderModule, which exposes this builder as Hilt's
     * FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This component outlives a single activity instance, so an activity recreated after a
   * configuration change can use the same one. It holds the view-model KeyModules, which together
   * form the set of view-model classes the Hilt factory will create. It also holds the lifecycle
   * module and the builder modules for its two children, ActivityC and ViewModelC. The
   * ActivityComponentBuilderEntryPoint is how the activity component manager gets
   * ActivityC.Builder from it.
   */
  @Subcomponent(
      modules = {
          AnnouncementsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AskForPriceViewModel_HiltModules.KeyModule.class,
          AskForProductViewModel_HiltModules.KeyModule.class,
          BasketViewModel_HiltModules.KeyModule.class,
          BoughtOffersViewModel_HiltModules.KeyModule.class,
          CategoriesViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ContactViewModel_HiltModules.KeyModule.class,
          CreateProductViewModel_HiltModules.KeyModule.class,
          DeliveryConfirmationViewModel_HiltModules.KeyModule.class,
          FaqViewModel_HiltModules.KeyModule.class,
          FilterViewModel_HiltModules.KeyModule.class,
          HelperViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          OfferPromotingViewModel_HiltModules.KeyModule.class,
          OrderSummaryViewModel_HiltModules.KeyModule.class,
          PaymentBrowserViewModel_HiltModules.KeyModule.class,
          PaymentProcessingViewModel_HiltModules.KeyModule.class,
          PickDeliveryPointViewModel_HiltModules.KeyModule.class,
          ProductDetailsViewModel_HiltModules.KeyModule.class,
          ProductOfferCreateUpdateViewModel_HiltModules.KeyModule.class,
          ProductOwnerViewModel_HiltModules.KeyModule.class,
          ProfileDetailsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PublishedOffersViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SoldOffersViewModel_HiltModules.KeyModule.class,
          SortViewModel_HiltModules.KeyModule.class,
          StartViewModel_HiltModules.KeyModule.class,
          StaticPageViewModel_HiltModules.KeyModule.class,
          StatisticsViewModel_HiltModules.KeyModule.class,
          TransactionsTabViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC exposes this builder through its ActivityRetainedCBuilderModule and its
    // retained-component builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This is the per-service component. It has no modules and no injector interfaces, so it offers
   * only bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * SingletonC installs ServiceCBuilderModule, which exposes this builder as Hilt's
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Naming ActivityC in subcomponents makes it a child of any component that installs this module,
   * here ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets code that depends only on Hilt's ActivityComponentBuilder receive ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, which makes ActivityRetainedC a child of the root component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder under Hilt's ActivityRetainedComponentBuilder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module, which makes ServiceC a direct child of the root component.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder as Hilt's ServiceComponentBuilder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Only FragmentC installs this module, so views that need fragment bindings can be built only
   * under a fragment.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as Hilt's ViewWithFragmentComponentBuilder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, making ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder as Hilt's ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, making FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as Hilt's FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module rather than ActivityC does. View models therefore sit
   * beside activities and cannot depend on activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as Hilt's ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AnalyticsModule.class,
          AppReviewNavigationModule.class,
          AuthModule.class,
          BasketModule.class,
          CommonModule.class,
          pl.pritalia.retrofit.common.CommonModule.class,
          ConversationsModule.class,
          DispatchersModule.class,
          pl.pritalia.domain.common.DispatchersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InitializersModule.class,
          InpostModule.class,
          LocationServicesModule.class,
          MessagingModule.class,
          NavigationModule.class,
          OrderModule.class,
          ProductModule.class,
          pl.pritalia.retrofit.product.ProductModule.class,
          ProfileModule.class,
          pl.pritalia.retrofit.profile.ProfileModule.class,
          RetrofitBaseModule.class,
          SerializationModule.class,
          UtilsModule.class,
          pl.pritalia.domain.common.UtilsModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent, App_GeneratedInjector {
  }
}

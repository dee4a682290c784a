/*
 * Builds a set of shared objects from one NetworkModule and hands them to presenters, views and
 * activities. initProviders wraps each module factory in DoubleCheck, so each object is created on
 * its first get() and then reused. The HTTP client feeds the Retrofit provider, and Retrofit feeds
 * the four service-interface providers. The BizApi provider depends only on the module. Each
 * public inject overload forwards to a private wire method, which writes the chosen objects into
 * the target through a small static injector class.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.business.biz.BizInjector;
import com.mb.picvisionlive.business.biz.BusinessRepository;
import com.mb.picvisionlive.business.biz.api.ApiMarker;
import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.BizApiService;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorLiveActivity;
import com.mb.picvisionlive.business.im_live.activity.live.LiveActivityInjector;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.ApiPresenterInjector;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupBizInjector;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.group.ServiceInjector;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.group.UserPresenterBinder;
import com.mb.picvisionlive.frame.widget.ClientBinder;
import com.mb.picvisionlive.frame.widget.LiveAudienceView;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.PresentationPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.PresentationInjector;
import com.mb.picvisionlive.live_im.live.frame.customviews.ToolsPopupInjector;
import com.mb.picvisionlive.live_im.live.frame.customviews.ToolsPopupWindow;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.InputDialogHelper;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.InputTextDialog;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.LiveControlView;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.LiveViewBinder;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke.RtmpAc;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke.RtmpAcAccessor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PresenterComponent implements ViewInjector {
  /**
   * Each provider keeps one lazily created instance for the life of this component, so every
   * target injected by it shares the same client, Retrofit and services.
   */
  private Provider<OkHttpClient> clientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiMarker> serviceProvider;

  private Provider<BizApiService> dataSourceProvider;

  private Provider<AppService> storeProvider;

  private Provider<LiveService> managerProvider;

  private Provider<BizApi> appServiceProvider;

  /**
   * Private so that instances only come from Builder.build, which makes sure componentCache is
   * non-null before initProviders reads it.
   */
  private PresenterComponent(Builder builder) {

    initProviders(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initProviders(final Builder builder) {
    // Must be assigned first because the Retrofit provider below receives clientProvider; moving
    // it later would pass a null field into that factory.
    this.clientProvider = dagger.internal.DoubleCheck.provider(ProvideOkHttpFactory.createOkHttpClient(
        builder.componentCache)
    );
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(ProvideRetrofitFactory.createRetrofit(
        builder.componentCache,
        clientProvider)
    );
    // The four API providers all receive retrofitProvider, so they are built from one Retrofit
    // instance and, through it, one HTTP client.
    this.serviceProvider = dagger.internal.DoubleCheck.provider(ProvideApiBFactory.createApiMarker(
        builder.componentCache,
        retrofitProvider)
    );
    this.dataSourceProvider = dagger.internal.DoubleCheck.provider(ProvideApiAFactory.createBizApiService(
        builder.componentCache,
        retrofitProvider)
    );
    this.storeProvider = dagger.internal.DoubleCheck.provider(ProvideApiDFactory.createAppService(
        builder.componentCache,
        retrofitProvider)
    );
    this.managerProvider = dagger.internal.DoubleCheck.provider(ProvideApiCFactory.createLiveService(
        builder.componentCache,
        retrofitProvider)
    );
    // BizApi is built from the module alone, not from Retrofit; it is the object the presenter
    // wire methods below receive.
    this.appServiceProvider = dagger.internal.DoubleCheck.provider(ProvideBizFactory.createBiz(
        builder.componentCache)
    );
  }

  @Override
  public void inject(BusinessRepository repository) {
    wireBaseTarget(repository);
  }

  @Override
  public void inject(PresentationPresenter presenter) {
    wireImPresenterTarget(presenter);
  }

  @Override
  public void inject(CommunityPresenter target) {
    wireCommunityTarget(target);
  }

  @Override
  public void inject(ApiPresenter target) {
    wireApiTarget(target);
  }

  @Override
  public void inject(GroupRequestPresenter group) {
    wireGroupRequestTarget(group);
  }

  @Override
  public void inject(UserPresenter userPresenter) {
    wireUserTarget(userPresenter);
  }

  @Override
  public void inject(RtmpAc rtmpAc) {
    wireRtmpTarget(rtmpAc);
  }

  @Override
  public void inject(AnchorLiveActivity anchorLiveActivity) {
    wireLiveTarget(anchorLiveActivity);
  }

  @Override
  public void inject(LiveAudienceView liveAudienceView) {
    wireAudienceTarget(liveAudienceView);
  }

  @Override
  public void inject(InputTextDialog inputTextDialog) {
    wireImTarget(inputTextDialog);
  }

  @Override
  public void inject(LiveControlView liveControlView) {
    wireImCallbackTarget(liveControlView);
  }

  @Override
  public void inject(ToolsPopupWindow toolsPopupWindow) {
    wireToolsTarget(toolsPopupWindow);
  }

  private BusinessRepository wireBaseTarget(BusinessRepository instance) {
    // The repository gets the providers themselves rather than instances, so the repository side
    // decides when get() runs.
    BizInjector.injectRepository(instance, serviceProvider);
    BizInjector.injectService(instance, dataSourceProvider);
    BizInjector.injectGateway(instance, storeProvider);
    BizInjector.injectClient(instance, managerProvider);
    return instance;
  }

  private PresentationPresenter wireImPresenterTarget(PresentationPresenter instance) {
    // This and the wire methods below call get() at injection time, so the first injection creates
    // the object and later ones get the same instance.
    PresentationInjector.inject(instance, appServiceProvider.get());
    return instance;
  }

  private CommunityPresenter wireCommunityTarget(CommunityPresenter instance) {
    ServiceInjector.injectService(instance, appServiceProvider.get());
    return instance;
  }

  private ApiPresenter wireApiTarget(ApiPresenter instance) {
    ApiPresenterInjector.injectService(instance, appServiceProvider.get());
    return instance;
  }

  private GroupRequestPresenter wireGroupRequestTarget(GroupRequestPresenter instance) {
    GroupBizInjector.inject(instance, appServiceProvider.get());
    return instance;
  }

  private UserPresenter wireUserTarget(UserPresenter instance) {
    UserPresenterBinder.inject(instance, appServiceProvider.get());
    return instance;
  }

  private RtmpAc wireRtmpTarget(RtmpAc instance) {
    // The live-room targets from here down to wireToolsTarget all receive the same LiveService
    // instance from managerProvider.
    RtmpAcAccessor.setController(instance, managerProvider.get());
    return instance;
  }

  private AnchorLiveActivity wireLiveTarget(AnchorLiveActivity instance) {
    LiveActivityInjector.setRoomState(instance, managerProvider.get());
    return instance;
  }

  private LiveAudienceView wireAudienceTarget(LiveAudienceView instance) {
    ClientBinder.bindClient(instance, managerProvider.get());
    return instance;
  }

  private InputTextDialog wireImTarget(InputTextDialog instance) {
    InputDialogHelper.setUserInfo(instance, managerProvider.get());
    return instance;
  }

  private LiveControlView wireImCallbackTarget(LiveControlView instance) {
    LiveViewBinder.bindInfo(instance, managerProvider.get());
    return instance;
  }

  private ToolsPopupWindow wireToolsTarget(ToolsPopupWindow instance) {
    // This is the only target given two services: the shared LiveService, and the AppService from
    // storeProvider that the repository also reaches.
    ToolsPopupInjector.setGiftService(instance, managerProvider.get());
    ToolsPopupInjector.setUserService(instance, storeProvider.get());
    return instance;
  }

  /**
   * Collects the module before construction; setModule is optional because build falls back to a
   * new NetworkModule.
   */
  public static final class Builder {
    private NetworkModule componentCache;

    private Builder() {
    }

    /**
     * Returns the interface type, so callers see only the inject overloads.
     */
    public ViewInjector build() {
      // For example, builder().build() with no setModule call takes this branch, while
      // builder().setModule(m).build() keeps m.
      if (componentCache == null) {
        this.componentCache = new NetworkModule();
      }
      return new PresenterComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder addBizModule(AppContextHolder bizModule) {
      // Still rejects null, so a null argument throws even though the module is otherwise ignored.
      dagger.internal.Preconditions.checkNotNull(bizModule);
      return this;
    }

    public Builder setModule(NetworkModule componentCache) {
      // A null module throws here instead of failing later inside initProviders.
      this.componentCache = dagger.internal.Preconditions.checkNotNull(componentCache);
      return this;
    }
  }
}

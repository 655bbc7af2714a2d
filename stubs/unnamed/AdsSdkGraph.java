// Stand-ins for Google Mobile Ads SDK internals: its shaded Dagger component graph (factories, DoubleCheck, SetFactory, DelegateFactory).
package unnamed;

/**
 * Every provider here is an empty shell: factories ignore their arguments and nothing supplies an
 * instance. The Dagger classes these imitate keep their providers and build objects on get.
 */
abstract class ComponentBase{}
/**
 * Ignores the factory and returns a new empty holder on each call, whereas Dagger's
 * DoubleCheck.provider wraps the factory and caches its first result.
 */
class CachedProvider{static CachedProvider of(Object factory){return new CachedProvider();}}
/**
 * A bare field, where Dagger's DelegateFactory.setDelegate throws IllegalStateException if a
 * delegate was already set.
 */
class DelegateProvider{CachedProvider delegate;}
/**
 * The sizes are ignored, and addSingle and addCollection drop their providers, so build holds
 * nothing. Dagger's SetFactory gathers them into the set it yields.
 */
class SetProvider{static SetProviderBuilder builder(int singles,int collections){return new SetProviderBuilder();}}
class SetProviderBuilder{SetProviderBuilder addSingle(Object p){return this;}SetProviderBuilder addCollection(Object p){return this;}SetProvider build(){return new SetProvider();}}
class Bridge{}class HostContext{}class HostInfo{}class ModuleRegistry{}class ModuleSettings{}class SourceModule{}class StateStore{}class ListenerModule{}
class BackgroundExecutorFactory{}class DefaultsFactory{}class TimeSourceFactory{}
final class BackgroundExecutorHolder{static final BackgroundExecutorFactory INSTANCE=new BackgroundExecutorFactory();}
final class DefaultsHolder{static final DefaultsFactory INSTANCE=new DefaultsFactory();}
final class TimeSourceHolder{static final TimeSourceFactory INSTANCE=new TimeSourceFactory();}
class DefaultHandlerFactory{static final DefaultHandlerFactory INSTANCE=new DefaultHandlerFactory();}
class SharedListenerFactory{static final SharedListenerFactory INSTANCE=new SharedListenerFactory();}
class TrackerFactory{static final TrackerFactory INSTANCE=new TrackerFactory();}
class MainModule{CachedProvider configHolder,loadedListeners,loadedExtraListeners,viewState,viewOptions,viewTracker,startedListener,startedListeners,startedExtraListeners,clickedListener,clickedExtraListener,clickedListeners,clickedExtraListeners,closedListeners,openedListener,openedExtraListener,openedListeners,openedExtraListeners,shownListeners,noticeListeners,resumedListeners,impressionListener,impressionListeners,impressionExtraListener,impressionLateListener,impressionExtraListeners,impressionLateListeners,impressionFinalListeners,impressionFinalListener,impressionTrailingListener,pausedListeners,idleListeners,stoppedListeners,outcomeSink,outcomeOptions,finishedListeners,finishedListener,hubOptions,failedListeners,eventSink,dispatchConfig,responseOptions,responseSource;ModuleSettings settings;ModuleRegistry registry;}
class ParentComponent{CachedProvider settingsSource,mainExecutor,workExecutor,configSource,stateSource,hostStateSource,eventSource,renderSource,renderOptions,viewSource,viewOptions,reporterSource,navigationSource,navigationOptions,navigationPolicy,timelineSource,requestOptions,requestPolicy,handlerOptions;HostInfo hostInfo;HostContext hostContext;}
class BridgeChannelFactory{BridgeChannelFactory(Bridge a){}}
class BridgeClientFactory{BridgeClientFactory(Bridge a){}}
class BridgeDispatcherFactory{BridgeDispatcherFactory(Bridge a,HostContext b,ModuleSettings c){}}
class BridgeHostFactory{BridgeHostFactory(Bridge a){}}
class BridgeSessionFactory{BridgeSessionFactory(BridgeChannelFactory a,StoreSessionFactory b,CachedProvider c,BackgroundExecutorFactory d){}}
class ChannelStateCacheFactory{ChannelStateCacheFactory(ChannelStateFactory a){}}
class ChannelStateFactory{ChannelStateFactory(BridgeChannelFactory a){}}
class ClickedEmitterFactory{ClickedEmitterFactory(SetProvider a){}}
class ClosedEmitterFactory{ClosedEmitterFactory(SetProvider a,SourceContextFactory b){}}
class ClosedEmitterRelayFactory{ClosedEmitterRelayFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ConfigImpressionListenerFactory{ConfigImpressionListenerFactory(ListenerModule a,CachedProvider b){}}
class ConfigLoadedListenerFactory{ConfigLoadedListenerFactory(ListenerModule a,CachedProvider b){}}
class CoordinatorFailedListenerFactory{CoordinatorFailedListenerFactory(CachedProvider a,BackgroundExecutorFactory b,CachedProvider c){}}
class CoordinatorLoadedListenerFactory{CoordinatorLoadedListenerFactory(CachedProvider a,BackgroundExecutorFactory b,CachedProvider c){}}
class CoordinatorOpenedListenerFactory{CoordinatorOpenedListenerFactory(CachedProvider a,BackgroundExecutorFactory b,CachedProvider c){}}
class EventCoordinatorFactory{EventCoordinatorFactory(CachedProvider a,CachedProvider b,CachedProvider c,CachedProvider d,CachedProvider e){}}
class EventHubFactory{EventHubFactory(SourceActivityFactory a,SourceContextFactory b,CachedProvider c,CachedProvider d,CachedProvider e,OutcomeFactory f,CachedProvider g,FinishedEmitterFactory h,CachedProvider i){}}
class FailedEmitterFactory{FailedEmitterFactory(CachedProvider a,SetProvider b,SourceContextFactory c){}}
class FinishedEmitterFactory{FinishedEmitterFactory(SetProvider a){}}
class HostSettingsFactory{HostSettingsFactory(HostContext a){}}
class HostStateFactory{HostStateFactory(HostContext a,CachedProvider b,CachedProvider c,CachedProvider d,BackgroundExecutorFactory e,CachedProvider f,CachedProvider g){}}
class ImpressionEmitterFactory{ImpressionEmitterFactory(SetProvider a){}}
class LoadedEmitterFactory{LoadedEmitterFactory(SetProvider a){}}
class ModuleConfigFactory{ModuleConfigFactory(CachedProvider a,SourceContextFactory b,CachedProvider c){}}
class NavigatorClickedListenerFactory{NavigatorClickedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class NavigatorDestroyedListenerFactory{NavigatorDestroyedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class NavigatorFactory{NavigatorFactory(HostContext a,CachedProvider b,CachedProvider c,SourceActivityFactory d,SourceContextFactory e,CachedProvider f,TimeSourceFactory g){}}
class NavigatorOpenedListenerFactory{NavigatorOpenedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class NavigatorStoppedListenerFactory{NavigatorStoppedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class NoticeFactory{NoticeFactory(SourceContextFactory a,CachedProvider b){}}
class NoticeListenerFactory{NoticeListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class OpenedEmitterFactory{OpenedEmitterFactory(SetProvider a){}}
class OutcomeFactory{OutcomeFactory(SourceContextFactory a,SourceOptionsFactory b,CachedProvider c,SourceConfigFactory d,CachedProvider e){}}
class PausedEmitterFactory{PausedEmitterFactory(SetProvider a){}}
class PipelineMonitorFactory{PipelineMonitorFactory(HostContext a,BridgeChannelFactory b,RequestPipelineFactory c,DelegateProvider d){}}
class PipelineResultFactory{PipelineResultFactory(DelegateProvider a,BridgeChannelFactory b){}}
class PipelineRetryFactory{PipelineRetryFactory(SourceOptionsFactory a,DelegateProvider b,BridgeChannelFactory c){}}
class PipelineStartFactory{PipelineStartFactory(SourceOptionsFactory a,DelegateProvider b,BridgeChannelFactory c){}}
class PipelineTimeoutFactory{PipelineTimeoutFactory(SourceOptionsFactory a,DelegateProvider b,BridgeChannelFactory c,CachedProvider d){}}
class RecorderHostFactory{RecorderHostFactory(HostContext a,CachedProvider b){}}
class RecorderSettingsFactory{RecorderSettingsFactory(CachedProvider a,CachedProvider b,DefaultsFactory c){}}
class RenderSetupFactory{RenderSetupFactory(CachedProvider a,CachedProvider b,SourceContextFactory c,SourceConfigFactory d,CachedProvider e,CachedProvider f){}}
class ReporterFactory{ReporterFactory(SourceContextFactory a,CachedProvider b){}}
class ReporterStartedListenerFactory{ReporterStartedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class RequestBuilderFactory{RequestBuilderFactory(CachedProvider a,ModuleRegistry b,StoreStateFactory c,StoreRequestFactory d,BridgeChannelFactory e,CachedProvider f,CachedProvider g,CachedProvider h,CachedProvider i,SourceContextFactory j,HostInfo k,ModuleSettings l,CachedProvider m,CachedProvider n,CachedProvider o,CachedProvider p,CachedProvider q,CachedProvider r,CachedProvider s,CachedProvider t,CachedProvider u){}}
class RequestControllerFactory{RequestControllerFactory(StoreRequestFactory a,CachedProvider b){}}
class RequestDispatchFactory{RequestDispatchFactory(CachedProvider a,StoreRequestFactory b,CachedProvider c,StoreControllerFactory d){}}
class RequestHandlerFactory{RequestHandlerFactory(EventHubFactory a,CachedProvider b,BridgeChannelFactory c,StoreControllerFactory d,RequestPipelineFactory e,StoreSessionFactory f,ModuleRegistry g,CachedProvider h,CachedProvider i,CachedProvider j,CachedProvider k,CachedProvider l,BridgeDispatcherFactory m,CachedProvider n,HostInfo o,HostContext p,CachedProvider q,CachedProvider r,CachedProvider s){}}
class RequestLogFactory{RequestLogFactory(CachedProvider a,StoreRequestFactory b){}}
class RequestPipelineFactory{RequestPipelineFactory(CachedProvider a,ModuleSettings b,StoreSessionFactory c,BridgeChannelFactory d,RequestDispatchFactory e,RequestLogFactory f,CachedProvider g,BackgroundExecutorFactory h,CachedProvider i){}}
class ResponseCacheFactory{ResponseCacheFactory(CachedProvider a,CachedProvider b,CachedProvider c,CachedProvider d){}}
class ResponseConfigFactory{ResponseConfigFactory(CachedProvider a,SourceContextFactory b){}}
class ResponseFactory{ResponseFactory(CachedProvider a,CachedProvider b,CachedProvider c,CachedProvider d,CachedProvider e,SourceContextFactory f,SourceConfigFactory g,CachedProvider h){}}
class ResponseRendererFactory{ResponseRendererFactory(CachedProvider a,CachedProvider b,CachedProvider c,CachedProvider d,CachedProvider e,CachedProvider f,CachedProvider g,CachedProvider h,CachedProvider i,CachedProvider j){}}
class ResumedEmitterFactory{ResumedEmitterFactory(SetProvider a){}}
class SessionRecorderFactory{SessionRecorderFactory(HostInfo a,CachedProvider b,TimeSourceFactory c){}}
class SettingsFactory{SettingsFactory(CachedProvider a){}}
class SharedClickedListenerFactory{SharedClickedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedClosedListenerFactory{SharedClosedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedOpenedListenerFactory{SharedOpenedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedPausedListenerFactory{SharedPausedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedResumedListenerFactory{SharedResumedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedStartedListenerFactory{SharedStartedListenerFactory(CachedProvider a,CachedProvider b){}}
class SharedStoppedListenerFactory{SharedStoppedListenerFactory(CachedProvider a,CachedProvider b){}}
class ShownEmitterFactory{ShownEmitterFactory(SetProvider a){}}
class SourceActivityFactory{SourceActivityFactory(SourceModule a){}}
class SourceConfigFactory{SourceConfigFactory(SourceModule a){}}
class SourceContextFactory{SourceContextFactory(SourceModule a){}}
class SourceOptionsFactory{SourceOptionsFactory(SourceModule a){}}
class StartedEmitterFactory{StartedEmitterFactory(SetProvider a){}}
class StartedRelayFactory{StartedRelayFactory(CachedProvider a){}}
class StartedRelayListenerFactory{StartedRelayListenerFactory(ListenerModule a,CachedProvider b){}}
class StoreBridgeFactory{StoreBridgeFactory(StateStore a,CachedProvider b){}}
class StoreControllerFactory{StoreControllerFactory(StateStore a,CachedProvider b){}}
class StoreEntryFactory{StoreEntryFactory(SourceContextFactory a,StoreStateFactory b){}}
class StorePolicyFactory{StorePolicyFactory(CachedProvider a,CachedProvider b,CachedProvider c,CachedProvider d){}}
class StoreRequestFactory{StoreRequestFactory(StateStore a){}}
class StoreSessionCacheFactory{StoreSessionCacheFactory(StateStore a,StoreSessionFactory b){}}
class StoreSessionFactory{StoreSessionFactory(StateStore a,CachedProvider b){}}
class StoreStateFactory{StoreStateFactory(StateStore a){}}
class TimedStoreFactory{TimedStoreFactory(HostInfo a,TimeSourceFactory b){}}
class TimelineClickedListenerFactory{TimelineClickedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class TimelineFactory{TimelineFactory(CachedProvider a,ModuleSettings b){}}
class TrackerClosedListenerFactory{TrackerClosedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewClickedListenerFactory{ViewClickedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewControllerFactory{ViewControllerFactory(HostContext a,BackgroundExecutorFactory b,CachedProvider c,CachedProvider d,SourceActivityFactory e,SourceContextFactory f,CachedProvider g,CachedProvider h,BridgeClientFactory i,BridgeHostFactory j,CachedProvider k,CachedProvider l,CachedProvider m,CachedProvider n,CachedProvider o){}}
class ViewImpressionListenerFactory{ViewImpressionListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewOpenedListenerFactory{ViewOpenedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewShownListenerFactory{ViewShownListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewStartedListenerFactory{ViewStartedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}
class ViewStoppedListenerFactory{ViewStoppedListenerFactory(CachedProvider a,BackgroundExecutorFactory b){}}

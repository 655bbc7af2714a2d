/*
 * Wires one component's object graph from the parent component, two modules, the bridge and the
 * state store. Each factory is built from providers created on earlier lines, so statement order
 * follows dependency order and a provider cannot be used above the line that makes it. For each
 * event kind, listener sets combine module contributions with listeners made here, and each built
 * set feeds an emitter that later factories take. A single cycle, between the request handler and
 * the pipeline factories, is closed through lazyHolder, and four finished providers are exposed as
 * public fields.
 */
package unnamed;

/**
 * Builds the provider graph of this component. Every provider is created once, in the
 * constructor, from the parent component and the supplied modules.
 */
public final class AppComponent extends ComponentBase {

    /**
     * Kept as passed in; the constructor also reads listener collections, the config holder, event
     * and outcome sinks, the registry, settings and many option providers off it.
     */
    public final MainModule mainModule;

    /**
     * Kept as passed in; the constructor also gives it to the bridge client, bridge host, bridge
     * channel and bridge dispatcher factories.
     */
    public final Bridge bridge;

    /**
     * Kept as passed in; the store state, store session, session cache, store bridge, store
     * request and store controller factories all take this same object.
     */
    public final StateStore stateStore;

    /**
     * Handed to the pipeline start, retry, timeout and result factories and to the pipeline
     * monitor before the request handler exists; the constructor stores the request handler as its
     * delegate once that handler is built.
     */
    public final DelegateProvider lazyHolder;

    /**
     * Built from PipelineMonitorFactory over the host context, bridge channel, request pipeline
     * and lazyHolder; it is also one of the request handler's inputs, so it has to be created
     * before that handler.
     */
    public final CachedProvider sessionProvider;

    /**
     * Built from ResponseFactory over the clicked, started and paused emitters, the module's
     * response options and source, the source context and config, and the host state.
     */
    public final CachedProvider adProvider;

    /**
     * Built from ResponseCacheFactory over the main executor, the store policy, a response config
     * taken from the module's config holder, and the host state.
     */
    public final CachedProvider settingsProvider;

    /**
     * Built from ResponseRendererFactory; compared with adProvider it also takes the resumed
     * emitter and the parent's navigation options, render source and navigation policy.
     */
    public final CachedProvider eventProvider;

    public AppComponent(ParentComponent parent, MainModule mainModule, SourceModule sourceModule, Bridge bridge,
            StateStore stateStore) {
        this.mainModule = mainModule;
        // Created here rather than passed in; the config loaded listener, the config impression
        // listener and the started relay listener all share this one instance.
        ListenerModule listenerModule = new ListenerModule();
        this.bridge = bridge;
        this.stateStore = stateStore;
        CachedProvider settings = CachedProvider.of(new SettingsFactory(parent.settingsSource));
        // Not wrapped in CachedProvider, yet passed to most later factories, including the store
        // entry, module config, render setup, view controller, reporter, event hub, closed and
        // failed emitters and request builder.
        SourceContextFactory sourceContext = new SourceContextFactory(sourceModule);
        StoreStateFactory storeState = new StoreStateFactory(stateStore);
        CachedProvider storeEntry = CachedProvider.of(new StoreEntryFactory(sourceContext, storeState));
        StoreSessionFactory storeSession = new StoreSessionFactory(stateStore, storeEntry);
        CachedProvider sessionCache = CachedProvider.of(new StoreSessionCacheFactory(stateStore, storeSession));
        // A shared singleton factory; the session recorder, navigator and timed store all receive
        // this same instance.
        TimeSourceFactory timeSource = TimeSourceHolder.INSTANCE;
        CachedProvider recorder = CachedProvider.of(new SessionRecorderFactory(parent.hostInfo, sessionCache, timeSource));
        CachedProvider recorderHost = CachedProvider.of(new RecorderHostFactory(parent.hostContext, recorder));
        DefaultsFactory defaults = DefaultsHolder.INSTANCE;
        CachedProvider recorderSettings = CachedProvider.of(new RecorderSettingsFactory(recorder, settings, defaults));
        // The coordinator takes settings, recorderHost, recorderSettings and both parent
        // executors; the loaded, opened and failed coordinator listeners below each pair it with
        // backgroundExecutor and sessionCache.
        CachedProvider coordinator = CachedProvider.of(new EventCoordinatorFactory(settings, recorderHost,
                parent.mainExecutor, recorderSettings, parent.workExecutor));
        BackgroundExecutorFactory backgroundExecutor = BackgroundExecutorHolder.INSTANCE;
        CachedProvider coordinatorLoadedListener = CachedProvider.of(
                new CoordinatorLoadedListenerFactory(coordinator, backgroundExecutor, sessionCache));
        // The same holder feeds the module config, the failed emitter, the request builder and the
        // store policy, and is read again from mainModule for the response config.
        CachedProvider configHolder = mainModule.configHolder;
        CachedProvider moduleConfig = CachedProvider.of(
                new ModuleConfigFactory(configHolder, sourceContext, parent.configSource));
        CachedProvider configLoadedListener = CachedProvider.of(
                new ConfigLoadedListenerFactory(listenerModule, moduleConfig));
        // The two arguments equal the number of addSingle and addCollection calls that follow,
        // here one single and three collections; every builder below keeps the same match, for
        // example clicked with five singles and three collections.
        SetProviderBuilder loadedBuilder = SetProvider.builder(1, 3);
        loadedBuilder.addCollection(mainModule.loadedListeners);
        loadedBuilder.addCollection(mainModule.loadedExtraListeners);
        loadedBuilder.addCollection(coordinatorLoadedListener);
        loadedBuilder.addSingle(configLoadedListener);
        SetProvider loadedListeners = loadedBuilder.build();
        // The loaded emitter is one of the event hub's inputs and is reached only through it.
        CachedProvider loadedEmitter = CachedProvider.of(new LoadedEmitterFactory(loadedListeners));
        // One sharedListener backs the started, clicked, opened, closed, resumed, paused and
        // stopped shared listeners, each paired with mainExecutor, and is also passed to the event
        // hub.
        CachedProvider sharedListener = CachedProvider.of(SharedListenerFactory.INSTANCE);
        CachedProvider mainExecutor = parent.mainExecutor;
        CachedProvider sharedStartedListener = CachedProvider.of(
                new SharedStartedListenerFactory(sharedListener, mainExecutor));
        SourceActivityFactory sourceActivity = new SourceActivityFactory(sourceModule);
        SourceConfigFactory sourceConfig = new SourceConfigFactory(sourceModule);
        HostContext hostContext = parent.hostContext;
        CachedProvider hostSettings = CachedProvider.of(new HostSettingsFactory(hostContext));
        CachedProvider defaultHandler = CachedProvider.of(DefaultHandlerFactory.INSTANCE);
        CachedProvider eventSource = parent.eventSource;
        // Host state collects the host context, host settings, the default handler, the background
        // executor and three parent sources; render setup, the response factories and the request
        // builder's default handler path all depend on it.
        CachedProvider hostState = CachedProvider.of(new HostStateFactory(hostContext, parent.stateSource, hostSettings,
                defaultHandler, backgroundExecutor, parent.hostStateSource, eventSource));
        CachedProvider eventSink = mainModule.eventSink;
        CachedProvider renderSetup = CachedProvider.of(new RenderSetupFactory(parent.renderSource,
                parent.renderOptions, sourceContext, sourceConfig, hostState, eventSink));
        BridgeClientFactory bridgeClient = new BridgeClientFactory(bridge);
        BridgeHostFactory bridgeHost = new BridgeHostFactory(bridge);
        // The view controller is built once and reused by the started, clicked, opened, shown,
        // impression and stopped view listeners, each paired with backgroundExecutor.
        CachedProvider viewController = CachedProvider.of(new ViewControllerFactory(hostContext, backgroundExecutor,
                mainExecutor, eventSource, sourceActivity, sourceContext, mainModule.viewState, renderSetup,
                bridgeClient, bridgeHost, parent.viewSource, mainModule.viewOptions, parent.viewOptions, eventSink,
                mainModule.viewTracker));
        ViewStartedListenerFactory viewStartedListener = new ViewStartedListenerFactory(viewController,
                backgroundExecutor);
        CachedProvider reporter = CachedProvider.of(new ReporterFactory(sourceContext, parent.reporterSource));
        ReporterStartedListenerFactory reporterStartedListener = new ReporterStartedListenerFactory(reporter,
                backgroundExecutor);
        // Four singles and two collections, matching the six add calls below.
        SetProviderBuilder startedBuilder = SetProvider.builder(4, 2);
        startedBuilder.addSingle(mainModule.startedListener);
        startedBuilder.addCollection(mainModule.startedListeners);
        startedBuilder.addCollection(mainModule.startedExtraListeners);
        startedBuilder.addSingle(sharedStartedListener);
        startedBuilder.addSingle(viewStartedListener);
        startedBuilder.addSingle(reporterStartedListener);
        SetProvider startedListeners = startedBuilder.build();
        CachedProvider startedEmitter = CachedProvider.of(new StartedEmitterFactory(startedListeners));
        // The navigator is shared by the clicked, opened, stopped and destroyed navigator
        // listeners, each paired with backgroundExecutor.
        CachedProvider navigator = CachedProvider.of(new NavigatorFactory(hostContext, parent.navigationSource,
                parent.navigationOptions, sourceActivity, sourceContext, parent.navigationPolicy, timeSource));
        CachedProvider navigatorClickedListener = CachedProvider.of(
                new NavigatorClickedListenerFactory(navigator, backgroundExecutor));
        CachedProvider sharedClickedListener = CachedProvider.of(
                new SharedClickedListenerFactory(sharedListener, mainExecutor));
        ModuleSettings moduleSettings = mainModule.settings;
        CachedProvider timeline = CachedProvider.of(new TimelineFactory(parent.timelineSource, moduleSettings));
        CachedProvider timelineClickedListener = CachedProvider.of(
                new TimelineClickedListenerFactory(timeline, backgroundExecutor));
        ViewClickedListenerFactory viewClickedListener = new ViewClickedListenerFactory(viewController,
                backgroundExecutor);
        // Five singles and three collections; timelineClickedListener is added as a collection,
        // not as a single.
        SetProviderBuilder clickedBuilder = SetProvider.builder(5, 3);
        clickedBuilder.addSingle(mainModule.clickedListener);
        clickedBuilder.addSingle(mainModule.clickedExtraListener);
        clickedBuilder.addCollection(mainModule.clickedListeners);
        clickedBuilder.addCollection(mainModule.clickedExtraListeners);
        clickedBuilder.addSingle(navigatorClickedListener);
        clickedBuilder.addSingle(sharedClickedListener);
        clickedBuilder.addCollection(timelineClickedListener);
        clickedBuilder.addSingle(viewClickedListener);
        SetProvider clickedListeners = clickedBuilder.build();
        // The clicked emitter is consumed by the request builder and by all three response
        // factories that fill the public fields.
        CachedProvider clickedEmitter = CachedProvider.of(new ClickedEmitterFactory(clickedListeners));
        CachedProvider coordinatorOpenedListener = CachedProvider.of(
                new CoordinatorOpenedListenerFactory(coordinator, backgroundExecutor, sessionCache));
        CachedProvider navigatorOpenedListener = CachedProvider.of(
                new NavigatorOpenedListenerFactory(navigator, backgroundExecutor));
        CachedProvider sharedOpenedListener = CachedProvider.of(
                new SharedOpenedListenerFactory(sharedListener, mainExecutor));
        CachedProvider sharedClosedListener = CachedProvider.of(
                new SharedClosedListenerFactory(sharedListener, mainExecutor));
        // The tracker feeds the closed listener here and is passed directly to the request handler
        // as well.
        CachedProvider tracker = CachedProvider.of(TrackerFactory.INSTANCE);
        TrackerClosedListenerFactory trackerClosedListener = new TrackerClosedListenerFactory(tracker,
                backgroundExecutor);
        SetProviderBuilder closedBuilder = SetProvider.builder(2, 1);
        closedBuilder.addCollection(mainModule.closedListeners);
        closedBuilder.addSingle(sharedClosedListener);
        closedBuilder.addSingle(trackerClosedListener);
        SetProvider closedListeners = closedBuilder.build();
        // The closed emitter reaches the opened listener set only through closedEmitterRelay,
        // which pairs it with backgroundExecutor.
        CachedProvider closedEmitter = CachedProvider.of(new ClosedEmitterFactory(closedListeners, sourceContext));
        ClosedEmitterRelayFactory closedEmitterRelay = new ClosedEmitterRelayFactory(closedEmitter,
                backgroundExecutor);
        ViewOpenedListenerFactory viewOpenedListener = new ViewOpenedListenerFactory(viewController,
                backgroundExecutor);
        BridgeChannelFactory bridgeChannel = new BridgeChannelFactory(bridge);
        // The bridge session combines the bridge channel and store session with both executors;
        // storeBridge, which joins the opened set, wraps it together with the state store.
        CachedProvider bridgeSession = CachedProvider.of(
                new BridgeSessionFactory(bridgeChannel, storeSession, mainExecutor, backgroundExecutor));
        StoreBridgeFactory storeBridge = new StoreBridgeFactory(stateStore, bridgeSession);
        // Seven singles and three collections; coordinatorOpenedListener enters as a collection
        // while the navigator, shared, relay, view and store listeners enter as singles.
        SetProviderBuilder openedBuilder = SetProvider.builder(7, 3);
        openedBuilder.addSingle(mainModule.openedListener);
        openedBuilder.addSingle(mainModule.openedExtraListener);
        openedBuilder.addCollection(mainModule.openedListeners);
        openedBuilder.addCollection(mainModule.openedExtraListeners);
        openedBuilder.addCollection(coordinatorOpenedListener);
        openedBuilder.addSingle(navigatorOpenedListener);
        openedBuilder.addSingle(sharedOpenedListener);
        openedBuilder.addSingle(closedEmitterRelay);
        openedBuilder.addSingle(viewOpenedListener);
        openedBuilder.addSingle(storeBridge);
        SetProvider openedListeners = openedBuilder.build();
        // The opened emitter is consumed by the request builder.
        CachedProvider openedEmitter = CachedProvider.of(new OpenedEmitterFactory(openedListeners));
        ViewShownListenerFactory viewShownListener = new ViewShownListenerFactory(viewController, backgroundExecutor);
        SetProviderBuilder shownBuilder = SetProvider.builder(1, 1);
        shownBuilder.addCollection(mainModule.shownListeners);
        shownBuilder.addSingle(viewShownListener);
        SetProvider shownListeners = shownBuilder.build();
        CachedProvider shownEmitter = CachedProvider.of(new ShownEmitterFactory(shownListeners));
        CachedProvider notice = CachedProvider.of(new NoticeFactory(sourceContext, parent.renderSource));
        NoticeListenerFactory noticeListener = new NoticeListenerFactory(notice, backgroundExecutor);
        SetProviderBuilder noticeBuilder = SetProvider.builder(1, 1);
        noticeBuilder.addCollection(mainModule.noticeListeners);
        noticeBuilder.addSingle(noticeListener);
        noticeBuilder.build();
        CachedProvider sharedResumedListener = CachedProvider.of(
                new SharedResumedListenerFactory(sharedListener, mainExecutor));
        SetProviderBuilder resumedBuilder = SetProvider.builder(1, 1);
        resumedBuilder.addCollection(mainModule.resumedListeners);
        resumedBuilder.addSingle(sharedResumedListener);
        SetProvider resumedListeners = resumedBuilder.build();
        CachedProvider resumedEmitter = CachedProvider.of(new ResumedEmitterFactory(resumedListeners));
        CachedProvider configImpressionListener = CachedProvider.of(
                new ConfigImpressionListenerFactory(listenerModule, moduleConfig));
        ViewImpressionListenerFactory viewImpressionListener = new ViewImpressionListenerFactory(viewController,
                backgroundExecutor);
        // Seven singles and four collections: five singles and four collections come from
        // mainModule, plus the config and view impression listeners.
        SetProviderBuilder impressionBuilder = SetProvider.builder(7, 4);
        impressionBuilder.addSingle(mainModule.impressionListener);
        impressionBuilder.addCollection(mainModule.impressionListeners);
        impressionBuilder.addSingle(mainModule.impressionExtraListener);
        impressionBuilder.addSingle(mainModule.impressionLateListener);
        impressionBuilder.addCollection(mainModule.impressionExtraListeners);
        impressionBuilder.addCollection(mainModule.impressionLateListeners);
        impressionBuilder.addCollection(mainModule.impressionFinalListeners);
        impressionBuilder.addSingle(mainModule.impressionFinalListener);
        impressionBuilder.addSingle(mainModule.impressionTrailingListener);
        impressionBuilder.addSingle(configImpressionListener);
        impressionBuilder.addSingle(viewImpressionListener);
        SetProvider impressionListeners = impressionBuilder.build();
        CachedProvider impressionEmitter = CachedProvider.of(new ImpressionEmitterFactory(impressionListeners));
        // The started emitter is wrapped by startedRelay, and startedRelayListener, built from it
        // and listenerModule, becomes a member of the paused listener set.
        CachedProvider startedRelay = CachedProvider.of(new StartedRelayFactory(startedEmitter));
        StartedRelayListenerFactory startedRelayListener = new StartedRelayListenerFactory(listenerModule,
                startedRelay);
        CachedProvider sharedPausedListener = CachedProvider.of(
                new SharedPausedListenerFactory(sharedListener, mainExecutor));
        // Two singles, startedRelayListener and sharedPausedListener, and one collection from
        // mainModule.
        SetProviderBuilder pausedBuilder = SetProvider.builder(2, 1);
        pausedBuilder.addCollection(mainModule.pausedListeners);
        pausedBuilder.addSingle(startedRelayListener);
        pausedBuilder.addSingle(sharedPausedListener);
        SetProvider pausedListeners = pausedBuilder.build();
        CachedProvider pausedEmitter = CachedProvider.of(new PausedEmitterFactory(pausedListeners));
        SetProviderBuilder idleBuilder = SetProvider.builder(0, 1);
        idleBuilder.addCollection(mainModule.idleListeners);
        idleBuilder.build();
        CachedProvider navigatorStoppedListener = CachedProvider.of(
                new NavigatorStoppedListenerFactory(navigator, backgroundExecutor));
        SetProviderBuilder navigatorStoppedBuilder = SetProvider.builder(1, 0);
        navigatorStoppedBuilder.addSingle(navigatorStoppedListener);
        navigatorStoppedBuilder.build();
        CachedProvider sharedStoppedListener = CachedProvider.of(
                new SharedStoppedListenerFactory(sharedListener, mainExecutor));
        ViewStoppedListenerFactory viewStoppedListener = new ViewStoppedListenerFactory(viewController,
                backgroundExecutor);
        SetProviderBuilder stoppedBuilder = SetProvider.builder(2, 1);
        stoppedBuilder.addCollection(mainModule.stoppedListeners);
        stoppedBuilder.addSingle(sharedStoppedListener);
        stoppedBuilder.addSingle(viewStoppedListener);
        stoppedBuilder.build();
        CachedProvider navigatorDestroyedListener = CachedProvider.of(
                new NavigatorDestroyedListenerFactory(navigator, backgroundExecutor));
        SetProviderBuilder destroyedBuilder = SetProvider.builder(1, 0);
        destroyedBuilder.addSingle(navigatorDestroyedListener);
        destroyedBuilder.build();
        SourceOptionsFactory sourceOptions = new SourceOptionsFactory(sourceModule);
        CachedProvider outcomeSink = mainModule.outcomeSink;
        // The outcome factory is not wrapped in CachedProvider and is handed to the event hub
        // together with sourceOptions and the outcome sink.
        OutcomeFactory outcome = new OutcomeFactory(sourceContext, sourceOptions, mainModule.outcomeOptions,
                sourceConfig, outcomeSink);
        SetProviderBuilder finishedBuilder = SetProvider.builder(1, 1);
        finishedBuilder.addCollection(mainModule.finishedListeners);
        finishedBuilder.addSingle(mainModule.finishedListener);
        SetProvider finishedListeners = finishedBuilder.build();
        FinishedEmitterFactory finishedEmitter = new FinishedEmitterFactory(finishedListeners);
        // The event hub gathers the loaded, impression, finished and shown emitters, the outcome
        // and sharedListener; it is an input of the request handler.
        EventHubFactory eventHub = new EventHubFactory(sourceActivity, sourceContext, loadedEmitter,
                impressionEmitter, mainModule.hubOptions, outcome, sharedListener, finishedEmitter, shownEmitter);
        StoreRequestFactory storeRequest = new StoreRequestFactory(stateStore);
        CachedProvider workExecutor = parent.workExecutor;
        // The request controller pairs store requests with the parent's work executor and is
        // consumed by the request builder.
        CachedProvider requestController = CachedProvider.of(new RequestControllerFactory(storeRequest, workExecutor));
        CachedProvider coordinatorFailedListener = CachedProvider.of(
                new CoordinatorFailedListenerFactory(coordinator, backgroundExecutor, sessionCache));
        SetProviderBuilder failedBuilder = SetProvider.builder(0, 2);
        failedBuilder.addCollection(mainModule.failedListeners);
        failedBuilder.addCollection(coordinatorFailedListener);
        SetProvider failedListeners = failedBuilder.build();
        // The failed emitter reads the config holder and the failed set, made of mainModule's
        // collection plus the coordinator failed listener.
        CachedProvider failedEmitter = CachedProvider.of(
                new FailedEmitterFactory(configHolder, failedListeners, sourceContext));
        ModuleRegistry registry = mainModule.registry;
        CachedProvider viewSource = parent.viewSource;
        HostInfo hostInfo = parent.hostInfo;
        // The request builder combines the opened, clicked, resumed and failed emitters with the
        // coordinator, request controller and store request; storeController wraps it, and
        // storeController then feeds both requestDispatch and the request handler.
        CachedProvider requestBuilder = CachedProvider.of(new RequestBuilderFactory(configHolder, registry,
                storeState, storeRequest, bridgeChannel, viewSource, openedEmitter, clickedEmitter, resumedEmitter,
                sourceContext, hostInfo, moduleSettings, coordinator, requestController, workExecutor, failedEmitter,
                parent.renderSource, eventSink, parent.requestOptions, defaultHandler, parent.requestPolicy));
        StoreControllerFactory storeController = new StoreControllerFactory(stateStore, requestBuilder);
        CachedProvider timedStore = CachedProvider.of(new TimedStoreFactory(hostInfo, timeSource));
        // The store policy feeds requestDispatch and the settingsProvider response cache.
        CachedProvider storePolicy = CachedProvider.of(
                new StorePolicyFactory(timedStore, mainExecutor, configHolder, workExecutor));
        CachedProvider dispatchConfig = mainModule.dispatchConfig;
        RequestDispatchFactory requestDispatch = new RequestDispatchFactory(dispatchConfig, storeRequest, storePolicy,
                storeController);
        RequestLogFactory requestLog = new RequestLogFactory(dispatchConfig, storeRequest);
        ChannelStateFactory channelState = new ChannelStateFactory(bridgeChannel);
        CachedProvider channelStateCache = CachedProvider.of(new ChannelStateCacheFactory(channelState));
        // The request pipeline gathers dispatch, log, session, channel state and both executors;
        // it is shared by the session monitor and the request handler.
        RequestPipelineFactory requestPipeline = new RequestPipelineFactory(parent.stateSource, moduleSettings,
                storeSession, bridgeChannel, requestDispatch, requestLog, mainExecutor, backgroundExecutor,
                channelStateCache);
        // lazyHolder is created before the factories that need the request handler, because the
        // request handler itself needs those factories.
        this.lazyHolder = new DelegateProvider();
        CachedProvider pipelineStart = CachedProvider.of(
                new PipelineStartFactory(sourceOptions, this.lazyHolder, bridgeChannel));
        CachedProvider pipelineRetry = CachedProvider.of(
                new PipelineRetryFactory(sourceOptions, this.lazyHolder, bridgeChannel));
        CachedProvider pipelineTimeout = CachedProvider.of(
                new PipelineTimeoutFactory(sourceOptions, this.lazyHolder, bridgeChannel, parent.navigationOptions));
        CachedProvider pipelineResult = CachedProvider.of(new PipelineResultFactory(this.lazyHolder, bridgeChannel));
        this.sessionProvider = CachedProvider.of(
                new PipelineMonitorFactory(hostContext, bridgeChannel, requestPipeline, this.lazyHolder));
        BridgeDispatcherFactory bridgeDispatcher = new BridgeDispatcherFactory(bridge, hostContext, moduleSettings);
        CachedProvider requestHandler = CachedProvider.of(new RequestHandlerFactory(eventHub, mainExecutor,
                bridgeChannel, storeController, requestPipeline, storeSession, registry, pipelineStart, pipelineRetry,
                pipelineTimeout, pipelineResult, this.sessionProvider, bridgeDispatcher, viewSource, hostInfo,
                hostContext, channelStateCache, tracker, parent.handlerOptions));
        // The delegate may be set only once; the pipeline factories above already hold it.
        if (this.lazyHolder.delegate != null) {
            throw new IllegalStateException();
        }
        // Closes the cycle: requestHandler depends on pipelineStart, pipelineRetry,
        // pipelineTimeout, pipelineResult and sessionProvider, all of which were given lazyHolder
        // in place of the handler.
        this.lazyHolder.delegate = requestHandler;
        CachedProvider responseOptions = mainModule.responseOptions;
        CachedProvider responseSource = mainModule.responseSource;
        this.adProvider = CachedProvider.of(new ResponseFactory(clickedEmitter, startedEmitter, responseOptions,
                pausedEmitter, responseSource, sourceContext, sourceConfig, hostState));
        CachedProvider responseConfig = CachedProvider.of(
                new ResponseConfigFactory(mainModule.configHolder, sourceContext));
        this.settingsProvider = CachedProvider.of(
                new ResponseCacheFactory(mainExecutor, storePolicy, responseConfig, hostState));
        this.eventProvider = CachedProvider.of(new ResponseRendererFactory(clickedEmitter, startedEmitter,
                responseOptions, pausedEmitter, responseSource, resumedEmitter, parent.navigationOptions,
                parent.renderSource, parent.navigationPolicy, hostState));
    }
}

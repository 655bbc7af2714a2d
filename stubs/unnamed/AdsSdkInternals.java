// Stand-ins for Google Mobile Ads SDK internals (ad cache, module loader, flags, prefetch, listener sets, small callback/value types).
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

abstract class AdCacheBinderBase{}
class AdCache{AdCacheTracker tracker;int size;void setSize(int size){this.size=size;}}
class AdCacheConfig{String adUnitId;int format;int maxAds;}
class AdCacheTracker{void onCacheCreated(AdFormat format,int maxAds,long timeMillis){}void onCachesUpdated(EnumMap counts,long timeMillis){}}
enum AdFormat{APP_OPEN_AD,INTERSTITIAL,REWARDED;static AdFormat fromValue(int value){return value>=0&&value<values().length?values()[value]:null;}}
class AppOpenAdHandle{}class InterstitialAdHandle{}class RewardedAdHandle{}
interface CacheCallback{}
class AdCacheRepository{
CacheFactory cacheFactory;AtomicInteger sizeOverride;AdCacheTracker tracker;final Map caches=new java.util.HashMap();
interface CacheFactory{AdCache create(AdCacheConfig config,CacheCallback callback);}
Object takeAd(Class adClass,String adUnitId,AdFormat format){return null;}
ArrayList filterConfigs(ArrayList configs){return configs;}
static String key(String adUnitId,AdFormat format){return adUnitId+"#"+format;}
void putCache(String key,AdCache cache){caches.put(key,cache);}
boolean hasAd(String adUnitId,AdFormat format){return false;}}
class RepositoryRefreshListener{final AdCacheRepository repository;RepositoryRefreshListener(AdCacheRepository repository){this.repository=repository;}}
class ServiceRegistry{static ServiceRegistry instance;LifecycleMonitor lifecycleMonitor;Clock clock;
static class LifecycleMonitor{void addListener(RepositoryRefreshListener listener){}}}
class SdkRequest{SdkRequest(String moduleName,boolean requestConfig){}static class Builder{}}
class SdkServiceFutures{static Impl from(Context context){return null;}static class Impl{ResultFuture submit(SdkRequest request){return null;}}}
class RequestConfig{}class ConfigModel{}class EventLogger{}interface Clock{}
class AppInfo{Settings settings;boolean isLimited;static class Settings{Bundle extras;}}
class ConfigSnapshot{final String json;final Bundle bundle;ConfigSnapshot(String json,Bundle bundle){this.json=json;this.bundle=bundle;}}
class ErrorHandler{final String name;ErrorHandler(String name){this.name=name;}}
interface Fetchable{int getCapacity();ResultFuture fetch();}
class FetchRunnable implements Callable{FetchRunnable(PrefetchJob job,String name,List queries,Bundle extras,boolean enabled,boolean required){}public Object call(){return null;}}
class PrefetchTask implements Callable{PrefetchTask(PrefetchJob job){}public Object call(){return null;}}
class RequestSpec{String name;Object query;boolean enabled,required;}
final class UrlUtils{static String normalize(String url){return url;}static String fromSettings(AppInfo.Settings settings){return null;}}
class FlagSource{static FlagSource instance,INSTANCE;Reader reader;Map flags=Collections.emptyMap();interface Reader{Object read(Object flag);}}
final class Flags{static final Object entryVerification="entryVerification",webviewLoadTiming="webviewLoadTiming",TIMEOUT_DISABLED="TIMEOUT_DISABLED",TIMEOUT_MS="TIMEOUT_MS",ALLOWLIST="ALLOWLIST";}
enum LatencyMetric{RENDERING_WEBVIEW_LOAD_HTML_END("rwlhe");final String key;LatencyMetric(String key){this.key=key;}}
interface LoadListener{void onLoadResult(String description,int errorCode,String failingUrl,boolean succeeded);}
class ResultDispatcher{void dispatch(int index,PendingResult payload){}}
class DelayedTask implements Runnable{boolean active;public void run(){}}
class SessionManager{SessionRecord current;}
class SessionRecord{DelayedTask pendingTask;}
class SessionRunnable implements Runnable{final SessionRecord session;SessionRunnable(SessionRecord session){this.session=session;}public void run(){}}
final class Threads{static Handler mainHandler=new Handler(Looper.getMainLooper());}
class EntryInfo{}
class CacheEntry{CacheEntry(String packageName,EntryInfo version,EntryInfo buildConfig,boolean trusted){}}
class EntryException extends Exception{EntryException(Throwable cause){super(cause);}}
class EntrySource{Target target;void verify()throws EntryException{}interface Target{EntryInfo getVersion();EntryInfo getBuildConfig();}}
interface ResultVisitor{void accept(Object visitor);}
class ObserverSetBase{final Set observers;ObserverSetBase(Set observers){this.observers=observers;}
final void forEachListener(ResultVisitor action){for(Object o:observers)action.accept(o);}
final void dispatchToAll(ResultVisitor action){forEachListener(action);}}
interface ObserverDispatch{void dispatchUpdate();}
interface MetadataListener{void onMetadataChanged();}
interface MetadataSink{void onMetadata(String key,Bundle extras);}
class EventSource{}interface EventVisitor{void visit(EventSource source);}
interface ErrorCodeListener{void onError(String errorCode);}
class TargetEvent{}
class TargetNotification implements ResultVisitor{TargetNotification(TargetEvent event){}public void accept(Object visitor){}}
class TargetObserverSet extends ObserverSetBase{TargetObserverSet(Set observers){super(observers);}}
interface ReadinessListener{}
class ReadinessSignal{ReadinessSignal(boolean flag,Object extra){}}
interface SignalProvider{int getVersion();PendingResult createDataSource();}
abstract class OverlayRequestBase{abstract String getAppId();abstract String getSessionToken();}
class OverlayRequestBuilder{}
class LifecycleBase{}
interface LifecycleListener{void forwardStop();void forwardPause();}
interface ValueConsumer{void accept(Object value);}
class EventPayload{}
interface ConsentCallback{void onInit(boolean success,Context applicationContext,ConsentRequest request);}
class ConsentRequest{}
interface ValueProvider{Object get();}
class ValueHolder{Object value;}
class DefaultOptions{}class BundleFirstPart{}class BundleSecondPart{}class SupplierModule{}
class DefaultBundle{DefaultBundle(BundleFirstPart first,BundleSecondPart second){}}
interface DependencyProvider{Object get();}
interface DependencyFactory extends DependencyProvider{}
class PrimaryDependency{}class SecondaryDependency{}
class PairedResult{PairedResult(PrimaryDependency a,SecondaryDependency b){}}

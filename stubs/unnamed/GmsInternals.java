// Stand-ins for Google Play Services internals used by the ads SDK: binder proxies (BaseProxy, IObjectWrapper), SafeParcel reader/writer, GASS signal probes.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * unwrap and wrap always give null here, where GMS ObjectWrapper's unwrap returns the wrapped
 * object and wrap makes a wrapper.
 */
interface ContextHandle extends IInterface{static Object unwrap(ContextHandle handle){return null;}static ContextHandle wrap(Object object){return null;}}
abstract class WrapperStub{static ContextHandle asInterface(IBinder binder){return null;}}
class ProxyBase implements IInterface{final IBinder remote;final String descriptor;
ProxyBase(IBinder remote,String descriptor){this.remote=remote;this.descriptor=descriptor;}
public IBinder asBinder(){return remote;}
Parcel obtainParcel(){return Parcel.obtain();}
Parcel obtainRequest(){return obtainParcel();}
/**
 * Recycles the request without calling remote.transact, where GMS's BaseProxy sends it through the
 * binder. sendRequest likewise returns an empty parcel, not a reply.
 */
void transact(Parcel data,int code){data.recycle();}
Parcel sendRequest(Parcel data,int code){data.recycle();return Parcel.obtain();}}
final class ParcelWriter{static void writeHandle(Parcel parcel,ContextHandle handle){writeInterface(parcel,handle);}
static void writeInterface(Parcel parcel,IInterface value){parcel.writeStrongBinder(value==null?null:value.asBinder());}}
interface GassClearcutService{void setSamplingRate(int rate);void setRetryLimit(int limit);void requestUpload();void logEvent(ContextHandle contextHandle,String event);void requestAllStates();void sendPayload(byte[] payload);}
interface OfflineUtilsApi{}
interface OfflineUtilsClient extends IInterface{}
interface OfflineUtilsCreatorApi{}
class OfflineUtilsProxy extends ProxyBase implements OfflineUtilsApi{OfflineUtilsProxy(IBinder remote){super(remote,"com.google.android.gms.ads.internal.offline.IOfflineUtils");}}
/**
 * Ignores every field header, where SafeParcelReader uses each header's size. skipField and
 * checkEnd do nothing, so length mismatches raise no parse error.
 */
final class ParcelReader{static int readObjectEnd(Parcel parcel){return parcel.dataSize();}
static String readString(Parcel parcel,int header){return parcel.readString();}
static int readInt(Parcel parcel,int header){return parcel.readInt();}
static boolean readBoolean(Parcel parcel,int header){return parcel.readInt()!=0;}
static Object[] readTypedArray(Parcel parcel,int header,Parcelable.Creator creator){return parcel.createTypedArray(creator);}
static void skipField(Parcel parcel,int header){}
static void checkEnd(Parcel parcel,int end){}}
/**
 * Writes no header, and endObject fills in no size, unlike SafeParcelWriter.
 */
final class ParcelFieldWriter{static int beginObject(Parcel parcel,int header){return parcel.dataPosition();}
static void writeBinder(Parcel parcel,int id,ContextHandle value){parcel.writeStrongBinder(value==null?null:value.asBinder());}
static void endObject(Parcel parcel,int start){}}
abstract class ParcelableBase implements Parcelable{public int describeContents(){return 0;}}
class ObjectWrapperPairCreator implements Parcelable.Creator<ObjectWrapperPair>{
public ObjectWrapperPair createFromParcel(Parcel p){return new ObjectWrapperPair(p.readStrongBinder(),p.readStrongBinder());}
public ObjectWrapperPair[] newArray(int size){return new ObjectWrapperPair[size];}}
class ConfigParcel{static final Parcelable.Creator CREATOR=new ConfigParcelCreator();
ConfigParcel(String text,int number1,int number2,boolean flag1,int number3,int number4,ConfigParcel[] children,boolean flag2,boolean flag3,boolean flag4,boolean flag5,boolean flag6,boolean flag7,boolean flag8,boolean flag9){}}
class DecodeException extends Exception{}
class Base64Obscurer{byte[] decode(String encoded,byte[] key)throws DecodeException{throw new DecodeException();}}
class ProbeContext{Context context;ClassLoader classLoader;byte[] key;Base64Obscurer decoder;}
class ProbeListener{}
class ClassLoadState{ProbeContext context;String className,methodName;Method method;Class[] parameterTypes;CountDownLatch latch;}
abstract class ProbeTask{protected MessageBuilder builder=new MessageBuilder(new TimingRecord());protected Method timeMethod;protected ProbeContext probeContext;
ProbeTask(ProbeContext context,String encryptedClassName,String encryptedMethodName,ProbeListener listener,int retryCount,int taskId){probeContext=context;}
abstract void execute()throws IllegalAccessException,InvocationTargetException;}
class TimingRecord extends MessageBase{long wallTime,monotonicTime,cpuTime;
static void setWallTime(TimingRecord record,long value){record.wallTime=value;}
static void setMonotonicTime(TimingRecord record,long value){record.monotonicTime=value;}
static void setCpuTime(TimingRecord record,long value){record.cpuTime=value;}}

// Stand-ins for the Google Mobile Ads SDK's shaded Guava futures (ListenableFuture, FluentFuture, SettableFuture, Futures).
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * withTimeout and catching return the input unchanged, and ListenableTask drops exceptions. Guava
 * instead adds a timeout or fallback, and fails the task's future when it throws.
 */
interface ResultFuture{}
interface TaskExecutor extends Executor{}
abstract class PendingResult implements ResultFuture{static PendingResult from(ResultFuture future){return (PendingResult)future;}}
class FailedFuture implements ResultFuture{final Throwable cause;FailedFuture(Throwable cause){this.cause=cause;}}
class SettableResult extends PendingResult{Object value;Throwable error;
boolean set(Object value){this.value=value;return true;}
boolean setException(Throwable throwable){error=throwable;return true;}}
class ListenableTask extends PendingResult implements Runnable{final Callable callable;Object value;ListenableTask(Callable callable){this.callable=callable;}
public void run(){try{value=callable.call();}catch(Exception e){}}}
final class Futures{
static ResultFuture withTimeout(ResultFuture future,long time,TimeUnit unit,ScheduledExecutorService scheduler){return future;}
static PendingResult catching(ResultFuture future,Class exceptionType,ErrorHandler fallback,Executor executor){return PendingResult.from(future);}
static ResultFuture immediateResult(Object value){return ResultFutures.completed(value);}}
final class ResultFutures{static PendingResult completed(Object value){SettableResult r=new SettableResult();r.set(value);return r;}}

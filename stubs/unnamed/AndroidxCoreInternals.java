// Stand-ins for AppCompat / AndroidX core internals (WindowInsetsCompat, Insets, ViewCompat, ResourceManagerInternal, ResourcesWrapper, font callbacks, SerialExecutor task).
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Builder ignores its argument and starts from zero insets, unlike WindowInsetsCompat.Builder,
 * which copies the insets it is given. applyInsets returns its input untouched instead of letting
 * the view handle the insets.
 */
final class InsetValues{final int left,top,right,bottom;InsetValues(int left,int top,int right,int bottom){this.left=left;this.top=top;this.right=right;this.bottom=bottom;}
static InsetValues of(int left,int top,int right,int bottom){return new InsetValues(left,top,right,bottom);}}
class InsetsSnapshot{int left,top,right,bottom;
int getTop(){return top;}int getLeft(){return left;}int getRight(){return right;}int getBottom(){return bottom;}
static class Builder{final BuilderImpl impl=new BuilderImpl();Builder(InsetsSnapshot insets){}}
static class BuilderImpl{final InsetsSnapshot out=new InsetsSnapshot();
void setSystemWindowInsets(InsetValues v){out.left=v.left;out.top=v.top;out.right=v.right;out.bottom=v.bottom;}
InsetsSnapshot build(){return out;}}}
interface InsetsListener{InsetsSnapshot onApplyWindowInsets(View view,InsetsSnapshot insets);}
class InsetsController{int computeTopInset(InsetsSnapshot insets,Rect rect){return insets.getTop();}}
final class ViewInsetsHelper{static InsetsSnapshot applyInsets(View view,InsetsSnapshot insets){return insets;}}
class ResourceManager{static final ResourceManager INSTANCE=new ResourceManager();static ResourceManager get(){return INSTANCE;}
Drawable getDrawable(Context context,int resId){return context.getDrawable(resId);}
void tintDrawable(Context context,int resId,Drawable drawable){}}
class DelegatingResources extends Resources{DelegatingResources(Resources res){super(res.getAssets(),res.getDisplayMetrics(),res.getConfiguration());}
final Drawable loadDrawable(int id){return super.getDrawable(id);}}
class CallbackHolder{}
interface IntCallback{void onValue(int value);}
class SerialTask implements Runnable{final SerialExecutor owner;final Runnable task;SerialTask(SerialExecutor owner,Runnable task){this.owner=owner;this.task=task;}
public void run(){try{task.run();}finally{owner.scheduleNext();}}}

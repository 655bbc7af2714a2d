/*
 * Runs an accessibility service that covers chosen apps, and the system Settings screen that
 * carries this app's main title, with a PIN keypad window until the right password is typed.
 * loadSettings reads two encrypted preference stores and the active profile's app map into
 * volatile fields: locked packages, passwords, timeouts, lock mode data, theme colors and one
 * Context per display. onAccessibilityEvent checks each window-state change against those fields
 * and the lock mode (always, by schedule, by Wi-Fi or by Bluetooth), then calls showLockOverlay,
 * which records one window per package and display in overlayViews. checkPassword compares typed
 * input, closes the window and either marks the package unlocked for good or starts a re-lock
 * timer kept in pendingLockHandlers; clearLocks drops all of these unlock states. Raising
 * transitioning before posting EndTransitionRunnable keeps the window changes caused by closing,
 * killing or opening windows from locking an app again at once.
 */
package com.abc.bloqueador;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import androidx.security.crypto.MasterKey;
import androidx.appcompat.view.ContextThemeWrapper;
import unnamed.PackageFlags;
import unnamed.SettingsChangeListener;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.app.NotificationCompat;
import unnamed.CloseOverlayListener;
import unnamed.LockTimeoutTask;
import unnamed.OverlayHolder;
import unnamed.EndTransitionRunnable;
import unnamed.SensorListener;
import unnamed.UnlockReceiver;
import unnamed.BluetoothStateReceiver;
import unnamed.ChannelApi26;
import unnamed.DisplayListener;
import unnamed.PasswordToggleListener;
import unnamed.LockedApp;
import unnamed.KeypadClickListener;
import unnamed.KeypadLongClickListener;
import unnamed.StringUtils;
import androidx.security.crypto.EncryptedSharedPreferences;

public class ServicioAccesibilidad extends AccessibilityService{
    /**
     * True while the warning notification with id 1 is posted. onInterrupt and onDestroy set it
     * when they post one, and onServiceConnected, onStartCommand and showLockOverlay clear it when
     * they cancel that id.
     */
    public volatile boolean notificationShown=false;
    /**
     * Lock entry for the system Settings screen, created once in loadSettings with isOwnSettings
     * true and kept across reloads. checkPassword sets its enabled flag, and onAccessibilityEvent
     * then leaves that screen alone.
     */
    public volatile LockedApp settingsEntry=null;//para acceso rápido
    /**
     * While true, onAccessibilityEvent returns before locking anything. Each setter posts
     * EndTransitionRunnable 350 or 450 ms later, and clearLocks lowers it directly because it also
     * removes those pending runnables.
     */
    public volatile boolean transitioning=false;//si se realiza una transición delicada (por ejemplo cerrando ventanas)
    /**
     * Read from the preference "ActivarBloqueoGeneral", default false. When false, only the
     * Settings screen check in onAccessibilityEvent runs.
     */
    public volatile boolean generalLockEnabled=false;//si está activado el general
    /**
     * Password from the preference "Clave", possibly null. checkPassword uses it when the app has
     * no password of its own or is not found in lockedApps.
     */
    public volatile String password=null;//para acceso rápido
    /**
     * Rebuilt by each loadSettings from the active profile, keeping only entries whose enabled
     * flag is true.
     */
    public volatile HashMap lockedApps;//para acceso rápido (listado de apps bloqueadas como HashMap<String=packageName,LockedApp)
    /**
     * showLockOverlay adds an inner map when a window opens and removes it once its last window
     * closes, so any key here means at least one lock window is still on screen.
     */
    public volatile HashMap overlayViews;//para acceso rápido (listado de ventanas abiertas como HashMap<packageName,HashMap<displayId,OverlayHolder>>)
    /**
     * Packages unlocked with a negative timeout. While a package is here, non-strict mode never
     * locks it. clearLocks empties the set and loadSettings replaces it.
     */
    public volatile HashSet permanentlyUnlockedPackages;//para acceso rápido (listado de paquete de aplicaciones que no deben volverse a bloquear pues se han desbloqueado para siempre)
    /**
     * Package name to the Handler that holds its LockTimeoutTask. The key stops non-strict locking
     * of that package, and clearLocks cancels every stored Handler's callbacks.
     */
    public volatile HashMap pendingLockHandlers;//temporizadores de bloqueo pendientes
    /**
     * Display id to a Context made by createDisplayContext, filled once in loadSettings.
     * showLockOverlay does nothing for an id that has no entry here.
     */
    public volatile HashMap displayContexts;//para acceso rápido
    /**
     * General unlock time in seconds. loadSettings keeps a negative value or one of at least 10
     * and resets anything else to 60, so 5 and 0 both become 60 while -1 stays.
     */
    public volatile int timeoutSeconds=60;//segundos para acceso rápido
    /**
     * In strict mode an app is locked only while no package at all is permanently unlocked or
     * timed. Otherwise the check is made for each package on its own.
     */
    public volatile boolean strictMode=false;//estricto para acceso rápido
    /**
     * Both maps are created empty by loadSettings when null and emptied by clearLocks.
     */
    public volatile HashMap failedAttempts=null;
    public volatile HashMap pendingCallbacks=null;
    /**
     * Read as ints from "prefOpc2" (default 20) and "prefOpc3" (default 8) and stored as floats.
     */
    public float proximityThreshold;
    public float lightThreshold;
    /**
     * Theme colors filled in loadSettings: overlayColor from colorAccent, backgroundColor from
     * windowBackground, accentColor from buttonTint and textColor from textColor.
     */
    public int backgroundColor;
    public int textColor;
    public int accentColor;
    public int overlayColor;
    /**
     * Registered only while lockMode is 3. loadSettings unregisters it and sets it to null for any
     * other mode.
     */
    public volatile BluetoothStateReceiver bluetoothReceiver;
    /**
     * Main-looper Handler that runs EndTransitionRunnable. loadSettings replaces it, and
     * clearLocks removes everything posted to it.
     */
    public volatile Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Registered in onServiceConnected for user-present and screen-off broadcasts, and
     * unregistered in onDestroy.
     */
    public volatile UnlockReceiver unlockReceiver;
    /**
     * Registered once in loadSettings and unregistered in onDestroy.
     */
    public volatile DisplayListener displayListener;

    //comprueba la clave tecleada en la ventana de bloqueo y, si es correcta, desbloquea la app
    public static boolean checkPassword(ServicioAccesibilidad service, String input, LockedApp app, int displayId){
        // A null input returns false and changes nothing.
        if(input!=null){
            String packageName=app.packageName;
            // An app other than Settings that is no longer in lockedApps, for example after a
            // reload with it disabled, gets its window closed and counts as unlocked without any
            // comparison.
            if(!"com.android.settings".equalsIgnoreCase(packageName)&&!service.lockedApps.containsKey(packageName)){//ya no está en la lista de apps bloqueadas
                service.showLockOverlay(false,app,displayId);
                return true;
            }
            LockedApp lockedApp;
            // The Settings entry is used as given. Other apps are looked up again so the current
            // entry's password and timeout apply. The lookup can yield null, and then the general
            // password and timeout are used.
            if(app.isOwnSettings){
                lockedApp=app;
            }else{
                lockedApp=(LockedApp) service.lockedApps.get(packageName);
            }
            String password;
            if(lockedApp==null){
                password=service.password;
            }else{
                password=lockedApp.password;
            }
            // A null per-app password falls back to the general one. If both are null,
            // input.equals(null) is false and nothing unlocks.
            if(input.equals(password==null? service.password: password)){
                if(lockedApp!=null&&lockedApp.isOwnSettings){
                    // Enabling the shared Settings entry makes onAccessibilityEvent return early
                    // for the Settings screen.
                    service.settingsEntry.enabled=true;
                }
                int seconds;
                if(lockedApp==null){
                    seconds=service.timeoutSeconds;
                }else{
                    seconds=lockedApp.timeoutSeconds;
                }
                // A negative timeout means unlock until the next clearLocks, so the package is
                // only added to permanentlyUnlockedPackages and no timer is started.
                if(seconds<0){//desbloqueo permanente
                    service.permanentlyUnlockedPackages.add(packageName);
                }else{
                    // A per-app timeout of 0 defers to the general one. With an app value of 0 and
                    // a general value of 60, a 60 s timer starts. With an app value of 0 and a
                    // general value of -1, the unlock is permanent. An app value of 30 gives a 30
                    // s timer.
                    if(seconds==0){//se usa el tiempo general
                        seconds=service.timeoutSeconds;
                    }
                    if(seconds<0){
                        service.permanentlyUnlockedPackages.add(packageName);
                    }else{
                        // Ten seconds is the fallback when the general value is also 0.
                        if(seconds==0){
                            seconds=10;
                        }
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // must run on a thread that has one, such as the main thread.
                        Handler timer=new Handler();
                        // Multiplying by the long 1000L keeps large second counts from overflowing
                        // int.
                        timer.postDelayed(new LockTimeoutTask(service,lockedApp,packageName),seconds*1000L);//volver a bloquear al acabar el tiempo
                        // Storing the Handler lets clearLocks cancel the timer. Its key also keeps
                        // onAccessibilityEvent from locking this package again in non-strict mode.
                        service.pendingLockHandlers.put(packageName,timer);
                    }
                }
                service.showLockOverlay(false,app,displayId);
                // Raise transitioning before posting EndTransitionRunnable so the window changes caused
                // by closing the overlay do not lock the app again straight away.
                service.transitioning=true;
                service.handler.postDelayed(new EndTransitionRunnable(service),350L);
                // The toast depends on whether the target is the Settings screen and whether the
                // unlock is timed. A timed toast shows the final seconds after all fallbacks.
                if(app.isOwnSettings){
                    if(seconds>=0){
                        Global.showToast(service.getApplicationContext(),service.getString(R.string.TostadaBloqueoSeguridad1,seconds));
                        return true;
                    }
                    Global.showToastResource(service.getApplicationContext(),R.string.TostadaBloqueoSeguridad2);
                    return true;
                }
                if(seconds>=0){
                    Global.showToast(service.getApplicationContext(),service.getString(R.string.TostadaBloqueoSeguridad3,seconds));
                    return true;
                }
                Global.showToastResource(service.getApplicationContext(),R.string.TostadaBloqueoSeguridad4);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event){
        // Events without a class name are ignored.
        if(event!=null&&event.getClassName()!=null){
            String packageName=event.getPackageName().toString();
            // The service's own package is never locked.
            if(!packageName.equals(this.getPackageName())){//nunca bloquearse a sí misma
                // The Settings screen check runs whatever generalLockEnabled and lockMode say. It
                // matches text containing this app's main title, ignoring case, but not text
                // containing "bluetooth" and not android.app.Dialog windows.
                if(packageName.equals("com.android.settings")){
                    for(CharSequence title:event.getText()){//buscamos la ventana con el título de nuestros ajustes (excluyendo las de bluetooth y los diálogos)
                        if(title.toString().toLowerCase().contains(this.getString(R.string.títuloPrincipal1).toLowerCase())&&!title.toString().toLowerCase().contains("bluetooth")&&!event.getClassName().toString().equals("android.app.Dialog")){
                            if(transitioning||this.settingsEntry.enabled){//si se está en una transición o bien si el acceso está autorizado, no se bloqueará
                                return;
                            }else{
                                LockedApp settingsEntry=this.settingsEntry;
                                if(settingsEntry!=null){
                                    // Back then Home move Settings out of the foreground so the
                                    // kill in killApp can act on it. Passing true also opens a 450
                                    // ms transition.
                                    this.performGlobalAction(GLOBAL_ACTION_BACK);
                                    this.performGlobalAction(GLOBAL_ACTION_HOME);
                                    killApp(settingsEntry,true);//y matará el proceso
                                }
                                // The event's display id is read only from API 33. Before that the
                                // lock window always goes on the default display.
                                showLockOverlay(true,this.settingsEntry,Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU? event.getDisplayId(): DEFAULT_DISPLAY);//mostramos el candado
                                return;
                            }
                        }
                    }
                }
                if(generalLockEnabled){//para evitar hacer comprobaciones complejas si no está activado el bloqueo general
                    int eventType=event.getEventType();
                    int contentChangeType=event.getContentChangeTypes();
                    // Locks only on TYPE_WINDOW_STATE_CHANGED events whose content-change type is
                    // undefined or pane-appeared, outside a transition, and for packages in
                    // lockedApps. Non-strict mode also needs this package to be neither
                    // permanently unlocked nor timed. Strict mode needs no package to be unlocked
                    // at all.
                    if((contentChangeType==AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED||contentChangeType==AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED)&&eventType==AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED&&!transitioning&&lockedApps.containsKey(packageName)&&((!strictMode&&!permanentlyUnlockedPackages.contains(packageName)&&!pendingLockHandlers.containsKey(packageName))||(strictMode&&permanentlyUnlockedPackages.isEmpty()&&pendingLockHandlers.isEmpty()))){//cambio de ventana de una app bloqueada a la que no se le ha quitado su candado
                        boolean open=false;
                        // Each case sets open to true when the lock window should appear. Mode
                        // numbers follow the lockMode field.
                        switch(lockMode){
                            case 1:
                                int minutes;
                                int day;
                                // Both branches turn the weekday into 0 for Monday through 6 for
                                // Sunday, to index enabledDays. java.time gives 1 to 7 starting
                                // Monday, so Monday 1 becomes 0. Calendar gives 1 for Sunday, so
                                // Sunday 1 becomes 6, Monday 2 becomes 0 and Saturday 7 becomes 5.
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){//API 26+
                                    LocalDateTime now=java.time.LocalDateTime.now();
                                    minutes=now.getHour()*60+now.getMinute();
                                    int day2=now.getDayOfWeek().getValue();//1 (lunes) - 7 domingo
                                    day=day2>0? day2-1: 6;
                                }else{//API 24 y 25
                                    Calendar calendar=Calendar.getInstance();
                                    minutes=calendar.get(Calendar.HOUR_OF_DAY)*60+calendar.get(Calendar.MINUTE);
                                    int day2=calendar.get(Calendar.DAY_OF_WEEK);//1 (domingo) - 7 (sábado)
                                    day=day2!=1? day2-2: 6;
                                }
                                // The range [startMinutes, endMinutes) is half-open and does not
                                // wrap past midnight. With 480 to 900, a Wednesday at 10:30 gives
                                // 630: mode 0 locks when Wednesday is enabled, and mode 1 locks
                                // only when it is disabled. At 15:00 (900), mode 0 no longer
                                // locks.
                                if(dateMode==0&&minutes>=startMinutes&&minutes<endMinutes&&enabledDays[day]||dateMode==1&&(minutes<startMinutes||minutes>=endMinutes||!enabledDays[day])){
                                    open=true;
                                }
                                break;
                            case 2:
                                // With Wi-Fi on, mode 0 locks when the current network is saved
                                // and mode 1 locks when it is not, as with Bluetooth devices. On
                                // API 28+ with location off the network cannot be read, so any
                                // mode locks. With Wi-Fi off, only mode 1 locks.
                                if(((WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()? !((Build.VERSION.SDK_INT<Build.VERSION_CODES.P||((LocationManager)getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled())&&wifiDevices!=null&&(wifiMode!=0||!wifiDevices.contains(currentWifiId()))&&(wifiMode!=1||wifiDevices.contains(currentWifiId()))): wifiMode==1){
                                    open=true;
                                }
                                break;
                            case 3:
                                // Saved devices are matched by the values of bluetoothDevices, not
                                // its keys. With Bluetooth on, mode 0 locks when any connected
                                // identifier is saved and mode 1 locks when none is. With
                                // Bluetooth off or a list missing, only mode 1 locks.
                                if(((BluetoothManager)getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled()&&connectedBluetoothDevices!=null&&bluetoothDevices!=null){
                                    if(bluetoothMode==0){
                                        blucheck: for(String identifier:(Set<String>)connectedBluetoothDevices){
                                            if(bluetoothDevices.containsValue(identifier)){
                                                open=true;
                                                break blucheck;
                                            }
                                        }
                                        // This break leaves the switch, not just the loop.
                                        break;
                                    }else if(bluetoothMode==1){
                                        open=true;//se bloquea si no hay conectado ninguno de los dispositivos guardados
                                        blucheck: for(String identifier:(Set<String>)connectedBluetoothDevices){
                                            if(bluetoothDevices.containsValue(identifier)){
                                                open=false;
                                                break blucheck;
                                            }
                                        }
                                    }
                                }else if(bluetoothMode==1){
                                    open=true;
                                }
                                break;
                            // Mode 0, and any unknown mode value, always locks.
                            default: open=true;
                        }
                        if(open){
                            int displayId=DEFAULT_DISPLAY;
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                                displayId=event.getDisplayId();//bloqueo en escritorio múltiple
                                // With no Context for this display, showLockOverlay could not draw
                                // there, so the app is sent back, sent home and killed instead.
                                if(displayContexts.get(displayId)==null){
                                    LockedApp lockedapp=(LockedApp) lockedApps.get(packageName);
                                    if(lockedapp!=null){
                                        performGlobalAction(GLOBAL_ACTION_BACK);
                                        performGlobalAction(GLOBAL_ACTION_HOME);
                                        killApp(lockedapp,true);
                                    }
                                }
                            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&displayContexts.size()>1){
                                LockedApp lockedapp=(LockedApp) lockedApps.get(packageName);
                                if(lockedapp!=null){
                                    performGlobalAction(GLOBAL_ACTION_BACK);
                                    performGlobalAction(GLOBAL_ACTION_HOME);
                                    killApp(lockedapp,true);
                                }
                            }
                            // A package that already has a window on this display gets no second
                            // one.
                            showLockOverlay(true,(LockedApp)lockedApps.get(packageName),displayId);
                            transitioning=true;
                            handler.postDelayed(new EndTransitionRunnable(this),350L);
                        }
                    }
                }
            }
        }
    }

    public volatile int dateMode;//modo de fecha/hora para acceso rápido
    /**
     * The defaults set in loadSettings are 480 (08:00) and 900 (15:00).
     */
    public volatile int startMinutes;//minutos de inicio desde las 00:00h para acceso rápido
    public volatile int endMinutes;//minutos finales desde las 00:00h para acceso rápido
    /**
     * Filled in loadSettings from seven day preferences, each true by default.
     */
    public volatile boolean[] enabledDays;//días para acceso rápido (array de 7 posiciones donde 0 = lunes, ... 6 = domingo)

    public volatile int wifiMode;//modo de wi-fi para acceso rápido
    /**
     * Compared with currentWifiId, so each saved entry uses the same SSID, newline, BSSID form.
     */
    public volatile TreeSet wifiDevices;//wi-fi para acceso rápido

    /**
     * Created empty when loadSettings first registers the Bluetooth receiver.
     */
    public volatile TreeSet connectedBluetoothDevices;//dispositivos conectados para acceso rápido
    public volatile int bluetoothMode;//modo acceso rápido
    public volatile TreeMap bluetoothDevices;//dispositivos bluetooth guardados (se comparan sus valores)

    /**
     * loadSettings forces 0 unless Global.alertShown is true.
     */
    public volatile int lockMode;//modo de bloqueo: 0= bloqueo general, 1=bloqueo por momento, 2=bloqueo por redes wi-fi, 3=bloqueo por conexión bluetooth

    /**
     * Id 1 and channel "IDCanalNotificacion" are shared with the cancel(1) calls elsewhere.
     * disabled picks the text: true when the service or the device admin is disabled, false on an
     * interrupt.
     */
    public static void showNotification(Context context, boolean disabled){
        // NEW_TASK with CLEAR_TASK opens MainActivity in a fresh task from a non-activity context.
        Intent intent=new Intent(context,MainActivity.class);//si se toca la notificación, se abre la app
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationCompat.Builder notificacion;
        // FLAG_IMMUTABLE gives the PendingIntent the explicit mutability that Android 12 and later
        // require.
        PendingIntent resultadoPendiente=PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_IMMUTABLE);
        notificacion=new NotificationCompat.Builder(context,"IDCanalNotificacion");
        notificacion.setColorized(true);
        notificacion.setPriority(Notification.PRIORITY_HIGH);//prioridad alta
        notificacion.setContentIntent(resultadoPendiente);//acción asignada al clic
        notificacion.setContentTitle(NotificationCompat.Builder.limitCharSequenceLength(context.getString(R.string.app_name)));//título
        // The short text and the expanded big text use the same resource.
        int message=disabled? R.string.NotificaciónTexto1: R.string.NotificaciónTexto2;
        notificacion.setContentText(NotificationCompat.Builder.limitCharSequenceLength(context.getString(message)));//mensaje
        notificacion.setVisibility(Notification.VISIBILITY_PUBLIC);
        notificacion.setCategory(Notification.CATEGORY_ERROR);
        notificacion.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
        notificacion.setFlag(Notification.FLAG_ONGOING_EVENT,false);
        notificacion.setFlag(Notification.FLAG_AUTO_CANCEL,false);
        notificacion.setColor(Notification.COLOR_DEFAULT);
        notificacion.setLights(Color.WHITE,1000,1000);//luz blanca
        notificacion.setShowWhen(true);
        notificacion.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
        NotificationCompat.BigTextStyle notificacionFormatoLargo=new NotificationCompat.BigTextStyle();
        notificacionFormatoLargo.bigText(NotificationCompat.Builder.limitCharSequenceLength(context.getString(disabled? R.string.NotificaciónTexto1: R.string.NotificaciónTexto2)));
        notificacion.setStyle(notificacionFormatoLargo);
        NotificationManagerCompat gestorNotificación=NotificationManagerCompat.from(context);//obtenemos el servicio de notificación
        // On API 26 and later a notification posted without a registered channel is not shown, so
        // the channel is prepared and registered before notify.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){//configurar el canal de notificación (android 8 en adelante)
            notificacion.setSmallIcon(R.mipmap.ic_launcher_completo);//en Android 8.0+ ponemos el logo con el texto
            ChannelApi26.init();
            NotificationChannel canal2=ChannelApi26.createChannel(context.getString(R.string.nombre_canal_notificación));//creamos el canal de notificación
            canal2.setDescription(context.getString(R.string.descripción_canal_notificación));//añadimos descripción al canal
            ChannelApi26.configureChannel(canal2);//aplicamos configuración
            ChannelApi26.applyChannel(canal2);
            ChannelApi26.registerChannel(canal2);
            gestorNotificación.createNotificationChannel(canal2);
        }else{//antes de Android 8 sin usar icono cuadrado
            notificacion.setSmallIcon(R.mipmap.ic_launcher);
        }
        // Id 1 replaces any earlier warning, and it is the id every cancel call in this class
        // uses.
        gestorNotificación.notify(1,notificacion.build());
    }

    public SensorListener sensorListener=null;

    /**
     * Same value as Display.DEFAULT_DISPLAY. It is used when the event's display id is not read.
     */
    public static final int DEFAULT_DISPLAY=0;

    /**
     * killBackgroundProcesses does not affect a foreground app, so callers first send Back and
     * Home. With recentsClosed, a 450 ms transition is also opened, ended by EndTransitionRunnable.
     */
    public void killApp(LockedApp app, boolean recentsClosed){
        // A null app is ignored. onKeyEvent passes null for packages that are not in lockedApps.
        if(app!=null){
            ((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(app.packageName);
            if(recentsClosed){
                transitioning=true;
                handler.postDelayed(new EndTransitionRunnable(this),450L);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // An intent with an action is a screen-lock request and returns START_STICKY. An unknown
        // action falls through to super.
        if(intent!=null&&intent.getAction()!=null){
            switch(intent.getAction()){
                case "widgetBloquear1":
                    // From API 28 the accessibility lock-screen action is tried first. Only if it
                    // fails does the code use device-admin lockNow, and without admin rights a
                    // toast is chosen by whether accessibility is enabled.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                        if(!performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)){
                            DevicePolicyManager manager=(DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);//obtenemos el gestor de dispositivos
                            ComponentName admin=new ComponentName(getApplicationContext(),ReceptorAdminDispositivos.class);//obtenemos el ámbito de administración
                            if(manager.isAdminActive(admin)){//comprobar si la app es administradora
                                manager.lockNow();//bloqueamos el sistema
                            }else if(Global.isAccessibilityEnabled(getApplicationContext())){
                                Global.showToastResource(getApplicationContext(),R.string.TostadaWidget1);
                            }else{
                                Global.showToastResource(getApplicationContext(),R.string.TostadaWidget2);
                            }
                        }
                    }else{
                        // Before API 28 only the device-admin path exists.
                        DevicePolicyManager manager=(DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);//obtenemos el gestor de dispositivos
                        ComponentName admin=new ComponentName(getApplicationContext(),ReceptorAdminDispositivos.class);
                        if(manager.isAdminActive(admin)){
                            manager.lockNow();
                        }else{
                            Global.showToastResource(getApplicationContext(),R.string.TostadaWidget1);
                        }
                    }
                    return START_STICKY;
                // This action always uses the device-admin path, whatever the API level.
                case "widgetBloquear2":
                    DevicePolicyManager manager=(DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);//obtenemos el gestor de dispositivos
                    ComponentName admin=new ComponentName(getApplicationContext(),ReceptorAdminDispositivos.class);
                    if(manager.isAdminActive(admin)){
                        manager.lockNow();
                    }else{
                        Global.showToastResource(getApplicationContext(),R.string.TostadaWidget1);
                    }
                    return START_STICKY;
            }
        }else{
            // A start without an action resets all unlock state before reloading settings, so
            // fresh settings apply with every app locked.
            clearLocks();
            loadSettings();
            if(notificationShown){//si se muestra la notificación de advertencia
                NotificationManagerCompat gestorNotificación=NotificationManagerCompat.from(getApplicationContext());
                gestorNotificación.cancel(1);//borramos el anuncio existente
                notificationShown=false;
            }
        }
        return super.onStartCommand(intent,flags,startId);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event){
        // Back or Home while any lock window is open sends the app back and home, kills each
        // covered package and closes every window.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK||event.getKeyCode()==KeyEvent.KEYCODE_HOME){
            if(overlayViews!=null&&!overlayViews.isEmpty()){
                performGlobalAction(GLOBAL_ACTION_BACK);
                performGlobalAction(GLOBAL_ACTION_HOME);
                // The code iterates over copies because showLockOverlay removes entries from
                // overlayViews and its inner maps during the loop.
                for(String packageName:new HashSet<String>(overlayViews.keySet())){
                    killApp((LockedApp)lockedApps.get(packageName),false);
                    HashMap map=(HashMap)overlayViews.get(packageName);
                    if(map!=null){
                        for(Integer id:new HashSet<Integer>(map.keySet())){
                            // A package missing from lockedApps can only be the Settings screen,
                            // so settingsEntry is passed for it.
                            showLockOverlay(false,lockedApps.containsKey(packageName)?(LockedApp)lockedApps.get(packageName):settingsEntry,id);
                        }
                    }
                }
                // killApp was called with false, so this 350 ms transition is the only one opened
                // here.
                transitioning=true;
                handler.postDelayed(new EndTransitionRunnable(this),350L);
            }
        }
        // super returns false, so the key event still reaches the system.
        return super.onKeyEvent(event);
    }

    @Override
    public void onInterrupt(){
        // Posts the warning only once until something cancels it.
        if(!notificationShown){
            showNotification(getApplicationContext(),false);
            notificationShown=true;
        }
    }

    @Override
    public void onServiceConnected(){//siempre que se activa el servicio
        super.onServiceConnected();
        // Settings load before the transition and receiver setup, so every field is in place
        // before events arrive.
        loadSettings();
        // The first 350 ms after connecting lock nothing.
        transitioning=true;
        handler.postDelayed(new EndTransitionRunnable(this),350L);
        if(notificationShown){//si se muestra la notificación de advertencia
            NotificationManagerCompat gestorNotificación=NotificationManagerCompat.from(getApplicationContext());
            gestorNotificación.cancel(1);//borramos el anuncio existente
            notificationShown=false;
        }
        IntentFilter intentFilter2=new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_USER_PRESENT);//cuando el usuario se desbloquea
        intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);//cuando se apaga la pantalla
        unlockReceiver=new UnlockReceiver(this);
        // onDestroy unregisters this receiver.
        registerReceiver(unlockReceiver,intentFilter2);
    }

    public void registerSensors(){
        // Global.preferences must already be open. loadSettings calls this only after both stores
        // exist.
        SharedPreferences preferences=Global.preferences;
        if(preferences.getBoolean("prefOpc1",false)){
            SensorManager sensorManager=(SensorManager)getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor=null;
            // The old listener is dropped before a new one is registered, so the listener never
            // receives each event twice. IllegalArgumentException is ignored in case it is no
            // longer registered.
            if(sensorListener!=null){
                try{
                    sensorManager.unregisterListener(sensorListener);
                }catch(IllegalArgumentException ignored){}
            }
            // The proximity sensor is required. The light sensor is optional and is handed to the
            // listener, and it is also registered with the same listener when present.
            if((sensor=sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY))!=null){//requiere el sensor de proximidad
                Sensor sensor2=sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);//opcional: sensor de luz
                // The sampling period is SENSOR_DELAY_NORMAL, with a maximum report latency of
                // 200000 microseconds.
                sensorManager.registerListener(sensorListener=new SensorListener(this,sensor2,sensorManager),sensor,SensorManager.SENSOR_DELAY_NORMAL,200000);
                if(sensor2!=null){
                    sensorManager.registerListener(sensorListener,sensor2,SensorManager.SENSOR_DELAY_NORMAL,200000);
                }
            }
        }else if(sensorListener!=null){
            SensorManager sensorManager=(SensorManager)getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            try{
                sensorManager.unregisterListener(sensorListener);
            }catch(IllegalArgumentException ignored){}
            sensorListener=null;
        }
    }

    public void clearLocks(){
        if(pendingLockHandlers!=null){
            // A null token in removeCallbacksAndMessages cancels every pending re-lock on that
            // Handler.
            for(String key:(Set<String>)pendingLockHandlers.keySet()){
                Handler handler=(Handler)pendingLockHandlers.get(key);
                if(handler!=null){
                    handler.removeCallbacksAndMessages(null);
                }
            }
            pendingLockHandlers.clear();
        }
        if(permanentlyUnlockedPackages!=null){
            permanentlyUnlockedPackages.clear();
        }
        if(handler!=null){
            // This also removes pending EndTransitionRunnables, which is why transitioning is
            // lowered by hand next.
            handler.removeCallbacksAndMessages(null);
        }
        transitioning=false;
        if(failedAttempts!=null){
            failedAttempts.clear();
        }
        if(pendingCallbacks!=null){
            pendingCallbacks.clear();
        }
        // loadSettings registers the sensors again through registerSensors, so onStartCommand
        // calls this before it.
        if(sensorListener!=null){
            try{
                ((SensorManager)getApplicationContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
            }catch(IllegalArgumentException ignored){}
            sensorListener=null;
        }
    }

    public void loadSettings(){
        // Each store is opened lazily with an AES256-GCM master key. On failure a toast shows the
        // exception, the store stays null and the method ends in stopSelf.
        if(Global.secondaryPreferences==null){
            try{
                MasterKey key=new MasterKey.Builder(getApplicationContext()).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                Global.secondaryPreferences=EncryptedSharedPreferences.create(getApplicationContext(),"Ajustes",key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            }catch(Exception exception){
                Global.showToast(getApplicationContext(),"ServicioAccesibilidad:inicializar[ajustes]: "+exception.toString());
            }
        }
        if(Global.preferences==null){
            try{
                MasterKey key=new MasterKey.Builder(getApplicationContext()).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                Global.preferences=EncryptedSharedPreferences.create(getApplicationContext(),"Preferencias",key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                // When Global.alertShown is false, premium mode is set from MainActivity.getCP().
                // If the flag is still false, a SettingsChangeListener for this service is passed
                // to MainActivity.billingClient.e, creating the client first when needed.
                if(!Global.alertShown){
                    MainActivity.setPremiumMode(this,MainActivity.getCP()>0);
                    if(!Global.alertShown){
                        if(MainActivity.billingClient==null)MainActivity.initBillingClient(this);//cuando cambien los ajustes se cargarán igualmente los ajustes del servicio
                        MainActivity.billingClient.e(new SettingsChangeListener(this));
                    }
                }
            }catch(Exception exception){
                Global.showToast(getApplicationContext(),"ServicioAccesibilidad:inicializar[preferencias]: "+exception.toString());
            }
        }
        if(Global.secondaryPreferences!=null&&Global.preferences!=null){
            Global.themeIndex=Global.preferences.getInt("tema",0);//tema
            generalLockEnabled=Global.preferences.getBoolean("ActivarBloqueoGeneral",false);//opción desactivada por defecto
            password=Global.preferences.getString("Clave",null);
            timeoutSeconds=Global.secondaryPreferences.getInt("prefSeg2",60);
            strictMode=Global.secondaryPreferences.getBoolean("prefSeg4",false);
            // Values from 0 to 9 become 60, for example 5 becomes 60. A negative value means
            // permanent unlock and is kept, as is any value of 10 or more.
            if(timeoutSeconds<0||timeoutSeconds>=10){
            }else{
                timeoutSeconds=60;
            }
            // The order of this array fixes the getColor indices 0 to 3 below.
            int[] attributes={R.attr.colorAccent,android.R.attr.windowBackground,R.attr.buttonTint,android.R.attr.textColor};//colores del tema según la variable themeIndex
            TypedArray vistaArray=getTheme().obtainStyledAttributes(Global.themeStyles[Global.themeIndex],attributes);
            overlayColor=vistaArray.getColor(0,Color.WHITE);
            backgroundColor=vistaArray.getColor(1,Color.WHITE);
            accentColor=vistaArray.getColor(2,Color.BLACK);
            textColor=vistaArray.getColor(3,Color.BLACK);
            // The TypedArray is recycled once all four colors are read.
            vistaArray.recycle();
            proximityThreshold=Global.preferences.getInt("prefOpc2",20);
            lightThreshold=Global.preferences.getInt("prefOpc3",8);
            LinkedHashMap map;
            // Uses a copy of Global.profileApps when it is loaded. Otherwise it reads the
            // "listaApps" file, a map from profile name to that profile's app map, and starts with
            // an empty map if the file is missing.
            if(Global.profileApps==null){//si no está cargado el mapa de los perfiles y sus apps, se carga aquí
                LinkedHashMap<String,LinkedHashMap<String,LockedApp>> orderedPackageNames=(LinkedHashMap<String,LinkedHashMap<String,LockedApp>>) Global.readObjectFile(getApplicationContext(),"listaApps");
                if(orderedPackageNames==null){//si todavía no está creada, la creamos
                    map=new LinkedHashMap<String,LockedApp>();
                }else{
                    //leemos el perfil actual:
                    if(Global.selectedProfile==null&&(Global.selectedProfile=Global.preferences.getString("PerfilSeleccionado",null))==null){
                        Set<String> set=Global.preferences.getStringSet("Perfiles",null);
                        Global.selectedProfile=new ArrayList<String>(set).get(0);//forzamos establecer uno por defecto (el primero)
                    }
                    if(Global.selectedProfile==null){
                        // A missing or unknown profile falls back to the file's first profile in
                        // insertion order.
                        map=orderedPackageNames.get(new ArrayList(orderedPackageNames.keySet()).get(0));//cargamos el primer perfil de los disponibles si no hay uno marcado
                    }else{
                        map=orderedPackageNames.get(Global.selectedProfile);
                        if(map==null){
                            map=orderedPackageNames.get(new ArrayList(orderedPackageNames.keySet()).get(0));
                        }
                    }
                    if(map==null){//si aún no está creado el perfil, lo creamos
                        map=new LinkedHashMap<String,LockedApp>();
                    }
                }
            }else{
                map=new LinkedHashMap(Global.profileApps);
            }
            //seleccionar bloqueadas actualmente
            lockedApps=new HashMap();//mapa con apps a bloquear
            // Only entries marked enabled become locked apps.
            for(String packageName:(Set<String>)map.keySet()){//guardamos en el mapa principal únicamente las apps que están activadas
                LockedApp lockedApp=(LockedApp) map.get(packageName);
                if(lockedApp!=null&&lockedApp.enabled==true){
                    lockedApps.put(packageName,lockedApp);
                }
            }
            // Fresh empty collections replace the old ones, so every unlock state starts over
            // after a reload.
            overlayViews=new HashMap(lockedApps.size());//mapa con las ventanas de bloqueo abiertas
            permanentlyUnlockedPackages=new HashSet(lockedApps.size());
            pendingLockHandlers=new HashMap(lockedApps.size());
            handler=new Handler(Looper.getMainLooper());
            //si no se ha añadido aun la entrada de los ajustes propios se debe hacer ahora:
            if(settingsEntry==null){
                settingsEntry=new LockedApp("com.android.settings");
                settingsEntry.label=getString(R.string.nombreAjustesPropios,getString(R.string.títuloPrincipal1));
                settingsEntry.isOwnSettings=true;
            }
            // Limiting packageNames to the locked apps plus Settings means events from other apps
            // are not delivered at all.
            AccessibilityServiceInfo serviceInfo=getServiceInfo();
            if(serviceInfo!=null){
                HashSet set=new HashSet(lockedApps.keySet());
                set.add("com.android.settings");
                serviceInfo.packageNames=(String[])set.toArray(new String[0]);//añadimos los ajustes siempre aunque no estén en la lista
                setServiceInfo(serviceInfo);
            }
            if(Global.alertShown){
                lockMode=Global.preferences.getInt("selecciónBloqueoParamétrico",0);//0=genérico 1=temporizado, 2=por red wi-fi, 3=por dispositivos bluetooth
            }else{
                lockMode=0;//por defecto se usa el bloqueador general
            }

            // The Bluetooth receiver lives only while mode 3 is active.
            if(lockMode!=3){
                if(bluetoothReceiver!=null){//para deshabilitar el bluetooth
                    try{
                        unregisterReceiver(bluetoothReceiver);
                    }catch(IllegalArgumentException ignored){}
                    bluetoothReceiver=null;
                }
            }

            // Only the active mode's data is loaded. The other modes' fields keep whatever they
            // held before.
            switch(lockMode){
                case 1:
                    dateMode=Global.preferences.getInt("RGfechahora1",0);
                    startMinutes=Global.preferences.getInt("minutosInicio",8*60);
                    endMinutes=Global.preferences.getInt("minutosFin",15*60);
                    enabledDays=new boolean[]{Global.preferences.getBoolean("lunes",true),Global.preferences.getBoolean("martes",true),Global.preferences.getBoolean("miércoles",true),Global.preferences.getBoolean("jueves",true),Global.preferences.getBoolean("viernes",true),Global.preferences.getBoolean("sábado",true),Global.preferences.getBoolean("domingo",true)};
                    break;
                case 2:
                    wifiMode=Global.preferences.getInt("RGwifi1",0);
                    // The saved Wi-Fi list is read from the "listaRedesWifi" file. A missing file
                    // gives an empty set, so mode 0 never matches a saved network.
                    wifiDevices=(TreeSet) Global.readObjectFile(getApplicationContext(),"listaRedesWifi");//cargar las redes guardadas
                    if(wifiDevices==null){//si está vacía la creamos
                        wifiDevices=new TreeSet<String>();
                    }
                    break;
                case 3:
                    bluetoothMode=Global.preferences.getInt("RGbluetooth1",0);
                    bluetoothDevices=(TreeMap) Global.readObjectFile(getApplicationContext(),"listaDispositivosBluetooth");//cargar los dispositivos guardados
                    if(bluetoothDevices==null){//si está vacía la creamos
                        bluetoothDevices=new TreeMap<String,String>();
                    }
                    // The receiver, and the empty connected-device set with it, is created only on
                    // the first load in mode 3. Later reloads in mode 3 keep both.
                    if(bluetoothReceiver==null){//para habilitar el bluetooth
                        connectedBluetoothDevices=new TreeSet<String>();
                        bluetoothReceiver=new BluetoothStateReceiver(this);
                        IntentFilter intentFilter=new IntentFilter();
                        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
                        registerReceiver(bluetoothReceiver,intentFilter);
                    }
                    break;
            }
            // A null handler makes display callbacks run on the calling thread's looper.
            DisplayManager displayManager=(DisplayManager)getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);//escuchamos en tiempo real los cambios en las pantallas
            if(displayListener==null){
                displayListener=new DisplayListener(this,displayManager);
                displayManager.registerDisplayListener(displayListener,null);
            }
            // Contexts are built once, for the displays present at that moment. Both branches make
            // the same call.
            if(displayContexts==null){
                displayContexts=new HashMap();
                Display[] displays=displayManager.getDisplays();
                for(Display display:displays){
                    Context context=null;
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                        context=createDisplayContext(display);
                    }else{
                        context=createDisplayContext(display);
                    }
                    displayContexts.put(display.getDisplayId(),context);
                }
            }
            if(failedAttempts==null){
                failedAttempts=new HashMap();
            }
            if(pendingCallbacks==null){
                pendingCallbacks=new HashMap();
            }

            // Sensors are set up last, after both preference stores are known to exist.
            registerSensors();
        }else{//si no se puede acceder a los ajustes:
            // Without either encrypted store the service stops itself.
            stopSelf();//detenemos el servicio
        }
    }

    public String currentWifiId(){
        // An SSID arrives in quotes when it is valid UTF-8, so surrounding quotes are stripped,
        // and the BSSID gets the same check. For example "\"Casa\"" becomes Casa, and the result
        // is joined with a newline before the BSSID to match saved wifiDevices entries.
        WifiInfo info=((WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String SSID=info.getSSID();
        if(SSID!=null&&SSID.length()>=2&&SSID.charAt(0)=='\"'&&SSID.charAt(SSID.length()-1)=='\"'){
            SSID=SSID.substring(1,SSID.length()-1);
        }
        String BSSID=info.getBSSID();
        if(BSSID!=null&&BSSID.length()>=2&&BSSID.charAt(0)=='\"'&&BSSID.charAt(BSSID.length()-1)=='\"'){
            BSSID=BSSID.substring(1,BSSID.length()-1);
        }
        return StringUtils.join(SSID,"\n",BSSID);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        try{
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            unregisterReceiver(unlockReceiver);
        }catch(IllegalArgumentException ignored){}
        try{
            unregisterReceiver(bluetoothReceiver);
        }catch(IllegalArgumentException ignored){}
        // Every open window is closed, using copies of the key sets because showLockOverlay edits
        // these maps.
        if(overlayViews!=null){
            for(String packageName:new HashSet<String>(overlayViews.keySet())){
                HashMap map=(HashMap)overlayViews.get(packageName);
                if(map!=null){
                    for(Integer id:new HashSet<Integer>(map.keySet())){
                        showLockOverlay(false,lockedApps.containsKey(packageName)?(LockedApp)lockedApps.get(packageName):settingsEntry,id);
                    }
                }
            }
        }

        DisplayManager displayManager=(DisplayManager)getSystemService(Context.DISPLAY_SERVICE);
        if(displayListener!=null){
            displayManager.unregisterDisplayListener(displayListener);
            displayListener=null;
        }

        // The warning shown on destroy uses the disabled-service text.
        if(!notificationShown){
            showNotification(getApplicationContext(),true);
            notificationShown=true;
        }
        // Unlock timers, transitions and sensors are cleared last.
        clearLocks();
    }

    public void showLockOverlay(boolean show, LockedApp app, int displayId){//displayId otorgado por el sistema operativo
        // Nothing happens for a null app or for a display without a stored Context.
        if(app!=null){
            Context context=(Context)displayContexts.get(displayId);
            if(context!=null){
                WindowManager windowManager=null;
                // From API 30 the display's own WindowManager places the window on that display.
                // Earlier versions use the service's WindowManager.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                }else{
                    windowManager=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
                }
                if(show){//mostrar
                    // There is at most one window per package per display, so repeated events do
                    // nothing here.
                    if(!overlayViews.containsKey(app.packageName)||(HashMap)overlayViews.get(app.packageName)==null||!((HashMap)overlayViews.get(app.packageName)).containsKey(displayId)){//no se crea otra si ya hay una en esta pantalla
                        // Showing a lock means the service is working, so the warning notification
                        // is cancelled.
                        if(notificationShown){
                            NotificationManagerCompat gestorNotificación=NotificationManagerCompat.from(getApplicationContext());
                            gestorNotificación.cancel(1);//borramos el aviso si existe
                            notificationShown=false;
                        }
                        LayoutInflater inflater=LayoutInflater.from(context);//inflador con el contexto de la pantalla
                        View view=inflater.inflate(R.layout.ventana_bloqueo,null);
                        //obtenemos los elementos para editar su contenido:
                        TextView textoInfo1=view.findViewById(R.id.textoInfo1);
                        TextView textoInfo2=view.findViewById(R.id.textoInfo2);
                        ViewGroup layoutClaveBloqueo=view.findViewById(R.id.layout_intro_clave_bloqueo);
                        ViewGroup teclado=view.findViewById(R.id.teclado);
                        TextView textoBloqueo=view.findViewById(R.id.textoBloqueoTemporizador);
                        textoBloqueo.setText(getString(R.string.textoInfoTemporizadorBloqueoClaveIncorrecta1,5,30));
                        TextView textoContador=view.findViewById(R.id.textoContador);
                        TextView textoClave=view.findViewById(R.id.TVclave);
                        ImageButton botónAjuste1=view.findViewById(R.id.botónAjuste1);
                        ImageButton botónMostrarOcultar=view.findViewById(R.id.botónMostrarOcultarTexto);
                        View vista1=view.findViewById(R.id.vista1);
                        Button B1=view.findViewById(R.id.B1);
                        Button B2=view.findViewById(R.id.B2);
                        Button B3=view.findViewById(R.id.B3);
                        Button B4=view.findViewById(R.id.B4);
                        Button B5=view.findViewById(R.id.B5);
                        Button B6=view.findViewById(R.id.B6);
                        Button B7=view.findViewById(R.id.B7);
                        Button B8=view.findViewById(R.id.B8);
                        Button B9=view.findViewById(R.id.B9);
                        Button B0=view.findViewById(R.id.B0);
                        ImageButton BX=view.findViewById(R.id.BX);
                        ImageButton BD=view.findViewById(R.id.BD);
                        //aplicar los colores del teclado:
                        vista1.setBackgroundColor(overlayColor);
                        B1.setTextColor(textColor);
                        B2.setTextColor(textColor);
                        B3.setTextColor(textColor);
                        B4.setTextColor(textColor);
                        B5.setTextColor(textColor);
                        B6.setTextColor(textColor);
                        B7.setTextColor(textColor);
                        B8.setTextColor(textColor);
                        B9.setTextColor(textColor);
                        B0.setTextColor(textColor);
                        BD.setColorFilter(textColor);
                        BX.setColorFilter(textColor);

                        //asignar los contenidos por defecto:
                        textoInfo1.setText(getString(app.isOwnSettings? R.string.textoInfoVentanaBloqueo1:R.string.textoInfoVentanaBloqueo2,getString(R.string.app_name)));
                        textoInfo2.setText(null);
                        botónAjuste1.setVisibility(View.INVISIBLE);
                        textoContador.setText(String.format("0/%d",8));
                        // The password field starts masked. The eye button's listener switches the
                        // masking.
                        textoClave.setTransformationMethod(new PasswordTransformationMethod());//para ocultar el texto
                        botónMostrarOcultar.setImageResource(R.drawable.ic_ojo);//hacemos visible el ojo
                        botónMostrarOcultar.setOnClickListener(new PasswordToggleListener(this,textoClave,botónMostrarOcultar));
                        // One keypad listener per window carries the app and display, so the typed
                        // password is checked for the right target.
                        KeypadClickListener keypadListener=new KeypadClickListener(this,textoClave,textoInfo2,app,displayId,layoutClaveBloqueo,teclado,textoBloqueo,view,textoContador);
                        KeypadLongClickListener keypadLongListener=new KeypadLongClickListener(this,textoClave,textoInfo2,textoContador);
                        //generamos una lista aleatoria de números si es aleatorio:
                        List<String> list=Arrays.asList("1","2","3","4","5","6","7","8","9","0");
                        if(Global.secondaryPreferences.getBoolean("prefGen1",false)){
                            Collections.shuffle(list);
                        }
                        //asignamos a cada botón según el orden:
                        B1.setText(list.get(0));
                        B2.setText(list.get(1));
                        B3.setText(list.get(2));
                        B4.setText(list.get(3));
                        B5.setText(list.get(4));
                        B6.setText(list.get(5));
                        B7.setText(list.get(6));
                        B8.setText(list.get(7));
                        B9.setText(list.get(8));
                        B0.setText(list.get(9));
                        //establecemos los eventos de acciones al pulsar
                        B1.setOnClickListener(keypadListener);
                        B2.setOnClickListener(keypadListener);
                        B3.setOnClickListener(keypadListener);
                        B4.setOnClickListener(keypadListener);
                        B5.setOnClickListener(keypadListener);
                        B6.setOnClickListener(keypadListener);
                        B7.setOnClickListener(keypadListener);
                        B8.setOnClickListener(keypadListener);
                        B9.setOnClickListener(keypadListener);
                        B0.setOnClickListener(keypadListener);
                        BX.setOnClickListener(keypadListener);
                        BD.setOnClickListener(keypadListener);
                        BD.setOnLongClickListener(keypadLongListener);

                        //aplicar textos, preparar vista principal:
                        ConstraintLayout layoutGeneral=view.findViewById(R.id.layoutGeneral);
                        ConstraintLayout layoutTítulo=view.findViewById(R.id.layoutTítulo);
                        TextView titulo=view.findViewById(R.id.título);
                        ImageView icono=view.findViewById(R.id.iconoApp);
                        TextView label=view.findViewById(R.id.nombreApp);
                        ImageButton botónCerrar=view.findViewById(R.id.cerrar1);
                        // Both close buttons share one listener bound to this window's display and
                        // app.
                        CloseOverlayListener closeListener=new CloseOverlayListener(this,textoClave,displayId,app);
                        botónCerrar.setOnClickListener(closeListener);
                        Button botónCerrarClon=view.findViewById(R.id.cerrar2);
                        botónCerrarClon.setOnClickListener(closeListener);

                        PackageManager pm=getPackageManager();
                        String packageName=app.packageName;
                        try{
                            // The icon and name shown are the locked package's own. From API 33
                            // the flags come from PackageFlags. Any failure clears the icon and
                            // leaves the name as the layout set it.
                            ApplicationInfo applicationInfo=Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU? pm.getApplicationInfo(packageName, PackageFlags.defaultApplicationFlags()):pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                            Drawable iconoApp=pm.getApplicationIcon(applicationInfo);
                            if(iconoApp==null){
                                icono.setImageDrawable(pm.getDefaultActivityIcon());//si no tiene logo, usará el logo por defecto
                            }else{
                                icono.setImageDrawable(iconoApp);
                            }
                            label.setText(applicationInfo.loadLabel(pm).toString());//cargamos el nombre de la app
                        }catch(Exception ex){
                            icono.setImageDrawable(null);
                        }
                        //recolorear
                        textoInfo1.setTextColor(textColor);
                        textoInfo2.setTextColor(textColor);
                        textoContador.setTextColor(textColor);
                        textoBloqueo.setTextColor(textColor);
                        textoClave.setTextColor(textColor);
                        textoClave.setHintTextColor(overlayColor);
                        botónAjuste1.setColorFilter(accentColor);
                        botónMostrarOcultar.setColorFilter(accentColor);
                        layoutGeneral.setBackgroundColor(backgroundColor);
                        layoutTítulo.setBackgroundColor(backgroundColor);
                        titulo.setTextColor(textColor);
                        label.setTextColor(accentColor);
                        botónCerrar.setColorFilter(accentColor);
                        botónCerrarClon.setTextColor(textColor);
                        botónCerrarClon.setBackgroundColor(backgroundColor);
                        ContextThemeWrapper cw=new ContextThemeWrapper(getApplicationContext(),Global.themeStyles[Global.themeIndex]);
                        Resources.Theme thema=cw.getTheme();
                        // B1 takes the themed drawable itself. Every other key gets a mutated copy
                        // from its constant state, so a state change on one button does not show
                        // on the others.
                        Drawable drawable=ResourcesCompat.getDrawable(getResources(),R.drawable.fondo_boton_circular,thema);
                        B1.setBackground(drawable);
                        B2.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B3.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B4.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B5.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B6.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B7.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B8.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B9.setBackground(drawable.getConstantState().newDrawable().mutate());
                        B0.setBackground(drawable.getConstantState().newDrawable().mutate());
                        BD.setBackground(drawable.getConstantState().newDrawable().mutate());
                        BX.setBackground(drawable.getConstantState().newDrawable().mutate());

                        //parámetros de la ventana superpuesta de accesibilidad:
                        int FLAGS=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
                        int tipo=WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
                        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(tipo,FLAGS,PixelFormat.OPAQUE);
                        layoutParams.gravity=Gravity.CENTER;
                        try{
                            windowManager.addView(view,layoutParams);//añade una vista
                        }catch(Exception ex){
                        }
                        HashMap map=(HashMap)overlayViews.get(app.packageName);
                        if(map==null){
                            map=new HashMap();
                        }
                        // The display's rotation at creation is stored with the view in the
                        // OverlayHolder.
                        int rotation=((DisplayManager)getApplicationContext().getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId).getRotation();
                        map.put(displayId,new OverlayHolder(view,rotation));
                        overlayViews.put(app.packageName,map);
                    }
                }else{//eliminar ventana:
                    HashMap map=(HashMap)overlayViews.get(app.packageName);
                    if(map!=null){
                        try{
                            OverlayHolder holder=(OverlayHolder)map.get(displayId);
                            if(holder!=null){
                                // removeView throws IllegalArgumentException when the view is not
                                // attached. The entry is removed first and the exception caught,
                                // so the entry and its map are still cleaned up.
                                map.remove(displayId);
                                windowManager.removeView((View)holder.view);
                            }
                        }catch(IllegalArgumentException ignored){}
                        // An emptied inner map is dropped so the keys of overlayViews keep meaning
                        // open windows. onKeyEvent's isEmpty check relies on this.
                        if(map.isEmpty()){
                            overlayViews.remove(app.packageName);
                        }else{
                            overlayViews.put(app.packageName,map);
                        }
                    }
                }
            }
        }
    }
}

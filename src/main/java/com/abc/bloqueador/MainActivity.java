/*
 * Runs the main screen of an app-locking tool: a numeric keypad gate that, once passed, shows two
 * tabbed lists of apps grouped under named profiles, with a bottom button bar, a side drawer, a
 * search item and a general lock switch. onCreate opens two encrypted preference stores into
 * Global, applies the stored theme, wires views and listeners, and then runs the device-admin
 * check; only if that passes does restoreState read the saved profiles, restore or reload the
 * lists, and chain the permission, accessibility and root checks. Global.unlocked decides which
 * flipper child, bottom-bar layout and menu items are shown, and completeUnlock switches it on.
 * Premium state comes from a stored promo code or a verified billing purchase, and it hides the
 * banner ad and the buy entry. Five or more failed attempts replace the keypad with a countdown
 * driven by a main-thread Handler, which onPause and exitApp cancel.
 */
package com.abc.bloqueador;

import android.app.SearchManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import unnamed.SecurityQuestionEditorListener;
import unnamed.RootDialogOkListener;
import androidx.security.crypto.MasterKey;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import unnamed.SecurityAnswerEditorListener;
import unnamed.SettingsResultCallback;
import unnamed.RootDialogCancelListener;
import unnamed.AddProfileClickListener;
import unnamed.PurchasesUpdatedHandler;
import unnamed.TabSelectedListener;
import unnamed.EditProfileCancelListener;
import androidx.core.widget.AutoSizeableTextView;
import unnamed.SearchQueryListener;
import unnamed.EditProfileShowListener;
import unnamed.SettingsChangeListener;
import unnamed.EditProfileEditorListener;
import unnamed.AcknowledgeResponseListener;
import unnamed.ThemeSpinnerAdapter;
import unnamed.PurchasesUpdatedListener;
import unnamed.NameTextWatcher;
import unnamed.ThemeItemSelectedListener;
import unnamed.ServiceConnectionFactory;
import com.google.android.gms.ads.AdRequest;
import androidx.core.widget.TextViewCompat;
import unnamed.LockSwitchCheckedListener;
import unnamed.PermissionDialogPositiveListener;
import com.google.android.gms.ads.AdSize;
import unnamed.ForgotPasswordClickListener;
import unnamed.PermissionDialogNegativeListener;
import unnamed.BillingCallbackHolder;
import unnamed.NavigationItemListener;
import com.google.android.gms.ads.AdView;
import unnamed.ToggleVisibilityListener;
import unnamed.PermissionDialogCancelListener;
import unnamed.AppsButtonListener;
import unnamed.BillingSessionFactory;
import unnamed.PathBuilder;
import unnamed.KeypadClickListener;
import unnamed.DeviceAdminPositiveListener;
import unnamed.PurchaseQueryListener;
import unnamed.KeypadLongClickListener;
import unnamed.DeviceAdminResultCallback;
import unnamed.AppScreenResultCallback;
import unnamed.ResumeLockRunnable;
import unnamed.DeviceAdminNegativeListener;
import unnamed.DeviceAdminCancelListener;
import unnamed.PurchaseQueryErrorListener;
import unnamed.LoadingThreadTask;
import unnamed.AccessibilityPositiveListener;
import unnamed.ProductBillingClient;
import unnamed.PurchaseAckParams;
import unnamed.SpinnerItemSelectedListener;
import unnamed.AccessibilityNegativeListener;
import unnamed.AppsAdapter;
import unnamed.AccessibilityCancelListener;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BillingClientBuilder;
import unnamed.AscendingComparator;
import unnamed.BottomButtonClickListener;
import unnamed.DescendingComparator;
import unnamed.BillingSession;
import unnamed.BillingSessionWorker;
import unnamed.LockedApp;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.BaseAdView;
import unnamed.SpinnerLongClickListener;
import unnamed.LayoutGlobalListener;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.PurchasesQueryRunnable;
import unnamed.BackPressedCallback;
import unnamed.AccessibilityResultCallback;
import unnamed.QueryPurchasesParams;
import unnamed.SecurityQuestionCancelListener;
import unnamed.PendingPurchasesParams;
import androidx.core.content.ContextCompat;
import unnamed.PasswordRecoveryState;
import unnamed.PremiumCodeState;
import androidx.security.crypto.EncryptedSharedPreferences;
import unnamed.EncryptedPrefs;

public class MainActivity extends AppCompatActivity {
    /**
     * Always equal to this; static helpers and dialog builders use it where the activity is needed
     * as a Context.
     */
    public final MainActivity activity = this;
    /**
     * Final and set to true, so the checks on it in onCreateOptionsMenu, onOptionsItemSelected and
     * onResume always take the normal path.
     */
    public final boolean initialized = true;
    /**
     * Static flags shared with the loading thread and with later activity instances. exitApp sets
     * stopLoading when a thread exists, and startLoadingThread clears it. While appClosing is set,
     * no new load starts. searchMenuHidden keeps the search-item visibility between calls to
     * updateMenuVisibility.
     */
    public static boolean stopLoading, appClosing, searchMenuHidden = true;
    /**
     * Reference to the most recently started loading thread. exitApp checks it before asking that
     * thread to stop.
     */
    public static Thread LoadingThread;
    /**
     * Static, so the count survives a recreation of the activity. checkLockTimer shows the
     * countdown at five or more, and completeUnlock resets it to zero.
     */
    public static int failedAttempts = 0;
    /**
     * Registered in onCreate. The activity result API requires registration before the activity
     * reaches the started state, so these cannot be created lazily later.
     */
    public ActivityResultLauncher<Intent> deviceAdminLauncher, accessibilityLauncher, appScreenLauncher, settingsLauncher;
    /**
     * Set at the end of onCreate and cleared by the first onResume, so that resume skips a second
     * device-admin check.
     */
    public boolean justCreated = false;
    /**
     * countDown holds the seconds shown on the lockout timer; checkLockTimer resets it to 30.
     * sortType is read from "tipoOrdenItems" and forced back into the range -1..1 in onCreate.
     */
    public int countDown = 30, sortType = 0;
    public boolean keypadBusy = false;
    /**
     * checkDeviceAdmin, checkAccessibilityService and checkPermissions each append false here
     * whenever they show their dialog.
     */
    public final ArrayList<Boolean> dialogQueue = new ArrayList<>();
    public boolean waitingForResult = false;
    /**
     * Static lists that keep their contents when the activity is recreated. restoreState reuses
     * them when a saved state exists, cleanRemovedApps checks profile entries against both, and
     * the tab labels show their sizes.
     */
    public static ArrayList<LockedApp> appsList1, appsList2;
    /**
     * Main-looper handler for the lockout countdown. A null value means no tick is pending;
     * checkLockTimer relies on this to avoid starting a second countdown.
     */
    public Handler handler;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public TabLayout tabLayout;
    public Menu menuMain;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Switch held in the action view of the lock menu item. It stays null until
     * onCreateOptionsMenu runs, so setGeneralLock checks for null.
     */
    public SwitchCompat botónActivarDesactivarBloqueoGeneral;
    /**
     * Parallel arrays that buildBottomBar rebuilds from scratch on each call. The last label also
     * receives the global layout listener.
     */
    public View[] botonesInferiores;
    public TextView[] etiquetasBotones;
    /**
     * Shut down and cleared in onDestroy when it is non-null.
     */
    public ScheduledExecutorService executor;
    public LayoutInflater inflater;
    public ViewFlipper conmutadorVistas1;
    public LinearLayout progresoCarga, AdViewContainer;
    public ConstraintLayout layoutListas, layoutPerfil;
    public AppCompatSpinner SelectorPerfil;
    public ArrayAdapter SelectorPerfilAdapter;
    public RecyclerViewBarraIndices recyclerViewLista1, recyclerViewLista2;
    public AppsAdapter listasAdapter1, listasAdapter2;
    /**
     * Static client reused across resumes. onResume creates it only when it is null, and
     * verifyPurchases uses it to acknowledge purchases.
     */
    public static com.android.billingclient.api.a billingClient;

    // 1: permanent code stored, 2: temporary code still valid, 0: none
    public static int getCP() {
        // A permanent code wins immediately. In every other case the "CP" entry is removed below,
        // so any stored value other than the expected one is discarded.
        if ("PROMO_CODE".equals(Global.preferences.getString("CP", null))) return 1;
        final EncryptedPrefs.Editor editor = (EncryptedPrefs.Editor) Global.preferences.edit();
        editor.remove("CP");
        editor.apply();
        // A temporary code has the form "Temporal_PROMO_CODE_" followed by a millisecond
        // timestamp.
        final String codigo = Global.preferences.getString("CP_temporal", null);
        if (codigo == null) return 0;
        final Matcher m = Pattern.compile("Temporal_PROMO_CODE_([0-9]+)").matcher(codigo);
        if (m.find()) {
            final String sdate = m.group(1);
            final long date = sdate != null ? Long.parseLong(sdate) : 0;
            final long timestamp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Instant.now().toEpochMilli() : System.currentTimeMillis();
            // A temporary code is valid only if its timestamp is above a fixed lower bound, lies
            // in the past, and is less than five days old (5 × 86,400,000 ms). Example: a code
            // stamped at T gives 2 at T plus 2 days, but at T plus 6 days it falls through and is
            // erased.
            if (date > 1625140800000L && timestamp > date && timestamp < date + 86400000 * 5L) {
                return 2;
            }
        }
        // An expired, malformed or too-early temporary code is deleted, so later calls return 0
        // without parsing again.
        final EncryptedPrefs.Editor editor2 = (EncryptedPrefs.Editor) Global.preferences.edit();
        editor2.remove("CP_temporal");
        editor2.apply();
        return 0;
    }

    public static void setPremiumMode(Context context, boolean state) {
        // Global.alertShown carries the premium flag. loadBannerAd and onResume read it to skip
        // ads and billing.
        Global.alertShown = state;
        // The views are touched only when a MainActivity is passed; for any other context, only
        // the global flag changes.
        if (context instanceof MainActivity) {
            final MainActivity activity = (MainActivity) context;
            activity.AdViewContainer.setVisibility(state ? View.GONE : View.VISIBLE);
            activity.navigationView.getMenu().findItem(R.id.comprar).setVisible(!state);
            // Without premium, a purchase query starts, and it may grant premium through
            // verifyPurchases. With premium, the privacy entry is hidden as well.
            if (!state) activity.queryPurchases(false);
            else activity.navigationView.getMenu().findItem(R.id.privacidad).setVisible(false);
        }
    }

    public static void initBillingClient(ContextWrapper context) {
        // The builder is filled field by field, and the three checks below reject a missing
        // context, a missing listener, or pending params without one-time product support.
        final BillingClientBuilder.Builder builder = new BillingClientBuilder.Builder(context, null);
        new PendingPurchasesParams.Builder(null);
        builder.pendingPurchasesParams = new PendingPurchasesParams(true, false, null);
        builder.listener = new PurchasesUpdatedHandler(context);
        if (builder.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchasesParams == null || !builder.pendingPurchasesParams.oneTimeProductsEnabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        final com.android.billingclient.api.a client;
        if (builder.listener != null) {
            final PendingPurchasesParams pendingParams = builder.pendingPurchasesParams;
            final Context builderContext = builder.context;
            final PurchasesUpdatedHandler listener = builder.listener;
            // useProductClient chooses between two client classes. Both receive the same pending
            // params, context and PurchasesUpdatedHandler.
            client = builder.useProductClient()
                    ? new ProductBillingClient((String) null, pendingParams, builderContext, (PurchasesUpdatedListener) listener, (ServiceConnectionFactory) null, (BillingCallbackHolder) null, (ExecutorService) null)
                    : new com.android.billingclient.api.a((String) null, pendingParams, builderContext, (PurchasesUpdatedListener) listener, (ServiceConnectionFactory) null, (BillingCallbackHolder) null, (ExecutorService) null);
        } else {
            final PendingPurchasesParams pendingParams = builder.pendingPurchasesParams;
            final Context builderContext = builder.context;
            client = builder.useProductClient()
                    ? new ProductBillingClient(null, pendingParams, builderContext, null, null, null)
                    : new com.android.billingclient.api.a(null, pendingParams, builderContext, null, null, null);
        }
        // Kept static, so onResume builds a client only once per process unless the field is
        // cleared.
        billingClient = client;
    }

    public static void cleanRemovedApps(MainActivity context) {
        // Without any stored profiles, the current profile map becomes empty and nothing is
        // checked.
        if (Global.profiles == null) Global.profileApps = new LinkedHashMap<>();
        else {
            // The selected profile's map is keyed by package name, so each key is compared with
            // packageName in both app lists.
            Global.profileApps = (LinkedHashMap) Global.profiles.get(Global.selectedProfile);
            if (Global.profileApps == null) Global.profileApps = new LinkedHashMap<>();
            else if (!Global.profileApps.isEmpty()) {
                final Set<String> removedApps = new LinkedHashSet<>();
                final Set<String> keySet = Global.profileApps.keySet();
                for (final String appInfo : keySet) {
                    boolean appExistentInAppsList1 = false;
                    boolean appExistentInAppsList2 = false;
                    // Iterates over a new copy of each list; appsList2 is searched only when
                    // appsList1 has no match.
                    for (final LockedApp app : new ArrayList<>(appsList1)) {
                        if (appInfo.equals(app.packageName)) {
                            appExistentInAppsList1 = true;
                            break;
                        }
                    }
                    if (!appExistentInAppsList1) {
                        for (final LockedApp app : new ArrayList<>(appsList2)) {
                            if (appInfo.equals(app.packageName)) {
                                appExistentInAppsList2 = true;
                                break;
                            }
                        }
                    }
                    // Keys found in neither list are gathered first and removed after the loop.
                    // Removing them while iterating the key set would throw
                    // ConcurrentModificationException.
                    if (!appExistentInAppsList1 && !appExistentInAppsList2) {
                        removedApps.add(appInfo);
                    }
                }
                if (!removedApps.isEmpty()) {
                    for (final String appInfo : removedApps) Global.profileApps.remove(appInfo);
                    // The profile map is written back and the file "listaApps" is rewritten only
                    // when at least one entry was dropped.
                    Global.profiles.put(Global.selectedProfile, Global.profileApps);
                    Global.writeObjectFile(context.getApplicationContext(), Global.profiles, "listaApps");
                }
            }
        }
        // Runs on every path, including the empty-profile paths: the adapters are rebuilt scrolled
        // to the top and the accessibility service is started.
        context.setListAdapters(0, 0);
        Global.startAccessibilityService(context.getApplicationContext());
    }

    public static int getSecurityQuestionState(MainActivity context) {
        final String pregunta = Global.preferences.getString("Pregunta", null);
        final String respuesta = Global.preferences.getString("Respuesta", null);
        // Returns 2 when either the question or the answer is missing, and 0 when both are stored.
        if (pregunta == null || respuesta == null) return 2;
        else return 0;
    }

    public static void loadBannerAd(MainActivity context) {
        // No banner in premium mode. Otherwise a banner loads only when no billing session exists
        // yet or the session's canShowAds allows it.
        if (!Global.alertShown) {
            if (Global.overlay == null || Global.overlay.canShowAds()) {
                final BaseAdView adView = new AdView(context.activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // The container is cleared first, so repeated calls leave exactly one banner in
                // it.
                context.AdViewContainer.removeAllViews();
                context.AdViewContainer.addView(adView);
                final AdRequest.Builder requestBuilder = new AdRequest.Builder();
                final AdRequest adRequest = new AdRequest(requestBuilder);
                adView.loadAd(adRequest);
                context.AdViewContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void showEditProfileNameDialog(MainActivity context, int mode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context.activity);
        final View AppIntroView = context.inflater.inflate(R.layout.dialogo_intro_nombre, null);
        ((TextView) AppIntroView.findViewById(R.id.texto)).setText(R.string.DiálogoEditarNombrePerfilTexto);
        final EditText Cuadro = AppIntroView.findViewById(R.id.TIETcuadro);
        builder.setTitle(R.string.DiálogoEditarNombrePerfilTítulo);
        builder.P.mView = AppIntroView;
        // With a null listener the button only dismisses the dialog. EditProfileShowListener
        // receives the dialog, the field and the mode once the dialog is shown.
        builder.setPositiveButton(R.string.DiálogoEditarNombrePerfilBotón, null);
        builder.setNegativeButton(R.string.cancelar, new EditProfileCancelListener(context));
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new EditProfileShowListener(context, alertDialog, Cuadro, mode));
        Cuadro.setOnEditorActionListener(new EditProfileEditorListener(context, Cuadro, alertDialog, mode));
        final TextInputLayout textInputLayout = AppIntroView.findViewById(R.id.TILcuadro);
        // The counter shows a limit of 32 characters, and NameTextWatcher receives the layout that
        // displays it.
        textInputLayout.setCounterMaxLength(32);
        Cuadro.addTextChangedListener(new NameTextWatcher(context, textInputLayout));
        // Asks the parent to focus the text field before the dialog appears.
        Cuadro.getParent().requestChildFocus(Cuadro, Cuadro);
        alertDialog.show();
    }

    public static void showSecurityQuestionDialog(MainActivity context, boolean isFirstSecurityQuestion) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context.activity);
        final View View = context.inflater.inflate(R.layout.dialogo_intro_pregunta_seguridad, null);
        final TextView texto1 = View.findViewById(R.id.texto1);
        final TextView textoPregunta1 = View.findViewById(R.id.textoPregunta1);
        final EditText textoPregunta2 = View.findViewById(R.id.textoPregunta2);
        final EditText textoRespuesta = View.findViewById(R.id.textoRespuesta);
        // The first setup shows an editable question field. Later calls show the stored question
        // read-only and only ask for the answer.
        texto1.setText(isFirstSecurityQuestion ? R.string.DiálogoEstablecerMétodoClaveOlvidadaTexto1 : R.string.DiálogoEstablecerMétodoClaveOlvidadaTexto2);
        textoPregunta1.setVisibility(isFirstSecurityQuestion ? View.GONE : View.VISIBLE);
        textoPregunta2.setVisibility(isFirstSecurityQuestion ? View.VISIBLE : View.GONE);
        builder.setTitle(R.string.DiálogoEstablecerMétodoClaveOlvidadaTítulo);
        builder.P.mView = View;
        builder.setPositiveButton(R.string.DiálogoEstablecerMétodoClaveOlvidadaBotón1, null);
        // Only the later, non-first dialog gets a cancel button; the first setup offers only the
        // positive button.
        if (!isFirstSecurityQuestion) {
            textoPregunta1.setText(Global.preferences.getString("Pregunta", null));
            builder.setNegativeButton(R.string.cancelar, new SecurityQuestionCancelListener(context));
        }
        final AlertDialog alertDialog = builder.create();
        // Both the show listener and the editor listeners receive the same dialog and fields, so
        // the keyboard action and the button can act on the same input.
        alertDialog.setOnShowListener(new PasswordRecoveryState(context, alertDialog, isFirstSecurityQuestion, textoPregunta2, textoRespuesta));
        textoPregunta2.setOnEditorActionListener(new SecurityQuestionEditorListener(context, textoPregunta2, textoRespuesta, alertDialog));
        textoRespuesta.setOnEditorActionListener(new SecurityAnswerEditorListener(context, isFirstSecurityQuestion, textoPregunta2, textoRespuesta, alertDialog));
        alertDialog.show();
    }

    public static void sortLists(MainActivity context, int mode, boolean isNew) {
        final Comparator comparator;
        // Mode 1 sorts descending and any other value ascending. isNew is passed to the
        // comparator, and both lists are sorted with the same comparator.
        if (mode != 1) comparator = new AscendingComparator(context, isNew);
        else comparator = new DescendingComparator(context, isNew);
        Collections.sort(appsList1, comparator);
        Collections.sort(appsList2, comparator);
    }

    public static void verifyPurchases(Context context, List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            // 4 = pending purchase
            if (purchase.c.optInt("purchaseState", 1) == 4) continue;
            // A purchase with an empty string in either field is skipped with an error toast and
            // never checked.
            if (TextUtils.isEmpty(purchase.a) || TextUtils.isEmpty(purchase.b)) {
                Global.showToastResource(context, R.string.TostadaErrorCompra11);
                continue;
            }
            try {
                // The RSA public key comes from the embedded Base64 X.509 data. The signature of
                // the first field's bytes is checked with SHA1withRSA against the Base64-decoded
                // second field.
                final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                final X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx/tRgfuFV6Jw3IgU9Kw+pq8joVf/J90T7x9kTY1FxHI73AvZKA5BCoD4B6F/pJoUwbD0rY2YFXPd3YtYl6pVu10JaGo+gjlC+rfhV3fkmvxXMAZonFqxAe8yCMu4M+1qvK2GtxBseKFiwnEQZoCHZmMnBofp5OGvQ2oU1IWMDEJfjYnn6Zafm+G+MURItESMAj/TCz+arP7l7+vxi8kvV9Vtcs6sjJ6g/lcYFGPlQhaqBAe/wUyI2tbpL5KhUZsXRajW35ajIxnMumWuLyj/I7tLvEGQDvgl6OHg69D+jnXJBOAAG5rmSt46ALMgnE9mGYUjGFYIxMMKQPwQmnpiFQIDAQAB", Base64.DEFAULT));
                final Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initVerify(keyFactory.generatePublic(encodedKeySpec));
                signature.update(purchase.a.getBytes());
                final boolean isValid = signature.verify(Base64.decode(purchase.b, Base64.DEFAULT));
                // A purchase whose signature fails verification is skipped with a toast, and the
                // loop continues with the next purchase.
                if (!isValid) {
                    Global.showToastResource(context, R.string.TostadaErrorCompra12);
                    continue;
                }
            } catch (NoSuchAlgorithmException e) {
                // Each checked exception shows a toast with its own tag and skips only this
                // purchase; a failing purchase never grants premium.
                Global.showToast(context, "verificarCompra-1: " + e.toString());
                continue;
            } catch (InvalidKeySpecException e) {
                Global.showToast(context, "verificarCompra-2: " + e.toString());
                continue;
            } catch (InvalidKeyException e) {
                Global.showToast(context, "verificarCompra-3: " + e.toString());
                continue;
            } catch (SignatureException e) {
                Global.showToast(context, "verificarCompra-4: " + e.toString());
                continue;
            }
            // Product IDs come from the "productIds" array when present, otherwise from a single
            // "productId" entry; with neither, the list stays empty.
            final ArrayList<String> skuList = new ArrayList<>();
            if (purchase.c.has("productIds")) {
                final JSONArray productIds = purchase.c.optJSONArray("productIds");
                if (productIds != null) {
                    for (int i = 0; i < productIds.length(); i++) skuList.add(productIds.optString(i));
                }
            } else if (purchase.c.has("productId")) {
                skuList.add(purchase.c.optString("productId"));
            }
            // Only the "premium" product grants access. The return ends the loop at the first
            // matching purchase, so later purchases are not examined.
            if (skuList.contains("premium")) {
                // A purchase whose "acknowledged" flag is false is acknowledged with its token,
                // read from "token" or else from "purchaseToken". A missing flag counts as already
                // acknowledged.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    new PurchaseAckParams.Builder(null);
                    final String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    final PurchaseAckParams acknowledgePurchaseParams = new PurchaseAckParams(null);
                    acknowledgePurchaseParams.purchaseToken = purchaseToken;
                    billingClient.a(acknowledgePurchaseParams, new AcknowledgeResponseListener());
                }
                // Premium is applied right away, without waiting for the acknowledgement response.
                setPremiumMode(context, true);
                Global.showToastResource(context, R.string.TostadaAccesoPremium);
                return;
            }
        }
    }

    public final void setGeneralLock(boolean state) {
        if (botónActivarDesactivarBloqueoGeneral != null) {
            // The listener is detached before setChecked so the programmatic change does not
            // trigger LockSwitchCheckedListener, and it is reattached afterwards.
            botónActivarDesactivarBloqueoGeneral.setOnCheckedChangeListener(null);
            botónActivarDesactivarBloqueoGeneral.setChecked(state);
            botónActivarDesactivarBloqueoGeneral.setOnCheckedChangeListener(new LockSwitchCheckedListener(this));
        }
        // The preference is written and Global.locked is updated even while the switch is still
        // null, so the state is kept before the menu exists.
        final SharedPreferences.Editor editor = Global.preferences.edit();
        editor.putBoolean("ActivarBloqueoGeneral", state);
        editor.apply();
        Global.locked = state;
    }

    public final void updateMenuVisibility(boolean returningToList, boolean isEmpty) {
        // With returningToList true, the stored flag is kept. Example: onCreateOptionsMenu while
        // unlocked passes (true, false) and keeps the earlier value; while locked it passes
        // (false, true) and hides search.
        if (!returningToList) searchMenuHidden = isEmpty;
        if (menuMain != null) {
            // Before onCreateOptionsMenu the menu is null and only the flag is stored;
            // onCreateOptionsMenu calls this method again once the items exist.
            menuMain.findItem(R.id.Buscar).setVisible(!searchMenuHidden);
            menuMain.findItem(R.id.recargar).setVisible(!searchMenuHidden);
            // The lock toggle is shown only in the unlocked view, and only when the search items are
            // shown too.
            menuMain.findItem(R.id.ActivarBloqueo).setVisible(Global.unlocked && !searchMenuHidden);
        }
        // The profile bar appears only in the unlocked view. bringToFront puts it above its
        // siblings.
        layoutPerfil.setVisibility(Global.unlocked ? View.VISIBLE : View.GONE);
        if (Global.unlocked) layoutPerfil.bringToFront();
    }

    public final void queryPurchases(boolean state) {
        final QueryPurchasesParams.Builder Params = new QueryPurchasesParams.Builder();
        final QueryPurchasesParams queryPurchasesParams = new QueryPurchasesParams(Params, null);
        // The billing session is fetched once and cached in Global.overlay, which loadBannerAd
        // also reads.
        if (Global.overlay == null) Global.overlay = BillingSessionFactory.from(getApplicationContext()).getSession();
        final BillingSession session = Global.overlay;
        final PurchaseQueryListener queryListener = new PurchaseQueryListener(this, state);
        final PurchaseQueryErrorListener errorListener = new PurchaseQueryErrorListener(this);
        // The requested flag is set while holding the session's lock; the params are assigned
        // after that, without the lock.
        synchronized (session.lock) {
            session.requested = true;
        }
        session.params = queryPurchasesParams;
        final BillingSessionWorker worker = session.worker;
        // The query runs on the session worker's executor. Results go to PurchaseQueryListener
        // along with the state flag, and failures go to PurchaseQueryErrorListener.
        worker.executor.execute(new PurchasesQueryRunnable(worker, activity, queryPurchasesParams, queryListener, errorListener));
    }

    /**
     * Pending countdown ticks are removed first so none fire after the activity finishes. With
     * removeTask true the task is removed and the loading thread is asked to stop; with false,
     * finishAffinity is used instead.
     */
    public final void exitApp(boolean removeTask) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (removeTask) {
            // The stop request is raised only when a loading thread has been started.
            if (LoadingThread != null) stopLoading = true;
            // Clearing unlocked makes the next launch start at the keypad.
            Global.unlocked = false;
            appClosing = false;
            finishAndRemoveTask();
            Runtime.getRuntime().gc();
        } else finishAffinity();
    }

    public final boolean checkDeviceAdmin(Bundle savedInstanceState) {
        // When the admin component is active, the caller may continue at once.
        final boolean isAdminActive = devicePolicyManager.isAdminActive(adminComponent);
        if (isAdminActive) {
            return true;
        } else {
            // When inactive, a warning dialog is shown and false is returned, so onCreate skips
            // restoreState. The positive listener receives the saved state.
            dialogQueue.add(false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View AppIntroView = inflater.inflate(R.layout.dialogo_texto, null);
            ((TextView) AppIntroView.findViewById(R.id.texto)).setText(R.string.DiálogoAvisoAdministradorDispositivosTexto);
            builder.setTitle(R.string.DiálogoAvisoAdministradorDispositivosTítulo);
            builder.P.mView = AppIntroView;
            builder.setPositiveButton(R.string.DiálogoAvisoAdministradorDispositivosBotón1, new DeviceAdminPositiveListener(this, savedInstanceState));
            builder.setNegativeButton(R.string.DiálogoAvisoAdministradorDispositivosBotón2, new DeviceAdminNegativeListener(this));
            // The dismiss listener runs however the dialog closes, including through either
            // button.
            builder.P.mOnDismissListener = new DeviceAdminCancelListener(this);
            builder.create().show();
            return false;
        }
    }

    public final boolean checkAccessibilityService() {
        // When the service is enabled, it is started and the caller may go on; otherwise a dialog
        // explains the problem and false is returned.
        if (Global.isAccessibilityEnabled(getApplicationContext())) {
            Global.startAccessibilityService(getApplicationContext());
            return true;
        } else {
            dialogQueue.add(false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View AppIntroView = inflater.inflate(R.layout.dialogo_texto, null);
            ((TextView) AppIntroView.findViewById(R.id.texto)).setText(R.string.DiálogoAvisoBloqueoSeguridadTexto);
            builder.setTitle(R.string.DiálogoAvisoBloqueoSeguridadTítulo);
            builder.P.mView = AppIntroView;
            builder.setPositiveButton(R.string.DiálogoAvisoBloqueoSeguridadBotón1, new AccessibilityPositiveListener(this));
            builder.setNegativeButton(R.string.DiálogoAvisoBloqueoSeguridadBotón2, new AccessibilityNegativeListener(this));
            builder.P.mOnDismissListener = new AccessibilityCancelListener(this);
            builder.create().show();
            return false;
        }
    }

    public final boolean checkPermissions(int value) {
        // value indexes Global.permissionGroups and the four parallel string-array resources, so
        // those must have matching lengths. An out-of-range value only shows a toast and returns
        // false.
        if (value >= 0 && value < Global.permissionGroups.length) {
            final String[] titulos = getResources().getStringArray(R.array.DiálogoPermisoTítulo);
            final String[] textos = getResources().getStringArray(R.array.DiálogoPermisoTexto);
            final String[] botones1 = getResources().getStringArray(R.array.DiálogoPermisoBotón1);
            final String[] botones2 = getResources().getStringArray(R.array.DiálogoPermisoBotón2);
            final ArrayList<String> permisos = new ArrayList<>(1);
            // Collects only the permissions of this group that are not yet granted.
            for (int i = 0; i < Global.permissionGroups[value].length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Global.permissionGroups[value][i]) != PackageManager.PERMISSION_GRANTED) permisos.add(Global.permissionGroups[value][i]);
            }
            final String[] permisos2 = permisos.toArray(new String[permisos.size()]);
            // When every permission is granted, true is returned without a dialog. Otherwise one
            // dialog is shown and the caller stops.
            if (permisos2.length > 0) {
                dialogQueue.add(false);
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final View AppIntroView = inflater.inflate(R.layout.dialogo_texto, null);
                ((TextView) AppIntroView.findViewById(R.id.texto)).setText(textos[value]);
                builder.P.mTitle = titulos[value];
                builder.P.mView = AppIntroView;
                builder.P.mPositiveButtonText = botones1[value];
                // The positive listener receives the ungranted permissions and the group index;
                // the dismiss listener receives the index too.
                builder.P.mPositiveButtonListener = new PermissionDialogPositiveListener(this, permisos2, value);
                builder.P.mNegativeButtonText = botones2[value];
                builder.P.mNegativeButtonListener = new PermissionDialogNegativeListener(this);
                builder.P.mOnDismissListener = new PermissionDialogCancelListener(this, value);
                builder.create().show();
                return false;
            } else return true;
        } else {
            Global.showToast(activity, "comprobarPermisosYSolicitarlos()");
            return false;
        }
    }

    public final void checkRootAccess() {
        // The check runs only while "avisoRoot" is true, which is also the default when the key is
        // unset.
        if (Global.preferences.getBoolean("avisoRoot", true)) {
            boolean isDeviceRooted = false;
            final String buildTags = Build.TAGS;
            // A build signed with test keys counts as rooted. Otherwise an "su" file is looked for
            // in each listed directory, stopping at the first one found.
            if (buildTags != null && buildTags.contains("test-keys")) isDeviceRooted = true;
            else {
                final String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
                for (final String path : paths) {
                    if (new File(PathBuilder.concat(path, "su")).exists()) {
                        isDeviceRooted = true;
                        break;
                    }
                }
            }
            // Nothing is shown on a device that passes both checks.
            if (isDeviceRooted) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final View AppIntroView = inflater.inflate(R.layout.dialogo_texto, null);
                ((TextView) AppIntroView.findViewById(R.id.texto)).setText(R.string.DiálogoRootTexto);
                builder.setTitle(R.string.DiálogoRootTítulo);
                builder.P.mIconId = R.mipmap.ic_launcher;
                builder.P.mView = AppIntroView;
                builder.setPositiveButton(R.string.DiálogoRootBotón1, new RootDialogOkListener(this));
                builder.setNegativeButton(R.string.DiálogoRootBotón2, new RootDialogCancelListener(this));
                builder.create().show();
            }
        }
    }

    /**
     * The labels, icons and text arrays are parallel and must stay the same length in each mode:
     * four buttons when unlocked, two otherwise.
     */
    public final void buildBottomBar() {
        final String[] etiquetas;
        final int[] iconos;
        if (Global.unlocked) {
            etiquetas = new String[]{"DesactivarTodas", "ActivarTodas", "CambiarClave", "Ordenar"};
            iconos = new int[]{R.drawable.ic_deseleccionar_todo, R.drawable.ic_seleccionar_todo, R.drawable.ic_cambio, R.drawable.ic_ordenar};
        } else {
            etiquetas = new String[]{"IntroClave", "Ordenar"};
            iconos = new int[]{R.drawable.ic_introclave, R.drawable.ic_ordenar};
        }
        final int[] textos = Global.unlocked ? new int[]{R.string.desactivarTodasApps, R.string.activarTodasApps, R.string.cambiarClave, R.string.ordenar} : new int[]{R.string.introClave, R.string.ordenar};
        final LinearLayout barraInferior = findViewById(R.id.barra_inferior2);
        // Old buttons are removed first, so switching between the locked and unlocked bars
        // replaces them instead of appending.
        barraInferior.removeAllViews();
        final BottomButtonClickListener listener = new BottomButtonClickListener(this);
        this.botonesInferiores = new View[iconos.length];
        // Zero width with weight 1 gives every button an equal share of the bar; the same params
        // object is reused for each button.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // densityDpi divided by 160 is the pixel size of one dp, so the padding is about 1 dp.
        // Example: 480 dpi gives 3.0, or 3 px on each side.
        final float densidad = metrics.densityDpi / 160f;
        this.etiquetasBotones = new TextView[this.botonesInferiores.length];
        for (int i = 0; i < this.botonesInferiores.length; i++) {
            // Inflated without a parent; the layout params are applied when the view is added to
            // the bar.
            this.botonesInferiores[i] = inflater.inflate(R.layout.boton_barra_inferior, null);
            ((ImageView) this.botonesInferiores[i].findViewById(R.id.iconoBoton)).setImageResource(iconos[i]);
            this.etiquetasBotones[i] = this.botonesInferiores[i].findViewById(R.id.textoBoton);
            this.botonesInferiores[i].setPadding((int) densidad, (int) densidad, (int) densidad, (int) densidad);
            // The tag string tells the shared BottomButtonClickListener which button was pressed.
            this.botonesInferiores[i].setTag(etiquetas[i]);
            this.botonesInferiores[i].setOnClickListener(listener);
            barraInferior.addView(this.botonesInferiores[i], layoutParams);
            this.etiquetasBotones[i].setText(textos[i]);
            final TextView etiquetaBoton = this.etiquetasBotones[i];
            // Labels shrink uniformly between 1 and 20 sp in 1 sp steps. On API 27 and above this
            // goes through TextViewCompat; below that, only if the view implements
            // AutoSizeableTextView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(etiquetaBoton, 1, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            } else if (etiquetaBoton instanceof AutoSizeableTextView) {
                ((AutoSizeableTextView) etiquetaBoton).setAutoSizeTextTypeUniformWithConfiguration(1, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        }
        // A global layout listener is registered on the last label's observer, after every button
        // has been added.
        final TextView etiqueta = this.etiquetasBotones[this.etiquetasBotones.length - 1];
        final ViewTreeObserver vto = etiqueta.getViewTreeObserver();
        if (vto.isAlive()) vto.addOnGlobalLayoutListener(new LayoutGlobalListener(this));
    }

    public final void setupKeypad(boolean forSettings) {
        final TextView textoInfo1 = findViewById(R.id.textoInfo1);
        final TextView textoInfo2 = findViewById(R.id.textoInfo2);
        final TextView textoContador = findViewById(R.id.textoContador);
        final TextView clave = findViewById(R.id.TVclave);
        final ImageButton botonAjustes = findViewById(R.id.botónAjuste1);
        final ImageButton botónMostrarOcultarClave = findViewById(R.id.botónMostrarOcultarTexto);
        final View vista1 = findViewById(R.id.vista1);
        final Button numero1 = findViewById(R.id.B1);
        final Button numero2 = findViewById(R.id.B2);
        final Button numero3 = findViewById(R.id.B3);
        final Button numero4 = findViewById(R.id.B4);
        final Button numero5 = findViewById(R.id.B5);
        final Button numero6 = findViewById(R.id.B6);
        final Button numero7 = findViewById(R.id.B7);
        final Button numero8 = findViewById(R.id.B8);
        final Button numero9 = findViewById(R.id.B9);
        final Button numero0 = findViewById(R.id.B0);
        final ImageButton borrar = findViewById(R.id.BX);
        final ImageButton limpiar = findViewById(R.id.BD);
        // Colors come from the per-theme arrays that onCreate fills, indexed by the current theme.
        vista1.setBackgroundColor(Global.accentColors[Global.themeIndex]);
        numero1.setTextColor(Global.textColors[Global.themeIndex]);
        numero2.setTextColor(Global.textColors[Global.themeIndex]);
        numero3.setTextColor(Global.textColors[Global.themeIndex]);
        numero4.setTextColor(Global.textColors[Global.themeIndex]);
        numero5.setTextColor(Global.textColors[Global.themeIndex]);
        numero6.setTextColor(Global.textColors[Global.themeIndex]);
        numero7.setTextColor(Global.textColors[Global.themeIndex]);
        numero8.setTextColor(Global.textColors[Global.themeIndex]);
        numero9.setTextColor(Global.textColors[Global.themeIndex]);
        numero0.setTextColor(Global.textColors[Global.themeIndex]);
        limpiar.setColorFilter(Global.textColors[Global.themeIndex]);
        borrar.setColorFilter(Global.textColors[Global.themeIndex]);
        clave.setText("");
        // In settings mode the stored code is ignored, so the keypad acts as new-code entry: first
        // hint texts, no recovery button, and visible digits.
        final String claveGuardada = forSettings ? null : Global.preferences.getString("Clave", null);
        // The forgot-code button gets a listener and becomes visible only when a code is stored.
        if (claveGuardada != null) botonAjustes.setOnClickListener(new ForgotPasswordClickListener(this));
        textoInfo1.setText(claveGuardada == null ? R.string.textoInfo1a : R.string.textoInfo1b);
        textoInfo2.setText(claveGuardada == null ? R.string.textoInfo2a : R.string.textoInfo2b);
        botonAjustes.setVisibility(claveGuardada == null ? View.INVISIBLE : View.VISIBLE);
        textoContador.setText(String.format("0/%d", 8));
        // An existing code is masked while typed, and the eye icon reflects the state chosen here.
        clave.setTransformationMethod(claveGuardada == null ? null : new PasswordTransformationMethod());
        botónMostrarOcultarClave.setImageResource(claveGuardada == null ? R.drawable.ic_ojo_tachado : R.drawable.ic_ojo);
        botónMostrarOcultarClave.setOnClickListener(new ToggleVisibilityListener(this, clave, botónMostrarOcultarClave));
        final KeypadClickListener clickListener = new KeypadClickListener(this, clave, claveGuardada, textoContador);
        final KeypadLongClickListener longClickListener = new KeypadLongClickListener(this, clave, textoContador);
        // Arrays.asList returns a fixed-size list backed by an array, which shuffle can still
        // reorder in place. Digits are shuffled only outside settings mode and when "prefGen1" is
        // set.
        final List<String> digits = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
        if (!forSettings && Global.secondaryPreferences.getBoolean("prefGen1", false)) Collections.shuffle(digits);
        numero1.setText(digits.get(0));
        numero2.setText(digits.get(1));
        numero3.setText(digits.get(2));
        numero4.setText(digits.get(3));
        numero5.setText(digits.get(4));
        numero6.setText(digits.get(5));
        numero7.setText(digits.get(6));
        numero8.setText(digits.get(7));
        numero9.setText(digits.get(8));
        numero0.setText(digits.get(9));
        // All ten digits, delete and clear share one click listener holding the field, the stored
        // code and the counter; clear also reacts to a long press.
        numero1.setOnClickListener(clickListener);
        numero2.setOnClickListener(clickListener);
        numero3.setOnClickListener(clickListener);
        numero4.setOnClickListener(clickListener);
        numero5.setOnClickListener(clickListener);
        numero6.setOnClickListener(clickListener);
        numero7.setOnClickListener(clickListener);
        numero8.setOnClickListener(clickListener);
        numero9.setOnClickListener(clickListener);
        numero0.setOnClickListener(clickListener);
        borrar.setOnClickListener(clickListener);
        limpiar.setOnClickListener(clickListener);
        limpiar.setOnLongClickListener(longClickListener);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // The profiles are reloaded from the "listaApps" file on every call.
        Global.profiles = (LinkedHashMap) Global.readObjectFile(getApplicationContext(), "listaApps");
        if (Global.unlocked) {
            conmutadorVistas1.setDisplayedChild(1);
            // When a saved state exists and the app is not closing, the static lists are shown
            // again without reloading, and the tab, scroll positions and profile selection come
            // back from the bundle.
            if (savedInstanceState != null && !appClosing) {
                progresoCarga.setVisibility(View.INVISIBLE);
                layoutListas.setVisibility(View.VISIBLE);
                // Counts as empty only when both lists are null or empty; the result decides
                // whether search is hidden.
                final boolean isEmpty = (appsList1 == null || appsList1.size() == 0) && (appsList2 == null || appsList2.size() == 0);
                updateMenuVisibility(false, isEmpty);
                if (appsList1 != null) tabLayout.getTabAt(0).setText(getString(R.string.lista1) + " (" + appsList1.size() + ")");
                if (appsList2 != null) tabLayout.getTabAt(1).setText(getString(R.string.lista2) + " (" + appsList2.size() + ")");
                tabLayout.selectTab(tabLayout.getTabAt(savedInstanceState.getInt("pestañaSeleccionada", 0)), true);
                setListAdapters(savedInstanceState.getInt("posiciónLista1", 0), savedInstanceState.getInt("posiciónLista2", 0));
                final Set<String> keys = Global.profiles.keySet();
                final ArrayList<String> spinnerArray = new ArrayList<>(keys);
                SelectorPerfilAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner, spinnerArray);
                SelectorPerfil.setAdapter(SelectorPerfilAdapter);
                SelectorPerfil.setSelection(SelectorPerfilAdapter.getPosition(Global.selectedProfile));
            } else {
                progresoCarga.setVisibility(View.VISIBLE);
                layoutListas.setVisibility(View.INVISIBLE);
                updateMenuVisibility(false, true);
                startLoadingThread();
            }
            buildBottomBar();
        } else {
            conmutadorVistas1.setDisplayedChild(0);
            progresoCarga.setVisibility(View.VISIBLE);
            layoutListas.setVisibility(View.INVISIBLE);
            updateMenuVisibility(false, true);
            startLoadingThread();
        }
        // Permission group 0 comes first. With the general lock preference on, the accessibility
        // check decides the lock state. Otherwise the lock is turned off, and groups 1 and 2 are
        // checked before the root check. Because of short-circuit evaluation, a group-1 dialog
        // prevents the group-2 check, so only one dialog appears at a time.
        if (checkPermissions(0)) {
            if (Global.preferences.getBoolean("ActivarBloqueoGeneral", false)) {
                if (checkAccessibilityService()) {
                    setGeneralLock(true);
                    checkRootAccess();
                } else setGeneralLock(false);
            } else {
                setGeneralLock(false);
                if (checkPermissions(1) && checkPermissions(2)) checkRootAccess();
            }
        } else setGeneralLock(false);
    }

    /**
     * Grants access: the right code, a new code or the recovery answer (recovered) leads here.
     */
    public final void completeUnlock(boolean recovered) {
        failedAttempts = 0;
        Global.unlocked = true;
        conmutadorVistas1.setDisplayedChild(1);
        buildBottomBar();
        // Menu items are recomputed from the current list contents; an empty state in both lists
        // hides search.
        updateMenuVisibility(false, (appsList1 == null || appsList1.isEmpty()) && (appsList2 == null || appsList2.isEmpty()));
        // Existing rows are rebound so they reflect the unlocked state.
        if (listasAdapter1 != null) listasAdapter1.notifyDataSetChanged();
        if (listasAdapter2 != null) listasAdapter2.notifyDataSetChanged();
    }

    public final void checkLockTimer() {
        final ViewFlipper conmutadorVistas = findViewById(R.id.conmutadorIntroContraseñaTemporizador);
        // At five or more failures the timer view replaces the keypad, and countDown is reset to
        // 30 on every call. A new countdown starts only when no handler is pending.
        if (failedAttempts >= 5) {
            conmutadorVistas.setDisplayedChild(1);
            final TextView temporizadorIntervaloContraseñaIncorrecta1 = findViewById(R.id.temporizadorIntervaloContraseñaIncorrecta1);
            temporizadorIntervaloContraseñaIncorrecta1.setText(getString(R.string.TextoCuadroTemporizadorIntroClaveBloqueo1, 5));
            countDown = 30;
            if (handler == null) startLockCountdown();
        } else {
            // Below the limit the keypad is rebuilt with shuffled digits (if that setting is on)
            // and an empty field.
            setupKeypad(false);
            conmutadorVistas.setDisplayedChild(0);
        }
    }

    public final void startLoadingThread() {
        // No load starts while the app is closing.
        if (appClosing) return;
        LoadingThread = new Thread(new LoadingThreadTask(this));
        // stopLoading is cleared before the start, so the new thread does not see an earlier stop
        // request.
        stopLoading = false;
        LoadingThread.setPriority(Thread.MAX_PRIORITY);
        LoadingThread.start();
    }

    public final void setListAdapters(int position1, int position2) {
        // A null list gets an empty adapter, so the views never hold a null dataset.
        listasAdapter1 = new AppsAdapter(appsList1 == null ? new ArrayList<>() : appsList1, sortType);
        listasAdapter2 = new AppsAdapter(appsList2 == null ? new ArrayList<>() : appsList2, sortType);
        recyclerViewLista1.setAdapter(listasAdapter1);
        recyclerViewLista2.setAdapter(listasAdapter2);
        // New layout managers are set on every call, and then each list scrolls to its requested
        // position.
        recyclerViewLista1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewLista2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewLista1.scrollToPosition(position1);
        recyclerViewLista2.scrollToPosition(position2);
    }

    public final void startLockCountdown() {
        final TextView temporizadorIntervaloContraseñaIncorrecta2 = findViewById(R.id.temporizadorIntervaloContraseñaIncorrecta2);
        // Shows the current remaining seconds before the next tick is scheduled.
        temporizadorIntervaloContraseñaIncorrecta2.setText(getString(R.string.TextoCuadroTemporizadorIntroClaveBloqueo2, countDown));
        // The handler is created only once and reused; onPause and exitApp clear it.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Each call schedules one ResumeLockRunnable a second later.
        handler.postDelayed(new ResumeLockRunnable(this), 1000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Both encrypted stores must open before anything else, because the rest of onCreate and
        // the static helpers read Global.preferences and Global.secondaryPreferences; a failure
        // shows a toast and closes the app.
        try {
            final Context applicationContext = getApplicationContext();
            final MasterKey.Builder masterKeysBuilder = new MasterKey.Builder(getApplicationContext());
            masterKeysBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            Global.secondaryPreferences = EncryptedSharedPreferences.create(applicationContext, "Ajustes", masterKeysBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            Global.showToast(activity, "onCreate[ajustes]: " + e.toString());
            exitApp(false);
            return;
        }
        try {
            final Context applicationContext = getApplicationContext();
            final MasterKey.Builder masterKeysBuilder = new MasterKey.Builder(getApplicationContext());
            masterKeysBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            Global.preferences = EncryptedSharedPreferences.create(applicationContext, "Preferencias", masterKeysBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            Global.showToast(activity, "onCreate[preferencias]: " + e.toString());
            exitApp(false);
            return;
        }
        Global.applyLocale(activity, -1);
        final OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The back callback is registered as enabled.
        final BackPressedCallback callback = new BackPressedCallback(this, true);
        onBackPressedDispatcher.addCallback(callback);
        // The theme has to be set before setContentView, or the inflated views would not use it.
        Global.themeIndex = Global.preferences.getInt("tema", 0);
        setTheme(Global.themeStyles[Global.themeIndex]);
        setContentView(R.layout.activity_main);
        setTitle(R.string.títuloPrincipal1);
        inflater = getLayoutInflater();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing action bar only produces a toast and does not stop creation.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Global.showToast(activity, "onCreate[toolbar]: " + e.toString());
        }
        toolbar.setSubtitle(R.string.títuloPrincipal2);
        devicePolicyManager = (DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(getApplicationContext(), ReceptorAdminDispositivos.class);
        deviceAdminLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DeviceAdminResultCallback(this));
        accessibilityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AccessibilityResultCallback(this));
        appScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AppScreenResultCallback(this));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this));
        drawerLayout = findViewById(R.id.DrawerPrincipal);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Enables the drawer indicator and syncs it with the drawer's open/closed state
        final boolean indicatorEnabled = toggle.drawerIndicatorEnabled;
        final ActionBarDrawerToggle.Delegate delegate = toggle.delegate;
        int openDescription = toggle.openDescription;
        final int closeDescription = toggle.closeDescription;
        final DrawerLayout toggleDrawer = toggle.drawerLayout;
        if (!indicatorEnabled) {
            final View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
            final int description = (startDrawer != null && DrawerLayout.isDrawerOpen(startDrawer)) ? closeDescription : openDescription;
            final DrawerArrowDrawable indicator = toggle.indicator;
            if (!toggle.warnedNavigationIcon && !delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedNavigationIcon = true;
            }
            delegate.setActionBarUpIndicator(indicator, description);
            toggle.drawerIndicatorEnabled = true;
        }
        final View drawerView = toggleDrawer.findDrawerWithGravity(Gravity.START);
        // Position 1 draws the indicator in its drawer-open state and 0 in its closed state.
        if (drawerView != null && DrawerLayout.isDrawerOpen(drawerView)) toggle.setPosition(1.0f);
        else toggle.setPosition(0.0f);
        if (toggle.drawerIndicatorEnabled) {
            final View openedDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
            if (openedDrawer != null && DrawerLayout.isDrawerOpen(openedDrawer)) openDescription = closeDescription;
            final DrawerArrowDrawable indicator = toggle.indicator;
            if (!toggle.warnedNavigationIcon && !delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedNavigationIcon = true;
            }
            delegate.setActionBarUpIndicator(indicator, openDescription);
        }
        navigationView = findViewById(R.id.MenúLateral1);
        final String[] temas = getResources().getStringArray(R.array.Temas);
        // The order of these attributes sets the getColor indices below: 0 accent, 1 background, 2
        // button tint, 3 text.
        final int[] atributosTema = new int[]{R.attr.colorAccent, android.R.attr.windowBackground, R.attr.buttonTint, android.R.attr.textColor};
        Global.accentColors = new int[temas.length];
        Global.backgroundColors = new int[temas.length];
        Global.buttonTintColors = new int[temas.length];
        Global.textColors = new int[temas.length];
        TypedArray a = null;
        // One row per theme: accent, window background, button tint and text color.
        for (int i = 0; i < temas.length; i++) {
            // The previous TypedArray is recycled before the next is obtained, and the last one is
            // recycled after the loop.
            if (a != null) a.recycle();
            a = getTheme().obtainStyledAttributes(Global.themeStyles[i], atributosTema);
            // When a theme leaves an attribute unset, the white or black defaults fill in.
            Global.accentColors[i] = a.getColor(0, Color.WHITE);
            Global.backgroundColors[i] = a.getColor(1, Color.WHITE);
            Global.buttonTintColors[i] = a.getColor(2, Color.BLACK);
            Global.textColors[i] = a.getColor(3, Color.BLACK);
        }
        if (a != null) a.recycle();
        final ThemeSpinnerAdapter adapter = new ThemeSpinnerAdapter(this, activity, R.layout.item_spinner, temas, temas);
        final MenuItem listaTemas = navigationView.getMenu().findItem(R.id.temas);
        final AppCompatSpinner selectorTemas = new AppCompatSpinner(activity);
        selectorTemas.setAdapter(adapter);
        selectorTemas.setOnItemSelectedListener(new ThemeItemSelectedListener(this));
        // The spinner starts on the stored theme.
        selectorTemas.setSelection(Global.themeIndex);
        listaTemas.setActionView(selectorTemas);
        selectorTemas.setFocusable(true);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, selectorTemas));
        // The header is inflated into the drawer before its title view is looked up, because
        // tituloEncabezado lives in that header.
        inflater.inflate(R.layout.encabezado_panellateral, navigationView);
        findViewById(R.id.tituloEncabezado).setOnClickListener(new PremiumCodeState(activity, findViewById(R.id.codigoPremium)));
        conmutadorVistas1 = findViewById(R.id.conmutadorVistas1);
        final Button botónApps = findViewById(R.id.botónApps);
        progresoCarga = findViewById(R.id.progresoCarga);
        layoutListas = findViewById(R.id.layoutListas);
        tabLayout = findViewById(R.id.tabLayout);
        final ViewFlipper viewFlipperRV = findViewById(R.id.viewFlipperRV);
        recyclerViewLista1 = findViewById(R.id.recyclerView1);
        recyclerViewLista2 = findViewById(R.id.recyclerView2);
        recyclerViewLista1.indexEnabled = true;
        recyclerViewLista2.indexEnabled = true;
        AdViewContainer = findViewById(R.id.adViewLayout);
        botónApps.setOnClickListener(new AppsButtonListener(this));
        final TabLayout.Tab tab1 = tabLayout.newTab();
        final View tabParent1 = tab1.parent;
        // A tab whose parent is missing is rejected before its text is set from the parent's
        // resources.
        if (tabParent1 == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab1.setText(tabParent1.getResources().getText(R.string.lista1));
        // The first tab is added as selected because the tab list is still empty; the second is
        // not.
        tabLayout.addTab(tab1, tabLayout.tabs.isEmpty());
        final TabLayout.Tab tab2 = tabLayout.newTab();
        final View tabParent2 = tab2.parent;
        if (tabParent2 == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab2.setText(tabParent2.getResources().getText(R.string.lista2));
        tabLayout.addTab(tab2, tabLayout.tabs.isEmpty());
        // The list flipper starts on whichever tab is selected.
        viewFlipperRV.setDisplayedChild(tabLayout.getSelectedTabPosition());
        final TabSelectedListener tabSelectedListener = new TabSelectedListener(this, viewFlipperRV);
        final ArrayList selectedListeners = tabLayout.selectedListeners;
        // The listener is added only if it is not already in the list, so it is never registered
        // twice.
        if (!selectedListeners.contains(tabSelectedListener)) selectedListeners.add(tabSelectedListener);
        layoutPerfil = findViewById(R.id.layoutPerfil);
        SelectorPerfil = findViewById(R.id.SelectorPerfil);
        SelectorPerfil.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        SelectorPerfil.setOnLongClickListener(new SpinnerLongClickListener(this));
        final ImageButton botónAñadirPerfil = findViewById(R.id.botonAñadirPerfil);
        botónAñadirPerfil.setOnClickListener(new AddProfileClickListener(this));
        sortType = Global.preferences.getInt("tipoOrdenItems", 0);
        // Values outside -1..1 fall back to 0 and are saved. Example: a stored 5 becomes 0.
        if (sortType < -1 || sortType > 1) {
            sortType = 0;
            final SharedPreferences.Editor editor = Global.preferences.edit();
            editor.putInt("tipoOrdenItems", sortType);
            editor.apply();
        }
        // Any stored promo code, permanent or still-valid temporary, turns premium on before the
        // rest of the setup.
        setPremiumMode(activity, getCP() > 0);
        // restoreState runs here only when device admin is already active; otherwise the admin
        // dialog is left open.
        if (checkDeviceAdmin(savedInstanceState)) restoreState(savedInstanceState);
        // When the accessibility setting is enabled, the service is started directly.
        if (Global.isAccessibilityEnabled(getApplicationContext())) getApplicationContext().startService(new Intent(getApplicationContext(), ServicioAccesibilidad.class));
        justCreated = true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (!initialized) return super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuMain = menu;
        // In the unlocked view the stored search visibility is kept. Otherwise search is hidden.
        updateMenuVisibility(Global.unlocked, !Global.unlocked);
        final SearchView searchView = (SearchView) menu.findItem(R.id.Buscar).getActionView();
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // After the switch is found, setGeneralLock copies Global.locked into it and writes the
        // preference again.
        botónActivarDesactivarBloqueoGeneral = menu.findItem(R.id.ActivarBloqueo).getActionView().findViewById(R.id.botonActivar);
        setGeneralLock(Global.locked);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // The executor is shut down and the field cleared, so a later check sees null.
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (!initialized) return super.onOptionsItemSelected(item);
        final int id = item.getItemId();
        // The reload item shows the progress view and starts a new load, unless the app is
        // closing.
        if (id == R.id.recargar && !appClosing) {
            progresoCarga.setVisibility(View.VISIBLE);
            layoutListas.setVisibility(View.INVISIBLE);
            startLoadingThread();
        }
        // Returns true for every item, so super is never reached.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pending countdown ticks are dropped. The next onResume calls checkLockTimer, which
        // restarts the countdown at 30. Example: pausing with 12 seconds left shows 30 again on
        // return.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts the granted results so the code can tell whether the whole group was granted.
        int numPermisosConcedidos = 0;
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_GRANTED) numPermisosConcedidos++;
        }
        switch (requestCode) {
            case 0:
                // A partly refused group 0 moves on to groups 1 and 2. A fully granted group 0
                // follows the same branch as restoreState.
                if (numPermisosConcedidos != permissions.length) {
                    if (checkPermissions(1) && checkPermissions(2)) checkRootAccess();
                }
                else {
                    if (Global.preferences.getBoolean("ActivarBloqueoGeneral", false)) {
                        if (checkAccessibilityService()) {
                            setGeneralLock(true);
                            checkRootAccess();
                        }
                    } else if (checkPermissions(1) && checkPermissions(2)) checkRootAccess();
                }
                break;
            case 1:
                // After group 1 the chain checks group 2 and only then root; after group 2, root
                // is checked whatever the result.
                if (checkPermissions(2)) checkRootAccess();
                break;
            case 2:
                checkRootAccess();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (initialized) {
            // onCreate sets justCreated to true, so the onResume that follows creation skips a second
            // device-admin check. Later resumes, for example after returning from the system
            // settings, check again.
            if (!justCreated) checkDeviceAdmin(null);
            justCreated = false;
            // Runs on every resume, rebuilding either the keypad or the lockout timer.
            checkLockTimer();
            // Only without premium: the client is created when needed and given a
            // SettingsChangeListener.
            if (!Global.alertShown) {
                if (billingClient == null) initBillingClient(activity);
                billingClient.e(new SettingsChangeListener(activity));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // These keys are read back by restoreState. Positions are saved only when a layout manager
        // exists; otherwise restoreState falls back to 0.
        outBundle.putInt("pestañaSeleccionada", tabLayout.getSelectedTabPosition());
        final LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerViewLista1.getLayoutManager();
        final LinearLayoutManager layoutManager2 = (LinearLayoutManager) recyclerViewLista2.getLayoutManager();
        if (layoutManager1 != null) outBundle.putInt("posiciónLista1", layoutManager1.findFirstVisibleItemPosition());
        if (layoutManager2 != null) outBundle.putInt("posiciónLista2", layoutManager2.findFirstVisibleItemPosition());
    }
}

/*
 * Drives MainActivity under Robolectric to check the paid state. A first launch shows the banner
 * and the buy entry, and tapping buy leaves the app unpaid. Restored purchases that are pending,
 * or that carry an empty or mismatched signature, are refused with toasts. Only setPremiumMode
 * hides the banner, the buy entry and the privacy entry. Each test builds a fresh activity after
 * reset clears shared statics, and it idles the main looper so posted work has run before anything
 * is asserted. Global.alertShown is read as the premium flag throughout.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.google.android.gms.ads.BaseAdView;

/** Premium: restore on start, buy, consent and banner, the purchase check's branches. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void reset() {
        // These statics live across tests in one JVM, so each test starts with no premium flag, no
        // overlay and no billing client kept from an earlier activity.
        Global.alertShown = false;
        Global.overlay = null;
        MainActivity.billingClient = null;
        com.android.billingclient.api.a.setPurchases(new ArrayList<>());
    }

    /**
     * Runs everything already queued on the main looper, so work posted during setup or resume has
     * finished before the activity is returned for checks.
     */
    private static MainActivity idle(ActivityController<MainActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Depth-first search for a TextView whose text equals title, then clicks that label's parent
     * row. The result is performClick's, so true means a click listener ran, and false means no
     * label matched or nothing handled the click.
     */
    private static boolean clickRow(View view, CharSequence title) {
        if (view instanceof TextView && title.toString().equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    /**
     * The Billing library's Purchase reads purchaseState 4 as PENDING and other values, such as 1,
     * as PURCHASED, so the tests vary only this field.
     */
    private static String purchase(String state) {
        return "{\"productId\":\"premium\",\"purchaseToken\":\"t\",\"acknowledged\":true,\"purchaseState\":" + state + "}";
    }

    @Test
    public void freshInstallResumesUnpaidWithBannerAndBuyEndsWithoutPremium() {
        // setup() drives create, start and resume with no stored purchases, which matches a first
        // launch.
        MainActivity activity = idle(Robolectric.buildActivity(MainActivity.class).setup());
        ViewGroup ads = activity.findViewById(R.id.adViewLayout);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The banner container's first child must be an ad view, so an unpaid install really
        // inserted an ad and not just an empty layout.
        assertTrue(ads.getChildAt(0) instanceof BaseAdView);
        NavigationView drawer = activity.findViewById(R.id.MenúLateral1);
        Menu menu = drawer.getMenu();
        assertTrue(menu.findItem(R.id.comprar).isVisible());
        assertFalse(Global.alertShown);

        // The buy flow is opened through the drawer row instead of the menu API, so the row's
        // click wiring is exercised; since no purchase follows, the premium flag and the buy entry
        // must be unchanged.
        assertTrue(clickRow(drawer, menu.findItem(R.id.comprar).getTitle()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Global.alertShown);
        assertTrue(menu.findItem(R.id.comprar).isVisible());
    }

    @Test
    public void restoreSkipsPendingAndRefusesEmptyOrWrongSignatures() throws Exception {
        com.android.billingclient.api.a.setPurchases(Collections.singletonList(new Purchase(purchase("4"), "")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = idle(controller);
        String empty = activity.getString(R.string.TostadaErrorCompra11);
        String wrong = activity.getString(R.string.TostadaErrorCompra12);
        // Only a pending purchase exists at first launch, and no empty-signature toast appears, so
        // it is dropped before any signature check.
        assertFalse(ShadowToast.showedToast(empty));

        // 256 zero bytes: the right length for the embedded 2048-bit key, but not its signature.
        String badSignature = android.util.Base64.encodeToString(new byte[256], android.util.Base64.NO_WRAP);
        com.android.billingclient.api.a.setPurchases(Arrays.asList(
                new Purchase(purchase("1"), ""), new Purchase(purchase("1"), badSignature)));
        // Pause then resume runs the restore again with the new list. The empty signature gives
        // one toast and the mismatched one the other, and neither grants premium or hides the
        // banner.
        idle(controller.pause().resume());
        assertTrue(ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(wrong));
        assertFalse(Global.alertShown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewLayout).getVisibility());
    }

    @Test
    public void promoFieldRefusesOtherCodesAndPremiumHidesBannerBuyAndPrivacy() {
        MainActivity activity = idle(Robolectric.buildActivity(MainActivity.class).setup());
        // The promo field starts GONE and is revealed by clicking the header title.
        EditText code = activity.findViewById(R.id.codigoPremium);
        View title = activity.findViewById(R.id.tituloEncabezado);
        assertEquals(View.GONE, code.getVisibility());
        assertTrue(title.performClick());
        assertEquals(View.VISIBLE, code.getVisibility());
        Menu menu = ((NavigationView) activity.findViewById(R.id.MenúLateral1)).getMenu();
        // Neither an eight-digit number nor the product id counts as a promo code: after each one
        // the field, the banner and the buy entry stay visible and the flag stays false.
        for (String wrong : new String[]{"12345678", "premium"}) {
            code.setText(wrong);
            assertFalse(Global.alertShown);
            assertEquals(View.VISIBLE, code.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewLayout).getVisibility());
            assertTrue(menu.findItem(R.id.comprar).isVisible());
        }
        // No premium-access toast was shown either, so no wrong code was half-accepted.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.TostadaAccesoPremium)));

        // Premium set by the test's own call.
        MainActivity.setPremiumMode(activity, true);
        // Premium sets the banner to GONE, not INVISIBLE, so it frees its space; the buy and
        // privacy entries are hidden as well.
        assertEquals(View.GONE, activity.findViewById(R.id.adViewLayout).getVisibility());
        assertFalse(menu.findItem(R.id.comprar).isVisible());
        assertFalse(menu.findItem(R.id.privacidad).isVisible());
    }
}

/*
 * Tests what SplashActivity does on start. After a five-second delay it opens the guide, or the
 * calculator once the permission flag is set. It copies the Firestore document alldata/cal2 into
 * SessionManager and PrefManager, and it sets is_subscribe from the billing client's purchase
 * history. The document and the billing client's static purchase list outlive a single test, so
 * tearDown deletes and clears them after each one.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.SessionManager;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        FirebaseFirestore.getInstance().collection("alldata").document("cal2").delete();
        BillingClient.clearPurchases();
    }

    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what is already due on the main looper, such as the billing client's posted
        // callbacks, but not the delayed navigation, which the tests reach with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartOpensTheGuideAfterFiveSeconds() {
        start();
        // Nothing is started yet, so the next screen waits on the clock; five seconds of looper
        // time release it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartsOpenTheCalculatorFromSplash() {
        prefs.set_permission(true);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CalculatorActivityy.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("from"));
    }

    @Test
    public void configDocumentIsStoredForTheAdsAndLinks() {
        Map<String, Object> config = new HashMap<>();
        config.put("applock_url", "https://example.org/lock");
        config.put("how_to_use_url", "https://example.org/help");
        config.put("interstitial_2", "unit-two");
        config.put("banner_1", "banner-one");
        config.put("version_code", "700");
        // Written before start so the splash reads it. applock_url and how_to_use_url go to
        // SessionManager, interstitial_2 to the preference inter_two, banner_1 to banner_one, and
        // version_code to the app version, here "700".
        FirebaseFirestore.getInstance().collection("alldata").document("cal2").set(config);
        start();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("https://example.org/lock", session.getapplock(RuntimeEnvironment.getApplication()));
        assertEquals("https://example.org/help", session.gethowtouse());
        assertEquals("unit-two", prefs.get_string("inter_two", ""));
        assertEquals("banner-one", prefs.get_string("banner_one", ""));
        assertEquals("700", prefs.get_app_version());
    }

    @Test
    public void purchaseHistoryDecidesTheSubscription() {
        prefs.set_bool("is_subscribe", true);
        start();
        // No purchase exists in the billing client, so a stored true is reset to false; after an
        // INAPP purchase is added, a second start sets it to true.
        assertFalse(prefs.get_bool("is_subscribe", true));

        BillingClient.addPurchase("premium", BillingClient.SkuType.INAPP);
        start();
        assertTrue(prefs.get_bool("is_subscribe", false));
    }
}

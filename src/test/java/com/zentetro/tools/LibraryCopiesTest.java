/*
 * Checks, one test per class, that local copies of library classes do their public jobs. These
 * cover startup-component discovery from manifest metadata, parsing a Lottie polystar, a bounded
 * random, tagged log formatting, an advertising-id timeout, app-set ids and their parcel form,
 * analytics user properties, and a shadow drawable's bitmap. Each test builds the class directly,
 * without going through any screen.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.zzc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsClient;
import app.adid.AdvertisingIdTimeout;
import app.log.TaggedLogger;
import app.shape.parser.ShapeParser;
import app.startup.AppInitializer;
import appset.AppSetClientFactory;
import appset.AppSetIdInfo;
import appset.AppSetIdScopeCreator;
import okio.Okio;
import random.ThreadRandom;
import shadow.ShadowDrawable;

/** The copies of library classes (jobs 32 and 33) doing their public jobs. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A startup component for the manifest's InitializationProvider. */
    public static final class GreetingInitializer implements Initializer<String> {
        @NonNull
        @Override
        public String create(@NonNull Context context) {
            // Whatever create returns is what getComponent hands back, so the package name in it
            // shows that create ran with the application's context.
            return "hello " + context.getPackageName();
        }

        @NonNull
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // An empty list means AppInitializer has nothing to initialize before this component.
            return Collections.emptyList();
        }
    }

    @Test
    public void appInitializerInitializesTheComponentsTheManifestDeclares() {
        // Adds metadata to each provider of the app's own package. Each entry is keyed by
        // GreetingInitializer's class name and holds the androidx_startup string resource as its
        // value, which is what discovery looks for.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (ProviderInfo provider : info.providers) {
            provider.metaData = new Bundle();
            provider.metaData.putString(GreetingInitializer.class.getName(), app.getString(R.string.androidx_startup));
        }
        AppInitializer initializer = new AppInitializer(app);
        initializer.discoverComponents();
        assertTrue(initializer.discoveredClasses.contains(GreetingInitializer.class));
        assertEquals("hello com.zentetro.tools", initializer.getComponent(GreetingInitializer.class));
    }

    @Test
    public void shapeParserReadsAPolystar() throws Exception {
        // In this JSON, sy 1 and pt 5 are the values behind the star type and the five points that
        // the asserts check.
        String json = "{\"nm\":\"Star\",\"sy\":1,\"pt\":{\"a\":0,\"k\":5},\"p\":{\"a\":0,\"k\":[10,20]},"
                + "\"r\":{\"a\":0,\"k\":0},\"or\":{\"a\":0,\"k\":40},\"os\":{\"a\":0,\"k\":0},"
                + "\"ir\":{\"a\":0,\"k\":20},\"is\":{\"a\":0,\"k\":0},\"hd\":false}";
        JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(json.getBytes()))));
        // The reader is moved inside the shape object before ShapeParser receives it.
        reader.beginObject();
        PolystarShape star = ShapeParser.parse(reader, new LottieComposition());
        assertEquals("Star", star.getName());
        assertEquals(PolystarShape.Type.STAR, star.getType());
        assertEquals(5f, star.getPoints().getKeyframes().get(0).startValue, 0f);
    }

    @Test
    public void threadRandomStaysInRange() {
        ThreadRandom random = new ThreadRandom();
        // nextInt(10) must return 0 to 9; a hundred draws test both bounds.
        for (int i = 0; i < 100; i++) {
            int n = random.nextInt(10);
            assertTrue(n >= 0 && n < 10);
        }
    }

    @Test
    public void taggedLoggerPrefixesItsTags() {
        // Extra tags come out as a comma-joined prefix in brackets before the formatted text. A
        // message with no arguments is returned as is, so its lone percent sign does not break
        // formatting.
        assertEquals("[net,vpn] took 5 ms", new TaggedLogger("App", "net", "vpn").formatMessage("took %d ms", 5));
        assertEquals("100%", new TaggedLogger("App").formatMessage("100%"));
    }

    @Test
    public void advertisingIdTimeoutFinishesTheClientOnlyWhenItRunsOut() throws InterruptedException {
        // A 10 ms timeout runs out before anyone counts down the latch, so the client is finished.
        // When the latch is counted down first, under a 10 s timeout, the client is left
        // unfinished.
        AdvertisingIdTimeout late = new AdvertisingIdTimeout(new AdvertisingIdClient(app), 10);
        late.join();
        assertTrue(late.clientFinished);

        AdvertisingIdTimeout answered = new AdvertisingIdTimeout(new AdvertisingIdClient(app), 10_000);
        answered.finishedLatch.countDown();
        answered.join();
        assertFalse(answered.clientFinished);
    }

    @Test
    public void appSetIdIsKeptAndItsParcelIsRead() throws Exception {
        // Two separately created clients return the same id, so the id is kept between calls.
        AppSetIdInfo first = AppSetClientFactory.create(app).getAppSetIdInfo().getResult();
        AppSetIdInfo again = AppSetClientFactory.create(app).getAppSetIdInfo().getResult();
        assertEquals(first.getId(), again.getId());
        assertEquals(1, first.getScope());

        // Writes a value, rewinds the parcel to position 0 and reads it back through
        // AppSetIdScopeCreator; the same id and scope must come back.
        Parcel parcel = Parcel.obtain();
        new zzc("set-id", 2).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        zzc read = (zzc) new AppSetIdScopeCreator().createFromParcel(parcel);
        assertEquals("set-id", read.zzb());
        assertEquals(2, read.zza());
    }

    @Test
    public void analyticsClientKeepsUserPropertiesAndTheScreen() {
        AnalyticsClient client = AnalyticsClient.createClient(app, "url", "1:123:android:abc", null, new Bundle());
        // Properties are set and read under an origin and a name. Deleting by name removes the
        // property, so reading all of the origin's properties returns an empty map.
        client.setUserProperty("app", "level", "3");
        assertEquals("3", client.getUserProperties("app", "level", false).get("level"));
        client.deleteUserProperty("level");
        assertTrue(client.getUserProperties("app", null, false).isEmpty());
        assertEquals("1:123:android:abc", client.getGmpAppId());
    }

    @Test
    public void shadowDrawableDrawsItsShadowForTheBounds() {
        ShadowDrawable drawable = new ShadowDrawable();
        // After setShadow, the bitmap is 170 wide for 200-wide bounds. Without setShadow, its
        // width matches the bounds' 200.
        drawable.setShadow(Color.BLACK, 10, 5, 0, new float[8]);
        drawable.setBounds(new Rect(0, 0, 200, 100));
        assertNotNull(drawable.getBitmap());
        assertEquals(170, drawable.getBitmap().getWidth());

        ShadowDrawable noRadii = new ShadowDrawable();
        noRadii.setBounds(new Rect(0, 0, 200, 100));
        assertEquals(200, noRadii.getBitmap().getWidth());
    }
}

/*
 * Drives MainActivity under Robolectric and checks which fragment fills the container, which
 * dialog or toast appears, and whether the right-hand drawer opens or closes. Each test calls
 * start() first, which fills the shared controller, activity and drawer fields that the helpers
 * read. Connectivity is faked through the shadow ConnectivityManager: goOffline() before start()
 * changes the startup path, and after it changes how later clicks behave. Because nothing is
 * drawn, settle() moves the main looper and the drawer's slide forward by hand after each action,
 * and page() then reads the fragment under test.
 */
package com.example.toranj.toranj;

import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matches the drawer menu items and the drawer text views, so index i in those tests
     * expects PAGES[i].
     */
    private static final Class<?>[] PAGES = {hom.class, aboutus.class, gallery.class, shop.class, contact.class};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawerLayout drawer;

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * The detailed and plain states always agree, both connected or both disconnected; the subtype
     * is fixed at 0 and availability at true.
     */
    private static NetworkInfo network(int type, boolean up) {
        return ShadowNetworkInfo.newInstance(up ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * Only the active network is replaced, with a disconnected Wi-Fi one.
     */
    private static void goOffline() {
        connectivity().setActiveNetworkInfo(network(TYPE_WIFI, false));
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so its views and any
        // startup fragment or dialog exist before settle() runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.dl);
        settle();
    }

    /** Nothing draws here, so the drawer's slide is moved on by hand. */
    private void settle() {
        // Sixty 16 ms steps move the clock about 0.96 s; the tests rely on that being long enough
        // for any drawer slide to end.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmenet_container);
    }

    /** Opens the drawer, clicks, and checks that the drawer closed again. */
    private void clickInOpenDrawer(Runnable click) {
        // Opening without animation means the closed state asserted afterwards can only come from
        // the click itself.
        drawer.openDrawer(Gravity.RIGHT, false);
        click.run();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void startsOnlineWithHomePage() {
        start();
        // Online, the home fragment's root view is a TextView, and no dialog is shown.
        assertEquals("صفحه نخست", ((TextView) page().getView()).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The gallery page chosen here must still be the one shown after the activity is
        // recreated; idling lets the restored fragment settle first.
        activity.findViewById(R.id.textView1_3).performClick();
        activity = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(gallery.class, page().getClass());
    }

    @Test
    public void startsOfflineWithDialogWhoseButtonFinishes() {
        goOffline();
        start();
        // Offline, no fragment is added; the dialog is showing, and its positive button finishes
        // the activity.
        assertNull(page());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("اینترنت شما وصل نمی باشد !", shadowOf(dialog).getTitle().toString());
        assertEquals("شما نیاز دارید دیتا یا وای فای خود را روشن نمایید لطفا تایید نمایید", shadowOf(dialog).getMessage().toString());
        assertEquals("تایید", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void isConnectedOnlyOverWifiOrMobile() {
        start();
        assertTrue(activity.isConnected(activity)); // Robolectric's default: mobile connected
        ShadowConnectivityManager cm = connectivity();
        // Mobile down but Wi-Fi up must still count as connected.
        cm.setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, false));
        cm.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, true));
        cm.setActiveNetworkInfo(network(TYPE_WIFI, true));
        assertTrue(activity.isConnected(activity));
        // With both Wi-Fi and mobile down, an active Ethernet network and then no active network
        // must both count as offline.
        cm.setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, false));
        cm.setActiveNetworkInfo(network(TYPE_ETHERNET, true));
        assertFalse(activity.isConnected(activity));
        cm.setActiveNetworkInfo(null);
        assertFalse(activity.isConnected(activity));
    }

    @Test
    public void bottomBarShowsItsPagesOnlineAndOnlyTheDialogOffline() {
        start();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        // Each item is paired with the page at the same index.
        int[] items = {R.id.nav_favorit, R.id.nav_search, R.id.nav_home};
        Class<?>[] pages = {favi.class, search.class, hom.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            settle();
            assertEquals(pages[i], page().getClass());
        }
        goOffline();
        // Offline, selecting search only shows the dialog and leaves the home page in place.
        bar.setSelectedItemId(R.id.nav_search);
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(hom.class, page().getClass());
    }

    @Test
    public void drawerMenuShowsItsPagesOrToastAndCloses() {
        start();
        final NavigationView nav = activity.findViewById(R.id.nav);
        final int[] items = {R.id.home, R.id.about, R.id.gallery, R.id.shop, R.id.contact};
        for (int i = 0; i < items.length; i++) {
            final int item = items[i];
            clickInOpenDrawer(() -> nav.getMenu().performIdentifierAction(item, 0));
            // The fifth item, contact, keeps the shop page from the previous step and instead
            // shows the toast checked below.
            assertEquals(i < 4 ? PAGES[i] : shop.class, page().getClass());
        }
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textViewsShowTheirPagesOnlineAndTheDialogOfflineAndCloseTheDrawer() {
        start();
        int[] views = {R.id.textView1_1, R.id.textView1_2, R.id.textView1_3, R.id.textView1_4, R.id.textView1_5};
        // Texts must match exactly, including the leading space in the second and third.
        String[] toasts = {"به صفحه نخست خوش آمدید", " صفحه آشنایی", " صفحه تصاویر", "صفحه فروشگاه", "صفحه ارتباط با ما"};
        for (int i = 0; i < views.length; i++) {
            View view = activity.findViewById(views[i]);
            clickInOpenDrawer(view::performClick);
            assertEquals(PAGES[i], page().getClass());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        goOffline();
        // After the loop the page is contact, and offline the click must leave it there and show
        // the dialog.
        clickInOpenDrawer(activity.findViewById(R.id.textView1_3)::performClick);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(contact.class, page().getClass());
    }

    @Test
    public void toolbarButtonOpensThenClosesTheRightDrawer() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.m_toolbar);
        View button = null;
        // The last ImageButton among the toolbar's children is kept; the test expects it to toggle
        // the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) button = toolbar.getChildAt(i);
        }
        // The first click must open the right drawer and the second must close it, each after
        // settle() finishes the slide.
        button.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        button.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }
}

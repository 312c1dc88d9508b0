/*
 * Hosts the app's single screen, where a side drawer menu, a bottom navigation bar and five
 * clickable text views each swap a fragment into the one container R.id.fragmenet_container. Every
 * switch uses replace, so only one content fragment sits in the container at a time. The bottom
 * bar, the five text views and the first load call isConnected before switching. When it reports
 * no Wi-Fi or mobile connection, they show the dialog from buildDialog instead, whose confirm
 * button finishes the activity. The drawer menu items switch fragments without that check.
 */
package com.example.toranj.toranj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar mToolbar;
    private DrawerLayout drawerLayout;
    NavigationView navigationView;
    private TextView textView_1;
    private TextView textView_2;
    private TextView textView_3;
    private TextView textView_4;
    private TextView textView_5;
    /**
     * Bottom bar handler: each of its three items loads its fragment only when isConnected is
     * true. Returning true in every case lets the bar mark the tapped item as selected, even when
     * the dialog was shown and the content stayed the same.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navlistener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment selectedFragment = null;

            // An id outside these three cases leaves selectedFragment null, so nothing is
            // replaced.
            switch (item.getItemId()) {
                case R.id.nav_favorit:
                    if (!isConnected(MainActivity.this)) {
                        buildDialog(MainActivity.this).show();

                    } else {
                        selectedFragment = new favi();
                    }
                    break;
                case R.id.nav_home:
                    if (!isConnected(MainActivity.this)) {
                        buildDialog(MainActivity.this).show();

                    } else {
                        selectedFragment = new hom();
                    }
                    break;
                case R.id.nav_search:
                    if (!isConnected(MainActivity.this)) {
                        buildDialog(MainActivity.this).show();
                    } else {
                        selectedFragment = new search();
                    }
                    break;
            }
            // no fragment is chosen when offline; the dialog is shown instead
            if (selectedFragment != null) {
                // A fresh fragment instance is built on every call, so tapping the item already
                // showing still rebuilds its fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container, selectedFragment).commit();
            }

            return true;
        }
    };

    /**
     * Drawer menu handler, registered in onCreate. Unlike the bottom bar and text views, it does
     * not call isConnected. Every path, including unmatched ids, closes the drawer and returns
     * true so the item is shown as checked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.about:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                        new aboutus()).commit();
                break;
            case R.id.contact:
                // The contact item only shows a toast and leaves the current fragment in place.
                Toast.makeText(this, "hello", Toast.LENGTH_SHORT).show();
                break;
            case R.id.gallery:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                        new gallery()).commit();
                break;
            case R.id.home:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container, new hom()).commit();
                break;
            case R.id.shop:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                        new shop()).commit();
                break;

        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one, and the setter calls that follow would then throw.
        setContentView(R.layout.main);

        drawerLayout = findViewById(R.id.dl);
        navigationView = findViewById(R.id.nav);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navlistener);

        //navigation bar settings
        ViewCompat.setLayoutDirection(navigationView, ViewCompat.LAYOUT_DIRECTION_RTL);
        // Drawer taps go to this activity's onNavigationItemSelected; the line above forces the
        // drawer's layout direction to right-to-left whatever the device locale.
        navigationView.setNavigationItemSelectedListener(this);


        //toolbar settings
        mToolbar = findViewById(R.id.m_toolbar);
        setSupportActionBar(mToolbar);
        // The toggle ties the drawer to the toolbar's navigation icon; added as a drawer listener
        // it keeps the icon in step while the drawer slides.
        ActionBarDrawerToggle aToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, mToolbar
                , R.string.open, R.string.close);

        drawerLayout.addDrawerListener(aToggle);
        // Sets the icon to match the drawer's current open or closed state, which matters after a
        // recreation that restored an open drawer.
        aToggle.syncState();

        // Runs on every creation, including recreation after a configuration change. When online,
        // a new hom fills the container only if no fragment was restored into it. When offline on
        // first launch, the container stays empty behind the dialog.
        if (!isConnected(MainActivity.this)) {
            buildDialog(MainActivity.this).show();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragmenet_container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                    new hom()).commit();
        }

        // Marks the home item checked on every creation, even when another fragment was restored
        // into the container or nothing was loaded because the device was offline.
        navigationView.setCheckedItem(R.id.home);

        // Set after the toggle was built, this listener takes over the toolbar's navigation button
        // and toggles the drawer on the right edge.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        textView_1 = findViewById(R.id.textView1_1);
        textView_2 = findViewById(R.id.textView1_2);
        textView_3 = findViewById(R.id.textView1_3);
        textView_4 = findViewById(R.id.textView1_4);
        textView_5 = findViewById(R.id.textView1_5);
        // One listener serves all five text views and picks the target by view id. Each branch
        // checks isConnected first and, when online, replaces the content with a new fragment and
        // shows a short toast.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textView1_1:
                        if (!isConnected(MainActivity.this)) {
                            buildDialog(MainActivity.this).show();
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                                    new hom()).commit();
                            Toast.makeText(view.getContext(), "به صفحه نخست خوش آمدید", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.textView1_2:
                        if (!isConnected(MainActivity.this)) {
                            buildDialog(MainActivity.this).show();
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                                    new aboutus()).commit();
                            Toast.makeText(view.getContext(), " صفحه آشنایی", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.textView1_3:
                        if (!isConnected(MainActivity.this)) {
                            buildDialog(MainActivity.this).show();
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                                    new gallery()).commit();
                            Toast.makeText(view.getContext(), " صفحه تصاویر", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.textView1_4:
                        if (!isConnected(MainActivity.this)) {
                            buildDialog(MainActivity.this).show();
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                                    new shop()).commit();
                            Toast.makeText(view.getContext(), "صفحه فروشگاه", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.textView1_5:
                        if (!isConnected(MainActivity.this)) {
                            buildDialog(MainActivity.this).show();
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmenet_container,
                                    new contact()).commit();
                            Toast.makeText(view.getContext(), "صفحه ارتباط با ما", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Runs after every branch, so the drawer closes whether or not the device was
                // online.
                drawerLayout.closeDrawer(Gravity.START);

            }
        };
        textView_1.setOnClickListener(listener);
        textView_2.setOnClickListener(listener);
        textView_3.setOnClickListener(listener);
        textView_4.setOnClickListener(listener);
        textView_5.setOnClickListener(listener);

    }
    /**
     * Returns true only when the active network is connected or connecting and, in addition, a
     * Wi-Fi or mobile network is connected or connecting. For example, an active network with
     * neither a Wi-Fi nor a mobile entry in that state gives false. The context only supplies the
     * ConnectivityManager; every caller here passes this activity.
     */
    public boolean isConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            // getNetworkInfo can return null for a type the device lacks, which the null checks
            // below allow for.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;

        } else
            return false;
    }

    // dialog shown when there is no connection; confirming closes the app
    public AlertDialog.Builder buildDialog(Context c) {

        // Returns the builder rather than a built dialog, so each offline tap creates and shows a
        // new dialog through show(). finish applies to this activity whatever context is passed.
        // Leaving the dialog another way, such as with back, keeps the activity open, because the
        // builder stays cancelable by default.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("اینترنت شما وصل نمی باشد !");
        builder.setMessage("شما نیاز دارید دیتا یا وای فای خود را روشن نمایید لطفا تایید نمایید");
        builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        return builder;
    }


}

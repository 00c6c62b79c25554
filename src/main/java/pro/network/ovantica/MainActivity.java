/*
 * Hosts the two main fragments in one container, starts on the home fragment and swaps them from
 * the bottom navigation. Its options menu offers logout.
 */
package pro.network.ovantica;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pro.network.ovantica.app.BaseActivity;
import pro.network.ovantica.category.AllCategoryActivity;

/**
 * The main screen: the home lists and the categories, switched by the bottom navigation.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void startDemo() {
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(item -> {
            // Any item other than categories shows home. A fresh fragment is made on every
            // selection, so no fragment keeps its state across switches.
            showFragment(item.getItemId() == R.id.nav_categories ? new AllCategoryActivity() : new HomeActivity());
            return true;
        });
        showFragment(new HomeActivity());
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment sits in the container before it adds the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout is left to BaseActivity, and other items go to the default handling.
        if (item.getItemId() == R.id.logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

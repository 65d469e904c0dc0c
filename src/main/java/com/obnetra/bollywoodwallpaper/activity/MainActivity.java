package com.obnetra.bollywoodwallpaper.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.obnetra.bollywoodwallpaper.Home_screen;
import com.obnetra.bollywoodwallpaper.R;

/**
 * The main screen: Home opens the category list, the other entries show a new instance of their
 * fragment below the entries, so that it loads afresh.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Home opens its own activity instead of a fragment.
				startActivity(new Intent(MainActivity.this, Home_screen.class));
			}
		});
		showOnClick(R.id.recent_history, Fragment_Recent_History.class);
		showOnClick(R.id.setting, Fragment_Setting.class);
		showOnClick(R.id.about_us, Fragment_About_Us.class);
	}

	/**
	 * Every click creates a new fragment that replaces the container's content, so tapping the
	 * same entry again reloads it.
	 */
	private void showOnClick(int entryId, final Class<? extends Fragment> fragmentClass) {
		findViewById(entryId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit is asynchronous, so the fragment appears once the main thread runs.
				// Nothing is added to the back stack, so Back leaves the activity.
				getFragmentManager().beginTransaction().replace(R.id.container, Fragment.instantiate(MainActivity.this, fragmentClass.getName())).commit();
			}
		});
	}
}

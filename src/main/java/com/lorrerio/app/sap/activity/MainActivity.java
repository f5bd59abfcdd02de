/*
 * Main screen. It holds a four-page pager (home, search, approval, account) kept in step with a
 * bottom navigation bar, a header with the logged-in user's name and unit, a chip showing the
 * chosen tambang, and a button that sends stored data. Navigation taps move the pager through
 * changeContent, and page changes set the matching nav item back. The chosen tambang is stored in
 * Pref, and the selection dialog opens until one exists. Back presses go first to the current
 * fragment.
 */
package com.lorrerio.app.sap.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.MainPagerAdapter;
import com.lorrerio.app.sap.dialog.PilihTambangDialog;
import com.lorrerio.app.sap.fragment.AccountFrg;
import com.lorrerio.app.sap.fragment.ActivityListener;
import com.lorrerio.app.sap.fragment.ApprovalFrg;
import com.lorrerio.app.sap.fragment.BaseFragment;
import com.lorrerio.app.sap.fragment.HomeFrg;
import com.lorrerio.app.sap.fragment.SearchFrg;
import com.lorrerio.app.sap.helper.ApprovalHelper;
import com.lorrerio.app.sap.helper.InputDataHelper;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.Pref;
import com.lorrerio.app.sap.util.SystemUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements ActivityListener, PilihTambangDialog.PilihTambangListener {

	MainPagerAdapter adapter;

	Chip chipTambang;
	BottomNavigationView mNavigationView;
	ViewPager mPager;
	/**
	 * These tags only choose a pager index in changeContent: TAG_SYSTEM maps to page 2 (approval)
	 * and TAG_ACCOUNT to page 3.
	 */
	private final String TAG_HOME = "TAG_HOME";
	private final String TAG_SEARCH = "TAG_SEARCH";
	private final String TAG_SYSTEM = "TAG_SYSTEM";
	private final String TAG_ACCOUNT = "TAG_ACCOUNT";
	String[] PERMISSIONS = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * One dialog instance is reused for every showing of the tambang picker.
	 */
	PilihTambangDialog dialog = new PilihTambangDialog();


	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		// The current fragment may handle back itself. Otherwise, if only one fragment is
		// attached, finishAffinity closes this activity along with those below it in the task.
		BaseFragment fragment = (BaseFragment) adapter.getItem(mPager.getCurrentItem());
		if (fragment.onBackPressed())
			return;
		if (manager.getFragments().size() == 1)
			finishAffinity();
		else
			super.onBackPressed();

	}
	
	/**
	 * Indexes must match the adapter.add order in onCreate. An unknown tag leaves the page as it
	 * is but still updates the current fragment if it is visible.
	 */
	private void changeContent(String tag) {
		if (tag.compareTo(TAG_HOME) == 0)
			mPager.setCurrentItem(0, true);
		else if (tag.compareTo(TAG_SEARCH) == 0)
			mPager.setCurrentItem(1, true);
		else if (tag.compareTo(TAG_ACCOUNT) == 0)
			mPager.setCurrentItem(3, true);
		else if (tag.compareTo(TAG_SYSTEM) == 0)
			mPager.setCurrentItem(2, true);
			
		
		
		BaseFragment fragment = (BaseFragment) adapter.getItem(mPager.getCurrentItem());
		if (fragment.isVisible())
			fragment.update();
		
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mNavigationView = findViewById(R.id.navigation);
		mNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			
			@Override
			public boolean onNavigationItemSelected(MenuItem menuItem) {
				switch (menuItem.getItemId()) {
				case R.id.nav_account:
					changeContent(TAG_ACCOUNT);
					break;
				case R.id.nav_home:
					changeContent(TAG_HOME);
					break;
				case R.id.nav_search:
					changeContent(TAG_SEARCH);
					break;
				case R.id.nav_system:
					changeContent(TAG_SYSTEM);
					break;
				}
				// Returning true marks the tapped item as selected.
				return true;
			}
		});
		
		mPager = findViewById(R.id.layout_content);
		
		adapter = new MainPagerAdapter(getSupportFragmentManager());
		BaseFragment home = (BaseFragment) Fragment.instantiate(this, HomeFrg.class.getName());
		BaseFragment search = (BaseFragment) Fragment.instantiate(this, SearchFrg.class.getName());
		BaseFragment approval = (BaseFragment) Fragment.instantiate(this, ApprovalFrg.class.getName());
		BaseFragment account = (BaseFragment) Fragment.instantiate(this, AccountFrg.class.getName());
		
		home.setListener(this);
		search.setListener(this);
		approval.setListener(this);
		account.setListener(this);
		
		adapter.add(home);
		adapter.add(search);
		adapter.add(approval);
		adapter.add(account);
		
		mPager.setAdapter(adapter);
		
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			
			@Override
			public void onPageSelected(int position) {
				// This keeps the bottom bar matched to the page after a swipe. Selecting the item
				// also runs the navigation listener above, which moves the pager to the page it is
				// already on.
				switch (position) {
				case 0:
					mNavigationView.setSelectedItemId(R.id.nav_home);
					break;
				case 1:
					mNavigationView.setSelectedItemId(R.id.nav_search);
					break;
				case 2:
					mNavigationView.setSelectedItemId(R.id.nav_system);
					break;
				case 3:
					mNavigationView.setSelectedItemId(R.id.nav_account);
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		// Login data must already be in Pref, and its user type must be numeric or parseInt
		// throws. Type 2 starts on the approval page and any other type on home. This runs after
		// both listeners are attached, so the selection also moves the pager.
		LoginData data = Pref.getLoginData();

		if (Integer.parseInt(data.getIdtipeuser()) == 2)
			mNavigationView.setSelectedItemId(R.id.nav_system);
		else
			mNavigationView.setSelectedItemId(R.id.nav_home);


		TextView tvNama = findViewById(R.id.tv_nama);
		tvNama.setText(data.getNmpegawai());
		

		TextView tvBagian = findViewById(R.id.tv_bagian);
		tvBagian.setText(data.getNmunit());

		chipTambang = findViewById(R.id.chip_tambang);
		chipTambang.setOnClickListener(v -> showTambangDialog());
		chipTambang.setOnCloseIconClickListener(v -> showTambangDialog());
		dialog.setListener(this);
		initService();
		TambangData tambangData = Pref.getTambang();
		// With no stored tambang the dialog opens at once. Because showTambangDialog makes it
		// non-cancelable, a back press or an outside tap does not dismiss it.
		if (tambangData == null)
			showTambangDialog();
		else
			chipTambang.setText(tambangData.getNamaTambang());


		MaterialButton btnSync = findViewById(R.id.btn_all_sync);
		btnSync.setOnClickListener(v -> {
			// Without a connection, the tap does nothing.
			if (!SystemUtil.isInternetAvailable(MainActivity.this))
				return;

			InputDataHelper helper = new InputDataHelper(MainActivity.this);
			helper.sendFromDB();
			ApprovalHelper approvalHelper = new ApprovalHelper(MainActivity.this);
			approvalHelper.sendFromDB();
			// The button stays disabled for five seconds to hold off repeat taps. The timer fires
			// on the main thread, so re-enabling the view from it is allowed.
			btnSync.setEnabled(false);
			Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
					.subscribe(t -> btnSync.setEnabled(true));
		});
	}

	private void showTambangDialog() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag("dialog_tambang");
		if (fragment != null) {
			// commitNow removes any leftover copy at once, so the same dialog instance is not
			// added twice when show runs.
			fragmentManager.beginTransaction().remove(fragment).commitNow();
		}
		dialog.setCancelable(false);
		dialog.show(fragmentManager, "dialog_tambang");
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onTambangClick(TambangData data) {
		// Stores the choice in Pref and updates the visible page so it reflects the new tambang.
		chipTambang.setText(data.getNamaTambang());
		Pref.setTambang(data);
		BaseFragment fragment = (BaseFragment) adapter.getItem(mPager.getCurrentItem());
		if (fragment != null && fragment.isVisible())
			fragment.update();
	}
}

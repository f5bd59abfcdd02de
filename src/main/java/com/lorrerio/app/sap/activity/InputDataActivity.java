/*
 * Screen for one job record passed in as JSON, holding three pages (add form, list, photo) in a
 * pager that cannot be swiped. onCreate decodes the "data" and "tambang" extras, builds the three
 * fragments with this activity as their HomeListener, and picks the first page from the job's foto
 * field. Fragments receive the same JSON through onAttachFragment, move between pages with
 * showPage, and submit with sendData. Back presses may first return to the list page before the
 * activity closes.
 */
package com.lorrerio.app.sap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.MainPagerAdapter;
import com.lorrerio.app.sap.fragment.home.AddPekerjaanFrg;
import com.lorrerio.app.sap.fragment.home.BaseHomeFragment;
import com.lorrerio.app.sap.fragment.home.FotoPekerjaanFrg;
import com.lorrerio.app.sap.fragment.home.HomeListener;
import com.lorrerio.app.sap.fragment.home.PekerjaanPerItemFrg;
import com.lorrerio.app.sap.helper.InputDataHelper;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.DialogUtils;
import com.lorrerio.app.sap.widget.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

public class InputDataActivity extends BaseActivity implements HomeListener {
	/**
	 * These indexes must match the order in which fragments are added to the adapter in onCreate.
	 */
	public static final int PAGE_ADD = 0;
	public static final int PAGE_LIST = 1;
	public static final int PAGE_FOTO = 2;

	private FloatingActionButton fab;
	private NonSwipeableViewPager viewPager;
	private MainPagerAdapter adapter;
	private PekerjaanData pekerjaan;
	/**
	 * The raw JSON is kept so onAttachFragment can pass it to fragments exactly as received.
	 */
	String tambang;
	private TambangData tambangData;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_data);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		Intent intent = getIntent();
		// Both extras are required. A missing extras bundle throws here, and a missing "data" key
		// leaves pekerjaan null, so setTitle below fails.
		String json = intent.getExtras().getString("data");
		tambang = intent.getExtras().getString("tambang");
		Gson gson = new Gson();
		pekerjaan = gson.fromJson(json, PekerjaanData.class);
		tambangData = gson.fromJson(tambang, TambangData.class);

		setTitle(pekerjaan.getNm());

		fab = findViewById(R.id.fab);
		fab.setOnClickListener(v -> changePage(PAGE_ADD));

		viewPager = findViewById(R.id.layout_content);

		adapter = new MainPagerAdapter(getSupportFragmentManager());
		BaseHomeFragment addFrg = (BaseHomeFragment) Fragment.instantiate(this, AddPekerjaanFrg.class.getName());
		BaseHomeFragment listFrg = (BaseHomeFragment) Fragment.instantiate(this, PekerjaanPerItemFrg.class.getName());
		BaseHomeFragment fotoFrg = (BaseHomeFragment) Fragment.instantiate(this, FotoPekerjaanFrg.class.getName());

		addFrg.setListener(this);
		listFrg.setListener(this);
		fotoFrg.setListener(this);

		adapter.add(addFrg);
		adapter.add(listFrg);
		adapter.add(fotoFrg);

		viewPager.setAdapter(adapter);
		// A foto of "3" opens PAGE_LIST. A null foto or "0" opens PAGE_ADD.
		if (pekerjaan.getFoto() != null && pekerjaan.getFoto().compareTo("0") != 0)
			changePage(PAGE_LIST);
		else
			changePage(PAGE_ADD);
		initService();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true when back was handled by switching pages. From the add or photo page it goes to
	 * the list only when foto is set and not "0". Otherwise, and always from the list page, it
	 * returns false so the activity closes.
	 */
	boolean backFragment() {
		int currentItem = viewPager.getCurrentItem();
		switch (currentItem) {
			case PAGE_ADD:
			case PAGE_FOTO:
				if (pekerjaan.getFoto() == null || pekerjaan.getFoto().compareTo("0") == 0)
					return false;
				changePage(PAGE_LIST);
				return true;
			case PAGE_LIST:
				return false;

			default:
				return true;
		}


	}

	@Override
	public void sendData(InputData model) {

		InputDataHelper helper = new InputDataHelper(this);
		helper.saveDb(model);

		// With saveToLocal false, the "Data terkirim" toast is the one shown.
		boolean saveToLocal = false;
		if (saveToLocal)
			DialogUtils.showToast(this, "Data tersimpan");
		else
			DialogUtils.showToast(this, "Data terkirim");
		// This goes through backFragment, so it either returns to the list page or closes the
		// activity.
		onBackPressed();
	}


	@Override
	public PekerjaanData getPekerjaan() {
		return pekerjaan;
	}

	@Override
	public TambangData getTambang() {
		return tambangData;
	}

	@Override
	public void showPage(int page, Bundle argument) {
		// The new arguments replace the fragment's current ones. A fragment already visible is
		// updated here and updated again in changePage.
		BaseHomeFragment fragment = (BaseHomeFragment) adapter.getItem(page);
		fragment.setArguments(argument);
		if (fragment.isVisible()) {
			fragment.update();
		}
		changePage(page);
	}


	@Override
	public void onAttachFragment(Fragment fragment) {
		// Each home fragment gets the job serialized again, plus the tambang extra as received, as
		// its arguments when it attaches.
		if (fragment instanceof BaseHomeFragment) {
			Bundle bundle = new Bundle();
			bundle.putString("data", new Gson().toJson(pekerjaan));
			bundle.putString("tambang", tambang);
			fragment.setArguments(bundle);
		}
		super.onAttachFragment(fragment);
	}

	private void changePage(int position) {
		// The add button is visible only on the list page.
		if (position == PAGE_LIST)
			fab.show();
		else
			fab.hide();

		BaseHomeFragment fragment = (BaseHomeFragment) adapter.getItem(position);
		if (fragment.isVisible())
			fragment.update();
		viewPager.setCurrentItem(position, true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		if (!backFragment())
			super.onBackPressed();
	}
}

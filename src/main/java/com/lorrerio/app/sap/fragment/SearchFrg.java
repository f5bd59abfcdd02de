/*
 * Hosts five search pages in a pager and moves through them in the order they are added. Each page
 * receives this fragment as its SearchListener. A page calls changePage with a Bundle that becomes
 * the target page's arguments, or calls backPressed to return. The toolbar title follows the page
 * for the first three indices, and the back icon shows on every page except the first. Pages drive
 * the shared refresh spinner through showLoading and hideLoading.
 */
package com.lorrerio.app.sap.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.MainPagerAdapter;
import com.lorrerio.app.sap.fragment.search.BaseSearchFragment;
import com.lorrerio.app.sap.fragment.search.BulanFragment;
import com.lorrerio.app.sap.fragment.search.FotoPengawasanFrg;
import com.lorrerio.app.sap.fragment.search.PengawasanFragment;
import com.lorrerio.app.sap.fragment.search.PengawasanItemFragment;
import com.lorrerio.app.sap.fragment.search.SearchListener;
import com.lorrerio.app.sap.fragment.search.TanggalFragment;
import com.lorrerio.app.sap.widget.NonSwipeableViewPager;

import java.util.Calendar;

public class SearchFrg extends BaseFragment implements SearchListener {
    /**
     * Indices of the first three pages; they must match the add order in onCreateView.
     */
    public final static int PAGE_BULAN = 0;
    public final static int PAGE_TANGGAL = 1;
    public final static int PAGE_PEKERJAAN = 2;

    private Toolbar toolbar;
    private NonSwipeableViewPager viewPager;
    private MainPagerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_search, container, false);

        toolbar = convertView.findViewById(R.id.toolbar);
        // The starting title names the current year, read when the view is created.
        toolbar.setTitle("Tahun " + Calendar.getInstance().get(Calendar.YEAR));
        viewPager = convertView.findViewById(R.id.layout_content);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed();
            }
        });
        refreshLayout = convertView.findViewById(R.id.sw);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reloads the page currently shown.
                BaseSearchFragment frg = (BaseSearchFragment) adapter.getItem(viewPager.getCurrentItem());
                frg.update();
            }
        });

        adapter = new MainPagerAdapter(getChildFragmentManager());

        BaseSearchFragment f2 = (BaseSearchFragment)instantiate(getContext(), BulanFragment.class.getName());
        f2.setListener(this);

        BaseSearchFragment f3 = (BaseSearchFragment)instantiate(getContext(), TanggalFragment.class.getName());
        f3.setListener(this);

        BaseSearchFragment f4 = (BaseSearchFragment)instantiate(getContext(), PengawasanFragment.class.getName());
        f4.setListener(this);

        BaseSearchFragment f5 = (BaseSearchFragment)instantiate(getContext(), PengawasanItemFragment.class.getName());
        f5.setListener(this);

        BaseSearchFragment f6 = (BaseSearchFragment)instantiate(getContext(), FotoPengawasanFrg.class.getName());
        f6.setListener(this);

        // The add order sets indices 0 to 4, which the PAGE_ constants depend on.
        adapter.add(f2);
        adapter.add(f3);
        adapter.add(f4);
        adapter.add(f5);
        adapter.add(f6);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, true);
        hideBackButton();
        return convertView;
    }

    @Override
    public void changePage(int page, Bundle arg) {
        // The target page receives the bundle first, and it is told to update only if it is
        // already visible.
        BaseSearchFragment f = (BaseSearchFragment) adapter.getItem(page);
        f.setArguments(arg);
        if (f.isVisible()) f.update();
        viewPager.setCurrentItem(page, true);
        if (page == 0) hideBackButton();
        else showBackButton();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String title = null;
        // Pages 3 and 4 have no case here, so the title stays null and the previous title is kept.
        switch (page){
            case PAGE_BULAN:
                title = "Tahun ".concat(year);
                break;
            case PAGE_TANGGAL:
                // The title becomes the bundle's month name, a space, then the current year.
                String bulan = arg.getString("namaBulan");
                title = bulan.concat(" ").concat(year);
                break;
            case PAGE_PEKERJAAN:
                title = arg.getString("nama_tanggal");
                break;
        }
        if (title != null) toolbar.setTitle(title);
        // The subtitle is cleared on every page change.
        toolbar.setSubtitle(null);
    }

    /**
     * Matches the back icon to the current page and reloads that page if visible; it overrides the
     * BaseFragment update.
     */
    public void update(){
        int current = viewPager.getCurrentItem();
        if (current == 0) hideBackButton();
        else showBackButton();
        BaseSearchFragment frg = (BaseSearchFragment) adapter.getItem(current);
        if (frg.isVisible()) frg.update();
    }

    /**
     * Steps back one page, clamped at 0, and reuses that page's stored bundle so its title is
     * rebuilt. From page 2, for example, it returns to page 1 with the bundle that carried
     * "namaBulan".
     */
    @Override
    public void backPressed(){
        int current = viewPager.getCurrentItem();
        current--;
        if (current < 0) current = 0;

        Fragment frg = adapter.getItem(current);

        changePage(current, frg.getArguments());
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    private void showBackButton(){
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    }

    private void hideBackButton(){
        toolbar.setNavigationIcon(null);
    }

    /**
     * On the first page it returns false so the caller handles Back; otherwise it steps back once
     * and consumes the press.
     */
    @Override
    public boolean onBackPressed() {
        int current = viewPager.getCurrentItem();
        if (current == 0) return false;
        backPressed();
        return true;
    }
}

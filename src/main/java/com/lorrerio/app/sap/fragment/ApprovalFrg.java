/*
 * Hosts six approval pages in a pager and moves through them as a drill-down. Each page gets this
 * fragment as its InnerFragmentListener. A page calls changePage to move deeper, passing a Bundle
 * that becomes the target page's arguments, or calls backPressed to return. changePage keeps the
 * toolbar title, subtitle and back icon in step with the page, and it copies the chosen user id
 * into the arguments of every page past the first. Pages drive the shared refresh spinner through
 * showLoading and hideLoading.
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
import com.lorrerio.app.sap.fragment.approval.BulanFragment;
import com.lorrerio.app.sap.fragment.approval.FormApprovalFragment;
import com.lorrerio.app.sap.fragment.approval.PegawaiFragment;
import com.lorrerio.app.sap.fragment.approval.PengawasanFragment;
import com.lorrerio.app.sap.fragment.approval.PengawasanItemFragment;
import com.lorrerio.app.sap.fragment.approval.TanggalFragment;
import com.lorrerio.app.sap.widget.NonSwipeableViewPager;

import java.util.Calendar;

public class ApprovalFrg extends BaseFragment implements InnerFragmentListener {

    private Toolbar toolbar;
    private NonSwipeableViewPager viewPager;
    private MainPagerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_approval, container, false);

        toolbar = convertView.findViewById(R.id.toolbar);
        toolbar.setTitle("Pegawai");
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
                BaseInnerFragment frg = (BaseInnerFragment) adapter.getItem(viewPager.getCurrentItem());
                frg.update();
            }
        });

        adapter = new MainPagerAdapter(getChildFragmentManager());
        BaseInnerFragment f1 = (BaseInnerFragment)instantiate(getContext(), PegawaiFragment.class.getName());
        f1.setListener(this);

        BaseInnerFragment f2 = (BaseInnerFragment)instantiate(getContext(), BulanFragment.class.getName());
        f2.setListener(this);

        BaseInnerFragment f3 = (BaseInnerFragment)instantiate(getContext(), TanggalFragment.class.getName());
        f3.setListener(this);

        BaseInnerFragment f4 = (BaseInnerFragment)instantiate(getContext(), PengawasanFragment.class.getName());
        f4.setListener(this);

        BaseInnerFragment f5 = (BaseInnerFragment)instantiate(getContext(), PengawasanItemFragment.class.getName());
        f5.setListener(this);

        BaseInnerFragment f6 = (BaseInnerFragment)instantiate(getContext(), FormApprovalFragment.class.getName());
        f6.setListener(this);

        // The add order fixes page indices 0 to 5, and both changePage and its title switch rely
        // on these indices.
        adapter.add(f1);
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

    /**
     * Holds the user id read from the bundle when page 1 opens. It is then copied into the bundle
     * of every later page so that deeper pages work on the same user.
     */
    String iduser;

    public void changePage(int page, Bundle arg){
        // Page -1 asks to go back one step rather than naming a target index.
        if (page == -1){
            backPressed();
            return;
        }
        BaseInnerFragment frg = (BaseInnerFragment) adapter.getItem(page);
        // Opening page 1 with a bundle records its "iduser" and uses its "nama" as the toolbar
        // title; pages 2 to 5 keep that title.
        if (page == 1 && arg != null) {
            iduser = arg.getString("iduser");
            String nama = arg.getString("nama");
            toolbar.setTitle(nama);
        }
        if (page == 0) {
            hideBackButton();
        }
        else{
            arg.putString("iduser", iduser);
            showBackButton();
        }
        // Pull-to-refresh is switched off on the form page at index 5 and back on for every other
        // page.
        if (page == 5) refreshLayout.setEnabled(false);
        else refreshLayout.setEnabled(true);

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String subtitle = null;

        switch (page){
            // Returning to the first page resets the title, and the still-null subtitle clears the
            // second line.
            case 0:
                toolbar.setTitle("Pegawai");
                break;
            case 1:
                subtitle = "Tahun ".concat(year);
                break;
            case 2:
                // The subtitle becomes the bundle's month name, a space, then the current year
                // read at call time.
                String bulan = arg.getString("namaBulan");
                subtitle = bulan.concat(" ").concat(year);
                break;
            case 3:
                String tanggal = arg.getString("nama_tanggal");
                subtitle = tanggal;
                break;
            // Pages 4 and 5 keep the subtitle already shown, so moving from page 3 to page 4
            // leaves the day name set on page 3.
            default:
                subtitle = toolbar.getSubtitle().toString();
                break;
        }

        toolbar.setSubtitle(subtitle);
        // Arguments are set before the pager moves, and only a page that is already visible is
        // told to update here.
        frg.setArguments(arg);
        if (frg.isVisible()) frg.update();
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Called from outside to refresh: it matches the back icon to the current page and reloads
     * that page if it is visible.
     */
    public void update(){
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) hideBackButton();
        else showBackButton();

        BaseInnerFragment frg = (BaseInnerFragment) adapter.getItem(currentItem);
        if (frg.isVisible()) frg.update();
    }

    /**
     * Steps to the previous page, never below 0, and reuses that page's stored arguments so
     * changePage rebuilds its title and subtitle. From page 3, for example, it returns to page 2
     * with the bundle holding the month name.
     */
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
     * Returns false on the first page so the caller handles Back; otherwise it steps back one page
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

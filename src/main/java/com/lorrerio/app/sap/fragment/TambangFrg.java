/*
 * Hosts a one-page pager whose page is HomeFrg, inside the same layout the approval host inflates,
 * under a toolbar titled "Home". It acts as the InnerFragmentListener for that page. changePage
 * gives the target page its arguments, updates it if visible and moves the pager. The back icon is
 * hidden on page 0 and shown on any other page. The page drives the refresh spinner through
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
import com.lorrerio.app.sap.widget.NonSwipeableViewPager;

public class TambangFrg extends BaseFragment implements InnerFragmentListener {

    private Toolbar toolbar;
    private NonSwipeableViewPager viewPager;
    private MainPagerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_approval, container, false);

        toolbar = convertView.findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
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
                // Swipe refresh asks the page currently shown to update.
                BaseInnerFragment frg = (BaseInnerFragment) adapter.getItem(viewPager.getCurrentItem());
                frg.update();
            }
        });

        adapter = new MainPagerAdapter(getChildFragmentManager());
        BaseInnerFragment f1 = (BaseInnerFragment)instantiate(getContext(), HomeFrg.class.getName());
        f1.setListener(this);

        adapter.add(f1);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, true);
        hideBackButton();
        return convertView;
    }

    public void changePage(int page, Bundle arg){
        // Page -1 means go back one step rather than open an index.
        if (page == -1){
            backPressed();
            return;
        }
        BaseInnerFragment frg = (BaseInnerFragment) adapter.getItem(page);
        // A bundle sent with page 1 supplies the toolbar title through "nama".
        if (page == 1 && arg != null) {
            String nama = arg.getString("nama");
            toolbar.setTitle(nama);
        }
        if (page == 0) {
            hideBackButton();
        }
        else{
            showBackButton();
        }
        frg.setArguments(arg);
        if (frg.isVisible()) frg.update();
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Only matches the back icon to the current page; unlike the other hosts, it does not reload
     * the page.
     */
    public void update(){
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) hideBackButton();
        else showBackButton();
    }

    /**
     * Steps back one page, clamped at 0, and reopens it with its own stored arguments; on page 0
     * it stays there and applies page 0's bundle again.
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
     * Returns false on page 0 so the caller handles Back; otherwise it steps back and consumes the
     * press.
     */
    @Override
    public boolean onBackPressed() {
        int current = viewPager.getCurrentItem();
        if (current == 0) return false;
        backPressed();
        return true;
    }
}

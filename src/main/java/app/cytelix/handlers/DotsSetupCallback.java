/*
 * Forwards each page selection from a ViewPager2 to the dots view, so the indicator follows the
 * current position. The service and the dots view are fixed at construction. adapter stays null
 * until it is assigned afterwards, so code that reads it must run after that assignment.
 */
package app.cytelix.handlers;

import androidx.viewpager2.widget.ViewPager2;

import app.cytelix.NotificationAdapter;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;
import com.galnotor.cytelix.ui.AddDotsView;

/**
 * Page callback of the popup's pager: keeps the "n / total" indicator on the page shown. It also
 * holds the service and the pager's adapter, which NotificationAdapter.removeNotification uses.
 */
public final class DotsSetupCallback extends ViewPager2.OnPageChangeCallback {
    public final CyteLixAccessibilityService service;
    public final AddDotsView dotsView;
    /** Set once the adapter made with this callback exists. */
    public NotificationAdapter adapter;

    public DotsSetupCallback(CyteLixAccessibilityService service, AddDotsView dotsView) {
        this.service = service;
        this.dotsView = dotsView;
    }

    @Override
    public final void onPageSelected(int position) {
        // position is passed on unchanged, in the zero-based form ViewPager2 reports it.
        this.dotsView.setCurrentPage(position);
    }
}

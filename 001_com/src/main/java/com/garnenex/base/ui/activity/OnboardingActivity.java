/*
 * Runs a paged onboarding walkthrough. onCreate first builds the pager from three parallel
 * resource arrays (titles, details and drawable ids), then wires the next and previous buttons,
 * then creates the permission, notice-store, navigation and SIM-check helpers. Each button tap is
 * logged to analytics with a source id picked by the current page index, and then moves the pager
 * by one page. On the last page, next hands off to continueOnboarding, which leaves the
 * walkthrough through the welcome navigator when phone-state permission is granted, and otherwise
 * opens a permission prompt or notice screen.
 */
package com.garnenex.base.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.ui.fragment.PagerIndicator;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.provider.BuildProvider;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.permission.PermissionRequester;
import com.garnenex.permission.dialog.PermissionDialogs;
import com.garnenex.registration.auto.eligibility.AutoRegistration;
import com.garnenex.registration.auto.eligibility.SimConditionCheck;
import com.garnenex.registration.permissions.prompt.ui.ReadPhoneStatePermissionPromptActivity;
import com.garnenex.registration.permissions.required.ui.ReadPhoneStatePermissionNoticeRequiredActivity;
import com.garnenex.registration.permissions.store.PermissionNoticeStore;
import com.garnenex.registration.permissions.store.ReadPhoneStatePermissionStore;
import com.garnenex.registration.ui.fragment.SpannableRegistration;
import com.garnenex.registration.welcome.navigation.WelcomeNavigator;
import com.garnenex.registration.welcome.navigation.WelcomeNavigatorImpl;
import com.garvimex.android.R;

public class OnboardingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Analytics source ids indexed by pager position, so entry i names page i; onClick looks them
     * up with the pager's current item.
     */
    private static final String[] pageSourceIds = {
            "onboarding:welcome",
            "onboarding:solve_tech_issues",
            "onboarding:policy",
            "onboarding:protect_your_device",
    };
    private ViewPager viewPager;
    private PagerIndicator pagerIndicator;
    private TextView nextButton;
    private ImageView prevButton;
    private OnboardingPagerAdapter pagerAdapter;
    private AutoRegistration autoRegistration;
    private WelcomeNavigator welcomeFlow;
    private PermissionNoticeStore permissionNoticeStore;
    private PermissionChecker runtimePermissionChecker;

    PermissionDialogs actionTracker;
    private ActivityNavigator navigator;
    private PermissionRequester permissionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViewPager and bindViews, because both look up views by
        // id.
        setContentView(R.layout.activity_tech_phd_onboard);
        initViewPager();
        bindViews();
        // These helpers are created after the views; continueOnboarding depends on the permission
        // checkers, the notice store, welcomeFlow and autoRegistration all being set here.
        permissionChecker = new ActivityPermissionRequester(this);
        permissionNoticeStore = new ReadPhoneStatePermissionStore(new PreferenceHelper(this));
        runtimePermissionChecker = new ContextPermissionChecker(this);
        navigator = ActivityHelperFactory.create(this);
        welcomeFlow = new WelcomeNavigatorImpl(this, navigator);
        actionTracker = new PermissionDialogs();
        // The SIM check wraps telephony info built from the system telephony service, the runtime
        // permission checker and build info; continueOnboarding only queries it once
        // READ_PHONE_STATE is granted.
        autoRegistration = new SimConditionCheck(new TelephonyInfoImpl((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), runtimePermissionChecker, BuildProvider.Factory.create()));

    }

    private void bindViews() {
        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        prevButton = (ImageView) findViewById(R.id.prev_image);
        prevButton.setOnClickListener(this);
    }

    private void initViewPager() {
        // data for view pager
        String[] viewPagerTitles = getResources().getStringArray(R.array.onbording_viewpager_title);
        String[] viewPagerDetail = getResources().getStringArray(R.array.onbording_viewpager_detail);
        // Resolves each entry of the drawable array to its resource id, using 0 when an entry is
        // not a resource; the TypedArray is recycled only after all ids are copied out.
        TypedArray array = getResources().obtainTypedArray(R.array.onbording_drawables);
        int[] images = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            images[i] = array.getResourceId(i, 0);
        }
        array.recycle();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
        // The indicator takes its size from the titles array while the adapter counts pages from
        // the details array, so both arrays are expected to have the same length.
        pagerIndicator.setSize(viewPagerTitles.length);

        pagerAdapter = new OnboardingPagerAdapter(viewPagerTitles, viewPagerDetail, images);
        viewPager.setAdapter(pagerAdapter);

        // The indicator is itself a page change listener and keeps its highlighted position in
        // step with the pager.
        viewPager.addOnPageChangeListener(pagerIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // no op
            }

            @Override
            public void onPageSelected(int i) {
                // The previous button is hidden on the first page because there is no earlier
                // page; INVISIBLE keeps its layout space so the other controls do not shift.
                if (i == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // no op
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The page index is read once and used for both the analytics source id and the last-page
        // check.
        int currentPage = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.next:
                trackButtonTap(Analytic.Event.NEXT_BUTTON_TAPPED, pageSourceIds[currentPage]);
                // With 4 pages, taps on pages 0 to 2 advance one page, and a tap on page 3 (count
                // - 1) continues onboarding instead.
                if (currentPage < pagerAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(getPageAtOffset(+1));
                } else {
                    continueOnboarding();
                }
                break;
            case R.id.prev_image:
                trackButtonTap(Analytic.Event.PREVIOUS_BUTTON_TAPPED, pageSourceIds[currentPage]);
                if (pagerAdapter.getCount() > 0) {
                    viewPager.setCurrentItem(getPageAtOffset(-1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The target page is relative to the pager's current item: +1 for next and -1 for previous.
     */
    private int getPageAtOffset(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Builds an analytics event whose FROM property is the page source id, then sends it through
     * the analytics service for this context.
     */
    private void trackButtonTap(Analytic.Event event, String from) {
        LeanServices.getAnalytics(this).track(new Analytic.Builder()
                .withEvent(event)
                .withProperty(Analytic.Property.FROM, from)
                .build());
    }

    /**
     * If the permission is granted, a supported SIM closes the welcome flow and any other SIM
     * moves to the next step. If it is not granted, the prompt screen opens when the permission
     * was never requested or when a rationale should be shown; otherwise the required-notice
     * screen opens.
     */
    private void continueOnboarding() {
        if (runtimePermissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            if (autoRegistration.isSupportedSim()) {
                welcomeFlow.close();
            } else {
                welcomeFlow.goNext();
            }
        } else {
            if (!permissionNoticeStore.hasRequestedReadPhoneStatePermission()) {
                // All three permission screens are started with FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(this, ReadPhoneStatePermissionPromptActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (permissionChecker.shouldShowRationale(Manifest.permission.READ_PHONE_STATE)) {
                startActivity(new Intent(this, ReadPhoneStatePermissionPromptActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(this, ReadPhoneStatePermissionNoticeRequiredActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /**
     * Builds page views on demand from the parallel arrays and uses each page view as its own key
     * object.
     */
    private class OnboardingPagerAdapter extends PagerAdapter {

        private String[] pageTitles;
        private String[] pageDetails;
        private int[] imageResIds;

        public OnboardingPagerAdapter(String[] viewPagerTitles, String[] viewPagerDetail, int[] imageResIds) {
            pageDetails = viewPagerDetail;
            pageTitles = viewPagerTitles;
            this.imageResIds = imageResIds;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(OnboardingActivity.this);
            View layout;
            // Page 0 uses its own layout with the terms and privacy text and never reads the
            // arrays at index 0; every other page fills its title, detail and image from the
            // arrays at the same position.
            if (position == 0) {
                layout = inflater.inflate(
                        R.layout.onboarding_initial_page_item,
                        container, false);
                TextView terms = (TextView) layout.findViewById(R.id.disclaimer_text);
                terms.setText(SpannableRegistration.getTermsAndPrivacyText(OnboardingActivity.this));
                // LinkMovementMethod makes the clickable spans in the terms text respond to taps.
                terms.setMovementMethod(LinkMovementMethod.getInstance());
                String flavorRootName = "examplecarrier";
                if ("care".equalsIgnoreCase(flavorRootName)) {
                    layout.findViewById(R.id.subscription_required_text).setVisibility(View.GONE);
                }

            } else {
                layout = inflater.inflate(
                        R.layout.onboarding_viewpager_item,
                        container, false);
                TextView title = (TextView) layout.findViewById(R.id.pager_item_title);
                TextView detail = (TextView) layout.findViewById(R.id.pager_item_detail);
                ImageView imageView = (ImageView) layout.findViewById(R.id.pager_image);
                detail.setText(pageDetails[position]);
                title.setText(pageTitles[position]);
                imageView.setImageResource(imageResIds[position]);
            }
            // The view is added to the container here and returned as the page key, which is why
            // isViewFromObject compares by identity and destroyItem removes the same view.
            container.addView(layout);

            return layout;
        }

        @Override
        public int getCount() {
            // The page count comes from the details array, so the titles and image arrays must be
            // at least as long.
            return pageDetails.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

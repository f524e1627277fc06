/*
 * Policy details screen: it shows which device is covered, the covered events with their
 * deductibles, a button that fetches and opens the policy PDF, and a link to a troubleshooting
 * article. Its inputs are intent extras plus two controllers created in onCreate. Covered events
 * are drawn first with DefaultClaimDeductibles, then redrawn with fetched values when the
 * deductible-calculator toggle is on. The documents button chains fetchDocument, a PDF-viewer
 * check, sendDocument and a FileProvider URI. Every outcome re-enables the button, and each one
 * that does not launch a viewer shows a dialog.
 */
package com.garnenex.protection.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.device.DeviceInfoProvider;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.device.StoreIntentResolver;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.voip.AppIdentity;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.protection.controller.DeductibleController;
import com.garnenex.protection.controller.PolicyDocumentController;
import com.garnenex.protection.model.ClaimDeductibles;
import com.garnenex.protection.model.DefaultClaimDeductibles;
import com.garnenex.protection.ui.view.CoveredEventsLayout;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.android.R;

import java.util.List;

public class PolicyInfoActivity extends BaseActionBarActivity {

    private PolicyDocumentController controller;
    private DeductibleController deductibleController;
    private FeatureToggles featureToggles;
    private Button documentsButton;
    private String policyName;
    private String articleTag;
    private TroubleshootingArticleLinkView articleLinkView;
    private Maybe<String> supportNumber = Maybe.nothing();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_info_layout);

        controller = PolicyDocumentController.create(this);
        deductibleController = DeductibleController.create(this);
        // The client feature DAO serves as the toggle source; showCoveredEvents queries it by
        // internal feature name.
        featureToggles = CoreDatabaseHelper.getInstance(this).getClientFeatureDao();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.my_policy);
        }

        // populateHeader also stores article_tag and support_number. The click handlers set up
        // below read them only when tapped, not while being set up.
        populateHeader();
        showCoveredEvents();
        setupDocumentsButton();
        setupArticleLink();
    }

    private void populateHeader() {
        TextView headerText = (TextView) findViewById(R.id.header);

        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(this);
        // friendlyModelName may be null, and the default device name string replaces it then.
        String deviceName = deviceInfoProvider.getDevice().friendlyModelName;
        if (deviceName == null) {
            deviceName = getString(R.string.default_device_friendly_name);
        }

        policyName = getIntent().getStringExtra("policy_name");
        articleTag = getIntent().getStringExtra("article_tag");
        if (getIntent().hasExtra("support_number")) {
            // Set only when the extra exists, so otherwise supportNumber stays nothing and the
            // dialogs get an empty string.
            supportNumber = Maybe.just(getIntent().getStringExtra("support_number"));
        }

        // device_covered is formatted with the resolved device name as its argument.
        headerText.setText(getString(R.string.device_covered, deviceName));
    }

    private void showCoveredEvents() {
        // Without covered_events the layout is left untouched and no deductibles are fetched.
        if (getIntent().hasExtra("covered_events")) {
            final String[] coveredEvents = getIntent().getStringArrayExtra("covered_events");
            final CoveredEventsLayout coveredEventsLayout = (CoveredEventsLayout) findViewById(R.id.covered_events);
            // Draws right away with default deductibles, so events show even if the fetch below is
            // skipped or never completes.
            coveredEventsLayout.showCoveredEvents(coveredEvents, new DefaultClaimDeductibles());

            // This key is the internal name ProtectionFeatureProvider stores for the incoming
            // deductible_calculator flag.
            if (featureToggles.isEnabled("insurance.deductible.calculator")) {
                // Only onComplete is overridden here, so the defaults drawn above stay unless the
                // fetch completes.
                deductibleController.fetch(new UICallback<ClaimDeductibles>() {
                    @Override
                    protected void onComplete(ClaimDeductibles deductibleResponse) {
                        showDeductibles(deductibleResponse);
                    }

                    protected void showDeductibles(ClaimDeductibles deductibles) {
                        // Redraws the same events array captured above, now with the fetched
                        // deductibles.
                        coveredEventsLayout.showCoveredEvents(coveredEvents, deductibles);
                    }
                });
            }
        }
    }

    private void setupDocumentsButton() {
        documentsButton = (Button) findViewById(R.id.view_policy_documents);

        documentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before fetching so another tap cannot start a second request while one
                // is pending; each outcome below enables it again.
                disableDocumentsButton();
                controller.fetchDocument(new UICallback<String>() {
                    @Override
                    protected void onComplete(String documentUrl) {
                        onDocumentReceived(documentUrl);
                    }

                    protected void onDocumentReceived(String documentUrl) {
                        // A URL failing notEmpty leads to the no-documents dialog, which differs
                        // from the failure dialog that onFailure shows.
                        if (StringUtils.notEmpty(documentUrl)) {
                            // Checked before sendDocument, so no document is handled when nothing
                            // on the device can display a PDF.
                            if (canOpenPdf()) {
                                // The button stays disabled here; openPolicyPdf enables it again
                                // once the file is ready or has failed.
                                openPolicyPdf(documentUrl);
                            }
                            else {
                                enableDocumentsButton();
                                showNoPdfViewerDialog();
                            }
                        }
                        else {
                            enableDocumentsButton();
                            showNoDocumentsDialog();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        enableDocumentsButton();
                        showDocumentsFailedDialog();
                    }
                });
            }
        });
    }

    private void disableDocumentsButton() {
        documentsButton.setEnabled(false);
        documentsButton.setText(getString(R.string.loading_documents_ellipsis));
    }

    private void enableDocumentsButton() {
        documentsButton.setEnabled(true);
        documentsButton.setText(getString(R.string.view_policy_documents));
    }

    private boolean canOpenPdf() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setDataAndType(Uri.parse("content://"), "application/pdf");
        List<ResolveInfo> list = packageManager.
                queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    private void openPolicyPdf(final String documentUrl) {
        // The URL goes to sendDocument, but the file opened afterwards comes from
        // controller.getDocumentFile().
        controller.sendDocument(documentUrl, new UICallback<Void>() {
            @Override
            protected void onComplete(Void aVoid) {
                openPdf(aVoid);
            }

            protected void openPdf(Void aVoid) {
                try {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for the package-name + '.fileprovider' authority; the catch
                    // below turns that into the failure dialog.
                    Uri documentUri = FileProvider.getUriForFile(
                            PolicyInfoActivity.this,
                            PolicyInfoActivity.this.getPackageName() + ".fileprovider",
                            controller.getDocumentFile());
                    pdfIntent.setDataAndType(documentUri, "application/pdf");
                    // The read grant lets the viewer open the content URI, and NO_HISTORY keeps
                    // the viewer off the back stack once the user leaves it.
                    pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Enabled before launching so the button works again when the user returns
                    // from the viewer.
                    enableDocumentsButton();
                    startActivity(pdfIntent);
                } catch (IllegalArgumentException e) {
                    PolicyInfoActivity.class.getSimpleName();
                    enableDocumentsButton();
                    showDocumentsFailedDialog();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                enableDocumentsButton();
                showDocumentsFailedDialog();
            }
        });

    }

    private void showNoDocumentsDialog() {
        // With no support number, the message is formatted with an empty string in its place.
        String number = (supportNumber.hasValue()) ? supportNumber.getValue() : "";

        // A null negative listener gives a dialog with only OK, which just dismisses.
        showDialog(
                getString(R.string.no_policy_docs_title),
                getString(R.string.no_policy_docs_body, number),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                },
                null);
    }

    private void showNoPdfViewerDialog() {
        showDialog(
                getString(R.string.no_pdf_viewer_title),
                getString(R.string.no_pdf_viewer_body),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Open the app store so a PDF viewer can be installed.
                        PolicyInfoActivity activity = PolicyInfoActivity.this;
                        // The store intent is built for the partner id reported by AppIdentity.
                        activity.startActivity(
                                StoreIntentResolver.StoreIntentResolverFactory.create(activity)
                                                .createStoreIntent(AppIdentity.AppIdentityFactory.create(activity).getPartnerId()));

                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    private void showDocumentsFailedDialog() {
        String number = (supportNumber.hasValue()) ? supportNumber.getValue() : "";

        showDialog(
                getString(R.string.policy_docs_failed_title),
                getResources().getString(R.string.policy_docs_failed_body, number),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                },
                null);
    }

    private void showDialog(CharSequence title, CharSequence message,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // Callbacks can arrive after the user has left, and showing a dialog on a finishing
        // activity can throw, so nothing is shown then.
        if (!isFinishing()) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.button_ok, positiveListener);

            // Optionally, show Cancel button.
            if (negativeListener != null) {
                alertDialog.setNegativeButton(R.string.cancel, negativeListener);
            }

            alertDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, and it finishes this activity; every other item goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getAnalyticsId() {
        return "policy_info";
    }

    private void setupArticleLink() {
        articleLinkView = (TroubleshootingArticleLinkView) findViewById(R.id.troubleshooting_article_link_view);
        articleLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // articleTag is read at click time, so it is null when the launching intent had no
                // article_tag.
                TroubleshootingArticleActivity.start(PolicyInfoActivity.this, articleTag);
            }
        });
    }
}

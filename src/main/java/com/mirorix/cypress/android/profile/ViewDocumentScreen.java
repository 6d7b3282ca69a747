/*
 * Activity that reads the path extra and picks a display by the extension of its last path
 * segment: PDFs go to showPdf, anything else is loaded into the image view by Glide. showPdf
 * downloads the file into the cache directory, renders each page to a bitmap, then adds one
 * ImageView per page and hides the progress bar. A logout receiver registered in onCreate and
 * removed in onDestroy sends the user to sign-in.
 */
package com.mirorix.cypress.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.signin.SignInScreen;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the document at the https address in the "path" extra: an image directly, a PDF page by
 * page after downloading it.
 */
public class ViewDocumentScreen extends AppCompatActivity {

    private ImageView documentImageView;
    private LinearLayout pdfPagesLayout;
    private ProgressBar progressBar;
    /**
     * Null when onCreate finishes early on a missing path, hence the null check in onDestroy.
     */
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_document_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.view_document));

        documentImageView = (ImageView) findViewById(R.id.document_image);
        pdfPagesLayout = (LinearLayout) findViewById(R.id.pdf_pages_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        String path = getIntent().getStringExtra("path");
        // With no path there is nothing to show, so the screen closes at once, before the logout
        // receiver is registered.
        if (path == null) {
            finish();
            return;
        }
        String fileName = Uri.parse(path).getLastPathSegment();
        // The check ignores case and the query string: ".../Report.PDF?x=1" has the last segment
        // "Report.PDF" and goes to showPdf.
        if (fileName != null && fileName.toLowerCase().endsWith(".pdf")) {
            showPdf(path);
        } else {
            // Glide handles its own loading, so the progress bar is hidden right away.
            progressBar.setVisibility(View.GONE);
            Glide.with(this).load(path).into(documentImageView);
        }
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * PdfRenderer exists from Lollipop on; older versions hand the address to a PDF viewer app.
     */
    private void showPdf(final String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The screen closes straight after handing off, so nothing remains behind the viewer
            // app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
            finish();
            return;
        }
        // The download and rendering run off the UI thread; the pages are added on it.
        new Thread() {
            @Override
            public void run() {
                final List<Bitmap> pages = new ArrayList<>();
                try {
                    // A fixed cache name means each PDF opened overwrites the previous download.
                    File pdfFile = new File(getCacheDir(), "document.pdf");
                    FileUtils.copyURLToFile(new URL(path), pdfFile);
                    // PdfRenderer reads from this descriptor; the finally below closes both the
                    // renderer and the descriptor.
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                    PdfRenderer renderer = null;
                    try {
                        renderer = new PdfRenderer(descriptor);
                        for (int i = 0; i < renderer.getPageCount(); i++) {
                            PdfRenderer.Page page = renderer.openPage(i);
                            try {
                                // Pages are drawn at twice their size, so a 600 by 800 page gives
                                // a 1200 by 1600 bitmap. The white fill gives the page a
                                // background, because render draws only the page content.
                                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                                bitmap.eraseColor(Color.WHITE);
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                pages.add(bitmap);
                            } finally {
                                // PdfRenderer allows one open page at a time, so each page is
                                // closed before the next openPage.
                                page.close();
                            }
                        }
                    } finally {
                        if (renderer != null) {
                            renderer.close();
                        }
                        descriptor.close();
                    }
                } catch (IOException | RuntimeException e) {
                    Timber.e(e, "Unable to show document " + path);
                }
                // Views may be changed only on the UI thread, hence the hop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // No pages, whether from a failure or a PDF with zero pages, shows the
                        // toast and leaves the layout empty.
                        if (pages.isEmpty()) {
                            Toast.makeText(ViewDocumentScreen.this, R.string.unable_to_open_document, Toast.LENGTH_LONG).show();
                        }
                        for (Bitmap page : pages) {
                            ImageView pageView = new ImageView(ViewDocumentScreen.this);
                            // Keeps each page's aspect ratio as the layout scales it to the
                            // available width.
                            pageView.setAdjustViewBounds(true);
                            pageView.setImageBitmap(page);
                            pdfPagesLayout.addView(pageView);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The receiver lives from onCreate to onDestroy. On the logout action it clears the task and
     * opens SignInScreen.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intentSignInScreen = new Intent(ViewDocumentScreen.this, SignInScreen.class);
                intentSignInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignInScreen);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}

/*
 * Takes a VIN from a SearchView, decodes it off the UI thread and renders the result as table
 * rows. onCreate sets the layout and then initViews. A query submit or the button calls
 * startDecode, which runs decodeAndShow on a new thread. decodeAndShow calls the blocking
 * VinDecoder.lookupVin and posts all view changes back through runOnUiThread. The vin field is
 * shared between the text listener and the button handler.
 */
package com.talmetro.vindecoder;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f_2;

import java.util.Map;

public class MainActivity extends androidx.appcompat.app.c {
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later. A second press
     * inside that window exits.
     */
    private boolean backPressedOnce = false;
    private AdView adView;
    private SearchView searchView;
    private TableLayout tableLayout;
    private ProgressDialog progressDialog;
    private VinDecoder decoder;
    /**
     * Last text seen by onQueryTextChange, and null before any typing. searchUsingButton decodes
     * this value even if the query was never submitted.
     */
    private String vin;

    /**
     * Any exception is printed and swallowed, so a failure here does not stop initViews.
     */
    private void updateSecurityProvider() {
        try {
            h.a.b.a.c.a.a(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds two rows per entry: a bold "label:" row on the grey background, then a plain row
     * holding the value. It touches views, so callers must be on the UI thread; here it is only
     * called from a runOnUiThread block.
     */
    private void addRow(String dataName, String data) {
        TableRow row = new TableRow(getApplicationContext());
        TextView textView = new TextView(getApplicationContext());
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(dataName + ":");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(g.e.d.a.c(this, R.color.colorBlack));
        row.addView(textView);
        row.setBackgroundResource(R.color.colorGrey);
        tableLayout.addView(row);

        row = new TableRow(getApplicationContext());
        textView = new TextView(getApplicationContext());
        textView.setText(data);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(g.e.d.a.c(this, R.color.colorBlack));
        row.addView(textView);
        tableLayout.addView(row);
    }

    /**
     * The initialization callback is empty, and the ad request is built and loaded right after
     * starting initialization.
     */
    private void loadAd() {
        // Init Google Mobile Ads SDK
        com.google.android.gms.ads.n.a(this, new com.google.android.gms.ads.y.c() {
            @Override
            public void a(com.google.android.gms.ads.y.b initializationStatus) {

            }
        });

        f_2 adRequest = new f_2.a().c();
        // Load ad
        adView.b(adRequest);
    }

    /**
     * Must run after setContentView, or the findViewById calls return null. Column 0 is
     * shrinkable, so long values can narrow to fit the table width.
     */
    private void initViews() {
        searchView = findViewById(R.id.searchView);
        tableLayout = findViewById(R.id.tableLayout);
        progressDialog = new ProgressDialog(this);
        tableLayout.setColumnShrinkable(0, true);
        adView = findViewById(R.id.adView);

        decoder = new VinDecoder();

        updateSecurityProvider();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String vin) {
                // Empty submits are ignored. Returning false leaves default submit handling to
                // SearchView.
                if (vin.length() != 0) {
                    searchView.clearFocus();
                    startDecode(vin);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Keeps vin current for the button path.
                vin = newText;
                return false;
            }
        });

        loadAd();
    }

    /**
     * Posts to the UI thread, so it is callable from the decode worker thread.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on a worker thread started by startDecode. lookupVin blocks on network fetches, so it
     * must stay off the UI thread. The progress dialog is shown through a posted task and
     * dismissed once results are drawn.
     */
    private void decodeAndShow(String vin) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setTitle("Data is loading");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
        // Blocks until the remote lookup, or the local fallback with its own year fetch, finishes.
        DecodeResult decodeResult = decoder.lookupVin(vin);
        if (!decodeResult.getMainInfo().isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the previous result before drawing the new one.
                    tableLayout.removeAllViews();

                    TableRow row = new TableRow(getApplicationContext());
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText("Main information:");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(null, Typeface.BOLD);
                    row.setBackgroundResource(R.color.colorGreyDivider);
                    row.addView(textView);
                    tableLayout.addView(row);

                    // mainInfo is a LinkedHashMap in VinDecoder, so rows appear in insertion
                    // order.
                    for (Map.Entry<String, String> entry : decodeResult.getMainInfo().entrySet()) {
                        addRow(entry.getKey(), entry.getValue());
                    }

                    if (!decodeResult.getEquipment().isEmpty()) {
                        row = new TableRow(getApplicationContext());
                        textView = new TextView(getApplicationContext());
                        textView.setText("Equipment details:");
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        textView.setGravity(Gravity.CENTER);
                        row.setBackgroundResource(R.color.colorGreyDivider);
                        row.addView(textView);
                        tableLayout.addView(row);

                        for (Map.Entry<String, String> entry : decodeResult.getEquipment().entrySet()) {
                            addRow(entry.getKey(), entry.getValue());
                        }
                    }

                    // A single entry means little was decoded. For example, the local fallback
                    // adds only the "VIN code" row when no table matches and no year is found. The
                    // table still shows, with a hint added.
                    if (decodeResult.getMainInfo().size() == 1) {
                        showToast("Please check if entered VIN is correct");
                    }
                    progressDialog.dismiss();
                }
            });
        } else {
            // No main info at all, so there is nothing to draw and only the hint is shown.
            progressDialog.dismiss();
            showToast("Please check if entered VIN is correct");
        }
    }

    /**
     * Each call starts a fresh thread so network work never runs on the UI thread.
     */
    private void startDecode(final String vin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                decodeAndShow(vin);
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Press again to close application", Toast.LENGTH_SHORT).show();

        // The Handler binds to the main thread's looper because onBackPressed runs there, so the
        // reset also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
    }

    /**
     * A null vin, from no typing yet, or an empty one shows a prompt instead of starting a decode.
     */
    public void searchUsingButton(View view) {
        if (vin == null || vin.isEmpty()) {
            Toast.makeText(this, "Please enter VIN number", Toast.LENGTH_SHORT).show();
        } else {
            startDecode(vin);
        }
    }
}

/*
 * One object holds an int kind and an Object target, and it implements many unrelated callback
 * interfaces. Each callback casts target to the type it expects. execute, onComplete and
 * onMenuItemClick also branch on kind to pick a behaviour. The execute branches do transactional
 * work on an event store: reading dropped-event metrics, deleting old events, clearing dropped
 * counts, or rescheduling stored contexts. sendRequest posts a gzipped JSON batch over HTTP and
 * reports the outcome as a w1_2. The other callbacks pass list, menu, activity-result and
 * content-insertion events to the activity, fragment or view held in target, so kind and target
 * must match or a cast fails.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.datatransport.runtime.logging.Logging;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.a0_2;

import backendmodel.BatchRequest;
import backendmodel.BatchResponse;

import app.beneficiary.ActionRunnable;

import app.bill.model.BillResponse;

import app.callback.ResponseDispatcher;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AboutApplicationActivity;
import com.garsazo.amamobileapp.activity.BillDetailActivity;
import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.ContactUsActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.google.android.gms.internal.measurement.w1_2;

import com.google.android.gms.common.internal.Preconditions;

import components.TargetProvider;


import com.google.firebase.encoders.EncodingException;

import eventstore.CleanupStore;
import eventstore.EventStore;
import eventstore.MetricsStore;

import functions.QueryFunction;

import U.g;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jsonencoding.EncoderConfig;
import jsonencoding.JsonEncoderContext;

import app.listeners.FilterPredicate;
import listeners.RequestCallback;

import metrics.DropReason;
import metrics.MetricsReport;

import app.model.AddressInfo;
import app.model.Profile;

import app.dispatch2.ViewFinder;

import scheduling.ContextRescheduler;
import scheduling.MetricsUploader;

import shared.BiometricCryptoObject;
import androidx.legacy.content.WakefulBroadcastReceiver;
import shared.ResultHolder;
import shared.RowMapper;

import androidx.core.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import sqliteimpl.DefaultOpenHelper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import transport.EventContext;

import transportbackend.TransportBackend;

import app.ui.list.ItemActionListener;
import app.ui.list.OnItemSelectedListener;

import app.version.MultiHandler;

import androidx.core.view.ViewCompat;

import viewcompat.ContentBuilder;
import viewcompat.LegacyContentBuilder;

import androidx.appcompat.widget.PopupMenu;

// Shared callback object: "kind" selects which behaviour runs and "target" holds its receiver.
public final class TaskDispatcher implements SupportSQLiteOpenHelper.Factory, TargetProvider, OnItemSelectedListener, PopupMenu.OnMenuItemClickListener, ActivityResultCallback, CancellationSignal.OnCancelListener, ItemActionListener, Continuation, OnCompleteListener, SynchronizationGuard.CriticalSection {

    /**
     * Only execute, onComplete and onMenuItemClick read this; every other callback ignores it and
     * relies on target's type alone.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in whichever callback fires, for example
     * ContactUsActivity for onMenuItemClick with kind 4.
     */
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Cancellation is forwarded to a() on the target, so an instance used as a cancel listener
     * must hold an a0_2.
     */
    @Override
    public void onCancel() {
        ((a0_2) this.target).a();
    }

    /**
     * The argument is ignored, so every call returns the same target no matter which crypto object
     * is passed.
     */
    @Override
    public Object getTarget(BiometricCryptoObject biometricCryptoObject) {
        return this.target;
    }

    /**
     * Kinds 18, 19 and 20 pick a store operation, and any other kind falls through to rescheduling
     * with a ContextRescheduler target. Each database branch starts a transaction, marks it
     * successful only after its work returns, and ends it in finally. An exception therefore skips
     * setTransactionSuccessful and the work is rolled back.
     */
    @Override
    public Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 18:
                // The target is declared as a MetricsStore but must in fact be an EventStore, or
                // this cast throws.
                EventStore eventStore = (EventStore) ((MetricsStore) obj);
                // An accumulator with empty header, footer, label and entry list is handed, with
                // the map and store, to the RowMapper that reads the query's rows.
                BiometricCryptoObject biometricCryptoObject = new BiometricCryptoObject(11);
                biometricCryptoObject.header = null;
                biometricCryptoObject.entries = new ArrayList();
                biometricCryptoObject.footer = null;
                biometricCryptoObject.label = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // The mapped cursor result is returned as the report, and the transaction is
                    // committed only if mapping completes without throwing.
                    MetricsReport metricsReport = (MetricsReport) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(eventStore, hashMap, biometricCryptoObject, 4));
                    database.setTransactionSuccessful();
                    return metricsReport;
                } finally {
                    database.endTransaction();
                }
            case 19:
                EventStore eventStore2 = (EventStore) ((CleanupStore) obj);
                // The cutoff is the clock time minus the configured maximum age. For example, a
                // time of 1,000,000 ms with a maximum age of 600,000 gives 400,000, and any event
                // stamped earlier than that is too old.
                long cutoff = eventStore2.clock.getTime() - eventStore2.config.maxAgeMs;
                SQLiteDatabase database2 = eventStore2.getDatabase();
                database2.beginTransaction();
                try {
                    // One single-argument array serves both the count query and the delete, so
                    // both use exactly the same cutoff.
                    String[] strArr = {String.valueOf(cutoff)};
                    // Counts grouped by transport_name are recorded as MESSAGE_TOO_OLD drops
                    // before the delete, because after the delete those rows would no longer be
                    // there to count.
                    Cursor cursorRawQuery = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (cursorRawQuery.moveToNext()) {
                            eventStore2.recordDropped(cursorRawQuery.getInt(0), DropReason.MESSAGE_TOO_OLD, cursorRawQuery.getString(1));
                        }
                    } finally {
                        // The cursor is closed in finally so it is released even if recording a
                        // drop throws.
                        cursorRawQuery.close();
                    }
                    // The returned value is the number of rows deleted. It is computed in the same
                    // transaction as the counts, using the same cutoff.
                    int deleted = database2.delete("events", "timestamp_ms < ?", strArr);
                    database2.setTransactionSuccessful();
                    return Integer.valueOf(deleted);
                } finally {
                    database2.endTransaction();
                }
            case 20:
                EventStore eventStore3 = (EventStore) ((MetricsUploader) obj).store;
                SQLiteDatabase database3 = eventStore3.getDatabase();
                database3.beginTransaction();
                try {
                    // Clearing every dropped-event row and stamping the upload time happen in one
                    // transaction, so both persist or neither does. The clock value is
                    // concatenated into the SQL as a number.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    return null;
                } finally {
                    database3.endTransaction();
                }
            default:
                ContextRescheduler rescheduler = (ContextRescheduler) obj;
                // The contexts come back from runInTransaction with QueryFunction(21), and each
                // one is passed to the scheduler with the arguments 1 and false.
                for (EventContext eventContext : (Iterable<EventContext>) ((EventStore) rescheduler.store).runInTransaction(new QueryFunction(21))) {
                    rescheduler.scheduler.schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    /**
     * The selected position goes unchanged to the billing activity's selectProduct.
     */
    @Override
    public void onItemSelected(int i) {
        ((BillingActivity) target).selectProduct(i);
    }

    /**
     * The outcome is mapped as follows. A connect or unknown-host failure while writing gives 500,
     * and an encoding or other write I/O failure gives 400. A 301, 302 or 307 returns the Location
     * as a URL, and any other non-200 code returns just that code. A 200 parses the body and keeps
     * its wait time, while every non-200 result carries 0 as the wait.
     */
    public w1_2 sendRequest(RequestCallback requestCallback) throws IOException {
        TransportBackend transportBackend = (TransportBackend) this.target;
        boolean loggable = Log.isLoggable(ViewFinder.tag("CctTransportBackend"), 4);
        URL url = (URL) requestCallback.url;
        if (loggable) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's readTimeout field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so a 3xx comes back here and is reported with
        // its Location instead of being re-posted.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is added only when the callback carries a non-null key.
        String str = (String) requestCallback.apiKey;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only failures while writing the gzipped body map to 400/500; later I/O errors propagate.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // Closing the gzip stream finishes the compressed data, which is why it is closed
                // on success before the connection's output stream.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    EncoderConfig encoderConfig = (EncoderConfig) transportBackend.encoderHolder.value;
                    BatchRequest batchRequest = (BatchRequest) requestCallback.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    // The context is built from the configured object encoders, value encoders,
                    // fallback encoder and null-skipping flag. add serialises the batch, finish
                    // completes the JSON, and flush pushes the buffered text into the gzip stream
                    // before it closes.
                    JsonEncoderContext encoderContext = new JsonEncoderContext(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    encoderContext.add(batchRequest);
                    encoderContext.finish();
                    encoderContext.writer.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(ViewFinder.tag("CctTransportBackend"), 6);
            return new w1_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(ViewFinder.tag("CctTransportBackend"), 6);
            return new w1_2(400, null, 0L);
        }
        // Reading the status sits outside the try, so an I/O failure here propagates to the caller
        // instead of becoming 400 or 500.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(ViewFinder.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // The codes 302, 301 and 307 skip body handling and go to the Location branch at the end.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new w1_2(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            w1_2 response;
            try {
                // The body is decompressed only when the response's Content-Encoding is exactly
                // gzip; otherwise the raw stream is parsed. For example, a gzipped 200 is
                // unwrapped, parsed, and its waitMillis becomes the w1_2's third value.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    response = new w1_2(responseCode, null, BatchResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis);
                } catch (Throwable th) {
                    // The same close-and-suppress pattern as the write side is used here: the
                    // possibly wrapping stream is closed first, then the raw stream.
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // When a redirect has no Location header, new URL receives null and throws
        // MalformedURLException, which propagates to the caller.
        String headerField = httpURLConnection.getHeaderField("Location");
        return new w1_2(responseCode, new URL(headerField), 0L);
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration openHelperConfig) {
        // The factory's Context comes from target, and the configuration's callback and name are
        // passed through to the new helper.
        Context context = (Context) this.target;
        SupportSQLiteOpenHelper.Callback callback = openHelperConfig.callback;
        String str = openHelperConfig.name;
        // A null or empty name is rejected before any helper is built, and both true flags are
        // passed to DefaultOpenHelper as given.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new DefaultOpenHelper(context, str, callback, true, true);
    }

    @Override
    public final void onItemAction(BillResponse billResponse) {
        // The tapped bill opens in BillDetailActivity, carrying the fragment's biller and service
        // as extras.
        BillListFragment billListFragment = (BillListFragment) target;
        Intent intent = new Intent(billListFragment.getActivity(), BillDetailActivity.class);
        intent.putExtra("BILLER", billListFragment.biller);
        intent.putExtra("SERVICE", billListFragment.service);
        intent.putExtra("BILL", billResponse);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If BillDetailActivity is already in the
        // task, the activities above it are closed rather than a new copy being stacked.
        intent.addFlags(67108864);
        billListFragment.startActivity(intent);
    }

    /**
     * Content committed by the input method is passed to the view held in target. The method
     * returns true only when the view consumes all of it.
     */
    public boolean onCommitContent(ResponseDispatcher responseDispatcher, int i, Bundle bundle) {
        // On API 25 and above with flag bit 1 set, permission is requested first, and any
        // exception returns false before anything is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((g) responseDispatcher.target).requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((g) responseDispatcher.target).getContent();
            // The content object goes into a copy of the caller's extras, or into a new bundle
            // when none was passed, so the caller's bundle is never modified.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        View editText = (View) this.target;
        ClipData clipData = new ClipData(((g) responseDispatcher.target).getDescription(), new ClipData.Item(((g) responseDispatcher.target).getContentUri()));
        ContentBuilder contentBuilder;
        // The payload has source value 2 and is built through MultiHandler on API 31 and above, or
        // through the legacy builder below that.
        if (Build.VERSION.SDK_INT >= 31) {
            contentBuilder = new MultiHandler(clipData, 2);
        } else {
            LegacyContentBuilder legacyContentBuilder = new LegacyContentBuilder();
            contentBuilder = legacyContentBuilder;
            legacyContentBuilder.clip = clipData;
            legacyContentBuilder.source = 2;
        }
        contentBuilder.setLinkUri(((g) responseDispatcher.target).getLinkUri());
        contentBuilder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so null means
        // everything was taken.
        return ViewCompat.performReceiveContent(editText, contentBuilder.build()) == null;
    }

    @Override
    public void onActivityResult(Object obj) {
        // On RESULT_OK, which is -1, the returned ADDRESS is merged into the profile and the list
        // is reloaded even when no extras came back. Any other result shows a toast from a string
        // resource and reloads nothing.
        ActivityResult activityResult = (ActivityResult) obj;
        ManageAddressActivity manageAddressActivity = (ManageAddressActivity) target;
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                // API 33 and above use the typed getSerializable. Older versions read the value
                // untyped and keep it only if it is an AddressInfo, otherwise it becomes null.
                AddressInfo addressInfo = (AddressInfo) (Build.VERSION.SDK_INT >= 33 ? extras.getSerializable("ADDRESS", AddressInfo.class) : AddressInfo.class.isInstance(extras.getSerializable("ADDRESS")) ? extras.getSerializable("ADDRESS") : null);
                Profile profile = manageAddressActivity.profile;
                // A missing list is created first so the isEmpty, stream and add calls below
                // always have a list to work on.
                if (profile.getAddresses() == null) {
                    profile.setAddresses(new ArrayList());
                }
                if (profile.getAddresses().isEmpty()) {
                    profile.getAddresses().add(addressInfo);
                } else {
                    // Replace an existing entry matching the returned address.
                    AddressInfo addressInfo2 = (AddressInfo) profile.getAddresses().stream().filter(new FilterPredicate(2, addressInfo)).findFirst().orElse(null);
                    // The match is removed before the add, so the updated address ends up last;
                    // with no match the address is simply appended.
                    if (addressInfo2 != null) {
                        profile.getAddresses().remove(addressInfo2);
                    }
                    profile.getAddresses().add(addressInfo);
                }
            }
            manageAddressActivity.loadAddresses();
        } else {
            Toast.makeText(manageAddressActivity, manageAddressActivity.getString(2131952417), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object then(Task taskState) throws IOException {
        Object objWait;
        synchronized (taskState) {
            Preconditions.checkState(taskState.isComplete(), "Task is not yet complete");
            if (taskState.isCanceled()) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(taskState.getException())) {
                throw IOException.class.cast(taskState.getException());
            }
            Exception exc = taskState.getException();
            if (exc != null) {
                throw new RuntimeExecutionException(exc);
            }
            objWait = taskState.getResult();
        }
        // The result Bundle is checked in order: registration_id, then unregistered, then error.
        // An error of RST becomes INSTANCE_ID_RESET, and any other error text becomes the
        // IOException message. A null bundle, or one with none of the three keys, gives
        // SERVICE_NOT_AVAILABLE.
        Bundle bundle = (Bundle) objWait;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string3 != null) {
            throw new IOException(string3);
        }
        bundle.toString();
        new Throwable();
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void onComplete(Task taskState) {
        // The task's outcome is never examined. Kind 14 releases the wakeful intent, 15 sets a
        // null result on the holder's completion, and any other kind cancels the scheduled future
        // without interrupting it.
        switch (this.kind) {
            case 14:
                WakefulBroadcastReceiver.completeWakefulIntent((Intent) this.target);
                return;
            case 15:
                ((ResultHolder) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Both branches return true, so every click counts as handled even when its id matches
        // nothing.
        switch (this.kind) {
            case 4:
                ContactUsActivity contactUsActivity = (ContactUsActivity) target;
                // With kind 4, only the about item does anything: it opens
                // AboutApplicationActivity.
                if (R.id.about == menuItem.getItemId()) {
                    contactUsActivity.startActivity(new Intent(contactUsActivity, AboutApplicationActivity.class));
                }
                return true;
            default:
                TransactionDetailsActivity transactionDetailsActivity = (TransactionDetailsActivity) target;
                if (R.id.refresh == menuItem.getItemId()) {
                    transactionDetailsActivity.refreshDetails();
                } else if (R.id.contentOption == menuItem.getItemId()) {
                    transactionDetailsActivity.hideContent();
                    // After the content is hidden, ActionRunnable(16) is posted to the content
                    // layout, so it runs on a later pass of the UI thread's message queue, not
                    // inline.
                    transactionDetailsActivity.binding.contentLayout.post(new ActionRunnable(16, transactionDetailsActivity));
                }
                return true;
        }
    }
}

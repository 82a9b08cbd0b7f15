/*
 * Multipurpose handler whose four untyped fields take different roles depending on which
 * constructor built it; its methods cast the fields back to the types that constructor stored. The
 * int constructor sets up a one-thread executor fed by a deque, which enqueue and runNext drive
 * one task at a time. The media-source constructor serves the load callbacks, which pass through
 * updateState. The JavascriptCall constructor serves zza, and the renderer constructor serves
 * apply. Each method works only on an instance built by its matching constructor.
 */
package cast.framework;

import android.os.AsyncTask;

import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ads.AdLoadException;
import ads.AdLog;
import ads.AdRenderer;
import ads.AdRequestException;
import ads.AsyncTransform;
import ads.DrmEventDispatcher;
import ads.DrmEventListener;
import ads.EngineCallback;
import ads.EngineLease;
import ads.JavascriptBridge;
import ads.JavascriptCall;
import ads.JavascriptEngine;
import ads.JavascriptResponseHandler;
import ads.JavascriptResponses;
import ads.LoadEventDispatcher;
import ads.LoadEventListener;
import ads.LoadInfo;
import ads.MediaSourceBase;
import ads.ObjectUtil;
import ads.PeriodId;
import ads.QueuedTask;
import ads.RenderInfo;
import ads.RequestInfo;
import ads.ResponseInfo;
import ads.SettableResult;
import ads.TrackSet;

import org.json.JSONObject;

import playback.LoadData;

public class ProxyRequestHandler implements EngineCallback, AsyncTransform, LoadEventListener, DrmEventListener
{
    public Object pending;
    public Object source;
    public Object target;
    public Object dispatcher;
 
    @Override
    public void onLoadStarted(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData) {
        // Each load callback forwards only when updateState accepts the period. Because
        // updateState may swap in a new dispatcher, dispatcher must be read after that call.
        if (updateState(windowIndex, periodId)) {
            ((LoadEventDispatcher)dispatcher).loadStarted(loadInfo, loadData);
        }
    }
 
    @Override
    public void onLoadCompleted(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((LoadEventDispatcher)dispatcher).loadCompleted(loadInfo, loadData);
        }
    }
 
    @Override
    public void onLoadError(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData, final IOException error, final boolean wasCanceled) {
        if (updateState(windowIndex, periodId)) {
            ((LoadEventDispatcher)dispatcher).loadError(loadInfo, loadData, error, wasCanceled);
        }
    }
 
    @Override
    public void onLoadCanceled(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((LoadEventDispatcher)dispatcher).loadCanceled(loadInfo, loadData);
        }
    }
 
    @Override
    public void onDataChanged(final int windowIndex, final PeriodId periodId, final LoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((LoadEventDispatcher)dispatcher).dataChanged(loadData);
        }
    }
 
    public void enqueue(final QueuedTask task) {
        task.owner = this;
        ((ArrayDeque)pending).add(task);
        // source holds the running task. When it is null the queue is idle and the new task starts
        // at once; otherwise the task waits in pending until runNext is called again.
        if ((QueuedTask)source == null) {
            runNext();
        }
    }
 
 
    @Override
    public Object apply(final Object input) throws AdRequestException, AdLoadException {
        // The input is ignored. The result comes from the renderer's loader, using the request,
        // response and render info stored by the renderer constructor.
        return ((AdRenderer)target).loader.load((RequestInfo)dispatcher, (ResponseInfo)pending, (RenderInfo)source);
    }
 
    @Override
    public void zza(final Object engine) {
        // Unpacks the fields set by the JavascriptCall constructor: the call, the lease, the raw
        // arguments and the result to complete.
        final JavascriptBridge bridge = (JavascriptEngine)engine;
        final JavascriptCall call = (JavascriptCall)source;
        final EngineLease lease = (EngineLease)target;
        final Object args = dispatcher;
        final SettableResult result = (SettableResult)pending;
        try {
            zzt.zzp();
            // A fresh random id keys the pending-response registry. The handler is registered
            // before the function is invoked, and the same id is sent in the JSON so the response
            // can be matched to it.
            final String string = UUID.randomUUID().toString();
            JavascriptResponses.PENDING.register(string, new JavascriptResponseHandler(call, lease, result));
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", (Object)string);
            // The arguments go through the call's own encoder; a failure here or in invokeFunction
            // lands in the catch below.
            jsonObject.put("args", call.argumentEncoder.encode(args));
            bridge.invokeFunction(call.functionName, jsonObject);
        } catch (Exception ex) {
            // On failure the result receives the exception, and the finally block releases the
            // lease even if logging throws. On success the lease is not released here but passed
            // to the registered handler.
            try {
                result.setException(ex);
                AdLog.zzh("Unable to invokeJavascript", ex);
            }
            finally {
                lease.release();
            }
        }
    }
 
    // Rebuilds the dispatchers whenever the window index or the resolved period changes.
    public boolean updateState(final int windowIndex, final PeriodId periodId) {
        // A null periodId stays null and addresses the whole window. A non-null id that the source
        // cannot resolve drops the event, because returning false makes the caller skip dispatch.
        PeriodId resolved = null;
        if (periodId != null) {
            resolved = ((MediaSourceBase)source).resolvePeriodId(target, periodId);
            if (resolved == null) {
                return false;
            }
        }
        // Example: if both dispatchers hold window 0 and a null period, an event for window 0 with
        // no period keeps them, while an event for window 2 replaces both with dispatchers for
        // window 2.
        if (((LoadEventDispatcher)dispatcher).windowIndex != windowIndex || !ObjectUtil.areEqual(((LoadEventDispatcher)dispatcher).periodId, (Object)resolved)) {
            dispatcher = new LoadEventDispatcher(((MediaSourceBase)source).eventDispatcher.listeners, windowIndex, resolved);
        }
        if (((DrmEventDispatcher)pending).windowIndex != windowIndex || !ObjectUtil.areEqual(((DrmEventDispatcher)pending).periodId, (Object)resolved)) {
            pending = new DrmEventDispatcher(((MediaSourceBase)source).drmDispatcher.listeners, windowIndex, resolved);
        }
        return true;
    }

    public ProxyRequestHandler(int mode) {
        switch (mode) {
            // Mode 6 sets only source, to an empty list, and leaves the other fields null, so
            // enqueue and runNext are not usable on such an instance.
            case 6:
                source = Collections.emptyList();
                break;
            default:
                // Single-threaded queue that runs the enqueued tasks one after another.
                pending = new ArrayDeque<>();
                source = null;
                target = new LinkedBlockingQueue<>();
                // target doubles as the executor's work queue, and a core and maximum pool size of
                // 1 keeps tasks on a single thread.
                dispatcher = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, (BlockingQueue)target);
                break;
        }
    }

    public ProxyRequestHandler(final JavascriptCall call, final EngineLease lease, final Object args, final SettableResult result) {
        this.source = call;
        this.target = lease;
        this.dispatcher = args;
        this.pending = result;
    }

    public ProxyRequestHandler(final AdRenderer renderer, final RequestInfo requestInfo, final ResponseInfo responseInfo, final RenderInfo renderInfo) {
        this.target = renderer;
        this.dispatcher = requestInfo;
        this.pending = responseInfo;
        this.source = renderInfo;
    }

    public ProxyRequestHandler(final MediaSourceBase mediaSource, final Object id) {
        this.source = mediaSource;
        // Both dispatchers start for window 0 with no period; updateState replaces them when an
        // event names a different window or period.
        this.dispatcher = mediaSource.eventDispatcher.withWindow(0, (PeriodId)null);
        this.pending = mediaSource.drmDispatcher.withWindow(0, (PeriodId)null);
        // target holds the id that updateState passes to resolvePeriodId.
        this.target = id;
    }

    public ProxyRequestHandler(final TrackSet trackSet, final boolean[] flags) {
        this.target = trackSet;
        this.dispatcher = flags;
        final int length = trackSet.length;
        // Two fresh arrays sized to the track set start all false, while the caller's flags array
        // is stored as given.
        this.pending = new boolean[length];
        this.source = new boolean[length];
    }

    public void runNext() {
        // Polls the head task and records it in source. An empty deque stores null, which marks
        // the queue idle so the next enqueue starts at once.
        AsyncTask task = (QueuedTask)((ArrayDeque)pending).poll();
        source = task;
        if (task != null) {
            task.executeOnExecutor((ThreadPoolExecutor)dispatcher);
        }
    }
}

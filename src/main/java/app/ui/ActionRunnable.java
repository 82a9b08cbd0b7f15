package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.home.BottomSheetHolder;
import app.home.LauncherHomeFragment;
import app.home.PagerCleanupConsumer;

import appcompat.LocaleDelegate;
import appcompat.LocaleStorage;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

import checks.ParamChecks;

import collection.IndexIterator;
import collection.IndexedSet;

import com.bumptech.glide.Glide;

import core.ActivityHelper;
import core.ActivityRecreator;
import core.StopActivityRunnable;
import core.UnregisterCallbacksRunnable;

import fonts.FontInfo;

import guard.Guards;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Objects;

import metadata.MetadataReader;

import oscompat.BuildVersion;
import oscompat.LocaleListHolder;
import oscompat.TraceSection;

import playback.PlaybackController;

import player.PlayerComponent;

import prefs.PreferenceQueue;

import store.SchemaMigrator;

import typeface.FontFiles;
import typeface.TypefaceFactory;

import video.VideoSurfaceView;

import widget.PopupHandler;

// Runs one of several small tasks, chosen by taskId, on the given target.
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Each branch casts target to its own type, so a mismatched id
     * and target fails with ClassCastException.
     */
    public final int taskId;
    public final Object target;

    /**
     * The target comes first and the task id second. Both fields are final, so one instance can be
     * posted more than once.
     */
    public ActionRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    // Writes the queued items, each followed by the separator, under the queue's key.
    private final void saveItems() {
        PreferenceQueue queue = (PreferenceQueue) this.target;
        // The items lock is held for the whole write. This keeps the loop from racing with changes
        // to the list, so one consistent snapshot is stored.
        synchronized (queue.items) {
            SharedPreferences.Editor editor = queue.preferences.edit();
            String key = queue.key;
            // Every item is followed by the separator, including the last. Items "a" and "b" with
            // separator "," store "a,b,". An empty queue stores "".
            StringBuilder builder = new StringBuilder();
            for (String item : queue.items) {
                builder.append(item);
                builder.append(queue.separator);
            }
            // commit() writes on the calling thread while the items lock is still held.
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {
        // Ids 0 to 14 map to fixed tasks. Any other id falls through to saveItems, which needs a
        // PreferenceQueue target.
        switch (this.taskId) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                // On API 33 and up, this moves the app's stored locales into the system locale
                // service once. On every API level it then marks the locales as synced.
                Context context = (Context) this.target;
                LocaleStorage.SerialExecutor serialExecutor = LocaleDelegate.serialExecutor;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The holder component's enabled state works as a one-time flag. 1 is
                    // COMPONENT_ENABLED_STATE_ENABLED, so once it is set, later runs skip the
                    // migration.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder locales;
                        if (BuildVersion.isAtLeast33()) {
                            IndexedSet<WeakReference<LocaleDelegate>> delegates = LocaleDelegate.activeDelegates;
                            IndexIterator iterator = delegates.new ElementIterator();
                            // The locale service comes from the first delegate whose weak
                            // reference is still live and has a context. Cleared references are
                            // skipped.
                            Object localeManager = null;
                            while (iterator.hasNext()) {
                                LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getDelegateContext();
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // With no live delegate context, the current list counts as empty, so
                            // the stored locales get applied.
                            locales = localeManager != null ? LocaleListHolder.wrap(LocaleDelegate.Api33.getApplicationLocales(localeManager)) : LocaleListHolder.EMPTY;
                        } else {
                            locales = LocaleDelegate.appLocales;
                            if (locales == null) {
                                locales = LocaleListHolder.EMPTY;
                            }
                        }
                        // Only restore the stored locales when none are set yet.
                        if (locales.isEmpty()) {
                            String storedLocales = LocaleStorage.readLocales(context);
                            // If the locale service is unavailable, nothing is applied. The
                            // component is still enabled below, so later runs do not try again.
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleDelegate.Api33.setApplicationLocales(systemService, LocaleDelegate.Api24.forLanguageTags(storedLocales));
                            }
                        }
                        // The flags are the enabled state plus DONT_KILL_APP, so the process keeps
                        // running after the change.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path: below API 33, after the migration, and when the migration had
                // already run.
                LocaleDelegate.localesSynced = true;
                return;
            case 2:
                ((PopupHandler) this.target).show(false);
                return;
            case 3:
                // Recreates the activity unless it is finishing.
                Activity activity = (Activity) this.target;
                int marker = ActivityHelper.apiMarker;
                if (!activity.isFinishing()) {
                    Class<?> threadClass = ActivityRecreator.activityThreadClass;
                    boolean recreated = false;
                    // API 28 and up recreate directly. Older versions use the reflective relaunch,
                    // but only when the needed methods were found.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else if ((!ActivityRecreator.needsRelaunchCall() || ActivityRecreator.relaunchMethod != null) && (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks and the posted stop task watch the old
                                    // instance across the restart. A task posted afterwards
                                    // unregisters them on both success and failure.
                                    ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new StopActivityRunnable(callbacks, token));
                                    try {
                                        if (ActivityRecreator.needsRelaunchCall()) {
                                            // The nine arguments must match the reflected method's
                                            // signature, or invoke throws.
                                            ActivityRecreator.relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        // On failure the callbacks are still removed. recreated
                                        // stays false, so the plain recreate below runs.
                                        ActivityRecreator.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        throw th;
                                    }
                                    handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                    recreated = true;
                                }
                            }
                        } catch (Throwable th2) {
                        }
                    }
                    // Fall back to a plain recreate when the reflective relaunch did not happen.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            case 4:
                // Loads emoji font metadata and reports success or failure to the loader's
                // callback.
                androidx.emoji2.text.f_2.b_2 loader = (androidx.emoji2.text.f_2.b_2) this.target;
                synchronized (loader.d) {
                    // With no callback registered, this returns before any font is fetched.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontInfo info = loader.d();
                    int resultCode = info.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any nonzero result code, including 2, ends in the failure branch through
                    // this exception.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.g_2 metadataRepo;
                    try {
                        TraceSection.Impl.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.f_2.a_2 fontHelper = loader.c_5;
                        Context fontContext = loader.a;
                        Objects.requireNonNull(fontHelper);
                        Typeface typeface = TypefaceFactory.IMPL.createFromFontInfo(fontContext, null, new FontInfo[]{info}, 0);
                        // Both the typeface and the mapped buffer are required. If either is null,
                        // the failure branch runs.
                        ByteBuffer buffer = FontFiles.map(loader.a, null, info.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Each begin has exactly one end on the normal path and on every
                            // exception path. The nested try blocks keep this balance.
                            TraceSection.Impl.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.g_2(typeface, MetadataReader.read(buffer));
                        } catch (Throwable th) {
                            TraceSection.Impl.end();
                            throw th;
                        }
                        TraceSection.Impl.end();
                    } catch (Throwable th) {
                        TraceSection.Impl.end();
                        throw th;
                    }
                    TraceSection.Impl.end();
                    // The callback is read and invoked under the same lock that guards it.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // b() runs after both success and failure.
                    loader.b();
                } catch (Throwable failure) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(failure);
                        }
                    }
                    loader.b();
                }
                return;
            case 5:
                Guards.check(this.target);
                ParamChecks.requireNonNull(null, "this$0");
                throw null;
            case 6:
                Guards.check(this.target);
                ParamChecks.requireNonNull(null, "this$0");
                throw null;
            case 7:
                ((BottomSheetHolder) this.target).dialog.dismiss();
                return;
            case 8:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((PagerCleanupConsumer) this.target).val$a.context, "can't delete", 0).show();
                return;
            case 9:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                Objects.requireNonNull(launcherActivity);
                // The permission result must be matched against request code 786. API 33 and up
                // ask for media permissions; older versions ask for storage permissions.
                ActivityHelper.requestPermissions(launcherActivity, Build.VERSION.SDK_INT >= 33 ? LauncherActivity.mediaPermissions : LauncherActivity.storagePermissions, 786);
                return;
            case 10:
                LauncherHomeFragment.SheetCallback sheetCallback = (LauncherHomeFragment.SheetCallback) this.target;
                // The flag is set before the view changes below.
                sheetCallback.this$0.drawerExpanded = true;
                MyApplication.getInstance().hide_view(sheetCallback.this$0.appContext, sheetCallback.this$0.drawerHandle);
                MyApplication.getInstance().show_view(sheetCallback.this$0.appContext, sheetCallback.this$0.bottomContainer);
                Glide.with(sheetCallback.this$0.W()).load(R.drawable.ic_arrow_down).into(sheetCallback.this$0.arrowIcon);
                MyApplication.getInstance().show_view(sheetCallback.this$0.appContext, sheetCallback.this$0.binding.expandedPanel);
                MyApplication.getInstance().hide_view(sheetCallback.this$0.appContext, sheetCallback.this$0.binding.collapsedPanel);
                MyApplication.getInstance().show_view(sheetCallback.this$0.appContext, sheetCallback.this$0.binding.expandedHeader);
                // Gravity 17 is Gravity.CENTER.
                sheetCallback.this$0.binding.headerBar.setGravity(17);
                // Expanding the drawer always returns to the first page.
                sheetCallback.this$0.binding.viewPager.setCurrentItem(0);
                // Visibility 8 is View.GONE.
                sheetCallback.this$0.binding.pageIndicator.setVisibility(8);
                return;
            case 11:
                PlayerComponent playerComponent = (PlayerComponent) this.target;
                playerComponent.refresh();
                return;
            case 12:
                ((PlaybackController) this.target).invalidated = true;
                return;
            case 13:
                VideoSurfaceView surfaceView = (VideoSurfaceView) this.target;
                // Listeners are told before the surface and texture are released, so they stop
                // using the surface first.
                Surface surface = surfaceView.surface;
                if (surface != null) {
                    for (VideoSurfaceView.SurfaceListener surfaceListener : surfaceView.listeners) {
                        surfaceListener.onSurfaceReleased(surface);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared, so a second run finds nothing to release.
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
            case 14:
                SchemaMigrator migrator = (SchemaMigrator) this.target;
                // There is no IF NOT EXISTS, so this step must run once per database. The key
                // allows one overlay per user, collection and document.
                migrator.db.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))");
                // These indexes serve lookups by user plus batch id and by user plus collection
                // group.
                migrator.db.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)");
                migrator.db.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)");
                return;
            default:
                saveItems();
                return;
        }
    }
}

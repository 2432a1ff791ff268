/*
 * Prepares the Robolectric process for each test and acts as the host of the app's services. start
 * resets process-wide statics, the Paper store, permissions and the default EventBus, so every
 * test begins as a fresh process would. It then pre-creates ManagerService and PwfAPIService so
 * that binds to them connect at once. The SERVICES map, keyed by class name, is shared by
 * bindable, service and deliver: bindable and deliver add controllers, and deliver removes and
 * destroys them on a stop request. Tests call start or signedIn first, then act, then call await,
 * which runs the main looper and calls deliver after every task.
 */
package mms.com.mpw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mms.com.mpw.infrastructure.ManagerService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

import replacement.Accounts;
import replacement.Servers;
import timber.log.Timber;

/**
 * The host's part under Robolectric, for tests and the start: the replacement servers on this
 * machine, and the framework's service manager, which creates the app's services when they are
 * started or bound and stops them when asked.
 */
public final class Host {

    /**
     * Live service controllers keyed by fully qualified class name, the same key that the intents'
     * components carry, so a bound service and a started one resolve to one instance.
     */
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    private Host() {
    }

    /** Starts the servers, clears state left by an earlier test and registers the bindable services. */
    public static void start() throws Exception {
        Servers.start();
        // The app plants no tree of its own; the tests read what it logs.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        Accounts.clear();
        // Cleared before bindable runs below; otherwise service and deliver could hand back
        // controllers built in an earlier test's application.
        SERVICES.clear();
        // The process-wide state that a new process starts without.
        ManagerService.running.set(false);
        com.jalmelor.pwfvpnsdk.VpnState.setAutoReconnect(true);
        com.jalmelor.pwfvpnsdk.VpnState.setConnecting(false);
        com.jalmelor.pwfvpnsdk.VpnState.setConnected(false);
        com.jalmelor.pwfvpnsdk.app.ServerSelector.getInstance().reset();
        // DebouncingOnClickListener keeps a static flag that a click clears until a posted task
        // sets it again. If an earlier test ended mid-debounce, this test's first click would be
        // swallowed, so the flag is forced back to true by reflection.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // EventBus.getDefault is process-wide, so emptying its subscriber and sticky-event maps
        // drops registrations and sticky events left by earlier tests' objects, which would
        // otherwise receive this test's events.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Paper must be initialised with this test's application before book() is used. destroy
        // then deletes everything the default book held, so keys such as logged_in start absent.
        Paper.init(app);
        Paper.book().destroy();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A null prepare result makes VpnService.prepare report that no consent activity is
        // needed, so a connect proceeds without user interaction.
        ShadowVpnService.setPrepareResult(null);
        // A device has an id; Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // As on Android, unbinding doesn't call the connection's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Registered last, after every reset, so the services are created against the cleared
        // store and state.
        bindable(ManagerService.class);
        bindable(PwfAPIService.class);
    }

    /** An account that the servers know, with a licence that runs for a month. */
    public static Accounts.Account account(String email, String password) {
        Accounts.Account account = Accounts.create(email, password);
        account.serial = "SERIAL-" + email;
        // The 30L keeps the product a long: 30 × 24 × 3600 × 1000 = 2,592,000,000, which exceeds
        // Integer.MAX_VALUE, so int arithmetic would overflow. The date is formatted in the
        // default time zone.
        account.expirationDate = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(
                new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        return account;
    }

    /** Host.start() and an account signed in as the app stores it. */
    public static Accounts.Account signedIn(String email, String password) throws Exception {
        // start runs first because it destroys the Paper book; keys written before it would be
        // lost.
        start();
        Accounts.Account account = account(email, password);
        Paper.book().write("logged_in", true);
        Paper.book().write("account_email", email);
        Paper.book().write("account_password", password);
        Paper.book().write("account_serial_number", account.serial);
        return account;
    }

    /** The instance of a service that the host created. */
    public static <T extends Service> T service(Class<T> type) {
        // Only types passed to bindable, or started through deliver and not since stopped, are
        // present. For any other type, get is called on null and throws NullPointerException.
        return type.cast(SERVICES.get(type.getName()).get());
    }

    /**
     * Text of the view with the given id. Throws ClassCastException if that view isn't a TextView,
     * and NullPointerException if the activity has no such view.
     */
    public static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static void bindable(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        // create runs onCreate now. onBind is then called once on that instance, and its binder is
        // registered for the intent's component, so every bindService for that component connects
        // to this same instance.
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        SERVICES.put(type.getName(), controller);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                controller.get().onBind(intent));
    }

    /** Delivers the start and stop requests that the app made to its services. */
    public static void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Starts are drained first, in the order they were made. A service that isn't hosted yet
        // is built from its class name and created with the start intent.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = SERVICES.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                SERVICES.put(name, controller);
            }
            // Every command is delivered with flags 0 and start id 1.
            controller.withIntent(intent).startCommand(0, 1);
        }
        // Stops are handled after all starts, so a service started and stopped in one batch is
        // created, receives its command, then is destroyed. Removing it means a later start builds
        // a fresh instance; a stop for a service that isn't hosted is ignored.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = SERVICES.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    /**
     * Runs the main looper and the services until done holds, for at most ten seconds; start
     * requests are delivered after each task, before a later bind connects, as on a device.
     */
    public static void await(BooleanSupplier done) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // i == 0 forces one pass even when done already holds, so pending tasks and requests are
        // always processed once. Otherwise there are up to 1000 passes with a 10 ms sleep each,
        // which gives about ten seconds plus task time; the sleep lets other threads progress
        // between passes.
        for (int i = 0; i == 0 || i < 1000 && !done.getAsBoolean(); i++) {
            deliver();
            // Tasks run one at a time with deliver between them, so a service start posted by one
            // task is created before the next task, which may bind to it, runs.
            while (!looper.isIdle()) {
                looper.runOneTask();
                deliver();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so running out of passes fails the test with "timed
        // out" instead of letting it continue.
        assertTrue("timed out", done.getAsBoolean());
    }
}

/*
 * Implements VpnManager by delegating to a ManagerService that it starts and binds. While the
 * binding is absent, most operations do nothing, and getters fall back to VPN_OFF, UNKNOWN, null
 * or 0. Once bound, the service's vpnStatus, servicesStatus and apiService fields serve as shared
 * state read here. The class also subscribes to EventBus events: a permission request arms a
 * one-time account-setup path in turnOnVpn, SDK account errors deactivate the VPN, and activation
 * state changes update the status text and complete a pending turn-on.
 */
package mms.com.mpw.infrastructure;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.google.common.base.Preconditions;
import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.PwfAPIService;

import util.log.Logger;

import io.paperdb.Paper;

import javax.inject.Inject;

import mms.com.mpw.profile.Profile;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.ui.StatusPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Manages VPN, including its state and operations
 */
public final class VpnManagerImpl implements VpnManager {

    /**
     * PermissionsEvent sets this on Android M and later. The next turnOnVpn then requires
     * permissionsGranted and runs account setup instead of activation.
     */
    private boolean permissionsRequested;
    /**
     * Set by onPermissionsResult and cleared by a PermissionsEvent; turnOnVpn requires it to be
     * true while permissionsRequested is set.
     */
    private boolean permissionsGranted;
    /**
     * Package-visible so that NetworkAnalyzerJobService can reuse it through a cast to this class.
     */
    Context context;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    ManagerService service;
    /**
     * Set when turnOnVpn has to bind first. The READY_TO_ACTIVATE state then re-enters turnOnVpn,
     * and the ON or OFF states clear the flag.
     */
    private boolean vpnOnPending;
    /**
     * Injecting this instance runs Paper.init, which the static AppPreferences calls in the
     * constructor need.
     */
    private AppPreferences preferences;
    private final ApiCalls apiCalls;

    /**
     * Registers for EventBus events and marks first setup as done, then starts ManagerService and
     * binds to it. Starting the service keeps it alive apart from the binding, and binding
     * delivers the instance through serviceConnection.
     */
    @Inject
    public VpnManagerImpl(Context context, AppPreferences preferences, ApiCalls apiCalls) {
        this.context = context;
        this.preferences = preferences;
        this.apiCalls = apiCalls;
        Logger.log("Creating ManagerImpl");
        EventBus.getDefault().register(VpnManagerImpl.this);
        AppPreferences.setFirstSetup(false);
        // Checking if managerService is already running
        if (!ManagerService.running.get()) {
            Logger.log("ManagerService not started. Starting and Binding");
            context.startService(new Intent(context, ManagerService.class));
            // serviceConnection is a field initialiser, so it is already assigned when the
            // constructor body passes it here.
            context.bindService(new Intent(context, ManagerService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Logger.log("ManagerService already started. Value of managerService = %s", service);
            // service is assigned only in onServiceConnected, so it is still null during
            // construction and this branch binds as well.
            if (service == null) {
                Logger.log("ManagerService is null. Binding again");
                context.startService(new Intent(context, ManagerService.class));
                context.bindService(new Intent(context, ManagerService.class),
                        serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }


    /**
     * Maps the three display states to localised strings; any other state yields the literal
     * "undefined".
     */
    private static String getStatusText(Context context, VpnStatusHolder.VpnState state) {
        String status;
        switch (state) {
            case VPN_ON:
                status = context.getString(R.string.vpn_on);
                break;
            case VPN_OFF:
                status = context.getString(R.string.vpn_off);
                break;
            case VPN_CONNECTING:
                status = context.getString(R.string.vpn_connecting);
                break;
            default:
                status = "undefined";
                break;
        }
        return status;
    }

    @Override
    public void connect() {
        // Nothing happens before ManagerService is bound.
        if (service != null) {
            service.bindVpnService();
        }
    }

    /**
     * cluster must not be null, because equals is called on it.
     */
    @Override
    public void setCluster(String cluster) {
        if (service != null) {
            if (service.apiService != null) {
                // The "empty_cluster" value clears the cluster by passing null.
                if (cluster.equals("empty_cluster")) {
                    service.apiService.setCurrentCluster(null);
                } else {
                    service.apiService.setCurrentCluster(cluster);
                }
                // If the VPN is on it is deactivated after the change, and this method does not
                // reactivate it.
                if (service.vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_ON) {
                    service.apiService.vpnDeactivate();
                    Logger.log("SAMPLEAPP PW SDK: vpnDeactivate()");
                }
            }
        }
    }

    /**
     * Delegates to ManagerService.setCompressionRate, whereas getCompressionLevel reads the stored
     * preference.
     */
    @Override
    public void setCompressionLevel(String level) {
        if (service != null) {
            service.setCompressionRate(level);
        }
    }

    /**
     * Requires a bound service, because service is dereferenced before the check on apiService.
     */
    @Override
    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        if (service.apiService != null) {
            service.apiService.notifyAboutPermissionsGrantResults(permissions, grantResults);
        }
        // Set whatever the grant values were, since turnOnVpn's state check reads only this flag.
        permissionsGranted = true;
    }

    /**
     * Does nothing without a bound service. After a PermissionsEvent, permissions must already be
     * granted, otherwise IllegalStateException, and account setup runs once. Otherwise it
     * activates when the API is ready, or binds and leaves activation to the READY_TO_ACTIVATE
     * event.
     */
    @Override
    public void turnOnVpn() {
        Logger.log("turnOnVPN. managerService = %s", service);
        if (service != null) {
            if (permissionsRequested) {
                Preconditions.checkState(permissionsGranted,
                        "Permissions should be given before calling this method. Call manager.notifyVpnAboutPermissions()");
                // Cleared before setup runs, so the next call takes the activation branch.
                permissionsRequested = false;
                service.setupUserAccount();
            } else {
                if (service.vpnStatus.apiStatus == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE) {
                    service.activateVpn();
                } else {
                    // onMessageEvent(StateHolder) checks this flag to re-enter turnOnVpn once the
                    // READY_TO_ACTIVATE state arrives.
                    vpnOnPending = true;
                    service.bindVpnService();
                }
            }
        }
    }

    /**
     * False while unbound, because getVpnStatus then reports VPN_OFF.
     */
    @Override
    public boolean isConnected() {
        return getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON;
    }

    /**
     * Restarts the running connection with the current settings, with no OFF in between.
     */
    @Override
    public void reconnect() {
        // Needs both the manager service and its API service; without either, the call has no
        // effect.
        if (service != null && service.apiService != null) {
            service.apiService.vpnActivate();
        }
    }

    /**
     * Stores the flag first, so later isAutoMode reads see it. Turning auto mode off cancels the
     * detection job from Android N on; turning it on schedules detection through scheduleJob.
     */
    @Override
    public void setAutoMode(boolean autoMode) {
        Paper.book().write("auto_mode", autoMode);
        if (!autoMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
                // Cancelling needs the id from NetworkAnalyzerJobScheduler.jobInfo, so a null
                // jobInfo skips the cancel.
                if (NetworkAnalyzerJobScheduler.jobInfo != null) {
                    jobScheduler.cancel(NetworkAnalyzerJobScheduler.jobInfo.getId());
                    Logger.log("Canceled job with id = %d", NetworkAnalyzerJobScheduler.jobInfo.getId());
                }
            }
        } else {
            scheduleJob();
        }
    }

    /**
     * Manual mode is stored only as the inverse of auto mode.
     */
    @Override
    public void setManualMode(boolean manualMode) {
        setAutoMode(!manualMode);
    }

    @Override
    public void setFirstSetup(boolean firstSetup) {
        AppPreferences.setFirstSetup(firstSetup);
    }

    @Override
    public boolean isAutoMode() {
        return AppPreferences.isAutoMode();
    }

    /**
     * Sends all three flags to the service: the new compression value, plus ad blocking and
     * encryption taken from the current snapshot, where 1 means on. For example, with adBlocking=1
     * and encryption=0, setCompressionEnabled(true) sends (true, true, false). Nothing is sent
     * while the API service or the snapshot is missing.
     */
    @Override
    public void setCompressionEnabled(boolean enabled) {
        if (service != null) {
            if (service.apiService != null && service.servicesStatus != null) {
                service.updateServices(service.services, enabled,
                        service.servicesStatus.adBlocking == 1, service.servicesStatus.encryption == 1);
                Logger.log("SAMPLEAPP PW SDK: getServicesList()");
            }
        }
    }

    /**
     * Same pattern as setCompressionEnabled, but only the ad-blocking flag is replaced.
     */
    @Override
    public void setAdblockEnabled(boolean enabled) {
        if (service != null) {
            if (service.apiService != null && service.servicesStatus != null) {
                service.updateServices(service.services, service.servicesStatus.compression == 1,
                        enabled, service.servicesStatus.encryption == 1);
                Logger.log("SAMPLEAPP PW SDK: getServicesList()");
            }
        }
    }

    /**
     * Same pattern as setCompressionEnabled, but only the encryption flag is replaced.
     */
    @Override
    public void setEncryptionEnabled(boolean enabled) {
        if (service != null) {
            if (service.apiService != null && service.servicesStatus != null) {
                service.updateServices(service.services, service.servicesStatus.compression == 1,
                        service.servicesStatus.adBlocking == 1, enabled);
                Logger.log("SAMPLEAPP PW SDK: getServicesList()");
            }
        }
    }

    /**
     * An unbound manager reads as VPN_OFF rather than null.
     */
    @Override
    public VpnStatusHolder.VpnState getVpnStatus() {
        return service != null ? service.vpnStatus.vpnState : VpnStatusHolder.VpnState.VPN_OFF;
    }

    /**
     * Prefers the running ManagerService instance over the bound reference, so the type still
     * reaches the service when this manager's binding is gone. If the service is not running, the
     * type is not delivered.
     */
    @Override
    public void onConnectionTypeChanged(ConnectionType connectionType) {
        ManagerService managerServiceRef = null;
        if (ManagerService.running.get()) {
            managerServiceRef = ManagerService.getInstance();
        }
        if (managerServiceRef != null) {
            Logger.log("Notifying ManagerService of connection type = " + connectionType.toString());
            managerServiceRef.notifyConnectionUpdate(connectionType);
        } else {
            Logger.log("ManagerServiceRef is null in notifyConnectionType");
            // When this manager is also unbound, it restarts and rebinds ManagerService for later
            // calls.
            if (service == null) {
                Logger.log("ManagerService has been disconnected. Re-Starting and Binding");
                context.startService(new Intent(context, ManagerService.class));
                context.bindService(new Intent(context, ManagerService.class),
                        serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void disconnect() {
        if (service != null) {
            service.deactivateVpn();
        }
    }

    /**
     * On binding, stores the manager service. If the VPN is configured, it binds the VPN service
     * and, in auto mode, schedules detection. The event is posted sticky in every case, so
     * subscribers that register later still receive it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            service = ((ManagerService.LocalBinder) binder).manager;
            Logger.log("ManagerService is binded");
            if (AppPreferences.isVpnConfigured()) {
                service.bindVpnService();
                if (AppPreferences.isAutoMode()) {
                    scheduleJob();
                }
            }
            EventBus.getDefault().postSticky(new ServiceConnectedEvent());
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Cleared so that the null checks elsewhere treat the manager as unbound;
            // onConnectionTypeChanged relies on this to rebind.
            service = null;
            Logger.log("ManagerService is disconnected.");
        }
    };

    /**
     * Returns the type last stored in the service, or UNKNOWN while unbound.
     */
    @Override
    public ConnectionType getConnectionType() {
        return service != null ? service.networkType : ConnectionType.UNKNOWN;
    }

    @Override
    public ConnectionType detectConnectionType() {
        return NetworkTypeDetector.detectNetworkType(context);
    }

    /**
     * Passes the stored flags in the Profile constructor's order: the three enabled flags, auto
     * mode, then encrypt, compress and adblock, each as metered, safe, unsafe.
     */
    @Override
    public Profile getProfile() {
        return new Profile(AppPreferences.isEnabledMetered(), AppPreferences.isEnabledSafe(), AppPreferences.isEnabledUnsafe(), AppPreferences.isAutoMode(), AppPreferences.isEncryptMetered(), AppPreferences.isEncryptSafe(), AppPreferences.isEncryptUnsafe(), AppPreferences.isCompressMetered(),
                AppPreferences.isCompressSafe(), AppPreferences.isCompressUnsafe(), AppPreferences.isAdblockMetered(), AppPreferences.isAdblockSafe(), AppPreferences.isAdblockUnsafe());
    }

    /**
     * Null while unbound; the service's snapshot itself can also be null, which the set*Enabled
     * methods allow for.
     */
    @Override
    public ServicesSnapshot getServicesStatus() {
        return service != null ? service.servicesStatus : null;
    }

    /**
     * Requests the services list from the API service and returns no result; nothing is requested
     * while either reference is missing.
     */
    @Override
    public void refreshServices() {
        if (service != null) {
            if (service.apiService != null) {
                Logger.log("SAMPLEAPP PW SDK: getServicesList()");
                service.apiService.getServicesList();
            }
        }
    }

    /**
     * Read from preferences, so it works without a bound service.
     */
    @Override
    public GlobalStats getGlobalStats() {
        return AppPreferences.loadGlobalStats();
    }

    @Override
    public boolean isVpnConfigured() {
        return AppPreferences.isVpnConfigured();
    }

    @Override
    public String getCurrentCluster() {
        return service != null ? service.currentCluster : null;
    }

    /**
     * Returns 0 while unbound.
     */
    @Override
    public long getVpnActivatedAt() {
        return service != null ? service.vpnActivatedAt : 0L;
    }

    /**
     * From Android N on, detection runs as a JobScheduler job; older versions use
     * ConnectionChangeReceiver and pass it this manager.
     */
    @Override
    public void scheduleJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkAnalyzerJobScheduler.scheduleJob(context);
        } else {
            ConnectionChangeReceiver.scheduleConnectionUpdate(VpnManagerImpl.this, context);
        }
    }

    /**
     * On M and later, a permissions request marks runtime permissions as requested and not yet
     * granted, and turnOnVpn checks this pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionsEvent event) {
        // Below Android M the flags stay untouched, so turnOnVpn goes straight to activation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsRequested = true;
            permissionsGranted = false;
        }
    }

    /**
     * Device-limit and expired-account errors both deactivate the VPN when bound; every other
     * error type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VpnErrorEvent vpnErrorEvent) {
        if (vpnErrorEvent.errorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED) {
            if (service != null) {
                service.deactivateVpn();
            }
        } else if (vpnErrorEvent.errorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED) {
            if (service != null) {
                service.deactivateVpn();
            }
        }
    }

    /**
     * Builds the status line from an optional auto-mode prefix plus the state text. For example,
     * in auto mode while connecting, it shows the auto_mode string, " - ", then the connecting
     * string. READY_TO_ACTIVATE shows no status; ON and OFF clear vpnOnPending, while DISCONNECTED
     * leaves it set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder vpnState) {
        StringBuilder sb = new StringBuilder();
        if (AppPreferences.isAutoMode()) {
            sb.append(context.getString(R.string.auto_mode));
            sb.append(" - ");
        }
        if (vpnState.state == ActivationState.CONNECTING) {
        	sb.append(getStatusText(context, VpnStatusHolder.VpnState.VPN_CONNECTING));
        	StatusPresenter.getInstance(context).showStatus(sb.toString());
		}
        else if (vpnState.state == ActivationState.DISCONNECTED) {
        	sb.append(getStatusText(context, VpnStatusHolder.VpnState.VPN_OFF));
        	StatusPresenter.getInstance(context).showStatus(sb.toString());
		}
        else if (vpnState.state == ActivationState.READY_TO_ACTIVATE) {
        	if (vpnOnPending) {
        		// Activates if the service's apiStatus is now VPN_READY_TO_ACTIVATE, otherwise
        		// binds again, unless permissionsRequested sends it to account setup.
        		turnOnVpn();
			}
		}
        else if (vpnState.state == ActivationState.ON) {
			vpnOnPending = false;
        	sb.append(getStatusText(context, VpnStatusHolder.VpnState.VPN_ON));
        	StatusPresenter.getInstance(context).showStatus(sb.toString());
		}
        else if (vpnState.state == ActivationState.OFF) {
			vpnOnPending = false;
        	sb.append(getStatusText(context, VpnStatusHolder.VpnState.VPN_OFF));
        	StatusPresenter.getInstance(context).showStatus(sb.toString());
		}
    }

    /**
     * Picks the stored flag for the current connection type: safe for WIFI_SECURE, unsafe for
     * WIFI_UNSECURE, metered for METERED and ROAMING. Other types, including the UNKNOWN returned
     * while unbound, give false. For example, on ROAMING with adblock_metered true, it returns
     * true.
     */
    @Override
    public boolean isAdblockActive() {
        ConnectionType connectionType = getConnectionType();
        boolean isAdblockActive;
        if (connectionType == ConnectionType.WIFI_SECURE) {
            isAdblockActive = AppPreferences.isAdblockSafe();
        } else if (connectionType == ConnectionType.WIFI_UNSECURE) {
            isAdblockActive = AppPreferences.isAdblockUnsafe();
        } else if (connectionType == ConnectionType.METERED || connectionType == ConnectionType.ROAMING) {
            isAdblockActive = AppPreferences.isAdblockMetered();
        } else {
            isAdblockActive = false;
        }
        return isAdblockActive;
    }

    /**
     * Same mapping as isAdblockActive, using the compress flags.
     */
    @Override
    public boolean isCompressionActive() {
        ConnectionType connectionType = getConnectionType();
        boolean isCompressionActive;
        if (connectionType == ConnectionType.WIFI_SECURE) {
            isCompressionActive = AppPreferences.isCompressSafe();
        } else if (connectionType == ConnectionType.WIFI_UNSECURE) {
            isCompressionActive = AppPreferences.isCompressUnsafe();
        } else if (connectionType == ConnectionType.METERED || connectionType == ConnectionType.ROAMING) {
            isCompressionActive = AppPreferences.isCompressMetered();
        } else {
            isCompressionActive = false;
        }
        return isCompressionActive;
    }

    /**
     * Same mapping as isAdblockActive, using the encrypt flags.
     */
    @Override
    public boolean isEncryptionActive() {
        ConnectionType connectionType = getConnectionType();
        boolean isEncryptionActive;
        if (connectionType == ConnectionType.WIFI_SECURE) {
            isEncryptionActive = AppPreferences.isEncryptSafe();
        } else if (connectionType == ConnectionType.WIFI_UNSECURE) {
            isEncryptionActive = AppPreferences.isEncryptUnsafe();
        } else if (connectionType == ConnectionType.METERED || connectionType == ConnectionType.ROAMING) {
            isEncryptionActive = AppPreferences.isEncryptMetered();
        } else {
            isEncryptionActive = false;
        }
        return isEncryptionActive;
    }

    /**
     * Read from preferences with a default of "50", not from the service.
     */
    @Override
    public String getCompressionLevel() {
        return AppPreferences.loadCompressionLevel();
    }
}

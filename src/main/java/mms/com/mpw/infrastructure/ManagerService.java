/*
 * Bridges the app and a bound VPN SDK service: it starts and binds PwfAPIService, registers a
 * status callback, and turns SDK callbacks into updates of shared fields (vpnStatus,
 * servicesStatus, services, currentCluster, startingVpn) plus EventBus events for the UI.
 * notifyConnectionUpdate takes a detected network type and, in auto mode, decides from per-network
 * preferences whether to activate or deactivate the VPN and which services and compression rate to
 * request. onStartCommand must run first because it creates vpnStatus, which the callbacks and
 * notifyConnectionUpdate read. SDK calls only take effect once bindVpnService has led to
 * onServiceConnected setting apiService.
 */
package mms.com.mpw.infrastructure;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.google.common.base.Preconditions;
import com.jalmelor.pwfvpnsdk.IPwfAPIService;
import com.jalmelor.pwfvpnsdk.IPwfStatusCallback;
import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetService;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import io.paperdb.Paper;
import util.log.Logger;
import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.tracking.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Main service
 */
public class ManagerService extends Service {

  /**
   * Guards against a second start: onStartCommand flips it with getAndSet(true), and onDestroy
   * resets it to false.
   */
  public static AtomicBoolean running = new AtomicBoolean(false);


  /**
   * Set on the first accepted onStartCommand and cleared in onDestroy, so getInstance returns null
   * outside that window.
   */
  private static ManagerService instance;

  private final IBinder binder = new LocalBinder();

  /**
   * Set in onServiceConnected and cleared in onServiceDisconnected; most methods skip their SDK
   * call while it is null.
   */
  IPwfAPIService apiService;
  /**
   * Created in onStartCommand; callbacks write vpnState and apiStatus here, and
   * notifyConnectionUpdate and activateVpn read them.
   */
  VpnStatusHolder vpnStatus;
  /**
   * Null until the first successful onServicesReceivedCallback; each servicesChanged call site
   * checks it first, because servicesChanged dereferences it.
   */
  ServicesSnapshot servicesStatus;
  /**
   * Last services list received from the SDK; setCompressionRate and the auto-mode service updates
   * build their requests from it.
   */
  List<GetServicesResponse.Service> services;
  String currentCluster;
  /**
   * Wall-clock milliseconds of the last VPN_NETWORK_STATE_ACTIVATED, reset to 0 by every other
   * network state except ACTIVATING.
   */
  long vpnActivatedAt;
  /**
   * Set by onStartCommand's detection and by every notifyConnectionUpdate; UNKNOWN makes
   * servicesChanged and compressionChanged report no change.
   */
  ConnectionType networkType = ConnectionType.UNDEFINED;

  // True while a VPN activation requested by this service is in progress
  private boolean startingVpn;

  /**
   * Filled by appComponent.inject in onCreate.
   */
  @Inject
  AppPreferences settings;

  public static ManagerService getInstance() {
    return instance;
  }

  /**
   * Converts the server snapshot's int flags (1 means active) to booleans and reports whether any
   * of the three differs from the wanted config. Example: snapshot adBlocking 1, encryption 0,
   * compression 1 against a config with all three true gives true, because encryption differs.
   */
  private boolean servicesChanged(ServicesConfig servicesConfig) {
    if (this.networkType == ConnectionType.UNKNOWN) {
      // Services are not checked while the network type is unknown.
      return false;
    }
    boolean enableAdblock = servicesStatus.adBlocking == 1;
    boolean enableEnc = servicesStatus.encryption == 1;
    boolean enableDS = servicesStatus.compression == 1;

    return enableAdblock != servicesConfig.adBlocking || enableEnc != servicesConfig.encrypted
        || enableDS != servicesConfig.dataSaving;
  }

  /**
   * Wanted on/off state of the three services for one network type, built by getServicesConfig.
   */
  private final class ServicesConfig {
    boolean adBlocking;
    boolean dataSaving;
    boolean encrypted;

    public ServicesConfig(boolean adBlocking, boolean dataSaving, boolean encrypted) {
      this.adBlocking = adBlocking;
      this.dataSaving = dataSaving;
      this.encrypted = encrypted;
    }
  }

  /**
   * Picks the three per-network preferences; ROAMING reuses the metered preferences exactly as
   * METERED does, and any other type, such as UNKNOWN or NO_NETWORK, gets all three services on.
   */
  private ServicesConfig getServicesConfig(ConnectionType connectionType) {
    boolean adBlocking, dataSaving, encrypted;
    switch (connectionType) {
      case WIFI_SECURE:
        adBlocking = AppPreferences.isAdblockSafe();
        encrypted = AppPreferences.isEncryptSafe();
        dataSaving = AppPreferences.isCompressSafe();

        break;
      case WIFI_UNSECURE:
        adBlocking = AppPreferences.isAdblockUnsafe();
        encrypted = AppPreferences.isEncryptUnsafe();

        dataSaving = AppPreferences.isCompressUnsafe();

        break;
      case METERED:
        adBlocking = AppPreferences.isAdblockMetered();
        encrypted = AppPreferences.isEncryptMetered();

        dataSaving = AppPreferences.isCompressMetered();
        break;
      case ROAMING:
        adBlocking = AppPreferences.isAdblockMetered();
        encrypted = AppPreferences.isEncryptMetered();

        dataSaving = AppPreferences.isCompressMetered();
        break;
      default:
        Logger.log("Unexpected whichServicesToEnable connectionType value");
        adBlocking = encrypted = dataSaving = true;
        break;
    }
    return new ServicesConfig(adBlocking, dataSaving, encrypted);
  }

  /**
   * Returns whether the current compression rate differs from the one required by the
   * preferences.
   */
  private boolean compressionChanged() {
    if (this.networkType == ConnectionType.UNKNOWN) {
      return false;
    }
    // The level is kept as a string, the same one setCompressionRate stores.
    String idealValue = AppPreferences.loadCompressionLevel();

    int expectedComprRate;
    // Only "33", "50" and "75" are recognised; any other stored string, for example "60", expects
    // 50.
    if (idealValue.equals("33")) {
      expectedComprRate = 33;
    } else if (idealValue.equals("50")) {
      expectedComprRate = 50;
    } else if (idealValue.equals("75")) {
      expectedComprRate = 75;
    } else {
      expectedComprRate = 50;
    }
    // Example: a stored "75" against a server level of 50 returns true, so the caller resends the
    // rate.
    return servicesStatus.compressionLevel != expectedComprRate;
  }

  /**
   * Does nothing until a services list has arrived. Service "10" is always sent, carrying setting
   * "1" set to the new rate; every other service is sent only if its active flag is 1, so the
   * request keeps the current on/off set and changes only the rate. Example: 100000 active,
   * 1000000 inactive, 10 any state sends 100000 and 10 with the rate.
   */
  protected final void setCompressionRate(String rate) {
    if (services != null) {
      // The compression service is always sent with the new rate, together with the other
      // active services.
      List<SetService> setServices = new ArrayList<SetService>();
      for (GetServicesResponse.Service service : services) {
        SetService setService = new SetService();
        setService.setId(service.getId());
        if ("10".equals(service.getId())) {
          List<SetService.SetSetting> settings = new ArrayList<SetService.SetSetting>();
          SetService.SetSetting setSetting = new SetService.SetSetting();
          setSetting.setId("1");
          setSetting.setValue(rate);
          settings.add(setSetting);
          setService.setSettings(settings);
          setServices.add(setService);
        } else if (service.getActive().intValue() == 1) {
          setServices.add(setService);
        }
      }
      if (apiService != null) {
        apiService.enableServices(setServices);
        Logger.log("KCHIING PW SDK: enableServices()");
      }
      // Saved even when apiService is null, so the preference changes although no request was
      // sent.
      AppPreferences.setCompressionLevel(rate);
    }
  }

  /**
   * The request lists only the services to turn on: "100000" follows adBlocking, "10" dataSaving
   * and "1000000" encrypted, and any other id is never included. Example: encrypted true,
   * dataSaving false, adBlocking true sends 100000 and 1000000. No settings are attached, so the
   * compression rate is not part of this request.
   */
  final void enableServices(List<GetServicesResponse.Service> availableServices, boolean encrypted, boolean dataSaving,
                            boolean adBlocking) {
    if (availableServices != null && apiService != null) {
      List<SetService> servicesToSet = new ArrayList<SetService>();
      for (GetServicesResponse.Service service : availableServices) {
        SetService setService = new SetService();
        setService.setId(service.getId());
        if (service.getId().equals("100000")) {
          if (adBlocking) {
            servicesToSet.add(setService);
          }
        } else if (service.getId().equals("10")) {
          if (dataSaving) {
            servicesToSet.add(setService);
          }
        } else if (service.getId().equals("1000000")) {
          if (encrypted) {
            servicesToSet.add(setService);
          }
        }
      }

      Logger.log("KCHIING PW SDK: enableServices()");
      apiService.enableServices(servicesToSet);
    }
  }

  /**
   * Takes its flags in the order dataSaving, adBlocking, encrypted and passes them to
   * enableServices in that method's order.
   */
  final void updateServices(List<GetServicesResponse.Service> availableServices, boolean dataSaving,
                            boolean adBlocking, boolean encrypted) {
    enableServices(availableServices, encrypted, dataSaving, adBlocking);
  }

  /**
   * Records the network type and posts it before any decision, so subscribers receive it even when
   * auto mode is off. vpnStatus must already exist, which means onStartCommand has run.
   */
  protected final void notifyConnectionUpdate(ConnectionType connectionType) {
    this.networkType = connectionType;
    EventBus.getDefault().post(new ConnectionTypeHolder(connectionType));
    // Only logs the case; nothing is changed here.
    if ((connectionType == ConnectionType.UNKNOWN || connectionType == ConnectionType.NO_NETWORK)
        && vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_ON) {
      Logger.log("notifyConnectionUpdate(), Connection UNKNOWN or NO_NETWORK but VPN is ON");
    }
    // Automatic decisions need auto mode, a finished first setup, and no activation of our own
    // still pending; otherwise the method only logs these flags.
    if (AppPreferences.isAutoMode() && !AppPreferences.isFirstSetup() && !startingVpn) {
      // While the VPN is on and a snapshot exists, realigns services and then compression with the
      // preferences for the new type.
      if (AppPreferences.isAutoMode() && vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_ON
          && !AppPreferences.isFirstSetup() && servicesStatus != null) {
        ServicesConfig servicesConfig = getServicesConfig(connectionType);
        if (servicesChanged(servicesConfig)) {
          Logger.log("Services must be changed per config requirements, encrypted = %s, data saving = %s, adBlock = %s: ",
              String.valueOf(servicesConfig.encrypted), String.valueOf(servicesConfig.dataSaving),
              String.valueOf(servicesConfig.adBlocking));
          enableServices(services, servicesConfig.encrypted, servicesConfig.dataSaving,
              servicesConfig.adBlocking);
        }
        if (compressionChanged()) {
          Logger.log("Adjusting compression rate per config requirements, value expected = %s",
              AppPreferences.loadCompressionLevel());
          setCompressionRate(AppPreferences.loadCompressionLevel());
        }
      }

      // ROAMING counts as metered. For any other type than these three, all flags are false, so
      // neither branch below fires and the VPN stays as it is.
      boolean metered = connectionType == ConnectionType.METERED || connectionType == ConnectionType.ROAMING;
      boolean secure = connectionType == ConnectionType.WIFI_SECURE;
      boolean unsecure = connectionType == ConnectionType.WIFI_UNSECURE;

      // The VPN should be on when any service is enabled for the current network type
      if (vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_OFF
          && (metered && AppPreferences.isCompressMetered()
          || secure && AppPreferences.isCompressSafe()
          || unsecure && AppPreferences.isCompressUnsafe()
          || metered && AppPreferences.isEncryptMetered()
          || secure && AppPreferences.isEncryptSafe()
          || unsecure && AppPreferences.isEncryptUnsafe()
          || metered && AppPreferences.isAdblockMetered()
          || secure && AppPreferences.isAdblockSafe()
          || unsecure && AppPreferences.isAdblockUnsafe())) {
        Logger.log("vpn is off but should be on. Turning on");
        // activateVpn throws IllegalStateException unless the API is ready, so when it is not
        // ready only the services are adjusted.
        if (vpnStatus.apiStatus == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE) {
          activateVpn();
        }
        // Services are requested right after activation is asked for, while vpnState is still
        // VPN_OFF; servicesStatus can be null here before any services list has arrived.
        ServicesConfig servicesConfig = getServicesConfig(connectionType);
        if (servicesStatus != null && servicesChanged(servicesConfig)) {
          Logger.log("Turning VPN On. In addition Services must be changed per config requirements, encrypted = %s, data saving = %s, adBlock = %s: ",
              String.valueOf(servicesConfig.encrypted), String.valueOf(servicesConfig.dataSaving),
              String.valueOf(servicesConfig.adBlocking));
          enableServices(services, servicesConfig.encrypted, servicesConfig.dataSaving,
              servicesConfig.adBlocking);
        }
        if (servicesStatus != null && compressionChanged()) {
          Logger.log("Adjusting compression rate per config requirements, value expected = %s",
              AppPreferences.loadCompressionLevel());
          setCompressionRate(AppPreferences.loadCompressionLevel());
        }
      } else if (vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_ON
          && !((!metered || AppPreferences.isCompressMetered())
          && (!secure || AppPreferences.isCompressSafe())
          && (!unsecure || AppPreferences.isCompressUnsafe())
          || (!metered || AppPreferences.isEncryptMetered())
          && (!secure || AppPreferences.isEncryptSafe())
          && (!unsecure || AppPreferences.isEncryptUnsafe())
          || (!metered || AppPreferences.isAdblockMetered())
          && (!secure || AppPreferences.isAdblockSafe())
          && (!unsecure || AppPreferences.isAdblockUnsafe()))) {
        Logger.log("vpn is on but should be off. Turning off");
        // deactivateVpn also unbinds the SDK service and clears serviceBound.
        deactivateVpn();
      } else {
        Logger.log("not changing vpn on/off");
      }
    } else {
      Logger.log("Exiting notifyConnectionUpdate: AutoMode = %b, setupMode = %b, startingVpn = %b",
          Boolean.valueOf(AppPreferences.isAutoMode()), Boolean.valueOf(AppPreferences.isFirstSetup()),
          Boolean.valueOf(startingVpn));
    }
  }

  /**
   * Receives SDK callbacks; registered in onServiceConnected and unregistered in onDestroy.
   */
  private IPwfStatusCallback statusCallback = new IPwfStatusCallback() {
    @Override
    public void onVpnAPIStatusCallback(PwfAPIService.VpnApiStatus vpnApiStatus) {
      Logger.log("KCHIING PW SDK: onVpnAPIStatusCallback. vpnApiStatus = %s", vpnApiStatus.toString());
      // Stored first, so activateVpn and notifyConnectionUpdate see the latest API status.
      vpnStatus.apiStatus = vpnApiStatus;

      if (vpnApiStatus == PwfAPIService.VpnApiStatus.VPN_CONFIGURING_STATE) {
        // Do nothing
      } else if (vpnApiStatus == PwfAPIService.VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE) {
        if (!AppPreferences.isAccountExpired()) {  //If account is expired, nothing to do
          List<String> nonGrantedPermissions =
              apiService != null ? apiService.getNonGrantedPermissions() : null;
          // Missing permissions block account setup. Without apiService the list is null, and
          // setupUserAccount then does nothing.
          if (nonGrantedPermissions != null && !nonGrantedPermissions.isEmpty()) {
            // Marks the VPN unconfigured and hands the missing permissions to subscribers, so
            // account setup waits for them.
            AppPreferences.setVpnConfigured(false);
            EventBus.getDefault().post(new PermissionsEvent(nonGrantedPermissions));
          } else {
            setupUserAccount();
          }
        }
      } else if (vpnApiStatus == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE) {
        AppPreferences.setVpnConfigured(true);

        if (apiService != null) {
          currentCluster = apiService.getCurrentCluster();
          Logger.log("  KCHIING PW SDK: getCurrentCluster() = %s", String.valueOf(currentCluster));

          // Restores the cluster kept under "current_cluster" when it differs from the server's
          // and is not the "empty_cluster" marker.
          if (currentCluster != null) {
            String serverId = Paper.book().read("current_cluster", null);
            if (serverId != null && !serverId.equals("empty_cluster") && !serverId.equals(
                currentCluster)) {
              apiService.setCurrentCluster(serverId);
            }
          }

          Logger.log("  KCHIING PW SDK: getClustersList()");
          List<InitReconnectResponse.Cluster> clusterList = apiService.getClustersList();
          if (clusterList != null) {
            // The cluster list is cached under "servers_list" only when the SDK returned one.
            Paper.book().write("servers_list", clusterList);
          }

          Logger.log("  KCHIING PW SDK: getServicesList()");
          // The requested list comes back through onServicesReceivedCallback, which fills
          // servicesStatus and services.
          apiService.getServicesList();

          // READY_TO_ACTIVATE is posted only when apiService is present.
          EventBus.getDefault().post(new StateHolder(ActivationState.READY_TO_ACTIVATE));
        }
      }
    }

    @Override
    public void onVpnErrorCallback(PwfAPIService.VpnMgrErrorType vpnMgrErrorType,
                                   String extraInfo) {
      // Every error is logged, but only account-expired and device-limit errors reach subscribers;
      // the expired flag also makes later VPN_NOT_READY_TO_ACTIVATE callbacks skip account setup.
      Logger.error("onVpnErrorCallback(): %s", "vpnMgrErrorType = " + vpnMgrErrorType.name()
          + ", additionalInfo = " + extraInfo);
      if (vpnMgrErrorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED) {
        AppPreferences.setAccountExpired(true);
        EventBus.getDefault().post(new VpnErrorEvent(vpnMgrErrorType));
      } else if (vpnMgrErrorType
          == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED) {
        EventBus.getDefault().post(new VpnErrorEvent(vpnMgrErrorType));
      }
    }

    @Override
    public void onServicesReceivedCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus,
                                           List<GetServicesResponse.Service> pwfServices) {
      if (vpnServicesStatus == PwfAPIService.VpnServicesStatus.VPN_SERVICES_SUCCESS) {
        try {
          // Reads positions 0, 1 and 2 as ad blocking, encryption and compression, and the first
          // compression setting as a range setting holding the level. ServicesSnapshot takes these
          // in the order adblock, compression, level, encryption. Any exception, for example fewer
          // than three entries or another setting type, is caught, leaving servicesStatus and
          // services unchanged and posting no event.
          int enableAdblock = pwfServices.get(0).getActive();
          int enableEnc = pwfServices.get(1).getActive();
          int enableDS = pwfServices.get(2).getActive();
          int dsLevel = ((GetServicesResponse.RangeServiceSetting) pwfServices.get(2)
              .getSettings().get(0)).getCurrentValue();
          ManagerService.this.servicesStatus =
              new ServicesSnapshot(enableAdblock, enableDS, dsLevel, enableEnc);
          // Assumes the server returns the services in a fixed order.
          services = pwfServices;
          Logger.log("onServicesReceivedCallback() success. adBlocking: "
              + enableAdblock
              + ", encryption = "
              + enableEnc
              + ", compression: "
              + enableDS
              + ", compression level: "
              + dsLevel);
          if (AppPreferences.isFirstSetup() && apiService != null) {
            // During first setup all three services are turned on.
            enableServices(pwfServices, true, true, true);
          }
          EventBus.getDefault().post(new ServicesEvent(servicesStatus));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public void onServicesEnabledCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus) {
      Logger.log("onServicesEnabledCallback(). vpnServicesStatus = " + vpnServicesStatus.toString());
      if (vpnServicesStatus == PwfAPIService.VpnServicesStatus.VPN_SERVICES_SUCCESS) {
        Logger.log("    --> Services updated with result VPN_SERVICES_SUCCESS");
        Logger.log("    --> Calling: vpnService.getServicesList();");
        // Skipped during first setup: otherwise the enable sent from onServicesReceivedCallback
        // would trigger a refresh, which would enable again and repeat.
        if (!AppPreferences.isFirstSetup()) {
          apiService.getServicesList();
        }
      }
    }

    @Override
    public void onVpnNetworkStateCallback(PwfAPIService.VpnNetworkState vpnNetworkState) {
      Logger.log("KCHIING PW SDK: onVpnNetworkStateCallback. vpnNetworkState = %s",
          vpnNetworkState.toString());
      // Maps SDK network states onto vpnState. Only the four connection states post a StateHolder,
      // and UNSECURE and SECURE only mark the VPN off, without clearing startingVpn.
      switch (vpnNetworkState) {
        case VPN_NETWORK_STATE_ACTIVATING:
          // VPN state is VPN_CONNECTING
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_CONNECTING;
          EventBus.getDefault().post(new StateHolder(ActivationState.CONNECTING));
          break;
        case VPN_NETWORK_STATE_ACTIVATED:
          // VPN state is VPN_ON
          vpnActivatedAt = System.currentTimeMillis();
          // Clearing startingVpn lets notifyConnectionUpdate make automatic decisions again.
          startingVpn = false;
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_ON;
          currentCluster = apiService.getCurrentCluster();
          StringHolder country = new StringHolder();
          country.value = currentCluster;
          // The cluster name is posted as a StringHolder for subscribers.
          EventBus.getDefault().post(country);
          EventBus.getDefault().post(new StateHolder(ActivationState.ON));
          AnalyticsLogger.logEvent("vpn_activate_type", AppPreferences.isAutoMode() ? "auto_mode" : "manual_mode");
          break;
        case VPN_NETWORK_STATE_DISCONNECTED:
          vpnActivatedAt = 0;
          startingVpn = false;
          // VPN state is VPN_OFF
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_OFF;
          EventBus.getDefault().post(new StateHolder(ActivationState.DISCONNECTED));
          break;
        case VPN_NETWORK_STATE_DEACTIVATING:
          vpnActivatedAt = 0;
          startingVpn = false;
          // VPN state is VPN_OFF
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_OFF;
          EventBus.getDefault().post(new StateHolder(ActivationState.OFF));
          Logger.log("  KCHIING PW SDK: getUsageSessionsForLastNDays()");
          // Asks for the last 30 days of usage; onUsageSessionsReceivedCallback folds the result
          // into the stored totals.
          apiService.getUsageSessionsForLastNDays(30);
          break;
        case VPN_NETWORK_STATE_UNSECURE:
          vpnActivatedAt = 0;
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_OFF;
          break;
        case VPN_NETWORK_STATE_SECURE:
          vpnActivatedAt = 0;
          vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_OFF;

          break;
      }
    }

    @Override
    public void onCurrentSessionInfoReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus,
                                                     UsageResponse.Session deviceCurrentSession) {
      // Empty method
    }

    @Override
    public void onUsageSessionsReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus,
                                                List<UsageResponse.Session> currentDeviceSessions,
                                                List<UsageResponse.Session> otherDeviceSessions) {
      if (vpnUsageStatus == PwfAPIService.VpnUsageStatus.VPN_USAGE_SUCCESS && (currentDeviceSessions
          != null)) {
        Logger.log("KCHIING PW SDK: onUsageSessionsReceivedCallback. UsageSessions status SUCCESS");
        UsageResponse.Session lastSession = Paper.book().read("last_session", null);
        int size = currentDeviceSessions.size();

        if (size != 0) {
          // totalSavings only feeds the log line; the stored counters are updated separately
          // below.
          double totalSavings = 0.0;
          StringBuilder sb = new StringBuilder();
          sb.append("savings by session: ");
          for (UsageResponse.Session session : currentDeviceSessions) {
            double savings = session.getSavings();
            sb.append(String.format("%.2f, ", savings));
            totalSavings += savings;
          }
          Logger.log("Total savings retrieved from currentDeviceSessions = %.2f", totalSavings);

          // Sessions are expected newest first; only those newer than the last stored one are added.
          int newSessions = currentDeviceSessions.size();
          if (lastSession != null) {
            for (int i = 0; i < currentDeviceSessions.size(); i++) {
              String dateI = currentDeviceSessions.get(i).getDateStart();
              String dateLast = lastSession.getDateStart();
              if (dateI.compareTo(dateLast) <= 0) {
                newSessions = i;
                break;
              }
            }
          }

          // Counters persisted in Paper start at zero and accumulate across calls.
          int adsBlocked = Paper.book().read("ads_blocked", 0).intValue();
          double dataSaved = Paper.book().read("traffic_saved", 0.0).doubleValue();
          double totalUsed = Paper.book().read("total_traffic", 0.0).doubleValue();
          int duration = Paper.book().read("duration", 0);

          for (int i = 0; i < newSessions; i++) {
            adsBlocked += currentDeviceSessions.get(i).getAdsBlocked();
            dataSaved += currentDeviceSessions.get(i).getSavings();
            totalUsed += currentDeviceSessions.get(i).getTraffic();
            duration  += currentDeviceSessions.get(i).getDuration();
          }
          Logger.log("Total traffic: %.2f", totalUsed);
          Logger.log("Data saved adding retrieved and stored: %.2f", dataSaved);
          Paper.book().write("ads_blocked", adsBlocked);
          Paper.book().write("traffic_saved", dataSaved);
          Paper.book().write("total_traffic", totalUsed);
          Paper.book().write("duration", duration);

          // The first entry becomes the reference for the next call's new-session cut.
          Paper.book().write("last_session", currentDeviceSessions.get(0));
        }

        // Posted on every successful response with a session list, even an empty one.
        EventBus.getDefault().post(new GlobalStatsHolder(AppPreferences.loadGlobalStats()));
      }
    }
  };

  /**
   * Gives in-process clients direct access to this service through manager.
   */
  public final class LocalBinder extends Binder {
    final ManagerService manager = ManagerService.this;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return this.binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((MpwApplication) getApplication()).appComponent.inject(this);
    Logger.log("ManagerService created");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the static state so a later start is accepted, and unregisters the callback before
    // unbinding.
    instance = null;
    running.set(false);
    if (serviceBound) {
      apiService.unregisterStatusCallback(statusCallback);
      unbindService(serviceConnection);
      serviceBound = false;
    }
  }

  /**
   * Stores the SDK service, registers statusCallback and marks the binding, so all three hold
   * together from then on.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

      PwfAPIService.LocalBinder localBinder = (PwfAPIService.LocalBinder) binder;
      apiService = localBinder.getService();
      Logger.log("KCHIING PW SDK: registerStatusCallback()");
      apiService.registerStatusCallback(statusCallback);
      serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      apiService = null;
      serviceBound = false;
    }
  };

  /**
   * True from onServiceConnected until an unbind or disconnect; guards unbindService in onDestroy
   * and deactivateVpn.
   */
  private boolean serviceBound;

  /**
   * The SDK service is both started and bound, so under Android's rules it keeps running after
   * this service unbinds.
   */
  protected final void bindVpnService() {
    Intent vpnService = new Intent(getApplicationContext(), PwfAPIService.class);
    startService(vpnService);
    bindService(new Intent(getApplicationContext(), PwfAPIService.class), serviceConnection,
        Context.BIND_AUTO_CREATE);
  }

  /**
   * Sends the stored email and the password from the Paper key "account_password"; does nothing
   * without apiService.
   */
  final void setupUserAccount() {
    if (apiService != null) {
      String accountEmail = AppPreferences.getAccountEmail();
      String accountPass = Paper.book().read("account_password");
      Logger.log("KCHIING PW SDK: setupUserAccount()");
      apiService.setupUserAccount(accountEmail, accountPass);
    }
  }

  /**
   * Throws IllegalStateException unless the API is ready, and returns early when the VPN is
   * already on or connecting. prepareVPNService returning null means permission is already
   * granted, so activation starts and startingVpn blocks automatic decisions until a network state
   * callback clears it. Otherwise the returned intent is posted for the UI to show.
   */
  protected final void activateVpn() {
    Preconditions.checkState(vpnStatus.apiStatus == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE,
        "Only call checkVpnIntentAndActivateVPN() if ready to activate.");

    Logger.log("KCHIING PW SDK: checkVpnIntentAndActivateVPN()");
    if (vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_ON
        || vpnStatus.vpnState == VpnStatusHolder.VpnState.VPN_CONNECTING) {
      return;
    }
    if (apiService != null) {
      Logger.log("KCHIING PW SDK: prepareVPNService()");
      Intent intent = apiService != null ? apiService.prepareVPNService() : null;
      if (intent == null) {
        // The app has already been granted permission to connect the device to a VPN. Activate the vpn
        AppPreferences.setVpnConfigured(true);
        startingVpn = true;
        Logger.log("KCHIING PW SDK: vpnActivate()");
        apiService.vpnActivate();
      } else {
        // Ask the app for user permission to connect the device to a VPN
        Logger.log("requesting vpn permissions to the user");
        AppPreferences.setVpnConfigured(false);
        EventBus.getDefault().post(new IntentEvent(intent));
      }
    }
  }

  /**
   * Also drops the binding to the SDK service.
   */
  protected final void deactivateVpn() {
    if (apiService != null) {
      Logger.log("KCHIING PW SDK: vpnDeactivate()");
      apiService.vpnDeactivate();
    }
    if (serviceBound) {
      unbindService(serviceConnection);
      serviceBound = false;
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // getAndSet returns the previous value, so only the first start initialises; a start while
    // running stops the service and asks Android not to restart it.
    if (running.getAndSet(true)) {
      stopForeground(true);
      stopSelf();
      return START_NOT_STICKY;
    } else {
      instance = this;
      Logger.log("ManagerService:onStartCommand()");
      // A fresh holder starting as VPN_OFF; apiStatus stays unset until the first API status
      // callback.
      vpnStatus = new VpnStatusHolder();
      vpnStatus.vpnState = VpnStatusHolder.VpnState.VPN_OFF;
      networkType = NetworkTypeDetector.detectNetworkType(getApplicationContext());
    }
    // Returns Service's default restart mode for the accepted start.
    return super.onStartCommand(intent, flags, startId);
  }
}

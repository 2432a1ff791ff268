package mms.com.mpw.infrastructure;

/**
 * Carries the same snapshot type that VpnManager.getServicesStatus returns.
 */
public final class ServicesEvent {
    public ServicesSnapshot services;

    public ServicesEvent(ServicesSnapshot servicesSnapshot) {
        this.services = servicesSnapshot;
    }
}

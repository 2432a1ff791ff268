package mms.com.mpw.infrastructure;

public final class ServiceHolder {

    public GlobalStats service;

    public ServiceHolder(GlobalStats service) {
        this.service = service;
    }
}

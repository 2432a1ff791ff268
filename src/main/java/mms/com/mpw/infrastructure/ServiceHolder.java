package mms.com.mpw.infrastructure;

public final class ServiceHolder {

    public SessionSummary service;

    public ServiceHolder(SessionSummary service) {
        this.service = service;
    }
}

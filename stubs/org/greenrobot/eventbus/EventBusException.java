// Stand-in for greenrobot EventBus's EventBusException: a misuse of the bus.
package org.greenrobot.eventbus;

public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }
}

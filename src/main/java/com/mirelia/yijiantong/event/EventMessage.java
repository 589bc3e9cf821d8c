/*
 * Carries an EventType; timestamp stays zero unless a caller assigns it.
 */
package com.mirelia.yijiantong.event;

public class EventMessage {
    public EventType type;
    public long  timestamp;

    public EventMessage(EventType type) {
        super();
        this.type = type;
    }
}

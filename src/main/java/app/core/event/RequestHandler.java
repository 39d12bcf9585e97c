package app.core.event;

import framework.event.Event;

/**
 * Accepts request events.
 */
public interface RequestHandler {
    /**
     * Typed as any event, so handlers must cope with events that carry no request.
     */
    void submit(Event request);
}

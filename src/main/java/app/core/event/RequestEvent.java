package app.core.event;

import app.core.processing.result.ResponseCallback;
import app.core.request.Request;
import framework.event.Event;

/**
 * Event carrying a request; its source is the callback that receives the response.
 */
public class RequestEvent extends Event {
    public RequestEvent(ResponseCallback source, Request request) {
        // The id is always 0, the time is taken at construction, and the request may be null.
        super(source, 0, System.currentTimeMillis(), request);
    }

    public Request getRequest() {
        return (Request)getPayload();
    }
}

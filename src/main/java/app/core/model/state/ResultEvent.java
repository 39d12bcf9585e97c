/*
 * Event with id 0, stamped at creation, whose payload is a result; dispatchTo hands the event to a
 * ResultListener.
 */
package app.core.model.state;

import app.core.event.ResultListener;
import framework.event.Event;

/**
 * Event carrying the result of a request.
 */
public class ResultEvent extends Event {
    public ResultEvent(Object source, Object result) {
        super(source, 0, System.currentTimeMillis(), result);
    }

    public void dispatchTo(ResultListener listener) {
        listener.resultReady(this);
    }
}

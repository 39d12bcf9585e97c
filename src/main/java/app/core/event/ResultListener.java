/*
 * Callback interface; ResultEvent.dispatchTo calls resultReady with the event itself.
 */
package app.core.event;

import app.core.model.state.ResultEvent;

/**
 * Receives result events.
 */
public interface ResultListener {
    void resultReady(ResultEvent event);
}

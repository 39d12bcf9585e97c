package app.core.processing.result;

import app.core.model.state.ResultEvent;

/**
 * Response to a request, holding its result event.
 */
public class Response {
    private final ResultEvent resultEvent;

    /**
     * Holds the event as given; its payload is the request's result.
     */
    public Response(ResultEvent resultEvent) {
        this.resultEvent = resultEvent;
    }

    public ResultEvent getResultEvent() {
        return resultEvent;
    }
}

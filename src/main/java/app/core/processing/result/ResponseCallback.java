package app.core.processing.result;

/**
 * Receives the response to a submitted request.
 */
public interface ResponseCallback {
    /**
     * May be handed null when no response was produced, as BatchWorkerTest expects.
     */
    void complete(Response response);
}

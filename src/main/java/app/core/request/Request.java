package app.core.request;

/**
 * Marks the requests that a BatchWorker subclass understands.
 */
public interface Request {
}

/*
 * Collects request events from submit on a queue and, from a background worker thread started in
 * the constructor, repeatedly drains that queue. Pending requests are split into batches of at
 * most getBatchSize and handed to the subclass's processBatch. Results flow back two ways:
 * processRequests passes each non-null response's result event to every registered listener, then
 * processAndDispatch completes the callback that was the source of each request event. The run
 * loop alternates draining with sleeping getIdleInterval milliseconds until its WorkerThread
 * reports a stop request.
 */
package app.worker;

import app.core.context.AppContext;
import framework.event.Event;
import app.core.event.RequestEvent;
import app.core.event.RequestHandler;
import app.core.event.ResultListener;
import app.core.model.state.ResultEvent;
import app.core.processing.result.Response;
import app.core.processing.result.ResponseCallback;
import app.core.request.Request;
import app.log.LogSink;
import core.lib.util.CodecException;
import core.lib.util.ObjectQueue;
import lib.common.util.thread.Stoppable;

import java.util.Vector;

/**
 * Accumulates requests on an internal queue and processes them in batches.
 */
public abstract class BatchWorker implements Runnable, RequestHandler {
    /**
     * Shared by all instances and created only once, so it carries the class name of whichever
     * subclass is constructed first.
     */
    private static LogSink logger = null;
    /**
     * Warning texts are fixed at class load; each index belongs to one warn site below.
     */
    private static final String[] messages = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    private boolean running = false;
    private Vector listeners;
    private ObjectQueue requests;
    private WorkerThread worker;

    /**
     * Reverses the XOR masking applied to the message literals.
     */
    private static String decode(String s) {
        // Each character is XORed with a key picked by its position modulo 5, so applying the
        // method twice returns the input; the result is interned.
        char[] cs = s.toCharArray();

        for(int i=0;i<cs.length;i++) {
            int k;

            switch(i % 5) {
                case 0:
                    k = 1;
                    break;
                case 1:
                    k = 1;
                    break;
                case 2:
                    k = 4;
                    break;
                case 3:
                    k = 43;
                    break;
                default:
                    k = 42;
                    break;
            }

            cs[i] = (char)(cs[i] ^ k);
        }

        return new String(cs).intern();
    }

    /**
     * Standard constructor instantiating internal worker thread.
     */
    public BatchWorker() {
        AppContext context = AppContext.getInstance();

        ThreadGroup group = context.getThreadManager().getThreadGroup();

        if(logger == null) {
            logger = context.getLogFactory().getLogger(this.getClass().getName());
        }

        this.listeners = new Vector();
        this.requests = new ObjectQueue();

        // Without a thread group from the thread manager, the worker thread is created without
        // one.
        if(group != null) {
            this.worker = new WorkerThread(group, this);
        }
        else {
            this.worker = new WorkerThread(this);
        }

        // Starting here means every instance begins polling as soon as it is constructed.
        this.worker.start();
    }

    /**
     * Configures maximum batch size for execution.
     */
    public int getBatchSize() {
        return 256;
    }

    /**
     * Configures idle time between polling the request queue.
     */
    public long getIdleInterval() {
        return 500L;
    }

    /**
     * Processes a batch of requests.
     *
     * For each non-null response, hands its result event to the
     * registered listeners.
     */
    public Response[] processRequests(Request[] reqs)
                                          throws TaskException {
        Response[] resp;
        Response r;

        // A null batch yields null without calling processBatch.
        if(reqs == null) {
            return null;
        }

        resp = this.processBatch(reqs);

        if(resp == null) {
            logger.warn(BatchWorker.messages[4]);
            return null;
        }

        // A length mismatch is only logged; the loop below still walks every returned response.
        if(resp.length != reqs.length) {
            logger.warn(BatchWorker.messages[2]
                             + reqs.length
                             + BatchWorker.messages[3]
                             + resp.length);
        }

        for(int i=0;i<resp.length;i++) {
            r = resp[i];

            if(r != null) {
                dispatchResult(r);
            }
            else {
                logger.warn(BatchWorker.messages[1] + i);
            }
        }

        return resp;
    }

    protected abstract Response[] processBatch(Request[] reqs) throws TaskException;

    /**
     * Null listeners are dropped, but duplicates are kept, so a listener added twice receives each
     * event twice.
     */
    public void addListener(ResultListener l) {
        if(l != null) {
            this.listeners.addElement(l);
        }
    }

    /**
     * Each listener is reached through the event's own dispatchTo, in registration order.
     */
    protected void dispatchResult(Response r) {
        ResultEvent event;

        if(r != null) {
            event = r.getResultEvent();

            if(event != null) {
                for(int i=0;i<this.listeners.size();i++) {
                    event.dispatchTo((ResultListener)this.listeners.elementAt(i));
                }
            }
        }
    }

    public void submit(Event req) {
        if(req != null) {
            try {
                // Anything that is not a RequestEvent fails this cast and is silently discarded.
                this.requests.push((RequestEvent)req);
            }
            catch(ClassCastException cce) {
                // events other than request events are ignored
            }
        }
    }

    protected void drainQueue() {
        RequestEvent event;
        Request reqs[];

        // The size is read once, so events pushed during the drain wait for the next pass.
        int count = this.requests.size();

        if(count <= 0) {
            return;
        }

        int slot = 0;

        ResponseCallback[] callbacks = new ResponseCallback[count];
        reqs = new Request[count];

        int skip = 0;

        for(int i=0;i<count;i++) {
            event = null;

            try {
                event = (RequestEvent)this.requests.pop();
            }
            catch(CodecException ce) {
            }
            catch(ClassCastException cce) {
            }

            // Subtracting the skipped count packs valid entries to the front; with three events
            // where the second is null, the third lands in slot 1 and count later becomes 2.
            slot = i - skip;

            if(event != null) {
                callbacks[slot] = (ResponseCallback)event.getSource();
                reqs[slot] = event.getRequest();
            }

            // incomplete entries are answered with null and dropped
            if(callbacks[slot] == null || reqs[slot] == null) {
                // A callback without a request is answered with null right away so its caller is
                // not left waiting.
                if(callbacks[slot] != null) {
                    callbacks[slot].complete(null);
                    callbacks[slot] = null;
                }

                skip++;

                logger.warn(BatchWorker.messages[5]);
            }
        }

        if(skip != 0) {
            count = count - skip;

            // When every entry was skipped, count is 0, the arrays are left as they are, and the
            // batch loop does not run.
            if(count > 0) {
                ResponseCallback[] callbacksTemp = new ResponseCallback[count];
                Request[] reqsTemp = new Request[count];

                for(int k=0;k<callbacksTemp.length;k++) {
                    callbacksTemp[k] = callbacks[k];
                    reqsTemp[k] = reqs[k];
                }

                callbacks = callbacksTemp;
                reqs = reqsTemp;
            }
        }

        int batchSize = 0;
        int batchStart = 0;

        Request batch[];
        ResponseCallback batchCallbacks[];

        // Splits the packed arrays into consecutive slices; with 600 requests and the default size
        // of 256, the batches hold 256, 256 and 88.
        while(batchStart < count) {
            batchSize = Math.min(this.getBatchSize(),
                                 count - batchStart);

            batch = new Request[batchSize];

            for(int j=0;j<batch.length;j++) {
                batch[j] = reqs[j+batchStart];
            }

            batchCallbacks = new ResponseCallback[batchSize];

            for(int k=0;k<batchCallbacks.length;k++) {
                batchCallbacks[k] = callbacks[k+batchStart];
            }

            processAndDispatch(batch, batchCallbacks);

            batchStart = batchStart + batchSize;
        }
    }

    /**
     * Listeners have already seen each result event inside processRequests before any callback
     * here is completed.
     */
    protected void processAndDispatch(Request[] req,
                                      ResponseCallback[] out) {
        Response[] resp = null;

        try {
            resp = this.processRequests(req);
        }
        catch(TaskException e) {
            // On failure resp stays null, so every callback in the batch gets null.
            logger.warn(BatchWorker.messages[0], e);
        }

        if(resp != null) {
            for(int i=0;i<out.length;i++) {
                // Callbacks beyond the end of a shorter response array receive null, and extra
                // responses are ignored.
                if(i < resp.length) {
                    out[i].complete(resp[i]);
                }
                else {
                    out[i].complete(null);
                }
            }
        }
        else {
            for(int i=0;i<out.length;i++) {
                out[i].complete(null);
            }
        }
    }

    public void run() {
        Thread current = Thread.currentThread();

        // Only a WorkerThread may enter the loop, and the running flag keeps a second call from
        // starting another one.
        if(!this.running && current instanceof WorkerThread) {
            this.running = true;

            Stoppable stoppable = (WorkerThread)current;

            while(!stoppable.isStopRequested()) {
                drainQueue();

                // Skips the sleep once a stop is requested so the loop exits promptly; an
                // interrupt only cuts the sleep short.
                if(!stoppable.isStopRequested()) {
                    try {
                        Thread.sleep(getIdleInterval());
                    }
                    catch(InterruptedException ic) {
                    }
                }
            }

            // Cleared on exit so that a WorkerThread can enter run again later.
            this.running = false;
        }
    }
}

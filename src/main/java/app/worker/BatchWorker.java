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
    private static LogSink logger = null;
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
        AppContext context;

        context = AppContext.getInstance();

        ThreadGroup group = context.getThreadManager().getThreadGroup();

        if(logger == null) {
            logger = AppContext.getInstance().getLogFactory().getLogger(this.getClass().getName());
        }

        this.listeners = new Vector();
        this.requests = new ObjectQueue();

        if(group != null) {
            this.worker = new WorkerThread(group, this);
        }
        else {
            this.worker = new WorkerThread(this);
        }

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
        return 500l;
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

        if(reqs == null) {
            return null;
        }

        resp = this.processBatch(reqs);

        if(resp == null) {
            this.logger.warn(BatchWorker.messages[4]);
            return null;
        }

        if(resp.length != reqs.length) {
            this.logger.warn(BatchWorker.messages[2]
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
                this.logger.warn(BatchWorker.messages[1] + i);
            }
        }

        return resp;
    }

    protected abstract Response[] processBatch(Request[] reqs) throws TaskException;

    public void addListener(ResultListener l) {
        if(l != null) {
            this.listeners.addElement(l);
        }
    }

    protected void dispatchResult(Response r) {
        ResultEvent t;

        if(r != null) {
            t = r.getResultEvent();

            if(t != null) {
                for(int i=0;i<this.listeners.size();i++) {
                    t.dispatchTo((ResultListener)this.listeners.elementAt(i));
                }
            }
        }
    }

    public void submit(Event req) {
        if(req != null) {
            try {
                this.requests.push((RequestEvent)req);
            }
            catch(ClassCastException cce) {
                // events other than request events are ignored
            }
        }
    }

    protected void drainQueue() {
        ResponseCallback c;
        RequestEvent ee;
        Request rs[];

        int szq = this.requests.size();

        if(szq <= 0) {
            return;
        }

        int off = 0;

        ResponseCallback[] tasks = new ResponseCallback[szq];
        rs = new Request[szq];

        int skip = 0;

        for(int i=0;i<szq;i++) {
            ee = null;

            try {
                ee = (RequestEvent)this.requests.pop();
            }
            catch(CodecException ce) {
            }
            catch(ClassCastException cce) {
            }

            off = i - skip;

            if(ee != null) {
                c = (ResponseCallback)ee.getSource();
                tasks[off] = c;
                rs[off] = ee.getRequest();
            }

            // incomplete entries are answered with null and dropped
            if(tasks[off] == null || rs[off] == null) {
                if(tasks[off] != null) {
                    tasks[off].complete(null);
                    tasks[off] = null;
                }

                skip++;

                this.logger.warn(BatchWorker.messages[5]);
            }
        }

        if(skip != 0) {
            szq = szq - skip;

            if(szq > 0) {
                ResponseCallback[] tasksTemp = new ResponseCallback[szq];
                Request[] rsTemp = new Request[szq];

                for(int k=0;k<tasksTemp.length;k++) {
                    tasksTemp[k] = tasks[k];
                    rsTemp[k] = rs[k];
                }

                tasks = tasksTemp;
                rs = rsTemp;
            }
        }

        int bsiz = 0;
        int bstart = 0;

        Request batch[];
        ResponseCallback bc[];

        while(bstart < szq) {
            bsiz = Math.min(this.getBatchSize(),
                            szq - bstart);

            batch = new Request[bsiz];

            for(int j=0;j<batch.length;j++) {
                batch[j] = rs[j+bstart];
            }

            bc = new ResponseCallback[bsiz];

            for(int k=0;k<bc.length;k++) {
                bc[k] = tasks[k+bstart];
            }

            processAndDispatch(batch, bc);

            bstart = bstart + bsiz;
        }
    }

    protected void processAndDispatch(Request[] req,
                                      ResponseCallback[] out) {
        Response[] resp = null;

        try {
            resp = this.processRequests(req);
        }
        catch(TaskException e) {
            this.logger.warn(BatchWorker.messages[0], e);
        }

        if(resp != null) {
            for(int i=0;i<out.length;i++) {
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
        Stoppable stoppable;

        Thread defaultThread;

        defaultThread = Thread.currentThread();

        if(this.running == false && defaultThread instanceof WorkerThread) {
            this.running = true;

            stoppable = (WorkerThread)defaultThread;

            while(!stoppable.isStopRequested()) {
                drainQueue();

                if(!stoppable.isStopRequested()) {
                    try {
                        Thread.sleep(getIdleInterval());
                    }
                    catch(InterruptedException ic) {
                    }
                }
            }

            this.running = false;
        }

        return;
    }
}
